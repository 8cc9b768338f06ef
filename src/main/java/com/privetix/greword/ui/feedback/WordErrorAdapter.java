/*
 * Expandable list of word-error categories. Each WordErrorData row shows its title and, while it
 * is selected, a nested list of WordErrorItemData options bound by WordErrorItemAdapter. Within
 * one nested list, tapping an option toggles it and clears every other option.
 */
package com.privetix.greword.ui.feedback;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.greword.R;

public class WordErrorAdapter extends QuikRecyclerAdapter<WordErrorData> {
    public WordErrorAdapter() {
        super(R.layout.item_word_error);
    }

    @Override
    protected void convert(BaseViewHolder helper, WordErrorData item) {
        helper.setText(R.id.tvItemTitle, item.getTitle());
        RecyclerView rvItem = helper.getView(R.id.rvItem);
        // A new nested adapter and layout manager are made on every bind. They are given the row's
        // own option list, so selection flags live in the data objects and survive rebinding.
        WordErrorItemAdapter itemAdapter=new WordErrorItemAdapter();
        itemAdapter.setList(item.getItemData());
        rvItem.setLayoutManager(new LinearLayoutManager(getContext()));
        rvItem.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Options are matched by title: the tapped title toggles and every other option is
                // set false. Tapping a selected option deselects it and leaves none selected.
                // Titles are unique within each list built by WordErrorData.getInitData.
                for (WordErrorItemData wordErrorItemData : itemAdapter.getData()) {
                    if (wordErrorItemData.getTitle().equals(itemAdapter.getItem(position).getTitle())) {
                        //类型相同
                        wordErrorItemData.setSelected(!wordErrorItemData.isSelected());
                    }else{
                        wordErrorItemData.setSelected(false);
                    }
                }
                itemAdapter.notifyDataSetChanged();
            }
        });
        // The arrow icon's selected state and the nested list's visibility both follow the row's
        // isSelected flag.
        helper.getView(R.id.ivArrMore).setSelected(item.isSelected());
        if (item.isSelected()) {
            rvItem.setVisibility(View.VISIBLE);
        }else {
            rvItem.setVisibility(View.GONE);
        }
    }
}
