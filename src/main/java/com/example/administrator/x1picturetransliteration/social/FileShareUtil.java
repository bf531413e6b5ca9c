/*
 * Shares one local file with a single named app by wrapping the file in a content URI and granting
 * that app read access to it.
 */
package com.example.administrator.x1picturetransliteration.social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/** Hands a local file to one app through the FileProvider. */
public class FileShareUtil {
    public static void shareToApp(Activity activity, String filePath, String targetPackage) {
        // The authority must match the FileProvider declared in the manifest, and the file must
        // sit under that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(filePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(activity.getContentResolver().getType(uri));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setPackage(targetPackage);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
