/*
 * Runs the month grid directly in an activity with fixed test data. onCreate fills disableList,
 * sets start five days and end fifty days after launch, then builds the views and the first month.
 * The field now holds the month on screen: the month buttons move it only when the target month
 * stays within start and end, otherwise a toast appears, and showBeforeAndNext hides arrows that
 * would leave the range. getMonthDays starts every day enabled, and setCellEnable turns off days
 * outside the range or in disableList. start, end and disableList are read without null checks, so
 * they must be set before initView.
 */
package com.tortarex.tortarex.widget.calendar;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tortarex.libs.logger.Log4me;
import com.tortarex.tortarex.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

public class CalendarTestActivity extends Activity implements View.OnClickListener {
    private Button btn_before_month;
    private Button btn_next_month;
    private RecyclerView recycler_view;
    private CalendarAdapter adapter;
    private Calendar currentDay;
    private TextView txt_date;
    private Button btn_today;
    private List<DateTime> disableList;
    /**
     * Any day in the month on screen; only the month buttons and goToday2 move it.
     */
    private DateTime now;
    private DateTime end;
    private DateTime start;

    private int getDayOfWeek(Calendar calendar) {
        // Calendar numbers Sunday 1 to Saturday 7, so subtracting one gives Sunday 0 through
        // Saturday 6, the same column index getFirstDayIndex derives from Joda values.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return dayOfWeek;
    }

    /**
     * 一个月有多少天
     */
    private int getDaysOfMonth(Calendar calendar) {
        // Actual length of the calendar's current month, e.g. 30 for April.
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return days;
    }

    private int getDaysOfMonth(DateTime dateTime) {
        int daysOfMonth = dateTime.dayOfMonth().getMaximumValue();
        return daysOfMonth;
    }

    /**
     * 可建议更改的 支持周日第一天 参考CalendarTestActivity getDayOfWeek
     */
    private int getFirstDayIndex(DateTime dateTime) {
        int dayOfWeek = dateTime.getDayOfWeek();
        // Joda's Sunday is 7 and maps to column 0; Monday 1 to Saturday 6 keep their values, so a
        // month starting on a Thursday (4) gets four leading blank cells.
        return dayOfWeek == DateTimeConstants.SUNDAY ? 0 : dayOfWeek;
    }

    /**
     * Needs day 1 as input, as getdata supplies, because it steps one day per cell for the month's
     * length; it also sets the title text, so txt_date must be bound.
     */
    private List<CalendarCell> getMonthDays(DateTime dateTime) {
        List<CalendarCell> cellList = new ArrayList<>();
        int daysInMonth = getDaysOfMonth(dateTime);
        int indexOfWeek = getFirstDayIndex(dateTime);
        Log4me.e(" indexOfWeek ：" + indexOfWeek);
        int year = dateTime.getYear();
        int month = dateTime.getMonthOfYear();

        // 首日前的空白格
        for (int i = 0; i < indexOfWeek; i++) {
            cellList.add(new CalendarCell());
        }

        // 日历显示数据
        for (int i = 0; i < daysInMonth; i++) {

            int date = dateTime.getDayOfMonth();
            int year_i = dateTime.getYear();
            int month_i = dateTime.getMonthOfYear();
            CalendarCell calendarCell = new CalendarCell();
            calendarCell.setDate(date);
            calendarCell.setYear(year_i);
            calendarCell.setMonth(month_i);
            calendarCell.setWeek(dateTime.getDayOfWeek());
            // Every day starts enabled here; setCellEnable can only turn it off.
            calendarCell.setEnable(true);
            if (isToday(dateTime)) {
                calendarCell.setToday(true);
            }
            setCellEnable(calendarCell, dateTime);
            cellList.add(calendarCell);
            Log4me.e("date:" + date + "  星期：" + dateTime.getDayOfWeek());
            dateTime = dateTime.plusDays(1);
        }

        // 当前月份显示
        txt_date.setText(year + "年" + month + "月");
        return cellList;
    }


    private List<CalendarCell> getdata(DateTime dateTime) {
        // Moves to day 1 of the month, keeping the hour and minute.
        List<CalendarCell> monthDays = getMonthDays(new DateTime(dateTime.getYear(), dateTime.getMonthOfYear(), 1,
                dateTime.getHourOfDay(), dateTime.getMinuteOfHour()));
        return monthDays;

    }

    private void goBeforeMonth2() {
        DateTime beforeMonth = now.minusMonths(1);
        // The target month is checked before moving: when it lies before start's month, now stays
        // as it is and a toast explains why. With start in the month on screen, going back is
        // always refused.
        if (isBeforeMonth(beforeMonth, start)) {
            Toast.makeText(this, "超出最小范围", Toast.LENGTH_LONG).show();
        } else {
            now = beforeMonth;
            adapter.setData(getdata(beforeMonth));
        }

        // Runs on both paths, so the arrows match now after an accepted or a refused move.
        showBeforeAndNext();

    }

    private void goNextMonth2() {
        DateTime nextMonth = now.plusMonths(1);
        // Same check toward end: a target month after end's month leaves now unchanged and shows a
        // toast.
        if (isAfterMonth(nextMonth, end)) {
            Toast.makeText(this, "超出最大范围", Toast.LENGTH_LONG).show();
        } else {
            now = nextMonth;
            adapter.setData(getdata(nextMonth));
        }

        showBeforeAndNext();
    }

    private void goToday2() {
        // No rebuild when the shown day is already today.
        if (isToday(now)) {
            return;
        }
        now = DateTime.now();
        adapter.setData(getdata(now));

        showBeforeAndNext();
    }

    private void initView() {
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new GridLayoutManager(this, 7));
        // 选择下个月
        btn_next_month = (Button) findViewById(R.id.btn_next_month);
        btn_next_month.setOnClickListener(this);
        // 选择上个月
        btn_before_month = (Button) findViewById(R.id.btn_before_month);
        btn_before_month.setOnClickListener(this);
        // 显示当前日期yyyy年MM月
        txt_date = (TextView) findViewById(R.id.txt_date);
        // 选择今天
        btn_today = (Button) findViewById(R.id.btn_today);
        btn_today.setOnClickListener(this);

        currentDay = Calendar.getInstance();

        // getdata(now) needs txt_date, bound just above, and start, end and disableList, which
        // onCreate sets before calling initView.
        adapter = new CalendarAdapter(this, getdata(now));
        recycler_view.setAdapter(adapter);
        adapter.setCellClickListener((CalendarCell cell) -> {
        });

    }

    /**
     * Day-level comparison: a later month is enough, the same month compares day numbers, and time
     * of day is ignored.
     */
    private boolean isAfterDay(DateTime dateTime1, DateTime dateTime2) {
        boolean afterMonth = isAfterMonth(dateTime1, dateTime2);
        boolean isEqualsMonth = dateTime1.getYear() == dateTime2.getYear()
                && dateTime1.getMonthOfYear() == dateTime2.getMonthOfYear();
        if (afterMonth) {
            return true;
        } else if (isEqualsMonth) {
            return dateTime1.getDayOfMonth() > dateTime2.getDayOfMonth();
        } else {
            return false;
        }
    }

    private boolean isAfterMonth(DateTime dateTime1, DateTime dateTime2) {
        boolean afterYear = dateTime1.getYear() > dateTime2.getYear();
        boolean isEqualsYear = dateTime1.getYear() == dateTime2.getYear();
        if (afterYear) {
            return true;
        } else if (isEqualsYear) {
            return dateTime1.getMonthOfYear() > dateTime2.getMonthOfYear();
        } else {
            return false;
        }
    }

    private boolean isBeforeDay(DateTime dateTime1, DateTime dateTime2) {
        boolean beforeMonth = isBeforeMonth(dateTime1, dateTime2);
        boolean isEqualMonth = dateTime1.getYear() == dateTime2.getYear()
                && dateTime1.getMonthOfYear() == dateTime2.getMonthOfYear();
        if (beforeMonth) {
            return true;
        } else if (isEqualMonth) {
            return dateTime1.getDayOfMonth() < dateTime2.getDayOfMonth();
        } else {
            return false;
        }
    }

    /**
     * Year first, then month; the same month gives false, which keeps start's own month reachable.
     */
    private boolean isBeforeMonth(DateTime dateTime1, DateTime dateTime2) {
        boolean beforeYear = dateTime1.getYear() < dateTime2.getYear();
        boolean isEqualYear = dateTime1.getYear() == dateTime2.getYear();
        if (beforeYear) {
            return true;
        } else if (isEqualYear) {
            return dateTime1.getMonthOfYear() < dateTime2.getMonthOfYear();
        } else {
            return false;
        }
    }


    private boolean isEqualsDay(DateTime dateTime1, DateTime dateTime2) {
        boolean equalsYear = dateTime1.getYear() == dateTime2.getYear();
        boolean equalsMonth = dateTime1.getMonthOfYear() == dateTime2.getMonthOfYear();
        boolean equalsDay = dateTime1.getDayOfMonth() == dateTime2.getDayOfMonth();
        return equalsYear && equalsMonth && equalsDay;
    }

    /**
     * Same day check as the DateTime overload, but for Calendar, against a fresh instance taken as
     * today.
     */
    private boolean isToday(Calendar calendar) {
        Calendar today = Calendar.getInstance();
        boolean equalsYear = today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR);
        boolean equalsMonth = today.get(Calendar.MONTH) == calendar.get(Calendar.MONTH);
        boolean equalsDay = today.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH);
        return equalsYear && equalsMonth && equalsDay;
    }

    private boolean isToday(DateTime today) {
        return isEqualsDay(today, DateTime.now());
    }

    private void setCellEnable(CalendarCell cell, DateTime dateTime) {
        // start and end are inclusive: only days strictly before start or after end are disabled,
        // and both must be non-null.
        if (isBeforeDay(dateTime, start) || isAfterDay(dateTime, end)) {
            cell.setEnable(false);
        }
        // disableList must be non-null; repeated entries simply disable the same day again.
        for (DateTime date : disableList) {
            if (isEqualsDay(dateTime, date)) {
                cell.setEnable(false);
            }
        }

    }

    private void showBeforeAndNext() {
        DateTime beforeDate = now.minusMonths(1);
        DateTime nextDate = now.plusMonths(1);
        // The arrows are hidden rather than removed, keeping their space; goBeforeMonth2 and
        // goNextMonth2 still guard the same bounds with a toast.
        if (isBeforeMonth(beforeDate, start)) {
            btn_before_month.setVisibility(View.INVISIBLE);
        } else {
            btn_before_month.setVisibility(View.VISIBLE);
        }
        if (isAfterMonth(nextDate, end)) {
            btn_next_month.setVisibility(View.INVISIBLE);
        } else {
            btn_next_month.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_month:
                goNextMonth2();
                break;
            case R.id.btn_before_month:
                goBeforeMonth2();
                break;
            case R.id.btn_today:
                goToday2();
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_test);

        // Fixed sample days; an entry affects a cell only when its month is shown and it falls
        // within start and end.
        disableList = new ArrayList<>();
        disableList.add(new DateTime("2018-1-6"));
        disableList.add(new DateTime("2018-1-7"));
        disableList.add(new DateTime("2018-1-8"));

        disableList.add(new DateTime("2018-1-13"));
        disableList.add(new DateTime("2018-1-14"));
        disableList.add(new DateTime("2018-1-15"));

        disableList.add(new DateTime("2018-1-20"));
        disableList.add(new DateTime("2018-1-21"));
        disableList.add(new DateTime("2018-1-22"));

        disableList.add(new DateTime("2018-1-27"));
        disableList.add(new DateTime("2018-1-28"));
        disableList.add(new DateTime("2018-1-29"));

        disableList.add(new DateTime("2018-2-3"));
        disableList.add(new DateTime("2018-2-4"));
        disableList.add(new DateTime("2018-2-5"));

        disableList.add(new DateTime("2018-2-10"));
        disableList.add(new DateTime("2018-2-11"));
        disableList.add(new DateTime("2018-2-12"));

        disableList.add(new DateTime("2018-2-17"));
        disableList.add(new DateTime("2018-2-18"));
        disableList.add(new DateTime("2018-2-19"));

        disableList.add(new DateTime("2018-2-17"));
        disableList.add(new DateTime("2018-2-18"));
        disableList.add(new DateTime("2018-2-19"));

        disableList.add(new DateTime("2018-2-24"));
        disableList.add(new DateTime("2018-2-25"));
        disableList.add(new DateTime("2018-2-26"));
        now = DateTime.now();
        // Bounds move with the launch time: start is five days ahead, so today itself is disabled,
        // and end lands one or two months after the launch month, keeping the next arrow visible
        // until then.
        start = now.plusDays(5);
        end = now.plusDays(50);
        // Must follow the assignments above, because initView builds the first month from now and
        // reads start, end and disableList.
        initView();

        showBeforeAndNext();
        Log4me.e("start:" + start.toString());
        Log4me.e("end:" + end.toString());
    }
}
