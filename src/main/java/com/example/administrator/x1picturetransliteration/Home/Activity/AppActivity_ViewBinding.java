/*
 * Connects AppActivity's fields and tab clicks to the inflated layout. The constructor looks up
 * each view by id, stores the pager and the icon and label arrays in the activity, and gives each
 * of the three bottom views a click listener that calls StyleClick; unbind undoes both. A missing
 * id makes the lookup throw, naming the field or method it was for.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x1picturetransliteration.R;

public class AppActivity_ViewBinding implements Unbinder {
  private AppActivity target;

  private View distinguishView;

  private View fileView;

  private View meView;

  @UiThread
  public AppActivity_ViewBinding(AppActivity target) {
    // With no root view given, the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppActivity_ViewBinding(final AppActivity target, View source) {
    this.target = target;

    View view;
    target.MeViewPage = Utils.findRequiredViewAsType(source, R.id.MeViewPage, "field 'MeViewPage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.DistinguishView, "method 'StyleClick'");
    distinguishView = view;
    // Debouncing listener: a rapid repeat click is dropped before it reaches StyleClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.StyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.FileView, "method 'StyleClick'");
    fileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.StyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.MeView, "method 'StyleClick'");
    meView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.StyleClick(p0);
      }
    });
    // The order Distinguish, File, Me gives the indexes 0 to 2 that selectTab uses.
    target.imgs = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.DistinguishImg, "field 'imgs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.FileImg, "field 'imgs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.MeImg, "field 'imgs'", ImageView.class));
    target.texts = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.DistinguishText, "field 'texts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.FileText, "field 'texts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.MeText, "field 'texts'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    AppActivity target = this.target;
    // A second unbind throws; clearing the listeners stops the three views from holding the
    // activity through them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.MeViewPage = null;
    target.imgs = null;
    target.texts = null;

    distinguishView.setOnClickListener(null);
    distinguishView = null;
    fileView.setOnClickListener(null);
    fileView = null;
    meView.setOnClickListener(null);
    meView = null;
  }
}
