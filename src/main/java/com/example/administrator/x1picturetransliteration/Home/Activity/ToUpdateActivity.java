/*
 * Shows the update check screen. It reads the installed app's version name and code, sends them to
 * VersionPresenter.checkVersion, and lists the CheckBean entries that come back. The adapter is
 * built over the same list the callback fills, so the ListView refreshes when checkBeans is
 * appended to and notifyDataSetChanged is called.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import com.example.administrator.x1picturetransliteration.Base.BaseActivity;
import com.example.administrator.x1picturetransliteration.Bean.CheckBean;
import com.example.administrator.x1picturetransliteration.Home.adapter.UpdateAdapter;
import com.example.administrator.x1picturetransliteration.Home.presenter.account.VersionPresenter;
import com.example.administrator.x1picturetransliteration.R;

import java.util.ArrayList;
import java.util.List;

public class ToUpdateActivity extends BaseActivity {

    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.listview)
    ListView listview;
    private VersionPresenter updatePresenter;
    private List<CheckBean> checkBeans;
    private UpdateAdapter updateAdapter;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_to_update;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TitleText.setText("检查更新");
        LButton.setImageResource(R.mipmap.home_backw);

        updatePresenter = new VersionPresenter(this, mCompositeSubscriptions);

        // Starts empty, so the list shows nothing until the version check answers.
        checkBeans = new ArrayList<>();
        updateAdapter = new UpdateAdapter(this, checkBeans);
        listview.setAdapter(updateAdapter);

        updatePresenter.checkVersion(getLocalVersionInfo(), new BasePresenter.DataCallback() {
            @Override
            public void getData(Object data) {
                // The callback data must be a List. Its elements are appended, so a second
                // callback would add to the earlier rows rather than replace them.
                checkBeans.addAll((List) data);
                updateAdapter.notifyDataSetChanged();
            }
        });


    }

    /**
     * Bound to the left_button id, not to the LButton image field; a click closes the screen.
     */
    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    //获取本地软件信息
    private CheckBean getLocalVersionInfo() {
        // Looks up this app's own package with flags 0, taking versionName as the app version and
        // versionCode as the inner version.
        PackageManager packageManager = getPackageManager();
        CheckBean bean = new CheckBean();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(),
                    0);

            bean.setAppVersion(packageInfo.versionName);
            bean.setInnerVersion(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, the bean is still returned with neither version set.
            e.printStackTrace();
        }
        return bean;
    }

}
