/*
 * Connects TranslateActivity's fields and click handlers to the views under a root view. The
 * constructor finds each required view, casts it, stores it in the activity field, and attaches a
 * DebouncingOnClickListener that forwards to the matching activity method. The views that got
 * listeners are also kept here so that unbind can detach the listeners, null the activity fields,
 * and drop its reference to the activity.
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

public class TranslateActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private TranslateActivity target;

    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    private View LButtonView;
    private View textButtonView;
    private View languageAButton;
    private View languageBButton;
    private View fxViewButton;

    @UiThread
    public TranslateActivity_ViewBinding(TranslateActivity target) {
        // Uses the window's decor view as the root, so every id must be found inside this
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TranslateActivity_ViewBinding(final TranslateActivity target, View source) {
        this.target = target;

        target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
        // findRequiredView throws if the id is missing; the description string is used in that
        // error message.
        View view = Utils.findRequiredView(source, R.id.LButton, "field 'LButton' and method 'LButtonClick'");
        target.LButton = Utils.castView(view, R.id.LButton, "field 'LButton'", ImageView.class);
        LButtonView = view;
        // The debouncing listener drops rapid repeated taps, so one tap does not open the save
        // dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.LButtonClick();
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.text, "field 'text' and method 'textClick'");
        target.text = Utils.castView(view2, R.id.text, "field 'text'", TextView.class);
        textButtonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.textClick();
            }
        });

        target.LanguageAText = Utils.findRequiredViewAsType(source, R.id.LanguageAText, "field 'LanguageAText'", TextView.class);
        target.LanguageBText = Utils.findRequiredViewAsType(source, R.id.LanguageBText, "field 'LanguageBText'", TextView.class);
        target.TranslateAText = Utils.findRequiredViewAsType(source, R.id.TranslateAText, "field 'TranslateAText'", TextView.class);
        target.TranslateBText = Utils.findRequiredViewAsType(source, R.id.TranslateBText, "field 'TranslateBText'", TextView.class);

        // fxView is declared as a plain View, so no cast is needed.
        View view3 = Utils.findRequiredView(source, R.id.fxView, "field 'fxView' and method 'fxViewClick'");
        target.fxView = view3;
        fxViewButton = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fxViewClick();
            }
        });

        // LanguageAView and LanguageBView have no field in the activity; only their listeners are
        // bound.
        languageAButton = Utils.findRequiredView(source, R.id.LanguageAView, "method 'LanguageAViewClick'");
        languageAButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.LanguageAViewClick();
            }
        });

        languageBButton = Utils.findRequiredView(source, R.id.LanguageBView, "method 'LanguageBViewClick'");
        languageBButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.LanguageBViewClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TranslateActivity target = this.target;
        // A second call to unbind throws instead of failing on the nulled fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.TitleText = null;
        target.LButton = null;
        target.text = null;
        target.LanguageAText = null;
        target.LanguageBText = null;
        target.TranslateAText = null;
        target.TranslateBText = null;
        target.fxView = null;
        // Removing the listeners keeps the views from holding references to the activity after
        // unbind.
        LButtonView.setOnClickListener(null);
        LButtonView = null;
        textButtonView.setOnClickListener(null);
        textButtonView = null;
        fxViewButton.setOnClickListener(null);
        fxViewButton = null;
        languageAButton.setOnClickListener(null);
        languageBButton.setOnClickListener(null);
        languageBButton = null;
        languageAButton = null;

    }
}
