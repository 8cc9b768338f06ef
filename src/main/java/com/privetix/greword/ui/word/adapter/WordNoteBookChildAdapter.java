/*
 * Binds each word of one day, showing its text, its UK phonetic, a select mark and a tap target
 * that opens the word detail screen by id. Tapping the mark flips the word's selected flag and
 * calls notifyDataChanged. That redraws the list and notifies the listener, which in
 * WordNoteBookAdapter works out the day's select-all mark again.
 */
package com.privetix.greword.ui.word.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.data.word.WordsMultiItemBean;
import com.privetix.greword.R;
import com.privetix.greword.ui.word.recite.WordDetailActivity;

public class WordNoteBookChildAdapter extends QuikRecyclerAdapter<WordsMultiItemBean> {
    /**
     * Uses the parent adapter's listener type and may be null.
     */
    private WordNoteBookAdapter.OnDataChangeListener onDataChangeListener;

    public WordNoteBookChildAdapter() {
        super(R.layout.item_word_note_list_level_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WordsMultiItemBean item) {

        ImageView iv_detail_select = helper.getView(R.id.iv_detail_select);
        helper.setText(R.id.tv_word, item.getWord());
        helper.setText(R.id.tv_pronounce, item.getPhonetic_uk());

        // Set from the model on every bind because row views are reused.
        iv_detail_select.setSelected(item.isSelect());
        iv_detail_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new value is the negation of the view's state, which matches the model
                // because it was set from it at bind.
                item.setSelect(!iv_detail_select.isSelected());
                notifyDataChanged();
            }
        });

        helper.getView(R.id.toSeeWordDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric id becomes a string through concatenation. The constant tells the
                // detail screen to load the word by that id.
                WordDetailActivity.start(getContext(), item.getWordsId() + "", WordDetailActivity.FROM_SHOW_WORD_DETAIL_BY_ID);
            }
        });
    }

    /**
     * Refreshes all rows before notifying, so the listener sees the updated flags.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        if (onDataChangeListener != null) {
            onDataChangeListener.onDataChanged();
        }
    }

    public void setOnDataChangeListener(WordNoteBookAdapter.OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
    }


}
