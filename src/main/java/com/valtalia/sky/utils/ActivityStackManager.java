/*
 * Keeps one process-wide stack of activities shared by all callers: addActivity pushes onto a
 * lazily created Stack, removeActivity drops a given instance, getTopActivity reads the most
 * recent entry, and removeAllActivity calls finish on each entry.
 */
package com.valtalia.sky.utils;

import android.app.Activity;

import java.util.Stack;

// Activity堆栈管理者
public class ActivityStackManager {

    private static Stack<Activity> mActivityStack;

    // 添加Activity
    public static void addActivity(Activity activity) {
        if (mActivityStack == null) {
            mActivityStack = new Stack<>();
        }
        mActivityStack.add(activity);
    }

    // 移除Activity
    public static void removeActivity(Activity activity) {
        if (activity != null) {
            mActivityStack.remove(activity);
        }
    }

    // 获取最上层的Activity
    public static Activity getTopActivity() {
        if (mActivityStack == null || mActivityStack.isEmpty()) {
            return null;
        }
        // The last index holds the most recently added activity, so after adding A then B this
        // returns B; null comes back before any add or once every entry is removed.
        return mActivityStack.get(mActivityStack.size() - 1);
    }

    // 结束所有的Activity
    public static void removeAllActivity() {
        if (mActivityStack != null && mActivityStack.size() > 0) {
            for (Activity activity : mActivityStack) {
                activity.finish();
            }
        }
    }

}
