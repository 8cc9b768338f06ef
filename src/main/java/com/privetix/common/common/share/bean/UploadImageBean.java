/*
 * Holds one image string, exposed through a getter only.
 */
package com.privetix.common.common.share.bean;

public class UploadImageBean {
    private String image;

    public String getImage() {
        return image;
    }
}
