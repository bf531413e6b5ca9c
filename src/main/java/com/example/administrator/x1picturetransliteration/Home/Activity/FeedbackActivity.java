/*
 * Lets the user write feedback text, attach uploaded images and send both through FeedbackRequest.
 * Picking images runs from ChoiceViewClick through FeedbackPermissionHelper to getImg, which opens
 * the photo picker with request code 200. onActivityResult passes the picked images to
 * presenter.uploadFiles and fills imgList from the JSON array the callback returns. imgList is the
 * one list shared by the adapter, the checks in SubmissionTextClick and submitFeedback, so each
 * change to it is followed by notifyDataSetChanged. The presenter and list are created in onCreate
 * and must exist before any click or result arrives.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import com.alibaba.fastjson.JSON;
import com.example.administrator.x1picturetransliteration.Base.BaseActivity;
import com.example.administrator.x1picturetransliteration.Base.BasePresenter.DataCallback;
import com.example.administrator.x1picturetransliteration.Home.adapter.FeedbackImageAdapter;
import com.example.administrator.x1picturetransliteration.Home.presenter.account.FeedbackRequest;
import com.example.administrator.x1picturetransliteration.R;
import com.example.administrator.x1picturetransliteration.social.CustomToast;
import com.muzhi.camerasdk.model.CameraSdkParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The hand-written FeedbackPermissionHelper stands in for the dispatcher PermissionsDispatcher
 * would generate from this annotation; it is used below for getImg and for permission results.
 */
@RuntimePermissions
/*
 *@desc 意见反馈
 */
public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.contentEdit)
    EditText contentEdit;

    private FeedbackImageAdapter adapter;
    private FeedbackRequest presenter;
    /**
     * Holds the strings parsed from the upload response, not the picked file paths; the adapter
     * holds this same instance, so it is cleared and refilled in place rather than reassigned.
     */
    private List<String> imgList;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_feedback;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The view fields are used right after this call, so they must already be bound when it
        // returns.
        super.onCreate(savedInstanceState);
        TitleText.setText("意见反馈");
        LButton.setImageResource(R.mipmap.home_backw);

        presenter = new FeedbackRequest(this, mCompositeSubscriptions);

        imgList = new ArrayList<>();
        adapter = new FeedbackImageAdapter(this, imgList);
        listview.setAdapter(adapter);
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    @OnClick(R.id.ChoiceView)
    public void ChoiceViewClick() {
        // The call goes through FeedbackPermissionHelper, so storage permissions are checked
        // before getImg runs. The value 6 is passed to the picker as its maximum image count.
        FeedbackPermissionHelper.requestImagePermission(this, 6);
    }

    @OnClick(R.id.SubmissionText)
    public void SubmissionTextClick() {
        // Prepending "" turns the Editable into a String; the checks run in order empty, over 500
        // characters, no images, so text of 501 characters shows the second toast even with no
        // images chosen. Whitespace-only text passes the first check.
        if ("".equals("" + contentEdit.getText())) {
            new CustomToast(FeedbackActivity.this).createCustomToast(false, "请输入您的反馈意见").show();
        } else if (("" + contentEdit.getText()).length() > 500) {
            new CustomToast(FeedbackActivity.this).createCustomToast(false, "文字内容不能大于500").show();
        } else if (imgList.size() <= 0) {
            new CustomToast(FeedbackActivity.this).createCustomToast(false, "请选择上传图片").show();
        } else {
            submitFeedback();
        }
    }

    @OnClick(R.id.FeedbackRecordText)
    public void FeedbackRecordTextClick() {
        startActivity(new Intent(this, FeedbackRecordActivity.class));
    }

    @NeedsPermission(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void getImg(int maxImages) {
        // The picker reads its settings from the "extra_camerasdk_parameter" extra: camera entry
        // off, filtering on, and at most maxImages selections.
        CameraSdkParameter options = new CameraSdkParameter();
        options.setShow_camera(false);
        options.setFilter_image(true);
        options.setMax_image(maxImages);
        Intent intent = new Intent();
        // The picker is named by a class-name string, so a renamed picker class surfaces only when
        // this intent is started.
        intent.setClassName(FeedbackActivity.this, "com.muzhi.camerasdk.PhotoPickActivity");
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_camerasdk_parameter", options);
        intent.putExtras(bundle);
        // Request code 200 must match the check in onActivityResult, or the picked images are
        // never uploaded.
        startActivityForResult(intent, 200);
    }

    private void submitFeedback() {
        // Starting from null keeps the first entry free of a leading comma: ["a","b","c"] becomes
        // "a,b,c". An empty list would leave null, which SubmissionTextClick rules out before this
        // runs.
        String img = null;
        for (String s : imgList) {
            img = img != null ? (img + "," + s) : s;
        }
        Map<String, String> params = new HashMap<>();
        params.put("content", "" + contentEdit.getText());
        params.put("imgs", img);
        presenter.addFeedback(params, new DataCallback() {
            @Override
            public void getData(Object object) {
                // On a successful submit the form is reset: text cleared and imgList emptied in
                // place, so the adapter shows no images.
                contentEdit.setText("");
                imgList.clear();
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; any result for request 200 that carries an Intent is treated
        // as a finished pick.
        if (requestCode == 200 && data != null) {
            CameraSdkParameter photoPickParameter = (CameraSdkParameter) data.getExtras().getSerializable("extra_camerasdk_parameter");
            presenter.uploadFiles(photoPickParameter.getImage_list(), new DataCallback() {
                @Override
                public void getData(Object object) {
                    // Each new pick replaces the earlier uploaded entries instead of adding to
                    // them.
                    imgList.clear();
                    // The callback object is turned into text and parsed as a JSON array of
                    // strings, e.g. ["x.jpg","y.jpg"] gives two entries.
                    imgList.addAll(JSON.parseArray("" + object, String.class));
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results go to the helper after the platform call, so it can run getImg or drop
        // the request.
        FeedbackPermissionHelper.handlePermissionResult(FeedbackActivity.this, requestCode, grantResults);
    }
}
