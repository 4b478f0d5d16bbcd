/*
 * Builds the cells of a six-week month calendar and offers small month-arithmetic helpers.
 * getAllDaysOfMonth fills 42 DateBean cells in order: trailing days of the previous month up to
 * the first weekday, every day of the requested month, then leading days of the next month. It
 * marks the cells of the requested month and the cell matching today. Months are numbered 1 to 12
 * rather than Calendar's 0 to 11.
 */
package com.tortarex.libs.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtil {
    /**
     * Returns null for a null date or when any exception occurs. Rows start on Sunday, because
     * DAY_OF_WEEK is 1 for Sunday.
     */
    public static <T> List<DateBean<T>> getAllDaysOfMonth(Date idate){
        if(null == idate)
            return  null;
        try {
            List<DateBean<T>> list = new ArrayList<DateBean<T>>() ;
            Calendar cd = Calendar.getInstance() ;
            // Today comes from the system clock in the default time zone and is read before the
            // calendar is reused for the requested month.
            cd.setTime(new Date()) ;
            int today_year = cd.get(Calendar.YEAR) ;
            int today_month = cd.get(Calendar.MONTH) + 1 ;
            int today_day = cd.get(Calendar.DAY_OF_MONTH) ;

            cd.setTime(idate) ;
            // Moving to day 1 makes DAY_OF_WEEK below give the weekday of the month's first day.
            cd.set(Calendar.DAY_OF_MONTH, 1) ;
            int cur_year = cd.get(Calendar.YEAR) ;
            int cur_month = cd.get(Calendar.MONTH) + 1 ;
            int cur_monthDays = cd.getActualMaximum(Calendar.DAY_OF_MONTH);
            // Number of leading cells from the previous month: a month starting on Sunday gives 0,
            // and one starting on Saturday gives 6.
            int cur_monthFirstDayWeek = cd.get(Calendar.DAY_OF_WEEK) - 1 ;

            cd.add(Calendar.MONTH, -1);
            int pre_year = cd.get(Calendar.YEAR) ;
            int pre_month = cd.get(Calendar.MONTH) + 1 ;
            int pre_monthDays = cd.getActualMaximum(Calendar.DAY_OF_MONTH);

            // Restarts from the original date instead of the shifted calendar. add clamps the day
            // if needed, so a day 31 moved into a shorter month still lands in the right month.
            cd.setTime(idate) ;
            cd.add(Calendar.MONTH, 1);
            int next_year = cd.get(Calendar.YEAR) ;
            int next_month = cd.get(Calendar.MONTH) + 1 ;

            //上月末尾的一周
            for(int i = 1;i <= cur_monthFirstDayWeek;i++ ){
                DateBean<T> dateBean = new DateBean<T>() ;
                dateBean.setYear(pre_year);
                dateBean.setMonth(pre_month);
                // Counts back so that the last leading cell is the previous month's final day;
                // with 3 leading cells and a 30-day previous month, i = 1..3 gives days 28, 29 and
                // 30.
                dateBean.setDay(pre_monthDays - (cur_monthFirstDayWeek - i));

                if(dateBean.getMonth() == cur_month && dateBean.getYear() == cur_year){
                    dateBean.setCurrMonth(true);
                }

                if(dateBean.getDay() == today_day && dateBean.getMonth() == today_month && dateBean.getYear() == today_year){
                    dateBean.setNowDay(true);
                }
                list.add(dateBean);
            }

            //当月
            for(int i = 1;i <= cur_monthDays;i++){
                DateBean<T> dateBean = new DateBean<T>() ;
                dateBean.setYear(cur_year);
                dateBean.setMonth(cur_month);
                dateBean.setDay(i);

                if(dateBean.getMonth() == cur_month && dateBean.getYear() == cur_year){
                    dateBean.setCurrMonth(true);
                }

                if(dateBean.getDay() == today_day && dateBean.getMonth() == today_month && dateBean.getYear() == today_year){
                    dateBean.setNowDay(true);
                }
                list.add(dateBean);
            }

            //下月
            int nextSize = 42 - list.size() ;
            for(int i = 1;i <= nextSize;i++ ){
                DateBean<T> dateBean = new DateBean<T>() ;
                dateBean.setYear(next_year);
                dateBean.setMonth(next_month);
                dateBean.setDay(i);

                if(dateBean.getMonth() == cur_month && dateBean.getYear() == cur_year){
                    dateBean.setCurrMonth(true);
                }

                if(dateBean.getDay() == today_day && dateBean.getMonth() == today_month && dateBean.getYear() == today_year){
                    dateBean.setNowDay(true);
                }
                list.add(dateBean);
            }


            return list ;

        }catch (Exception e){
            e.printStackTrace();
        }
        return  null;
    }

    /**
     * 获得下个月的日期
     */
    public static Date getLastMonthDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // add clamps the day of month, so day 31 moved into a 30-day month becomes day 30.
        calendar.add(Calendar.MONTH, +1);
        return calendar.getTime();
    }

    /**
     * 获得前个月的日期
     */
    public static Date getPreMonthDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Same clamping: day 31 moved back into February becomes its last day.
        calendar.add(Calendar.MONTH, -1);
        return calendar.getTime();
    }

    /**
     * Returns {year, month 1-12, day of month} as seen in the default time zone.
     */
    public static int[] getYearMonthDay(Date date){
        int[] data = new int[3] ;
        Calendar cd = Calendar.getInstance() ;
        cd.setTime(date);
        int today_year = cd.get(Calendar.YEAR) ;
        int today_month = cd.get(Calendar.MONTH) + 1 ;
        int today_day = cd.get(Calendar.DAY_OF_MONTH) ;
        data[0] = today_year ;  data[1] = today_month;data[2] = today_day;
        return  data ;
    }
}
