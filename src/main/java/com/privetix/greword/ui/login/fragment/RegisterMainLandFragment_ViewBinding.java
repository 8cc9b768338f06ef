/*
 * Binds RegisterMainLandFragment's phone field, agreement checkbox and get-code button. Three
 * clickable views send taps to one onViewClicked(View), which must branch on view id. The binding
 * has only the constructor that takes a view root. unbind clears the fields and all three
 * listeners, and it can run only once.
 */
package com.privetix.greword.ui.login.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.greword.R;

public class RegisterMainLandFragment_ViewBinding implements Unbinder {
  private RegisterMainLandFragment target;

  private View btnGetCodeView;

  private View tvUserProtocolView;

  private View tvPrivateProtocolView;

  /**
   * source is the root to search. The fields keep views of that root until unbind runs.
   */
  public RegisterMainLandFragment_ViewBinding(final RegisterMainLandFragment target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // One lookup serves both the btnGetCode field and its debounced click.
    view = Utils.findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btnGetCode, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The user-protocol view is bound only for clicks. No fragment field receives it.
    view = Utils.findRequiredView(source, R.id.tvUserProtocol, "method 'onViewClicked'");
    tvUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The privacy-protocol view is also bound for clicks only and shares the same handler.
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
    RegisterMainLandFragment target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.checkbox = null;
    target.btnGetCode = null;

    // Each listener is removed so none of the three views keeps a reference to the fragment.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    tvUserProtocolView.setOnClickListener(null);
    tvUserProtocolView = null;
    tvPrivateProtocolView.setOnClickListener(null);
    tvPrivateProtocolView = null;
  }
}
