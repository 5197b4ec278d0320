/*
 * Stand-in for the Banner library 1.4 (com.youth.banner.loader.ImageLoader): a small stand-in
 * written from this app's callers, not the library's code. The app's image loader extends it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 轮播图的图片加载器：Banner为每张图创建一个ImageView，再交给displayImage显示
 */
public abstract class ImageLoader {

    /**
     * Shows the image given by path (a resource id, a file, a url: whatever the app put in
     * Banner.setImages) in the view.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /**
     * The view for one page; a full-size, center-cropped ImageView by default.
     */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
