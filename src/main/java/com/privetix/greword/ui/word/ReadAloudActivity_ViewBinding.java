/*
 * Connects the activity's view fields and click handler to the laid-out views. The constructor
 * looks up each id under the source view and stores it in the matching field; six of them also get
 * a debounced click listener that forwards to onViewClicked. unbind later clears every field and
 * listener, and because target is nulled, it can run only once. The field assignments and the
 * click wiring must stay in step with the activity's BindView and OnClick annotations.
 */
package com.privetix.greword.ui.word;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.greword.R;

public class ReadAloudActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value marks the binding as already
   * released.
   */
  private ReadAloudActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View wordCollectView;
  private View playAndPauseView;
  private View playPreView;
  private View playNextView;
  private View playTimeView;
  private View playSentenceView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window.
   */
  public ReadAloudActivity_ViewBinding(ReadAloudActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an error naming the field when the id is absent or has the wrong type,
   * so layout and fields must match.
   */
  public ReadAloudActivity_ViewBinding(final ReadAloudActivity target, View source) {
    this.target = target;

    target.rlHeadBg = Utils.findRequiredViewAsType(source, R.id.rl_head_bg, "field 'rlHeadBg'", CardView.class);
    View view;
    // Clickable views are fetched as plain Views first, because the same object is both cast into
    // the field and given a listener.
    view = Utils.findRequiredView(source, R.id.ivWordCollect, "field 'ivWordCollect' and method 'onViewClicked'");
    target.ivWordCollect = Utils.castView(view, R.id.ivWordCollect, "field 'ivWordCollect'", ImageView.class);
    wordCollectView = view;
    // The debouncing listener drops rapid repeat taps rather than calling onViewClicked for each.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the one onViewClicked, which tells the buttons apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_play_and_pause, "field 'ivPlayAndPause' and method 'onViewClicked'");
    target.ivPlayAndPause = Utils.castView(view, R.id.iv_play_and_pause, "field 'ivPlayAndPause'", ImageView.class);
    playAndPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_pre, "field 'ivPlayPre' and method 'onViewClicked'");
    target.ivPlayPre = Utils.castView(view, R.id.iv_play_pre, "field 'ivPlayPre'", ImageView.class);
    playPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_next, "field 'ivPlayNext' and method 'onViewClicked'");
    target.ivPlayNext = Utils.castView(view, R.id.iv_play_next, "field 'ivPlayNext'", ImageView.class);
    playNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomInfo = Utils.findRequiredViewAsType(source, R.id.ll_bottom_info, "field 'llBottomInfo'", LinearLayout.class);
    target.ivHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'ivHeadBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_play_time, "field 'tvPlayTime' and method 'onViewClicked'");
    target.tvPlayTime = Utils.castView(view, R.id.tv_play_time, "field 'tvPlayTime'", TextView.class);
    playTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play_sentence, "field 'tvPlaySentence' and method 'onViewClicked'");
    target.tvPlaySentence = Utils.castView(view, R.id.tv_play_sentence, "field 'tvPlaySentence'", TextView.class);
    playSentenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSettingBtn = Utils.findRequiredViewAsType(source, R.id.rl_setting_btn, "field 'rlSettingBtn'", RelativeLayout.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.tvPhonetic = Utils.findRequiredViewAsType(source, R.id.tv_phonetic, "field 'tvPhonetic'", TextView.class);
    target.tvZhExplain = Utils.findRequiredViewAsType(source, R.id.tv_zh_explain, "field 'tvZhExplain'", TextView.class);
    target.tvSentenceEn = Utils.findRequiredViewAsType(source, R.id.tv_sentence_en, "field 'tvSentenceEn'", TextView.class);
    target.tvSentenceZh = Utils.findRequiredViewAsType(source, R.id.tv_sentence_zh, "field 'tvSentenceZh'", TextView.class);
  }

  @Override
  public void unbind() {
    ReadAloudActivity target = this.target;
    // A second call throws here instead of touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the activity's fields are nulled through a local copy.
    this.target = null;

    target.rlHeadBg = null;
    target.ivWordCollect = null;
    target.seekBar = null;
    target.tvProgress = null;
    target.ivPlayAndPause = null;
    target.ivPlayPre = null;
    target.ivPlayNext = null;
    target.llBottomInfo = null;
    target.ivHeadBg = null;
    target.tvPlayTime = null;
    target.tvPlaySentence = null;
    target.rlSettingBtn = null;
    target.tvWord = null;
    target.tvPhonetic = null;
    target.tvZhExplain = null;
    target.tvSentenceEn = null;
    target.tvSentenceZh = null;

    // Removing the listeners stops these views from holding on to the activity through the
    // anonymous listener classes.
    wordCollectView.setOnClickListener(null);
    wordCollectView = null;
    playAndPauseView.setOnClickListener(null);
    playAndPauseView = null;
    playPreView.setOnClickListener(null);
    playPreView = null;
    playNextView.setOnClickListener(null);
    playNextView = null;
    playTimeView.setOnClickListener(null);
    playTimeView = null;
    playSentenceView.setOnClickListener(null);
    playSentenceView = null;
  }
}
