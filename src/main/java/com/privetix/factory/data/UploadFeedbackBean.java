/*
 * Upload reply that does not extend BaseResult, so success is checked with getCode() == 1 rather
 * than isSuccess.
 */
package com.privetix.factory.data;

import java.util.List;

/**
 * 反馈图片上传结果，code 1 成功
 */
public class UploadFeedbackBean {
    private int code;
    private String message;
    /**
     * Addresses of the uploaded images, in upload order.
     */
    private List<String> image;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getImage() {
        return image;
    }
}
