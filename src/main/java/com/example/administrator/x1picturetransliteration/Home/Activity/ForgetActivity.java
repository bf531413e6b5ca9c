/*
 * One screen handles two flows, chosen by whether a "Telephone" extra is present: without it,
 * password reset with the password field shown; with it, phone binding. Both start by requesting
 * an SMS code. Its callback may set flowType and starts a 60-second countdown that blocks new
 * requests. On confirm, reset sends mobile, code and password to resetPassword. Binding either
 * calls bindMobile at once with the social-login extras when flowType is "1", or opens
 * SetPwdActivity and binds once a password comes back in onActivityResult. Both paths fill the one
 * params map, so keys from earlier attempts stay in it.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x1picturetransliteration.Base.BaseActivity;
import com.example.administrator.x1picturetransliteration.Base.BasePresenter.DataCallback;
import com.example.administrator.x1picturetransliteration.Home.presenter.account.AccountRequest;
import com.example.administrator.x1picturetransliteration.R;
import com.example.administrator.x1picturetransliteration.social.CustomToast;
import com.example.administrator.x1picturetransliteration.social.ValidationUtils;

import java.util.HashMap;
import java.util.Map;

/*
 *@desc 忘记密码(绑定手机号)
 */
public class ForgetActivity extends BaseActivity {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.VerificationCodeText)
    TextView VerificationCodeText;
    @BindView(R.id.TelephoneEdit)
    TextView TelephoneEdit;
    @BindView(R.id.VerificationCodeEdit)
    TextView VerificationCodeEdit;
    @BindView(R.id.XPWEdit)
    TextView XPWEdit;
    @BindView(R.id.pwView)
    View pwView;

    private AccountRequest presenter;
    /**
     * Starts as "1" and becomes the text of the SMS callback object when that object is non-null;
     * "1" means bind directly, any other value goes through SetPwdActivity.
     */
    private String flowType = "1";
    /**
     * Reused across attempts and never cleared, so entries from earlier taps stay in it.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * False while a countdown runs; VerificationCodeTextClick ignores taps until the countdown's
     * last tick sets it back to true.
     */
    private volatile boolean codeSendable = true;

    public static void startForgetActivity(Context context,String phone) {
        // Only the phone extra is set, which selects the binding title; the social-login extras
        // read later are absent.
        Intent intent = new Intent(context, ForgetActivity.class);
        intent.putExtra("Telephone", phone);
        context.startActivity(intent);
    }

    /**
     * The context must be an Activity, as the cast requires. The result comes back with request
     * code SignInActivity.WEIXING.
     */
    public static void startForgetActivity(Context context,String phone, String openid, String nickname, String headPic, String type) {
        Intent intent = new Intent(context, ForgetActivity.class);
        intent.putExtra("Telephone", phone);
        intent.putExtra("openid", openid);
        intent.putExtra("nickname", nickname);
        intent.putExtra("headPic", headPic);
        intent.putExtra("registerType", type);
        ((Activity)context).startActivityForResult(intent,SignInActivity.WEIXING);
    }
    @Override
    public int intiLayout() {
        return R.layout.home_activity_forget;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new AccountRequest(ForgetActivity.this,mCompositeSubscriptions);

        // Only whether the extra is present matters here; its value is not shown or used as the
        // phone number.
        String title = getIntent().getStringExtra("Telephone");
        if (title == null) {
            title = "忘记密码";
        } else {
            title = "绑定手机号";
        }
        // The mode is later re-read from the displayed title text, so changing either title string
        // requires changing every comparison against it.
        if ("忘记密码".equals(title)) {
            pwView.setVisibility(View.VISIBLE);
        }

        TitleText.setText(title);
        LButton.setImageResource(R.mipmap.home_backw);
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    @OnClick(R.id.OkText)
    public void OkTextClick() {
        if ("".equals("" + TelephoneEdit.getText())) {
            new CustomToast(ForgetActivity.this).createCustomToast(false, "请输入手机号").show();
        } else if ("".equals("" + VerificationCodeEdit.getText())) {
            new CustomToast(ForgetActivity.this).createCustomToast(false, "请输入验证码").show();
        } else {
            // mobile and code are stored before the password checks, so they stay in params even
            // when a password error stops the request.
            params.put("mobile",""+ TelephoneEdit.getText());
            params.put("code",""+VerificationCodeEdit.getText());
            if ("忘记密码".equals("" + TitleText.getText())) {
                if ("".equals("" + XPWEdit.getText())) {
                    new CustomToast(ForgetActivity.this).createCustomToast(false, "请输入密码").show();
                } else if (!ValidationUtils.isValidPassword("" + XPWEdit.getText()) || ("" + XPWEdit.getText()).length() < 8 || ("" + XPWEdit.getText()).length() > 12) {
                    new CustomToast(ForgetActivity.this).createCustomToast(false, "密码格式错误").show();
                } else {
                    params.put("password",""+ XPWEdit.getText());
                    presenter.resetPassword(params);
                }
            } else {
                // flowType comes from the last SMS callback; if no code was requested, the default
                // "1" sends the request straight to bindMobile.
                if ("1".equals(flowType)) {
                    params.put("openid", getIntent().getStringExtra("openid"));
                    params.put("nickname", getIntent().getStringExtra("nickname"));
                    params.put("headPic", getIntent().getStringExtra("headPic"));
                    params.put("registerType", getIntent().getStringExtra("registerType"));
                    presenter.bindMobile(params);
                } else {
                    SetPwdActivity.startSetPwdActivity(ForgetActivity.this);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 for request code 100 completes the binding; the returned "pwd" extra
        // is added to the mobile and code already stored in params.
        if (resultCode == 2 && requestCode == 100){
            params.put("password", data.getStringExtra("pwd"));
            params.put("openid", getIntent().getStringExtra("openid"));
            params.put("nickname", getIntent().getStringExtra("nickname"));
            params.put("headPic", getIntent().getStringExtra("headPic"));
            params.put("registerType", getIntent().getStringExtra("registerType"));
            presenter.bindMobile(params);
        }
    }

    @OnClick(R.id.VerificationCodeText)
    public void VerificationCodeTextClick() {
        // Blocks new code requests during the countdown.
        if (!codeSendable) {
            return;
        }

        if ("".equals("" + TelephoneEdit.getText())) {
            new CustomToast(ForgetActivity.this).createCustomToast(false, "请输入手机号").show();
        } else {
            Map<String, String> smsParams = new HashMap<>();
            smsParams.put("mobile", "" + TelephoneEdit.getText());
            // The flag is true in reset mode and false in binding mode.
            presenter.sendSmsCode(smsParams, "忘记密码".equals("" + TitleText.getText()), new DataCallback() {
                @Override
                public void getData(Object object) {
                    // A null result keeps the previous flowType, but the countdown still starts.
                    if (object != null) {
                        flowType = "" + object;
                    }
                    startCountdown();
                }
            });
        }
    }


    private void startCountdown() {
        // Set before the thread starts, so a second tap is ignored at once rather than after the
        // first tick.
        codeSendable = false;

        // The Handler is tied to the calling thread's Looper, so posted updates run on the thread
        // that started the countdown, which is the UI thread when called from the SMS callback.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass sleeps one second, then posts i: the label shows "60s" after one
                // second, counts down to "2s", and on i=1 it returns to its normal text and allows
                // requests again, about 60 s in all.
                for (int i = 60; i > 0; i--) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    try {
                        // The field becomes null once the bindings are cleared, which ends the
                        // loop; the runnable checks again because clearing can happen between
                        // posting and running.
                        if(VerificationCodeText == null) break;
                        final int seconds= i;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(VerificationCodeText != null){
                                    if (seconds == 1) {
                                        VerificationCodeText.setTextColor(getResources().getColor(R.color.HomeActivityForgetTextColor1));
                                        VerificationCodeText.setText("获取验证码");
                                        codeSendable = true;
                                    } else {
                                        VerificationCodeText.setTextColor(getResources().getColor(R.color.HomeActivityForgetTextColor3));
                                        VerificationCodeText.setText(seconds + "s");
                                    }
                                }
                            }
                        });
                    }catch (Exception e){

                    }
                }
            }
        }).start();
    }
}
