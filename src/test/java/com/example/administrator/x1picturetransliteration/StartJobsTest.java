/*
 * Tests the start sequence from the splash (MainActivity) through the guide and advertisement to
 * sign-in, and how the server's ad setting changes that path. launchApp starts the server and
 * fires the package's launcher intent. tapGo moves the guide pager to its last page and taps Go.
 * The test that turns the ad off turns it back on in a finally block, so later launches see an ad
 * again.
 */
package com.example.administrator.x1picturetransliteration;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.x1picturetransliteration.Home.Activity.AdvertisementActivity;
import com.example.administrator.x1picturetransliteration.Home.Activity.GuideActivity;
import com.example.administrator.x1picturetransliteration.Home.Activity.MainActivity;
import com.example.administrator.x1picturetransliteration.Home.Activity.SignInActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    @After
    public void closeScreens() {
        AppRun.closeScreens();
    }

    private static Activity launchApp() throws Exception {
        AppRun.server();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        return AppRun.launch(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg));
    }

    /** Swipes the guide to its last page and taps Go; answers the screen it opens. */
    private static Activity tapGo(Activity guide) throws Exception {
        ViewPager pager = guide.findViewById(R.id.MeViewPage);
        // Page index 2 is the last of the three pages. The main looper is idled so the pager can
        // lay the page out before its views are looked up.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager's last child view is taken as the page that holds Go, which must be visible
        // there.
        View go = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.GoText);
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();
        return AppRun.next(guide, 5000);
    }

    @Test
    public void splashShowsCompanyAsksStorageOpensGuideFirstThenAd() throws Exception {
        Activity splash = launchApp();
        TextView company = splash.findViewById(R.id.gsText);
        assertTrue(AppRun.waitFor(() -> "图片转文字工作室".contentEquals(company.getText()), 5000));
        // The result of waitFor is ignored. The request may take up to 6 s, and the next assertion
        // checks that it asked for storage.
        AppRun.waitFor(() -> shadowOf(splash).getLastRequestedPermission() != null, 6000);
        assertTrue(Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertTrue(AppRun.next(splash, 5000) instanceof GuideActivity);
        assertTrue(splash.isFinishing());
        Activity later = launchApp();
        assertTrue(AppRun.next(later, 10000) instanceof AdvertisementActivity);
    }

    @Test
    public void splashLeftAndResumedDuringItsWaitStillGoesOn() throws Exception {
        AppRun.server();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        TextView company = c.get().findViewById(R.id.gsText);
        assertTrue(AppRun.waitFor(() -> "图片转文字工作室".contentEquals(company.getText()), 5000));
        // This runs the full leave-and-return cycle during the splash's wait. Its move to the next
        // screen must still happen afterwards.
        c.pause().stop().restart().start().resume();
        // The predicate never holds, so this only lets 1 s pass.
        AppRun.waitFor(() -> false, 1000);
        assertTrue(AppRun.next(c.get(), 10000) instanceof GuideActivity);
    }

    @Test
    public void guideHasThreePagesAndGoLeadsToAdThenSignIn() throws Exception {
        AppRun.server();
        Activity guide = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class));
        ViewPager pager = guide.findViewById(R.id.MeViewPage);
        // There are three pages, Go is hidden on the first, and the second has its image set.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, pager.getChildAt(0).findViewById(R.id.GoText).getVisibility());
        assertNotNull(((ImageView) pager.getChildAt(1).findViewById(R.id.IconImg3)).getDrawable());
        assertTrue(AppRun.texts(guide).contains("手写文字识别"));
        Activity ad = tapGo(guide);
        // Even after Go, the guide still holds the text of its last page.
        assertTrue(AppRun.texts(guide).contains("拍照翻译"));
        assertTrue(ad instanceof AdvertisementActivity);
        // Advancing the main looper by 3 s lets the ad's delayed step run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(AppRun.next(ad, 5000) instanceof SignInActivity);
    }

    @Test
    public void adTapOpensItsLinkOverSignIn() throws Exception {
        AppRun.server();
        Activity ad = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), AdvertisementActivity.class));
        // The image gets its click listener only once the ad has loaded, so the test waits for
        // that before tapping.
        assertTrue(AppRun.waitFor(() -> ad.findViewById(R.id.img).hasOnClickListeners(), 5000));
        AppRun.click(ad, R.id.img);
        Activity link = AppRun.next(ad, 1000); // the most recent first
        assertEquals("广告", "" + ((TextView) link.findViewById(R.id.TitleText)).getText());
        // Sign-in is started as well, beneath the link page.
        assertTrue(AppRun.next(ad, 1000) instanceof SignInActivity);
    }

    @Test
    public void withoutAdSplashAndGuideGoStraightToSignIn() throws Exception {
        // With no ad, both the first launch (through the guide) and a later launch must go
        // straight to sign-in.
        AppRun.server().showAd(false);
        try {
            assertTrue(tapGo(AppRun.next(launchApp(), 10000)) instanceof SignInActivity);
            assertTrue(AppRun.next(launchApp(), 10000) instanceof SignInActivity);
        } finally {
            AppRun.server().showAd(true);
        }
    }
}
