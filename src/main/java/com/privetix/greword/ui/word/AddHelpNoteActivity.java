/*
 * Lets the user type a mnemonic note for one word and submit it to the server. show passes the
 * word in the intent, initArgs reads it back, and the commit button is enabled only while the
 * input is non-empty. Submitting shows a loading state and sends the word with the text; on
 * success a dialog opens whose button closes this screen, and a failed result shows the server's
 * message as a toast.
 */
package com.privetix.greword.ui.word;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.common.utils.ToastUtils;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.greword.R;
import com.privetix.greword.base.base.BaseActivity;
import com.privetix.greword.ui.word.pop.AddHelpNoteSuccessDialog;

public class AddHelpNoteActivity extends BaseActivity {
    private static final String EXTRA_WORD = "EXTRA_WORD";
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    private String word;

    /**
     * Entry point; the word extra is the only argument this screen reads.
     */
    public static void show(Context context, String word) {
        Intent intent = new Intent(context, AddHelpNoteActivity.class);
        intent.putExtra(EXTRA_WORD, word);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_help_note;
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // If the extra is absent, word stays null and commitHelpNote passes that null on.
        if (getIntent() != null) word = getIntent().getStringExtra(EXTRA_WORD);
        return super.initArgs(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("助记贡献");
    }

    @Override
    protected void initData() {
        super.initData();
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so clearing the field disables the button again; the
                // state before the first edit is whatever the layout sets.
                if (TextUtils.isEmpty(s)) {
                    tvCommit.setEnabled(false);
                } else {
                    tvCommit.setEnabled(true);
                }
            }
        });
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        commitHelpNote();
    }

    private void commitHelpNote() {
        showLoading();
        HttpUtil.commitHelpNote(word, etContent.getText().toString())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        // A delivered response can still be a failure, so isSuccess decides
                        // between the dialog and a toast of the message.
                        if (baseResult.isSuccess())
                            showCommitSuccessDialog();
                        else
                            ToastUtils.showShort(baseResult.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Loading is hidden here, after the observer's own completion work.
                        hideLoading();
                    }
                });
    }

    private void showCommitSuccessDialog() {
        AddHelpNoteSuccessDialog dialog = new AddHelpNoteSuccessDialog(this);
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the dialog's button finishes the activity, returning to the previous
                // screen.
                finish();
            }
        });
        dialog.showPop();
    }
}
