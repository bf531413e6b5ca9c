/*
 * Wraps the Umeng SDK's sign-in and sign-out for one social platform and reports results through
 * callbacks. login asks UMShareAPI for the platform's user info. On success it passes the id,
 * nickname and avatar URL to the UserInfoCallback. Errors are only logged, and a cancel also shows
 * a toast. logout removes the stored authorization for a platform and only logs each outcome. The
 * class has no fields, so its methods can be called in any order.
 */
package com.example.administrator.x1picturetransliteration.social;

import static android.content.ContentValues.TAG;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class AuthHelper {

    /**
     * Receives the three profile values that login picks out of the platform's result map; any of
     * them is null if the map lacks that key.
     */
    public interface UserInfoCallback{
        public void onUserInfo(String id, String name,String headUrl);
    }


    /**
     * The activity is both the SDK context and the toast context in onCancel; callback must be
     * non-null, since onComplete calls it without a check.
     */
    public void login(final AppCompatActivity context, SHARE_MEDIA platform, final UserInfoCallback callback){
        //登录
        UMShareAPI.get(context).getPlatformInfo(context, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.e(TAG, "onStart授权开始: " );
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
                // Values are read by the key names in the SDK's result map; only uid, name and
                // iconurl reach the callback, and the rest are only logged.
                String uid = map.get("uid");
                String openid = map.get("openid");
                String unionid = map.get("unionid");
                String expiration = map.get("expires_in");
                String nickName = map.get("name");
                String gender = map.get("gender");
                String head = map.get("iconurl");

                callback.onUserInfo(uid,nickName,head);

                Log.e(TAG, "onStart授权完成: " + openid);
                Log.e(TAG, "onStart授权完成: " + unionid);
                Log.e(TAG, "onStart授权完成: " + expiration);
                Log.e(TAG, "onStart授权完成: " + uid);
                Log.e(TAG, "onStart授权完成: " + nickName);
                Log.e(TAG, "onStart授权完成: " + gender);
                Log.e(TAG, "onStart授权完成: " + head);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
                Log.e(TAG, "onError: 授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(context, "授权取消", Toast.LENGTH_LONG).show();
                Log.e(TAG, "onError: 授权取消");
            }
        });
    }

    /**
     * Unlike login, this gives the caller no result: every outcome of removing the authorization
     * is only written to the log.
     */
    public void logout(AppCompatActivity context, SHARE_MEDIA platform){
        UMShareAPI.get(context).deleteOauth(context, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.e(TAG, "onStart: " );
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
                Log.e(TAG, "onComplete: " );
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
                Log.e(TAG, "onError: " );
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Log.e(TAG, "onCancel: " );
            }
        });
    }
}
