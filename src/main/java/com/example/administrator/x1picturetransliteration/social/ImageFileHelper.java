package com.example.administrator.x1picturetransliteration.social;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/** Removes local pictures. */
public class ImageFileHelper {
    /** Deletes the file and tells the media store that it is gone. */
    public static void deleteImageFile(Context context, File file) {
        file.delete();
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
