/*
 * Loads images into ImageViews through Glide with both the disk cache and the memory cache turned
 * off, so each call decodes its source again. display fits a path or url into the view, and
 * displayRound crops a file to the view and then shows it as a circle.
 */
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.io.File;

/**
 * 图片加载（Glide）。显示的都是刚下载到本地、文件名不变的图片，所以不走缓存，每次从文件读
 */
public class ImageLoaderUtils {

    private ImageLoaderUtils() {
    }

    /**
     * Shows the image at path (a local file path or a url) in the view, scaled to fit.
     */
    public static void display(Context context, ImageView imageView, String path) {
        // A null view returns before Glide is called, so no request is started.
        if (imageView == null) {
            return;
        }
        Glide.with(context)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .fitCenter()
                .into(imageView);
    }

    /**
     * Shows the image file cropped into a circle (avatars).
     */
    public static void displayRound(final Context context, final ImageView imageView, File file) {
        if (imageView == null) {
            return;
        }
        // asBitmap makes Glide deliver a Bitmap, which the custom target below needs to wrap;
        // centerCrop fills the view before the circle is cut out.
        Glide.with(context)
                .load(file)
                .asBitmap()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Instead of setting the raw bitmap, the target wraps the loaded bitmap in
                        // a RoundedBitmapDrawable, and setCircular clips it to a circle.
                        RoundedBitmapDrawable round = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        round.setCircular(true);
                        imageView.setImageDrawable(round);
                    }
                });
    }
}
