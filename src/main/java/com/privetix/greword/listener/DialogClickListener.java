/*
 * Callback with separate methods for the true and false choices.
 */
package com.privetix.greword.listener;

public interface DialogClickListener {
    void clickTrue();
    void clickFalse();
}
