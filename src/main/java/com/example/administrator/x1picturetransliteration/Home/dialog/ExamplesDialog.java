/*
 * Full-screen dialog that shows a title, a text body and a sample image chosen from the title. A
 * back button closes it, and a confirm button calls ConfirmListener and then closes it. Title and
 * content are stored by the constructor and are only applied to views in onCreate.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.x1picturetransliteration.R;

public class ExamplesDialog extends Dialog{

    private String title;//标题
    private String content;//内容
    private ConfirmListener listener;

    public ExamplesDialog(@NonNull Context context, String title, String content, ConfirmListener listener) {
        super(context, R.style.HomeDialog);
        this.title = title;
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_examples);

        // The window is sized full-screen here, and show() sets the same size again through its
        // attributes.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ((TextView)findViewById(R.id.ContentText)).setText(content);
        ((TextView)findViewById(R.id.TitleText)).setText(title);
        ((ImageView)findViewById(R.id.LButton)).setImageResource(R.mipmap.home_shape3);
        // LButton gets the home_shape3 icon in code. It closes the dialog without calling the
        // listener.
        findViewById(R.id.LButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExamplesDialog.this.dismiss();
            }
        });

        ((ImageView)findViewById(R.id.img)).setImageResource("WORD示例".equals(title)?R.drawable.img_sl1:R.drawable.img_sl2);
        // The sample image set just above is chosen by exact match: a title of "WORD示例" shows
        // img_sl1, and any other title, null included, shows img_sl2. Confirming calls onConfirm
        // before dismissing, so the listener must be non-null.
        findViewById(R.id.okText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm();
                ExamplesDialog.this.dismiss();
            }
        });

    }

    /**
     * Reapplies full width and height after the window is showing. Zeroing the padding removes the
     * default inset.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
