/*
 * Edits the user's nickname. The field starts with the nickname stored in Account, and every text
 * change runs enable, which styles the confirm button by length. A confirm tap runs checkName on
 * the trimmed text and only then sends the request. Only a successful reply updates the stored
 * nickname and closes the screen.
 */
package com.privetix.greword.ui.person;

import android.content.Context;
import android.content.Intent;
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
import com.privetix.factory.sp.Account;
import com.privetix.greword.R;
import com.privetix.greword.base.base.BaseActivity;

public class SetNickNameActivity extends BaseActivity {
    @BindView(R.id.act_set_nick_name_tv)
    EditText setNickTv;

    @BindView(R.id.act_set_nick_confirm_btn)
    TextView confirmBtn;

    public static void start(Context context){
        context.startActivity(new Intent(context,SetNickNameActivity.class));
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("起一个闪亮亮的昵称吧");
        // Because enable runs only from afterTextChanged, the button styling reflects this
        // prefilled text only after the first edit.
        setNickTv.setText(Account.getUser().getNickname());
        setNickTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                enable(s.toString());
            }
        });
    }

    private void enable(String string) {

        // Counts raw characters, spaces included. "ab" (2) or an eight-letter name makes the
        // button active, while "" (0) or "abcdefghi" (9) greys it and makes it unclickable.
        // checkName trims separately before the request.
        if (string.length() >= 2 && string.length() <= 8) {
            confirmBtn.setClickable(true);
            confirmBtn.setTextColor(getResources().getColor(R.color.white));
            confirmBtn.setBackgroundResource(R.drawable.main_10round_tv);
        } else {
            confirmBtn.setClickable(false);
            confirmBtn.setTextColor(getResources().getColor(R.color.gray_text));
            confirmBtn.setBackgroundColor(getResources().getColor(R.color.bt_word_error));

        }
    }


    @OnClick({R.id.act_set_nick_confirm_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.act_set_nick_confirm_btn) {
            setNickName();
        }
    }

    private boolean checkName(final EditText editText) {
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            toTast("请填写昵称");
            return false;
        }
        // Compares the trimmed input with the stored nickname, so typing " Tom " when the stored
        // name is "Tom" stops here with a toast and sends no request.
        if (editText.getText().toString().trim().equals(Account.getUser().getNickname())) {
            toTast("与当前昵称一致，无须修改");
            return false;
        }
        return true;
    }


    private void setNickName() {
        if (!checkName(setNickTv)) return;
        // The same trimmed value is both sent and, on success, stored locally, which keeps the
        // server and Account in step.
        final String nickName = setNickTv.getText().toString().trim();
        // Only onSuccess is overridden, so a failed request goes to BaseObserver's handling and
        // finish is not called here.
        HttpUtil.setNickName(nickName).subscribe(new BaseObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult data) {
                ToastUtils.showShort("修改成功");
                Account.setNickName(nickName);
                finish();
            }
        });
    }
    private void toTast(String texts) {
        ToastUtils.showShort(texts);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_set_nick_name;
    }
}
