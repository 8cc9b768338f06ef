/*
 * Mutable form for a feedback submission, filled field by field through its setters before it is
 * sent.
 */
package com.privetix.factory.data;

/**
 * 意见反馈提交参数
 */
public class FeedbackSubParam {
    private int type;
    private String content;
    /**
     * 已上传图片地址的 JSON 数组
     */
    private String image;
    private String contact;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
}
