/*
 * Callback reporting a clicked position together with the View that was clicked.
 */
package com.privetix.greword.listener;

import android.view.View;

public interface SelectClickListener {
    void onClick(int position, View v);
}
