/*
 * Centered XPopup that shows a share reward amount. setNum stores the amount and updates the text
 * view when it is already bound. init fills the view in later when setNum ran first. showPop
 * builds the popup on first use and re-shows that same instance afterwards.
 */
package com.privetix.greword.ui.sign;

import android.content.Context;
import android.widget.TextView;

import com.privetix.greword.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

public class ShareCompleteDialog extends CenterPopupView {

    TextView tv_stroke_reward;
    private int num;
    private BasePopupView show;

    public ShareCompleteDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_share_complete;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        tv_stroke_reward=findViewById(R.id.tv_stroke_reward);
    }

    public void setNum(int num) {
        this.num = num;
        if (tv_stroke_reward!=null) {
            tv_stroke_reward.setText("+ "+num+"雷豆");
        }

    }

    @Override
    protected void init() {
        super.init();
        // Zero is skipped, leaving the layout's own text.
        if (num!=0) {
            tv_stroke_reward.setText("+ "+num+"雷豆");
        }
    }
    public void showPop(){
       if (show==null) {
           show = new XPopup.Builder(getContext())
                   .asCustom(ShareCompleteDialog.this)
                   .show();
       }else {
           show.show();
       }
    }
}
