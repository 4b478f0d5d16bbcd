package com.tortarex.libs.utils;

/**
 * One day cell of the month grid built by DateUtil. Months run 1 to 12. currMonth marks days of
 * the month the grid is for, nowDay marks today. T is the type of data a caller may attach to a
 * day; DateUtil attaches none.
 */
public class DateBean<T> {

    private int year;
    private int month;
    private int day;
    private boolean currMonth;
    private boolean nowDay;

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public void setCurrMonth(boolean currMonth) {
        this.currMonth = currMonth;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setNowDay(boolean nowDay) {
        this.nowDay = nowDay;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
