/*
 * Binds RegisterOverSeaFragment's email, code and password fields, its agreement checkbox and four
 * clickable views. All four send taps to one onViewClicked(View), so the handler must tell them
 * apart by id. unbind clears the six fields and the four listeners, and it can run only once.
 */
package com.privetix.greword.ui.login.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.greword.R;

public class RegisterOverSeaFragment_ViewBinding implements Unbinder {
  private RegisterOverSeaFragment target;

  private View tvGetCodeView;

  private View btnRegisterView;

  private View tvUserProtocolView;

  private View tvPrivateProtocolView;

  /**
   * Only the constructor that takes a root view exists. source is the root that the required
   * lookups search.
   */
  public RegisterOverSeaFragment_ViewBinding(final RegisterOverSeaFragment target, View source) {
    this.target = target;

    View view;
    // The get-code view fills the tvGetCode field and also gets the shared debounced click.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The register button uses the same handler, which receives the tapped view.
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These lookups run after two listeners are attached. A missing id here throws with those
    // listeners already on their views.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    // The user-protocol view is bound for clicks only, and no fragment field holds it.
    view = Utils.findRequiredView(source, R.id.tvUserProtocol, "method 'onViewClicked'");
    tvUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The privacy-protocol view is also bound for clicks only.
    view = Utils.findRequiredView(source, R.id.tvPrivateProtocol, "method 'onViewClicked'");
    tvPrivateProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterOverSeaFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGetCode = null;
    target.btnRegister = null;
    target.checkbox = null;
    target.etCode = null;
    target.etEmail = null;
    target.etPassword = null;

    // All four listeners are removed so no bound view keeps the fragment reachable.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvUserProtocolView.setOnClickListener(null);
    tvUserProtocolView = null;
    tvPrivateProtocolView.setOnClickListener(null);
    tvPrivateProtocolView = null;
  }
}
