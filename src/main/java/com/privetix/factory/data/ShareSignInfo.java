/*
 * Content of the sign-in share card, assembled from two sources: setBuild copies four fields from
 * a SignBeen, and todayWords and totalWords are filled through their own setters.
 */
package com.privetix.factory.data;

/**
 * 签到分享卡片内容
 */
public class ShareSignInfo {
    private String todayWords;
    private String totalWords;
    private String signDays;
    private String image;
    private String chinese;
    private String english;

    /**
     * signDays receives whatever num holds, and a SignBeen returned by the sign-in call carries
     * the reward count in num instead of the day count.
     */
    public void setBuild(SignBeen signBeen) {
        signDays = signBeen.getNum();
        image = signBeen.getImage();
        chinese = signBeen.getChinese();
        english = signBeen.getEnglish();
    }

    public String getTodayWords() {
        return todayWords;
    }

    public void setTodayWords(String todayWords) {
        this.todayWords = todayWords;
    }

    public String getTotalWords() {
        return totalWords;
    }

    public void setTotalWords(String totalWords) {
        this.totalWords = totalWords;
    }

    public String getSignDays() {
        return signDays;
    }

    public String getImage() {
        return image;
    }

    public String getChinese() {
        return chinese;
    }

    public String getEnglish() {
        return english;
    }
}
