/*
 * Unchecked so it can be thrown inside RxJava lambdas; code holds the server's result code.
 */
package com.privetix.factory.net.exception;

/**
 * 业务错误：服务器返回了非成功的 code
 */
public class ApiException extends RuntimeException {
    public final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }
}
