/*
 * Wires MoreSwitchActivity's five Switch fields to their layout ids and routes clicks on the
 * font-size row to the activity's onClick. The row has no field, so its view is kept here only so
 * unbind can remove its listener after the switch fields are nulled.
 */
package com.privetix.greword.ui.word;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.greword.R;

public class MoreSwitchActivity_ViewBinding implements Unbinder {
  private MoreSwitchActivity target;

  private View rlFontSizeView;

  public MoreSwitchActivity_ViewBinding(MoreSwitchActivity target) {
    // Uses the decor view, so lookups cover the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MoreSwitchActivity_ViewBinding(final MoreSwitchActivity target, View source) {
    this.target = target;

    target.switch_word_help_note = Utils.findRequiredViewAsType(source, R.id.switch_word_help_note, "field 'switch_word_help_note'", Switch.class);
    target.switch_word_synonym = Utils.findRequiredViewAsType(source, R.id.switch_word_synonym, "field 'switch_word_synonym'", Switch.class);
    target.switch_word_Antonym = Utils.findRequiredViewAsType(source, R.id.switch_word_Antonym, "field 'switch_word_Antonym'", Switch.class);
    target.switch_word_similar = Utils.findRequiredViewAsType(source, R.id.switch_word_similar, "field 'switch_word_similar'", Switch.class);
    target.switch_word_sentence = Utils.findRequiredViewAsType(source, R.id.switch_word_sentence, "field 'switch_word_sentence'", Switch.class);
    View view;
    // The row is found but not cast, because only its click is bound.
    view = Utils.findRequiredView(source, R.id.rl_font_size, "method 'onClick'");
    rlFontSizeView = view;
    // The anonymous listener holds target, which is why unbind detaches it; rapid repeat clicks
    // are filtered by the debouncing base.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreSwitchActivity target = this.target;
    // Guards against a second unbind; target is nulled right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switch_word_help_note = null;
    target.switch_word_synonym = null;
    target.switch_word_Antonym = null;
    target.switch_word_similar = null;
    target.switch_word_sentence = null;

    rlFontSizeView.setOnClickListener(null);
    rlFontSizeView = null;
  }
}
