/*
 * Binds UserDialogPop's content, disagree and agree text views from a source view, and sends
 * clicks on the two buttons to onViewClicked through debounced listeners; unbind later releases
 * them.
 */
package com.privetix.greword.pop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.greword.R;

public class UserDialogPop_ViewBinding implements Unbinder {
  private UserDialogPop target;

  /**
   * Keeps the disagree view so unbind can detach its click listener after the target's field is
   * cleared.
   */
  private View view2131296687;

  /**
   * Keeps the agree view for the same reason.
   */
  private View view2131296620;

  /**
   * Passing target as the source means UserDialogPop is itself a View and the ids are looked up
   * inside it.
   */
  public UserDialogPop_ViewBinding(UserDialogPop target) {
    this(target, target);
  }

  public UserDialogPop_ViewBinding(final UserDialogPop target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDisagree, "field 'tvDisagree' and method 'onViewClicked'");
    target.tvDisagree = Utils.castView(view, R.id.tvDisagree, "field 'tvDisagree'", TextView.class);
    view2131296687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tvAgree, "field 'tvAgree'", TextView.class);
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserDialogPop target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvDisagree = null;
    target.tvAgree = null;

    view2131296687.setOnClickListener(null);
    view2131296687 = null;
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
  }
}
