/*
 * A plain holder for a calendar day cell's display state, read and written only through getters
 * and setters. It checks nothing, so keeping the date format and the null rule is up to the code
 * that fills it.
 */
package com.privetix.greword.view.calendar.bean;

/**
 * One day cell of the calendar; date is "yyyy-MM-dd", null for cells of the neighbouring months.
 */
public class MonthDayBean {
    /**
     * The label shown in the cell, kept apart from the full date.
     */
    private String day;
    private String date;
    private boolean currentMonth;
    private boolean select;
    private boolean showPoint;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isShowPoint() {
        return showPoint;
    }

    public void setShowPoint(boolean showPoint) {
        this.showPoint = showPoint;
    }
}
