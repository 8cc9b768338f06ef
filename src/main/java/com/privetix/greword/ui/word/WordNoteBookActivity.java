/*
 * Shows the user's word notebook as a paged list of word groups, and lets them select words to
 * delete or open in the review, read-aloud or browsing screens. Pages are requested through the
 * presenter with the current page and sort order, and results come back in getDataResult, which
 * hands them to the adapter. The adapter's data is the shared state: the selection helpers mark
 * groups in it, getAllSelectIds reads ids back from it, and deleteLocalData rebuilds it after a
 * successful server delete. initData builds the adapter before the first request, so the result
 * callback always has a list to fill.
 */
package com.privetix.greword.ui.word;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.privetix.common.common.widget.EmptyView;
import com.privetix.common.utils.ToastUtils;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.word.WordNoteBookData;
import com.privetix.factory.data.word.WordsMultiItemBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.greword.R;
import com.privetix.greword.base.base.BaseActivity;
import com.privetix.greword.mvp.WordNoteBookContract;
import com.privetix.greword.mvp.WordNoteBookPresenter;
import com.privetix.greword.ui.review.ReviewModelActivity;
import com.privetix.greword.ui.word.adapter.WordNoteBookAdapter;
import com.privetix.greword.ui.word.recite.WordDetailActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe： 单词本
 **/
public class WordNoteBookActivity extends BaseActivity<WordNoteBookContract.Presenter> implements WordNoteBookContract.View {

    public static void show(Context context){
        context.startActivity(new Intent(context,WordNoteBookActivity.class));
    }

    @BindView(R.id.rv_word_list)
    RecyclerView recyclerView;
    @BindView(R.id.iv_order_by_time)
    ImageView ivOrderByTime;
    private WordNoteBookAdapter adapter;
    @BindView(R.id.ll_bottom_btn)
    LinearLayout llBottomBtn;
    @BindView(R.id.tv_choose_info)
    TextView tvChooseInfo;
    @BindView(R.id.tv_choose_all)
    TextView tvChooseAll;
    @BindView(R.id.tv_choose_opposite)
    TextView tvChooseOpposite;
    @BindView(R.id.tv_manage_btn)
    TextView tvManageBtn;
    @BindView(R.id.ll_delete_btn)
    LinearLayout llDeleteBtn;
    @BindView(R.id.ll_bottom_manage_btn)
    LinearLayout llBottomManageBtn;
    private EmptyView empty_view;
    @BindView(R.id.tv_time_total_select)
    TextView tv_time_total_select;

    /**
     * Starts at 1; load-more increments it and each sort change resets it to 1.
     */
    private int curPage = 1; //当前页
    private int pageSize = 5;
    /**
     * Sort flag sent with every page request; it only ever holds 0 or 1, flipped by the sort
     * controls.
     */
    private int order = 0;
    private boolean isFirst = true;

    /**
     * Tracks whether select-all is on, so the invert action can switch it off first.
     */
    private boolean isChooseAll = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_word_note_book;
    }

    @Override
    protected WordNoteBookContract.Presenter initPresenter() {
        return new WordNoteBookPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The layout manager and adapter are set before getData so the first getDataResult has an
        // adapter to fill.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        getData();
    }

    /**
     * With no presenter, no request is made and the list stays as it is.
     */
    private void getData(){
        if (mPresenter == null)
            return;
        mPresenter.getDataList(curPage, order);
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("单词本");
        tv_time_total_select.setSelected(false);
    }

    private void initAdapter(){
        empty_view = new EmptyView(this);
        adapter = new WordNoteBookAdapter();
        adapter.setEmptyView(empty_view);
        // Each load-more event requests the next page using the current sort order.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                curPage ++;
                getData();
            }
        });
        recyclerView.setAdapter(adapter);
        // Whenever the adapter reports a change, the counter label is recomputed from
        // getAllSelectIds; for example, two groups yielding 3 and 2 ids show 5.
        adapter.setOnDataChangeListener(new WordNoteBookAdapter.OnDataChangeListener(){
            @Override
            public void onDataChanged() {
                int count = 0;
                List<String> selectIds = getAllSelectIds();
                if (selectIds != null)
                    count = selectIds.size();
                tvChooseInfo.setText("已选："+count+"个");
            }
        });
    }

    @OnClick({R.id.tv_time_total_select, R.id.iv_order_by_time,R.id.tv_choose_all, R.id.tv_choose_opposite, R.id.tv_manage_btn
            ,R.id.tv_delete,R.id.btn_review,R.id.btn_read,R.id.btn_look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // No break: after this label and its selected state flip, execution falls into the
            // next case, so the sort order also flips and page 1 is reloaded.
            case R.id.tv_time_total_select:
                // The label is chosen from the state before the flip on the next line, so an
                // unselected control gets the second label and then becomes selected.
                tv_time_total_select.setText(tv_time_total_select.isSelected()?"时间倒序":"时间正序");
                tv_time_total_select.setSelected(!tv_time_total_select.isSelected());
            case R.id.iv_order_by_time:
                order = order == 0 ? 1 :0;
                curPage = 1;
                getData();
                break;
            case R.id.tv_choose_all://全选
                // Select-all turns the invert button off first, then passes the opposite of its
                // own current state, so each tap toggles select-all.
                if (tvChooseOpposite.isSelected()){
                    tvChooseOpposite.setSelected(false);
                }
                chooseAll(!tvChooseAll.isSelected());
                break;
            case R.id.tv_choose_opposite://反选
                // Invert cancels select-all first; chooseOpposite then receives the invert
                // button's current state and flips it.
                if (isChooseAll){
                    tvChooseAll.setSelected(false);
                    isChooseAll = false;
                }
                chooseOpposite(tvChooseOpposite.isSelected());
                break;
            case R.id.tv_manage_btn://管理
                // While manage mode is on, the label reads done, the delete bar shows and the
                // review/read/browse bar hides; a second tap reverses all three.
                tvManageBtn.setSelected(!tvManageBtn.isSelected());
                tvManageBtn.setText(tvManageBtn.isSelected()?"完成":"管理");
                llDeleteBtn.setVisibility(tvManageBtn.isSelected()?View.VISIBLE:View.GONE);
                llBottomManageBtn.setVisibility(tvManageBtn.isSelected()?View.GONE:View.VISIBLE);
                break;
            case R.id.tv_delete://删除
                deleteSelect();
                break;
            case R.id.btn_review://复习
                List<String> reviewIds = getSelectIds();
                if (!judgeSelectData(reviewIds)) return;
                // The cast holds because getAllSelectIds always builds an ArrayList.
                ReviewModelActivity.show(this, (ArrayList<String>) reviewIds);
                break;
            case R.id.btn_read://朗读
                List<String> readWordIds = getSelectIds();
                if (!judgeSelectData(readWordIds)) return;
                ReadAloudActivity.show(this,(ArrayList<String>) readWordIds);
                break;
            case R.id.btn_look://浏览
                List<String> queryIds = getSelectIds();
                if (!judgeSelectData(queryIds)) return;
                WordDetailActivity.start(this,(ArrayList<String>) queryIds, WordDetailActivity.FROM_SHOW_WORD_DETAIL_BY_ID_LIST);
                break;
        }
    }

    /**
     * Returns false after a toast when the list is null or empty, and the click handler then
     * returns before launching any screen.
     */
    private boolean judgeSelectData(List<String> selects){
        if (selects == null || selects.size() == 0){
            toTast("请选择单词");
            return false;
        }
        return true;
    }

    //删除选中的单词
    private void deleteSelect() {
        List<String> selectIds = getSelectIds();
        if (selectIds == null || selectIds.size() == 0) {
            toTast("请选中需要删除的单词");
            return;
        }
        // Joins the ids with commas and no spaces; for example, ids 12 and 7 give "12,7".
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < selectIds.size(); i++) {
            if (i > 0) {
                ids.append(",");
            }
            ids.append(selectIds.get(i));
        }
        // Loading is shown on subscription and hidden in onComplete; local data changes only in
        // onSuccess, so the list keeps its items unless the server call succeeds.
        HttpUtil.deleteWordNoteBook(ids.toString())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                }).subscribe(new BaseObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                deleteLocalData();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                hideLoading();
            }
        });
    }

    /**
     * Keeps only the unselected words in each group and drops groups left empty; for example, a
     * group of 3 words with 2 selected stays with 1, while a fully selected group disappears. Kept
     * group objects are reused with their word lists replaced, and setList swaps in the whole new
     * list.
     */
    private void deleteLocalData() {
        List<WordNoteBookData> data = adapter.getData();
        List<WordNoteBookData> newData = new ArrayList<>();
        for (WordNoteBookData wordNoteBookData : data) {
            List<WordsMultiItemBean> words = new ArrayList<>();
            for (WordsMultiItemBean word : wordNoteBookData.getWords()) {
                if (!word.isSelect())
                    words.add(word);
            }
            if (words.size() > 0){
                wordNoteBookData.setWords(words);
                newData.add(wordNoteBookData);
            }
        }
        adapter.setList(newData);

    }

    /**
     * 获取所有选中项
     */
    private List<String> getSelectIds(){
        return getAllSelectIds();
    }

    /**
     * 获取全部选中的ID
     */
    private List<String> getAllSelectIds() {
        // Returns a new list, never null, made by concatenating getAllIds from every loaded group
        // in adapter order; an empty adapter gives an empty list.
        List<String> ids = new ArrayList<>();
        List<WordNoteBookData> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            WordNoteBookData wordNoteData = data.get(i);
            ids.addAll(wordNoteData.getAllIds());
        }
        return ids;
    }


    /**
     * 全选
     */
    private void chooseAll(boolean isChoose) {
        // Sets the flag on every loaded group, then notifies the adapter once.
        isChooseAll = isChoose;
        tvChooseAll.setSelected(isChoose);

        List<WordNoteBookData> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            WordNoteBookData wordNoteData = data.get(i);
            wordNoteData.setSelect(isChoose);
        }

        adapter.notifyDataChanged();
    }


    /**
     * 反选
     */
    private void chooseOpposite(boolean isChoose) {
        // Flips the invert button relative to the state it was passed.
        tvChooseOpposite.setSelected(!isChoose);

        List<WordNoteBookData> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            WordNoteBookData wordNoteData = data.get(i);
            // Selected groups are cleared; for each other group, setSelectNoSetData sets the flag
            // to whatever toggle() returns.
            if (wordNoteData.isSelect()){
                wordNoteData.setSelect(false);
            }else if (wordNoteData.toggle()){
                wordNoteData.setSelectNoSetData(true);
            }else {
                wordNoteData.setSelectNoSetData(false);
            }
        }
        adapter.notifyDataChanged();
    }

    private void toTast(String msg) {
            ToastUtils.showShort(msg);
    }

    @Override
    public void getDataResult(List<WordNoteBookData> data, int page) {
        // setReplaceData receives the page number along with the data; the empty view then follows
        // the adapter's total item count after that call, not the size of this page alone.
        adapter.setReplaceData(data, page);

        empty_view.triggerOkOrEmpty(adapter.getData().size() != 0);

    }
}
