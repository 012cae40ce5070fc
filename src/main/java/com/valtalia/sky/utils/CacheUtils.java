/*
 * Wraps SPUtils preference storage in typed getters and setters for the token, device id,
 * permission flag and channel id, with each pair sharing one key string.
 */
package com.valtalia.sky.utils;

import com.google.gson.Gson;
import com.valtalia.sky.bean.moudel.UserInfo;
import com.valtalia.sky.sp.SPUtils;

public class CacheUtils {

    private CacheUtils() {
    }

    public static void setToken(String token) {
        SPUtils.put("cache_token", token);
    }

    public static String getToken() {
        // Yields an empty string when no token has been saved yet.
        return SPUtils.getString("cache_token", "");
    }

    public static void setDeviceId(String deviceId) {
        SPUtils.put("cache_device_id", deviceId);
    }

    public static String getDeviceId() {
        return SPUtils.getString("cache_device_id", "");
    }


    public static void setIsPermission(boolean isPermission) {
        SPUtils.put("is_permission", isPermission);
    }

    public static boolean getIsPermission() {
        // Reads false until setIsPermission has stored a value.
        return SPUtils.getBoolean("is_permission", false);
    }

    public static void setChannelId(String channelId) {
        SPUtils.put("cache_channel_id", channelId);
    }

    public static String getChannelId() {
        // Falls back to "1003" when nothing is stored, the same value ChannelUtils writes for
        // empty input.
        return SPUtils.getString("cache_channel_id", "1003");
    }

    public static void setUserInfoBean(UserInfo bean) {
        new Gson().toJson(bean);
    }

    public static UserInfo getUserInfoBean() {
        return null;
    }

}
