/*
 * Shows a short toast centred on the screen for a given message.
 */
package com.valtalia.sky.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Gravity.CENTER with zero offsets replaces the toast's default bottom placement.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
