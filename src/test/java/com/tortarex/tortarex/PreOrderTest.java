/*
 * Tests the health-check pre-order flow: booking through HealthPreorderActivity, the booked and
 * cancelled tabs of PreOrderListActivity, and cancelling. The form loads its pickers and the
 * centres' dates asynchronously, so the helpers pick, openForm and rows poll with waitFor or idle
 * the main looper before reading views. book and preOrders call the app's API directly with
 * blockingFirst, to set up and check server state without the UI. Each test that counts pre-orders
 * logs in with a number no other test uses.
 */
package com.tortarex.tortarex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import com.tortarex.tortarex.activity.HealthPreorderActivity;
import com.tortarex.tortarex.activity.PreOrderListActivity;
import com.tortarex.tortarex.common.ResultRO;
import com.tortarex.tortarex.preorder.PreOrderAO;
import com.tortarex.tortarex.preorder.PreOrderRO;
import com.tortarex.tortarex.userhall.login.LoginData;

import static com.tortarex.tortarex.AppTestSupport.field;
import static com.tortarex.tortarex.AppTestSupport.login;
import static com.tortarex.tortarex.AppTestSupport.next;
import static com.tortarex.tortarex.AppTestSupport.server;
import static com.tortarex.tortarex.AppTestSupport.waitFor;
import static com.tortarex.tortarex.AppTestSupport.loginOwn;
import static com.tortarex.tortarex.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pre-order jobs: J20 book, J21 list tabs, J22 cancel. */
@RunWith(RobolectricTestRunner.class)
public class PreOrderTest {

    /**
     * server() is called once before any test of the class.
     */
    @BeforeClass
    public static void startServer() {
        server();
    }

    /** Opens the picker behind button once its items have loaded, and chooses row index. */
    private static void pick(Activity form, int button, int index) {
        // The picker's items load after the button works, so it is reopened until its list holds
        // more than index rows; each list that is too short is dismissed, and the last one stays
        // open for the click.
        waitFor(() -> {
            form.findViewById(button).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog.getListView().getCount() > index) return true;
            dialog.dismiss();
            return false;
        });
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    /** The calendar's day cells that can be picked, in this month and the next. */
    private static int enabledDays(Activity form, boolean clickFirst) {
        // Opens the calendar and walks this month and the next, via the next-month button,
        // counting cells that are both visible and enabled.
        form.findViewById(R.id.date_btn).performClick();
        Dialog calendar = ShadowDialog.getLatestDialog();
        int enabled = 0;
        for (int month = 0; month < 2; month++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            RecyclerView days = calendar.findViewById(R.id.recycler_view);
            // Requires every adapter item to be a child view, so no day of the month is off screen
            // and left out of the count.
            assertEquals(days.getAdapter().getItemCount(), days.getChildCount());
            for (int i = 0; i < days.getChildCount(); i++) {
                View cell = days.getChildAt(i).findViewById(R.id.cell);
                if (cell.getVisibility() == View.VISIBLE && cell.isEnabled()) {
                    // With clickFirst the first such cell is clicked and 1 is returned at once,
                    // leaving the calendar to the click. If no cell is found, the count is 0 after
                    // both months.
                    if (clickFirst) {
                        cell.performClick();
                        return 1;
                    }
                    enabled++;
                }
            }
            calendar.findViewById(R.id.btn_next_month).performClick();
        }
        calendar.dismiss();
        return enabled;
    }

    /**
     * The form once the dates of all centres, which it loads at start, have arrived: it filters
     * them when a centre is picked, so a centre picked before then offers no day.
     */
    private static Activity openForm() {
        Activity form = Robolectric.buildActivity(HealthPreorderActivity.class).setup().get();
        // Polls the presenter's private disDateList through the reflection helper until the dates
        // have arrived.
        waitFor(() -> field(field(form, "presenter"), "disDateList") != null);
        return form;
    }

    /**
     * An empty string leaves that field blank, which the form check test uses for the age.
     */
    private static void fillPerson(Activity form, String rname, String idc, String age) {
        ((EditText) form.findViewById(R.id.edit_rname)).setText(rname);
        ((EditText) form.findViewById(R.id.edit_idc)).setText(idc);
        ((EditText) form.findViewById(R.id.edit_age)).setText(age);
    }

    /** Books through the API, as the form would, and returns the user's pre-orders. */
    private static List<PreOrderRO> book(LoginData me, String rdate) {
        // Fixed centre, package, period and person; the uid comes from the logged-in user and the
        // phone from its uname.
        PreOrderAO ao = new PreOrderAO();
        ao.setUid(me.getUser().getId());
        ao.setAid(2);
        ao.setAname("上海浦东体检中心");
        ao.setPid(3);
        ao.setPname("青年套餐");
        ao.setRdate(rdate);
        ao.setPeriod("09:00-09:30");
        ao.setRname("王五");
        ao.setUphone(me.getUser().getUname());
        // blockingFirst waits for the API's first answer, so the booking exists before the list is
        // read back.
        assertTrue(MJAplication.getApi().preOrder(ao).blockingFirst().isSuccess());
        return preOrders();
    }

    private static List<PreOrderRO> preOrders() {
        // The server's message becomes the assertion text when the call fails.
        ResultRO<List<PreOrderRO>> result = MJAplication.getApi().getPreOrderList().blockingFirst();
        assertTrue(result.getMsg(), result.isSuccess());
        return result.getData();
    }

    private static RecyclerView rows(Activity list) {
        // Runs posted main-thread work first, so adapter updates are applied before the list's
        // children are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list.findViewById(R.id.recycler_view);
    }

    @Test
    public void bookAHealthCheckThenSeeItListed() {
        loginOwn("13900000210");
        Activity form = openForm();
        pick(form, R.id.shop_btn, 0);
        assertEquals("北京朝阳体检中心", text(form.getWindow().getDecorView(), R.id.shop_txt));
        pick(form, R.id.product_btn, 1);
        // Tomorrow is the one day the test expects to pick, and it must then appear in the date
        // field and on the listed row.
        assertEquals(1, enabledDays(form, true));
        String date = LocalDate.now().plusDays(1).toString();
        assertEquals(date, text(form.getWindow().getDecorView(), R.id.date_txt));
        // Batch index 1 shows up in the list as the time 08:30-09:00.
        pick(form, R.id.batch_btn, 1);
        fillPerson(form, "李四", "11010519491231002X", "35");
        form.findViewById(R.id.rb_male).performClick();
        form.findViewById(R.id.rb_single).performClick();
        form.findViewById(R.id.btn_submit).performClick();
        // A successful submit closes the form, and next(form) yields the list screen it started.
        waitFor(form::isFinishing);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());

        Activity list = next(form);
        assertTrue(list instanceof PreOrderListActivity);
        waitFor(() -> rows(list).getChildCount() == 1);
        View row = rows(list).getChildAt(0);
        assertEquals("北京朝阳体检中心", text(row, R.id.txt_shop));
        assertEquals("E套餐(男)", text(row, R.id.product_txt));
        assertEquals(date, text(row, R.id.txt_date));
        assertEquals("08:30-09:00", text(row, R.id.txt_time));
        assertEquals("李四", text(row, R.id.txt_user));
        assertEquals("预约成功", text(row, R.id.cb_state));
    }

    @Test
    public void formChecksStopAtTheFirstMissingField() {
        loginOwn("13900000211");
        Activity form = openForm();
        View submit = form.findViewById(R.id.btn_submit);
        // There are eight steps and nine messages: before submit i, steps 0 to i-1 have run. For
        // example, at i=5 the name is filled but step 4's id number is rejected, and the ninth
        // message, the marital choice, never gets filled.
        Runnable[] steps = {
                () -> pick(form, R.id.shop_btn, 1),
                () -> pick(form, R.id.product_btn, 0),
                () -> enabledDays(form, true),
                () -> pick(form, R.id.batch_btn, 0),
                () -> fillPerson(form, "王五", "110105194912310021", ""),
                () -> fillPerson(form, "王五", "11010519491231002X", "151"),
                () -> fillPerson(form, "王五", "11010519491231002X", "28"),
                () -> form.findViewById(R.id.rb_female).performClick(),
        };
        String[] messages = {"请选择预约体检中心！", "请选择预约套餐！", "请选择预约日期！", "请选择预约批次！",
                "请填写体检人真实姓名！", "请输入正确的18位身份证号码！", "请填写正确的年龄信息", "请选择性别！", "请选择婚否！"};
        for (int i = 0; i < messages.length; i++) {
            if (i > 0) steps[i - 1].run();
            submit.performClick();
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            // Each rejected submit leaves the button enabled, and no pre-order is created.
            assertTrue(messages[i], submit.isEnabled());
        }
        assertTrue(preOrders().isEmpty());
    }

    @Test
    public void centreWithoutDatesOffersNoDay() {
        login();
        Activity form = openForm();
        form.findViewById(R.id.date_btn).performClick();
        // Opening the calendar before a centre is chosen only shows a toast.
        assertEquals("请先选择体检中心", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.shop_btn, 0);
        assertEquals(1, enabledDays(form, true));
        // Switching to centre 2 clears the chosen date, and neither month offers a day.
        pick(form, R.id.shop_btn, 2);
        assertEquals("", text(form.getWindow().getDecorView(), R.id.date_txt));
        assertEquals(0, enabledDays(form, false));
    }

    @Test
    public void listShowsBookedAndCancelledTabs() {
        LoginData me = loginOwn("13900000212");
        book(me, LocalDate.now().plusDays(3).toString());
        List<PreOrderRO> mine = book(me, LocalDate.now().plusDays(7).toString());
        // Index 0 of the returned list is the booking three days ahead, the one the cancelled tab
        // later shows.
        assertTrue(MJAplication.getApi().cancelPreOrder(String.valueOf(mine.get(0).getId())).blockingFirst().isSuccess());

        Activity list = Robolectric.buildActivity(PreOrderListActivity.class).setup().get();
        waitFor(() -> rows(list).getChildCount() == 1);
        View row = rows(list).getChildAt(0);
        assertEquals(LocalDate.now().plusDays(7).toString(), text(row, R.id.txt_date));
        // Only the active booking shows btn_more; the cancelled row hides it.
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_more).getVisibility());

        list.findViewById(R.id.tab_cancle).performClick();
        assertEquals(1, rows(list).getChildCount());
        row = rows(list).getChildAt(0);
        assertEquals(LocalDate.now().plusDays(3).toString(), text(row, R.id.txt_date));
        assertEquals("预约取消", text(row, R.id.cb_state));
        assertEquals(View.GONE, row.findViewById(R.id.btn_more).getVisibility());
    }

    @Test
    public void cancelABookedPreOrder() {
        LoginData me = loginOwn("13900000213");
        book(me, LocalDate.now().plusDays(1).toString());
        Activity list = Robolectric.buildActivity(PreOrderListActivity.class).setup().get();
        waitFor(() -> rows(list).getChildCount() == 1);

        rows(list).getChildAt(0).findViewById(R.id.btn_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        waitFor(() -> list.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // A cancelled pre-order has status 1 on the server, and the booked tab is left empty.
        assertEquals(1, preOrders().get(0).getStatus());
        assertEquals(0, rows(list).getChildCount());

        list.findViewById(R.id.tab_cancle).performClick();
        assertEquals(1, rows(list).getChildCount());
        assertEquals("预约取消", text(rows(list).getChildAt(0), R.id.cb_state));

        // a cancel still under way when the screen closes does not reach the closed screen
        book(me, LocalDate.now().plusDays(2).toString());
        // A second screen starts a cancel and is destroyed before the answer arrives; waitFor
        // polls the server until the cancel has landed.
        ActivityController<PreOrderListActivity> closing = Robolectric.buildActivity(PreOrderListActivity.class).setup();
        waitFor(() -> rows(closing.get()).getChildCount() == 1);
        rows(closing.get()).getChildAt(0).findViewById(R.id.btn_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        int toasts = ShadowToast.shownToastCount();
        closing.pause().stop().destroy();
        waitFor(() -> preOrders().stream().allMatch(p -> p.getStatus() == 1));
        // Called only to idle the main looper, so any toast the destroyed screen would post has
        // had its chance before the count is compared.
        rows(list);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
