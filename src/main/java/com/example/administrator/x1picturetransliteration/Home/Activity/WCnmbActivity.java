/*
 * Shows two agreement links. Each click asks LoginPresenter.getProtocol for a document by its key,
 * "1" or "2", and when the callback arrives, opens AgreementActivity with a fixed title and the
 * result turned into a String.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x1picturetransliteration.Base.BaseActivity;
import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import com.example.administrator.x1picturetransliteration.Home.presenter.account.LoginPresenter;
import com.example.administrator.x1picturetransliteration.R;

public class WCnmbActivity extends BaseActivity {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    /**
     * Created in onCreate and used by both link handlers, so clicks depend on onCreate having run.
     */
    private LoginPresenter agreementPresenter;

    @Override
    public int intiLayout() {
        return R.layout.home_cnmb;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("协议说明");
        LButton.setImageResource(R.mipmap.home_backw);
        agreementPresenter = new LoginPresenter(this, mCompositeSubscriptions);
    }

    @OnClick({R.id.xysmText})
    public void xysmTextClick() {
        agreementPresenter.getProtocol("1", new BasePresenter.DataCallback() {
            @Override
            public void getData(Object o) {
                // o + "" passes the callback result as text; a null result becomes "null".
                AgreementActivity.startAgreementActivity(WCnmbActivity.this, "用户协议", o + "");
            }
        });
    }

    @OnClick({R.id.yszcText})
    public void yszcTextClick() {
        agreementPresenter.getProtocol("2", new BasePresenter.DataCallback() {
            @Override
            public void getData(Object o) {
                AgreementActivity.startAgreementActivity(WCnmbActivity.this, "隐私政策", o + "");
            }
        });
    }

    /**
     * This handler closes the screen.
     */
    @OnClick({R.id.left_button})
    public void left_buttonClick() {
        finish();
    }
}
