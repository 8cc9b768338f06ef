/*
 * Shows the account-cancellation screen by reusing the base activity setup, setting the toolbar
 * title and supplying the layout to inflate.
 */
package com.privetix.greword.ui.person;

import com.privetix.greword.R;
import com.privetix.greword.base.base.BaseActivity;

/**
 * 功能：注销当前账户
 */
public class AccountDestoryActivity extends BaseActivity {
    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("账号注销");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_account_login_out_layout;
    }
}
