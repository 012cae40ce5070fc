/*
 * Holds one shareUrl string, filled by getBean from a JsonElement through Gson.
 */
package com.valtalia.sky.bean.moudel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * 描述：分享图片
 */
public class ShareImageInfo {
    public static ShareImageInfo getBean(JsonElement jsonElement) {
        Gson gson = new Gson();
        return gson.fromJson(jsonElement, ShareImageInfo.class);
    }
    public String shareUrl;
}
