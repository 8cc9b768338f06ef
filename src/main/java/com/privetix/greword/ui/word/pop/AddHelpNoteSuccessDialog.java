/*
 * Shows a centred popup telling the user that a help note was added. It has one button, which runs
 * an optional listener and then closes the popup.
 */
package com.privetix.greword.ui.word.pop;

import android.content.Context;
import android.view.View;

import com.privetix.greword.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

public class AddHelpNoteSuccessDialog extends CenterPopupView {

    private BasePopupView show;
    private OnClickListener onClickListener;


    public AddHelpNoteSuccessDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_add_note_success;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // The caller's listener runs first and the popup then always dismisses itself, so the
        // listener does not need to close it.
        findViewById(R.id.tv_know).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                dismiss();
            }
        });
    }


    /**
     * The popup is built only once. Tapping outside and pressing back are both turned off, so the
     * user can only leave through the button. Later calls show the same instance again.
     */
    public void showPop() {
        if (show == null) {
            show = new XPopup.Builder(getContext())
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(this)
                    .show();
        } else {
            show.show();
        }
    }


    /**
     * This overrides the View method, so a listener set here is stored for the inner button and is
     * not attached to the popup's own view.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


}
