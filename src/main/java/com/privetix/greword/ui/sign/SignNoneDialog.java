/*
 * Shows a centred popup with cancel and confirm buttons, both of which dismiss it; confirm then
 * notifies an optional IClickListener. showPop builds the XPopup wrapper on first use and reuses
 * it after, and touches outside the popup do not close it.
 */
package com.privetix.greword.ui.sign;

import android.content.Context;
import android.view.View;

import com.privetix.common.R;
import com.privetix.greword.listener.IClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

public class SignNoneDialog extends CenterPopupView {

  private IClickListener clickListener;

  public SignNoneDialog(Context context) {
    super(context);
  }

  @Override
  protected void initPopupContent() {
    super.initPopupContent();
    findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        dismiss();
      }
    });
    findViewById(com.privetix.greword.R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
        // The listener is optional and runs after dismiss, so with no listener the button just
        // closes the dialog.
        if (clickListener != null) clickListener.sure();
      }
    });

  }

  public IClickListener getClickListener() {
    return clickListener;
  }

  public SignNoneDialog setClickListener(IClickListener clickListener) {
    this.clickListener = clickListener;
    return this;
  }

  /**
   * Null until the first showPop; later calls reshow the same popup instead of building another.
   */
  private BasePopupView show;

  public void showPop() {
    if (show == null) {
      show = new XPopup.Builder(getContext())
              .dismissOnTouchOutside(false)
              .asCustom(this)
              .show();
    } else {
      show.show();
    }
  }

  @Override
  protected int getImplLayoutId() {
    return com.privetix.greword.R.layout.dialog_sign_none_view;
  }

}
