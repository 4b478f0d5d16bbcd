package com.tortarex.tortarex.widget.calendar;

/**
 * One day of the calendar grid. A cell made with no values (date 0) is a blank that pads the first
 * row. month runs 1 to 12, week is Joda's day of week (1 Monday to 7 Sunday).
 */
public class CalendarCell {

    private int year;
    private int month;
    private int date;
    private int week;
    /** Whether the day can be picked. */
    private boolean enable;
    private boolean today;

    public int getDate() {
        return date;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isToday() {
        return today;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
