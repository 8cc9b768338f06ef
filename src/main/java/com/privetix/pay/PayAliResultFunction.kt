/*
 * Turns a payment result map into a one-item Flowable: true when the parsed resultStatus is
 * "9000", otherwise false. Every result is logged first.
 */
package com.privetix.pay

import android.text.TextUtils
import android.util.Log

import com.privetix.greword.ui.leidou.PayResult

import io.reactivex.Flowable
import io.reactivex.functions.Function

internal object PayAliResultFunction: Function<Map<String,String>, Flowable<Boolean>> {

    override fun apply(it: Map<String,String>): Flowable<Boolean> {
        val result = PayResult(it)
        Log.d("支付-支付宝", result.toString())
        // TextUtils.equals returns false for a null resultStatus, so a missing status also yields
        // false.
        if (TextUtils.equals(result.resultStatus, "9000")) {
            return Flowable.just(true)
        } else {
            return Flowable.just(false)
        }
    }
}
