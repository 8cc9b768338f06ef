/*
 * Read-only word report: counts for five word states, each kept as a String, plus a series of
 * daily counts.
 */
package com.privetix.factory.data.report;

import java.util.List;

/**
 * 背词报表：各状态单词数（熟知/认识/不认识/模糊/遗忘）
 */
public class WordReportBeen {
    private String familiar;
    private String know;
    private String notKnow;
    private String vague;
    private String forget;
    private List<DateBean> date;

    public String getFamiliar() {
        return familiar;
    }

    public String getKnow() {
        return know;
    }

    public String getNotKnow() {
        return notKnow;
    }

    public String getVague() {
        return vague;
    }

    public String getForget() {
        return forget;
    }

    public List<DateBean> getDate() {
        return date;
    }

    /**
     * One point of the daily series: a day label and its count as an int.
     */
    public static class DateBean {
        private String day;
        private int num;

        public String getDay() {
            return day;
        }

        public int getNum() {
            return num;
        }
    }
}
