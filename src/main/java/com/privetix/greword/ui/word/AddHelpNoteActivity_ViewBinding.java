/*
 * Binds etContent and tvCommit of AddHelpNoteActivity and routes tvCommit taps to onViewClicked
 * through a debouncing listener. unbind nulls both fields and removes that listener, and it may
 * run only once.
 */
package com.privetix.greword.ui.word;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.greword.R;

public class AddHelpNoteActivity_ViewBinding implements Unbinder {
  private AddHelpNoteActivity target;

  private View tvCommitView;

  public AddHelpNoteActivity_ViewBinding(AddHelpNoteActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddHelpNoteActivity_ViewBinding(final AddHelpNoteActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // Both lookups throw an exception naming the field when the view is missing, or, for the cast,
    // when it is of another type.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddHelpNoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvCommit = null;

    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
