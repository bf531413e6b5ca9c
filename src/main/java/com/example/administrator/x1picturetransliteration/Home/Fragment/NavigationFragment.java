/*
 * Drives the home screen's recognition entry points: a carousel loaded through CarouselPresenter,
 * plus eight buttons that each start an image source. Six buttons, two of them after an example
 * dialog is confirmed, go through PermissionHelper. It checks storage and camera permissions and
 * then calls startPhotoPick to launch the photo picker on the host activity. The other two ask
 * AppActivity for the camera and pass the captured paths through the presenter. Those two camera
 * paths query the channel with getChannel before showing results, and send non-VIP users on a
 * restricted channel to the purchase screen instead.
 */
package com.example.administrator.x1picturetransliteration.Home.Fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import com.squareup.picasso.Picasso;
import com.example.administrator.x1picturetransliteration.Base.BaseFragment;
import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import com.example.administrator.x1picturetransliteration.Bean.AppChannelBean;
import com.example.administrator.x1picturetransliteration.Constants;
import com.example.administrator.x1picturetransliteration.Home.Activity.AgreementActivity;
import com.example.administrator.x1picturetransliteration.Home.Activity.AppActivity;
import com.example.administrator.x1picturetransliteration.Home.Activity.BuyingMembersActivity;
import com.example.administrator.x1picturetransliteration.Home.Activity.RecognitionResultsActivity;
import com.example.administrator.x1picturetransliteration.Home.Activity.TranslateActivity;
import com.example.administrator.x1picturetransliteration.Home.mvp.presenter.CarouselPresenter;
import com.example.administrator.x1picturetransliteration.Home.dialog.ExamplesDialog;
import com.example.administrator.x1picturetransliteration.R;
import com.example.administrator.x1picturetransliteration.utils.transform.ScaleToViewSize;
import com.example.administrator.x1picturetransliteration.social.CustomToast;
import com.example.administrator.x1picturetransliteration.social.ImageFileHelper;
import com.muzhi.camerasdk.model.CameraSdkParameter;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Permission checks for startPhotoPick run through PermissionHelper, and
 * onRequestPermissionsResult below hands the outcome back to it.
 */
@RuntimePermissions
public class NavigationFragment extends BaseFragment {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.banner)
    Banner banner;

    /**
     * Created in initView, so click handlers and the banner loader assume the views are already
     * initialised.
     */
    private CarouselPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_navigation;
    }

    @Override
    public void initView(View view) {
        // Created first because the carousel request below and every click handler call into it.
        presenter = new CarouselPresenter(getContext(), mCompositeSubscriptions);
        TitleText.setText("表格文档识别");
        // The loader must be set before setImages and start so that each carousel item is rendered
        // by BannerImageLoader.
        banner.setImageLoader(new BannerImageLoader());
        presenter.getCarousel(new BasePresenter.DataCallback() {
            @Override
            public void getData(Object data) {
                // The presenter callback is untyped; the carousel data is expected to be a list of
                // maps, each read by BannerImageLoader for its "img" and "url" keys, and any other
                // payload type fails here with a ClassCastException.
                List<Map<String, String>> list = (List<Map<String, String>>) data;
                banner.setImages(list);
                banner.start();
            }
        });
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.scsbView)
    public void scsbViewClick() {
        // Opens the picker for one image with the default request code 200 and a null type extra.
        PermissionHelper.checkAndOpenCamera(this, 1, false, null);
    }

    @OnClick(R.id.pzsbView)
    public void pzsbViewClick() {
        ((AppActivity) getContext()).showCameraActionWithPermissionCheck(new AppActivity.CameraParamCallback() {
            @Override
            public void onCameraParam(final CameraSdkParameter param) {
                presenter.getChannel(new BasePresenter.DataCallback() {
                    @Override
                    public void getData(Object data) {
                        AppChannelBean appChannelBean = (AppChannelBean) data;
                        // Non-VIP users on a restricted channel are sent to the purchase screen
                        if ("0".equals(Constants.getConstants().getmUserDataBean().getVipType()) && appChannelBean.getStatus() != 0) {
                            // The photos were already captured, so each one is deleted before
                            // redirecting, and a blocked user leaves no captured files behind.
                            List<String> file_list = param.getImage_list();
                            for (String path : file_list) {
                                File file = new File(path);
                                ImageFileHelper.deleteImageFile(getContext(), file);
                            }
                            new CustomToast(getContext()).createCustomToast(false, "请先购买VIP").show();
                            getContext().startActivity(new Intent(getContext(), BuyingMembersActivity.class));
                        } else {
                            // The path list is passed as a JSON array string; for example, two
                            // photos become ["/a.jpg","/b.jpg"].
                            RecognitionResultsActivity.startRecognitionResultsActivity(getContext(), com.alibaba.fastjson.JSON.toJSONString(param.getImage_list()));

                        }
                    }
                });
            }
        });
    }

    @OnClick(R.id.tpView)
    public void tpViewClick() {
        // Up to nine images may be picked here, against one for every other picker button.
        PermissionHelper.checkAndOpenCamera(this, 9, false, null);
    }

    @OnClick(R.id.bgsbView)
    public void bgsbViewClick() {
        // The picker opens only after the user confirms the example dialog, and the request is
        // tagged with the table-recognition type string.
        new ExamplesDialog(getContext(), "EXCECL示例", "表格识别采用业界领先的人工智能OCR技术  可以识别文档上所有表格里面的信息内容，识别率超过99.7%\n请注意图片清晰无破损 大小不超过4M，最长边不超过4096像素！", new ExamplesDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                PermissionHelper.checkAndOpenCamera(NavigationFragment.this, 1, false, "表格识别");
            }
        }).show();
    }

    @OnClick(R.id.sxsbView)
    public void sxsbViewClick() {
        PermissionHelper.checkAndOpenCamera(this, 1, false, "手写识别");
    }

    @OnClick(R.id.tpfyView)
    public void tpfyViewClick() {
        // useAltRequestCode is true, so the picker reports under request code 2048, which lets the
        // host activity route this result apart from the 200 used by the other picker buttons.
        PermissionHelper.checkAndOpenCamera(this, 1, true, null);
    }

    @OnClick(R.id.pzfyView)
    public void pzfyViewClick() {
        ((AppActivity) getContext()).showCameraActionWithPermissionCheck(new AppActivity.CameraParamCallback() {
            @Override
            public void onCameraParam(final CameraSdkParameter param) {

                // Unlike pzsbViewClick, the images are sent for recognition before the VIP check,
                // so the request is made even for users who are then redirected.
                presenter.recognizeDocument(param.getImage_list(), new BasePresenter.DataCallback() {
                    @Override
                    public void getData(Object data) {
                        String imgs = new String();
                        String result = new String();
                        // The recognition payload is a map; "imgs" is used below as a single file
                        // path and "result" as the text handed to TranslateActivity.
                        Map<String, String> translate = (Map<String, String>) data;
                        imgs = translate.get("imgs");
                        result = translate.get("result");
                        // Copied into final locals so that the nested anonymous callback can
                        // capture them.
                        final String finalResult = result;
                        final String finalImgs = imgs;
                        presenter.getChannel(new BasePresenter.DataCallback() {
                            @Override
                            public void getData(Object data) {
                                AppChannelBean appChannelBean = (AppChannelBean) data;
                                if ("0".equals(Constants.getConstants().getmUserDataBean().getVipType()) && appChannelBean.getStatus() != 0) {
                                    // Only the single path held in "imgs" is deleted here, not
                                    // each file in param's image list.
                                    File file = new File(finalImgs);
                                    ImageFileHelper.deleteImageFile(getContext(), file);
                                    new CustomToast(getContext()).createCustomToast(false, "请先购买VIP").show();
                                    getContext().startActivity(new Intent(getContext(), BuyingMembersActivity.class));
                                } else {
                                    TranslateActivity.startTranslateActivity(getContext(), finalImgs, finalResult);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Bound to the document-structure example button.
     */
    @OnClick(R.id.xhdqjsggView)
    public void xhdqjsggViewClick() {
        new ExamplesDialog(getContext(), "WORD示例", "通过文档结构化识别与还原功能，将文档版面格式抽离并按顺序输出。\n请注意图片清晰无破损 大小不超过4M，最长边不超过4096像素！", new ExamplesDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                PermissionHelper.checkAndOpenCamera(NavigationFragment.this, 1, false, "文档结构化识别");
            }
        }).show();
    }

    /**
     * Builds a picker parameter with the camera shown, filtering on and at most maxImages
     * selectable, then launches the picker activity by class name with that parameter in a bundle.
     * It must run only once storage and camera permissions are held, which PermissionHelper checks
     * before calling it.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void startPhotoPick(int maxImages, boolean useAltRequestCode, String type) {
        CameraSdkParameter cameraSdkParameter = new CameraSdkParameter();
        cameraSdkParameter.setShow_camera(true);
        cameraSdkParameter.setFilter_image(true);
        cameraSdkParameter.setMax_image(maxImages);
        Intent intent = new Intent();
        intent.setClassName(getContext(), "com.muzhi.camerasdk.PhotoPickActivity");
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_camerasdk_parameter", cameraSdkParameter);
        intent.putExtras(bundle);
        // type may be null, since several buttons pass null, and it is forwarded unchanged.
        intent.putExtra("type", type);
        // The picker is started on the host Activity, so its result arrives in that activity's
        // onActivityResult, not in this fragment's, keyed by 200 or 2048.
        if (!useAltRequestCode) {
            ((Activity) getContext()).startActivityForResult(intent, 200);
        } else {
            ((Activity) getContext()).startActivityForResult(intent, 2048);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionHelper acts only on its own request code and ignores every other code passed
        // in.
        PermissionHelper.onPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Renders each carousel entry and makes it clickable; the items are the maps delivered by the
     * carousel request in initView.
     */
    private class BannerImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object item, ImageView imageView) {
            final Map<String, String> advertising = (Map<String, String>) item;
            // The same drawable serves as placeholder and error image, so a failed or missing
            // "img" URL still shows the default advertisement.
            Picasso.with(getContext())
                    .load(advertising.get("img"))
                    .placeholder(R.drawable.home_advertisement)
                    .error(R.drawable.home_advertisement)
                    .transform(new ScaleToViewSize(imageView))
                    .into(imageView);
            // setOnClickListener replaces any earlier listener, so a reused ImageView always opens
            // the url of the item it currently shows.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AgreementActivity.startAgreementActivity(getContext(), "首页", advertising.get("url"));
                    // Each click is also counted through addStatistic with the fixed code "2".
                    presenter.addStatistic("2");
                }
            });
        }
    }
}
