/*
 * One shared instance keeps the callback from the latest chekPermissions call until the Activity
 * forwards its permission result. Two overlapping checks therefore share that single slot.
 */
package com.valtalia.sky.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请：全部已授予时直接回调 passPermissons，否则申请未授予的；结果需由 Activity 的
 * onRequestPermissionsResult 转交给本类。
 */
public class PermissionsUtils {

    private static final int REQUEST_CODE = 100;
    private static PermissionsUtils permissionsUtils;
    /**
     * A second chekPermissions call made before the first result arrives replaces this callback.
     */
    private IPermissionsResult mPermissionsResult;

    private PermissionsUtils() {
    }

    public static synchronized PermissionsUtils getInstance() {
        if (permissionsUtils == null) {
            permissionsUtils = new PermissionsUtils();
        }
        return permissionsUtils;
    }

    public void chekPermissions(Activity context, String[] permissions, IPermissionsResult permissionsResult) {
        mPermissionsResult = permissionsResult;
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // An empty permissions array also leaves denied empty, so the callback passes at once
        // without a request.
        if (denied.isEmpty()) {
            permissionsResult.passPermissons();
        } else {
            // Only the missing permissions are requested. The system answers through the Activity
            // with REQUEST_CODE 100.
            ActivityCompat.requestPermissions(context, denied.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes, or arriving before any check, are ignored.
        if (requestCode != REQUEST_CODE || mPermissionsResult == null) {
            return;
        }
        // One denial is enough to report forbitPermissons. For example, results of granted then
        // denied call it once and stop. An empty grantResults array skips the loop and reports
        // passPermissons.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                mPermissionsResult.forbitPermissons();
                return;
            }
        }
        mPermissionsResult.passPermissons();
    }

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }
}
