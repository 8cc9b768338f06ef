/*
 * Connects SignInActivity's view fields to views in its layout and wires four of them to the
 * activity's click handler. The constructor looks up each required id under a source view, casts
 * it to the field's type and assigns it, so a missing or mistyped view fails here rather than
 * later. The four clickable views are also kept locally so unbind can strip their listeners after
 * nulling every field.
 */
package com.privetix.greword.ui.sign;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.greword.R;
import com.privetix.greword.view.RoundCornerImageView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; nulling it marks the binding as cleared, so a second unbind call fails.
   */
  private SignInActivity target;

  private View ivSignView;

  private View tvShareBtnView;

  private View tvRewardExplainView;

  private View ivArrowView;

  public SignInActivity_ViewBinding(SignInActivity target) {
    // Binds against the window's decor view, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    target.tvTodayNum = Utils.findRequiredViewAsType(source, R.id.tv_today_num, "field 'tvTodayNum'", TextView.class);
    // This view is fetched untyped first because it serves both as the ivSign field and as a click
    // source; castView then checks that it is a TextView.
    View view = Utils.findRequiredView(source, R.id.iv_sign, "field 'ivSign' and method 'onViewClicked'");
    target.ivSign = Utils.castView(view, R.id.iv_sign, "field 'ivSign'", TextView.class);
    ivSignView = view;
    // The listener captures target, so it must be removed in unbind; the debouncing base filters
    // rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same onViewClicked, passing the clicked view so the
        // handler can tell them apart.
        target.onViewClicked(p0);
      }
    });
    target.tvWordTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_word_total_num, "field 'tvWordTotalNum'", TextView.class);
    target.tvSignDays = Utils.findRequiredViewAsType(source, R.id.tv_sign_days, "field 'tvSignDays'", TextView.class);
    target.tvSayEng = Utils.findRequiredViewAsType(source, R.id.tv_say_eng, "field 'tvSayEng'", TextView.class);
    target.tvSayChinese = Utils.findRequiredViewAsType(source, R.id.tv_say_chinese, "field 'tvSayChinese'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share_btn, "field 'tvShareBtn' and method 'onViewClicked'");
    target.tvShareBtn = Utils.castView(view, R.id.tv_share_btn, "field 'tvShareBtn'", TextView.class);
    tvShareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reward_explain, "field 'tvRewardExplain' and method 'onViewClicked'");
    target.tvRewardExplain = Utils.castView(view, R.id.tv_reward_explain, "field 'tvRewardExplain'", TextView.class);
    tvRewardExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rciv_ad = Utils.findRequiredViewAsType(source, R.id.rciv_ad, "field 'rciv_ad'", RoundCornerImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow' and method 'onViewClicked'");
    target.iv_arrow = Utils.castView(view, R.id.iv_arrow, "field 'iv_arrow'", TextView.class);
    ivArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imcvTemMaterCalendarWeek = Utils.findRequiredViewAsType(source, R.id.imcv_tem_mater_calendar_week, "field 'imcvTemMaterCalendarWeek'", MaterialCalendarView.class);
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // unbind may run once; this check and the nulling of target below make a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTodayNum = null;
    target.ivSign = null;
    target.tvWordTotalNum = null;
    target.tvSignDays = null;
    target.tvSayEng = null;
    target.tvSayChinese = null;
    target.tvShareBtn = null;
    target.tvRewardExplain = null;
    target.rciv_ad = null;
    target.iv_arrow = null;
    target.imcvTemMaterCalendarWeek = null;

    ivSignView.setOnClickListener(null);
    ivSignView = null;
    tvShareBtnView.setOnClickListener(null);
    tvShareBtnView = null;
    tvRewardExplainView.setOnClickListener(null);
    tvRewardExplainView = null;
    ivArrowView.setOnClickListener(null);
    ivArrowView = null;
  }
}
