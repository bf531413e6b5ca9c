/*
 * Runs the launch-ad screen. onCreate asks AdRequest for the ad and, at the same moment, posts
 * toSignIn on a three-second timer. toSignIn opens SignInActivity and finishes this screen. The
 * handler and toSignIn are shared by the timer, the ad's click listener and onDestroy. The click
 * listener and onDestroy both remove the pending post, so sign-in is not started twice or after
 * this screen is gone.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.example.administrator.x1picturetransliteration.Base.BaseActivity;
import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import com.example.administrator.x1picturetransliteration.Bean.CarouselListBean;
import com.example.administrator.x1picturetransliteration.Home.presenter.account.AdRequest;
import com.example.administrator.x1picturetransliteration.R;
import com.squareup.picasso.Picasso;

/**
 * Launch ad: shows the ad for three seconds, then goes on to sign-in; a tap on an ad with a link
 * goes on at once and opens the link above the sign-in screen.
 */
public class AdvertisementActivity extends BaseActivity {

    /**
     * A Handler built with no arguments binds to the looper of the thread that creates the
     * activity, so toSignIn runs on the main thread.
     */
    private Handler handler = new Handler();
    /**
     * It calls finish() after startActivity, so pressing back on sign-in does not return to the
     * ad.
     */
    private Runnable toSignIn = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(AdvertisementActivity.this, SignInActivity.class));
            finish();
        }
    };

    /**
     * Starts this screen with no extras from any given context.
     */
    public static void StartAdvertisementActivity(Context context) {
        context.startActivity(new Intent(context, AdvertisementActivity.class));
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_advertisement;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view is final so the anonymous callback and click listener below can capture it.
        final ImageView img = findViewById(R.id.img);
        // The callers pass nothing, so the ad is asked for again; null means it is gone meanwhile.
        new AdRequest(this, mCompositeSubscriptions).loadAd(new BasePresenter.DataCallback() {
            @Override
            public void getData(Object object) {
                if (object == null) {
                    return;
                }
                // The cast relies on AdRequest passing a CarouselListBean whenever the object is
                // not null.
                final CarouselListBean ad = (CarouselListBean) object;
                // The bundled ad image serves as both placeholder and error image, so a slow, null
                // or failing img URL still shows a picture.
                Picasso.with(AdvertisementActivity.this).load(ad.getImg())
                        .placeholder(R.drawable.home_advertisement).error(R.drawable.home_advertisement).into(img);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on an ad with no URL does nothing, and the three-second timer
                        // keeps running.
                        if (ad.getUrl() != null) {
                            // The pending post is removed before run(), so the timer cannot open
                            // SignInActivity a second time.
                            handler.removeCallbacks(toSignIn);
                            toSignIn.run();
                            // This starts after toSignIn's startActivity, so the link screen
                            // stacks above sign-in. The already-finishing activity still serves as
                            // the context.
                            AgreementActivity.startAgreementActivity(AdvertisementActivity.this, "广告", ad.getUrl());
                        }
                    }
                });
            }
        });
        // The timer starts whether or not the ad ever arrives, so a slow or empty ad response
        // never holds up sign-in.
        handler.postDelayed(toSignIn, 3000);
    }

    @Override
    protected void onDestroy() {
        // Leaving within the three seconds, for example with back, would otherwise still fire
        // toSignIn and open sign-in after this screen is destroyed.
        handler.removeCallbacks(toSignIn);
        super.onDestroy();
    }
}
