/*
 * Looks up the three TextViews of PermissionDetailActivity in a given view tree and assigns them
 * to the activity's fields. unbind sets those fields back to null.
 */
package com.privetix.greword.ui.person.permission;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privetix.greword.R;

public class PermissionDetailActivity_ViewBinding implements Unbinder {
  private PermissionDetailActivity target;

  @UiThread
  public PermissionDetailActivity_ViewBinding(PermissionDetailActivity target) {
    // The one-argument form searches the whole window through its decor view, so the layout must
    // already be inflated into the window when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionDetailActivity_ViewBinding(PermissionDetailActivity target, View source) {
    this.target = target;

    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.info1 = Utils.findRequiredViewAsType(source, R.id.info1, "field 'info1'", TextView.class);
    target.permission = Utils.findRequiredViewAsType(source, R.id.permission, "field 'permission'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionDetailActivity target = this.target;
    // unbind may run only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title1 = null;
    target.info1 = null;
    target.permission = null;
  }
}
