/*
 * Bottom popup whose only exit is the tvSure button. showPop turns off both outside-tap and
 * back-press dismissal, and the button's listener calls dismiss. Each showPop call builds a new
 * XPopup host.
 */
package com.privetix.greword.pop;

import android.content.Context;
import android.view.View;

import com.privetix.greword.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

public class ProtocolTipDialog extends BottomPopupView {

    public ProtocolTipDialog(Context context) {
        super(context);
    }


    @Override
    protected void initPopupContent() {
        super.initPopupContent();

        findViewById(R.id.tvSure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public void showPop() {
        // Because a new host is built each time, calling showPop twice can stack two of these
        // dialogs.
        new XPopup.Builder(getContext()).dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(this).show();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_protocol_view;
    }


}
