/*
 * Click callback passing the position, its RecyclerView ViewHolder and the clicked View.
 */
package com.privetix.greword.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface SelectRlClickListener {
    void onClick(int position, RecyclerView.ViewHolder viewHolder, View v);
}
