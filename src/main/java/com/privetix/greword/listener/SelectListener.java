/*
 * Callback receiving only the index of the selected item.
 */
package com.privetix.greword.listener;

public interface SelectListener {
    void onSelected(int position);
}
