/*
 * Splash screen that decides where the app goes after launch. onStart loads the "about" data,
 * shows the company name and starts a thread that waits three seconds and then requests storage
 * permission through MainPermissionHelper. BootPageDao, marked as needing both storage
 * permissions, reads stored Page rows. An empty result means the guide has not been shown, so a
 * marker page is saved and GuideActivity opens. Otherwise an ad is requested and the ad or sign-in
 * screen opens. The launch channel name is also stored into Constants when the activity is
 * created.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import permissions.dispatcher.RuntimePermissions;

import com.example.administrator.x1picturetransliteration.Base.BaseActivity;
import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import com.example.administrator.x1picturetransliteration.Constants;
import com.example.administrator.x1picturetransliteration.Dao.entity.Page;
import com.example.administrator.x1picturetransliteration.Dao.repository.PageRepository;
import com.example.administrator.x1picturetransliteration.Home.presenter.account.AboutRequest;
import com.example.administrator.x1picturetransliteration.Home.presenter.account.AdRequest;
import com.example.administrator.x1picturetransliteration.R;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

@RuntimePermissions
public class MainActivity extends BaseActivity {

    @BindView(R.id.gsText)
    TextView gsText;

    /**
     * The thread is created in onCreate and started at most once, from the about-data callback in
     * onStart.
     */
    Thread splashThread;

    private AboutRequest dataPresenter;
    private AdRequest adPresenter;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_main;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The wait runs off the main thread; the permission request is then posted back with
        // runOnUiThread because it touches the activity.
        splashThread = new Thread(new Runnable() {
            @Override
            public void run() {//三秒后 跳转新的界面
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    // An interrupted wait only prints the trace; the permission request still
                    // follows immediately.
                    e.printStackTrace();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MainPermissionHelper.requestStoragePermission(MainActivity.this);
                    }
                });
            }
        });

        // The channel name is read from the manifest meta-data once per creation and stored
        // globally.
        Constants.getConstants().setChannelCode(getChannelName(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both presenters are recreated on every onStart and share the activity's subscription
        // container.
        dataPresenter = new AboutRequest(this, mCompositeSubscriptions);
        adPresenter = new AdRequest(this, mCompositeSubscriptions);
        dataPresenter.loadAboutUs(new BasePresenter.DataCallback() {
            @Override
            public void getData(Object obj) {
                // The callback ignores obj and reads the shared app data instead; a null company
                // name leaves the layout's default text in place.
                String companyName = Constants.getConstants().getmAppDataBean().getCompanyName();
                if (companyName != null) {
                    gsText.setText(companyName);
                }
                // Thread.start throws IllegalThreadStateException on a second call, so a later
                // onStart (the user came back during the wait) leaves the running thread alone.
                if (splashThread.getState() == Thread.State.NEW) splashThread.start();
            }
        });
    }

    @permissions.dispatcher.NeedsPermission(
            {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}
    )
    public void BootPageDao() {
        mCompositeSubscriptions.add(
                new PageRepository().loadAll().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<Page>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<Page> pages) {
                        handleBootPages(pages);
                    }

                    public void handleBootPages(List<Page> pages) {
                        // Any non-zero count counts as "guide already seen", because openGuide
                        // stores one marker page before first showing the guide.
                        if (pages.size() != 0) {
                            adPresenter.loadAd(new BasePresenter.DataCallback() {
                                @Override
                                public void getData(Object obj) {
                                    if (obj == null) {
                                        startActivity(new Intent(MainActivity.this, SignInActivity.class));
                                    } else {
                                        AdvertisementActivity.StartAdvertisementActivity(MainActivity.this);
                                    }
                                    finish();
                                }
                            });
                        } else {
                            openGuide();
                        }
                    }
                })
        );
    }

    /**
     * Saves a single page named "ok" as the first-launch marker. GuideActivity opens only in the
     * save callback, so the marker is stored before this activity finishes.
     */
    private void openGuide() {
        Page page = new Page();
        page.setName("ok");
        new PageRepository().save(page, new PageRepository.PageCallback() {
            @Override
            public void onComplete() {
                startActivity(new Intent(MainActivity.this, GuideActivity.class));
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to MainPermissionHelper together with the request code.
        MainPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }


    /**
     * Returns null for a null activity, and an empty string when the package lookup fails or there
     * is no meta-data. Otherwise it returns the UMENG_CHANNEL value, which Bundle.getString
     * returns as null when the key is absent.
     */
    public static String getChannelName(Activity ctx) {
        if (ctx == null) {
            return null;
        }
        String channelName = "";
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                // 渠道号取自 application 的 meta-data
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);

                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        channelName = applicationInfo.metaData.getString("UMENG_CHANNEL");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelName;
    }

}
