/*
 * Profile of the signed-in user. Nickname, phone, email and image have setters so that profile
 * edits can be applied locally. uid, username, lastSign, planWords and nowPackage can only be
 * read.
 */
package com.privetix.factory.data.login;

public class User {
    private String uid;
    private String username;
    private String nickname;
    private String phone;
    private String email;
    /**
     * 头像路径
     */
    private String image;
    /**
     * 最后签到日期 yyyy-MM-dd
     */
    private String lastSign;
    /**
     * 每日计划单词数，空表示未制定计划
     */
    private String planWords;
    /**
     * 当前词包id
     */
    private String nowPackage;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLastSign() {
        return lastSign;
    }

    public String getPlanWords() {
        return planWords;
    }

    public String getNowPackage() {
        return nowPackage;
    }
}
