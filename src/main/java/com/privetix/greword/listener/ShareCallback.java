/*
 * Callback reporting whether a share ended in success or failure.
 */
package com.privetix.greword.listener;

public interface ShareCallback {
    void onSuccess();
    void onFail();
}
