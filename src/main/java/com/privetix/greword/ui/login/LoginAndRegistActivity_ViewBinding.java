/*
 * Binds LoginAndRegistActivity's tab layout and view pager, and sends back-view taps to the
 * no-argument onViewClicked through a debouncing listener. unbind clears the two fields and the
 * listener, and it can run only once.
 */
package com.privetix.greword.ui.login;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.privetix.greword.R;

public class LoginAndRegistActivity_ViewBinding implements Unbinder {
  private LoginAndRegistActivity target;

  private View tvBackView;

  public LoginAndRegistActivity_ViewBinding(LoginAndRegistActivity target) {
    // Searches the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginAndRegistActivity_ViewBinding(final LoginAndRegistActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
    // Only a method is bound here and no field is set, so the view is reachable only through
    // tvBackView.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginAndRegistActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPage = null;

    // Removing the listener drops the back view's reference to the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
