/*
 * Carries a numeric error code and a display message, and keeps the original error as its cause.
 */
package com.privetix.factory.net.exception;

public class ResponseThrowable extends Exception {
    public final int code;
    public final String message;

    public ResponseThrowable(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
        this.message = message;
    }
}
