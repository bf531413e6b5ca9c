/*
 * Shows a list of common problems with pull-to-refresh and load-more through SmartRefreshLayout.
 * Every path ends in loadProblems, whose flag passes to CommonProblemRequest. The response is
 * appended to a list shared with the adapter, and noView shows when that list is still empty.
 * Returning to the screen reloads it, because onResume refreshes with the list cleared.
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
import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import com.example.administrator.x1picturetransliteration.Bean.CommonProblemBean;
import com.example.administrator.x1picturetransliteration.Home.adapter.CommonProblemAdapter;
import com.example.administrator.x1picturetransliteration.Home.presenter.account.CommonProblemRequest;
import com.example.administrator.x1picturetransliteration.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CommonProblemActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {
    @BindView(R.id.LButton)            ImageView LButton;
    @BindView(R.id.TitleText)          TextView TitleText;
    @BindView(R.id.smartRefreshLayout) SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.listview)           ListView listview;
    @BindView(R.id.noView)             View noView;

    private CommonProblemRequest problemPresenter;
    private List<CommonProblemBean> problemList;
    private CommonProblemAdapter problemAdapter;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_common_problem;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
                TitleText.setText("常见问题");
                LButton.setImageResource(R.mipmap.home_backw);

        problemPresenter=new CommonProblemRequest(this,mCompositeSubscriptions);
        smartRefreshLayout.setOnRefreshListener((OnRefreshListener) this);
        smartRefreshLayout.setOnLoadmoreListener((OnLoadmoreListener) this);

        problemList=new ArrayList<>();
        problemAdapter=new CommonProblemAdapter(this,problemList);
        listview.setAdapter(problemAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads with clear set, so any rows added by load-more are dropped on
        // return.
        loadProblems(true);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadProblems(false);
        // The indicator ends after a fixed 2000 ms, not when the request returns.
        refreshlayout.finishLoadmore(2000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadProblems(true);
        // As with load-more, the refresh spinner stops after 2000 ms regardless of the request.
        refreshlayout.finishRefresh(2000);
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick(){
        finish();
    }




    /**
     * clear=true empties the list at once and passes the same flag to the presenter; false keeps
     * what is shown and appends. noView follows the total after appending: a refresh returning
     * nothing shows it, while a load-more returning nothing after ten rows leaves it hidden.
     */
    private void loadProblems(boolean clear){
        if(clear){
            problemList.clear();
            problemAdapter.notifyDataSetChanged();
        }
        problemPresenter.loadProblems(clear, new BasePresenter.DataCallback() {
            @Override
            public void getData(Object object) {
                List<CommonProblemBean> list=(List<CommonProblemBean>)object;
                problemList.addAll(list);
                noView.setVisibility(problemList.size()>0?View.GONE:View.VISIBLE);
                problemAdapter.notifyDataSetChanged();
            }
        });

    }




}
