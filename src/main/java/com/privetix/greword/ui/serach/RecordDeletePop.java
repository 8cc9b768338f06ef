package com.privetix.greword.ui.serach;

import android.content.Context;

import com.privetix.greword.pop.CommonTextTipAndClickPop;

/**
 * Asks before clearing the search history; the listener runs only on confirm.
 */
public class RecordDeletePop extends CommonTextTipAndClickPop {

    public RecordDeletePop(Context context) {
        super(context);
        setTitleAndContent("提示", "确定要清空全部搜索记录吗？");
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        setRightListener(onClickListener);
    }
}
