/*
 * Runs AppActivity.showCameraAction only when read storage, write storage and camera permissions
 * are all held. requestCameraPermission runs it at once if they already are. Otherwise it keeps
 * the activity and callback in a static pending request and asks the system with request code 0.
 * The activity must then pass its result to handlePermissionResult, which fires the pending
 * request if every permission was granted and clears it.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.Manifest;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class CameraPermissionHelper {
    /**
     * Code 0 keeps these results apart from the other helpers here, which use 1 and 2, so each
     * handler returns early on the others' results.
     */
    private static final int REQUEST_CODE = 0;
    private static final String[] CAMERA_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * There is a single static slot, so a second request made before the first result replaces the
     * earlier callback and only the latest one runs.
     */
    private static permissions.dispatcher.GrantableRequest pendingCallback;

    private CameraPermissionHelper() {
    }

    /**
     * 请求相机相关权限
     *
     * @param activity 发起请求的 Activity
     * @param callback 回调
     */
    static void requestCameraPermission(AppActivity activity, AppActivity.CameraParamCallback callback) {
        if (PermissionUtils.hasSelfPermissions(activity, CAMERA_PERMISSIONS)) {
            activity.showCameraAction(callback);
        } else {
            pendingCallback = new CameraPermissionCallback(activity, callback);
            ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, REQUEST_CODE);
        }
    }

    /**
     * 权限回调分发
     *
     * @param activity     当前 Activity
     * @param requestCode  请求码
     * @param grantResults 授权结果
     */
    static void handlePermissionResult(AppActivity activity, int requestCode, int[] grantResults) {

        if (requestCode != REQUEST_CODE) {
            return;
        }

        // If the app targets below Marshmallow and the permissions are still missing, the result
        // is ignored and the pending request stays set.
        if (PermissionUtils.getTargetSdkVersion(activity) >= Build.VERSION_CODES.M ||
                PermissionUtils.hasSelfPermissions(activity, CAMERA_PERMISSIONS)) {
            // verifyPermissions fails if any entry in grantResults is denied; the request is then
            // cleared without running the camera action.
            if (PermissionUtils.verifyPermissions(grantResults) && pendingCallback != null) {
                pendingCallback.grant();
            }
            pendingCallback = null;
        }
    }

    private static final class CameraPermissionCallback implements permissions.dispatcher.GrantableRequest {
        /**
         * The reference is weak so the static pending request does not keep a closed activity
         * alive; grant and proceed then do nothing.
         */
        private final WeakReference<AppActivity> activityRef;
        private final AppActivity.CameraParamCallback callback;

        private CameraPermissionCallback(AppActivity activity, AppActivity.CameraParamCallback callback) {
            this.activityRef = new WeakReference<>(activity);
            this.callback = callback;
        }

        @Override
        public void grant() {
            AppActivity activity = activityRef.get();
            if (activity != null) {
                activity.showCameraAction(callback);
            }
        }

        @Override
        public void proceed() {
            AppActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, REQUEST_CODE);
            }
        }

        @Override
        public void cancel() {
        }
    }
}
