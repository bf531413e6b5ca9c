package com.example.administrator.x1picturetransliteration.Home.presenter.account;

import android.app.Activity;
import android.content.Context;

import com.example.administrator.x1picturetransliteration.Base.BasePresenter;

import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/** Forgot password and binding a phone after a WeChat/QQ sign-in. */
public class AccountRequest extends BasePresenter {

    public AccountRequest(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    /**
     * Sends an SMS code to {mobile}. In bind mode the callback gets "1" when the mobile already has
     * an account (bind at once) or "0" (a password must be set first); otherwise null.
     */
    public void sendSmsCode(Map<String, String> params, boolean isForgetMode, final DataCallback callback) {
        Map<String, String> fields = fields(params);
        fields.put("type", isForgetMode ? "2" : "3");
        request(apiService.sendSms(fields), false, data -> callback.getData(data == null ? null : "" + data));
    }

    /**
     * {mobile, code, [password], openid, nickname, headPic, registerType}: keeps the token it
     * gets, then closes with RESULT_OK (sign-in then enters the app with that token).
     */
    public void bindMobile(Map<String, String> params) {
        request(apiService.bindMobile(fields(params)), true, data -> {
            saveToken(toStringMap(data).get("token"));
            ((Activity) context).setResult(Activity.RESULT_OK);
            ((Activity) context).finish();
        });
    }
}
