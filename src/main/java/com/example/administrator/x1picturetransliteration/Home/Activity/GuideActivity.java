/*
 * A three-page onboarding pager whose page views are all inflated from one layout and built up
 * front, then customized by page index. The adapter only attaches and detaches these prebuilt
 * views. The last page shows a button that asks AdRequest for an ad. It then opens the ad screen
 * when one is returned, or the sign-in screen when the result is null, and finishes this activity
 * in both cases.
 */
package com.example.administrator.x1picturetransliteration.Home.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.x1picturetransliteration.Base.BaseActivity;
import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import com.example.administrator.x1picturetransliteration.Home.presenter.account.AdRequest;
import com.example.administrator.x1picturetransliteration.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.MeViewPage)
    ViewPager MeViewPage;
    /**
     * This is assigned after the pages are built, but it is read only inside the last page's click
     * listener. The listener looks up the field at click time, after onCreate has finished.
     */
    private AdRequest guidePresenter;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_guide;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MeViewPage.setAdapter(new GuidePagerAdapter(buildPages()));
        guidePresenter = new AdRequest(this,mCompositeSubscriptions);
    }

    private List<View> buildPages() {

        List<View> pages = new ArrayList<>();
        // The loop bound of 3 matches the three switch cases; an index without a case would add an
        // uncustomized page.
        for (int i = 0; i < 3; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.home_view_guide, null);

            final ImageView img = view.findViewById(R.id.img);
            final LinearLayout IconView = view.findViewById(R.id.IconView);
            // The arrays let each case refer to the three icon slots by index instead of by
            // separate variables.
            final View[] IconViews = new View[3];
            IconViews[0] = view.findViewById(R.id.IconView1);
            IconViews[1] = view.findViewById(R.id.IconView2);
            IconViews[2] = view.findViewById(R.id.IconView3);
            final ImageView[] IconImgs = new ImageView[3];
            IconImgs[0] = view.findViewById(R.id.IconImg1);
            IconImgs[1] = view.findViewById(R.id.IconImg2);
            IconImgs[2] = view.findViewById(R.id.IconImg3);
            TextView ContentText = view.findViewById(R.id.ContentText);
            ImageView DianImg = view.findViewById(R.id.DianImg);
            TextView GoText = view.findViewById(R.id.GoText);

            switch (i) {
                case 0:
                    img.setImageResource(R.drawable.home_pic1);
                    IconImgs[0].setImageResource(R.mipmap.home_guide1);
                    IconImgs[1].setImageResource(R.mipmap.home_guide2);
                    IconImgs[2].setImageResource(R.mipmap.home_guide3);
                    ContentText.setText("智能识别文字    印刷字体识别\n" +
                            "\n" +
                            "手写文字识别");
                    DianImg.setImageResource(R.mipmap.home_guide0);
                    break;
                case 1:
                    img.setImageResource(R.drawable.home_pic2);
                    // The second page hides the first two icon slots, so only the third slot, with
                    // its own image, stays visible.
                    IconViews[0].setVisibility(View.GONE);
                    IconViews[1].setVisibility(View.GONE);
                    IconImgs[2].setImageResource(R.mipmap.home_guide4);
                    ContentText.setText("高精度识别各行文档和表单表格\n\nword表格  excel表格");
                    DianImg.setImageResource(R.mipmap.home_guide02);
                    // post defers the resize until after layout, when getWidth returns the
                    // measured width. The view is then cut to a third of that width, for example
                    // 900 px to 300 px, so the single remaining icon keeps the width of one slot.
                    // The cast requires IconView's parent to be a RelativeLayout.
                    IconView.post(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) IconView.getLayoutParams();
                            params.width = IconView.getWidth() / 3;
                            IconView.setLayoutParams(params);
                        }
                    });
                    break;
                case 2:
                    img.setImageResource(R.drawable.home_pic3);
                    IconImgs[0].setImageResource(R.mipmap.home_guide5);
                    IconImgs[1].setImageResource(R.mipmap.home_guide6);
                    IconImgs[2].setImageResource(R.mipmap.home_guide7);
                    ContentText.setText("拍照翻译    支持多国语言");
                    // On the last page the dot indicator gives way to the GoText button.
                    DianImg.setVisibility(View.GONE);
                    GoText.setVisibility(View.VISIBLE);
                    GoText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            guidePresenter.loadAd(new BasePresenter.DataCallback() {
                                @Override
                                public void getData(Object obj) {
                                    // A null ad result means there is nothing to show, so the flow
                                    // goes straight to sign-in.
                                    if (obj==null){
                                        startActivity(new Intent(GuideActivity.this,SignInActivity.class));
                                    }else {
                                        AdvertisementActivity.StartAdvertisementActivity(GuideActivity.this);
                                    }
                                    // The guide is finished on either path, so Back from the next
                                    // screen does not return to it.
                                    finish();
                                }
                            });
                        }
                    });
                    break;
            }
            pages.add(view);
        }
        return pages;
    }

    /**
     * Serves the prebuilt page list by position; pages are never recreated.
     */
    private class GuidePagerAdapter extends PagerAdapter {

        private List<View> pageViews;

        public GuidePagerAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object handed to the pager is the View itself, so identity comparison is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The same View instance is added every time its page is instantiated. It must
            // therefore have been removed in destroyItem first, because a view can have only one
            // parent.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(pageViews.get(position));
        }
    }
}
