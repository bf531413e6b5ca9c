/*
 * Drives WeChat and QQ sign-in on the sign-in screen under Robolectric. A click on either view
 * opens a ForgetActivity titled for binding a mobile, and sendCode requests the code and types the
 * one the test server sent. A new mobile then goes on to SetPwdActivity, while a mobile that
 * already has an account finishes the bind screen at once. Each finished screen's result is handed
 * back with AppRun.returnResult to the screen that started it, innermost first, before the home
 * AppActivity is expected.
 */
package com.example.administrator.x1picturetransliteration;

import android.app.Activity;
import android.widget.TextView;

import com.example.administrator.x1picturetransliteration.Home.Activity.AppActivity;
import com.example.administrator.x1picturetransliteration.Home.Activity.ForgetActivity;
import com.example.administrator.x1picturetransliteration.Home.Activity.SetPwdActivity;

import appserver.AppServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.example.administrator.x1picturetransliteration.AppRun.toast;
import static com.example.administrator.x1picturetransliteration.SignInJobTest.signInScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat and QQ sign-in through the sign-in stand-in, binding a mobile for a new openid. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartySignInTest {
    @After
    public void closeScreens() {
        AppRun.closeScreens();
    }


    @Test
    public void weChatSignInBindsANewMobileWithAPassword() throws Exception {
        Activity signIn = signInScreen(false);
        AppRun.click(signIn, R.id.WxSignInView);
        assertEquals("请同意用户协议", toast());
        // The condition never holds, so this is a plain 200 ms wait: a screen started late by the
        // refused click would still be caught by the next assertion.
        AppRun.waitFor(() -> false, 200);
        assertNull(shadowOf(signIn).getNextStartedActivity());

        // After a click on A, the same WeChat click is accepted and the bind screen opens.
        AppRun.click(signIn, R.id.A);
        AppRun.click(signIn, R.id.WxSignInView);
        Activity bind = AppRun.next(signIn, 5000);
        assertTrue(bind instanceof ForgetActivity);
        assertEquals("绑定手机号", ((TextView) bind.findViewById(R.id.TitleText)).getText().toString());
        sendCode(bind, "13800090401");
        AppRun.click(bind, R.id.OkText);
        Activity setPwd = AppRun.next(bind, 5000);
        assertTrue(setPwd instanceof SetPwdActivity);
        AppRun.type(setPwd, R.id.XPWEdit, "wx_pass1");
        AppRun.click(setPwd, R.id.OkText);
        // wx_pass1 is refused with a format toast and the screen stays open; wxpass123 below is
        // accepted.
        assertEquals("密码格式错误", toast());
        AppRun.type(setPwd, R.id.XPWEdit, "wxpass123");
        AppRun.click(setPwd, R.id.OkText);
        // Results go back in reverse start order: the password screen's result goes to the bind
        // screen, and the bind screen must finish before its own result goes to the sign-in
        // screen.
        AppRun.returnResult(bind, setPwd);
        assertTrue(AppRun.waitFor(bind::isFinishing, 5000));
        AppRun.returnResult(signIn, bind);
        assertTrue(AppRun.next(signIn, 5000) instanceof AppActivity);
        assertTrue(Constants.getConstants().getmUserDataBean().getNickname().startsWith("weixin_"));
        // Signs in through the server API with the bound mobile and the password set above, which
        // checks that the password reached the new account.
        AppRun.call("user/login", "mobile", "13800090401", "password", "wxpass123");
    }

    @Test
    public void qqBindsAnExistingMobileAfterAWrongCodeThenSignsInAtOnce() throws Exception {
        AppRun.account("13800090402", "abc12345", false);
        Activity signIn = signInScreen(false);
        AppRun.click(signIn, R.id.A);
        // With A clicked twice, the QQ click below is refused with the same toast as when A was
        // never clicked.
        AppRun.click(signIn, R.id.A);
        AppRun.click(signIn, R.id.QQSignInView);
        assertEquals("unticked again", "请同意用户协议", toast());
        AppRun.click(signIn, R.id.A);
        AppRun.click(signIn, R.id.QQSignInView);
        Activity bind = AppRun.next(signIn, 5000);
        String code = sendCode(bind, "13800090402");
        // Picks a code that cannot match: 111111 when the real code is 000000, otherwise 000000.
        AppRun.type(bind, R.id.VerificationCodeEdit, "000000".equals(code) ? "111111" : "000000");
        AppRun.click(bind, R.id.OkText);
        assertTrue(AppRun.waitFor(() -> "验证码错误".equals(toast()), 5000));
        assertFalse(bind.isFinishing());
        AppRun.type(bind, R.id.VerificationCodeEdit, code);
        AppRun.click(bind, R.id.OkText);
        assertTrue("an existing mobile sets no password", AppRun.waitFor(bind::isFinishing, 5000));
        AppRun.returnResult(signIn, bind);
        assertTrue(AppRun.next(signIn, 5000) instanceof AppActivity);

        // the openid is bound now: the next QQ sign-in goes straight home
        signIn = signInScreen(false);
        AppRun.click(signIn, R.id.A);
        AppRun.click(signIn, R.id.QQSignInView);
        assertTrue(AppRun.next(signIn, 5000) instanceof AppActivity);
    }

    /** Types the mobile, asks for the code and waits for the countdown; answers the code sent. */
    private static String sendCode(Activity bind, String mobile) throws Exception {
        AppServer server = AppRun.server();
        TextView button = bind.findViewById(R.id.VerificationCodeText);
        AppRun.type(bind, R.id.TelephoneEdit, mobile);
        AppRun.click(bind, R.id.VerificationCodeText);
        // The button reads 60s once the countdown has begun, so lastCode is read only after the
        // code request went through.
        assertTrue(AppRun.waitFor(() -> "60s".equals(button.getText().toString()), 5000));
        AppRun.type(bind, R.id.VerificationCodeEdit, server.lastCode(mobile));
        return server.lastCode(mobile);
    }
}
