/*
 * Binds one row per day of a word notebook, with a header showing the day, its word count and a
 * select-all mark, and a nested word list inside an expandable section. Selection flows both ways.
 * Tapping the header mark sets every word of the day and refreshes the nested list. A change
 * inside the nested list works out again whether all words are selected and updates the header.
 * Every change then goes up through this adapter's own OnDataChangeListener, so one listener set
 * by the owner hears both day-level and word-level selections.
 */
package com.privetix.greword.ui.word.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.common.common.widget.adapter.QuikRecyclerAdapter;
import com.privetix.factory.data.word.WordNoteBookData;
import com.privetix.factory.data.word.WordsMultiItemBean;
import com.privetix.greword.R;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class WordNoteBookAdapter extends QuikRecyclerAdapter<WordNoteBookData> {
    /**
     * Set by the owner and may be null. It is called from notifyDataChanged and after every change
     * in a nested word list.
     */
    private OnDataChangeListener onDataChangeListener;
    /**
     * Cleared after the first expansion, so later rebinds of position 0, for example after
     * notifyDataSetChanged, leave the section as the user left it.
     */
    private boolean isFirst = true;

    public WordNoteBookAdapter() {
        super(R.layout.item_word_note_book_v2);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final WordNoteBookData item) {
        LinearLayout timeItem = helper.getView(R.id.ll_time_item);
        final ImageView iv_time_total_select = helper.getView(R.id.iv_time_total_select);
        TextView tv_day = helper.getView(R.id.tv_day);
        TextView tv_word_num = helper.getView(R.id.tv_word_num);
        final ExpandableLayout expandableLayout = helper.getView(R.id.expandable_layout);
        RecyclerView recyclerView = helper.getView(R.id.recycler_content);
        iv_time_total_select.setSelected(item.isSelect());
        tv_day.setText(item.getDay());
        // For a total of 12 this shows "(12个单词)".
        tv_word_num.setText("(" + item.getTotal() + "个单词)");

        // A fresh child adapter is made on every bind, so the listeners below always act on this
        // bind's item and views.
        final WordNoteBookChildAdapter adapter = new WordNoteBookChildAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.replaceData(item.getWords());

        adapter.setOnDataChangeListener(new OnDataChangeListener() {
            @Override
            public void onDataChanged() {
                // A null or empty word list leaves the header mark unchanged but still forwards
                // the change. With 3 words where the second is unselected, the loop stops at index
                // 1, isAllSelect is false and the header mark is cleared.
                if (adapter.getData() != null && adapter.getData().size() != 0) {
                    boolean isAllSelect = true;
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (!adapter.getData().get(i).isSelect()) {
                            isAllSelect = false;
                            break;
                        }
                    }
                    if (isAllSelect) {
                        iv_time_total_select.setSelected(true);
                    } else {
                        iv_time_total_select.setSelected(false);
                    }
                    // The day keeps the mark, so a rebind shows it as well.
                    item.setSelectNoSetData(isAllSelect);
                }
                if (onDataChangeListener != null) {
                    onDataChangeListener.onDataChanged();
                }
            }
        });


        iv_time_total_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is flipped first and its new state is then read back, so the day and
                // all its words get the same value.
                iv_time_total_select.setSelected(!iv_time_total_select.isSelected());
                item.setSelect(iv_time_total_select.isSelected());
                List<WordsMultiItemBean> words = item.getWords();
                if (words != null) {
                    for (WordsMultiItemBean bean : words) {
                        bean.setSelect(iv_time_total_select.isSelected());
                    }
                    // This redraws the words and fires the child listener above, which sets the
                    // header again and forwards the change to the owner. A null word list forwards
                    // nothing.
                    adapter.notifyDataChanged();
                }
            }
        });

        // Only the group bound at position 0 on the first pass opens on its own.
        if (helper.getAdapterPosition() == 0 && isFirst) {
            expandableLayout.expand();
            isFirst = false;
        }

        expandableLayout.setOnExpansionUpdateListener(new ExpandableLayout.OnExpansionUpdateListener() {
            @Override
            public void onExpansionUpdate(float expansionFraction, int state) {
                // Only state 2 scrolls the outer list. It uses the holder's current position, not
                // the one it had at bind time.
                if (state == 2) {
                    getRecyclerView().smoothScrollToPosition(helper.getAdapterPosition());
                }
            }
        });

        timeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandableLayout.toggle();
            }
        });
    }


    /**
     * Redraws every day group and then tells the owner.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        if (onDataChangeListener != null) {
            onDataChangeListener.onDataChanged();
        }
    }

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
    }

    /**
     * The callback carries no data, so listeners must read the selection back from the items.
     */
    public interface OnDataChangeListener {
        void onDataChanged();
    }
}
