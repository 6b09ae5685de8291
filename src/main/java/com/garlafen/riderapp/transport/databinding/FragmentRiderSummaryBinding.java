/*
 * Binds the rider summary layout. inflate builds the view tree from fragment_rider_summary and
 * passes its root to bind. bind looks up each required child by id and, only when all nine are
 * found, returns them with the LinearLayout root in one object whose fields are fixed at that
 * point. Callers reach the children through the public final fields and the root through getRoot.
 * If the layout lacks any of these ids, bind stops with a NullPointerException naming the first
 * missing one, so the layout and this class must keep the same id set.
 */
package com.garlafen.riderapp.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.garlafen.riderapp.transport.R;

public final class FragmentRiderSummaryBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PieChart chartServiceTaskType;

  @NonNull
  public final PieChart chartTask;

  @NonNull
  public final ImageView ivCod;

  @NonNull
  public final LinearLayout llShowDetails;

  @NonNull
  public final ProgressBar progressChartTask;

  @NonNull
  public final ProgressBar progressChartTaskType;

  @NonNull
  public final Spinner spinnerServiceTypes;

  @NonNull
  public final TextView tvSummaryTotalCash;

  @NonNull
  public final TextView tvSummaryTotalTask;

  private FragmentRiderSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull PieChart chartServiceTaskType, @NonNull PieChart chartTask,
      @NonNull ImageView ivCod, @NonNull LinearLayout llShowDetails,
      @NonNull ProgressBar progressChartTask, @NonNull ProgressBar progressChartTaskType,
      @NonNull Spinner spinnerServiceTypes, @NonNull TextView tvSummaryTotalCash,
      @NonNull TextView tvSummaryTotalTask) {
    this.rootView = rootView;
    this.chartServiceTaskType = chartServiceTaskType;
    this.chartTask = chartTask;
    this.ivCod = ivCod;
    this.llShowDetails = llShowDetails;
    this.progressChartTask = progressChartTask;
    this.progressChartTaskType = progressChartTaskType;
    this.spinnerServiceTypes = spinnerServiceTypes;
    this.tvSummaryTotalCash = tvSummaryTotalCash;
    this.tvSummaryTotalTask = tvSummaryTotalTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRiderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRiderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root's layout params are read against it.
    // Attaching is left to the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rider_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRiderSummaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.chart_service_task_type;
      // findChildViewById searches below rootView, so each id must sit on a descendant rather than
      // on the root itself.
      PieChart chartServiceTaskType = ViewBindings.findChildViewById(rootView, id);
      if (chartServiceTaskType == null) {
        break missingId;
      }

      id = R.id.chart_task;
      PieChart chartTask = ViewBindings.findChildViewById(rootView, id);
      if (chartTask == null) {
        break missingId;
      }

      id = R.id.iv_cod;
      ImageView ivCod = ViewBindings.findChildViewById(rootView, id);
      // If iv_cod is absent, id still holds R.id.iv_cod at the break, so the message names iv_cod
      // even though both charts were already found.
      if (ivCod == null) {
        break missingId;
      }

      id = R.id.ll_show_details;
      LinearLayout llShowDetails = ViewBindings.findChildViewById(rootView, id);
      if (llShowDetails == null) {
        break missingId;
      }

      id = R.id.progress_chart_task;
      ProgressBar progressChartTask = ViewBindings.findChildViewById(rootView, id);
      if (progressChartTask == null) {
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

      id = R.id.tv_summary_total_cash;
      TextView tvSummaryTotalCash = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTotalCash == null) {
        break missingId;
      }

      id = R.id.tv_summary_total_task;
      TextView tvSummaryTotalTask = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTotalTask == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. The cast throws ClassCastException if the passed
      // view is not the layout's LinearLayout root.
      return new FragmentRiderSummaryBinding((LinearLayout) rootView, chartServiceTaskType,
          chartTask, ivCod, llShowDetails, progressChartTask, progressChartTaskType,
          spinnerServiceTypes, tvSummaryTotalCash, tvSummaryTotalTask);
    }
    // id holds the lookup that failed, and getResourceName turns it into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
