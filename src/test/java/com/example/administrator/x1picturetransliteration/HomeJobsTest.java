package com.example.administrator.x1picturetransliteration;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.x1picturetransliteration.Home.Activity.AboutUsActivity;
import com.example.administrator.x1picturetransliteration.Home.Activity.AgreementActivity;
import com.example.administrator.x1picturetransliteration.Home.Activity.SecurityManagementActivity;
import com.example.administrator.x1picturetransliteration.Home.Activity.SignInActivity;
import com.example.administrator.x1picturetransliteration.Home.Fragment.MeFragment;

import appserver.AppServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static com.example.administrator.x1picturetransliteration.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Home: the tabs, the Me tab, security, about us and the agreements. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Destroys the screens each test leaves open, so that their threads stop before the next test.
     */
    @After
    public void closeScreens() {
        AppRun.closeScreens();
    }


    @Test
    public void tabsSwitchPageAndHighlight() throws Exception {
        AppRun.account("13800090701", "abc12345", false);
        Activity home = AppRun.signIn("13800090701", "abc12345");
        ViewPager pager = home.findViewById(R.id.MeViewPage);
        // The highlight colour of the selected tab's text, compared against each tab below.
        int on = home.getResources().getColor(R.color.HomeActivityAppText1);
        AppRun.click(home, R.id.FileView);
        // FileView, MeView and DistinguishView select pager pages 1, 2 and 0.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(on, ((TextView) home.findViewById(R.id.FileText)).getCurrentTextColor());
        assertEquals(R.mipmap.home_wendang2, icon(home, R.id.FileImg));
        AppRun.click(home, R.id.MeView);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(on, ((TextView) home.findViewById(R.id.MeText)).getCurrentTextColor());
        assertEquals(R.mipmap.home_wode2, icon(home, R.id.MeImg));
        // Leaving a tab resets its text colour and switches its icon back to the unselected
        // mipmap.
        assertFalse(on == ((TextView) home.findViewById(R.id.FileText)).getCurrentTextColor());
        assertEquals(R.mipmap.home_wendang, icon(home, R.id.FileImg));
        AppRun.click(home, R.id.DistinguishView);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.mipmap.home_shibie2, icon(home, R.id.DistinguishImg));
    }

    @Test
    public void meTabShowsMemberAndBannerClearsCacheSharesAndLogsOut() throws Exception {
        AppServer server = AppRun.server();
        AppRun.account("13800091401", "abc12345", true);
        Activity home = AppRun.signIn("13800091401", "abc12345");
        Fragment me = meTab(home);
        // Member details load from the server, so the first text is awaited before the others are
        // read.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(home).contains("续费VIP会员"), 5000));
        assertTrue(AppRun.texts(home).contains("会员用户"));
        // The expiry date needs a four-digit year and two-digit month and day.
        assertTrue(AppRun.texts(home).matches("(?s).*有效期:\\d{4}年\\d\\d月\\d\\d日到期.*"));

        ViewGroup banner = me.getView().findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
        banner.getChildAt(0).performClick();
        Activity page = AppRun.next(home, 5000);
        assertEquals("个人中心", ((TextView) page.findViewById(R.id.TitleText)).getText().toString());
        assertTrue(AppRun.waitFor(() -> server.statistic("3") > 0, 5000));

        // A file in the cache folder must be gone after the clear-cache tap.
        File junk = new File(home.getCacheDir(), "junk.txt");
        assertTrue(junk.createNewFile());
        tap(me, R.id.qcView);
        assertFalse(junk.exists());
        assertEquals("缓存清理完毕", toast());

        tap(me, R.id.fxView);
        tapDialog(R.id.wxView);
        assertEquals("分享成功", toast());

        // The token is read before logging out, because logout clears it from the app.
        String token = Constants.getConstants().getToken();
        tap(me, R.id.tcText);
        tapDialog(R.id.okText);
        Activity signIn = AppRun.next(home, 5000);
        assertTrue(signIn instanceof SignInActivity);
        assertTrue(home.isFinishing());
        assertNull(home.getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", null));
        // After logout the server refuses the old token as well.
        refused("user/info", "token", token);
        // The condition never holds, so this only idles the looper for about 500 ms, giving a
        // delayed start a chance to show up.
        AppRun.waitFor(() -> false, 500);
        assertNull("no auto-login", shadowOf(signIn).getNextStartedActivity());
    }

    @Test
    public void meTabOffersVipToOrdinaryUserAndReloadsWhenShown() throws Exception {
        String token = AppRun.account("13800091402", "abc12345", false);
        Activity home = AppRun.signIn("13800091402", "abc12345");
        Fragment me = meTab(home);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(home).contains("开通VIP会员"), 5000));
        assertTrue(AppRun.texts(home).contains("普通用户"));
        assertEquals("", ((TextView) me.getView().findViewById(R.id.DataText)).getText().toString());
        // bought for life meanwhile: the tab shows it the next time it is shown
        String info = (String) AppRun.call("vip/order", "token", token, "type", "9999", "payType", "2");
        AppRun.server().pay(info.replaceAll(".*out_trade_no=([^&]*).*", "$1"));
        // Leaving the Me tab and coming back makes it load the member state again.
        AppRun.click(home, R.id.FileView);
        AppRun.click(home, R.id.MeView);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(home).contains("永久会员"), 5000));
        assertFalse(AppRun.texts(home).contains("开通VIP会员"));
    }

    @Test
    public void securityResetsPasswordBySmsCodeAndCancelsAccount() throws Exception {
        AppServer server = AppRun.server();
        AppRun.account("13800091701", "abc12345", false);
        Activity home = AppRun.signIn("13800091701", "abc12345");
        tap(meTab(home), R.id.aqView);
        Activity security = AppRun.next(home, 5000);
        assertTrue(security instanceof SecurityManagementActivity);
        AppRun.type(security, R.id.MobilePhoneEdit, "13800091701");
        AppRun.click(security, R.id.VerificationCodeText);
        assertTrue(AppRun.waitFor(() -> server.lastCode("13800091701") != null, 5000));
        AppRun.type(security, R.id.VerificationCodeEdit, server.lastCode("13800091701"));
        AppRun.type(security, R.id.PwdEdit, "newpass99");
        AppRun.click(security, R.id.okText);
        assertTrue(AppRun.waitFor(security::isFinishing, 5000));
        assertEquals("密码修改成功", toast());
        // AppRun.call throws unless the login succeeds, so this proves the new password works and
        // the refused call below proves the old one fails.
        AppRun.call("user/login", "mobile", "13800091701", "password", "newpass99");
        refused("user/login", "mobile", "13800091701", "password", "abc12345");

        tap(meTab(home), R.id.aqView);
        security = AppRun.next(home, 5000);
        // The second visit cancels the account, which sends the user to sign-in. The account can
        // then no longer log in.
        AppRun.click(security, R.id.zxText);
        tapDialog(R.id.okText);
        assertTrue(AppRun.next(security, 5000) instanceof SignInActivity);
        refused("user/login", "mobile", "13800091701", "password", "newpass99");
    }

    @Test
    public void securityRefusesEmptyFieldsBadPasswordWrongCodeAndUnknownMobile() throws Exception {
        AppServer server = AppRun.server();
        AppRun.account("13800091702", "abc12345", false);
        Activity home = AppRun.signIn("13800091702", "abc12345");
        tap(meTab(home), R.id.aqView);
        Activity security = AppRun.next(home, 5000);
        // The checks run in order: no mobile, an unregistered mobile on a code request, no code,
        // no password, a bad password format, and finally a wrong code.
        AppRun.click(security, R.id.okText);
        assertEquals("请输入手机号", toast());
        AppRun.type(security, R.id.MobilePhoneEdit, "13800091799");
        AppRun.click(security, R.id.VerificationCodeText);
        assertTrue(AppRun.waitFor(() -> "该手机号未注册".equals(toast()), 5000));
        AppRun.type(security, R.id.MobilePhoneEdit, "13800091702");
        AppRun.click(security, R.id.okText);
        assertEquals("请输入验证码", toast());
        AppRun.type(security, R.id.VerificationCodeEdit, "000000");
        AppRun.click(security, R.id.okText);
        assertEquals("请输入密码", toast());
        // Seven characters, thirteen characters, or an underscore are each refused on the spot,
        // with no wait; newpass99 passes this check.
        for (String bad : new String[]{"short12", "toolongpass12", "bad_pass1"}) {
            AppRun.type(security, R.id.PwdEdit, bad);
            AppRun.click(security, R.id.okText);
            assertEquals("密码格式错误", toast());
        }
        AppRun.type(security, R.id.PwdEdit, "newpass99");
        AppRun.click(security, R.id.okText);
        // Only the wrong code reaches the server. The screen stays open and the old password still
        // works.
        assertTrue(AppRun.waitFor(() -> "验证码错误".equals(toast()), 5000));
        assertFalse(security.isFinishing());
        AppRun.call("user/login", "mobile", "13800091702", "password", "abc12345");
    }

    @Test
    public void aboutUsAndAgreementsShowTheServersTexts() throws Exception {
        AppRun.account("13800092101", "abc12345", false);
        Activity home = AppRun.signIn("13800092101", "abc12345");
        tap(meTab(home), R.id.gyView);
        Activity about = AppRun.next(home, 5000);
        assertTrue(about instanceof AboutUsActivity);
        // About us fills in from the server, so one line is awaited before the rest is checked.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(about).contains("客服电话：400-000-0000"), 5000));
        String shown = AppRun.texts(about);
        assertTrue(shown, shown.contains("图片转文字工作室") && shown.contains("客服邮箱：service@example.com"));

        tap(meTab(home), R.id.cnmb);
        Activity agreements = AppRun.next(home, 5000);
        // Each link on the agreements screen opens AgreementActivity with its title. The content
        // extra holds that agreement's heading.
        AppRun.click(agreements, R.id.xysmText);
        Activity user = AppRun.next(agreements, 5000);
        assertTrue(user instanceof AgreementActivity);
        assertEquals("用户协议", ((TextView) user.findViewById(R.id.TitleText)).getText().toString());
        assertTrue(user.getIntent().getStringExtra("content").contains("<h3>用户协议</h3>"));
        AppRun.click(agreements, R.id.yszcText);
        Activity privacy = AppRun.next(agreements, 5000);
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.TitleText)).getText().toString());
        assertTrue(privacy.getIntent().getStringExtra("content").contains("<h3>隐私政策</h3>"));
    }

    /** Shows the Me tab and answers its fragment. */
    private static Fragment meTab(Activity home) {
        AppRun.click(home, R.id.MeView);
        // Answers the attached MeFragment; fails the test when there is none.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return f;
            }
        }
        throw new AssertionError("no Me tab");
    }

    private static int icon(Activity activity, int id) {
        // Robolectric's record of the resource the drawable was made from, so icons are compared
        // by resource id.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Taps inside the fragment's view and idles, so that what the tap posted has run.
     */
    private static void tap(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapDialog(int id) {
        // Taps a view in the dialog shown last and idles.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void refused(String path, String... fields) throws Exception {
        try {
            AppRun.call(path, fields);
        } catch (AssertionError expected) {
            return;
        }
        // The fail sits outside the try, so its own AssertionError is not caught as the expected
        // refusal.
        fail(path + " was not refused");
    }
}
