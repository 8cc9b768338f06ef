/*
 * Attaches click handling to the four mode rows of a ReviewModelActivity. Each row is found by id
 * under the root view and given a debounced listener that forwards to the activity's
 * onViewClicked, which picks the mode from the clicked view's id. No activity fields are assigned,
 * so unbind only has to detach and drop the four row references.
 */
package com.privetix.greword.ui.review;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.greword.R;

public class ReviewModelActivity_ViewBinding implements Unbinder {
  private ReviewModelActivity target;

  private View llZhToEnView;
  private View llEnToZhView;
  private View llWriteView;
  private View llListenView;

  public ReviewModelActivity_ViewBinding(ReviewModelActivity target) {
    // The decor view is the lookup root, so the content layout must be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReviewModelActivity_ViewBinding(final ReviewModelActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException whose message names the onViewClicked method.
    view = Utils.findRequiredView(source, R.id.ll_zh_to_en, "method 'onViewClicked'");
    llZhToEnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_en_to_zh, "method 'onViewClicked'");
    llEnToZhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_write, "method 'onViewClicked'");
    llWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_listen, "method 'onViewClicked'");
    llListenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target right after the check makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener releases the activity captured by the inner listener classes.
    llZhToEnView.setOnClickListener(null);
    llZhToEnView = null;
    llEnToZhView.setOnClickListener(null);
    llEnToZhView = null;
    llWriteView.setOnClickListener(null);
    llWriteView = null;
    llListenView.setOnClickListener(null);
    llListenView = null;
  }
}
