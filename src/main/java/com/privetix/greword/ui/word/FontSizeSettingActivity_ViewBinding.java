/*
 * Assigns FontSizeSettingActivity's two custom font views from its layout and clears them on
 * unbind. Each lookup is required and type-checked, so a missing id or a view of another type
 * fails at bind time.
 */
package com.privetix.greword.ui.word;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privetix.greword.R;
import com.privetix.greword.view.font.ControlTextView;
import com.privetix.greword.view.font.FontControlContainer;

public class FontSizeSettingActivity_ViewBinding implements Unbinder {
  private FontSizeSettingActivity target;

  public FontSizeSettingActivity_ViewBinding(FontSizeSettingActivity target) {
    // Looks ids up in the window's decor view, covering the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public FontSizeSettingActivity_ViewBinding(FontSizeSettingActivity target, View source) {
    this.target = target;

    target.changeFontSize = Utils.findRequiredViewAsType(source, R.id.change_font_size_container, "field 'changeFontSize'", FontControlContainer.class);
    target.mControlTextView = Utils.findRequiredViewAsType(source, R.id.simple_word, "field 'mControlTextView'", ControlTextView.class);
  }

  @Override
  public void unbind() {
    FontSizeSettingActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeFontSize = null;
    target.mControlTextView = null;
  }
}
