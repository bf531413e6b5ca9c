package com.example.administrator.x1picturetransliteration.Home.presenter.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import com.example.administrator.x1picturetransliteration.Bean.UserDataBean;
import com.example.administrator.x1picturetransliteration.Constants;
import com.example.administrator.x1picturetransliteration.Home.Activity.AppActivity;
import com.example.administrator.x1picturetransliteration.Home.Activity.ForgetActivity;

import java.util.Map;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/** Signing in: by mobile and password, WeChat or QQ, or with the kept token. */
public class LoginPresenter extends BasePresenter {

    public LoginPresenter(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    /** Enters the app with the token kept from the last sign-in, if there is one. */
    public void autoLogin() {
        String token = context.getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", null);
        if (token != null) {
            saveUserAndEnter(token, "", "");
        }
    }

    /** {mobile, password}: signs in and enters the app. */
    public void login(final Map<String, String> params) {
        request(apiService.login(fields(params)), true,
                data -> saveUserAndEnter(toStringMap(data).get("token"), params.get("mobile"), params.get("password")));
    }

    /** {openid, nickname, headPic}: calls back with {token}; an openid with no phone yet goes to binding. */
    public void wxLogin(Map<String, String> params, DataCallback callback) {
        thirdPartyLogin(apiService.wxLogin(fields(params)), params, "1", callback);
    }

    /** As wxLogin, for QQ. */
    public void qqLogin(Map<String, String> params, DataCallback callback) {
        thirdPartyLogin(apiService.qqLogin(fields(params)), params, "2", callback);
    }

    private void thirdPartyLogin(Observable<String> observable, final Map<String, String> params, final String registerType, final DataCallback callback) {
        request(observable, true, data -> {
            Map<String, String> map = toStringMap(data);
            if (map.get("token") == null || "".equals(map.get("token"))) {
                // Bind mode; the result comes back to the sign-in screen with request code 1.
                ForgetActivity.startForgetActivity(context, "", params.get("openid"), params.get("nickname"), params.get("headPic"), registerType);
            } else {
                callback.getData(map);
            }
        });
    }

    /**
     * Keeps the token, loads the user into Constants, opens AppActivity and closes sign-in. The
     * mobile and password are not needed: the token is what is kept.
     */
    public void saveUserAndEnter(String token, String mobile, String password) {
        saveToken(token);
        request(apiService.userInfo(tokenFields(null)), true, data -> {
            Constants.getConstants().setmUserDataBean(toBean(data, UserDataBean.class));
            context.startActivity(new Intent(context, AppActivity.class));
            ((Activity) context).finish();
        });
    }
}
