/*
 * Reports whether the device currently has an active network, using the application context.
 */
package com.valtalia.sky.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valtalia.sky.global.BaseApplication;

public class OSUtil {

    public static boolean hasInternet() {
        boolean isInternet = false;
        ConnectivityManager connectivityManager =
                (ConnectivityManager) BaseApplication.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

        // Only the presence of a default network is tested; null means none, and connection state
        // or actual internet reachability is not checked.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        if (activeNetworkInfo != null) {
            isInternet = true;
        }
        return isInternet;


    }

}
