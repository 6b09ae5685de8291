/*
 * Gives typed access to the eleven child views of the delivery_summary_fragment layout. These
 * include a PieChart from the charting library, a RecyclerView, a Spinner and two
 * BoxedTextInputLayout widgets from this app's utils package. inflate creates the view tree and
 * hands its root to bind. bind fetches each child by id in a fixed order and stops at the first
 * one not found, throwing a NullPointerException that names it. Otherwise it casts the root to
 * LinearLayout and builds the binding. The fields are public and final, so callers read the views
 * straight from the instance bind returned.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.utils.widget.BoxedTextInputLayout;

public final class DeliverySummaryFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PieChart chartServiceTaskType;

  @NonNull
  public final RecyclerView listTasks;

  @NonNull
  public final ProgressBar progressChartTaskType;

  @NonNull
  public final Spinner spinnerServiceTypes;

  @NonNull
  public final TextView tvDeliveredTask;

  @NonNull
  public final TextView tvEmptyView;

  @NonNull
  public final TextView tvPendingTask;

  /**
   * Typed as BoxedTextInputLayout, so the view under tvSelectDate must be that class or a
   * subclass. A view of another class fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final BoxedTextInputLayout tvSelectDate;

  @NonNull
  public final TextView tvSummaryTotalCash;

  /**
   * The same type rule as tvSelectDate applies to the view under the tvTaskType id.
   */
  @NonNull
  public final BoxedTextInputLayout tvTaskType;

  @NonNull
  public final TextView tvUndeliveredTask;

  private DeliverySummaryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PieChart chartServiceTaskType, @NonNull RecyclerView listTasks,
      @NonNull ProgressBar progressChartTaskType, @NonNull Spinner spinnerServiceTypes,
      @NonNull TextView tvDeliveredTask, @NonNull TextView tvEmptyView,
      @NonNull TextView tvPendingTask, @NonNull BoxedTextInputLayout tvSelectDate,
      @NonNull TextView tvSummaryTotalCash, @NonNull BoxedTextInputLayout tvTaskType,
      @NonNull TextView tvUndeliveredTask) {
    this.rootView = rootView;
    this.chartServiceTaskType = chartServiceTaskType;
    this.listTasks = listTasks;
    this.progressChartTaskType = progressChartTaskType;
    this.spinnerServiceTypes = spinnerServiceTypes;
    this.tvDeliveredTask = tvDeliveredTask;
    this.tvEmptyView = tvEmptyView;
    this.tvPendingTask = tvPendingTask;
    this.tvSelectDate = tvSelectDate;
    this.tvSummaryTotalCash = tvSummaryTotalCash;
    this.tvTaskType = tvTaskType;
    this.tvUndeliveredTask = tvUndeliveredTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliverySummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no container supplies layout parameters for the root view, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliverySummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case, which keeps the return value as the inflated root. If
    // the parent came back instead, the lookups and the root cast in bind would run against the
    // parent.
    View root = inflater.inflate(R.layout.delivery_summary_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliverySummaryFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.chart_service_task_type;
      // ViewBindings searches the children of rootView, so the root itself never matches an id
      // here.
      PieChart chartServiceTaskType = ViewBindings.findChildViewById(rootView, id);
      if (chartServiceTaskType == null) {
        break missingId;
      }

      id = R.id.listTasks;
      RecyclerView listTasks = ViewBindings.findChildViewById(rootView, id);
      if (listTasks == null) {
        break missingId;
      }

      id = R.id.progress_chart_task_type;
      ProgressBar progressChartTaskType = ViewBindings.findChildViewById(rootView, id);
      if (progressChartTaskType == null) {
        break missingId;
      }

      id = R.id.spinner_service_types;
      Spinner spinnerServiceTypes = ViewBindings.findChildViewById(rootView, id);
      if (spinnerServiceTypes == null) {
        break missingId;
      }

      id = R.id.tv_delivered_task;
      TextView tvDeliveredTask = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveredTask == null) {
        break missingId;
      }

      id = R.id.tv_empty_view;
      TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      id = R.id.tv_pending_task;
      TextView tvPendingTask = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingTask == null) {
        break missingId;
      }

      id = R.id.tvSelectDate;
      BoxedTextInputLayout tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      id = R.id.tv_summary_total_cash;
      TextView tvSummaryTotalCash = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTotalCash == null) {
        break missingId;
      }

      id = R.id.tvTaskType;
      BoxedTextInputLayout tvTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskType == null) {
        break missingId;
      }

      id = R.id.tv_undelivered_task;
      TextView tvUndeliveredTask = ViewBindings.findChildViewById(rootView, id);
      if (tvUndeliveredTask == null) {
        break missingId;
      }

      // Reached only after all eleven children are found. The cast to LinearLayout here throws
      // ClassCastException if the root has another type.
      return new DeliverySummaryFragmentBinding((LinearLayout) rootView, chartServiceTaskType,
          listTasks, progressChartTaskType, spinnerServiceTypes, tvDeliveredTask, tvEmptyView,
          tvPendingTask, tvSelectDate, tvSummaryTotalCash, tvTaskType, tvUndeliveredTask);
    }
    // id still holds the failed lookup's value. For example, if tv_empty_view is missing, the six
    // earlier lookups succeeded and the message names tv_empty_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
