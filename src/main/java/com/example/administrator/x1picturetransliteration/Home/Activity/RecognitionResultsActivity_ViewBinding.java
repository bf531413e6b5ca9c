/*
 * Wires RecognitionResultsActivity to its layout with ButterKnife. The constructor looks up each
 * view by id under a root view, stores the typed views in the activity's fields and attaches
 * debounced click listeners that forward to the activity's handler methods. Views that only carry
 * a click handler are kept in this object's private fields so unbind can detach their listeners
 * later. Construction must happen after the layout is set. unbind may be called at most once; it
 * clears the activity's view fields and every listener registered here.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.x1picturetransliteration.R;

public class RecognitionResultsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a repeated unbind is detected.
   */
  private RecognitionResultsActivity target;

  /**
   * Each of these private fields holds a view that got a click listener, kept so unbind can remove
   * that listener.
   */
  private View viewLButton;

  private View viewText;

  private View viewCopyView;

  private View viewTranslateView;

  private View viewShareView;

  private View viewProofreadingView;

  private View viewExportView;

  @UiThread
  public RecognitionResultsActivity_ViewBinding(RecognitionResultsActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecognitionResultsActivity_ViewBinding(final RecognitionResultsActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, or only a listener.
    View view;
    // findRequiredViewAsType throws with the quoted field name if the id is absent or the view has
    // another type, so a layout change fails at bind time rather than as a later null.
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.LButton, "field 'LButton' and method 'LButtonClick'");
    target.LButton = Utils.castView(view, R.id.LButton, "field 'LButton'", ImageView.class);
    viewLButton = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one has been handled,
    // so a quick double tap reaches LButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text, "field 'text' and method 'textClick'");
    target.text = Utils.castView(view, R.id.text, "field 'text'", TextView.class);
    viewText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textClick();
      }
    });
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'contentEdit'", EditText.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.tbsView = Utils.findRequiredViewAsType(source, R.id.tbsView, "field 'tbsView'", RelativeLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.copyView, "field 'copyView' and method 'copyViewClick'");
    target.copyView = view;
    viewCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.translateView, "field 'translateView' and method 'translateViewClick'");
    target.translateView = view;
    viewTranslateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.translateViewClick();
      }
    });
    target.jdtsText = Utils.findRequiredViewAsType(source, R.id.jdtsText, "field 'jdtsText'", TextView.class);
    // contentScrollView is taken as a plain View with no type check, unlike the typed lookups
    // around it.
    target.contentScrollView = Utils.findRequiredView(source, R.id.contentScrollView, "field 'contentScrollView'");
    // shareView, ProofreadingView and exportView get only a click handler; the activity has no
    // field for them, so they are remembered only here.
    view = Utils.findRequiredView(source, R.id.shareView, "method 'shareViewClick'");
    viewShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ProofreadingView, "method 'ProofreadingViewClick'");
    viewProofreadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ProofreadingViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.exportView, "method 'exportViewClick'");
    viewExportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exportViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so the field can be nulled before any clearing, which makes
    // a second call hit the exception.
    RecognitionResultsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree; activity code that
    // reads them after this sees null.
    target.TitleText = null;
    target.LButton = null;
    target.text = null;
    target.contentEdit = null;
    target.webview = null;
    target.tbsView = null;
    target.contentView = null;
    target.copyView = null;
    target.translateView = null;
    target.jdtsText = null;
    target.contentScrollView = null;

    // Detaching the listeners releases the anonymous classes that capture target, so the views no
    // longer hold the activity.
    viewLButton.setOnClickListener(null);
    viewLButton = null;
    viewText.setOnClickListener(null);
    viewText = null;
    viewCopyView.setOnClickListener(null);
    viewCopyView = null;
    viewTranslateView.setOnClickListener(null);
    viewTranslateView = null;
    viewShareView.setOnClickListener(null);
    viewShareView = null;
    viewProofreadingView.setOnClickListener(null);
    viewProofreadingView = null;
    viewExportView.setOnClickListener(null);
    viewExportView = null;
  }
}
