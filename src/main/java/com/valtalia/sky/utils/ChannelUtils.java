/*
 * Stores the channel id through CacheUtils, replacing a null or empty source with "1003", and
 * reads it back.
 */
package com.valtalia.sky.utils;

import android.text.TextUtils;

public class ChannelUtils {

    private ChannelUtils() {
    }

    public static void setChannelId(String source) {
        if (TextUtils.isEmpty(source)) {
            CacheUtils.setChannelId("1003");
        } else {
            CacheUtils.setChannelId(source);
        }
    }

    public static String getChannelId() {
        return CacheUtils.getChannelId();
    }

}
