/*
 * Share payload of title, text, image path and link. Only the image path has a setter here; the
 * other three fields are read-only.
 */
package com.privetix.common.common.share.bean;

public class ShareBean {
    private String title;
    private String text;
    private String imagePath;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getUrl() {
        return url;
    }
}
