package com.example.administrator.x1picturetransliteration.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import com.example.administrator.x1picturetransliteration.Base.BaseActivity;
import com.example.administrator.x1picturetransliteration.Bean.UserDataBean;
import com.example.administrator.x1picturetransliteration.Constants;
import com.example.administrator.x1picturetransliteration.Home.mvp.presenter.UserInfoPresenter;
import com.example.administrator.x1picturetransliteration.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shows the result of a WeChat payment and refreshes the stored user data. onCreate sets up the
 * page, creates an IWXAPI for the app id in Constants and hands it the launching Intent, which
 * leads to onResp for a payment reply; onNewIntent does the same for a later Intent. onResp
 * switches the text and image to the success or failure look according to the reply's error code.
 * A non-null "no" extra also selects the failure look, and every exit button just finishes the
 * activity.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {


    @BindView(R.id.TitleText)//填写页面标题
            TextView TitleText;
    @BindView(R.id.LButton)//返回按钮
            ImageView LButton;
    @BindView(R.id.nrText)
    TextView nrText;
    @BindView(R.id.ContentText)
    TextView ContentText;
    @BindView(R.id.img)
    ImageView img;


    private IWXAPI api;
    private int result;

    private UserInfoPresenter mMePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bound views are used right below, so they must already be set when super.onCreate
        // returns.
        super.onCreate(savedInstanceState);
        TitleText.setText("");//设置标题
        LButton.setImageResource(R.mipmap.home_backw);
        api = WXAPIFactory.createWXAPI(this, Constants.getConstants().getAppId(), true);
        api.handleIntent(getIntent(), this);
        mMePresenter = new UserInfoPresenter(this, mCompositeSubscriptions);
        // Only whether the extra is present matters; its value is not read.
        if (getIntent().getStringExtra("no") != null) {
            nrText.setText("购买失败");
            ContentText.setText("成为会员失败了，请重新尝试哦~");
            img.setImageResource(R.drawable.home_img_gmsb);
        }
        // The user info is fetched on each visit to this page, whether the payment succeeded or
        // not, and the callback parses the object's string form into a UserDataBean stored in
        // Constants.
        mMePresenter.getUserInfo(new BasePresenter.DataCallback() {
            @Override
            public void getData(Object object) {
                Constants.getConstants().setmUserDataBean(JSON.parseObject(object + "", new TypeReference<UserDataBean>() {
                }));
            }
        });
    }

    @Override
    public int intiLayout() {
        return R.layout.pay_result;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that getIntent returns this new Intent from now on.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {

        // Code 0 means success, while -1 and -2 both give the same failure look. Any other code
        // leaves the page as it is, and result keeps whichever code was handled.
        switch (resp.errCode) {
            case 0:
                result = 0;
                nrText.setText("购买成功!");
                break;
            case -1:
                result = -1;
                nrText.setText("购买失败");
                ContentText.setText("成为会员失败了，请重新尝试哦~");
                img.setImageResource(R.drawable.home_img_gmsb);
                break;
            case -2:
                result = -2;
                nrText.setText("购买失败");
                ContentText.setText("成为会员失败了，请重新尝试哦~");
                img.setImageResource(R.drawable.home_img_gmsb);
                break;
        }
    }

    //点击左上角按钮,返回前一个页面
    @OnClick(R.id.left_button)
    public void LButtonClick() {
        finish();
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    @OnClick(R.id.okText)
    public void okTextClick() {

        finish();
    }
}
