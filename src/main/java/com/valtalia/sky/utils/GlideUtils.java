/*
 * Lazily created singleton wrapping Glide loads: one with a placeholder, one with a circle crop,
 * and a static plain load of a local path. Glide.with(context) ties each request to that context's
 * lifecycle.
 */
package com.valtalia.sky.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载（Glide）
 */
public class GlideUtils {

    private static GlideUtils instance;

    private GlideUtils() {
    }

    public static synchronized GlideUtils getInstance() {
        if (instance == null) {
            instance = new GlideUtils();
        }
        return instance;
    }

    /**
     * The placeholder shows until the image loads and stays when loading fails.
     */
    public void loadImage(Context context, String url, int placeholder, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public void loadCircleImage(Context context, String url, ImageView imageView) {
        // circleCropTransform crops the image to a circle fitted to its smaller side.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * 加载本地图片路径
     */
    public static void setNativeUrl(Context context, String path, ImageView imageView) {
        // This method is static, unlike the other two, so it is called on the class rather than
        // through getInstance().
        Glide.with(context).load(path).into(imageView);
    }
}
