/*
 * Binds each similar-word entry's word to a TextView inflated from item_similar_word, and on a tap
 * passes that row's adapter position to the SelectListener if one is set. The adapter keeps the
 * caller's list itself, not a copy, so edits to that list show only once the adapter is notified.
 * A null list gives zero rows.
 */
package com.privetix.greword.ui.word.recite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privetix.factory.data.recite.RecitWordBeen;
import com.privetix.greword.R;
import com.privetix.greword.listener.SelectListener;

import java.util.ArrayList;

/**
 * Derived-word chips of the word page; a tap reports the chip's position.
 */
public class SimilarAdapter extends RecyclerView.Adapter<SimilarAdapter.Holder> {
    private final Context context;
    private final ArrayList<RecitWordBeen.SimilarWords> data;
    /**
     * Optional; while it is null, taps do nothing.
     */
    private SelectListener selectListener;

    public SimilarAdapter(Context context, ArrayList<RecitWordBeen.SimilarWords> data) {
        this.context = context;
        this.data = data;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_similar_word, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.word.setText(data.get(position).getWord());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    // The position is read when the tap happens, not captured at bind time, so it
                    // follows insertions or removals the adapter was told about. It can be
                    // NO_POSITION (-1) while the row is being removed.
                    selectListener.onSelected(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView word;

        Holder(View itemView) {
            super(itemView);
            word = itemView.findViewById(R.id.tv_word);
        }
    }
}
