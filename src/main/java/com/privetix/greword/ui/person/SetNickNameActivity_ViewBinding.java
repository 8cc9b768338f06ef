/*
 * Connects SetNickNameActivity's annotated fields to views found in a source view and routes
 * clicks on the confirm button to its onClick. The one-argument constructor uses the activity
 * window's decor view as the source. unbind nulls the fields and removes the click listener. It
 * works only once: a second call finds target already cleared and throws IllegalStateException.
 */
package com.privetix.greword.ui.person;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.greword.R;

public class SetNickNameActivity_ViewBinding implements Unbinder {
  private SetNickNameActivity target;

  private View confirmBtnView;

  public SetNickNameActivity_ViewBinding(SetNickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetNickNameActivity_ViewBinding(final SetNickNameActivity target, View source) {
    this.target = target;

    View view;
    target.setNickTv = Utils.findRequiredViewAsType(source, R.id.act_set_nick_name_tv, "field 'setNickTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_set_nick_confirm_btn, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.act_set_nick_confirm_btn, "field 'confirmBtn'", TextView.class);
    // Kept so that unbind can detach the click listener after the target's fields have been
    // cleared.
    confirmBtnView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives too soon after the
    // previous one, then forwards the view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetNickNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setNickTv = null;
    target.confirmBtn = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
