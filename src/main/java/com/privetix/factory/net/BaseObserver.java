/*
 * Base RxJava observer for network calls. Values go straight to onSuccess. Any error is mapped by
 * handle into a ResponseThrowable with a code and a user-facing message, passed to onFail and
 * followed by onComplete. Subclasses override onFail and call super to keep the toast.
 */
package com.privetix.factory.net;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.privetix.common.utils.ToastUtils;
import com.privetix.factory.net.exception.ApiException;
import com.privetix.factory.net.exception.ResponseThrowable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * onSuccess 收到的是原始结果（BaseResult 不拆包），错误统一转成 ResponseThrowable 交给 onFail
 */
public abstract class BaseObserver<T> implements Observer<T> {

    /**
     * Local codes for errors that carry no server or HTTP code. ApiException keeps the server's
     * code, and HttpException keeps the HTTP status.
     */
    private static final int ERROR_UNKNOWN = 1000;
    private static final int ERROR_PARSE = 1001;
    private static final int ERROR_NETWORK = 1002;
    private static final int ERROR_TIMEOUT = 1003;

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFail(handle(e));
        // callers end their request (loading, busy flags) in onComplete
        onComplete();
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T t);

    public void onFail(ResponseThrowable e) {
        ToastUtils.showShort(e.message);
    }

    /**
     * Branch order matters here. MalformedJsonException, SocketTimeoutException and
     * ConnectException are all IOExceptions, so testing IOException first would label every one of
     * them a generic network error. Example: an HTTP 404 becomes code 404, with 404 also shown in
     * its message.
     */
    private static ResponseThrowable handle(Throwable e) {
        if (e instanceof ApiException) {
            return new ResponseThrowable(e, ((ApiException) e).code, e.getMessage());
        } else if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            return new ResponseThrowable(e, code, "网络错误(" + code + ")");
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException) {
            return new ResponseThrowable(e, ERROR_PARSE, "数据解析错误");
        } else if (e instanceof SocketTimeoutException) {
            return new ResponseThrowable(e, ERROR_TIMEOUT, "网络连接超时");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponseThrowable(e, ERROR_NETWORK, "网络连接失败，请检查网络");
        } else if (e instanceof IOException) {
            return new ResponseThrowable(e, ERROR_NETWORK, "网络错误");
        }
        return new ResponseThrowable(e, ERROR_UNKNOWN, "未知错误");
    }
}
