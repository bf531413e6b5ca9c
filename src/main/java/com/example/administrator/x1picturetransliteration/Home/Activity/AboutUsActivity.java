/*
 * Shows the about-us screen. It sets the title bar, makes the left button close the screen and
 * asks AboutRequest to load the data. On success, the callback fills five text views from the
 * AppDataBean held in Constants, not from the object it receives; on failure the views keep their
 * layout contents.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.x1picturetransliteration.Base.BaseActivity;
import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import com.example.administrator.x1picturetransliteration.Bean.AppDataBean;
import com.example.administrator.x1picturetransliteration.Constants;
import com.example.administrator.x1picturetransliteration.Home.presenter.account.AboutRequest;
import com.example.administrator.x1picturetransliteration.R;

/**
 * 关于我们: the about-us data, loaded into Constants.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.home_activity_about_us;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super has to run first: it sets the layout and creates mCompositeSubscriptions. The
        // request below is tied to that composite, so it is cancelled when the screen is
        // destroyed.
        super.onCreate(savedInstanceState);

        ((TextView) findViewById(R.id.TitleText)).setText("关于我们");
        ((ImageView) findViewById(R.id.LButton)).setImageResource(R.mipmap.home_backw);
        findViewById(R.id.left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Loaded again here: the splash's copy is missing when its request failed.
        new AboutRequest(this, mCompositeSubscriptions).loadAboutUs(new BasePresenter.DataCallback() {
            @Override
            public void getData(Object object) {
                // The bean is read at callback time, so the views show whatever Constants holds
                // once the request has finished.
                AppDataBean bean = Constants.getConstants().getmAppDataBean();
                ((TextView) findViewById(R.id.nameText)).setText(bean.getAppName());
                ((TextView) findViewById(R.id.contentText)).setText(bean.getContent());
                ((TextView) findViewById(R.id.phoneText)).setText("客服电话：" + bean.getPhone());
                ((TextView) findViewById(R.id.emailText)).setText("客服邮箱：" + bean.getEmail());
                ((TextView) findViewById(R.id.gsText)).setText(bean.getCompanyName());
            }
        });
    }
}
