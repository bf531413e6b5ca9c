package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.Manifest;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

/**
 * Same flow as the camera helper, with storage permissions only, request code 1, opening the
 * image picker with the given maximum image count when granted.
 */
final class FeedbackPermissionHelper {
    private static final int REQUEST_CODE = 1;
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Holds at most one pending image request; a newer request overwrites the older one.
     */
    private static permissions.dispatcher.GrantableRequest pendingCallback;

    private FeedbackPermissionHelper() {
    }

    /**
     * 请求读取图片相关权限
     *
     * @param activity 发起请求的 Activity
     * @param maxImages 最多可选图片数
     */
    static void requestImagePermission(FeedbackActivity activity, int maxImages) {
        if (PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.getImg(maxImages);
        } else {
            // The maximum count is captured now because the result arrives later in a separate
            // callback.
            pendingCallback = new FeedbackPermissionCallback(activity, maxImages);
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
    static void handlePermissionResult(FeedbackActivity activity, int requestCode, int[] grantResults) {

        if (requestCode != REQUEST_CODE) {
            return;
        }

        if (PermissionUtils.getTargetSdkVersion(activity) >= Build.VERSION_CODES.M ||
                PermissionUtils.hasSelfPermissions(activity, STORAGE_PERMISSIONS)) {
            if (PermissionUtils.verifyPermissions(grantResults) && pendingCallback != null) {
                pendingCallback.grant();
            }
            // Cleared whether or not permission was granted, so each callback runs at most once.
            pendingCallback = null;
        }
    }

    private static final class FeedbackPermissionCallback implements permissions.dispatcher.GrantableRequest {
        /**
         * Weak reference so the static field does not leak the activity.
         */
        private final WeakReference<FeedbackActivity> activityRef;
        private final int maxImages;

        private FeedbackPermissionCallback(FeedbackActivity activity, int maxImages) {
            this.activityRef = new WeakReference<>(activity);
            this.maxImages = maxImages;
        }

        @Override
        public void grant() {
            FeedbackActivity activity = activityRef.get();
            if (activity != null) {
                activity.getImg(maxImages);
            }
        }

        @Override
        public void proceed() {
            FeedbackActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_CODE);
            }
        }

        @Override
        public void cancel() {
        }
    }
}
