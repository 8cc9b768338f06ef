/*
 * Binds the widgets of WordDetailActivity's layout to the activity's fields and wires its tappable
 * views to the activity's handlers, using ButterKnife's lookup helpers. The constructor resolves
 * each view by resource id under a root view, casts it to the field's declared type and stores it
 * on the activity. For clickable views it installs a debouncing listener that forwards the tapped
 * view to one of three target methods, click, wordInterface or onClick. It keeps its own reference
 * to each of those views so that unbind can later detach the listeners and null every bound field
 * on the activity.
 */
package com.privetix.greword.ui.word.recite;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.greword.R;
import com.privetix.greword.view.FABRecyclerView;
import com.privetix.greword.view.RatingBar;
import com.privetix.greword.view.font.MySelectTextView;

/**
 * One instance holds one activity between construction and unbind; after unbind the instance is
 * spent and cannot be reused.
 */
public class WordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value is what marks the
   * bindings as already released.
   */
  private WordDetailActivity target;

  /**
   * Each of the twenty fields from here down holds a view that received a click listener. They
   * exist only so unbind can remove those listeners, including for the views the activity keeps no
   * field for.
   */
  private View knowView;
  private View unknowView;
  private View blurryView;
  private View youdaoView;
  private View biyingView;
  private View niujingView;
  private View showMoreSentenceView;
  private View showMoreLowSentenceView;
  private View backView;
  private View phonogramView;
  private View tvCheckMoreHelpNotesView;
  private View llOppositeAndSimilarView;
  private View ivCollectView;
  private View llWordDetailBottomView;
  private View llAddHelpNotesView;
  private View btnAlreadyKnowView;
  private View btnContinueReciteView;
  private View detailAdView;
  private View ivReportErrorView;
  private View ivMoreSettingView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * before this constructor runs, or the required lookups below fail.
   */
  public WordDetailActivity_ViewBinding(WordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are looked up under source, not under the whole window, so a source that lacks any
   * listed id makes construction fail at that lookup. Fields are assigned in the order written, so
   * an exception midway leaves earlier fields set and later ones untouched.
   */
  public WordDetailActivity_ViewBinding(final WordDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one step; a missing id or a view of another type
    // raises an exception whose message carries the quoted field description.
    target.newWord = Utils.findRequiredViewAsType(source, R.id.newWord, "field 'newWord'", TextView.class);
    target.rlClick = Utils.findRequiredViewAsType(source, R.id.rl_click, "field 'rlClick'", RelativeLayout.class);
    target.contentHide = Utils.findRequiredViewAsType(source, R.id.content_hide, "field 'contentHide'", LinearLayout.class);
    target.contentShow = Utils.findRequiredViewAsType(source, R.id.content_show, "field 'contentShow'", NestedScrollView.class);
    // Reused scratch variable for each clickable view, so the same found instance gets both the
    // field assignment and the listener.
    View view;
    // Clickable views are looked up untyped first, because the listener goes on the plain View
    // while the field needs the cast type; the description names both field and method so a
    // failure points to either.
    view = Utils.findRequiredView(source, R.id.know, "field 'know' and method 'click'");
    // castView checks the type against Button and fails with the same described-field message on a
    // mismatch.
    target.know = Utils.castView(view, R.id.know, "field 'know'", Button.class);
    knowView = view;
    // The anonymous listener captures the final target parameter, so the view keeps the activity
    // reachable until unbind replaces the listener with null. DebouncingOnClickListener filters
    // rapid repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Same pattern as know; click receives the tapped view and must tell know, unknow and blurry
    // apart by the view itself, since all share one handler.
    view = Utils.findRequiredView(source, R.id.unknow, "field 'unknow' and method 'click'");
    target.unknow = Utils.castView(view, R.id.unknow, "field 'unknow'", Button.class);
    unknowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blurry, "field 'blurry' and method 'click'");
    target.blurry = Utils.castView(view, R.id.blurry, "field 'blurry'", Button.class);
    blurryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Plain display containers take no listener and are assigned directly with their cast type.
    target.bottomClick = Utils.findRequiredViewAsType(source, R.id.bottom_click, "field 'bottomClick'", LinearLayout.class);
    target.prencente = Utils.findRequiredViewAsType(source, R.id.prencente, "field 'prencente'", TextView.class);
    target.word_translate = Utils.findRequiredViewAsType(source, R.id.word_translate, "field 'word_translate'", TextView.class);
    target.shorSenseList = Utils.findRequiredViewAsType(source, R.id.shor_sense_list, "field 'shorSenseList'", RecyclerView.class);
    target.shortSenese = Utils.findRequiredViewAsType(source, R.id.short_senese, "field 'shortSenese'", RelativeLayout.class);
    target.sentencesList = Utils.findRequiredViewAsType(source, R.id.sentences_list, "field 'sentencesList'", RecyclerView.class);
    target.sentences = Utils.findRequiredViewAsType(source, R.id.sentences, "field 'sentences'", RelativeLayout.class);
    // youdao, biying and niujing all route to wordInterface rather than click, so that method
    // alone decides among these three by the view passed in.
    view = Utils.findRequiredView(source, R.id.youdao, "field 'youdao' and method 'wordInterface'");
    target.youdao = Utils.castView(view, R.id.youdao, "field 'youdao'", LinearLayout.class);
    youdaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wordInterface(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.biying, "field 'biying' and method 'wordInterface'");
    target.biying = Utils.castView(view, R.id.biying, "field 'biying'", LinearLayout.class);
    biyingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wordInterface(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.niujing, "field 'niujing' and method 'wordInterface'");
    target.niujing = Utils.castView(view, R.id.niujing, "field 'niujing'", LinearLayout.class);
    niujingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wordInterface(p0);
      }
    });
    // Bound before its clickable parent so the image is available to the handler; the order here
    // has no effect on lookup because each id is searched under source independently.
    target.showMoreSentenceImage = Utils.findRequiredViewAsType(source, R.id.show_more_sentence_image, "field 'showMoreSentenceImage'", ImageView.class);
    // showMoreSentence and showMoreLowSentence are separate clickable views that both feed click,
    // paired with their image and text fields bound nearby.
    view = Utils.findRequiredView(source, R.id.show_more_sentence, "field 'showMoreSentence' and method 'click'");
    target.showMoreSentence = Utils.castView(view, R.id.show_more_sentence, "field 'showMoreSentence'", LinearLayout.class);
    showMoreSentenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.showMoreLowSentenceImage = Utils.findRequiredViewAsType(source, R.id.show_more_low_sentence_image, "field 'showMoreLowSentenceImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.show_more_low_sentence, "field 'showMoreLowSentence' and method 'click'");
    target.showMoreLowSentence = Utils.castView(view, R.id.show_more_low_sentence, "field 'showMoreLowSentence'", LinearLayout.class);
    showMoreLowSentenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.showMoreLowSentenceText = Utils.findRequiredViewAsType(source, R.id.show_more_low_sentence_text, "field 'showMoreLowSentenceText'", TextView.class);
    target.showMoreSentenceText = Utils.findRequiredViewAsType(source, R.id.show_more_sentence_text, "field 'showMoreSentenceText'", TextView.class);
    // The back view is an ImageView here; changing its layout type to something else would fail
    // the castView check at startup.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'click'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.word = Utils.findRequiredViewAsType(source, R.id.word, "field 'word'", TextView.class);
    // The phonogram TextView is both displayed content and a click target routed to click.
    view = Utils.findRequiredView(source, R.id.phonogram, "field 'phonogram' and method 'click'");
    target.phonogram = Utils.castView(view, R.id.phonogram, "field 'phonogram'", TextView.class);
    phonogramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.ratDiff = Utils.findRequiredViewAsType(source, R.id.rat_diff, "field 'ratDiff'", RatingBar.class);
    // FABRecyclerView and RatingBar are the project's own view classes, so the layout must declare
    // exactly these classes for the cast to succeed.
    target.similarList = Utils.findRequiredViewAsType(source, R.id.similar_list, "field 'similarList'", FABRecyclerView.class);
    target.similar = Utils.findRequiredViewAsType(source, R.id.similar, "field 'similar'", RelativeLayout.class);
    target.tv_word = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tv_word'", TextView.class);
    target.ll_last_word = Utils.findRequiredViewAsType(source, R.id.ll_last_word, "field 'll_last_word'", LinearLayout.class);
    target.ll_word_root = Utils.findRequiredViewAsType(source, R.id.ll_word_root, "field 'll_word_root'", LinearLayout.class);
    target.recycler_word_root = Utils.findRequiredViewAsType(source, R.id.recycler_word_root, "field 'recycler_word_root'", RecyclerView.class);
    target.ll_eng_eng = Utils.findRequiredViewAsType(source, R.id.ll_eng_eng, "field 'll_eng_eng'", LinearLayout.class);
    // tv_eng_eng must be a MySelectTextView in the layout, not a plain TextView, or the typed
    // lookup throws.
    target.tv_eng_eng = Utils.findRequiredViewAsType(source, R.id.tv_eng_eng, "field 'tv_eng_eng'", MySelectTextView.class);
    target.ll_word_root_container = Utils.findRequiredViewAsType(source, R.id.ll_word_root_container, "field 'll_word_root_container'", LinearLayout.class);
    target.recycler_help_notes = Utils.findRequiredViewAsType(source, R.id.recycler_help_notes, "field 'recycler_help_notes'", RecyclerView.class);
    // This is the first view routed to onClick instead of click; the activity therefore has two
    // general handlers and each view goes to exactly one of them.
    view = Utils.findRequiredView(source, R.id.tv_check_more_help_notes, "field 'tv_check_more_help_notes' and method 'onClick'");
    target.tv_check_more_help_notes = Utils.castView(view, R.id.tv_check_more_help_notes, "field 'tv_check_more_help_notes'", TextView.class);
    tvCheckMoreHelpNotesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler_similar = Utils.findRequiredViewAsType(source, R.id.recycler_similar, "field 'recycler_similar'", RecyclerView.class);
    target.recycler_opposite = Utils.findRequiredViewAsType(source, R.id.recycler_opposite, "field 'recycler_opposite'", RecyclerView.class);
    target.rl_opposite_and_similar = Utils.findRequiredViewAsType(source, R.id.rl_opposite_and_similar, "field 'rl_opposite_and_similar'", RelativeLayout.class);
    target.ly_check_more_help_notes = Utils.findRequiredViewAsType(source, R.id.ly_check_more_help_notes, "field 'ly_check_more_help_notes'", LinearLayout.class);
    // ll_opposite_and_similar is the clickable row, while rl_opposite_and_similar above is a
    // separate non-clickable container with a similar id.
    view = Utils.findRequiredView(source, R.id.ll_opposite_and_similar, "field 'll_opposite_and_similar' and method 'click'");
    target.ll_opposite_and_similar = Utils.castView(view, R.id.ll_opposite_and_similar, "field 'll_opposite_and_similar'", LinearLayout.class);
    llOppositeAndSimilarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.iv_opposite_and_similar_icon = Utils.findRequiredViewAsType(source, R.id.iv_opposite_and_similar_icon, "field 'iv_opposite_and_similar_icon'", ImageView.class);
    target.tv_opposite_and_similar_name = Utils.findRequiredViewAsType(source, R.id.tv_opposite_and_similar_name, "field 'tv_opposite_and_similar_name'", TextView.class);
    // iv_collect both shows state through its ImageView field and receives taps through click.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'iv_collect' and method 'click'");
    target.iv_collect = Utils.castView(view, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.iv_last_word_status = Utils.findRequiredViewAsType(source, R.id.iv_last_word_status, "field 'iv_last_word_status'", ImageView.class);
    target.rl_word_recite_detail = Utils.findRequiredViewAsType(source, R.id.rl_word_recite_detail, "field 'rl_word_recite_detail'", RelativeLayout.class);
    target.recycler_chinese = Utils.findRequiredViewAsType(source, R.id.recycler_chinese, "field 'recycler_chinese'", RecyclerView.class);
    target.ll_word_bottom = Utils.findRequiredViewAsType(source, R.id.ll_word_bottom, "field 'll_word_bottom'", LinearLayout.class);
    target.tv_opposite_title = Utils.findRequiredViewAsType(source, R.id.tv_opposite_title, "field 'tv_opposite_title'", TextView.class);
    target.tv_similar_title = Utils.findRequiredViewAsType(source, R.id.tv_similar_title, "field 'tv_similar_title'", TextView.class);
    target.rl_help_notes = Utils.findRequiredViewAsType(source, R.id.rl_help_notes, "field 'rl_help_notes'", RelativeLayout.class);
    // ll_word_detail_bottom goes to onClick, unlike ll_word_bottom just above, which is bound only
    // as a container.
    view = Utils.findRequiredView(source, R.id.ll_word_detail_bottom, "field 'll_word_detail_bottom' and method 'onClick'");
    target.ll_word_detail_bottom = Utils.castView(view, R.id.ll_word_detail_bottom, "field 'll_word_detail_bottom'", LinearLayout.class);
    llWordDetailBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_bottom_btn = Utils.findRequiredViewAsType(source, R.id.tv_bottom_btn, "field 'tv_bottom_btn'", TextView.class);
    // From here on, views are bound only for their listener: the activity has no field for them,
    // so these View fields here are the sole reference kept for cleanup.
    view = Utils.findRequiredView(source, R.id.ll_add_help_notes, "method 'onClick'");
    llAddHelpNotesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_already_know and btn_continue_recite both reach onClick and are distinguished there by
    // the view passed in.
    view = Utils.findRequiredView(source, R.id.btn_already_know, "method 'onClick'");
    btnAlreadyKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue_recite, "method 'onClick'");
    btnContinueReciteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detailAd, "method 'onClick'");
    detailAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivReportError and ivMoreSetting return to the click handler, unlike the four listener-only
    // views before them, which use onClick.
    view = Utils.findRequiredView(source, R.id.ivReportError, "method 'click'");
    ivReportErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMoreSetting, "method 'click'");
    ivMoreSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set up; it must be called at most once per instance,
   * typically when the activity's views are going away.
   */
  @Override
  public void unbind() {
    WordDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers cannot release twice
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so even if a later step throws, a repeat call still
    // reports the bindings as cleared.
    this.target = null;

    // Nulls each activity field bound above, so any activity code that runs after unbind and reads
    // these fields gets null rather than a stale view.
    target.newWord = null;
    target.rlClick = null;
    target.contentHide = null;
    target.contentShow = null;
    target.know = null;
    target.unknow = null;
    target.blurry = null;
    target.bottomClick = null;
    target.prencente = null;
    target.word_translate = null;
    target.shorSenseList = null;
    target.shortSenese = null;
    target.sentencesList = null;
    target.sentences = null;
    target.youdao = null;
    target.biying = null;
    target.niujing = null;
    target.showMoreSentenceImage = null;
    target.showMoreSentence = null;
    target.showMoreLowSentenceImage = null;
    target.showMoreLowSentence = null;
    target.showMoreLowSentenceText = null;
    target.showMoreSentenceText = null;
    target.back = null;
    target.word = null;
    target.phonogram = null;
    target.title = null;
    target.ratDiff = null;
    target.similarList = null;
    target.similar = null;
    target.tv_word = null;
    target.ll_last_word = null;
    target.ll_word_root = null;
    target.recycler_word_root = null;
    target.ll_eng_eng = null;
    target.tv_eng_eng = null;
    target.ll_word_root_container = null;
    target.recycler_help_notes = null;
    target.tv_check_more_help_notes = null;
    target.recycler_similar = null;
    target.recycler_opposite = null;
    target.rl_opposite_and_similar = null;
    target.ly_check_more_help_notes = null;
    target.ll_opposite_and_similar = null;
    target.iv_opposite_and_similar_icon = null;
    target.tv_opposite_and_similar_name = null;
    target.iv_collect = null;
    target.iv_last_word_status = null;
    target.rl_word_recite_detail = null;
    target.recycler_chinese = null;
    target.ll_word_bottom = null;
    target.tv_opposite_title = null;
    target.tv_similar_title = null;
    target.rl_help_notes = null;
    target.ll_word_detail_bottom = null;
    target.tv_bottom_btn = null;

    // Replacing each listener with null drops the captured activity reference held by the view;
    // the field is then cleared so this binding stops holding the view too.
    knowView.setOnClickListener(null);
    knowView = null;
    unknowView.setOnClickListener(null);
    unknowView = null;
    blurryView.setOnClickListener(null);
    blurryView = null;
    youdaoView.setOnClickListener(null);
    youdaoView = null;
    biyingView.setOnClickListener(null);
    biyingView = null;
    niujingView.setOnClickListener(null);
    niujingView = null;
    showMoreSentenceView.setOnClickListener(null);
    showMoreSentenceView = null;
    showMoreLowSentenceView.setOnClickListener(null);
    showMoreLowSentenceView = null;
    backView.setOnClickListener(null);
    backView = null;
    phonogramView.setOnClickListener(null);
    phonogramView = null;
    tvCheckMoreHelpNotesView.setOnClickListener(null);
    tvCheckMoreHelpNotesView = null;
    llOppositeAndSimilarView.setOnClickListener(null);
    llOppositeAndSimilarView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    llWordDetailBottomView.setOnClickListener(null);
    llWordDetailBottomView = null;
    // The listener-only views are cleaned up the same way, which is the only place their
    // references are released.
    llAddHelpNotesView.setOnClickListener(null);
    llAddHelpNotesView = null;
    btnAlreadyKnowView.setOnClickListener(null);
    btnAlreadyKnowView = null;
    btnContinueReciteView.setOnClickListener(null);
    btnContinueReciteView = null;
    detailAdView.setOnClickListener(null);
    detailAdView = null;
    ivReportErrorView.setOnClickListener(null);
    ivReportErrorView = null;
    // After this last release neither the activity nor this object holds any of the bound views or
    // listeners.
    ivMoreSettingView.setOnClickListener(null);
    ivMoreSettingView = null;
  }
}
