/*
 * Shows the user's earlier feedback in a pull-to-refresh list backed by recordList and
 * FeedbackListRequest. onCreate sets up the adapter and both refresh listeners, then loads the
 * first page. A refresh reloads from an empty list and load-more appends to it. Tapping an entry
 * fetches its reply by id and shows it in FeedbackRecordDialog. noView appears whenever the list
 * is still empty after a load returns.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x1picturetransliteration.Base.BaseActivity;
import com.example.administrator.x1picturetransliteration.Base.BasePresenter.DataCallback;
import com.example.administrator.x1picturetransliteration.Bean.ReplyBean;
import com.example.administrator.x1picturetransliteration.Bean.feedbackListBean;
import com.example.administrator.x1picturetransliteration.Home.adapter.FeedbackRecordAdapter;
import com.example.administrator.x1picturetransliteration.Home.dialog.FeedbackRecordDialog;
import com.example.administrator.x1picturetransliteration.Home.presenter.account.FeedbackListRequest;
import com.example.administrator.x1picturetransliteration.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/*
 *@desc 我的反馈
 */
public class FeedbackRecordActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.noView)
    View noView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.listview)
    ListView listview;

    private FeedbackListRequest presenter;
    private FeedbackRecordAdapter adapter;
    /**
     * The adapter holds this same list, so it is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    private List<feedbackListBean> recordList;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_feedback_record;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("反馈记录");
        LButton.setImageResource(R.mipmap.home_backw);

        presenter = new FeedbackListRequest(this, mCompositeSubscriptions);

        recordList = new ArrayList<>();
        // The adapter reports the id of the selected feedback, which is passed unchanged to
        // replyFeedback.
        adapter = new FeedbackRecordAdapter(this, recordList, new FeedbackRecordAdapter.OnFeedbackSelectedListener() {
            @Override
            public void onFeedbackSelected(String id) {
                presenter.replyFeedback(id, new DataCallback() {
                    @Override
                    public void getData(Object object) {
                        // The cast needs replyFeedback to deliver a ReplyBean; any other type
                        // throws ClassCastException here.
                        ReplyBean replyBean = (ReplyBean) object;
                        new FeedbackRecordDialog(FeedbackRecordActivity.this, replyBean).show();
                    }
                });
            }
        });
        listview.setAdapter(adapter);
        // The casts name the listener type each setter takes; this activity implements both
        // OnRefreshListener and OnLoadmoreListener.
        smartRefreshLayout.setOnRefreshListener((OnRefreshListener) this);
        smartRefreshLayout.setOnLoadmoreListener((OnLoadmoreListener) this);
        // The first load uses clear=true, like a refresh, though the list is already empty at this
        // point.
        loadRecords(true);
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }


    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        loadRecords(false);
        // finishLoadmore(2000) ends the indicator after a 2000 ms delay, whether or not the data
        // has arrived by then.
        refreshLayout.finishLoadmore(2000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadRecords(true);
        refreshLayout.finishRefresh(2000);
    }

    private void loadRecords(boolean clear) {
        // With clear, old rows are removed before the request, so the list is blank until the
        // response arrives; the same flag is passed to loadFeedbacks.
        if (clear) {
            recordList.clear();
            adapter.notifyDataSetChanged();
        }
        presenter.loadFeedbacks(clear, new DataCallback() {
            @Override
            public void getData(Object object) {
                // Results are always appended; the clear step above is what turns a refresh into a
                // full replacement.
                List<feedbackListBean> list = (List<feedbackListBean>) object;
                recordList.addAll(list);
                // Visibility follows the whole list, not the latest page: a load-more that returns
                // no items keeps noView hidden if earlier rows exist.
                noView.setVisibility(recordList.size() > 0 ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
