/*
 * Shows the list of previously searched words as a search header and keeps that list in step with
 * a greenDAO table. The constructor inflates the header layout into this view, wires up the delete
 * button and the list adapter, then loads every stored row once through getRecord. addRecord
 * writes a row and appends the word to the list, while deleteRecord empties both the table and the
 * list and runs when the delete popup's listener fires. Tapping a word opens its detail screen by
 * id.
 */
package com.privetix.greword.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.privetix.factory.data.word.WordSearchBean;
import com.privetix.greword.R;
import com.privetix.greword.greendao.data.WordSearchRecordTable;
import com.privetix.greword.greendao.manager.DaoManager;
import com.privetix.greword.ui.serach.RecordDeletePop;
import com.privetix.greword.ui.serach.SearchWordAdapter;
import com.privetix.greword.ui.word.recite.WordDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索头部，记录view
 */
public class SearchRecordView extends RelativeLayout {
    /**
     * Holds the beans on screen; it is filled from the table at construction and afterwards
     * changed only through addRecord and deleteRecord.
     */
    private SearchWordAdapter wordAdapter;

    public SearchRecordView(Context context) {
        this(context, null);
    }

    public SearchRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing this as the root attaches the inflated layout directly to this RelativeLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_search_head_view, this);

        TextView tvRecordDelete = view.findViewById(R.id.tvRecordDelete);
        RecyclerView rvSearchRecord = view.findViewById(R.id.rvSearchRecord);
        tvRecordDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeletePop();
            }
        });

        rvSearchRecord.setLayoutManager(new LinearLayoutManager(context));
        wordAdapter = new SearchWordAdapter();

        rvSearchRecord.setAdapter(wordAdapter);
        // The adapter shows this whenever the list is empty, including after deleteRecord.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.word_empty_view, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("没有历史搜索记录");
        wordAdapter.setEmptyView(emptyView);

        wordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                WordSearchBean item = wordAdapter.getItem(position);

                // The item's string id goes to the detail screen together with the
                // FROM_SHOW_WORD_DETAIL_BY_ID mode.
                WordDetailActivity.start(getContext(), item.getId(), WordDetailActivity.FROM_SHOW_WORD_DETAIL_BY_ID);
            }
        });

        // Loads the stored history as soon as the view is built.
        getRecord();
    }

    private void getRecord() {
        // Reads every row with no filter or ordering, in whatever order the query returns them.
        List<WordSearchRecordTable> tableList = DaoManager.getInstance(getContext()).getDaoSession(getContext())
                .getWordSearchRecordTableDao()
                .queryBuilder()
                .list();

        List<WordSearchBean> wordSearchBeanList = new ArrayList<>();
        for (WordSearchRecordTable searchRecordTable : tableList) {
            // The int word id becomes the string id the bean carries; addRecord parses it back.
            WordSearchBean bean = new WordSearchBean(searchRecordTable.getWordId() + "", searchRecordTable.getWord());
            wordSearchBeanList.add(bean);
        }
        wordAdapter.setList(wordSearchBeanList);
    }

    public void addRecord(WordSearchBean wordSearchBean) {
        WordSearchRecordTable wordSearchRecord = new WordSearchRecordTable();
        // Integer.parseInt throws NumberFormatException for an id that is not numeric, before
        // anything is written.
        wordSearchRecord.setWordId(Integer.parseInt(wordSearchBean.getId()));
        wordSearchRecord.setWord(wordSearchBean.getWord());
        // insertOrReplace overwrites a row with the same key instead of failing.
        DaoManager.getInstance(getContext()).getDaoSession(getContext()).getWordSearchRecordTableDao().insertOrReplace(wordSearchRecord);
        // The bean is appended to the adapter whether the row was new or replaced.
        wordAdapter.addData(wordSearchBean);
    }

    public void deleteRecord() {
        DaoManager.getInstance(getContext()).getDaoSession(getContext()).getWordSearchRecordTableDao().deleteAll();
        // setList(null) leaves the adapter with an empty list, which brings up the empty view.
        wordAdapter.setList(null);
        wordAdapter.notifyDataSetChanged();
    }


    /**
     * Created on first use and reused after that, so its listener is attached only once.
     */
    RecordDeletePop recordDeletePop;

    private void showDeletePop() {
        if (recordDeletePop == null) {
            recordDeletePop = new RecordDeletePop(getContext());
            // The listener handed to the popup deletes every record.
            recordDeletePop.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteRecord();
                }
            });
        }
        recordDeletePop.showPop();
    }


}
