/*
 * Connects a MeFragment to its inflated layout. The constructor looks up each required view by id,
 * puts the seven display views into the fragment's fields, and gives each of the twelve clickable
 * views a click listener that calls the matching handler on the fragment. The clickable views are
 * kept in private fields so that unbind can remove those listeners later. unbind clears the
 * fragment reference first, then nulls the fragment's view fields and detaches and drops every
 * listener; a second call throws.
 */
package com.example.administrator.x1picturetransliteration.Home.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x1picturetransliteration.R;
import com.youth.banner.Banner;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind and null afterwards, which is how unbind detects a
   * repeated call.
   */
  private MeFragment target;

  /**
   * Each clickable-view field keeps the view found in the constructor, so unbind can remove its
   * listener without looking the view up again.
   */
  private View doubtImg;

  private View cgView;

  private View xfView;

  private View aqView;

  private View gyView;

  private View yjView;

  private View jcView;

  private View fxView;

  private View qcView;

  private View vipView;

  private View tcText;

  private View cnmb;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // One local is reused for every clickable view; it is copied into the matching field before
    // the next lookup overwrites it.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.nameImg = Utils.findRequiredViewAsType(source, R.id.nameImg, "field 'nameImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.idText = Utils.findRequiredViewAsType(source, R.id.idText, "field 'idText'", TextView.class);
    target.DataText = Utils.findRequiredViewAsType(source, R.id.DataText, "field 'DataText'", TextView.class);
    target.vipText = Utils.findRequiredViewAsType(source, R.id.vipText, "field 'vipText'", TextView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.DoubtImg, "method 'DoubtImgClick'");
    doubtImg = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click from any such
    // listener is still pending, so a quick double tap runs DoubtImgClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.DoubtImgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cgView, "method 'cgViewClick'");
    cgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cgViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.xfView, "method 'xfViewClick'");
    xfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.xfViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.aqView, "method 'aqViewClick'");
    aqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.aqViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.gyView, "method 'gyViewClick'");
    gyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gyViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yjView, "method 'yjViewClick'");
    yjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yjViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.jcView, "method 'jcViewClick'");
    jcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jcViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fxView, "method 'fxViewClick'");
    fxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fxViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qcView, "method 'qcViewClick'");
    qcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qcViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.vipView, "method 'vipViewClick'");
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vipViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tcText, "method 'tcTextClick'");
    tcText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tcTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cnmb, "method 'cnmbClick'");
    cnmb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cnmbClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before anything else, so any later
    // unbind hits the null check and throws.
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's bound fields are null, so MeFragment code that uses them must
    // not run after unbind.
    target.banner = null;
    target.nameImg = null;
    target.userName = null;
    target.idText = null;
    target.DataText = null;
    target.vipText = null;
    target.TitleText = null;

    // Listeners are removed before the views are dropped, so the views no longer hold listeners
    // that reference the fragment.
    doubtImg.setOnClickListener(null);
    doubtImg = null;
    cgView.setOnClickListener(null);
    cgView = null;
    xfView.setOnClickListener(null);
    xfView = null;
    aqView.setOnClickListener(null);
    aqView = null;
    gyView.setOnClickListener(null);
    gyView = null;
    yjView.setOnClickListener(null);
    yjView = null;
    jcView.setOnClickListener(null);
    jcView = null;
    fxView.setOnClickListener(null);
    fxView = null;
    qcView.setOnClickListener(null);
    qcView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    tcText.setOnClickListener(null);
    tcText = null;
    cnmb.setOnClickListener(null);
    cnmb = null;
  }
}
