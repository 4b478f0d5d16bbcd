/*
 * Drives the library helpers under Robolectric the way the app calls them, and checks each result
 * on Android shadows: the log buffer, the latest toast, the started activities, the package
 * manager and the connectivity service. The stub server is started once before any test through
 * AppTestSupport. Dates come from the local helper date, so months in these tests are one-based.
 * assertDay compares a grid cell as one year-month-day string. The logging test restores the
 * global log switch in a finally block, so later tests see it unchanged.
 */
package com.tortarex.libs;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tortarex.libs.logger.ErrorHandler;
import com.tortarex.libs.logger.Log4me;
import com.tortarex.libs.utils.AppUtilold;
import com.tortarex.libs.utils.AssetsUtil;
import com.tortarex.libs.utils.DateBean;
import com.tortarex.libs.utils.DateUtil;
import com.tortarex.libs.utils.FragmentChangeManager;
import com.tortarex.libs.utils.SPUtil;
import com.tortarex.libs.utils.TimeUtil;
import com.tortarex.libs.utils.ToastAlone;
import com.tortarex.libs.view.indecater.CircleIndicator;
import com.tortarex.libs.view.indecater.SnackbarBehavior;
import com.tortarex.tortarex.AppTestSupport;
import com.tortarex.tortarex.R;
import com.tortarex.tortarex.activity.LoginActivity;
import com.tortarex.tortarex.fragment.Login4PwdFragment;
import com.tortarex.tortarex.fragment.LoginFastFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The helpers under com.tortarex.libs as the app's callers use them (J32): logging, the crash
 * handler, preferences, the shared toast, the month grid and time texts, assets, app info, the
 * login screen's tab switching and the indicator's snackbar behaviour.
 */
@RunWith(RobolectricTestRunner.class)
public class LibHelpersTest {

    /**
     * Runs once per class; AppTestSupport.server starts the stub server only if none is running
     * and sets the tortarex.* system properties to its address.
     */
    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    /**
     * Builds a local-time Date from a one-based month, since Calendar months count from zero;
     * clear() zeroes seconds and milliseconds so two dates built alike compare equal, e.g.
     * date(2024, 3, 1, 8, 5) is 1 March 2024 08:05:00.000.
     */
    private static Date date(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTime();
    }

    /**
     * Joins both sides into one string such as 2024-2-25, so the bean's month must be one-based
     * and a mismatch reports the whole date at once.
     */
    private static void assertDay(DateBean<?> bean, int year, int month, int day) {
        assertEquals(year + "-" + month + "-" + day, bean.getYear() + "-" + bean.getMonth() + "-" + bean.getDay());
    }

    @Test
    public void log4meWritesOnlyOnceEnabledAndTheAppRegistersErrorHandler() {
        // Kept so the finally block can put the switch back whatever the asserts do.
        boolean before = Log4me.mIsShowLog;
        try {
            Log4me.init(false);
            Log4me.e("hidden");
            // With logging off, nothing reaches the shared tag.
            assertTrue(ShadowLog.getLogsForTag("tortarex").isEmpty());
            Log4me.init(true);
            Log4me.w("shown");
            // An object as first argument logs under that object's class name, and a null message
            // is written as the text null, as checked below.
            Log4me.i(this, null);
            // Index 0 is the warning, which shows the call made while logging was off added
            // nothing under this tag.
            assertEquals("shown", ShadowLog.getLogsForTag("tortarex").get(0).msg);
            assertEquals(Log.WARN, ShadowLog.getLogsForTag("tortarex").get(0).type);
            assertEquals("null", ShadowLog.getLogsForTag(LibHelpersTest.class.getName()).get(0).msg);
        } finally {
            Log4me.init(before);
        }
        // MJAplication makes it the process-wide handler; the report it hands on is the stack trace.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ErrorHandler);
        // throwableToString returns the printed trace: the exception line first, then tab-indented
        // frames.
        String trace = ErrorHandler.throwableToString(new IllegalStateException("boom"));
        assertTrue(trace, trace.startsWith("java.lang.IllegalStateException: boom") && trace.contains("\tat "));
    }

    @Test
    public void spUtilStoresAndRemovesWithItsDefaults() {
        // Missing keys read back as -1, the empty string and false rather than null.
        assertEquals(-1, SPUtil.getInt("tlib_missing"));
        assertEquals("", SPUtil.getString("tlib_missing"));
        assertFalse(SPUtil.getBoolean("tlib_missing"));
        assertTrue(SPUtil.putInt("tlib_int", 7));
        assertTrue(SPUtil.putBoolean("tlib_bool", true));
        assertTrue(SPUtil.putString("tlib_text", "体检"));
        assertEquals(7, SPUtil.getInt("tlib_int"));
        assertTrue(SPUtil.getBoolean("tlib_bool"));
        assertEquals("体检", SPUtil.getString("tlib_text"));
        // After removal the key reads back as the empty default, not the old value.
        assertTrue(SPUtil.remove("tlib_text"));
        assertEquals("", SPUtil.getString("tlib_text"));
    }

    @Test
    public void toastAloneReplacesTheTextOfOneToast() {
        Application app = RuntimeEnvironment.getApplication();
        ToastAlone.show(app, "第一条");
        // Kept to check that the second call reuses this same Toast object.
        Toast first = ShadowToast.getLatestToast();
        ToastAlone.show(app, "第二条");
        // The second show only replaces the text, so the latest toast is still the first instance.
        assertSame(first, ShadowToast.getLatestToast());
        assertEquals("第二条", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dateUtilBuildsSixWeeksFromSunday() {
        // A null date gives null rather than an empty list.
        assertNull(DateUtil.getAllDaysOfMonth(null));
        // 1 March 2024 is a Friday: five days of a leap February lead, six of April close.
        List<DateBean<Object>> march = DateUtil.getAllDaysOfMonth(date(2024, 3, 15, 0, 0));
        // The grid is six weeks of seven days, 42 cells, so index 5 + 30 = 35 is 31 March and the
        // last six cells, 36 to 41, are 1 to 6 April.
        assertEquals(42, march.size());
        assertDay(march.get(0), 2024, 2, 25);
        assertDay(march.get(4), 2024, 2, 29);
        assertDay(march.get(5), 2024, 3, 1);
        assertDay(march.get(35), 2024, 3, 31);
        assertDay(march.get(41), 2024, 4, 6);
        // From the 31st across both year ends: December 2023 before, February after.
        List<DateBean<Object>> january = DateUtil.getAllDaysOfMonth(date(2024, 1, 31, 0, 0));
        assertDay(january.get(0), 2023, 12, 31);
        assertDay(january.get(1), 2024, 1, 1);
        assertDay(january.get(32), 2024, 2, 1);
        // 1 September 2024 is a Sunday: no leading days.
        assertDay(DateUtil.getAllDaysOfMonth(date(2024, 9, 1, 0, 0)).get(0), 2024, 9, 1);

        // getLastMonthDate moves one month forward and lands on 29 February, the last day of a
        // leap February; getPreMonthDate moves back to 31 December of the year before.
        assertEquals(date(2024, 2, 29, 0, 0), DateUtil.getLastMonthDate(date(2024, 1, 31, 0, 0)));
        assertEquals(date(2023, 12, 31, 0, 0), DateUtil.getPreMonthDate(date(2024, 1, 31, 0, 0)));
        // getYearMonthDay returns a one-based month, and 23:59 does not roll the day over.
        int[] ymd = DateUtil.getYearMonthDay(date(2024, 2, 29, 23, 59));
        assertEquals("2024-2-29", ymd[0] + "-" + ymd[1] + "-" + ymd[2]);
    }

    @Test
    public void timeUtilFormatsDatesWithTheirWeekday() throws Exception {
        long millis = date(2024, 3, 1, 8, 5).getTime();
        // The TimeUtil methods below take epoch seconds, while the two getDateAndWeek methods take
        // milliseconds.
        long seconds = millis / 1000;
        assertEquals("2024年03月01日 星期五", TimeUtil.getDateAndWeek1(millis));
        assertEquals("2024年03月01日 星期五 08:05", TimeUtil.getDateAndWeek2(millis));
        // getDayOfWeekZh parses the same year-month-day text the formatters above produce; 3 March
        // 2024 is a Sunday.
        assertEquals("星期日", TimeUtil.getDayOfWeekZh("2024年03月03日"));
        assertEquals("24-03-01", TimeUtil.getDate(seconds));
        assertEquals("24-03-01 08:05", TimeUtil.getDetailDate(seconds));
        assertEquals("2024-03-01 08:05", TimeUtil.convertForTimeMillis2(seconds));
        // getMillisTime parses a yyyyMMddHHmm string in local time and gives back the same
        // milliseconds the date helper built.
        assertEquals(millis, (long) TimeUtil.getMillisTime("202403010805"));
    }

    @Test
    public void timeUtilCountsBackFromNow() {
        // Seconds, the unit getTime takes.
        long now = System.currentTimeMillis() / 1000;
        // A time a minute in the future gives the just-now text, not a negative count.
        assertEquals("刚刚", TimeUtil.getTime(now + 60));
        assertTrue(TimeUtil.getTime(now - 30).endsWith("秒前"));
        // 150 seconds gives 2 minutes: the count is truncated, not rounded.
        assertEquals("2分钟前", TimeUtil.getTime(now - 150));
        assertEquals("3小时前", TimeUtil.getTime(now - 3 * 3600 - 60));
        assertEquals("6天前", TimeUtil.getTime(now - 6 * 86400 - 60));
        // 27 days gives 3 weeks, 27 / 7 truncated.
        assertEquals("3周前", TimeUtil.getTime(now - 27 * 86400));
        // At 28 days and a minute getTime no longer counts weeks and returns the same full date
        // text as convertForTimeMillis2.
        long old = now - 28 * 86400 - 60;
        assertEquals(TimeUtil.convertForTimeMillis2(old), TimeUtil.getTime(old));
    }

    @Test
    public void assetsUtilWithAMissingAsset() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A missing asset gives the empty string.
        assertEquals("", AssetsUtil.getText(app, "tlib/none.txt"));
        File dst = new File(app.getCacheDir(), "tlib-dst.txt");
        try (FileOutputStream out = new FileOutputStream(dst)) {
            out.write("old".getBytes("UTF-8"));
        }
        // getFile returns the destination it was given even when the asset is missing, and the
        // three bytes written just before are gone.
        assertSame(dst, AssetsUtil.getFile(app, "tlib/none.txt", dst));
        assertEquals(0, dst.length());
        // A missing image still yields an object; only its bitmap is null.
        assertNull(AssetsUtil.readAssetsImage(app, "tlib/none.png").getBitmap());
    }

    @Test
    public void appUtilReadsTheAppAndHandsOnTheApk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Version code 2 and name 1.0.1 are those of the app under test.
        assertEquals(2, AppUtilold.getAppVersionCode(app));
        assertEquals("1.0.1", AppUtilold.getAppVersionName(app));

        assertFalse(AppUtilold.isInstall(app, ""));
        assertFalse(AppUtilold.isInstall(app, "com.autonavi.minimap"));
        PackageInfo map = new PackageInfo();
        map.packageName = "com.autonavi.minimap";
        // Registers the package with the shadow package manager, after which isInstall reports it.
        shadowOf(app.getPackageManager()).installPackage(map);
        assertTrue(AppUtilold.isInstall(app, "com.autonavi.minimap"));

        File apk = new File(app.getCacheDir(), "tlib.apk");
        // While the APK file does not exist installApk starts nothing; once created it starts a
        // VIEW intent with the package-archive type, the file's path and NEW_TASK, needed when
        // starting from the application context.
        AppUtilold.installApk(app, apk);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(apk.createNewFile());
        AppUtilold.installApk(app, apk);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // a device with neither Wi-Fi nor a mobile radio
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network info for either Wi-Fi or mobile, getAccesstype fills both entries with
        // Unknown.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        assertArrayEquals(new String[]{"Unknown", "Unknown"}, new AppUtilold().getAccesstype(app));
    }

    @Test
    public void fragmentChangeManagerSwitchesTheLoginTabs() {
        // setup runs the activity to resumed; it shows the password tab tagged login_pwd, and the
        // fast-login fragment does not exist until its tab is chosen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        FragmentManager fm = login.getSupportFragmentManager();
        Fragment pwd = fm.findFragmentByTag("login_pwd");
        assertTrue(pwd.isAdded() && !pwd.isDetached());
        assertNull(fm.findFragmentByTag("login_fast"));

        // Switching tabs detaches the shown fragment instead of removing it, so the same instance
        // comes back later.
        login.findViewById(R.id.rb_login_fast).performClick();
        Fragment fast = fm.findFragmentByTag("login_fast");
        assertTrue(fast.isAdded() && !fast.isDetached());
        assertTrue(pwd.isDetached());

        login.findViewById(R.id.rb_login_pwd).performClick();
        // The password fragment is reattached, not recreated.
        assertSame(pwd, fm.findFragmentByTag("login_pwd"));
        assertFalse(pwd.isDetached());
        assertTrue(fast.isDetached());

        // A new manager over fragments already there (as after a restart) detaches them and
        // reuses them on selection.
        FragmentChangeManager again = new FragmentChangeManager(login, R.id.login_content);
        again.addFragment("login_pwd", Login4PwdFragment.class, null);
        again.addFragment("login_fast", LoginFastFragment.class, null);
        // onFragmentChanged returns the fragment now shown, here the existing one found by its
        // tag, and detaches the other.
        assertSame(fast, again.onFragmentChanged("login_fast"));
        assertFalse(fast.isDetached());
        assertTrue(pwd.isDetached());
        // An unknown tag returns null.
        assertNull(again.onFragmentChanged("login_none"));
    }

    @Test
    public void snackbarBehaviorLiftsTheIndicatorOverASnackbar() {
        Application app = RuntimeEnvironment.getApplication();
        CoordinatorLayout parent = new CoordinatorLayout(app);
        CircleIndicator indicator = new CircleIndicator(app);
        SnackbarBehavior behavior = new SnackbarBehavior();
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40);
        lp.gravity = Gravity.BOTTOM;
        lp.setBehavior(behavior);
        parent.addView(indicator, lp);
        Snackbar.SnackbarLayout bar = new Snackbar.SnackbarLayout(app);
        CoordinatorLayout.LayoutParams barLp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 48);
        barLp.gravity = Gravity.BOTTOM;
        parent.addView(bar, barLp);
        // Measuring and laying out gives both bottom-aligned children real positions, which the
        // overlap check below reads.
        parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 400, 800);

        // Only a snackbar layout counts as a dependency; a plain View does not.
        assertFalse(behavior.layoutDependsOn(parent, indicator, new View(app)));
        assertTrue(behavior.layoutDependsOn(parent, indicator, bar));
        // While the 48-high snackbar overlaps the bottom, the call reports a change and moves the
        // indicator up by that height, giving -48.
        assertTrue(behavior.onDependentViewChanged(parent, indicator, bar));
        assertEquals(-48f, indicator.getTranslationY(), 0.01f);
        // Slid out below the parent, the snackbar no longer overlaps: the indicator goes back.
        bar.setTranslationY(100);
        behavior.onDependentViewChanged(parent, indicator, bar);
        assertEquals(0f, indicator.getTranslationY(), 0.01f);
    }
}
