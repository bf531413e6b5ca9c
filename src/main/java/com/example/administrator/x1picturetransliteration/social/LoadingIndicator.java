/*
 * Keeps a single spinner dialog, grey, non-cancellable and showing a waiting hint, shared across
 * callers until dismiss clears it.
 */
package com.example.administrator.x1picturetransliteration.social;

import android.content.Context;
import android.graphics.Color;

import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

public class LoadingIndicator {
    private static LoadingIndicator instance;
    private ZLoadingDialog loader;

    private LoadingIndicator(Context context){
        loader = new ZLoadingDialog(context);
        loader.setLoadingBuilder(Z_TYPE.SINGLE_CIRCLE)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setLoadingColor(Color.GRAY)
                .setHintText("等待中...");
    }

    /**
     * A new dialog is built from the given context only when none is held, so calls in between
     * reuse the first one.
     */
    public static LoadingIndicator getInstance(Context context){
        if (instance == null){
            instance = new LoadingIndicator(context);
        }
        return instance;
    }

    public void show(){
        loader.show();
    }

    public void dismiss(){
        loader.dismiss();
        // Clearing the reference lets the next getInstance build a dialog for a new context.
        instance = null;
    }
}
