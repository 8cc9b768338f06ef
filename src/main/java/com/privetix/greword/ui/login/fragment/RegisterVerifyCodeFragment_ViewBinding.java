/*
 * Connects RegisterVerifyCodeFragment's fields and click handlers to the views of an inflated
 * layout. The constructor finds each required view by id, casts it into the matching field and
 * attaches debouncing click listeners that forward to the fragment's two onViewClicked methods.
 * Views that get listeners are also kept here so unbind can detach them. unbind clears the fields
 * and listeners and may run only once.
 */
package com.privetix.greword.ui.login.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.greword.R;
import com.privetix.greword.view.CodeEditView;

public class RegisterVerifyCodeFragment_ViewBinding implements Unbinder {
  private RegisterVerifyCodeFragment target;

  private View tvGetCodeView;
  private View btnRegisterView;
  private View tvGoToServiceView;

  public RegisterVerifyCodeFragment_ViewBinding(final RegisterVerifyCodeFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the error Utils raises when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // The debouncing listener ignores taps that arrive too soon after one it has just handled. The
    // resend link and the register button share the view-taking handler, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.codeEdit, "field 'codeEdit'", CodeEditView.class);
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_to_service, "field 'tvGoToService' and method 'onViewClicked'");
    target.tvGoToService = Utils.castView(view, R.id.tv_go_to_service, "field 'tvGoToService'", TextView.class);
    tvGoToServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The customer-service link calls the no-argument handler instead.
        target.onViewClicked();
      }
    });
    target.llCodeError = Utils.findRequiredViewAsType(source, R.id.ll_code_error, "field 'llCodeError'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegisterVerifyCodeFragment target = this.target;
    // A second call fails at once, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGetCode = null;
    target.codeEdit = null;
    target.btnRegister = null;
    target.tvGoToService = null;
    target.llCodeError = null;

    // Listeners are removed so the views no longer hold the fragment after unbinding.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvGoToServiceView.setOnClickListener(null);
    tvGoToServiceView = null;
  }
}
