/*
 * Binds ChargeBeanActivity's amount field, its two counters and the pay button. Pay taps go
 * through a debouncing listener to onClick. unbind clears the fields and the listener, and it can
 * run only once.
 */
package com.privetix.greword.ui.leidou;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.greword.R;

public class ChargeBeanActivity_ViewBinding implements Unbinder {
  private ChargeBeanActivity target;

  private View btnPayNowView;

  public ChargeBeanActivity_ViewBinding(ChargeBeanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChargeBeanActivity_ViewBinding(final ChargeBeanActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or has the wrong type. A failure stops
    // binding with the earlier fields already set.
    target.etTextBeanNum = Utils.findRequiredViewAsType(source, R.id.etTextBeanNum, "field 'etTextBeanNum'", EditText.class);
    target.tvBeanNum = Utils.findRequiredViewAsType(source, R.id.tvBeanNum, "field 'tvBeanNum'", TextView.class);
    // One lookup serves both the btnPayNow field and its click. The raw view is kept in
    // btnPayNowView for unbind.
    view = Utils.findRequiredView(source, R.id.btnPayNow, "field 'btnPayNow' and method 'onClick'");
    target.btnPayNow = Utils.castView(view, R.id.btnPayNow, "field 'btnPayNow'", Button.class);
    btnPayNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This lookup follows the listener setup, so if tvBeanTotal is missing the pay listener is
    // already attached when the exception is thrown.
    target.tvBeanTotal = Utils.findRequiredViewAsType(source, R.id.tvBeanTotal, "field 'tvBeanTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    ChargeBeanActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTextBeanNum = null;
    target.tvBeanNum = null;
    target.btnPayNow = null;
    target.tvBeanTotal = null;

    // Detaching the listener drops the view's hold on the activity.
    btnPayNowView.setOnClickListener(null);
    btnPayNowView = null;
  }
}
