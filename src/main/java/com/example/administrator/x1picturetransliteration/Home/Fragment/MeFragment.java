/*
 * Shows the user's profile page. initView creates a UserInfoPresenter and a banner loader, then
 * initData asks that presenter for the ad carousel list and the user record and fills the banner
 * and profile views from the two callbacks. The user record is parsed from JSON and stored in the
 * holder returned by Constants.getConstants(), and every view update reads it back from there. The
 * other methods are click handlers bound to layout views; they open other screens, show a share
 * dialog, clear the cache, or ask for confirmation and then log out. initView must run before
 * initData and before any click, since both use dataPresenter.
 */
package com.example.administrator.x1picturetransliteration.Home.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.squareup.picasso.Picasso;
import com.example.administrator.x1picturetransliteration.Base.BaseFragment;
import com.example.administrator.x1picturetransliteration.Base.BasePresenter;
import com.example.administrator.x1picturetransliteration.Bean.CarouselListBean;
import com.example.administrator.x1picturetransliteration.Bean.UserDataBean;
import com.example.administrator.x1picturetransliteration.Constants;
import com.example.administrator.x1picturetransliteration.Home.Activity.AboutUsActivity;
import com.example.administrator.x1picturetransliteration.Home.Activity.AgreementActivity;
import com.example.administrator.x1picturetransliteration.Home.Activity.BuyingMembersActivity;
import com.example.administrator.x1picturetransliteration.Home.Activity.CommonProblemActivity;
import com.example.administrator.x1picturetransliteration.Home.Activity.ConsumptionActivity;
import com.example.administrator.x1picturetransliteration.Home.Activity.DraftsActivity;
import com.example.administrator.x1picturetransliteration.Home.Activity.FeedbackActivity;
import com.example.administrator.x1picturetransliteration.Home.Activity.SecurityManagementActivity;
import com.example.administrator.x1picturetransliteration.Home.Activity.ToUpdateActivity;
import com.example.administrator.x1picturetransliteration.Home.Activity.WCnmbActivity;
import com.example.administrator.x1picturetransliteration.Home.mvp.presenter.UserInfoPresenter;
import com.example.administrator.x1picturetransliteration.Home.dialog.OkDialog;
import com.example.administrator.x1picturetransliteration.Home.dialog.ShareDialog;
import com.example.administrator.x1picturetransliteration.R;
import com.example.administrator.x1picturetransliteration.social.CacheUtils;
import com.example.administrator.x1picturetransliteration.social.CustomToast;
import com.example.administrator.x1picturetransliteration.social.ShareHelper;
import com.example.administrator.x1picturetransliteration.social.TimeFormatter;
import com.example.administrator.x1picturetransliteration.utils.transform.CenterSquareFilter;
import com.example.administrator.x1picturetransliteration.utils.transform.RoundCornerTransform;
import com.example.administrator.x1picturetransliteration.utils.transform.ScaleToViewSize;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

/**
 * 我的界面
 */
public class MeFragment extends BaseFragment {
    /**
     * Bound fields are filled by MeFragment_ViewBinding from the layout given by getLayoutId and
     * set back to null on unbind, so they can only be used between binding and unbinding.
     */
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.banner)
    Banner banner;//banner
    @BindView(R.id.nameImg)
    ImageView nameImg;//用户头像
    @BindView(R.id.userName)
    TextView userName;//用户昵称
    @BindView(R.id.idText)
    TextView idText;//id
    @BindView(R.id.DataText)
    TextView DataText;//到期时间
    @BindView(R.id.vipText)
    TextView vipText;//VIP会员

    /**
     * Created in initView and used by the data requests, the banner click statistic and logout; it
     * is null until initView runs.
     */
    private UserInfoPresenter dataPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_me;
    }

    @Override
    public void initView(View mView) {

        TitleText.setText("我的");
        // The presenter receives the base fragment's mCompositeSubscriptions, so its requests are
        // added to that shared collection rather than held here.
        dataPresenter = new UserInfoPresenter(getContext(), mCompositeSubscriptions);
        // The loader must be set before banner.start() in the ad callback, because the banner
        // calls it to draw each item.
        banner.setImageLoader(new CarouselBannerLoader());
    }

    @Override
    public void initData() {
        //请求banner 用户数据
        requestBannerAndUser();
    }

    /**
     * 请求banner 用户数据
     */
    private void requestBannerAndUser() {
        // Both requests are sent one after the other without waiting, and their callbacks update
        // separate views, so either may arrive first.
        dataPresenter.getAdList(new BasePresenter.DataCallback() {
            @Override
            public void getData(Object data) {
                // The cast assumes the presenter delivers a list of CarouselListBean;
                // CarouselBannerLoader later receives this same list one item at a time.
                List<CarouselListBean> carousels = (List<CarouselListBean>) data;
                // An empty list hides the banner: zero ads gives GONE and three gives VISIBLE. The
                // images are still set and the banner is started in both cases.
                banner.setVisibility(carousels.size() == 0 ? View.GONE : View.VISIBLE);
                banner.setImages(carousels);
                banner.setBannerStyle(0);
                banner.start();
            }
        });
        dataPresenter.getUserInfo(new BasePresenter.DataCallback() {
            @Override
            public void getData(Object bean) {
                // Concatenating with an empty string turns whatever the callback delivers into its
                // string form, which is then parsed as a UserDataBean.
                UserDataBean mUserDataBean = JSON.parseObject(bean + "", new TypeReference<UserDataBean>() {
                });
                // The bean is stored in the shared holder first, and every read below goes through
                // that holder rather than the local variable.
                Constants.getConstants().setmUserDataBean(mUserDataBean);
                if (Constants.getConstants().getmUserDataBean() != null) {
                    if (Constants.getConstants().getmUserDataBean().getHeadPic() != null && Constants.getConstants().getmUserDataBean().getHeadPic() != null && !"".equals(Constants.getConstants().getmUserDataBean().getHeadPic())) {
                        // The avatar is cropped to a centred square and then scaled to the size of
                        // nameImg, with the default drawable shown while loading and on failure.
                        // When there is no head picture URL, nameImg is left as it was.
                        Picasso.with(getContext()).load(Constants.getConstants().getmUserDataBean().getHeadPic()).transform(new CenterSquareFilter()).transform(new ScaleToViewSize(nameImg)).placeholder(R.drawable.home_moren).error(R.drawable.home_moren).into(nameImg);
                    }

                    if (Constants.getConstants().getmUserDataBean().getNickname() != null && !"".equals(Constants.getConstants().getmUserDataBean().getNickname())) {
                        userName.setText(Constants.getConstants().getmUserDataBean().getNickname());
                    } else {
                        // Without a nickname the label falls back to the membership type: vipType
                        // "1" shows 会员用户, and any other value, null included, shows 普通用户.
                        userName.setText("1".equals(Constants.getConstants().getmUserDataBean().getVipType()) ? "会员用户" : "普通用户");
                    }

                    // The id is appended to the prefix as text, so an id of 42 shows ID42.
                    idText.setText("ID" + Constants.getConstants().getmUserDataBean().getId());
                    // The expiry line is written only when vipType is "1" and a vipTime exists; in
                    // every other case it is cleared.
                    if ("1".equals(Constants.getConstants().getmUserDataBean().getVipType()) && Constants.getConstants().getmUserDataBean().getVipTime() != null) {
                        try {
                            if ("3".equals(Constants.getConstants().getmUserDataBean().getVipType())) {
                                DataText.setText("永久会员");
                            } else {
                                // The vip time is turned into a date for the 有效期…到期 line. If this
                                // throws, the empty catch leaves DataText showing its earlier
                                // text.
                                String Data = new TimeFormatter().dateToChineseDate(Constants.getConstants().getmUserDataBean().getVipTime());
                                DataText.setText("有效期:" + Data + "到期");
                            }
                        } catch (Exception e) {

                        }
                    } else {
                        DataText.setText("");
                    }
                    // Order matters here. This line sets 续费VIP会员 for vipType "1" and 开通VIP会员 for
                    // any other value, and the check below then overwrites it, so vipType "3" ends
                    // up showing 永久会员.
                    vipText.setText("1".equals(Constants.getConstants().getmUserDataBean().getVipType()) ? "续费VIP会员" : "开通VIP会员");

                    if ("3".equals(Constants.getConstants().getmUserDataBean().getVipType())) {
                        vipText.setText("永久会员");
                    }
                }
            }
        });
    }

    /**
     * 常见问题
     */
    @OnClick(R.id.DoubtImg)
    public void DoubtImgClick() {
        // Each navigation handler starts its screen through the fragment's Context, using an
        // Intent that carries no extras.
        getContext().startActivity(new Intent(getContext(), CommonProblemActivity.class));
    }

    /**
     * 草稿箱界面 列表
     */
    @OnClick(R.id.cgView)
    public void cgViewClick() {
        getContext().startActivity(new Intent(getContext(), DraftsActivity.class));
    }

    /**
     * 消费记录界面
     */
    @OnClick(R.id.xfView)
    public void xfViewClick() {
        getContext().startActivity(new Intent(getContext(), ConsumptionActivity.class));
    }

    /**
     * 账号安全界面
     */
    @OnClick(R.id.aqView)
    public void aqViewClick() {
        getContext().startActivity(new Intent(getContext(), SecurityManagementActivity.class));
    }

    /**
     * 关于界面
     */
    @OnClick(R.id.gyView)
    public void gyViewClick() {
        getContext().startActivity(new Intent(getContext(), AboutUsActivity.class));
    }

    /**
     * 意见反馈
     */
    @OnClick(R.id.yjView)
    public void yjViewClick() {
        getContext().startActivity(new Intent(getContext(), FeedbackActivity.class));
    }

    /**
     * 检测更新界面
     */
    @OnClick(R.id.jcView)
    public void jcViewClick() {
        getContext().startActivity(new Intent(getContext(), ToUpdateActivity.class));
    }

    /**
     * 社交平台分享app
     */
    @OnClick(R.id.fxView)
    public void fxViewClick() {
        // Whatever platform is picked in the dialog, the shared link is the same fixed app page;
        // the format chosen in the dialog is not used.
        new ShareDialog(getContext(), new ShareDialog.ShareListener() {
            @Override
            public void onShare(SHARE_MEDIA platform, String format) {
                shareApp(platform, "https://a.app.qq.com/o/simple.jsp?pkgname=com.example.administrator.x1picturetransliteration");
            }
        }).show();
    }

    /**
     * 清空缓存
     */
    @OnClick(R.id.qcView)
    public void qcViewClick() {
        // clearCache is called before the toast is built, so the message is shown only after
        // clearCache returns.
        CacheUtils.clearCache(getContext());
        CustomToast toast = new CustomToast(getContext());
        toast.createCustomToast(false, "缓存清理完毕").show();
    }

    /**
     * VIP购买会员
     */
    @OnClick(R.id.vipView)
    public void vipViewClick() {
        getContext().startActivity(new Intent(getContext(), BuyingMembersActivity.class));
    }

    /**
     * 退出登录
     */
    @OnClick(R.id.tcText)
    public void tcTextClick() {
        // Logout is called only from the dialog's confirm callback; dismissing the dialog calls
        // nothing.
        new OkDialog(getContext(), "是否退出登录", new OkDialog.OkListener() {
            @Override
            public void onConfirm() {
                dataPresenter.logout();
            }
        }).show();
    }

    @OnClick(R.id.cnmb)
    public void cnmbClick() {
        // Unlike the other handlers, this one calls the fragment's own startActivity instead of
        // going through getContext().
        startActivity(new Intent(getContext(), WCnmbActivity.class));
    }

    /**
     * Draws each banner item from its image URL, or from the local banner drawable when there is
     * none, scaled to the view with corners rounded at radius 20. It also attaches a click
     * listener that opens the item's link.
     */
    private class CarouselBannerLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object item, ImageView imageView) {
            // The cast relies on the banner having been given the CarouselListBean list in the ad
            // callback.
            final CarouselListBean carousel = (CarouselListBean) item;
            if (carousel.getImg() != null && !"".equals(carousel.getImg())) {
                Picasso.with(getContext()).load(carousel.getImg()).placeholder(R.drawable.me_brean).error(R.drawable.me_brean).transform(new ScaleToViewSize(imageView)).transform(new RoundCornerTransform(20)).into(imageView);
            } else {
                Picasso.with(getContext()).load(R.drawable.me_brean).placeholder(R.drawable.me_brean).error(R.drawable.me_brean).transform(new ScaleToViewSize(imageView)).transform(new RoundCornerTransform(20)).into(imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a non-null url opens AgreementActivity titled 个人中心 and reports
                    // statistic "3" through the presenter; clicking an item with no url does
                    // nothing.
                    if (carousel.getUrl() != null) {
                        AgreementActivity.startAgreementActivity(getContext(), "个人中心", carousel.getUrl());
                        dataPresenter.addStatistic("3");
                    }
                }
            });
        }
    }

    /**
     * 分享
     */
    private void shareApp(SHARE_MEDIA platform, String url) {
        // The cast requires the fragment's Context to be an Activity; if it is not, a
        // ClassCastException is thrown before anything is shared.
        ShareHelper shareHelper = new ShareHelper((Activity) getContext());
        shareHelper.setUrl(url);
        shareHelper.setDescription("表格文档识别");
        shareHelper.setThumbResId(R.mipmap.home_logo);
        shareHelper.setTitle("图片转文字，word转识别扫描，表格识别扫描");
        // All share fields are set before share(platform), so the title, description, thumbnail
        // and link are the same for every platform.
        shareHelper.share(platform);
    }


}
