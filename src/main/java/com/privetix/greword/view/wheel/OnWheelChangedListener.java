/*
 * Callback that WheelView fires with its old and new index.
 */
package com.privetix.greword.view.wheel;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
