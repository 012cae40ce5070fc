package com.valtalia.sky.utils;

import android.text.TextUtils;

import java.util.UUID;

public class MobileInfoUtils {

    private MobileInfoUtils() {
    }

    /**
     * A random id made on first use and kept through CacheUtils, so it stays the same for this
     * install.
     */
    public static String getDeviceId() {
        String deviceId = CacheUtils.getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            CacheUtils.setDeviceId(deviceId);
        }
        return deviceId;
    }
}
