/*
 * Read-only home-screen snapshot of the current word pack. Counts arrive in mixed types, some as
 * String and some as int. Only userAllWords and toDayWords have setters, so only those two can be
 * overwritten locally.
 */
package com.privetix.factory.data;

/**
 * 首页：当前词包的学习情况
 */
public class IndexBean {
    private String image;
    /**
     * 4 今日计划已完成，7 词包已背完，-1 无
     */
    private String status;
    private int surplusDay;
    /**
     * Nested pack data: the pack id, its category id and the daily plan size as an int.
     */
    private UserPackage userPackage;
    private String userAllWords;
    private String toDayWords;
    private String packageName;
    private int userPackageWords;
    private String allWords;
    private int userReviewWords;
    private int userNeedReviewWords;

    public String getImage() {
        return image;
    }

    public String getStatus() {
        return status;
    }

    public int getSurplusDay() {
        return surplusDay;
    }

    public UserPackage getUserPackage() {
        return userPackage;
    }

    public String getUserAllWords() {
        return userAllWords;
    }

    public void setUserAllWords(String userAllWords) {
        this.userAllWords = userAllWords;
    }

    public String getToDayWords() {
        return toDayWords;
    }

    public void setToDayWords(String toDayWords) {
        this.toDayWords = toDayWords;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getUserPackageWords() {
        return userPackageWords;
    }

    public String getAllWords() {
        return allWords;
    }

    public int getUserReviewWords() {
        return userReviewWords;
    }

    public int getUserNeedReviewWords() {
        return userNeedReviewWords;
    }

    public static class UserPackage {
        private String id;
        private String catId;
        private int planWords;

        public String getId() {
            return id;
        }

        public String getCatId() {
            return catId;
        }

        public int getPlanWords() {
            return planWords;
        }
    }
}
