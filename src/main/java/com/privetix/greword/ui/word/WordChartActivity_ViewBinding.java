/*
 * Connects WordChartActivity's view fields to the views in a layout tree and wires the report ad's
 * click, then clears all of it on unbind. The constructor looks up each view by id under the given
 * root and assigns it directly into the activity's fields, failing if a required view is absent.
 * Call unbind at most once; afterwards the fields are null and the ad no longer responds to
 * clicks.
 */
package com.privetix.greword.ui.word;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.privetix.greword.R;
import com.privetix.greword.view.chart.BarChartView;

public class WordChartActivity_ViewBinding implements Unbinder {
  private WordChartActivity target;

  private View reportAdView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public WordChartActivity_ViewBinding(WordChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WordChartActivity_ViewBinding(final WordChartActivity target, View source) {
    this.target = target;

    target.familiarNum = Utils.findRequiredViewAsType(source, R.id.familiar_num, "field 'familiarNum'", TextView.class);
    target.knowNum = Utils.findRequiredViewAsType(source, R.id.know_num, "field 'knowNum'", TextView.class);
    target.notKnowNum = Utils.findRequiredViewAsType(source, R.id.not_know_num, "field 'notKnowNum'", TextView.class);
    target.vagueNum = Utils.findRequiredViewAsType(source, R.id.vague_num, "field 'vagueNum'", TextView.class);
    target.forgetNum = Utils.findRequiredViewAsType(source, R.id.forget_num, "field 'forgetNum'", TextView.class);
    target.dateReport = Utils.findRequiredViewAsType(source, R.id.date_report, "field 'dateReport'", BarChartView.class);
    target.weekChart = Utils.findRequiredViewAsType(source, R.id.weekChart, "field 'weekChart'", PieChart.class);
    View view;
    // The ad view is kept in a field so unbind can later remove its listener; the debouncing
    // listener drops rapid repeat taps before forwarding to onViewClicked.
    view = Utils.findRequiredView(source, R.id.reportAd, "method 'onViewClicked'");
    reportAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WordChartActivity target = this.target;
    // A second call fails here instead of clearing fields on a target that is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.familiarNum = null;
    target.knowNum = null;
    target.notKnowNum = null;
    target.vagueNum = null;
    target.forgetNum = null;
    target.dateReport = null;
    target.weekChart = null;

    reportAdView.setOnClickListener(null);
    reportAdView = null;
  }
}
