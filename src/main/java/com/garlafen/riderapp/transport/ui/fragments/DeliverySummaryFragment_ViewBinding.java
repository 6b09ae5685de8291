/*
 * Binds the delivery summary fragment's view fields to views in an inflated layout, then releases
 * them again. The constructor looks up each id under the given root view and stores the typed view
 * directly in the fragment's field. unbind nulls those eleven fields and the stored target, so the
 * fields are usable only between the two calls, and a second unbind fails.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.utils.widget.BoxedTextInputLayout;

/**
 * The stored target doubles as the bound or released flag: it is non-null from construction until
 * unbind, and null afterwards.
 */
public class DeliverySummaryFragment_ViewBinding implements Unbinder {
  private DeliverySummaryFragment target;

  /**
   * Each lookup searches under source and throws IllegalStateException, naming the quoted field,
   * if the id is missing or the view is not of the given class. A layout lacking any of these ids
   * therefore fails here, leaving the earlier fields already assigned.
   */
  public DeliverySummaryFragment_ViewBinding(DeliverySummaryFragment target, View source) {
    this.target = target;

    target.spinnerServiceTypes = Utils.findRequiredViewAsType(source, R.id.spinner_service_types, "field 'spinnerServiceTypes'", Spinner.class);
    target.progressChartServiceType = Utils.findRequiredViewAsType(source, R.id.progress_chart_task_type, "field 'progressChartServiceType'", ProgressBar.class);
    target.chartServiceTaskType = Utils.findRequiredViewAsType(source, R.id.chart_service_task_type, "field 'chartServiceTaskType'", PieChart.class);
    target.tvTotalCashCollected = Utils.findRequiredViewAsType(source, R.id.tv_summary_total_cash, "field 'tvTotalCashCollected'", TextView.class);
    target.tvPendingTasks = Utils.findRequiredViewAsType(source, R.id.tv_pending_task, "field 'tvPendingTasks'", TextView.class);
    target.tvUndeliveredTasks = Utils.findRequiredViewAsType(source, R.id.tv_undelivered_task, "field 'tvUndeliveredTasks'", TextView.class);
    target.tvDeliveredTasks = Utils.findRequiredViewAsType(source, R.id.tv_delivered_task, "field 'tvDeliveredTasks'", TextView.class);
    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmptyView'", TextView.class);
    target.recyclerViewTasks = Utils.findRequiredViewAsType(source, R.id.listTasks, "field 'recyclerViewTasks'", RecyclerView.class);
    // Both this field and the date field below are bound as BoxedTextInputLayout, so the views at
    // these ids must be that class or a subclass, or the cast check throws.
    target.tvTaskSpinner = Utils.findRequiredViewAsType(source, R.id.tvTaskType, "field 'tvTaskSpinner'", BoxedTextInputLayout.class);
    target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tvSelectDate, "field 'tvSelectDate'", BoxedTextInputLayout.class);
  }

  @Override
  public void unbind() {
    DeliverySummaryFragment target = this.target;
    // Reading into a local and nulling this.target before clearing means a repeated call finds
    // null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected while the fragment object lives on;
    // fragment code reading these fields after unbind sees null.
    target.spinnerServiceTypes = null;
    target.progressChartServiceType = null;
    target.chartServiceTaskType = null;
    target.tvTotalCashCollected = null;
    target.tvPendingTasks = null;
    target.tvUndeliveredTasks = null;
    target.tvDeliveredTasks = null;
    target.tvEmptyView = null;
    target.recyclerViewTasks = null;
    target.tvTaskSpinner = null;
    target.tvSelectDate = null;
  }
}
