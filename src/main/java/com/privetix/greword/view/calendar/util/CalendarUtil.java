/*
 * Holds the one calendar that every caller shares and answers month questions about it: days in
 * the viewed month and in the one before, the weekday of the 1st, and the month as display or
 * yyyy-MM text. The single instance is created when the class loads, and the calendar is a static
 * field, so any month shift made through setCalendar is seen by all callers. Day counts work on
 * clones, while getFirstDayOfMonth writes to the shared calendar.
 */
package com.privetix.greword.view.calendar.util;

import com.privetix.common.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CalendarUtil {
    private String[] months = new String[]{"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    /**
     * Created at class load with the current time, so the calendar starts on the present month.
     */
    static Calendar calendar = Calendar.getInstance();
    private SimpleDateFormat sdf;
    static CalendarUtil calendarUtil;

    private CalendarUtil() {
    }

    static {
        calendarUtil = new CalendarUtil();
    }

    public static CalendarUtil getInstance() {
        if (calendarUtil == null) {
            synchronized (CalendarUtil.class) {
                if (calendarUtil == null) {
                    calendarUtil = new CalendarUtil();
                }
            }
        }
        return calendarUtil;
    }

    /**
     * Returns the shared instance itself, so changes made through it move the month for every
     * caller.
     */
    public Calendar getCalendar() {
        if (calendar == null) {
            synchronized (CalendarUtil.class) {
                if (calendar == null) {
                    calendar = (Calendar) (Calendar.getInstance().clone());
                }
            }
        }
        return calendar;
    }

    public Calendar getLocalCalendar() {
        if (calendar == null) {
            synchronized (CalendarUtil.class) {
                if (calendar == null) {
                    calendar = Calendar.getInstance();
                }
            }
        }
        return calendar;
    }

    //按月份前后移动
    public void setCalendar(int num) {
        getCalendar().add(Calendar.MONTH, num);
    }


    public int getCurrentMonthDays() {
        Calendar instance = (Calendar) getCalendar().clone();
        instance.set(Calendar.DAY_OF_MONTH, 1);
        // Roll wraps within the field without touching the month, so day 1 rolled back by one
        // becomes the month's last day, e.g. 29 for a leap February.
        instance.roll(Calendar.DAY_OF_MONTH, -1);
        int days = instance.get(Calendar.DAY_OF_MONTH);
        LogUtil.logI("CalendarUtil", days + "==CalendarUtil");
        return days;
    }

    public int getLastMonthDays() {
        Calendar instance = (Calendar) getCalendar().clone();
        // Stepping back a month before the roll gives the previous month's length, e.g. February's
        // when March is viewed.
        instance.add(Calendar.MONTH, -1);
        instance.set(Calendar.DAY_OF_MONTH, 1);
        instance.roll(Calendar.DAY_OF_MONTH, -1);
        return instance.get(Calendar.DAY_OF_MONTH);
    }

    public int getFirstDayOfMonth() {
        Calendar firstDateOfMonth = getCalendar();
        // This writes to the shared calendar, leaving it on the 1st for every later reader.
        firstDateOfMonth.set(Calendar.DATE, 1);//设置为1号,当前日期既为本月第一天
        return firstDateOfMonth.get(Calendar.DAY_OF_WEEK);
    }

    public String getYearAndMonth() {
        int year = getCalendar().get(Calendar.YEAR);
        int month = getCalendar().get(Calendar.MONTH);
        String monthEn = months[month];
        // MONTH is zero-based, hence the + 1 for display.
        return year + "年" + (month + 1) + "月";
    }

    public int getMonthOfDay() {
        return getCalendar().get(Calendar.DATE);
    }

    /**
     * 当前正在看的月份数
     */
    public String getYearAndMonthNoTitle() {
        int year = getCalendar().get(Calendar.YEAR);
        int month = getCalendar().get(Calendar.MONTH);
        // Month index 2 gives "-03" after the + 1 and zero padding.
        return year + "-" + String.format("%02d", month + 1);
    }

    public String getCurrentYearMonth() {
        Calendar c = getCalendar();
        SimpleDateFormat sdf = getSimpleDateFormat();
        return sdf.format(c.getTime());
    }

    private SimpleDateFormat getSimpleDateFormat() {
        if (sdf == null) {
            // The pattern yields the same yyyy-MM form as getYearAndMonthNoTitle; the formatter is
            // created once and reused.
            sdf = new SimpleDateFormat("yyyy-MM");
        }
        return sdf;
    }
}
