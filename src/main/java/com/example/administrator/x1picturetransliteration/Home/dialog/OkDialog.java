/*
 * Centered yes/no confirmation dialog that shows a title. Confirming calls OkListener.onConfirm
 * and then dismisses; cancelling dismisses without a callback.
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
import android.widget.TextView;

import com.example.administrator.x1picturetransliteration.R;

public class OkDialog extends Dialog{

    /**
     * Read only once, in onCreate, to fill titleText.
     */
    private String title;
    private OkListener listener;

    public OkDialog(@NonNull Context context, String title, OkListener listener) {
        super(context, R.style.HomeDialog);
        this.title = title;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_ok);

        ((TextView)findViewById(R.id.titleText)).setText(title);

        findViewById(R.id.noText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkDialog.this.dismiss();
            }
        });

        // The listener is called before dismissal and must be non-null by the time the user
        // confirms.
        findViewById(R.id.okText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm();
                OkDialog.this.dismiss();
            }
        });
    }

    /**
     * Applies centered, full-width, content-height layout once the window is showing, with the
     * decor padding removed.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    /**
     * Fired at most once per dismissal, and only from the confirm button.
     */
    public interface OkListener {
        void onConfirm();
    }
}
