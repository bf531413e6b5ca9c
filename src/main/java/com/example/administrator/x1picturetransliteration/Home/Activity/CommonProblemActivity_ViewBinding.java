/*
 * Binds CommonProblemActivity's view fields by looking up required views by id under a source
 * view, and routes taps on left_button to left_buttonClick. The one-argument constructor searches
 * the activity's whole window. unbind clears every bound field and the click listener, and it can
 * run only once.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommonProblemActivity_ViewBinding implements Unbinder {
  private CommonProblemActivity target;

  private View viewLeftButton;

  @UiThread
  public CommonProblemActivity_ViewBinding(CommonProblemActivity target) {
    // The decor view is the window's root, so every id below is searched for across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonProblemActivity_ViewBinding(final CommonProblemActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails when source has no view with that id, and the AsType form also
    // checks the view's class; the quoted text names the member in that failure.
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.noView = Utils.findRequiredView(source, R.id.noView, "field 'noView'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    // Kept only so unbind can detach the listener, because left_button is not a field on the
    // activity.
    viewLeftButton = view;
    // The debouncing listener filters out rapid repeat taps, so a double tap does not call
    // left_buttonClick twice.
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
    CommonProblemActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.listview = null;
    target.noView = null;
    target.smartRefreshLayout = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
  }
}
