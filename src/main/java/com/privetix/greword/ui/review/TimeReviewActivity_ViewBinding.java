/*
 * Wires a TimeReviewActivity to its layout. The two date labels, their underlines, the calendar,
 * the two review buttons and the pack list are looked up by id under a root view and assigned to
 * the activity's fields. The date labels and the review buttons also get debounced click listeners
 * that all forward to onViewClicked. The binding keeps those four views so unbind can remove their
 * listeners after the activity's fields are cleared. Build it after the content layout is set and
 * unbind it once.
 */
package com.privetix.greword.ui.review;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.greword.R;
import com.privetix.greword.view.calendar.CalendarView;

public class TimeReviewActivity_ViewBinding implements Unbinder {
  private TimeReviewActivity target;

  private View tvStartTimeView;
  private View tvEndTimeView;
  private View tvReviewAllView;
  private View tvReviewWrongWordView;

  public TimeReviewActivity_ViewBinding(TimeReviewActivity target) {
    // Looks up views under the window's decor view, which requires the layout to be inflated
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public TimeReviewActivity_ViewBinding(final TimeReviewActivity target, View source) {
    this.target = target;

    View view;
    // Fails with IllegalStateException naming this field and handler when the id is missing;
    // castView also fails when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    // The debounced listener ignores a click that arrives while another is being handled, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewStartTimeLine = Utils.findRequiredView(source, R.id.view_start_time_line, "field 'viewStartTimeLine'");
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewEndTimeLine = Utils.findRequiredView(source, R.id.view_end_time_line, "field 'viewEndTimeLine'");
    // The calendar is bound as the app's own CalendarView type, so the layout must use that class
    // for this id.
    target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendar'", CalendarView.class);
    view = Utils.findRequiredView(source, R.id.tv_review_all, "field 'tvReviewAll' and method 'onViewClicked'");
    target.tvReviewAll = Utils.castView(view, R.id.tv_review_all, "field 'tvReviewAll'", TextView.class);
    tvReviewAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_review_wrong_word, "field 'tvReviewWrongWord' and method 'onViewClicked'");
    target.tvReviewWrongWord = Utils.castView(view, R.id.tv_review_wrong_word, "field 'tvReviewWrongWord'", TextView.class);
    tvReviewWrongWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler_pack_list = Utils.findRequiredViewAsType(source, R.id.recycler_pack_list, "field 'recycler_pack_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TimeReviewActivity target = this.target;
    // Fails on a second call, because this.target is nulled right after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views even while the activity itself is still referenced.
    target.tvStartTime = null;
    target.viewStartTimeLine = null;
    target.tvEndTime = null;
    target.viewEndTimeLine = null;
    target.calendar = null;
    target.tvReviewAll = null;
    target.tvReviewWrongWord = null;
    target.recycler_pack_list = null;

    // Removing the listeners drops their captured reference to the activity.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvReviewAllView.setOnClickListener(null);
    tvReviewAllView = null;
    tvReviewWrongWordView.setOnClickListener(null);
    tvReviewWrongWordView = null;
  }
}
