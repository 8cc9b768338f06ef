package com.privetix.greword.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView used for the derived-word list of the word page.
 */
public class FABRecyclerView extends RecyclerView {
    public FABRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
