/*
 * Callback with two methods, sure and cancel, one per user response.
 */
package com.privetix.greword.listener;

public interface IClickListener {
    void sure();
    void cancel();
}
