package com.privetix.common.rx;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxHelper {

    /**
     * Emits seconds, seconds - 1, ... 0, one per second, on the main thread.
     */
    public static Observable<Integer> countDown(final int seconds) {
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(tick -> seconds - tick.intValue())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits 0 once after millis, on the main thread.
     */
    public static Observable<Integer> delay(long millis) {
        return Observable.timer(millis, TimeUnit.MILLISECONDS)
                .map(tick -> 0)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
