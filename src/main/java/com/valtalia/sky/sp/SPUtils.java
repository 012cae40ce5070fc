/*
 * Every method goes through getSp, which opens the private "sky_data" file from the application
 * object. BaseApplication.onCreate must therefore have run before the first call.
 */
package com.valtalia.sky.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.valtalia.sky.global.BaseApplication;

/**
 * Key/value storage in the app's SharedPreferences. Callers store strings and booleans; get
 * reads with the type of the default it is given.
 */
public class SPUtils {

    private static final String FILE_NAME = "sky_data";

    private static SharedPreferences getSp() {
        return BaseApplication.getApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getSp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any value that is not a Boolean is cast to String. For example, passing an Integer
            // throws ClassCastException here.
            editor.putString(key, (String) value);
        }
        // apply writes to disk in the background and reports no failure, so put returns before the
        // data is stored.
        editor.apply();
    }

    public static Object get(String key, Object defaultObject) {
        if (defaultObject instanceof Boolean) {
            return getBoolean(key, (Boolean) defaultObject);
        }
        // A null default falls through to getString and returns null when the key is absent.
        return getString(key, (String) defaultObject);
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }
}
