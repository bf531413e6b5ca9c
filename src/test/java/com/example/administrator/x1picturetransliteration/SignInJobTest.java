/*
 * Tests sign-in: by mobile and password, the refusals for empty fields, an unticked agreement and
 * a wrong password, auto-login with a kept token, and the agreement dialog's protocol links.
 * signInScreen starts the server and opens SignInActivity directly. toastOn and toastShows check
 * the toast a tap produces; toastOn resets ShadowToast first, so a toast left from an earlier step
 * cannot match.
 */
package com.example.administrator.x1picturetransliteration;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.x1picturetransliteration.Home.Activity.AppActivity;
import com.example.administrator.x1picturetransliteration.Home.Activity.SignInActivity;
import com.example.administrator.x1picturetransliteration.Home.dialog.AgreementDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInJobTest {
    @After
    public void closeScreens() {
        AppRun.closeScreens();
    }

    @Test
    public void signsInByMobileAndPassword() throws Exception {
        AppRun.account("13800000001", "abc123", false);
        Activity home = AppRun.signIn("13800000001", "abc123");
        assertTrue(home instanceof AppActivity);
        // An account created with false must sign in with VIP type "0".
        assertEquals("0", Constants.getConstants().getmUserDataBean().getVipType());
    }

    /** The sign-in screen as the ad screen or splash opens it (auto-login on) or after a log-out (off). */
    static Activity signInScreen(boolean autoLogin) throws Exception {
        // The server must be up before the screen starts, because auto-login may call it at once.
        AppRun.server();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class);
        return AppRun.launch(autoLogin ? start : start.putExtra("notoken", "notoken"));
    }

    /** Taps the button; asserts the CustomToast it shows (at once or after a request). */
    static void toastOn(Activity a, int button, String expected) throws InterruptedException {
        ShadowToast.reset();
        AppRun.click(a, button);
        toastShows(expected);
    }

    static void toastShows(String expected) throws InterruptedException {
        // The result of waitFor is ignored, so on timeout assertEquals reports the expected and
        // actual toast.
        AppRun.waitFor(() -> expected.equals(AppRun.toast()), 5000);
        assertEquals(expected, AppRun.toast());
    }

    @Test
    public void emptyFieldsUntickedAgreementAndWrongPasswordRefused() throws Exception {
        AppRun.account("13800000002", "abc123", false);
        Activity signIn = signInScreen(false);
        // QtText opens a second sign-in screen, and the field checks run on that screen.
        AppRun.click(signIn, R.id.QtText);
        Activity other = AppRun.next(signIn, 5000);
        // The checks run in a fixed order: mobile number first, then password, then agreement.
        // Each field is filled only after its own refusal.
        toastOn(other, R.id.SignInText, "请输入手机号");
        AppRun.type(other, R.id.TelephoneEdit, "13800000002");
        toastOn(other, R.id.SignInText, "请输入密码");
        AppRun.type(other, R.id.PwEdit, "abc124");
        AppRun.click(other, R.id.A);
        toastOn(other, R.id.SignInText, "请同意用户协议");
        assertFalse(other.isFinishing());
        AppRun.click(other, R.id.A);
        AppRun.click(other, R.id.SignInText);
        // The toast is reset after the submit, so the error toast must come from the result handed
        // back to signIn on the next line.
        ShadowToast.reset();
        AppRun.returnResult(signIn, other);
        toastShows("手机号或密码错误");
        // A wrong password must start no screen and leave signIn open.
        assertNull(shadowOf(signIn).getNextStartedActivity());
        assertFalse(signIn.isFinishing());
    }

    @Test
    public void autoLoginWithKeptTokenUnlessServerDroppedIt() throws Exception {
        AppRun.account("13800000003", "abc123", false);
        // Signing in keeps a token, so a later sign-in screen with auto-login goes straight to
        // AppActivity.
        AppRun.signIn("13800000003", "abc123");
        Activity signIn = signInScreen(true);
        assertTrue(AppRun.next(signIn, 10000) instanceof AppActivity);
        // Once the server drops the token on logout, auto-login must be refused with a toast and
        // must stay put.
        AppRun.call("user/logout", "token", Constants.getConstants().getToken());
        Activity again = signInScreen(true);
        toastShows("请先登录");
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void agreementDialogTicksTheBoxAndLinksOpenTheProtocols() throws Exception {
        Activity signIn = signInScreen(false);
        AgreementDialog[] shown = new AgreementDialog[1];
        // The dialog appears after launch, so the shown dialogs are polled. The one-slot array
        // lets the lambda store the dialog it finds.
        assertTrue(AppRun.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AgreementDialog && d.isShowing()) shown[0] = (AgreementDialog) d;
            }
            return shown[0] != null;
        }, 5000));
        TextView content = shown[0].findViewById(R.id.ContentText);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // The content must hold exactly two links. The first opens the service protocol, and the
        // privacy one opens from R.id.C below.
        assertEquals(2, links.length);
        links[0].onClick(content);
        assertProtocol(signIn, "服务协议", "欢迎使用图片转文字");
        shown[0].findViewById(R.id.OkText).performClick();
        assertFalse(shown[0].isShowing());
        ImageView box = signIn.findViewById(R.id.AImg);
        // OK must close the dialog and tick the box, which is checked through the mipmap the box
        // image was created from.
        assertEquals(R.mipmap.home_check1, shadowOf(box.getDrawable()).getCreatedFromResId());
        AppRun.click(signIn, R.id.C);
        assertProtocol(signIn, "隐私政策", "我们收集您的手机号");
    }

    private static void assertProtocol(Activity from, String title, String text) throws Exception {
        // The protocol page is the next started screen. Its title and the HTML loaded into its web
        // view are both checked.
        Activity page = AppRun.next(from, 5000);
        assertEquals(title, "" + ((TextView) page.findViewById(R.id.TitleText)).getText());
        WebView web = page.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(text));
    }
}
