/*
 * Gates the photo picker behind storage and camera permissions for NavigationFragment.
 * checkAndOpenCamera either opens the picker at once or stores the picker arguments in one static
 * pending request and asks the system. The fragment's onRequestPermissionsResult must then forward
 * the outcome to onPermissionsResult, which replays the stored arguments through startPhotoPick
 * when all permissions were granted.
 */
package com.example.administrator.x1picturetransliteration.Home.Fragment;

import android.os.Build;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class PermissionHelper {
  /**
   * The one request code used by both request sites; results carrying any other code are ignored.
   */
  private static final int REQUEST_CODE = 3;
  
  /**
   * Only one request is remembered: a second checkAndOpenCamera call before the result arrives
   * overwrites the first, so only the latest arguments are replayed.
   */
  private static GrantableRequest pendingRequest;
  
  private static final String[] cameraPermissions = new String[] { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA" };
  
  private PermissionHelper() {}
  
  static void checkAndOpenCamera(NavigationFragment fragment, int maxImages, boolean useAltRequestCode, String type) {
    if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), cameraPermissions)) {
      fragment.startPhotoPick(maxImages, useAltRequestCode, type);
    } else {
      pendingRequest = new PermissionRequest(fragment, maxImages, useAltRequestCode, type);
      fragment.requestPermissions(cameraPermissions, REQUEST_CODE);
    } 
  }
  
  static void onPermissionsResult(NavigationFragment fragment, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CODE:
        // Below API 23 the result only counts if the permissions are actually held
        if (PermissionUtils.getTargetSdkVersion(fragment.getActivity()) >= Build.VERSION_CODES.M || PermissionUtils.hasSelfPermissions(fragment.getActivity(), cameraPermissions)) {
          // verifyPermissions requires every entry in grantResults to be granted; a partial grant
          // drops the request without opening the picker.
          if (PermissionUtils.verifyPermissions(grantResults) && pendingRequest != null)
            pendingRequest.grant(); 
          // Within this branch the request is cleared whether it was granted or denied, so it
          // cannot fire on a later result.
          pendingRequest = null;
        } 
        break;
    } 
  }
  
  private static final class PermissionRequest implements GrantableRequest {
    /**
     * Held weakly so the static pendingRequest does not keep a destroyed fragment alive; grant and
     * proceed do nothing once the fragment has been collected.
     */
    private final WeakReference<NavigationFragment> fragmentRef;
    
    private final int maxImages;
    
    private final boolean useAltRequestCode;
    
    private final String type;
    
    private PermissionRequest(NavigationFragment fragment, int maxImages, boolean useAltRequestCode, String type) {
      this.fragmentRef = new WeakReference<NavigationFragment>(fragment);
      this.maxImages = maxImages;
      this.useAltRequestCode = useAltRequestCode;
      this.type = type;
    }
    
    /**
     * Re-issues the same permission request under the shared code, so its result returns through
     * onPermissionsResult as before.
     */
    public void proceed() {
      NavigationFragment navigationFragment = this.fragmentRef.get();
      if (navigationFragment != null)
        navigationFragment.requestPermissions(PermissionHelper.cameraPermissions, REQUEST_CODE); 
    }
    
    public void cancel() {}
    
    public void grant() {
      NavigationFragment navigationFragment = this.fragmentRef.get();
      if (navigationFragment != null)
        navigationFragment.startPhotoPick(this.maxImages, this.useAltRequestCode, this.type); 
    }
  }
}
