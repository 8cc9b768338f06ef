/*
 * Binds ForgetPassActivity's email, code and two password fields, plus two clickable views. Both
 * clickable views send taps to the same onViewClicked(View), which has to tell them apart by view
 * id. unbind clears the six fields and both listeners, and it can run only once.
 */
package com.privetix.greword.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.greword.R;

public class ForgetPassActivity_ViewBinding implements Unbinder {
  private ForgetPassActivity target;

  /**
   * Kept only so unbind can remove the get-code click listener.
   */
  private View tvGetCodeView;

  /**
   * Kept only so unbind can remove the register click listener.
   */
  private View btnRegisterView;

  public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
    // Searches the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
    this.target = target;

    View view;
    // Throws if etEmail is missing or is not an EditText. The quoted text names the field in the
    // error.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    // One lookup gives both the tvGetCode field and its debounced click.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound between the two click setups. If it is missing, the get-code listener is already
    // attached when binding fails.
    target.etPasswordSure = Utils.findRequiredViewAsType(source, R.id.etPasswordSure, "field 'etPasswordSure'", EditText.class);
    // The register button shares the same handler, which receives this view as its argument.
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPassActivity target = this.target;
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etCode = null;
    target.etPassword = null;
    target.tvGetCode = null;
    target.etPasswordSure = null;
    target.btnRegister = null;

    // Both listeners are removed so neither view keeps a reference to the activity.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
