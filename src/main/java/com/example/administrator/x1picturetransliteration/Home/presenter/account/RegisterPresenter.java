package com.example.administrator.x1picturetransliteration.Home.presenter.account;

import android.content.Context;

import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/** Registering by mobile. */
public class RegisterPresenter extends BasePresenter {

    public RegisterPresenter(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    /** {mobile}: sends the registration SMS code. */
    public void sendRegisterCode(Map<String, Object> params, DataCallback callback) {
        Map<String, String> fields = fields(params);
        fields.put("type", "1");
        request(apiService.sendSms(fields), false, callback);
    }

    /** {mobile, code, password}: on success the server's message, and back to sign-in. */
    public void register(Map<String, Object> params) {
        subscribe(callMessage(apiService.register(fields(params))), true, this::showAndFinish, null);
    }
}
