/*
 * Static helpers that convert dp to px, copy text to the clipboard with a toast, and set the
 * activity window's alpha.
 */
package com.valtalia.sky.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.WindowManager;

public class CommonUtils {

    private CommonUtils() {
    }

    /**
     * dp 转 px，四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 复制文本到剪贴板并提示
     */
    public static void manageCopy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtils.show(context, "复制成功");
    }

    /**
     * 设置窗口透明度，弹窗时变暗（如 0.7f），关闭时恢复 1.0f
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Changing the attributes object alone has no effect; setAttributes must be called to
        // apply the new alpha.
        activity.getWindow().setAttributes(lp);
    }
}
