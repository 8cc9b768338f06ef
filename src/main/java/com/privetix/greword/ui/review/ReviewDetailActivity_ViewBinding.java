/*
 * Connects a ReviewDetailActivity to its layout. Each bound field is looked up by id under a root
 * view and cast to its declared type. Three of those views, the sound icon, the phonetic text and
 * the tip text, get debounced click listeners that all forward to the activity's single
 * onViewClicked handler. The binding keeps its own references to those three clickable views so
 * that unbind can detach their listeners later. Build it after the layout is set, and call unbind
 * once, when the activity is torn down.
 */
package com.privetix.greword.ui.review;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.greword.R;

public class ReviewDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what marks the binding as already
   * cleared.
   */
  private ReviewDetailActivity target;

  /**
   * Held apart from the activity's fields so the listener can still be removed in unbind after the
   * activity's own references are nulled.
   */
  private View ivPlaySoundView;
  private View tvPhoneticView;
  private View tvTipView;

  public ReviewDetailActivity_ViewBinding(ReviewDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ReviewDetailActivity_ViewBinding(final ReviewDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // missing from the source tree. The typed variant also fails when the view is not of the given
    // class.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.llWriteContainer = Utils.findRequiredViewAsType(source, R.id.ll_write_container, "field 'llWriteContainer'", LinearLayout.class);
    target.tvZhToEn = Utils.findRequiredViewAsType(source, R.id.tv_zh_to_en, "field 'tvZhToEn'", TextView.class);
    target.llEnToZhContainer = Utils.findRequiredViewAsType(source, R.id.ll_en_to_zh_container, "field 'llEnToZhContainer'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.llWordSpellContainer = Utils.findRequiredViewAsType(source, R.id.ll_word_spell_container, "field 'llWordSpellContainer'", LinearLayout.class);
    target.wordRecycler = Utils.findRequiredViewAsType(source, R.id.word_recycler, "field 'wordRecycler'", RecyclerView.class);
    // Bound as a plain View, so no type check is made for this id.
    target.layout_write = Utils.findRequiredView(source, R.id.layout_write, "field 'layout_write'");
    view = Utils.findRequiredView(source, R.id.iv_play_sound, "field 'ivPlaySound' and method 'onViewClicked'");
    target.ivPlaySound = Utils.castView(view, R.id.iv_play_sound, "field 'ivPlaySound'", ImageView.class);
    ivPlaySoundView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so a fast double tap calls onViewClicked once. The handler tells the three views
    // apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_write_and_listen_container = Utils.findRequiredViewAsType(source, R.id.ll_write_and_listen_container, "field 'll_write_and_listen_container'", LinearLayout.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phonetic, "field 'tvPhonetic' and method 'onViewClicked'");
    target.tvPhonetic = Utils.castView(view, R.id.tv_phonetic, "field 'tvPhonetic'", TextView.class);
    tvPhoneticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZhExplain = Utils.findRequiredViewAsType(source, R.id.tv_zh_explain, "field 'tvZhExplain'", TextView.class);
    target.tvEnExplain = Utils.findRequiredViewAsType(source, R.id.tv_en_explain, "field 'tvEnExplain'", TextView.class);
    target.llZhExplain = Utils.findRequiredViewAsType(source, R.id.ll_zh_explain, "field 'llZhExplain'", LinearLayout.class);
    target.llEnExplain = Utils.findRequiredViewAsType(source, R.id.ll_en_explain, "field 'llEnExplain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onViewClicked'");
    target.tvTip = Utils.castView(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
    tvTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTipTip = Utils.findRequiredViewAsType(source, R.id.tv_tip_tip, "field 'tvTipTip'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewDetailActivity target = this.target;
    // A second call fails here because the first call already nulled this.target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the view tree be released while the activity object
    // lives on.
    target.progress = null;
    target.llWriteContainer = null;
    target.tvZhToEn = null;
    target.llEnToZhContainer = null;
    target.recycler = null;
    target.llWordSpellContainer = null;
    target.wordRecycler = null;
    target.layout_write = null;
    target.ivPlaySound = null;
    target.ll_write_and_listen_container = null;
    target.tvWord = null;
    target.tvPhonetic = null;
    target.tvZhExplain = null;
    target.tvEnExplain = null;
    target.llZhExplain = null;
    target.llEnExplain = null;
    target.tvTip = null;
    target.tvTipTip = null;

    // Detaching the listeners drops the inner classes' hold on the activity, which they capture as
    // target.
    ivPlaySoundView.setOnClickListener(null);
    ivPlaySoundView = null;
    tvPhoneticView.setOnClickListener(null);
    tvPhoneticView = null;
    tvTipView.setOnClickListener(null);
    tvTipView = null;
  }
}
