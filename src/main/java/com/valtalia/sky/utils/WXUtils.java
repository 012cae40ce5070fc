/*
 * Static helpers for the WeChat open SDK. getApi creates an IWXAPI for APP_ID and registers it.
 * isWXInstall uses a new one from getApi to check that the app is installed, and shows a short
 * toast when it is not. buildTransaction makes a tag from a type and the current time.
 */
package com.valtalia.sky.utils;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXUtils {

    /**
     * 微信开放平台的 AppID（代码中没有给出，需替换为真实值）
     */
    public static final String APP_ID = "YOUR_WX_APP_ID";

    private WXUtils() {
    }

    /**
     * Each call creates and registers a new IWXAPI; nothing is cached between calls.
     */
    public static IWXAPI getApi(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
        return api;
    }

    /**
     * 未安装微信时提示"未安装微信"并返回 false
     */
    public static boolean isWXInstall(Context context) {
        if (getApi(context).isWXAppInstalled()) {
            return true;
        }
        Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
        return false;
    }

    public static String buildTransaction(String type) {
        // The type is followed by the epoch milliseconds, for example "img" then the digits of the
        // current time; two calls within the same millisecond give equal strings.
        return type + System.currentTimeMillis();
    }
}
