/*
 * One eagerly built instance, reached through getConstants, holds state shared across the app: the
 * user and app data beans, the login token, a channel code, a fixed app id and the server base
 * URL. BasePresenter reads the base URL in its constructor, so a setBaseUrl call affects only
 * presenters created after it.
 */
package com.example.administrator.x1picturetransliteration;

import com.example.administrator.x1picturetransliteration.Bean.AppDataBean;
import com.example.administrator.x1picturetransliteration.Bean.UserDataBean;

/** The app's global state: user, app data, token, channel, WeChat app id and the server address. */
public class Constants {
    private static final Constants constants = new Constants();

    /**
     * Both beans start as empty objects rather than null, so their getters can be called before
     * any data has arrived.
     */
    private UserDataBean mUserDataBean = new UserDataBean();
    private AppDataBean mAppDataBean = new AppDataBean();
    /**
     * The token starts as null; BasePresenter adds it to form fields only when it is not null, and
     * saveToken keeps this field and SharedPreferences in step.
     */
    private String token;
    private String channelCode;
    /**
     * appId has a getter but no setter, so it keeps this value for the whole process.
     */
    private String appId = "wx0000000000000000";
    private String baseUrl = "http://localhost:8080/";

    private Constants() {
    }

    public static Constants getConstants() {
        return constants;
    }

    public UserDataBean getmUserDataBean() {
        return mUserDataBean;
    }

    public void setmUserDataBean(UserDataBean mUserDataBean) {
        this.mUserDataBean = mUserDataBean;
    }

    public AppDataBean getmAppDataBean() {
        return mAppDataBean;
    }

    public void setmAppDataBean(AppDataBean mAppDataBean) {
        this.mAppDataBean = mAppDataBean;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getAppId() {
        return appId;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
