package com.example.administrator.x1picturetransliteration;

import android.app.Activity;

import com.example.administrator.x1picturetransliteration.Home.Activity.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignInJobTest {
    @Test
    public void signsInByMobileAndPassword() throws Exception {
        AppRun.account("13800000001", "abc123", false);
        Activity home = AppRun.signIn("13800000001", "abc123");
        assertTrue(home instanceof AppActivity);
        assertEquals("0", Constants.getConstants().getmUserDataBean().getVipType());
    }
}
