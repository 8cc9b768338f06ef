/*
 * Wires SearchMainActivity's annotated fields and its click handler to views found in a layout,
 * and clears them again on unbind. Construction looks up each required view by id, casts it to the
 * field's type and assigns it. The back, photo and sound views also get a debouncing click
 * listener that forwards to onViewClicked. Those three views are kept in fields so unbind can
 * detach their listeners.
 */
package com.privetix.greword.ui.serach;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privetix.greword.R;
import com.privetix.greword.view.search.SearchRecordView;

public class SearchMainActivity_ViewBinding implements Unbinder {
  private SearchMainActivity target;

  private View ivBackView;
  private View ivPhotoView;
  private View ivSoundView;

  public SearchMainActivity_ViewBinding(SearchMainActivity target) {
    // Uses the activity window's decor view as the search root, so the content layout must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SearchMainActivity_ViewBinding(final SearchMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, when the id is absent from the layout, so
    // a missing view breaks binding at once rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Clicks pass through ButterKnife's debouncing listener before they reach the activity's
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etWordSearch = Utils.findRequiredViewAsType(source, R.id.etWordSearch, "field 'etWordSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSound, "field 'ivSound' and method 'onViewClicked'");
    target.ivSound = Utils.castView(view, R.id.ivSound, "field 'ivSound'", ImageView.class);
    ivSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rvSearchResult, "field 'rvSearchResult'", RecyclerView.class);
    target.recordView = Utils.findRequiredViewAsType(source, R.id.recordView, "field 'recordView'", SearchRecordView.class);
  }

  @Override
  public void unbind() {
    SearchMainActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etWordSearch = null;
    target.ivPhoto = null;
    target.ivSound = null;
    target.llTitle = null;
    target.rvSearchResult = null;
    target.recordView = null;

    // The listeners are removed from the kept views so these views no longer call into the
    // activity after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    ivSoundView.setOnClickListener(null);
    ivSoundView = null;
  }
}
