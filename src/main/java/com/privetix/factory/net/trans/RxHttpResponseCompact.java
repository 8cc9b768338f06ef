/*
 * compact subscribes upstream on the io scheduler and delivers on the Android main thread.
 * compactOldResult returns the same transformer.
 */
package com.privetix.factory.net.trans;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求在 io 线程执行，结果回到主线程；不按 code 判断成败，由调用方自己处理
 */
public class RxHttpResponseCompact {

    public static <T> ObservableTransformer<T, T> compact() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> compactOldResult() {
        return compact();
    }
}
