package com.privetix.pay

import android.app.Activity

import com.alipay.sdk.app.PayTask

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object PayHelper {

    /**
     * Runs the Alipay checkout off the main thread; emits true only for result status "9000".
     */
    fun payAli(orderInfo: String, activity: Activity): Flowable<Boolean> {
        return Flowable.fromCallable { PayTask(activity).payV2(orderInfo, true) }
            .subscribeOn(Schedulers.io())
            .flatMap(PayAliResultFunction)
            .observeOn(AndroidSchedulers.mainThread())
    }
}
