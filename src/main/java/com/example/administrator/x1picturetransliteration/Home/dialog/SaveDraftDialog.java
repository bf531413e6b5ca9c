/*
 * A centred two-button dialog reports the user's choice to the SaveDraftListener given at
 * construction. okText calls onSave and noText calls onDiscard, each after dismissing. show() lets
 * the base class show the window, then stretches it to full screen width, sizes it to its content
 * and centres it.
 */
package com.example.administrator.x1picturetransliteration.Home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.example.administrator.x1picturetransliteration.R;

/**
 * Asks whether an unsaved result is kept as a draft or discarded; closing it by back does neither.
 */
public class SaveDraftDialog extends Dialog {

    /**
     * There is no null check, so a null listener throws on the first button tap.
     */
    private SaveDraftListener listener;

    public SaveDraftDialog(@NonNull Context context, SaveDraftListener listener) {
        super(context, R.style.HomeDialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_save_draft);

        findViewById(R.id.noText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the listener can finish the activity or
                // open another dialog without this one still on screen.
                SaveDraftDialog.this.dismiss();
                listener.onDiscard();
            }
        });

        findViewById(R.id.okText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveDraftDialog.this.dismiss();
                listener.onSave();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The window attributes are changed after super.show() on every show, so a reused dialog
        // keeps the same size.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Zeroing the decor padding, together with MATCH_PARENT width, lets the dialog reach both
        // screen edges instead of keeping the window's default inset.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    public interface SaveDraftListener {
        void onSave();

        void onDiscard();
    }
}
