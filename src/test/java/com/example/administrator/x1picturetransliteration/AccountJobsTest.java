/*
 * Robolectric tests that drive the registration and forgot-password screens against the server
 * that AppRun provides. screens() walks from sign-in to the screen under test, sendCode reads back
 * the code the server recorded for a mobile, and wrong() yields a code that cannot match. The
 * refusal tests tap the submit view after each change of input, so the order of the expected
 * toasts fixes the order in which the screens check their fields.
 */
package com.example.administrator.x1picturetransliteration;

import android.app.Activity;
import android.widget.TextView;

import com.example.administrator.x1picturetransliteration.Home.Activity.AppActivity;
import com.example.administrator.x1picturetransliteration.Home.Activity.ForgetActivity;
import com.example.administrator.x1picturetransliteration.Home.Activity.RegisterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

import static com.example.administrator.x1picturetransliteration.SignInJobTest.signInScreen;
import static com.example.administrator.x1picturetransliteration.SignInJobTest.toastOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @After
    public void closeScreens() {
        // Closing screens after each test keeps one test's activities from being picked up by the
        // next.
        AppRun.closeScreens();
    }

    /** Sign-in, then the screen its button opens (and "forgot password" from "other login"). */
    private static Activity[] screens(boolean forget) throws Exception {
        Activity signIn = signInScreen(false);
        AppRun.click(signIn, forget ? R.id.QtText : R.id.RegisterView);
        Activity next = AppRun.next(signIn, 5000);
        if (!forget) {
            assertTrue(next instanceof RegisterActivity);
            return new Activity[] {signIn, next};
        }
        // The forgot-password link is on the screen that QtText opens, not on sign-in.
        AppRun.click(next, R.id.ForgetPwEdit);
        Activity forgetScreen = AppRun.next(next, 5000);
        assertTrue(forgetScreen instanceof ForgetActivity);
        return new Activity[] {signIn, next, forgetScreen};
    }

    private static String text(Activity a, int id) {
        return "" + ((TextView) a.findViewById(id)).getText();
    }

    /** Types the mobile, taps the code button and answers the code the server sent (null if none). */
    private static String sendCode(Activity a, String mobile) throws Exception {
        AppServer server = AppRun.server();
        AppRun.type(a, R.id.TelephoneEdit, mobile);
        AppRun.click(a, R.id.VerificationCodeText);
        // Polls for up to 5 s for the server to record a code; lastCode stays null if none came.
        AppRun.waitFor(() -> server.lastCode(mobile) != null, 5000);
        return server.lastCode(mobile);
    }

    private static String wrong(String code) {
        // Any other six-digit value will do: a real code of 000000 yields 000001, and any other
        // code yields 000000.
        return code.equals("000000") ? "000001" : "000000";
    }

    @Test
    public void registersBySmsCodeWhileTheCodeButtonCountsDown() throws Exception {
        Activity register = screens(false)[1];
        String code = sendCode(register, "13800000101");
        // The code button counts down from 60s, one second per step.
        assertTrue(AppRun.waitFor(() -> "60s".equals(text(register, R.id.VerificationCodeText)), 3000));
        assertTrue(AppRun.waitFor(() -> "59s".equals(text(register, R.id.VerificationCodeText)), 3000));
        // A tap during the countdown must not replace the code the server recorded.
        AppRun.click(register, R.id.VerificationCodeText);
        Thread.sleep(300);
        assertEquals(code, AppRun.server().lastCode("13800000101"));
        AppRun.type(register, R.id.VerificationCodeEdit, code);
        AppRun.type(register, R.id.PwdEdit, "abcd1234");
        toastOn(register, R.id.RegisterText, "注册成功");
        assertTrue(register.isFinishing());
        // The new account signs in straight through the server API with the chosen password.
        assertNotNull(AppRun.call("user/login", "mobile", "13800000101", "password", "abcd1234"));
    }

    @Test
    public void registerRefusesEmptyFieldsBadPasswordWrongCodeAndKnownMobile() throws Exception {
        AppRun.account("13800000103", "abcd1234", false);
        Activity register = screens(false)[1];
        toastOn(register, R.id.VerificationCodeText, "请输入手机号");
        toastOn(register, R.id.RegisterText, "请输入手机号");
        AppRun.type(register, R.id.TelephoneEdit, "13800000103");
        toastOn(register, R.id.VerificationCodeText, "该手机号已注册");
        assertEquals("获取验证码", text(register, R.id.VerificationCodeText));
        AppRun.type(register, R.id.TelephoneEdit, "13800000102");
        toastOn(register, R.id.RegisterText, "请输入验证码");
        AppRun.type(register, R.id.VerificationCodeEdit, "000000");
        toastOn(register, R.id.RegisterText, "请输入密码");
        // abc1234 is too short at seven characters, and abcd_1234 holds an underscore; both give
        // the same format toast.
        for (String bad : new String[] {"abc1234", "abcd_1234"}) {
            AppRun.type(register, R.id.PwdEdit, bad);
            toastOn(register, R.id.RegisterText, "密码格式错误");
        }
        AppRun.type(register, R.id.PwdEdit, "abcd1234");
        // The first tap makes the screen ask for agreement to the user terms; the second tap
        // clears that refusal.
        AppRun.click(register, R.id.A);
        toastOn(register, R.id.RegisterText, "请同意用户协议");
        AppRun.click(register, R.id.A);
        // A real code is sent to the unregistered mobile, so the mismatch is the only thing left
        // to refuse.
        AppRun.type(register, R.id.VerificationCodeEdit, wrong(sendCode(register, "13800000102")));
        toastOn(register, R.id.RegisterText, "验证码错误");
        assertFalse(register.isFinishing());
    }

    @Test
    public void forgotPasswordResetsBySmsCodeThenSignsInWithTheNewOne() throws Exception {
        AppRun.account("13800000104", "old12345", false);
        Activity[] s = screens(true);
        assertEquals("忘记密码", text(s[2], R.id.TitleText));
        AppRun.type(s[2], R.id.VerificationCodeEdit, sendCode(s[2], "13800000104"));
        AppRun.type(s[2], R.id.XPWEdit, "new12345");
        // A successful reset closes the forgot screen and leaves the screen it came from open.
        toastOn(s[2], R.id.OkText, "密码修改成功");
        assertTrue(s[2].isFinishing());
        AppRun.type(s[1], R.id.TelephoneEdit, "13800000104");
        AppRun.type(s[1], R.id.PwEdit, "new12345");
        AppRun.click(s[1], R.id.SignInText);
        // That screen's sign-in result is handed back to sign-in, which then opens AppActivity.
        AppRun.returnResult(s[0], s[1]);
        assertTrue(AppRun.next(s[0], 10000) instanceof AppActivity);
    }

    @Test
    public void forgotPasswordRefusesUnknownMobileBadPasswordAndWrongCode() throws Exception {
        AppRun.account("13800000105", "old12345", false);
        Activity forget = screens(true)[2];
        AppRun.type(forget, R.id.TelephoneEdit, "13800000106");
        // An unregistered mobile is refused as soon as it asks for a code.
        toastOn(forget, R.id.VerificationCodeText, "该手机号未注册");
        String code = sendCode(forget, "13800000105");
        toastOn(forget, R.id.OkText, "请输入验证码");
        // The wrong code is only detected by the server, after both password checks pass.
        AppRun.type(forget, R.id.VerificationCodeEdit, wrong(code));
        toastOn(forget, R.id.OkText, "请输入密码");
        AppRun.type(forget, R.id.XPWEdit, "new_1234");
        toastOn(forget, R.id.OkText, "密码格式错误");
        AppRun.type(forget, R.id.XPWEdit, "new12345");
        toastOn(forget, R.id.OkText, "验证码错误");
        assertFalse(forget.isFinishing());
        // The old password still works, so none of the refused attempts changed it.
        assertNotNull(AppRun.call("user/login", "mobile", "13800000105", "password", "old12345"));
    }
}
