/*
 * Checks where the splash screen sends the user as stored state changes, what it does when the
 * version check fails, and how the guide's last page leaves for the login or main screen. Each
 * test starts from cleared preferences against the shared server replacement. It names the next
 * screen by reading the intent an activity started.
 */
package com.tortarex.tortarex;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.tortarex.libs.utils.SPUtil;
import com.tortarex.tortarex.activity.GuideActivity2;
import com.tortarex.tortarex.activity.LoginActivity;
import com.tortarex.tortarex.activity.NavigationActivity;
import com.tortarex.tortarex.activity.SplashActivity;
import com.tortarex.tortarex.userhall.login.LoginDataHelp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.tortarex.tortarex.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 start (routes of the splash screen, its failed version check) and J2 first-run guide. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    @Before
    public void firstRun() {
        // Wipes stored preferences so every test begins as a first run, with no guide flag and no
        // login.
        SPUtil.clearAll();
    }

    /** Starts the launcher screen, lets the version check and the 1.5 s pause pass, and names the screen it opened. */
    private static String splashOpens() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        // If the splash started nothing this throws a NullPointerException rather than failing an
        // assertion.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    private static String opened(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensGuideThenLoginThenMain() {
        // Publishes the app's own version, the same one UpdateTest puts back, so no update dialog
        // holds up the splash.
        AppTestSupport.server().publishVersion(2, "1.0.1", "<p>当前版本 1.0.1</p>", false);
        assertEquals(GuideActivity2.class.getName(), splashOpens());
        // The three routes build on shared state: with no guide flag the splash shows the guide,
        // with the flag it shows login, and with a login as well it shows the main screen.
        LoginDataHelp.saveHasShowGuide(true);
        assertEquals(LoginActivity.class.getName(), splashOpens());
        AppTestSupport.login();
        assertEquals(NavigationActivity.class.getName(), splashOpens());
    }

    @Test
    public void failedVersionCheckShowsErrorAndCloses() {
        AppTestSupport.withServerDown(() -> {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            waitFor(splash::isFinishing);
            // The error toast and the missing started activity show that the splash closes without
            // routing anywhere.
            assertEquals("网络连接异常，请检查您的网络状态", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(splash).getNextStartedActivity());
        });
    }

    @Test
    public void guideButtonOnLastPageOpensLoginAndIsRemembered() {
        GuideActivity2 guide = Robolectric.buildActivity(GuideActivity2.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.container);
        View start = guide.findViewById(R.id.start_app);
        // Four pages and four indicator dots; the start button stays hidden until the last page,
        // index 3.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, ((ViewGroup) guide.findViewById(R.id.mindicator)).getChildCount());
        pager.setCurrentItem(2);
        assertEquals(View.GONE, start.getVisibility());
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, start.getVisibility());

        start.performClick();
        assertEquals(LoginActivity.class.getName(), opened(guide));
        assertTrue(guide.isFinishing());
        // Pressing start stores the guide flag, which is what sends later splashes to login.
        assertTrue(LoginDataHelp.hasShowGuide());
    }

    @Test
    public void guideTimerOnLastPageOpensMainWhenLoggedIn() {
        AppTestSupport.login();
        GuideActivity2 guide = Robolectric.buildActivity(GuideActivity2.class).setup().get();
        ((ViewPager) guide.findViewById(R.id.container)).setCurrentItem(3);
        // Right after the flip the guide is still open; it finishes only when its timer fires, and
        // waitFor waits for that.
        assertFalse(guide.isFinishing());
        waitFor(guide::isFinishing);
        assertEquals(NavigationActivity.class.getName(), opened(guide));
        assertTrue(LoginDataHelp.hasShowGuide());
    }
}
