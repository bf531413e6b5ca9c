package com.example.administrator.x1picturetransliteration.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x1picturetransliteration.R;

/**
 * Connects WXPayEntryActivity's view fields and click methods to the views of its layout, and
 * later disconnects them. The one-argument constructor searches the activity's decor view. The
 * other looks up each required view by id under the given root, assigns the five fields, and
 * attaches debounced click listeners to left_button and okText. unbind clears the fields and
 * listeners and may be called only once.
 */
public class WXPayEntryActivity_ViewBinding implements Unbinder {
  private WXPayEntryActivity target;

  private View view2131231047;

  private View view2131231095;

  @UiThread
  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.nrText = Utils.findRequiredViewAsType(source, R.id.nrText, "field 'nrText'", TextView.class);
    target.ContentText = Utils.findRequiredViewAsType(source, R.id.ContentText, "field 'ContentText'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // Both handler methods share left_button, so a single listener calls left_buttonClick and then
    // LButtonClick on each click.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick' and method 'LButtonClick'");
    view2131231047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.left_buttonClick();
        target.LButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.okText, "method 'okTextClick'");
    view2131231095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.okTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WXPayEntryActivity target = this.target;
    // target doubles as the bound flag, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.nrText = null;
    target.ContentText = null;
    target.img = null;

    // Removing the listeners drops the anonymous classes' references to the activity they
    // captured.
    view2131231047.setOnClickListener(null);
    view2131231047 = null;
    view2131231095.setOnClickListener(null);
    view2131231095 = null;
  }
}
