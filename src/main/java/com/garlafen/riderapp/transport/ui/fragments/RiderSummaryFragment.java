/*
 * Reads the stored consignments when the view is created and keeps the converted tasks in one
 * list. Everything on screen is derived from that list: the task count, the cash from delivered
 * COD tasks, and two pie charts. Both charts start with all tasks; picking a service type in the
 * spinner rebuilds only the second chart from the matching tasks. The host activity is kept from
 * onAttach and used for colours, the spinner adapter and fragment switching, so the screen expects
 * to be attached to a RiderActivity.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.ConsignmentDB;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.widget.HintAdapter;
import com.garlafen.riderapp.transport.utils.widget.HintSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * The rider's day from the tasks stored on the device: the total, a chart of pending, delivered
 * and undelivered tasks, the same chart for one chosen service type, and the cash collected on
 * delivered COD tasks. "Show details" opens the delivered tasks.
 */
public class RiderSummaryFragment extends RiderFragment {

    @BindView(R.id.tv_summary_total_task)
    TextView tvTotalTask;
    @BindView(R.id.chart_task)
    PieChart chartTask;
    @BindView(R.id.progress_chart_task)
    ProgressBar progressChartTask;
    @BindView(R.id.spinner_service_types)
    Spinner spinnerServiceTypes;
    @BindView(R.id.progress_chart_task_type)
    ProgressBar progressChartServiceType;
    @BindView(R.id.chart_service_task_type)
    PieChart chartServiceTaskType;
    @BindView(in.garlafen.riderapp.tms.R.id.iv_toolbar_back)
    LinearLayout ivToolbarBack;
    @BindView(in.garlafen.riderapp.tms.R.id.tv_toolbar_label)
    TextView tvToolbarLabel;
    @BindView(R.id.tv_summary_total_cash)
    TextView tvTotalCashCollected;
    @BindView(R.id.ll_show_details)
    LinearLayout showCashDetails;
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;

    /**
     * Set only when the host is a RiderActivity; the colour lookup, the spinner adapter and the
     * navigation calls all use it.
     */
    private RiderActivity activity;
    private Unbinder unbinder;
    /**
     * Shared by the count, the cash total, both charts and the spinner callback; it is final and
     * outlives the view, so loadConsignments clears it before refilling.
     */
    private final List<Consignment> consignments = new ArrayList<>();

    public static RiderSummaryFragment newInstance() {
        return new RiderSummaryFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RiderActivity) {
            activity = (RiderActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rider_summary, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A failure in any step is logged and reported rather than thrown, and the steps after it
        // are skipped.
        try {
            super.onViewCreated(view, savedInstanceState);
            unbinder = ButterKnife.bind(this, view);
            tvToolbarLabel.setText(getString(R.string.summary_title));
            // Must come first, because every step below reads the list it fills.
            loadConsignments();
            tvTotalTask.setText(String.valueOf(consignments.size()));
            showTotalCashCollected();
            showChart(chartTask, progressChartTask, consignments);
            // The service-type chart starts out with all tasks until a type is picked in the
            // spinner.
            showChart(chartServiceTaskType, progressChartServiceType, consignments);
            loadServiceTypesSpinner();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void loadConsignments() {
        consignments.clear();
        for (ConsignmentDB consignmentDB : RiderApplication.getDbHelper().getAllConsignments(null)) {
            // Tasks whose metadata converts to null are skipped, so they count nowhere on this
            // screen.
            Consignment consignment = RiderUtils.convertMetadataToTaskListDataObject(consignmentDB.getMetaData());
            if (consignment != null) {
                // Reference number and status come from the database row rather than the metadata,
                // so the charts use the stored status.
                consignment.setReference_number(consignmentDB.getReferenceNumber());
                consignment.setStatus(consignmentDB.getStatus());
                consignments.add(consignment);
            }
        }
    }

    private void showTotalCashCollected() {
        double total = 0;
        for (Consignment consignment : consignments) {
            // Only delivered COD tasks count, with status "success" in any letter case; e.g.
            // delivered COD tasks of 150 and 49.5 plus a failed COD task of 80 show as 199.5.
            if ("success".equalsIgnoreCase(consignment.getStatus()) && consignment.getIs_cod()) {
                total += consignment.getCod_amount();
            }
        }
        tvTotalCashCollected.setText(String.valueOf(total));
    }

    /**
     * Service types come from the tasks themselves; choosing one redraws the second chart for
     * the tasks of that type.
     */
    private void loadServiceTypesSpinner() {
        final List<String> serviceTypes = new ArrayList<>();
        for (Consignment consignment : consignments) {
            String type = consignment.getService_type_name();
            // Null and blank names are left out and duplicates dropped, keeping first-seen order;
            // the match is exact, so names differing only in case become separate entries.
            if (type != null && !type.trim().isEmpty() && !serviceTypes.contains(type)) {
                serviceTypes.add(type);
            }
        }
        HintAdapter<String> adapter = new HintAdapter<>(activity, getString(R.string.task_detail_sort_service_type), serviceTypes);
        new HintSpinner<>(spinnerServiceTypes, adapter, new HintSpinner.Callback<String>() {
            @Override
            public void onItemSelected(int position, String serviceType) {
                // Each pick filters the full list again with an exact string match, so a new
                // selection never builds on the previous one.
                List<Consignment> ofType = new ArrayList<>();
                for (Consignment consignment : consignments) {
                    if (serviceType.equals(consignment.getService_type_name())) {
                        ofType.add(consignment);
                    }
                }
                showChart(chartServiceTaskType, progressChartServiceType, ofType);
            }
        }).init();
    }

    /**
     * One slice each for pending, delivered and undelivered tasks, with the task count in the
     * middle. Empty buckets get no slice.
     */
    private void showChart(PieChart chart, ProgressBar progressBar, List<Consignment> tasks) {
        // Statuses other than the three below get no slice but still count in the centre total
        // taken from tasks.size().
        int pending = 0, delivered = 0, undelivered = 0;
        for (Consignment consignment : tasks) {
            String status = consignment.getStatus();
            if ("incomplete".equalsIgnoreCase(status)) {
                pending++;
            } else if ("success".equalsIgnoreCase(status)) {
                delivered++;
            } else if ("failed".equalsIgnoreCase(status)) {
                undelivered++;
            }
        }
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        // The three lists grow together, so the legend colour and label at each index match the
        // slice at that index; e.g. 2 incomplete and 3 success tasks give two slices labelled "2
        // Pending" and "3 Delivered", with 5 in the centre.
        addSlice(entries, colors, labels, pending, R.color.ErrorLight, "Pending");
        addSlice(entries, colors, labels, delivered, R.color.SuccessDark, "Delivered");
        addSlice(entries, colors, labels, undelivered, R.color.ErrorDark, "Undelivered");

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        // A text size of 0 keeps values off the slices, so counts show only in the legend labels.
        data.setValueTextSize(0);

        chart.setDescription("");
        chart.setDrawCenterText(true);
        chart.setRotationEnabled(false);
        chart.setUsePercentValues(false);
        chart.setCenterText(String.valueOf(tasks.size()));
        chart.setHoleRadius(70f);
        chart.setDrawEntryLabels(false);
        chart.setNoDataText(getString(R.string.no_data_available));
        chart.getLegend().setCustom(colors, labels);
        // With no slices the chart gets null data, so it shows the no-data text instead of an
        // empty ring.
        if (!entries.isEmpty()) {
            chart.setData(data);
        } else {
            chart.setData(null);
        }
        // Clears any highlight left from data set on an earlier call, such as a previously chosen
        // service type.
        chart.highlightValues(null);
        chart.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        chart.invalidate();
    }

    private void addSlice(List<PieEntry> entries, List<Integer> colors, List<String> labels, int count, int colorRes, String label) {
        // Zero counts add nothing to any of the lists, which keeps the three lists the same
        // length.
        if (count > 0) {
            entries.add(new PieEntry(count, ""));
            colors.add(ContextCompat.getColor(activity, colorRes));
            labels.add(count + " " + label);
        }
    }

    public void onToolbarBackPressed() {
        onBackPressed();
    }

    /**
     * Bound to the show-details row; hands a new DeliveredFragment to the activity's
     * switchFragment under the delivered-fragment tag.
     */
    @OnClick(R.id.ll_show_details)
    public void onShowDetailsClicked() {
        activity.switchFragment(activity.getSupportFragmentManager(), DeliveredFragment.newInstance(),
                getString(R.string.delivered_fragment_tag), "ADD");
    }

    @Override
    public String onBackPressed() {
        try {
            // Only a visible summary removes itself and returns its own tag; otherwise, or on
            // failure, an empty string is returned.
            if (isVisible()) {
                removeSelf(activity, this);
                return getString(R.string.summary_tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return "";
    }

    @Override
    public void onDestroyView() {
        // unbinder stays null when binding never ran or threw in onViewCreated; unbinding drops
        // the view references before the view is destroyed.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
