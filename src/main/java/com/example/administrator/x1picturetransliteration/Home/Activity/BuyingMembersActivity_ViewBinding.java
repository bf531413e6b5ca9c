/*
 * Connects BuyingMembersActivity's title, back button and list fields to the inflated layout, and
 * wires the back button to htImgClick and the yszcView area to yszcViewClick. Each lookup throws
 * if its id is missing. unbind clears the fields and both listeners, and a second call throws.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x1picturetransliteration.R;

public class BuyingMembersActivity_ViewBinding implements Unbinder {
  private BuyingMembersActivity target;

  private View yszcView;

  private View lButtonView;

  @UiThread
  public BuyingMembersActivity_ViewBinding(BuyingMembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyingMembersActivity_ViewBinding(final BuyingMembersActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    // The LButton view is looked up once and serves both as the field, after a type check, and as
    // the click target.
    view = Utils.findRequiredView(source, R.id.LButton, "field 'LButton' and method 'htImgClick'");
    target.LButton = Utils.castView(view, R.id.LButton, "field 'LButton'", ImageView.class);
    lButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.htImgClick();
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.yszcView, "method 'yszcViewClick'");
    yszcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yszcViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyingMembersActivity target = this.target;
    // Guards against a double unbind; after this the listeners no longer keep the activity
    // reachable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.listview = null;

    lButtonView.setOnClickListener(null);
    lButtonView = null;
    yszcView.setOnClickListener(null);
    yszcView = null;
  }
}
