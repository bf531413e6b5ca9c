/*
 * Calls MainActivity.BootPageDao once read and write storage permissions are held, either at once
 * or after a granted result for request code 2. Unlike the camera helper it keeps no pending
 * callback: the result handler calls back into whichever activity passes the result in.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.Manifest;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainPermissionHelper {
    private static final int REQUEST_CODE = 2;
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private MainPermissionHelper() {
    }

    /**
     * 请求读取存储相关权限
     *
     * @param activity 发起请求的 Activity
     */
    static void requestStoragePermission(MainActivity activity) {
        // The permissions are already granted, so BootPageDao runs directly and no system request
        // is made.
        if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.BootPageDao();
        } else {
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_CODE);
        }
    }

    /**
     * 权限回调分发
     *
     * @param activity     当前 Activity
     * @param requestCode  请求码
     * @param grantResults 授权结果
     */
    static void handlePermissionResult(MainActivity activity, int requestCode, int[] grantResults) {

        if (requestCode != REQUEST_CODE) {
            return;
        }

        if (PermissionUtils.getTargetSdkVersion(activity) >= Build.VERSION_CODES.M ||
                PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
            // If any entry was denied, BootPageDao is not called and nothing here asks again.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.BootPageDao();
            }
        }
    }
}
