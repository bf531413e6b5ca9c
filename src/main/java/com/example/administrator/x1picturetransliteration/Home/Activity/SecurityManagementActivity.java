/*
 * Runs the security screen, where a user resets the password with a phone number and code or
 * deletes the account. ResetPasswordPresenter sends the code and performs the reset, and
 * UserInfoPresenter handles removal; both are built in onCreate and used by the code, reset and
 * removal handlers. A code request starts, on the presenter's callback, a 60-second countdown
 * thread that updates the button through a Handler and shares the codeEnabled flag with the click
 * handler. Removal runs only after the user confirms an OkDialog.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x1picturetransliteration.Base.BaseActivity;
import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import com.example.administrator.x1picturetransliteration.Home.dialog.OkDialog;
import com.example.administrator.x1picturetransliteration.Home.presenter.account.ResetPasswordPresenter;
import com.example.administrator.x1picturetransliteration.Home.mvp.presenter.UserInfoPresenter;
import com.example.administrator.x1picturetransliteration.R;
import com.example.administrator.x1picturetransliteration.social.CustomToast;
import com.example.administrator.x1picturetransliteration.social.ValidationUtils;

import java.util.HashMap;
import java.util.Map;

public class SecurityManagementActivity extends BaseActivity {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.MobilePhoneEdit)
    EditText MobilePhoneEdit;
    @BindView(R.id.VerificationCodeEdit)
    EditText VerificationCodeEdit;
    @BindView(R.id.PwdEdit)
    EditText PwdEdit;
    @BindView(R.id.VerificationCodeText)
    TextView VerificationCodeText;

    /**
     * Sends the reset code and submits the new password.
     */
    private ResetPasswordPresenter securityPresenter;
    /**
     * Used only for account removal.
     */
    private UserInfoPresenter cancelPresenter;


    /**
     * Volatile because the posted Runnable sets it back to true while the click handler and
     * startCountdown read it; false while a countdown runs.
     */
    private volatile boolean codeEnabled = true;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_security_management;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title and back icon are set in code, which relies on super.onCreate having bound the
        // views.
        TitleText.setText("安全管理");
        LButton.setImageResource(R.mipmap.home_backw);
        securityPresenter = new ResetPasswordPresenter(this, mCompositeSubscriptions);
        cancelPresenter = new UserInfoPresenter(this, mCompositeSubscriptions);
    }

    @OnClick(R.id.VerificationCodeText)
    public void VerificationCodeTextClick() {
        // While a countdown runs the tap does nothing and shows no message.
        if (codeEnabled) {
            // Only an empty field is rejected; getText() + "" turns the Editable into a String.
            if ("".equals(MobilePhoneEdit.getText() + "")) {
                new CustomToast(this).createCustomToast(false, "请输入手机号").show();
            } else {
                Map<String, Object> params = new HashMap<>();
                params.put("mobile", MobilePhoneEdit.getText() + "");
                // The countdown starts from the presenter's callback, not when the request is
                // sent.
                securityPresenter.sendResetCode(params, new BasePresenter.DataCallback() {
                    @Override
                    public void getData(Object obj) {
                        startCountdown();
                    }
                });
            }
        }
    }

    /**
     * Bound to left_button, a different id from the LButton image whose icon onCreate sets.
     */
    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    @OnClick(R.id.okText)
    public void okTextClick() {
        // Stops at the first empty field, checking phone, then code, then password, so one message
        // shows at a time.
        if ("".equals(MobilePhoneEdit.getText() + "")) {
            new CustomToast(this).createCustomToast(false, "请输入手机号").show();
        } else if ("".equals(VerificationCodeEdit.getText() + "")) {
            new CustomToast(this).createCustomToast(false, "请输入验证码").show();
        } else if ("".equals(PwdEdit.getText() + "")) {
            new CustomToast(this).createCustomToast(false, "请输入密码").show();
        } else {
            // Same rule as registration: isValidPassword plus a length of 8 to 12 inclusive, so 8
            // and 12 characters pass and 7 or 13 fail.
            if (ValidationUtils.isValidPassword(PwdEdit.getText() + "") && (PwdEdit.getText() + "").length() >= 8 && (PwdEdit.getText() + "").length() <= 12) {
                Map<String, Object> params = new HashMap<>();
                params.put("mobile", MobilePhoneEdit.getText() + "");
                params.put("code", VerificationCodeEdit.getText() + "");
                params.put("password", PwdEdit.getText() + "");
                securityPresenter.resetPassword(params);
            } else {
                new CustomToast(this).createCustomToast(false, "密码格式错误").show();
            }
        }
    }

    @OnClick(R.id.zxText)
    public void zxTextClick() {
        // removeAccount is called only from onConfirm; showing the dialog by itself changes
        // nothing.
        new OkDialog(this, "注销后不可恢复，是否确认注销?", new OkDialog.OkListener() {
            @Override
            public void onConfirm() {
                cancelPresenter.removeAccount();
            }
        }).show();
    }

    // 60-second countdown on the code button; re-enabled when it reaches the end
    private void startCountdown() {
        // A second send answered while a countdown runs starts no second countdown.
        if (!codeEnabled) return;
        // Cleared on this thread before the worker starts, so the guard above and the click
        // handler see the running countdown at once.
        codeEnabled = false;
        // Created on the calling thread, so its posted label updates run on that thread's looper.
        Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With i from 60 to 1 and a one-second sleep before each step, the label reads 60s
                // after 1 s and 2s after 59 s; the i == 1 step after 60 s restores the text and
                // sets codeEnabled back to true.
                for (int i = 60; i > 0; i--) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    final int seconds = i;
                    try {
                        // The binding's unbind nulls VerificationCodeText, which ends this thread;
                        // the posted Runnable checks again because the view can be released
                        // between posting and running.
                        if (VerificationCodeText == null) {
                            return;
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (VerificationCodeText != null) {
                                        if (seconds == 1) {
                                            VerificationCodeText.setTextColor(getResources().getColor(R.color.SecurityManagementTextColor3));
                                            VerificationCodeText.setText("获取验证码");
                                            codeEnabled = true;
                                        } else {
                                            VerificationCodeText.setTextColor(getResources().getColor(R.color.SecurityManagementTextColor2));
                                            VerificationCodeText.setText(seconds + "s");
                                        }
                                    }
                                }
                            });
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }).start();
    }
}
