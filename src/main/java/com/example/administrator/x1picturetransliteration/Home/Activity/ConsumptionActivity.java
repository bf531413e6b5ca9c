/*
 * Shows the user's consumption records in a list with pull to refresh and load more. The orders
 * list is shared with ConsumptionAdapter. loadData(true) empties it before asking OrderListRequest
 * for data, and loadData(false) keeps the current rows. Each answer is appended to the list, the
 * empty-state view is toggled, and the adapter is told to redraw.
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
import com.example.administrator.x1picturetransliteration.Bean.OrderListBean;
import com.example.administrator.x1picturetransliteration.Home.adapter.ConsumptionAdapter;
import com.example.administrator.x1picturetransliteration.Home.presenter.account.OrderListRequest;
import com.example.administrator.x1picturetransliteration.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费记录
 */
public class ConsumptionActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {

    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.noView)
    View noView;


    private OrderListRequest presenter;
    private List<OrderListBean> orders;
    private ConsumptionAdapter adapter;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_consumption;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TitleText.setText("消费记录");
        LButton.setImageResource(R.mipmap.home_backw);
        presenter = new OrderListRequest(this,mCompositeSubscriptions);
        // The same activity is registered once under each interface cast, so both onRefresh and
        // onLoadmore reach it.
        smartRefreshLayout.setOnRefreshListener((OnRefreshListener) this);
        // Registering the same activity under each interface cast lets both onRefresh and
        // onLoadmore reach it.
        smartRefreshLayout.setOnLoadmoreListener((OnLoadmoreListener) this);


        orders = new ArrayList<>();
        // The adapter holds this very list, so the list must be changed in place and never
        // replaced, or the adapter would keep showing the old one.
        adapter = new ConsumptionAdapter(this,orders);
        listview.setAdapter(adapter);

        // The first load runs here, once the adapter and listeners are in place.
        loadData(true);
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        loadData(false);
        // The spinner is closed after a fixed 2000 ms delay, whether or not the data has arrived
        // by then.
        refreshLayout.finishLoadmore(2000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData(true);
        refreshLayout.finishRefresh(2000);
    }


    /**
     * isFrist is also passed to loadOrders. Clearing first makes old rows vanish at once, before
     * the request is sent.
     */
    private void loadData(boolean isFrist){
        if(isFrist){
            orders.clear();
            adapter.notifyDataSetChanged();
        }
        presenter.loadOrders(isFrist,new BasePresenter.DataCallback() {
            @Override
            public void getData(Object object) {
                List<OrderListBean> orderListBeans = (List<OrderListBean>) object;
                // The results are appended, so a load-more answer lands after the rows already
                // shown.
                orders.addAll(orderListBeans);
                // noView is shown only when the list is still empty after the append.
                noView.setVisibility(orders.size()>0?View.GONE:View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        });
    }

}
