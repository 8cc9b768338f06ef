/*
 * Binds WordReportErrorActivity's error list, text field and submit button. A submit tap goes
 * through a debouncing listener to onClick, and unbind clears everything once.
 */
package com.privetix.greword.ui.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.greword.R;

public class WordReportErrorActivity_ViewBinding implements Unbinder {
  private WordReportErrorActivity target;

  private View submitView;

  public WordReportErrorActivity_ViewBinding(WordReportErrorActivity target) {
    // The decor view is the search root, so this needs the activity's content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public WordReportErrorActivity_ViewBinding(final WordReportErrorActivity target, View source) {
    this.target = target;

    View view;
    target.rvError = Utils.findRequiredViewAsType(source, R.id.rvError, "field 'rvError'", RecyclerView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    // The same view supplies the submit field and the click binding. It is also stored in
    // submitView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onClick can tell callers apart by id.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WordReportErrorActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvError = null;
    target.et = null;
    target.submit = null;

    // Removing the listener breaks the view's reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
