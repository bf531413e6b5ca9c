/*
 * Gives each screen a fresh CompositeSubscription, sets the subclass's layout and binds its
 * ButterKnife views in onCreate. onDestroy unbinds the views and cancels every subscription added
 * to the composite, before the platform's own teardown runs.
 */
package com.example.administrator.x1picturetransliteration.Base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.subscriptions.CompositeSubscription;

/** Base of every screen: sets the layout, binds the views and holds the screen's subscriptions. */
public abstract class BaseActivity extends AppCompatActivity {
    protected CompositeSubscription mCompositeSubscriptions;
    private Unbinder unbinder;

    public abstract int intiLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCompositeSubscriptions = new CompositeSubscription();
        // Binding has to follow setContentView, because the views that ButterKnife looks up exist
        // only once the layout is in place.
        setContentView(intiLayout());
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        mCompositeSubscriptions.unsubscribe();
        super.onDestroy();
    }
}
