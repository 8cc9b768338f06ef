/*
 * Binds views from a WordNoteBookActivity's layout into the activity's fields and sends clicks on
 * nine of them to the activity's single onViewClicked method. The constructor finds each view by
 * id under a root view, and Butter Knife's Utils throws if a required view is missing or has the
 * wrong type. For each clickable view it also keeps its own reference, so that unbind can later
 * remove the listener. unbind clears the activity fields and those listeners, and may run only
 * once after construction; a second call throws IllegalStateException.
 */
package com.privetix.greword.ui.word;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.greword.R;

public class WordNoteBookActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null marks the binding
   * as cleared.
   */
  private WordNoteBookActivity target;

  /**
   * Kept only so unbind can remove their click listeners; btnLook, btnRead, btnReview and tvDelete
   * have no matching field in the activity, so this binding holds the only reference to them.
   */
  private View ivOrderByTimeView;
  private View tvManageBtnView;
  private View tvChooseAllView;
  private View tvChooseOppositeView;
  private View tv_time_total_selectView;
  private View btnLookView;
  private View btnReadView;
  private View btnReviewView;
  private View tvDeleteView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window; the
   * activity's content view must already be set or the required lookups throw.
   */
  public WordNoteBookActivity_ViewBinding(WordNoteBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each clickable view goes through the same steps: find it, cast it into the activity field if
   * it has one, remember it, then attach a listener. The quoted description strings appear only in
   * the exception thrown when a lookup fails.
   */
  public WordNoteBookActivity_ViewBinding(final WordNoteBookActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_word_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_order_by_time, "field 'ivOrderByTime' and method 'onViewClicked'");
    target.ivOrderByTime = Utils.castView(view, R.id.iv_order_by_time, "field 'ivOrderByTime'", ImageView.class);
    ivOrderByTimeView = view;
    // Butter Knife's debouncing listener ignores further taps until the first one has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method, so the activity must tell the views apart by the
        // id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manage_btn, "field 'tvManageBtn' and method 'onViewClicked'");
    target.tvManageBtn = Utils.castView(view, R.id.tv_manage_btn, "field 'tvManageBtn'", TextView.class);
    tvManageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_all, "field 'tvChooseAll' and method 'onViewClicked'");
    target.tvChooseAll = Utils.castView(view, R.id.tv_choose_all, "field 'tvChooseAll'", TextView.class);
    tvChooseAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_opposite, "field 'tvChooseOpposite' and method 'onViewClicked'");
    target.tvChooseOpposite = Utils.castView(view, R.id.tv_choose_opposite, "field 'tvChooseOpposite'", TextView.class);
    tvChooseOppositeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are bound to fields only and get no click handling.
    target.tvChooseInfo = Utils.findRequiredViewAsType(source, R.id.tv_choose_info, "field 'tvChooseInfo'", TextView.class);
    target.llBottomManageBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_manage_btn, "field 'llBottomManageBtn'", LinearLayout.class);
    target.llDeleteBtn = Utils.findRequiredViewAsType(source, R.id.ll_delete_btn, "field 'llDeleteBtn'", LinearLayout.class);
    target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_time_total_select, "field 'tv_time_total_select' and method 'onViewClicked'");
    target.tv_time_total_select = Utils.castView(view, R.id.tv_time_total_select, "field 'tv_time_total_select'", TextView.class);
    tv_time_total_selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its click; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.btn_look, "method 'onViewClicked'");
    btnLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_read, "method 'onViewClicked'");
    btnReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_review, "method 'onViewClicked'");
    btnReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared before the activity's fields are reset.
    WordNoteBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails at the check above instead of dereferencing views
    // that are already null.
    this.target = null;

    target.recyclerView = null;
    target.ivOrderByTime = null;
    target.tvManageBtn = null;
    target.tvChooseAll = null;
    target.tvChooseOpposite = null;
    target.tvChooseInfo = null;
    target.llBottomManageBtn = null;
    target.llDeleteBtn = null;
    target.llBottomBtn = null;
    target.tv_time_total_select = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping the activity reachable after unbind.
    ivOrderByTimeView.setOnClickListener(null);
    ivOrderByTimeView = null;
    tvManageBtnView.setOnClickListener(null);
    tvManageBtnView = null;
    tvChooseAllView.setOnClickListener(null);
    tvChooseAllView = null;
    tvChooseOppositeView.setOnClickListener(null);
    tvChooseOppositeView = null;
    tv_time_total_selectView.setOnClickListener(null);
    tv_time_total_selectView = null;
    btnLookView.setOnClickListener(null);
    btnLookView = null;
    btnReadView.setOnClickListener(null);
    btnReadView = null;
    btnReviewView.setOnClickListener(null);
    btnReviewView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
