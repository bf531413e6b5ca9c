/*
 * Binds WCnmbActivity's title text and left image by id and routes clicks on three views to its
 * click methods. It keeps those three views so unbind can detach their listeners. unbind clears
 * the activity's fields and the listeners, and may run only once.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x1picturetransliteration.R;

public class WCnmbActivity_ViewBinding implements Unbinder {
  private WCnmbActivity target;

  private View viewXysmText;

  private View viewYszcText;

  private View viewLeftButton;

  @UiThread
  public WCnmbActivity_ViewBinding(WCnmbActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WCnmbActivity_ViewBinding(final WCnmbActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    // findRequiredView throws if the id is missing; the description string names the method in
    // that error message.
    view = Utils.findRequiredView(source, R.id.xysmText, "method 'xysmTextClick'");
    viewXysmText = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so rapid taps call xysmTextClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.xysmTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yszcText, "method 'yszcTextClick'");
    viewYszcText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yszcTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    viewLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.left_buttonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WCnmbActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;

    // Removing the listeners drops their captured hold on the activity.
    viewXysmText.setOnClickListener(null);
    viewXysmText = null;
    viewYszcText.setOnClickListener(null);
    viewYszcText = null;
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
  }
}
