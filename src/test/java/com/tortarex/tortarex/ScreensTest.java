/*
 * Checks the smaller screens under Robolectric: About with its website, version, feedback and
 * phone rows, the city picker with its letter index, the calendar screen and booking dialog, the
 * health mall and the web view. Tests build each activity, click its views or menu items, and
 * inspect the intents, toasts and dialogs that result through Robolectric shadows. The main looper
 * is idled after actions whose effect is posted, such as dialog dismissal or layout. The calendar
 * test fixes the Joda clock to a known day and restores the system clock in finally, so the days
 * it checks do not depend on when the test runs.
 */
package com.tortarex.tortarex;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.tortarex.alphaindex.IndexRecyclerView;
import com.tortarex.libs.utils.DisplayUtil;
import com.tortarex.tortarex.activity.AboutActivity;
import com.tortarex.tortarex.activity.CitySelectActivity;
import com.tortarex.tortarex.activity.HealthMallActivity;
import com.tortarex.tortarex.activity.ProposeActivity;
import com.tortarex.tortarex.activity.WebViewActivity;
import com.tortarex.tortarex.helper.DataHelper;
import com.tortarex.tortarex.widget.calendar.CalendarAdapter;
import com.tortarex.tortarex.widget.calendar.CalendarCell;
import com.tortarex.tortarex.widget.calendar.CalendarDialog;
import com.tortarex.tortarex.widget.calendar.CalendarTestActivity;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.tortarex.tortarex.AppTestSupport.next;
import static com.tortarex.tortarex.AppTestSupport.server;
import static com.tortarex.tortarex.AppTestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J28 About and feedback, J29 city select, J30 calendar screen, J31 health mall and web view. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The phone permission, used both to deny and grant it and to check what the screen requested.
     */
    private static final String CALL = Manifest.permission.CALL_PHONE;

    @BeforeClass
    public static void startServer() {
        server();
    }

    /**
     * Runs work posted to the main thread, such as dismissing a dialog or laying out a menu.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aboutOpensWebsiteVersionAndFeedback() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("1.0.1", text(about.getWindow().getDecorView(), R.id.version));

        // The website row passes the site address to another app as an ACTION_VIEW intent.
        about.findViewById(R.id.relative_web).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.company.example/", web.getDataString());

        about.findViewById(R.id.relative_version).performClick();
        AlertDialog version = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前已经是最新版本", text(version.getWindow().getDecorView(), android.R.id.message));
        // The dialog only closes after the posted dismissal runs, which is why idle() follows.
        version.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(version.isShowing());

        about.findViewById(R.id.relative_response).performClick();
        ProposeActivity propose = (ProposeActivity) next(about);
        // Idling lets the toolbar menu inflate, so the send item can be found.
        idle();
        Toolbar toolbar = (Toolbar) propose.findViewById(R.id.toolbar);
        assertEquals("发送", toolbar.getMenu().findItem(R.id.action_send).getTitle().toString());
        // With no suggestion typed, sending only shows a toast naming the suggestion field.
        toolbar.getMenu().performIdentifierAction(R.id.action_send, 0);
        assertEquals("建议", ShadowToast.getTextOfLatestToast());
        ((TextView) propose.findViewById(R.id.tiet_propose)).setText("预约时间能否再多一些");
        toolbar.getMenu().performIdentifierAction(R.id.action_send, 0);
        // With a suggestion but no email, the toast now asks for an email.
        assertEquals("请输入您的邮箱", ShadowToast.getTextOfLatestToast());
        // no confirmation yet: the latest dialog is still the version message
        assertSame(version, ShadowDialog.getLatestDialog());
        ((TextView) propose.findViewById(R.id.tivt_email)).setText("user@example.com");
        toolbar.getMenu().performIdentifierAction(R.id.action_send, 0);
        // With both fields filled in, a confirmation dialog opens; its positive button closes the
        // feedback screen.
        AlertDialog sent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的意见已经提交，请注意查收邮件回复！", text(sent.getWindow().getDecorView(), android.R.id.message));
        sent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(propose.isFinishing());
    }

    @Test
    public void aboutCallsOnlyWithCallPermission() {
        Application app = RuntimeEnvironment.getApplication();
        // With the permission denied, clicking the phone row has to ask for it instead of calling.
        shadowOf(app).denyPermissions(CALL);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.relative_phone).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(about).getLastRequestedPermission();
        // Request code 1 is the code the screen handles later in onRequestPermissionsResult.
        assertEquals(1, asked.requestCode);
        assertArrayEquals(new String[]{CALL}, asked.requestedPermissions);
        // Robolectric records the permission request as a started activity with this action, and
        // that intent is taken from the queue here.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(about).getNextStartedActivity().getAction());

        // A denied result gives a failure toast and starts no call.
        about.onRequestPermissionsResult(1, new String[]{CALL}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("拨打电话失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(about).getNextStartedActivity());

        // A granted result for the same code places the call that the click asked for.
        about.onRequestPermissionsResult(1, new String[]{CALL}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010-55501234", call.getDataString());

        // Once the permission is held, the click calls directly, with no request first.
        shadowOf(app).grantPermissions(CALL);
        about.findViewById(R.id.relative_phone).performClick();
        assertEquals("tel:010-55501234", shadowOf(about).getNextStartedActivity().getDataString());
    }

    @Test
    public void citySelectGroupsCitiesByLetterWithSideIndex() {
        CitySelectActivity activity = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
        IndexRecyclerView list = (IndexRecyclerView) activity.findViewById(R.id.index_recycler);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        List<String> cities = DataHelper.getAlphabetData();
        // Each adapter item is one city: letter headers are item decorations, not extra rows.
        assertEquals(cities.size(), list.getAdapter().getItemCount());

        // A letter header stands above the first city of each letter, a divider between the others.
        int header = DisplayUtil.dip2px(activity, 40);
        int divider = DisplayUtil.dip2px(activity, 1);
        int[] tops = new int[5];
        for (int i = 0; i < tops.length; i++) {
            tops[i] = layout.getTopDecorationHeight(list.findViewHolderForAdapterPosition(i).itemView);
        }
        assertEquals("Baoding", cities.get(4));
        assertArrayEquals(new int[]{header, divider, divider, divider, header}, tops);

        // Touching S on the side index scrolls the list to the first city with S.
        String letters = String.join("", (String[]) ((SectionIndexer) list.getAdapter()).getSections());
        assertEquals("ABCDEFGHJKLMNOPQRSTWXYZ", letters);
        // A point 20dp in from the right edge falls on the side index.
        float x = list.getWidth() - DisplayUtil.dip2px(activity, 20);
        // The letters share the list's height equally. S has index 17 of 23, so y = height * 17.5
        // / 23, the middle of S's band.
        float y = list.getHeight() * (letters.indexOf('S') + 0.5f) / letters.length();
        // A press and a release 10ms later make up one touch on the index.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        // The list scrolls so the first city under S is the top visible row.
        assertEquals(cities.indexOf("Sanya"), layout.findFirstVisibleItemPosition());
    }

    /** The days of January 2018 (one blank cell first) that can be picked in a calendar grid. */
    private static List<Integer> enabledDays(RecyclerView grid) {
        List<Integer> enabled = new ArrayList<>();
        for (int day = 1; day <= 31; day++) {
            if (grid.findViewHolderForAdapterPosition(day).itemView.findViewById(R.id.cell).isEnabled()) enabled.add(day);
        }
        return enabled;
    }

    @Test
    public void calendarShowsMonthsTodayAndEnabledDays() {
        // The Joda clock is pinned to day 10 of the month shown, at noon, so "today" and the
        // enabled range stay fixed.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2018, 1, 10, 12, 0).getMillis());
        try {
            CalendarTestActivity activity = Robolectric.buildActivity(CalendarTestActivity.class).setup().get();
            View root = activity.getWindow().getDecorView();
            RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler_view);
            assertEquals("2018年1月", text(root, R.id.txt_date));
            // The current month is the first one shown, so there is no earlier month to go back
            // to.
            assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_before_month).getVisibility());

            // January 2018 starts on a Monday: one blank cell, then 31 days. Days from today + 5
            // (the 15th) to today + 50 are enabled, less the listed ones.
            assertEquals(32, grid.getAdapter().getItemCount());
            assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cell).getVisibility());
            // The exact list is checked: only these days are enabled and every other day is off.
            assertEquals(Arrays.asList(16, 17, 18, 19, 23, 24, 25, 26, 30, 31), enabledDays(grid));
            View today = grid.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.cell);
            // Position 10 is day 10, today, which is drawn with the today background.
            assertEquals(R.drawable.calendar_cell_today_bg, shadowOf(today.getBackground()).getCreatedFromResId());

            activity.findViewById(R.id.btn_next_month).performClick();
            assertEquals("2018年2月", text(root, R.id.txt_date));
            // Once the view leaves the first month, the back button appears.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_before_month).getVisibility());
            activity.findViewById(R.id.btn_next_month).performClick();
            assertEquals("2018年3月", text(root, R.id.txt_date));
            // After two steps forward the next button hides, so three months can be browsed in
            // all.
            assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_next_month).getVisibility());
            // The today button jumps straight back to the current month.
            activity.findViewById(R.id.btn_today).performClick();
            assertEquals("2018年1月", text(root, R.id.txt_date));

            // the adapter refreshed with the list it holds keeps its cells
            List<CalendarCell> cells = new ArrayList<>(Arrays.asList(new CalendarCell(), new CalendarCell()));
            CalendarAdapter adapter = new CalendarAdapter(activity, cells);
            adapter.setData(cells);
            // Passing the adapter the list it already holds leaves both cells in place.
            assertEquals(2, adapter.getItemCount());

            // the booking calendar, in its own full-width style: a listed day in the disable list stays off
            CalendarDialog dialog = CalendarDialog.createBuilder(activity).build();
            dialog.setEnableList(new ArrayList<>(Arrays.asList(new DateTime(2018, 1, 15, 0, 0),
                    new DateTime(2018, 1, 16, 0, 0), new DateTime(2018, 1, 17, 0, 0))));
            // Day 16 is on both lists; the disable list wins, so it stays off.
            dialog.setDisableList(Arrays.asList(new DateTime(2018, 1, 16, 0, 0)));
            dialog.show();
            shadowOf(Looper.getMainLooper()).idle();
            // The booking dialog does not float, in keeping with its full-width style.
            assertFalse(dialog.getWindow().isFloating());
            // Of the enabled days 15, 16 and 17, day 16 is removed by the disable list.
            assertEquals(Arrays.asList(15, 17), enabledDays(dialog.findViewById(R.id.recycler_view)));
        } finally {
            // Runs even if an assertion fails, so later tests see the real clock.
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    @Test
    public void healthMallAndWebViewOpen() {
        HealthMallActivity mall = Robolectric.buildActivity(HealthMallActivity.class).setup().get();
        assertEquals("健康商城", mall.getSupportActionBar().getTitle().toString());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        WebView web = (WebView) page.findViewById(R.id.web_view);
        // The page loads a secure https address with JavaScript enabled.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://"));
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // Reporting progress 100 through the chrome client hides the progress bar.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, page.findViewById(R.id.progress_bar).getVisibility());
        // The back button finishes the web view screen.
        page.findViewById(R.id.btn_back).performClick();
        assertTrue(page.isFinishing());
    }
}
