/*
 * Hosts the app's three bottom tabs in a ViewPager and runs the photo flow. showCameraAction gives
 * the camera app a temp file, the captured photo goes to the filter screen, and the filter's
 * result goes to the callback stored by that call. Results with request codes 200 or 2048 wait two
 * seconds behind a loading dialog, then pass their image list to startRecognition or
 * startTranslation. Both ask CarouselPresenter for the channel and either open the result screen
 * or send a non-VIP user to BuyingMembersActivity. Messages posted for this class on
 * ActivityNavigator switch tabs or hand data to DocumentRequest.saveTemp, from onCreate until
 * onDestroy unsubscribes.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import com.alibaba.fastjson.JSON;
import com.example.administrator.x1picturetransliteration.ActivityNavigator;
import com.example.administrator.x1picturetransliteration.Base.BaseActivity;
import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import com.example.administrator.x1picturetransliteration.Bean.AppChannelBean;
import com.example.administrator.x1picturetransliteration.Constants;
import com.example.administrator.x1picturetransliteration.Home.Fragment.FileFragment;
import com.example.administrator.x1picturetransliteration.Home.Fragment.MeFragment;
import com.example.administrator.x1picturetransliteration.Home.Fragment.NavigationFragment;
import com.example.administrator.x1picturetransliteration.Home.presenter.account.DocumentRequest;
import com.example.administrator.x1picturetransliteration.Home.mvp.presenter.CarouselPresenter;
import com.example.administrator.x1picturetransliteration.R;
import com.example.administrator.x1picturetransliteration.social.CustomToast;
import com.example.administrator.x1picturetransliteration.social.ImageFileHelper;
import com.example.administrator.x1picturetransliteration.social.LoadingDialog;
import com.muzhi.camerasdk.FilterImageActivity;
import com.muzhi.camerasdk.model.CameraSdkParameter;

import rx.Observer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RuntimePermissions
public class AppActivity extends BaseActivity {
    @BindView(R.id.MeViewPage)             ViewPager MeViewPage;
    /**
     * Icons in tab order Distinguish, File, Me, so index 0 to 2 here and in texts is the same tab
     * that selectTab and the pager use.
     */
    @BindViews({R.id.DistinguishImg,R.id.FileImg,R.id.MeImg})  ImageView[] imgs;
    @BindViews({R.id.DistinguishText,R.id.FileText,R.id.MeText})    TextView[] texts;
    private DocumentRequest recognitionPresenter;
    private CarouselPresenter channelPresenter;

    /**
     * Paths sent to the filter screen; it is cleared before each new capture is added, so it holds
     * only the latest photo.
     */
    private ArrayList<String> imagePaths            =new ArrayList<>();
    /**
     * Set by each showCameraAction call and read when the filter screen returns; it is not saved
     * across a rebuild.
     */
    private CameraParamCallback cameraCallback;
    /**
     * Temp file the camera app writes into; created in showCameraAction, saved under the key
     * "photoFile" and read again when the camera returns.
     */
    private File                photoFile;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_app;
    }

    /**
     * Tab pages by index; HomePagerAdapter serves pages straight from this list, so the restore
     * loop must run before the adapter is set.
     */
    private List<Fragment> fragments                = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.add(new NavigationFragment());
        fragments.add(new FileFragment());
        fragments.add(new MeFragment());
        // After a rebuild the FragmentManager brings back the old tabs under the pager's tags, and
        // the pager shows those, so the list takes them in place of the new ones.
        for (int i = 0; i < fragments.size(); i++) {
            // For tab 1 the tag is "android:switcher:" plus the pager id plus ":1", the form
            // FragmentPagerAdapter uses to tag its pages.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.MeViewPage + ":" + i);
            if (restored != null) fragments.set(i, restored);
        }
        // A limit of 3 is more than the two other pages, so all three fragments stay created while
        // switching tabs.
        MeViewPage.setOffscreenPageLimit(3);
        MeViewPage.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));

        // The camera's output file is kept across a rebuild while the camera app is open.
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
            photoFile = new File(savedInstanceState.getString("photoFile"));
        }
        recognitionPresenter=new DocumentRequest(this,mCompositeSubscriptions);
        channelPresenter=new CarouselPresenter(this,mCompositeSubscriptions);

        // Messages posted for AppActivity arrive here; onError and onCompleted do nothing.
        ActivityNavigator.getInstance().

                subscribe(AppActivity.class, new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {

                    }
                    @Override
                    public void onNext(Object o) {
                        // Any exception from parsing, the cast or saveTemp is caught and dropped,
                        // so a bad message changes nothing.
                        try {
                            // The exact string "work" moves to the File tab, index 1.
                            if ("work".equals(""+o)) {
                                selectTab(1);
                            } else{
                                // Any other payload must be a JSON object; each value becomes a
                                // string, e.g. {"a":1,"b":true} becomes {"a":"1","b":"true"}
                                // before saveTemp.
                                Map<String, Object> parsed = (Map) JSON.parse(""+o);
                                Map<String, String> values = new HashMap<>();
                        for (String key : parsed.keySet())
                            values.put(key, "" + parsed.get(key));
                        recognitionPresenter.saveTemp(values);
                             }
                        } catch (Exception e) {                        }
                    }
                });

    }

    /**
     * Writes photoFile under the key that onCreate reads back; nothing is written before a photo
     * has been started.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getPath());
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so later messages no longer reach the observer, which
        // holds this activity and its presenters.
        ActivityNavigator.getInstance().unsubscribe(AppActivity.class);
        super.onDestroy();
    }


    @OnClick({R.id.DistinguishView,R.id.FileView,R.id.MeView})
    public void StyleClick(View v){//底部标签的点击事件
        // Each bottom view maps to the tab with the same index as its icon and label.
        switch (v.getId()){
            case R.id.DistinguishView:
                selectTab(0);
                break;
            case R.id.FileView:
                selectTab(1);
                break;
            case R.id.MeView:
                selectTab(2);
                break;
        }
    }

    /**
     * Resets all three icons and labels to the unselected look, then gives tab i its selected icon
     * and colour. i must be 0, 1 or 2: any other value skips the switch and then fails at
     * texts[i].
     */
    private void selectTab(int i){
        imgs[0].setImageResource(R.mipmap.home_shibie);
        imgs[1].setImageResource(R.mipmap.home_wendang);
        imgs[2].setImageResource(R.mipmap.home_wode);
        texts[0].setTextColor(getResources().getColor(R.color.HomeActivityAppText2));
        texts[1].setTextColor(getResources().getColor(R.color.HomeActivityAppText2));
        texts[2].setTextColor(getResources().getColor(R.color.HomeActivityAppText2));
        switch (i){
            case 0:
                imgs[i].setImageResource(R.mipmap.home_shibie2);
                break;
            case 1:
                imgs[i].setImageResource(R.mipmap.home_wendang2);
                break;
            case 2:
                imgs[i].setImageResource(R.mipmap.home_wode2);
                break;
        }
        texts[i].setTextColor(getResources().getColor(R.color.HomeActivityAppText1));
        // Called directly before moving the pager, so the chosen fragment gets
        // onHiddenChanged(false) on tab clicks and "work" messages; swiping pages does not go
        // through this method.
        fragments.get(i).onHiddenChanged(false);
        MeViewPage.setCurrentItem(i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Codes 200 and 2048 start a new thread so sleep() can hold the loading dialog for two
        // seconds without blocking the UI thread, then the next screen is opened back on the UI
        // thread. Only a non-null data is required; resultCode is not checked.
        if(requestCode==200&&data!=null) {//识别完返回
            new Thread(new Runnable() {
                @Override
                public void run() {
                    sleep();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startRecognition(data);//跳转识别结果界面
                        }
                    });
                }
            }).start();
        }
        if (requestCode == 2048&&data!=null) {//翻译界面返回
            new Thread(new Runnable() {
                @Override
                public void run() {
                    sleep();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startTranslation(data);//打开翻译界面
                        }
                    });
                }
            }).start();
        }

        if (requestCode == 4096&&data!=null) {
            // The filter screen returns the parameter under the same key that openFilterImage
            // used. It goes to the callback stored by the last showCameraAction call; a screen
            // rebuilt since then has no callback, and the photo goes no further.
            CameraSdkParameter cameraParam = (CameraSdkParameter) data.getExtras().
                    getSerializable("extra_camerasdk_parameter");
            if (cameraCallback != null) cameraCallback.onCameraParam(cameraParam);
        }

        // The photo is read from photoFile, the file given to the camera as EXTRA_OUTPUT, so only
        // RESULT_OK is checked and data is not used.
        if (requestCode == REQUEST_CODE_CAMERA&&resultCode==RESULT_OK) {
            imagePaths.clear();
            imagePaths.add(photoFile.getPath());//得到图片的路径
            openFilterImage();//跳转图片处理界面
        }
    }


    //------------------------------------Camera----------------------------------------//
    private static final int REQUEST_CODE_CAMERA = 100;




    /**
     * Needs storage and camera permissions before it runs; callers enter through
     * showCameraActionWithPermissionCheck.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void showCameraAction(CameraParamCallback callback) {
        // Stored even when no camera app resolves, in which case it is never called.
        this.cameraCallback=callback;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            photoFile = com.muzhi.camerasdk.utils.FileUtils.createTmpFile(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, com.muzhi.camerasdk.utils.AppUtils.getAppPackageName(this) + ".fileprovider", photoFile));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
               else
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));

                   // Request code 100 brings the result back to the REQUEST_CODE_CAMERA branch of
                   // onActivityResult.
                   startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } else {
            // No app handles image capture: an error toast is shown and no temp file is created.
            new CustomToast(this).createCustomToast(false, "没有系统相机").show();
        }
    }

    /**
     * Hands the permission request and the callback to CameraPermissionHelper, which
     * onRequestPermissionsResult also feeds.
     */
    public void showCameraActionWithPermissionCheck(CameraParamCallback callback) {
        CameraPermissionHelper.requestCameraPermission(this, callback);
    }

    /**
     * Wraps the current imagePaths in a CameraSdkParameter under "extra_camerasdk_parameter" and
     * opens FilterImageActivity with request code 4096, whose result goes to cameraCallback.
     */
    private void openFilterImage() {
        CameraSdkParameter cameraParam = new CameraSdkParameter();
        cameraParam.setImage_list(imagePaths);

        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_camerasdk_parameter", cameraParam);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        intent.setClass(this, FilterImageActivity.class);
        startActivityForResult(intent, 4096);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each permission result is passed on to CameraPermissionHelper together with this
        // activity.
        CameraPermissionHelper.handlePermissionResult(this,requestCode,grantResults);
    }



    /**
     * Receives the filtered photo's parameters when FilterImageActivity returns to a
     * showCameraAction request.
     */
    public interface CameraParamCallback {
        void onCameraParam(CameraSdkParameter param);
}
    ///-------------------------------------------------------------------------------------

    public void startRecognition(final Intent data) {
        // data must carry the parameter under "extra_camerasdk_parameter"; without it this line
        // throws.
        CameraSdkParameter cameraParam = (CameraSdkParameter) data.getExtras().
                getSerializable("extra_camerasdk_parameter");
        // The paths are copied into a final list so the later callback can send them on as JSON.
        final List<String> imageList=new ArrayList<>();
        imageList.addAll(cameraParam.getImage_list());

        channelPresenter.getChannel(new BasePresenter.DataCallback() {
            @Override
            public void getData(Object object) {
                AppChannelBean appChannelBean=(AppChannelBean)object;
                // VIP gate: vipType "0" with a non-zero channel status shows a toast and opens
                // BuyingMembersActivity, e.g. vipType "0" with status 1. vipType "1", or status 0,
                // opens RecognitionResultsActivity with the paths as a JSON array and the intent's
                // "type" extra.
                if("0".equals(Constants.getConstants().getmUserDataBean().getVipType())&&appChannelBean.getStatus()!=0){
                    new CustomToast(AppActivity.this).createCustomToast(false,"请先购买VIP").show();
                    startActivity(new Intent(AppActivity.this,BuyingMembersActivity.class));
                }else {
                    RecognitionResultsActivity.startRecognitionResultsActivity(AppActivity.this, JSON.toJSONString(imageList), data.getStringExtra("type"));
                }
            }
        });

    }

    /**
     * 跳转翻译界面
      * @param data
     */
    public void startTranslation(final Intent data) {
        CameraSdkParameter cameraParam = (CameraSdkParameter) data.getExtras().
                getSerializable("extra_camerasdk_parameter");
        // Recognition runs first; its callback map gives an image path under "imgs" and a value
        // under "result", both forwarded to TranslateActivity.
        recognitionPresenter.recognizeDocument(cameraParam.getImage_list(),new BasePresenter.DataCallback() {
            @Override
            public void getData(Object object) {
                Map<String ,String > item=(Map)object;
                final String imgPath=item.get("imgs");
                final String result=item.get("result");

                // Same VIP gate as startRecognition; when it blocks, the image at imgPath is
                // deleted through ImageFileHelper before the buy screen opens.
                channelPresenter.getChannel(new BasePresenter.DataCallback() {
                    @Override
                    public void getData(Object object) {
                        AppChannelBean appChannelBean=(AppChannelBean)object;
                        if("0".equals(Constants.getConstants().getmUserDataBean().getVipType())&&appChannelBean.getStatus()!=0){
                            File imgFile=new File(imgPath);
                            ImageFileHelper.deleteImageFile(AppActivity.this,imgFile);
                            new CustomToast(AppActivity.this).createCustomToast(false,"请先购买VIP").show();
                            startActivity(new Intent(AppActivity.this,BuyingMembersActivity.class));
                        }else {
                            TranslateActivity.startTranslateActivity(AppActivity.this, imgPath, result);
                        }
                    }
                });


            }
        });
    }




    /**
     * Loading页面
     */
    public void sleep(){
        // Runs on a worker thread: the dialog is shown and later dismissed through runOnUiThread,
        // with a two-second sleep between. An interrupt cuts the wait short, but the dismiss still
        // runs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.getInstance(AppActivity.this).show();
            }
        });
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.getInstance(AppActivity.this).dismiss();
            }
        });
    }



      /**
       * Pages come from the fragments list, so the count is 3 and page i is fragments.get(i),
       * including any fragments restored in onCreate.
       */
      private class HomePagerAdapter extends FragmentPagerAdapter {
        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }




}
