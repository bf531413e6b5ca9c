/*
 * Wires an OtherActivity's views to its fields and click handlers, then undoes that wiring on
 * request. The constructor finds four views by id and stores them in the activity's fields. It
 * attaches a debouncing click listener to six more views, each forwarding to one method on the
 * activity, and keeps those six views in its own fields so unbind can detach the listeners later.
 * unbind works only once after construction, because a second call finds target null and throws.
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

public class OtherActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  private OtherActivity target;

  private View returnView;

  private View forgetPwEdit;

  private View signInText;

  private View viewA;

  private View viewB;

  private View viewC;

  @UiThread
  public OtherActivity_ViewBinding(OtherActivity target) {
    // Uses the window's decor view as the search root, so the ids can be anywhere in the
    // activity's content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherActivity_ViewBinding(final OtherActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // string names the field in that error.
    target.TelephoneEdit = Utils.findRequiredViewAsType(source, R.id.TelephoneEdit, "field 'TelephoneEdit'", TextView.class);
    target.PwEdit = Utils.findRequiredViewAsType(source, R.id.PwEdit, "field 'PwEdit'", TextView.class);
    target.AImg = Utils.findRequiredViewAsType(source, R.id.AImg, "field 'AImg'", ImageView.class);
    target.gsText = Utils.findRequiredViewAsType(source, R.id.gsText, "field 'gsText'", TextView.class);
    view = Utils
        .findRequiredView(source, R.id.ReturnView, "method 'ReturnViewClick'");
    returnView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a rapid double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ReturnViewClick();
      }
    });
    view = Utils
        .findRequiredView(source, R.id.ForgetPwEdit, "method 'ForgetPwEditClick'");
    forgetPwEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ForgetPwEditClick();
      }
    });
    view = Utils
        .findRequiredView(source, R.id.SignInText, "method 'SignInTextClick'");
    signInText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SignInTextClick();
      }
    });
    view = Utils
        .findRequiredView(source, R.id.A, "method 'AClick'");
    viewA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.AClick();
      }
    });
    view = Utils
        .findRequiredView(source, R.id.B, "method 'BClick'");
    viewB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.BClick();
      }
    });
    view = Utils
        .findRequiredView(source, R.id.C, "method 'CClick'");
    viewC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled while the old reference is still used below.
    OtherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes any later call fail at the check above instead of dereferencing
    // the already-nulled view fields.
    this.target = null;

    target.TelephoneEdit = null;
    target.PwEdit = null;
    target.AImg = null;
    target.gsText = null;

    // Removing each listener drops the anonymous class's reference to the activity, and nulling
    // the field releases the view.
    returnView.setOnClickListener(null);
    returnView = null;
    forgetPwEdit.setOnClickListener(null);
    forgetPwEdit = null;
    signInText.setOnClickListener(null);
    signInText = null;
    viewA.setOnClickListener(null);
    viewA = null;
    viewB.setOnClickListener(null);
    viewB = null;
    viewC.setOnClickListener(null);
    viewC = null;
  }
}
