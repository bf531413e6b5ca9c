/*
 * Drives the account registration screen: it validates the phone, code, password and agreement
 * inputs and hands them to RegisterPresenter, which is created in onCreate. The matching
 * ViewBinding class wires the views and clicks and nulls the view fields on unbind. Requesting a
 * code calls the presenter and, once its callback arrives, starts a 60-second countdown thread
 * that posts label updates through a Handler and reopens the button via the shared codeEnabled
 * flag. The agreement checkbox state lives in agreed, which the register handler checks before
 * sending.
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
import com.example.administrator.x1picturetransliteration.Constants;
import com.example.administrator.x1picturetransliteration.Home.presenter.account.RegisterPresenter;
import com.example.administrator.x1picturetransliteration.R;
import com.example.administrator.x1picturetransliteration.social.CustomToast;
import com.example.administrator.x1picturetransliteration.social.ValidationUtils;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.TelephoneEdit)
    EditText TelephoneEdit;
    @BindView(R.id.VerificationCodeEdit)
    EditText VerificationCodeEdit;
    @BindView(R.id.PwdEdit)
    EditText PwdEdit;
    @BindView(R.id.VerificationCodeText)
    TextView VerificationCodeText;
    @BindView(R.id.AImg)
    ImageView AImg;
    @BindView(R.id.gsText)
    TextView gsText;

    private RegisterPresenter registerPresenter;
    /**
     * Starts true, so the agreement counts as accepted until the checkbox is tapped.
     */
    private boolean agreed = true;
    /**
     * Volatile because it is read by the click handler and set back to true from a Runnable posted
     * by the countdown; false means a countdown is running.
     */
    private volatile boolean codeEnabled = true;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_register;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String companyName=Constants.getConstants().getmAppDataBean().getCompanyName();
        if (companyName!=null){
            // gsText is used right after super.onCreate, which relies on the views already being
            // bound by then; a null company name keeps the layout's default text.
            gsText.setText(companyName);
        }
        // Created after super.onCreate; the code, protocol and register handlers all dereference
        // it.
        registerPresenter = new RegisterPresenter(this, mCompositeSubscriptions);
    }

    @OnClick(R.id.RegisterView)
    public void RegisterViewClick() {
        finish();
    }

    @OnClick(R.id.A)
    public void AClick() {
        // Swaps the checkbox image and flips agreed: from the initial true, the first tap shows
        // home_check0 and sets false, the second shows home_check1 and restores true.
        if (agreed) {
            AImg.setImageResource(R.mipmap.home_check0);
        } else {
            AImg.setImageResource(R.mipmap.home_check1);
        }
        agreed = !agreed;
    }

    @OnClick(R.id.B)
    public void BClick() {
        // The type string sent to getProtocol pairs with the title given to AgreementActivity; obj
        // + "" turns the result into text, so a null result arrives as the text null.
        registerPresenter.getProtocol("1", new BasePresenter.DataCallback() {
            @Override
            public void getData(Object obj) {
                AgreementActivity.startAgreementActivity(RegisterActivity.this, "用户协议", obj + "");
            }
        });
    }

    @OnClick(R.id.C)
    public void CClick() {
        registerPresenter.getProtocol("2", new BasePresenter.DataCallback() {
            @Override
            public void getData(Object obj) {
                AgreementActivity.startAgreementActivity(RegisterActivity.this, "隐私政策", obj + "");
            }
        });
    }

    @OnClick(R.id.VerificationCodeText)
    public void VerificationCodeTextClick() {
        // Taps while a countdown runs are ignored with no message.
        if (codeEnabled) {
            // getText() + "" turns the Editable into a String; only a completely empty field is
            // rejected, so spaces pass.
            if ("".equals(TelephoneEdit.getText() + "")) {
                new CustomToast(RegisterActivity.this).createCustomToast(false, "请输入手机号").show();
            } else {
                Map<String, Object> params = new HashMap<>();
                params.put("mobile", TelephoneEdit.getText() + "");
                // The countdown starts only when the presenter calls back, not when the request is
                // sent.
                registerPresenter.sendRegisterCode(params, new BasePresenter.DataCallback() {
                    @Override
                    public void getData(Object obj) {
                        startCountdown();
                    }
                });
            }
        }
    }

    @OnClick(R.id.RegisterText)
    public void RegisterTextClick() {
        // Checks run in a fixed order and stop at the first failure, so one message shows at a
        // time: phone, code, password, agreement, then password format.
        if ("".equals(TelephoneEdit.getText() + "")) {
            new CustomToast(RegisterActivity.this).createCustomToast(false, "请输入手机号").show();
        } else if ("".equals(VerificationCodeEdit.getText() + "")) {
            new CustomToast(RegisterActivity.this).createCustomToast(false, "请输入验证码").show();
        } else if ("".equals(PwdEdit.getText() + "")) {
            new CustomToast(RegisterActivity.this).createCustomToast(false, "请输入密码").show();
        } else if (!agreed) {
            new CustomToast(RegisterActivity.this).createCustomToast(false, "请同意用户协议").show();
        } else {
            // The password must pass isValidPassword and have 8 to 12 characters inclusive: 7 is
            // rejected, 8 and 12 are accepted, 13 is rejected.
            if (ValidationUtils.isValidPassword(PwdEdit.getText() + "") && (PwdEdit.getText() + "").length() >= 8 && (PwdEdit.getText() + "").length() <= 12) {
                Map<String, Object> params = new HashMap<>();
                params.put("mobile", TelephoneEdit.getText() + "");
                params.put("code", VerificationCodeEdit.getText() + "");
                params.put("password", PwdEdit.getText() + "");
                registerPresenter.register(params);
            } else {
                new CustomToast(RegisterActivity.this).createCustomToast(false, "密码格式错误").show();
            }
        }
    }

    // 60-second countdown on the code button; re-enabled when it reaches the end
    private void startCountdown() {
        // Cleared before the thread starts, so a tap during the countdown is ignored at once.
        codeEnabled = false;
        // The Handler binds to the calling thread's looper, so label updates are posted back there
        // instead of touching views from the worker thread.
        Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Counts i from 60 down to 1 with a one-second sleep before each step: after 1 s
                // the label shows 60s, after 59 s it shows 2s, and after 60 s the i == 1 step
                // restores the label and re-enables the button.
                for (int i = 60; i > 0; i--) {
                    try {
                        // An interrupt is only logged; the loop goes on, so that step just runs
                        // early.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    final int seconds = i;
                    try {
                        // unbind sets VerificationCodeText to null, so this check ends the thread
                        // once the views are released; the posted Runnable checks again because
                        // the release can happen between post and run.
                        if (VerificationCodeText == null) {
                            return;
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (VerificationCodeText != null) {
                                        if (seconds == 1) {
                                            VerificationCodeText.setTextColor(getResources().getColor(R.color.HomeActivityForgetTextColor1));
                                            VerificationCodeText.setText("获取验证码");
                                            // Reset only at the last step, so a new code can be
                                            // requested no sooner than about 60 seconds after the
                                            // previous one.
                                            codeEnabled = true;
                                        } else {
                                            VerificationCodeText.setTextColor(getResources().getColor(R.color.HomeActivityForgetTextColor3));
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
