/*
 * Collects a new password, checks it, and hands it back to the screen that opened it as an
 * activity result. Once the input passes the checks, the confirm button returns it and closes the
 * screen.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x1picturetransliteration.Base.BaseActivity;
import com.example.administrator.x1picturetransliteration.R;
import com.example.administrator.x1picturetransliteration.social.CustomToast;
import com.example.administrator.x1picturetransliteration.social.ValidationUtils;

/**
 * 设置密码
 */

public class SetPwdActivity extends BaseActivity {

    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.XPWEdit)
    EditText XPWEdit;

    /**
     * Opens the screen with request code 100. The context must be an Activity, because the cast
     * throws ClassCastException for any other kind of Context.
     */
    public static void startSetPwdActivity(Context context) {

        Intent intent = new Intent(context, SetPwdActivity.class);
        ((Activity) context).startActivityForResult(intent, 100);
    }


    @Override
    public int intiLayout() {
        return R.layout.home_activity_set_pwd;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("设置密码");

    }

    @OnClick(R.id.OkText)
    public void OkTextClick() {

        // Prefixing "" turns the field's Editable into a String, so an empty field compares equal
        // to "" and shows the "enter password" toast.
        if ("".equals("" + XPWEdit.getText())) {
            new CustomToast(this).createCustomToast(false, "请输入密码").show();
        } else {
            // Input passes only if ValidationUtils accepts it and it has 8 to 12 characters
            // inclusive. For example, a 7-character or 13-character entry fails the length test
            // and gets the format-error toast.
            if (ValidationUtils.isValidPassword("" + XPWEdit.getText()) && ("" + XPWEdit.getText()).length() >= 8 && ("" + XPWEdit.getText()).length() <= 12) {

                Intent intent = new Intent();
                intent.putExtra("pwd", "" + XPWEdit.getText());
                // Returns result code 2 with the password under extra "pwd", so the caller must
                // match on 2 and read that key.
                setResult(2, intent);
                finish();
            } else {
                new CustomToast(this).createCustomToast(false, "密码格式错误").show();
            }
        }
    }

    /**
     * The empty body means the back key does not close this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
