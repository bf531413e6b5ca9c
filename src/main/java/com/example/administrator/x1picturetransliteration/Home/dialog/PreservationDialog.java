/*
 * Centered dialog for naming an item before it is saved. It pre-fills the name field from
 * NameListener.getDefaultName. On confirm it passes the entered text to onSave, or shows a toast
 * and stays open when the field is empty.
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
import android.widget.EditText;

import com.example.administrator.x1picturetransliteration.R;
import com.example.administrator.x1picturetransliteration.social.CustomToast;

public class PreservationDialog extends Dialog{

    private EditText nameEdit;
    /**
     * Used in onCreate as well as in click handlers, so it must be non-null before the dialog is
     * shown.
     */
    private NameListener listener;
    private Context context;

    public PreservationDialog(@NonNull Context context, NameListener listener) {
        super(context, R.style.HomeDialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_preservation);

        nameEdit = findViewById(R.id.NameEdit);

        // getDefaultName is called twice, once for the check and once for the value. A null result
        // leaves the field as the layout set it.
        if (listener.getDefaultName()!=null)
            nameEdit.setText(listener.getDefaultName());

        findViewById(R.id.noText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreservationDialog.this.dismiss();
            }
        });

        findViewById(R.id.okText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty field is refused. A name made of spaces, such as "  ",
                // passes and is saved as is. When refused, a toast asks for a title ("请输入标题") and
                // the dialog stays open for input.
                if ("".equals(""+nameEdit.getText())){
                    new CustomToast(context).createCustomToast(false,"请输入标题").show();
                }else{
                    listener.onSave(""+nameEdit.getText());
                    PreservationDialog.this.dismiss();
                }
            }
        });

    }

    /**
     * Centers the window at full width with height fitted to content, after it is showing.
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

    public interface NameListener {
        String getDefaultName();
        void onSave(String name);
    }
}
