/*
 * Shows the detail of one common question. A caller starts it with an id in the intent, onCreate
 * asks QuestionRequest for that question, and the callback puts the title in a text view and the
 * HTML content in a WebView.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x1picturetransliteration.Base.BaseActivity;
import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import com.example.administrator.x1picturetransliteration.Home.presenter.account.QuestionRequest;
import com.example.administrator.x1picturetransliteration.R;

import java.util.Map;

/**
 * 常见问题详情
 */
public class CommonProblemDetailsActivity extends BaseActivity {

    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.WenTiText)
    TextView WenTiText;
    @BindView(R.id.webView)
    WebView webView;

    private QuestionRequest presenter;

    /**
     * 常见问题详情
     */
    public static void startCommonProblemDetailsActivity(Context context, String id){
        // The id travels under the key "id", which onCreate reads back. A null id reaches
        // loadQuestion as null.
        Intent intent = new Intent(context,CommonProblemDetailsActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }
    @Override
    public int intiLayout() {
        return R.layout.home_activity_common_problem_details;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The bound fields are used straight after this call, so they must already be bound when
        // it returns.
        super.onCreate(savedInstanceState);

        TitleText.setText("常见问题");
        LButton.setImageResource(R.mipmap.home_backw);
        // The presenter gets the activity's subscription set, so its requests are tied to the
        // activity's own bookkeeping.
        presenter = new QuestionRequest(this,mCompositeSubscriptions);
        presenter.loadQuestion(getIntent().getStringExtra("id"),new BasePresenter.DataCallback() {
            @Override
            public void getData(Object object) {
                // The result is cast to a string map without a check, so any other result type
                // throws ClassCastException here.
                Map<String,String> map = (Map<String, String>) object;
                // A missing title shows as empty text rather than the word null.
                WenTiText.setText(map.get("title")!=null?map.get("title"):"");
                // The style rule caps every img at the view width, so wide pictures shrink instead
                // of overflowing. Missing content loads only this head.
                webView.loadDataWithBaseURL(null, "<head><style>img{max-width:100% !important;}</style></head>"+(map.get("content")!=null?map.get("content"):""), "text/html",  "UTF-8",null);
            }
        });
    }



    /**
     * 返回
     */
    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

}
