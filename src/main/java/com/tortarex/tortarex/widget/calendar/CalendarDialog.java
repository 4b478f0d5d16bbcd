/*
 * Shows a month calendar in a full-width dialog built through Builder, and reports the day the
 * user taps to a listener as a yyyy-MM-dd string. Each show() resets to the current month. The
 * arrow buttons move currentDay one month at a time, and getdata rebuilds the cell list from the
 * first of that month. getMonthDays marks each cell enabled or disabled from enableList, start,
 * end and disableList, then showBeforeAndNext hides any arrow whose target month lies outside
 * start and end. Bounds and lists are set before show(); the views, including the title that
 * getMonthDays writes, exist only once onCreate has run.
 */
package com.tortarex.tortarex.widget.calendar;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tortarex.tortarex.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

public class CalendarDialog extends Dialog implements View.OnClickListener {
    private ImageButton btn_before_month;
    private ImageButton btn_next_month;
    private RecyclerView recycler_view;
    private CalendarAdapter adapter;
    private TextView txt_date;
    private Button btn_today;
    private List<DateTime> disableList;
    /**
     * Any day inside the month on screen; grid building reads only its year, month, hour and
     * minute. The arrows move it by whole months, which Joda clamps to the month's last day, so
     * the 31st plus one month lands on the 28th or 29th.
     */
    private DateTime currentDay;
    /**
     * Inclusive bounds compared by calendar day only; null means no bound on that side, and
     * setEnableList overwrites both.
     */
    private DateTime end;
    private DateTime start;
    private List<DateTime> enableList;
    private Builder builder;


    private CalendarDialog(@NonNull Builder builder, @StyleRes int themeResId) {
        super(builder.activity, themeResId);
        this.builder = builder;
        currentDay = DateTime.now();
    }

    public static Builder createBuilder(Activity activity) {
        return new Builder(activity);
    }

    private int getDaysOfMonth(DateTime dateTime) {
        // Length of this date's own month and year, e.g. 29 for February of a leap year and 31 for
        // March.
        int daysOfMonth = dateTime.dayOfMonth().getMaximumValue();
        return daysOfMonth;
    }

    /**
     * 可建议更改的 支持周日第一天 参考CalendarTestActivity getDayOfWeek
     */
    private int getFirstDayIndex(DateTime dateTime) {
        // Joda numbers Monday 1 through Sunday 7, so the modulo maps Sunday to 0 and Monday to
        // Saturday to 1 to 6. That is the number of blank cells before day 1 in a grid whose first
        // column is Sunday: a month starting on a Wednesday (3) gets three blanks.
        return dateTime.getDayOfWeek() % 7;
    }

    /**
     * Expects dateTime on the first of the month, because it steps forward one day per cell for
     * the month's length; a later start would run into the next month. It also writes the month
     * title, so txt_date must already be bound.
     */
    private List<CalendarCell> getMonthDays(DateTime dateTime) {
        List<CalendarCell> cellList = new ArrayList<>();
        int daysInMonth = getDaysOfMonth(dateTime);
        int indexOfWeek = getFirstDayIndex(dateTime);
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
            // Every day starts disabled, and only days found in enableList are switched on; days
            // outside start and end or in disableList are switched off again. With no enable list
            // the whole month can't be selected.
            calendarCell.setEnable(false);
            // Compared against the clock at build time, so the today highlight only moves when the
            // grid is rebuilt.
            if (isToday(dateTime)) {
                calendarCell.setToday(true);
            }
            setCellEnable(calendarCell, dateTime);
            setCellDisable(calendarCell, dateTime);
            cellList.add(calendarCell);
            dateTime = dateTime.plusDays(1);
        }

        // 当前月份显示
        txt_date.setText(year + "年" + month + "月");
        return cellList;
    }

    private List<CalendarCell> getdata(DateTime dateTime) {
        // Normalises to day 1 of the month and keeps the hour and minute from dateTime.
        List<CalendarCell> monthDays = getMonthDays(new DateTime(dateTime.getYear(), dateTime.getMonthOfYear(), 1,
                dateTime.getHourOfDay(), dateTime.getMinuteOfHour()));
        return monthDays;

    }

    /**
     * No bound check here; only the hidden arrow from showBeforeAndNext keeps the user within
     * start.
     */
    private void goBeforeMonth() {
        currentDay = currentDay.minusMonths(1);
        adapter.setData(getdata(currentDay));
        showBeforeAndNext();
    }

    private void goNextMonth() {
        currentDay = currentDay.plusMonths(1);
        adapter.setData(getdata(currentDay));
        showBeforeAndNext();
    }

    private void goToday() {
        // Skips the rebuild when the shown reference day is already today; after browsing to
        // another month it jumps back and rebuilds.
        if (isToday(currentDay)) {
            return;
        }
        currentDay = DateTime.now();
        adapter.setData(getdata(currentDay));
        showBeforeAndNext();
    }

    private void initView() {
        recycler_view = findViewById(R.id.recycler_view);
        // Seven columns, one per weekday, so the leading blank cells line day 1 up under its
        // weekday.
        recycler_view.setLayoutManager(new GridLayoutManager(getContext(), 7));
        // 选择下个月
        btn_next_month = findViewById(R.id.btn_next_month);
        btn_next_month.setOnClickListener(this);
        // 选择上个月
        btn_before_month = findViewById(R.id.btn_before_month);
        btn_before_month.setOnClickListener(this);
        // 显示当前日期yyyy年MM月
        txt_date = findViewById(R.id.txt_date);
        // 选择今天
        btn_today = findViewById(R.id.btn_today);
        btn_today.setOnClickListener(this);


        adapter = new CalendarAdapter(getContext());
        recycler_view.setAdapter(adapter);
        // 用户选择日期的回调
        adapter.setCellClickListener((CalendarCell cell) -> {
            // Rebuilds the day at midnight from the cell's fields before formatting; the listener
            // is optional and the click is dropped when none was set.
            String date = new DateTime(cell.getYear(), cell.getMonth(), cell.getDate(), 0, 0).toString("yyyy-MM-dd");
            if (builder.dateSeclectListener != null) {
                builder.dateSeclectListener.onDateSelected(date);
            }
        });

    }

    /**
     * True when dateTime1 is a later calendar day than dateTime2, ignoring time of day: a later
     * month decides at once, otherwise within the same month the day numbers are compared. The 1st
     * of a month is after the 30th of the month before.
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

    /**
     * Year first, then month; day and time are ignored, and an equal month gives false.
     */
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

    /**
     * dateTime1 date before dateTime2 date
     */
    private boolean isBeforeDay(DateTime dateTime1, DateTime dateTime2) {
        // An earlier month settles it; in the same month the day numbers decide, so an equal day
        // gives false and the start day itself stays enabled.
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
     * dateTime1 date before dateTime2 month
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

    /**
     * Field-by-field check, so two values on the same day at different times still count as equal.
     */
    private boolean isEqualsDay(DateTime dateTime1, DateTime dateTime2) {
        boolean equalsYear = dateTime1.getYear() == dateTime2.getYear();
        boolean equalsMonth = dateTime1.getMonthOfYear() == dateTime2.getMonthOfYear();
        boolean equalsDay = dateTime1.getDayOfMonth() == dateTime2.getDayOfMonth();
        return equalsYear && equalsMonth && equalsDay;
    }

    private boolean isToday(DateTime today) {
        return isEqualsDay(today, DateTime.now());
    }

    private void refresh() {
        // Each show() comes back here, so any month the user browsed to before is discarded.
        currentDay = DateTime.now();
        adapter.setData(getdata(currentDay));
        showBeforeAndNext();

    }

    private void resetWindowLayout() {
        Window window = getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        // Width comes from the activity's display so the dialog spans the screen; the height
        // already in the window attributes is kept.
        builder.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setLayout(dm.widthPixels, params.height);
    }

    private void setCellDisable(CalendarCell cell, DateTime dateTime) {
        // Each check is skipped when its bound or list is null.
        if (start != null && isBeforeDay(dateTime, start)) {
            cell.setEnable(false);
        }
        if (end != null && isAfterDay(dateTime, end)) {
            cell.setEnable(false);
        }
        if (disableList != null) {
            // A repeated entry just clears the same flag again.
            for (DateTime date : disableList) {
                if (isEqualsDay(dateTime, date)) {
                    cell.setEnable(false);
                }
            }
        }
    }

    private void setCellEnable(CalendarCell cell, DateTime dateTime) {
        // Days are matched by calendar day, so time of day in the list is ignored; with a null
        // list every day keeps the disabled state getMonthDays gave it.
        if (enableList != null) {
            for (DateTime date : enableList) {
                if (isEqualsDay(dateTime, date)) {
                    cell.setEnable(true);
                }
            }
        }
    }

    public void setDisableList(List<DateTime> disableList) {
        this.disableList = disableList;
    }

    /**
     * Sorts the caller's list in place and takes its first and last entries as start and end, so
     * the enabled days also bound month navigation. The list replaces the earlier one; an empty
     * list enables no day and keeps the earlier start and end.
     */
    public void setEnableList(List<DateTime> enableList) {
        this.enableList = enableList;
        if (enableList != null && enableList.size() > 0) {
            Collections.sort(enableList);
            start = enableList.get(0);
            end = enableList.get(enableList.size() - 1);
        }
    }


    public void setEnd(DateTime end) {
        this.end = end;
    }

    /**
     * Null arguments keep the current value, unlike setStart and setEnd, which store null and so
     * remove that bound.
     */
    public void setParameter(DateTime start, DateTime end, List<DateTime> disableList) {
        if (start != null) {
            this.start = start;
        }
        if (end != null) {
            this.end = end;
        }
        if (disableList != null) {
            this.disableList = disableList;
        }
    }

    public void setStart(DateTime start) {
        this.start = start;
    }

    private void showBeforeAndNext() {
        DateTime beforeDate = currentDay.minusMonths(1);
        DateTime nextDate = currentDay.plusMonths(1);
        // An arrow hides when the neighbouring month lies wholly outside the bound. With start in
        // May, showing May makes the previous month April, which is before May, so the back arrow
        // hides; showing June keeps it. INVISIBLE keeps the arrow's space, so the title does not
        // shift.
        if (start != null && isBeforeMonth(beforeDate, start)) {
            btn_before_month.setVisibility(View.INVISIBLE);
        } else {
            btn_before_month.setVisibility(View.VISIBLE);
        }
        if (end != null && isAfterMonth(nextDate, end)) {
            btn_next_month.setVisibility(View.INVISIBLE);
        } else {
            btn_next_month.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view fall through and are ignored.
        switch (v.getId()) {
            case R.id.btn_next_month:
                goNextMonth();
                break;
            case R.id.btn_before_month:
                goBeforeMonth();
                break;
            case R.id.btn_today:
                goToday();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView has to follow setContentView, since it looks the views up in this layout.
        setContentView(View.inflate(getContext(), R.layout.dialog_calendar_custom, null));
        resetWindowLayout();
        // Builder's flag defaults to false, so touching outside does not dismiss the dialog unless
        // the caller asks for it.
        setCanceledOnTouchOutside(builder.cancelTouchout);
        initView();
        showBeforeAndNext();
    }

    @Override
    public void show() {
        super.show();
        // super.show() creates the dialog on first use, so the views that refresh needs already
        // exist.
        refresh();
    }

    public interface DateSeclectListener {
        /**
         * @param date yyyy-MM-dd format
         */
        void onDateSelected(String date);
    }

    /**
     * Holds what the dialog reads when it is created: the activity as context and as the source of
     * display metrics, the optional listener, and the outside-touch flag.
     */
    public static final class Builder {
        private Activity activity;
        private DateSeclectListener dateSeclectListener;
        private boolean cancelTouchout;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public CalendarDialog build() {
            return new CalendarDialog(this, R.style.GetPicDialog);
        }

        public Builder cancelTouchout(boolean cancel) {
            cancelTouchout = cancel;
            return this;
        }

        public Builder dateSeclectListener(DateSeclectListener val) {
            dateSeclectListener = val;
            return this;
        }


    }

}
