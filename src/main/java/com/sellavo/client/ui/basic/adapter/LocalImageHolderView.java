/*
 * Lets the banner widget show bundled images: each banner entry is taken to be a drawable resource
 * id.
 */
package com.sellavo.client.ui.basic.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图加载本地图片：path为mipmap资源id（Integer）
 */
public class LocalImageHolderView extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // A path that is not an Integer, such as a URL string, fails here with ClassCastException.
        imageView.setImageResource((Integer) path);
    }
}
