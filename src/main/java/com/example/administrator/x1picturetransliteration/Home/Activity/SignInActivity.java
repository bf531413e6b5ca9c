/*
 * Runs the login screen. On start it shows the company name, tries an automatic login unless told
 * not to, and loads an agreement dialog whose acceptance ticks the agreement box. WeChat and QQ
 * logins go through AuthHelper and then the presenter, and both refuse to start until
 * agreementChecked is true. Phone login is delegated to OtherActivity, whose result comes back
 * through onActivityResult. The LoginPresenter created in onCreate serves every handler, including
 * the protocol texts that are shown in AgreementActivity.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x1picturetransliteration.Base.BaseActivity;
import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import com.example.administrator.x1picturetransliteration.Constants;
import com.example.administrator.x1picturetransliteration.Home.dialog.AgreementDialog;
import com.example.administrator.x1picturetransliteration.Home.presenter.account.LoginPresenter;
import com.example.administrator.x1picturetransliteration.R;
import com.example.administrator.x1picturetransliteration.social.AuthHelper;
import com.example.administrator.x1picturetransliteration.social.CustomToast;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 登陆
 */

public class SignInActivity extends BaseActivity {

    /**
     * Tracks the agreement checkbox. AClick flips it together with AImg, and the WeChat and QQ
     * handlers check it before logging in.
     */
    private boolean agreementChecked = false;

    private LoginPresenter signInPresenter;
    private AuthHelper thirdPartyLogin;


    @BindView(R.id.AImg)
    ImageView AImg;
    @BindView(R.id.gsText)
    TextView gsText;


    @Override
    public int intiLayout() {
        return R.layout.home_activity_sign_in;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        //公司名称
        String companyName = Constants.getConstants().getmAppDataBean().getCompanyName();

        // When the app data carries no company name, the layout's default text stays.
        if (companyName != null) {
            gsText.setText(companyName);
        }

        signInPresenter = new LoginPresenter(this, mCompositeSubscriptions);
        thirdPartyLogin = new AuthHelper();

        // Auto-login runs unless the launching intent carries extra "notoken" with the value
        // "notoken", so an intent without the extra auto-logs in.
        if (!"notoken".equals(getIntent().getStringExtra("notoken"))) {
            //自动登录
            signInPresenter.autoLogin();
        }
        // Must come after the presenter is created, because the dialog load calls it.
        loadAgreementDialog();
    }

    @OnClick(R.id.RegisterView)
    public void RegisterViewClick() {
        Intent registerIntent = new Intent(this, RegisterActivity.class);
        startActivity(registerIntent);
    }

    /**
     * Request codes checked in onActivityResult. QITADLU is used when starting OtherActivity, and
     * WEIXING finishes a login with the stored token.
     */
    public static final int QITADLU = 0;
    public static final int WEIXING = 1;
    public static final int QQDENGL = 2;

    @OnClick(R.id.WxSignInView)
    public void WxSignInViewClick() {

        if (!agreementChecked) {
            new CustomToast(SignInActivity.this).createCustomToast(false, "请同意用户协议").show();

            return;
        }
        thirdPartyLogin.logout(this, SHARE_MEDIA.WEIXIN);
        thirdPartyLogin.login(this, SHARE_MEDIA.WEIXIN, new AuthHelper.UserInfoCallback() {
            @Override
            public void onUserInfo(String openid, String nickName, String headPicUrl) {
                // With a null openid, nothing is sent and no message is shown.
                if (openid != null) {
                    // The request carries the openid, nickname and headPic keys; nickname and
                    // headPic are passed on exactly as received, null included.
                    Map<String, String> map = new HashMap<>();
                    map.put("openid", openid);
                    map.put("nickname", nickName);
                    map.put("headPic", headPicUrl);

                    //调用微信登陆接口
                    signInPresenter.wxLogin(map, new BasePresenter.DataCallback() {
                        @Override
                        public void getData(Object data) {
                            // The presenter's data is cast to a Map and its "token" entry is
                            // passed on with empty second and third arguments. A result that is
                            // not a Map would throw ClassCastException.
                            signInPresenter.saveUserAndEnter((String) ((Map) data).get("token"), "", "");
                        }
                    });
                }
            }
        });
    }

    @OnClick(R.id.QQSignInView)
    public void QQSignInViewClick() {

        if (!agreementChecked) {
            new CustomToast(SignInActivity.this).createCustomToast(false, "请同意用户协议").show();
            return;
        }
        thirdPartyLogin.logout(this, SHARE_MEDIA.QQ);
        thirdPartyLogin.login(this, SHARE_MEDIA.QQ, new AuthHelper.UserInfoCallback() {
            @Override
            public void onUserInfo(String openid, String nickName, String headPicUrl) {
                // Same flow as WeChat, but sent through qqLogin with the same three keys.
                if (openid != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("openid", openid);
                    map.put("nickname", nickName);
                    map.put("headPic", headPicUrl);
                    //调用QQ登陆接口
                    signInPresenter.qqLogin(map, new BasePresenter.DataCallback() {
                        @Override
                        public void getData(Object data) {
                            signInPresenter.saveUserAndEnter((String) ((Map) data).get("token"), "", "");

                        }
                    });
                }
            }
        });
    }

    @OnClick(R.id.QtText)
    public void QtTextClick() {

        Intent loginIntent = new Intent(this, OtherActivity.class);
        // The result arrives in onActivityResult under QITADLU (0).
        startActivityForResult(loginIntent, QITADLU);
    }

    @OnClick(R.id.A)
    public void AClick() {
        // The image and the flag move together. From false, a click shows home_check1 and sets
        // true; a second click shows home_check0 and clears it.
        if (agreementChecked) {
            AImg.setImageResource(R.mipmap.home_check0);
        } else {
            AImg.setImageResource(R.mipmap.home_check1);
        }
        agreementChecked = !agreementChecked;
    }

    @OnClick(R.id.B)
    public void BClick() {

        // "1" selects the service agreement title in Agreement.
        Agreement("" + 1);
    }

    @OnClick(R.id.C)
    public void CClick() {
        // "2" is not "1", so it gets the privacy policy title.
        Agreement("" + 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Passes every result to Umeng's share API before the resultCode filter, so the WeChat and
        // QQ authorizations started through the Umeng SDK receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, so a cancelled OtherActivity leaves the user on this screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case QITADLU: {
                    Map<String, String> map = new HashMap<>();

                    // OtherActivity's "Telephone" and "Pwd" extras become the presenter's "mobile"
                    // and "password" keys. data must be non-null here.
                    map.put("mobile", data.getStringExtra("Telephone"));
                    map.put("password", data.getStringExtra("Pwd"));

                    signInPresenter.login(map);
                }
                break;
                case WEIXING: {
                    // Uses the token already held in Constants rather than anything from the
                    // intent.
                    signInPresenter.saveUserAndEnter(Constants.getConstants().getToken(), "", "");
                }
                break;

                default:
                    break;
            }
        }
    }

    private void loadAgreementDialog() {
        // Fetches content "2" first, so the dialog appears only after the presenter's callback
        // fires.
        signInPresenter.getProtocol("2", new BasePresenter.DataCallback() {
            @Override
            public void getData(Object data) {
                new AgreementDialog(SignInActivity.this, new AgreementDialog.AgreementListener() {
                    @Override
                    public void onAgree() {
                        // Goes through AClick so the flag and image change together; AClick
                        // toggles, so a box the user already ticked is left ticked.
                        if (!agreementChecked) AClick();
                    }

                    @Override
                    public void onLinkClick(String url) {
                        // Link clicks reuse Agreement, so the url is sent to getProtocol as the
                        // content name. It gets the privacy policy title unless it equals "1".
                        Agreement(url);
                    }
                }).show();
            }
        });
    }

    /**
     * Maps "1" to the service agreement title and every other value to the privacy policy title.
     * It then fetches the text for contentName and opens AgreementActivity with the result
     * concatenated to a String, so a null result becomes "null".
     */
    public void Agreement(String contentName) {
        final String title = "1".equals(contentName) ? "服务协议" : "隐私政策";
        signInPresenter.getProtocol(contentName, new BasePresenter.DataCallback() {
            @Override
            public void getData(Object data) {
                AgreementActivity.startAgreementActivity(SignInActivity.this, title, "" + data);
            }
        });

    }
}
