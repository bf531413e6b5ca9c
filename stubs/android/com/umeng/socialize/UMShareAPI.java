// Stand-in for the Umeng share SDK's UMShareAPI (not served by any registry): sign-in with this device's local account of each platform.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    /** Completes on the main thread with uid, openid, name and iconurl of the local account. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        // Opens no platform app and asks the user nothing, unlike the SDK; the profile is built
        // from a per-device id.
        handler.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_GET_PROFILE, profile(platform));
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        // Revokes nothing, since this stub stores no authorization; it just reports success.
        handler.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_DELETE, Collections.<String, String>emptyMap());
        });
    }

    /**
     * Empty: no platform app is ever launched, so there is no result to pass on, unlike the SDK.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private Map<String, String> profile(SHARE_MEDIA platform) {
        String deviceId = deviceId();
        String prefix = platform.name().toLowerCase(Locale.ROOT);
        String uid = prefix + "_" + deviceId;
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("openid", uid);
        map.put("name", prefix + "_" + deviceId.substring(0, 6));
        map.put("iconurl", avatar(prefix, uid));
        return map;
    }

    /** One id per device, kept across runs. */
    private String deviceId() {
        SharedPreferences prefs = context.getSharedPreferences("umeng_local_account", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    /** The account's picture: its platform's initial on a colour taken from the uid, as a file uri. */
    private String avatar(String prefix, String uid) {
        File file = new File(context.getFilesDir(), "umeng_avatar_" + prefix + ".png");
        if (!file.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.HSVToColor(new float[]{(uid.hashCode() & 0xffff) % 360, 0.5f, 0.8f}));
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextSize(72);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(prefix.substring(0, 1).toUpperCase(Locale.ROOT), 64, 90, paint);
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                file.delete();
            }
        }
        return Uri.fromFile(file).toString();
    }
}
