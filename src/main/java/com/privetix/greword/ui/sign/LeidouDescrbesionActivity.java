/*
 * Static explanation screen: BaseActivity supplies the toolbar, and this class only picks the
 * layout and sets the title.
 */
package com.privetix.greword.ui.sign;

import com.privetix.greword.R;
import com.privetix.greword.base.base.BaseActivity;

public class LeidouDescrbesionActivity extends BaseActivity{


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_leidou_describesion;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tv_title.setText("奖励说明");
    }
}
