/*
 * Shows a screen for reporting an error in one word. The user picks one error category from a
 * list, which reveals a text box, then submits the chosen type, the word id and the typed details
 * to the server. The word id arrives through the intent extra that start sets, and initWidget
 * reads it before the list is built. Selection state lives in the adapter's WordErrorData items:
 * the click listener updates it and getSelectType reads it at submit time.
 */
package com.privetix.greword.ui.feedback;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.privetix.common.utils.ToastUtils;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.greword.R;
import com.privetix.greword.base.base.BaseActivity;

public class WordReportErrorActivity extends BaseActivity {
    private WordErrorAdapter errorAdapter;
    @BindView(com.privetix.greword.R.id.rvError)
    RecyclerView rvError;
    @BindView(R.id.et)
    EditText et;
    @BindView(com.privetix.greword.R.id.submit)
    TextView submit;
    /**
     * The id of the word this screen reports, from its own launch.
     */
    private String wordId;

    /**
     * Launch helper; the "wordId" extra key must match the one read in initWidget.
     */
    public static void start(Context context, String wordId){
        Intent intent = new Intent(context, WordReportErrorActivity.class);
        intent.putExtra("wordId",wordId);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        if (getIntent() != null){
            // Without an intent, wordId stays null.
            wordId = getIntent().getStringExtra("wordId");
        }
        initView();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_word_report;
    }

    public void initView(){
        tv_title.setText("单词纠错");
        rvError.setLayoutManager(new LinearLayoutManager(this));
        errorAdapter = new WordErrorAdapter();
        errorAdapter.setList(WordErrorData.getInitData());
        rvError.setAdapter(errorAdapter);
        // Works as a single-choice toggle. Tapping a row flips it and clears every row with a
        // different title, so at most one group is selected; tapping the selected row again
        // deselects it. Rows are matched by title, so two rows sharing a title would toggle
        // together.
        errorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                for (WordErrorData data : errorAdapter.getData()){
                    if (data.getTitle().equals(errorAdapter.getItem(position).getTitle())){
                        data.setSelected(!data.isSelected());
                    }else {
                        data.setSelected(false);
                    }
                }
                errorAdapter.notifyDataSetChanged();
                if (et.getVisibility() == View.INVISIBLE){
                    et.setVisibility(View.VISIBLE);
                }
            }
        });

        // The details box stays hidden until the first tap on any row, and after that it stays
        // visible even if the selection is cleared again.
        et.setVisibility(View.INVISIBLE);

    }


    @OnClick(R.id.submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                errorRecovery();
                break;
        }
    }

    public void errorRecovery() {
        String problemDetail = et.getText().toString().trim();
        // Blank or whitespace-only details stop the request with a toast; the category is not
        // checked here, so a type of 0 can be sent.
        if(TextUtils.isEmpty(problemDetail)){
            ToastUtils.showShort("请填写问题详情");
        }else {
            HttpUtil.wordReportError("" + getSelectType(), wordId,problemDetail).subscribe(new BaseObserver<BaseResult>() {
                @Override
                protected void onSuccess(BaseResult baseResult) {
                    // Only a success flag finishes the screen; otherwise it stays open so the user
                    // can submit again.
                    if (baseResult.isSuccess()) {
                        ToastUtils.showShort("谢谢提醒");
                        finish();
                    } else {
                        ToastUtils.showShort("提交失败");
                    }
                }
            });
        }
    }

    /**
     * Returns the type of the first selected item inside the first selected group, or 0 when no
     * group is selected or that group has no selected item.
     */
    private int getSelectType() {
        int type = 0;
        for (WordErrorData data : errorAdapter.getData()) {
            if (data.isSelected()) {
                for (WordErrorItemData dataItem : data.getItemData()) {
                    if (dataItem.isSelected()) {
                        type = dataItem.getType();
                        break;
                    }
                }
                break;
            }
        }
        return type;
    }

}
