/*
 * Sends debug and error messages to Logcat under one tag; the constant isDeBug flag gates both, so
 * setting it false silences every call.
 */
package com.valtalia.sky.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "sky";

    //true:为调试模式,显示log
    private final static boolean isDeBug = true;

    public static void d(String logs) {
        if (isDeBug) {
            Log.d(TAG, logs);
        }
    }

    public static void e(String logs, Throwable throwable) {
        if (isDeBug) {
            Log.e(TAG, logs, throwable);
        }
    }
}
