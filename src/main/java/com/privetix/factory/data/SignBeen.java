/*
 * Read-only sign-in state: the dates already signed, the day count, today's flag, word totals and
 * the daily sentence with its image.
 */
package com.privetix.factory.data;

import java.util.List;

/**
 * 签到信息：已签到日期、签到天数、每日一句
 */
public class SignBeen {
    /**
     * Each entry's date has no zero padding, unlike User.lastSign, so the two formats must be
     * parsed rather than compared as strings.
     */
    private List<SignData> data;
    private String english;
    private String chinese;
    private String image;
    /**
     * 累计签到天数（签到接口为奖励雷豆数）
     */
    private String num;
    /**
     * 0 今日未签到
     */
    private int type;
    private String userAllWords;
    private String toDayWords;
    /**
     * 分享奖励雷豆数
     */
    private String integral;

    public List<SignData> getData() {
        return data;
    }

    public String getEnglish() {
        return english;
    }

    public String getChinese() {
        return chinese;
    }

    public String getImage() {
        return image;
    }

    public String getNum() {
        return num;
    }

    public int getType() {
        return type;
    }

    public String getUserAllWords() {
        return userAllWords;
    }

    public String getToDayWords() {
        return toDayWords;
    }

    public String getIntegral() {
        return integral;
    }

    public static class SignData {
        /**
         * yyyy-M-d
         */
        private String createDay;

        public String getCreateDay() {
            return createDay;
        }
    }
}
