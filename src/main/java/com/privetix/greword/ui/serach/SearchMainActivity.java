/*
 * Lets the user look up words by typing, by voice or by camera, and shows the matches in a list.
 * Typed text and the results from the voice popup and the camera screen all end up in
 * etWordSearch. The field's watcher then schedules searchData half a second later, and searchData
 * swaps the record view for the result list and fills the adapter from HttpUtil. isSearching is
 * shared between the watcher and the search: it is set when a request starts and cleared in
 * onComplete, and while it is set, text changes schedule nothing. Tapping a result saves it as a
 * record and opens its detail screen.
 */
package com.privetix.greword.ui.serach;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.privetix.common.utils.FileUtils;
import com.privetix.common.utils.LogUtil;
import com.privetix.common.utils.ToastUtils;
import com.privetix.factory.data.word.WordSearchBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.greword.R;
import com.privetix.greword.base.base.BaseActivity;
import com.privetix.greword.ui.word.recite.WordDetailActivity;
import com.privetix.greword.view.search.SearchRecordView;

import io.reactivex.functions.Consumer;

import java.util.List;

public class SearchMainActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etWordSearch)
    EditText etWordSearch;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.ivSound)
    ImageView ivSound;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.rvSearchResult)
    RecyclerView rvSearchResult;
    @BindView(R.id.recordView)
    SearchRecordView recordView;

    /**
     * Set by searchData and cleared in its onComplete; while true, afterTextChanged returns
     * without scheduling anything.
     */
    private boolean isSearching = false;
    private SearchWordAdapter wordAdapter;
    private View headView, emptyView;
    /**
     * Created on the first voice tap and reused afterwards, so its result listener is attached
     * only once.
     */
    private SoundSearchPop searchPop;

    @Override
    protected int getToolBarLayoutId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search_main;
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        initRv();
        etWordSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.logI("afterTextChanged", s.toString());
                // Empty text, as after clearing the field, and any change made while a request is
                // in flight schedule no search.
                if (isSearching || TextUtils.isEmpty(s.toString())) {
                    return;
                }
                // Each qualifying change posts its own task to run 500 ms later on the field's UI
                // thread, and the task reads the text when it runs.
                etWordSearch.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        searchData(s.toString());
                    }
                }, 500);
            }
        });
    }

    private void initRv() {
        rvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        wordAdapter = new SearchWordAdapter();
        rvSearchResult.setAdapter(wordAdapter);
        // The tapped item is passed to recordView.addRecord before WordDetailActivity is started
        // with its id in the by-id mode.
        wordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                WordSearchBean item = wordAdapter.getItem(position);
                recordView.addRecord(item);
                WordDetailActivity.start(SearchMainActivity.this, item.getId(), WordDetailActivity.FROM_SHOW_WORD_DETAIL_BY_ID);
            }
        });
    }


    /**
     * Bound by the generated SearchMainActivity_ViewBinding, which routes clicks on all three
     * views here through a debouncing listener.
     */
    @OnClick({R.id.ivBack, R.id.ivPhoto, R.id.ivSound})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivPhoto:
                picSearch();
                break;
            case R.id.ivSound:
                // Voice search needs the microphone, so the permission is requested before the
                // popup opens.
                cheekPermission();
                break;
        }
    }


    private void cheekPermission() {
        // A grant opens the voice popup; a refusal only shows a toast and leaves the screen
        // unchanged.
        rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            toSpeckSearch();
                        } else {
                            ToastUtils.showShort("该功能需要获取麦克风权限");
                        }
                    }
                });
    }

    private void toSpeckSearch() {
        // The popup is built lazily on first use. Its result is written into etWordSearch, which
        // fires the text watcher and so starts a search just like typed text.
        if (searchPop == null) {
            searchPop = new SoundSearchPop(this);
            searchPop.setRecognizeResultListener(new SoundSearchPop.OnRecognizeResultListener() {
                @Override
                public void onResult(String word) {
                    etWordSearch.setText(word);
                }
            });
        }
        searchPop.showPop();
    }

    private void picSearch() {
        toSearch();
    }

    private void toSearch() {
        // Starts CameraActivity with an output path from FileUtils.getSaveFile and a content type,
        // under request code 105, which onActivityResult checks.
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath", FileUtils.getSaveFile(SearchMainActivity.this).getAbsolutePath());
        intent.putExtra("contentType", "general");
        startActivityForResult(intent, 105);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera request with RESULT_OK is handled: the returned word extra goes into the
        // field and so triggers the delayed search. A cancelled camera run leaves the field as it
        // was.
        if (requestCode == 105 && resultCode == RESULT_OK) {
            String word = data.getStringExtra("word");
            etWordSearch.setText(word);
        }
    }

    private void searchData(String wordKey) {
        // The flag is raised before the request is sent, so further text changes schedule nothing
        // until onComplete.
        isSearching = true;
        // From the first search on, the result list replaces the record view on screen, and
        // nothing here switches it back.
        rvSearchResult.setVisibility(View.VISIBLE);
        recordView.setVisibility(View.GONE);
        HttpUtil.searchWordObservable(wordKey)
                .subscribe(new BaseObserver<List<WordSearchBean>>() {
                    @Override
                    protected void onSuccess(List<WordSearchBean> wordSearchBeans) {
                        // setList replaces the previous results rather than appending to them.
                        wordAdapter.setList(wordSearchBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Clearing the flag only after the observer completes is what re-enables
                        // the watcher for the next search.
                        isSearching = false;
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick method through the generated binding class,
        // after the base class has run its onCreate.
        ButterKnife.bind(this);
    }
}
