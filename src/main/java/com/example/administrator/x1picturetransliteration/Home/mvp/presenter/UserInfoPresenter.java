package com.example.administrator.x1picturetransliteration.Home.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import com.example.administrator.x1picturetransliteration.Bean.CarouselListBean;
import com.example.administrator.x1picturetransliteration.Home.Activity.SignInActivity;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/** The signed-in user: data, the Me-page banner, logging out, removing the account. */
public class UserInfoPresenter extends BasePresenter {

    public UserInfoPresenter(Context context, CompositeSubscription compositeSubscription) {
        super(context, compositeSubscription);
    }

    /** Calls back with the Me-page banner, a list of CarouselListBean. */
    public void getAdList(final DataCallback callback) {
        request(apiService.carousel(params("position", "2")), false,
                data -> callback.getData(toList(data, CarouselListBean.class)));
    }

    /** Calls back with the JSON text of the user (UserDataBean). */
    public void getUserInfo(final DataCallback callback) {
        request(apiService.userInfo(tokenFields(null)), false, data -> callback.getData(JSON.toJSONString(data)));
    }

    /** Logs out, drops the token and goes back to sign-in without auto-login. */
    public void logout() {
        signOut(apiService.logout(tokenFields(null)));
    }

    /** Deletes the account, drops the token and goes back to sign-in without auto-login. */
    public void removeAccount() {
        signOut(apiService.removeAccount(tokenFields(null)));
    }

    private void signOut(Observable<String> observable) {
        request(observable, true, data -> {
            saveToken(null);
            Intent intent = new Intent(context, SignInActivity.class);
            intent.putExtra("notoken", "notoken");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            ((Activity) context).finish();
        });
    }
}
