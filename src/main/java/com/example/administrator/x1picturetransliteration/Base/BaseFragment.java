package com.example.administrator.x1picturetransliteration.Base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.subscriptions.CompositeSubscription;

/** Base of the home tabs: inflates and binds the layout, then runs initView and initData. */
public abstract class BaseFragment extends Fragment {
    protected CompositeSubscription mCompositeSubscriptions;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    public void initView(View view) {
    }

    /** Loads the tab's data; runs once the view is set up and again each time the tab is shown. */
    public void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mCompositeSubscriptions = new CompositeSubscription();
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getView() != null) {
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        mCompositeSubscriptions.unsubscribe();
        super.onDestroyView();
    }
}
