/*
 * Connects a RiderSummaryFragment to its inflated view with Butter Knife. The constructor resolves
 * the task and service-type charts, their progress bars, the service-type spinner, the cash total,
 * the toolbar parts and the show-details row. It also wires the toolbar back button and the
 * show-details row to the fragment's handlers. unbind clears every bound field and both listeners,
 * and it throws if the binding was already cleared.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.garlafen.riderapp.transport.R;

public class RiderSummaryFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; unbind nulls it so that a repeated unbind is detected.
   */
  private RiderSummaryFragment target;

  /**
   * Views kept only so unbind can detach the click listeners the constructor set on them.
   */
  private View ivToolbarBackClickView;

  private View showCashDetailsClickView;

  public RiderSummaryFragment_ViewBinding(RiderSummaryFragment target, View source) {
    this.target = target;

    // Every required lookup throws when source lacks the id, so a layout missing any of these
    // views fails at construction.
    target.tvTotalTask = Utils.findRequiredViewAsType(source, R.id.tv_summary_total_task, "field 'tvTotalTask'", TextView.class);
    target.chartTask = Utils.findRequiredViewAsType(source, R.id.chart_task, "field 'chartTask'", PieChart.class);
    target.progressChartTask = Utils.findRequiredViewAsType(source, R.id.progress_chart_task, "field 'progressChartTask'", ProgressBar.class);
    target.spinnerServiceTypes = Utils.findRequiredViewAsType(source, R.id.spinner_service_types, "field 'spinnerServiceTypes'", Spinner.class);
    target.progressChartServiceType = Utils.findRequiredViewAsType(source, R.id.progress_chart_task_type, "field 'progressChartServiceType'", ProgressBar.class);
    target.chartServiceTaskType = Utils.findRequiredViewAsType(source, R.id.chart_service_task_type, "field 'chartServiceTaskType'", PieChart.class);
    View view;
    // The back button, toolbar label and toolbar use ids from the in.garlafen.riderapp.tms resource
    // class.
    view = Utils.findRequiredView(source, in.garlafen.riderapp.tms.R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onToolbarBackPressed'");
    target.ivToolbarBack = Utils.castView(view, in.garlafen.riderapp.tms.R.id.iv_toolbar_back, "field 'ivToolbarBack'", LinearLayout.class);
    ivToolbarBackClickView = view;
    // Debouncing drops rapid repeat taps, so a quick double tap triggers back handling only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarBackPressed();
      }
    });
    target.tvToolbarLabel = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.tv_toolbar_label, "field 'tvToolbarLabel'", TextView.class);
    target.tvTotalCashCollected = Utils.findRequiredViewAsType(source, R.id.tv_summary_total_cash, "field 'tvTotalCashCollected'", TextView.class);
    // Same find, cast and listen sequence as the back button, here routing taps to
    // onShowDetailsClicked.
    view = Utils.findRequiredView(source, R.id.ll_show_details, "field 'showCashDetails' and method 'onShowDetailsClicked'");
    target.showCashDetails = Utils.castView(view, R.id.ll_show_details, "field 'showCashDetails'", LinearLayout.class);
    showCashDetailsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowDetailsClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, in.garlafen.riderapp.tms.R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    RiderSummaryFragment target = this.target;
    // Fails on a second call, since the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalTask = null;
    target.chartTask = null;
    target.progressChartTask = null;
    target.spinnerServiceTypes = null;
    target.progressChartServiceType = null;
    target.chartServiceTaskType = null;
    target.ivToolbarBack = null;
    target.tvToolbarLabel = null;
    target.tvTotalCashCollected = null;
    target.showCashDetails = null;
    target.toolbar = null;

    // Detaching the listeners keeps the views from invoking the fragment once the binding is
    // cleared.
    ivToolbarBackClickView.setOnClickListener(null);
    ivToolbarBackClickView = null;
    showCashDetailsClickView.setOnClickListener(null);
    showCashDetailsClickView = null;
  }
}
