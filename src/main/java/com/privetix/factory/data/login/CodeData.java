/*
 * Read-only holder for a single code string returned by the server.
 */
package com.privetix.factory.data.login;

/**
 * 发送短信验证码前获取的校验码
 */
public class CodeData {
    private String code;

    public String getCode() {
        return code;
    }
}
