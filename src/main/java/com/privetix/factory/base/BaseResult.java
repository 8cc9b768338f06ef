/*
 * Generic server envelope whose data field is typed per call. isSuccess accepts only code 1, so a
 * caller that also treats code 2 as normal, as UserInfoData does, must check getCode itself.
 */
package com.privetix.factory.base;

/**
 * 服务器统一返回 {code, message, data}，code 为 1 表示成功
 */
public class BaseResult<T> {
    private int code;
    private String message;
    /**
     * Has only a getter, so it is never set from code here.
     */
    private String content;
    private T data;

    public boolean isSuccess() {
        return code == 1;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getContent() {
        return content;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
