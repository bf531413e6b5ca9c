package com.example.administrator.x1picturetransliteration.Home.presenter.account;

import android.content.Context;

import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/** Changing the password by SMS code on the security screen. */
public class ResetPasswordPresenter extends BasePresenter {

    public ResetPasswordPresenter(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    /** {mobile}: sends the reset SMS code. */
    public void sendResetCode(Map<String, Object> params, DataCallback callback) {
        Map<String, String> fields = fields(params);
        fields.put("type", "2");
        request(apiService.sendSms(fields), false, callback);
    }
}
