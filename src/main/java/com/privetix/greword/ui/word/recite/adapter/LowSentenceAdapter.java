/*
 * Shows grouped sentences. Each outer row holds a type label and a nested list, which is filled by
 * a LowSentenceContentAdapter created fresh for that row. The isShowMore flag, set from outside,
 * decides whether a group shows every sentence or only its first three. Because the flag is read
 * only while binding, a change appears after the rows are bound again.
 */
package com.privetix.greword.ui.word.recite.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privetix.factory.data.recite.RecitWordBeen;
import com.privetix.greword.R;


public class LowSentenceAdapter extends BaseQuickAdapter<RecitWordBeen.LowSentenceBeanData, BaseViewHolder> {

    private boolean isShowMore;
    /**
     * Reassigned on every convert call, so it holds the inner adapter of the row bound most
     * recently.
     */
    LowSentenceContentAdapter adapter;
    public LowSentenceAdapter() {
        super(R.layout.item_low_sentence_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecitWordBeen.LowSentenceBeanData item) {
        // An empty type hides the label, so the row shows only its sentences.
        helper.setGone(R.id.tv_word_type, TextUtils.isEmpty(item.getType()));
        helper.setText(R.id.tv_word_type,item.getType());

        RecyclerView recyclerView = helper.getView(R.id.rcv_content);
         adapter = new LowSentenceContentAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        if (item.getContent() != null) {
            if (isShowMore) {
                adapter.replaceData(item.getContent());
            } else {
                // 未展开时最多显示 3 条
                if (item.getContent().size() < 3) {
                    adapter.replaceData(item.getContent());
                } else {
                    adapter.replaceData(item.getContent().subList(0, 3));
                }
            }
        }
    }
    public void setIsShowMore(boolean isShowMore) {
        this.isShowMore = isShowMore;

    }
    /**
     * Counts only the nested list of the most recently bound row, and returns 0 before any row has
     * been bound.
     */
    public int getDataSize(){
        if(adapter!=null&&adapter.getData()!=null)
            return adapter.getData().size();
        return 0;
    }
}
