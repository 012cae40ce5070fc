/*
 * Adapts the image picker's ImageLoader interface to GlideUtils, loading both thumbnails and
 * previews through setNativeUrl with the view's own context; clearMemoryCache does nothing.
 */
package com.valtalia.sky.utils;

import android.widget.ImageView;

import com.lcw.library.imagepicker.utils.ImageLoader;

/**
 * 图片处理类
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        GlideUtils.setNativeUrl(imageView.getContext(), imagePath, imageView);
    }


    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        GlideUtils.setNativeUrl(imageView.getContext(), imagePath, imageView);
    }


    @Override
    public void clearMemoryCache() {

    }
}
