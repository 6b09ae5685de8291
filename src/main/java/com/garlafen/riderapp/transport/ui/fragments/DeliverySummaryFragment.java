/*
 * Shows a rider's delivery summary for a date range: it fetches the rider's delivery tasks, lists
 * them, counts them by status into a pie chart with three count labels, and totals the cash
 * collected. onViewCreated sets up the status filter, the date-range picker and the list, then
 * requests today's tasks. The reply arrives as an EventBus success or error event tagged
 * "GET_SUMMARY_DELIVERY_TAG". On success the task list is stored in masterConsignmentList and
 * passed to startLoadingTasks, which copies it, groups it by service type, sorts it into pending,
 * delivered and undelivered lists, and then fills the cash total, the service-type spinner and the
 * chart. The status filter and the service-type spinner work from these shared lists without a new
 * request, while picking new dates sends a new request.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CompositeDateValidator;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.SummaryTaskListAdapter;
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent;
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.TripTaskListResponse;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import com.garlafen.riderapp.transport.ui.activities.MainLandingActivity;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.ListExtensionsKt;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.widget.BoxedTextInputLayout;
import com.garlafen.riderapp.transport.utils.widget.HintAdapter;
import com.garlafen.riderapp.transport.utils.widget.HintSpinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class DeliverySummaryFragment extends RiderFragment {

    /**
     * Reused buffer for the per-status debug lines in createServiceTypePieChart; its length is
     * reset to zero after each line is logged, so it never carries text from one line into the
     * next.
     */
    StringBuffer logStringBuffer = new StringBuffer();
    /**
     * Built in setupView. Its positive-button listener reads the selection back from this same
     * field, so the picker that is shown and the one that is read must be this one instance.
     */
    MaterialDatePicker<Pair<Long, Long>> materialDatePicker;

    /**
     * Created in setupList. The filter listener and the success handler both call updateData on
     * it, which is why onViewCreated runs setupList before it sends the first request.
     */
    SummaryTaskListAdapter taskListAdapter;

    private static final String ARG_SECTION_NUMBER = "section_number";

    /**
     * Full task list from the last successful response. The ALL/SUCCESS/FAILED filter always
     * derives its list from this field, so switching filters never narrows an already filtered
     * list. It starts empty, so choosing a filter before any reply shows the empty state.
     */
    private ArrayList<Consignment> masterConsignmentList = new ArrayList<>();
    /**
     * Copy of the list currently summarised, rebuilt by startLoadingTasks. sortTotalTask,
     * createServiceTypePieChart and the chart's center count all read it.
     */
    private ArrayList<Consignment> consignments = null;
    /**
     * The three status lists are created once by initDefaultList during onAttach, filled by
     * sortTotalTask and emptied by clearPieChartArray. They are read without null checks, so
     * onAttach must have run first.
     */
    private ArrayList<Consignment> deliveredTask = null;
    private ArrayList<Consignment> undeliveredTask = null;
    private ArrayList<Consignment> pendingTask = null;
    /**
     * Service type names for the spinner, with "All" always first. Names are only ever added, so
     * names seen in earlier replies stay listed after the date range or the filter changes.
     */
    private ArrayList<String> serviceTypes = null;
    /**
     * Tasks grouped by service type name, filled in the same loop that adds names to serviceTypes.
     */
    private HashMap<String, ArrayList<Consignment>> serviceTypeToConsignments = null;

    /**
     * These views are bound by ButterKnife in onCreateView and released in onDestroyView; they
     * stay null if binding fails.
     */
    @BindView(R.id.chart_service_task_type)
    PieChart chartServiceTaskType;

    @BindView(R.id.tv_pending_task)
    TextView tvPendingTasks;

    @BindView(R.id.tv_undelivered_task)
    TextView tvUndeliveredTasks;

    @BindView(R.id.tv_delivered_task)
    TextView tvDeliveredTasks;

    @BindView(R.id.listTasks)
    RecyclerView recyclerViewTasks;

    @BindView(R.id.spinner_service_types)
    Spinner spinnerServiceTypes;

    /**
     * Shows "TODAY" at first and the picker's header text after a range is chosen. A click on it
     * opens the date-range picker.
     */
    @BindView(R.id.tvSelectDate)
    BoxedTextInputLayout tvSelectDate;

    /**
     * Holds the ALL/SUCCESS/FAILED filter set up in setupView.
     */
    @BindView(R.id.tvTaskType)
    BoxedTextInputLayout tvTaskSpinner;

    /**
     * Hidden whenever the chart draws data or its empty state.
     */
    @BindView(R.id.progress_chart_task_type)
    ProgressBar progressChartServiceType;

    @BindView(R.id.tv_summary_total_cash)
    TextView tvTotalCashCollected;

    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;

    /**
     * Last name picked in the service-type spinner; "All" in any case restores the overall chart.
     */
    private String selectedType;
    /**
     * Set in onAttach only when the host is a RiderActivity. Most UI updates are posted through
     * its runOnUiThread, so with any other host those calls throw and are only logged by their try
     * blocks.
     */
    private RiderActivity activity;
    private Unbinder unbinder;

    /**
     * Stores the section number in the fragment's arguments under ARG_SECTION_NUMBER before
     * returning the new fragment.
     */
    public static DeliverySummaryFragment newInstance(int sectionNumber) {
        DeliverySummaryFragment fragment = new DeliverySummaryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.delivery_summary_fragment, container, false);

        try {
            unbinder = ButterKnife.bind(this, rootView);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Records the host activity, registers for EventBus events and creates the shared lists. The
     * isRegistered guard matters because onViewCreated also registers, and EventBus does not
     * accept the same subscriber twice.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
            }
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // initDefaultList must run before any reply is handled, because startLoadingTasks and
            // sortTotalTask use these lists without null checks.
            initDefaultList();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupView();
        setupList();

        Date currentDate = new Date();
        // No time zone is set, so "today" is the device's local date, while picker selections are
        // formatted in UTC.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        getConsignmentsAPI(simpleDateFormat.format(currentDate), simpleDateFormat.format(currentDate));
    }

    private void setupView() {
        // Positions 0, 1 and 2 of this list match the cases 0, 1 and 2 in the selection listener
        // below.
        List<String> filters = Arrays.asList("ALL", "SUCCESS", "FAILED");

        tvSelectDate.setText("TODAY");
        tvTaskSpinner.setAutoCompleteOptions(filters);
        tvTaskSpinner.setText(filters.get(0));
        // Filtering is local and sends no new request. Each case swaps the adapter's data, toggles
        // the empty view and reruns startLoadingTasks, so the counts, chart and cash total
        // describe only the filtered tasks. For an empty result, showEmptyView resets the chart
        // and startLoadingTasks then resets the cash total and chart again through loadEmptyView.
        tvTaskSpinner.setAutoCompleteOptionsSelectionListener((position) -> {
            switch (position) {
                case 0: {
                    taskListAdapter.updateData(masterConsignmentList);
                    showEmptyView(masterConsignmentList.isEmpty());
                    startLoadingTasks(masterConsignmentList);
                    break;
                }
                case 1: {
                    ArrayList<Consignment> successDeliveryTasks = ListExtensionsKt.getSuccessDeliveryTasks(masterConsignmentList);
                    showEmptyView(successDeliveryTasks.isEmpty());
                    taskListAdapter.updateData(successDeliveryTasks);
                    startLoadingTasks(successDeliveryTasks);
                    break;
                }
                case 2: {
                    ArrayList<Consignment> failedDeliveryTasks = ListExtensionsKt.getFailedDeliveryTasks(masterConsignmentList);
                    showEmptyView(failedDeliveryTasks.isEmpty());
                    taskListAdapter.updateData(failedDeliveryTasks);
                    startLoadingTasks(failedDeliveryTasks);
                    break;
                }
            }
        });

        // Only the last two weeks up to today can be picked
        ArrayList<CalendarConstraints.DateValidator> listValidators = new ArrayList<>();
        // 14 * 24 * 60 * 60 * 1000 = 1,209,600,000 ms, which still fits in an int (the maximum is
        // 2,147,483,647), so this int product does not overflow. The lower bound is therefore
        // exactly 14 days before today's UTC midnight.
        listValidators.add(DateValidatorPointForward.from(MaterialDatePicker.todayInUtcMilliseconds() - 14 * 24 * 60 * 60 * 1000));
        listValidators.add(DateValidatorPointBackward.before(MaterialDatePicker.todayInUtcMilliseconds()));
        // allOf makes a day selectable only when every validator in the list accepts it, so the
        // two bounds combine into one window.
        CalendarConstraints.DateValidator validators = CompositeDateValidator.allOf(listValidators);

        CalendarConstraints.Builder constraintsBuilderRange = new CalendarConstraints.Builder();
        constraintsBuilderRange.setValidator(validators);

        // The picker opens with today as both start and end, in UTC milliseconds, matching the
        // first request's single-day range.
        materialDatePicker = MaterialDatePicker.Builder.dateRangePicker()
                .setSelection(Pair.create(MaterialDatePicker.todayInUtcMilliseconds(), MaterialDatePicker.todayInUtcMilliseconds()))
                .setCalendarConstraints(constraintsBuilderRange.build()).build();
        materialDatePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener() {

            @Override
            public void onPositiveButtonClick(Object selection) {
                tvSelectDate.setText(materialDatePicker.getHeaderText());
                // The selection holds UTC-midnight milliseconds for the first and last picked day.
                // A single-day pick sends the same date as start and end, like the initial
                // request. SimpleDateFormat here formats in UTC to match the selection.
                Date startDate = new Date(materialDatePicker.getSelection().first);
                Date endDate = new Date(materialDatePicker.getSelection().second);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                // The new range goes through the same request and event path as the first load, so
                // the reply replaces masterConsignmentList and the filter views rebuild from it.
                getConsignmentsAPI(simpleDateFormat.format(startDate), simpleDateFormat.format(endDate));
            }
        });

        // Opening the picker needs a non-null activity for its fragment manager. The lambda
        // returns Unit.INSTANCE because the listener is a Kotlin function type that returns Unit.
        tvSelectDate.setOnMainViewClickListener(() -> {
            materialDatePicker.show(activity.getSupportFragmentManager(), "date_range_picker");
            return Unit.INSTANCE;
        });
    }

    /**
     * Creates the adapter and attaches it to the list with nested scrolling turned off. This must
     * run before any reply or filter choice, since both call updateData on taskListAdapter.
     */
    private void setupList() {
        taskListAdapter = new SummaryTaskListAdapter();
        recyclerViewTasks.setAdapter(taskListAdapter);
        recyclerViewTasks.setNestedScrollingEnabled(false);
    }

    /**
     * Shows the loader, then sends the summary request with the generated headers, the rider id
     * from shared prefs ("" if none is stored), the type "delivery" and both yyyy-MM-dd dates. The
     * result comes back only as an EventBus event with this tag, and both handlers remove the
     * loader.
     */
    private void getConsignmentsAPI(String startDate, String endDate) {
        RiderUtils.showLoader(requireContext());
        RetrofitNetworkCalls.makeRetrofitCall(requireActivity(), RiderApplication.riderService
                        .getSummary(
                                HeaderGenerator.createHeaderMap(requireActivity()),
                                RiderUtils.getSharedPrefs(requireActivity()).getString("USER_LOGIN_RIDER_ID", ""),
                                "delivery",
                                startDate,
                                endDate
                        ),
                "GET_SUMMARY_DELIVERY_TAG",
                null,
                null
        );
    }

    /**
     * Ignores events with any other tag. For this tag it removes the loader and casts the body to
     * TripTaskListResponse. A status other than "OK" (any case) leaves every list and view as it
     * was. A null body or data throws, and the catch still removes the loader and logs the error.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {
        Response response = retrofitSuccessEvent.getResponse();
        String tag = retrofitSuccessEvent.getTag();
        if (!tag.equals("GET_SUMMARY_DELIVERY_TAG")) {
            return;
        }
        switch (tag) {
            case "GET_SUMMARY_DELIVERY_TAG": {
                try {
                    RiderUtils.removeLoader(requireContext());
                    TripTaskListResponse tripResponse = (TripTaskListResponse) response.body();
                    if (tripResponse.getStatus() != null && tripResponse.getStatus().equalsIgnoreCase("OK")) {
                        // The response's task list becomes the master list by reference, replacing
                        // the previous one.
                        masterConsignmentList = tripResponse.getData().getTaskData();
                        // showEmptyView runs before startLoadingTasks, so an empty reply first
                        // resets the chart and counts and hides the list.
                        showEmptyView(tripResponse.getData().getTaskData().isEmpty());
                        taskListAdapter.updateData(masterConsignmentList);
                        startLoadingTasks(masterConsignmentList);
                    }
                } catch (Exception e) {
                    RiderUtils.removeLoader(requireContext());
                    Crashlytics.logException(e);
                }
            }
        }
    }

    /**
     * Ignores other tags. For this tag it removes the loader, switches to the empty state and
     * toasts the API error message. A null or "" message falls back to the generic error string.
     */
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        com.garlafen.riderapp.transport.models.Error apiError = retrofitErrorEvent.getApiError();
        String tag = retrofitErrorEvent.getTag();
        if (!tag.equals("GET_SUMMARY_DELIVERY_TAG")) {
            return;
        }
        RiderUtils.removeLoader(requireContext());
        switch (tag) {
            case "GET_SUMMARY_DELIVERY_TAG": {
                showEmptyView(true);
                if (apiError.getMessage() != null && !apiError.getMessage().equals("")) {
                    Toast.makeText(requireContext(), apiError.getMessage(), Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(requireContext(), getString(R.string.generic_error_msg), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Creates each shared list only when it is still null, so a second attach keeps the existing
     * lists. "All" is added first, so spinner position 0 always selects the overall chart.
     */
    private void initDefaultList() {
        try {
            if (deliveredTask == null)
                deliveredTask = new ArrayList<>();
            if (undeliveredTask == null)
                undeliveredTask = new ArrayList<>();
            if (pendingTask == null)
                pendingTask = new ArrayList<>();
            if (serviceTypes == null) {
                serviceTypes = new ArrayList<>();
                serviceTypes.add("All");
            }
            if (serviceTypeToConsignments == null)
                serviceTypeToConsignments = new HashMap<>();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Copies the given tasks into the consignments field and groups them by service type. Example:
     * tasks A (type X, success), B (type X, failed) and C (type Y, incomplete) make serviceTypes
     * ["All", "X", "Y"] and map X to [A, B] and Y to [C]. The summary views are then filled from
     * the copy. An empty or null argument only resets the cash total and the chart.
     */
    private void startLoadingTasks(ArrayList<Consignment> consignments) {
        try {
            // The field is cleared and then refilled from the argument, so the argument must not
            // be this same list object, or it would be emptied before the copy.
            if (this.consignments == null)
                this.consignments = new ArrayList<>();
            else
                this.consignments.clear();
            if (consignments != null && consignments.size() != 0) {
                for (int i = 0; i < consignments.size(); i++) {
                    Consignment consignment = consignments.get(i);
                    this.consignments.add(consignment);

                    // A new non-blank name starts a spinner entry and a group holding this task; a
                    // name already known is appended to its existing group. Tasks with a null or
                    // blank name are still summarised but are not grouped.
                    if (!serviceTypes.contains(consignment.getService_type_name())
                            && consignment.getService_type_name() != null
                            && !consignment.getService_type_name().trim().equalsIgnoreCase("")) {
                        serviceTypes.add(consignment.getService_type_name());
                        ArrayList<Consignment> consignmentsOfServiceType = new ArrayList<>();
                        consignmentsOfServiceType.add(consignment);
                        serviceTypeToConsignments.put(consignment.getService_type_name(), consignmentsOfServiceType);
                    } else if (serviceTypeToConsignments.get(consignment.getService_type_name()) != null) {
                        serviceTypeToConsignments.get(consignment.getService_type_name()).add(consignment);
                    }
                }

                if (this.consignments != null && this.consignments.size() != 0) {
                    try {
                        if (activity != null && getActivity() != null && !activity.isFinishing()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    // sortTotalTask must fill the status lists first, because the cash total and
                    // the chart both read them.
                    sortTotalTask();

                    showTotalCashCollected();
                    loadServiceTypesSpinner();
                    createTaskPieChart();
                } else {
                    loadEmptyView();
                }
            } else {
                loadEmptyView();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            loadEmptyView();
        }
    }

    /**
     * Resets the cash total to "0" and shows the chart's no-data text as "No service type task
     * data available".
     */
    private void loadEmptyView() {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        getString(R.string.summary_total_task_label);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }
            });
            showEmptyCashCollected();
            showEmptyServiceTaskChart("service type");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Clears the three status lists and then sorts consignments into them by exact lowercase
     * status. A null status or any other value is skipped, so the three counts can add up to less
     * than consignments.size(). Example: statuses success, failed, cancelled and null give 1
     * delivered and 1 undelivered, while the chart center shows 4. The contains checks keep a task
     * that is equal to one already present from being added twice.
     */
    private void sortTotalTask() {
        try {
            clearPieChartArray();
            for (int i = 0; i < consignments.size(); i++) {
                Consignment consignment = consignments.get(i);
                if (consignment.getStatus() == null)
                    continue;
                switch (consignment.getStatus()) {
                    case "incomplete": {
                        if (!pendingTask.contains(consignment))
                            pendingTask.add(consignment);
                        break;
                    }
                    case "success": {
                        if (!deliveredTask.contains(consignment))
                            deliveredTask.add(consignment);
                        break;
                    }
                    case "failed": {
                        if (!undeliveredTask.contains(consignment))
                            undeliveredTask.add(consignment);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Needs initDefaultList to have created all three lists; before that these calls throw.
     */
    private void clearPieChartArray() {
        deliveredTask.clear();
        pendingTask.clear();
        undeliveredTask.clear();
    }

    /**
     * Sums cod_amount over delivered tasks flagged as COD. Example: delivered tasks with COD
     * amounts 100.0 and 50.5 plus one non-COD task show "150.5", and with no COD tasks the total
     * shows "0.0". With the multicurrency pref on and at least one delivered task, the first
     * delivered task's currency is put in front, as in "INR 150.5". The single & evaluates both
     * sides, but both are plain reads, so the result matches &&.
     */
    private void showTotalCashCollected() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                double totalCashAmount = 0;
                try {
                    for (Consignment consignment : deliveredTask) {
                        if (consignment.getIs_cod()) {
                            totalCashAmount = totalCashAmount + consignment.getCod_amount();
                        }
                    }
                    if (RiderUtils.getSharedPrefs(getContext())
                            .getBoolean("SHARED_PREF_ALLOW_MULTICURRENCY_ENABLED", false)
                            & deliveredTask.size() > 0) {
                        tvTotalCashCollected.setText(deliveredTask.get(0).getCurrency() + " " + String.valueOf(totalCashAmount));
                    } else {
                        tvTotalCashCollected.setText(String.valueOf(totalCashAmount));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
        });
    }

    /**
     * Shows "0" for the cash total, unlike showTotalCashCollected, which would show "0.0" for an
     * empty total.
     */
    private void showEmptyCashCollected() {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        tvTotalCashCollected.setText("0");
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Returns without touching the chart when all three status lists are empty, so whatever the
     * chart last showed stays on screen. It is called after sorting and when "All" is picked in
     * the service-type spinner.
     */
    private void createTaskPieChart() {
        ArrayList<String> taskLabel = new ArrayList<>();
        try {
            if ((pendingTask == null || pendingTask.size() == 0) && (deliveredTask == null || deliveredTask.size() == 0) && (undeliveredTask == null || undeliveredTask.size() == 0)) {
                return;
            }
            loadTaskPieChart();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Entries, slice colors, legend labels and value colors are each added in the order pending,
     * delivered, undelivered, and only for non-empty lists, so index i in every list refers to the
     * same slice. Example: 0 pending, 3 delivered and 1 undelivered give entries [3, 1], colors
     * [SuccessDark, ErrorDark] and labels ["3Delivered", "Undelivered"]. When showEmptyView calls
     * it with cleared lists, it posts an empty data set and counts of 0; the null data that
     * loadEmptyView posts afterwards then replaces that data set.
     */
    private void loadTaskPieChart() {
        try {
            ArrayList<PieEntry> yEntries = new ArrayList<>();
            if (pendingTask != null && pendingTask.size() != 0) {
                yEntries.add(new PieEntry(pendingTask.size(), ""));
            }
            if (deliveredTask != null && deliveredTask.size() != 0) {
                yEntries.add(new PieEntry(deliveredTask.size(), ""));
            }
            if (undeliveredTask != null && undeliveredTask.size() != 0) {
                yEntries.add(new PieEntry(undeliveredTask.size(), ""));
            }
            PieDataSet dataSet = new PieDataSet(yEntries, "");

            ArrayList<Integer> colorOfEntries = new ArrayList<>();
            ArrayList<String> labelsOfEntries = new ArrayList<>();

            if (pendingTask != null && pendingTask.size() != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    colorOfEntries.add(activity.getColor(R.color.ErrorLight));
                } else {
                    colorOfEntries.add(activity.getResources().getColor(R.color.ErrorLight));
                }
                labelsOfEntries.add("Pending");
            }
            if (deliveredTask != null && deliveredTask.size() != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    colorOfEntries.add(activity.getColor(R.color.SuccessDark));
                } else {
                    colorOfEntries.add(activity.getResources().getColor(R.color.SuccessDark));
                }
                labelsOfEntries.add(String.valueOf(deliveredTask.size()) + "Delivered");
            }
            if (undeliveredTask != null && undeliveredTask.size() != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    colorOfEntries.add(activity.getColor(R.color.ErrorDark));
                } else {
                    colorOfEntries.add(activity.getResources().getColor(R.color.ErrorDark));
                }
                labelsOfEntries.add("Undelivered");
            }

            dataSet.setColors(colorOfEntries);
            PieData data = new PieData(dataSet);
            // With a value text size of 0 the formatted slice values don't show.
            data.setValueFormatter(new PercentFormatter());
            data.setValueTextSize(0);
            ArrayList<Integer> colorOfData = new ArrayList<>();

            if (pendingTask != null && pendingTask.size() != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    colorOfData.add(activity.getColor(R.color.white));
                } else {
                    colorOfData.add(activity.getResources().getColor(R.color.white));
                }
            }
            if (deliveredTask != null && deliveredTask.size() != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    colorOfData.add(activity.getColor(R.color.black));
                } else {
                    colorOfData.add(activity.getResources().getColor(R.color.black));
                }
            }
            if (undeliveredTask != null && undeliveredTask.size() != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    colorOfData.add(activity.getColor(R.color.white));
                } else {
                    colorOfData.add(activity.getResources().getColor(R.color.white));
                }
            }
            data.setValueTextColors(colorOfData);

            // All view changes are posted to the UI thread. The center text counts every task in
            // consignments, including those with a status outside the three buckets.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        clear();
                        tvPendingTasks.setText(String.valueOf(pendingTask.size()));
                        tvUndeliveredTasks.setText(String.valueOf(undeliveredTask.size()));
                        tvDeliveredTasks.setText(String.valueOf(deliveredTask.size()));
                        chartServiceTaskType.setDescription("");
                        chartServiceTaskType.setDrawCenterText(true);
                        chartServiceTaskType.setRotationEnabled(false);
                        chartServiceTaskType.setUsePercentValues(false);
                        chartServiceTaskType.setCenterText(getSpannableString(String.valueOf(consignments.size())));
                        chartServiceTaskType.setCenterTextColor(Color.BLACK);
                        chartServiceTaskType.setCenterTextSize(15);
                        chartServiceTaskType.setHoleColor(Color.WHITE);
                        chartServiceTaskType.setTransparentCircleRadius(5);
                        chartServiceTaskType.setHoleRadius(70f);
                        chartServiceTaskType.setTransparentCircleRadius(25f);
                        chartServiceTaskType.setDrawSlicesUnderHole(false);
                        // The legend receives the same colors and labels as the slices, but
                        // addTaskServiceLegend disables it, so the counts appear only in the three
                        // text views.
                        addTaskServiceLegend(colorOfEntries, labelsOfEntries);
                        chartServiceTaskType.setData(data);
                        // Passing null clears any slice left highlighted from the previous data.
                        chartServiceTaskType.highlightValues(null);
                        chartServiceTaskType.setVisibility(View.VISIBLE);
                        progressChartServiceType.setVisibility(View.GONE);
                        chartServiceTaskType.invalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Rebuilds the spinner's hint adapter over serviceTypes on the UI thread after every load. The
     * callback's position is used directly as an index into serviceTypes, so the adapter's items
     * and that list must stay in the same order. Choosing "All" in any case redraws the overall
     * chart; any other name draws that type's chart. Errors thrown while posting fall back to the
     * empty chart.
     */
    private void loadServiceTypesSpinner() {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (serviceTypes != null && serviceTypes.size() != 0) {
                            final HintAdapter<String> serviceTypesAdapter = new HintAdapter<>(activity,
                                    getString(R.string.task_detail_sort_service_type),
                                    serviceTypes);
                            serviceTypesAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                            HintSpinner<String> hintSpinnerServiceTypes = new HintSpinner<>(
                                    spinnerServiceTypes,
                                    serviceTypesAdapter,
                                    new HintSpinner.Callback<String>() {
                                        @Override
                                        public void onItemSelected(int position, String itemAtPosition) {
                                            selectedType = serviceTypes.get(position);
                                            if (selectedType.equalsIgnoreCase("All")) {
                                                createTaskPieChart();
                                            } else {
                                                createServiceTypePieChart(selectedType);
                                            }
                                        }
                                    });
                            hintSpinnerServiceTypes.init();
                        }
                        spinnerServiceTypes.setSelection(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            showEmptyServiceTaskChart("service type");
        }
    }

    /**
     * Counts statuses only for tasks whose service type equals the chosen name, ignoring case, in
     * local lists, so the shared status lists stay as they were for a later "All" selection.
     * Example: type X with A (success) and B (failed) gives entries [1, 1] and a center count of
     * 2. Unlike the overall chart, the labels here carry no counts and percent values are turned
     * on.
     */
    private void createServiceTypePieChart(final String selectedServiceType) {
        try {
            ArrayList<PieEntry> yEntries = new ArrayList<>();
            ArrayList<Consignment> pendingTaskList = new ArrayList<>();
            ArrayList<Consignment> deliveredTaskList = new ArrayList<>();
            ArrayList<Consignment> undeliveredTaskList = new ArrayList<>();
            for (int i = 0; i < consignments.size(); i++) {
                Consignment consignment = consignments.get(i);
                if (consignment.getService_type_name() != null && consignment.getStatus() != null
                        && consignment.getService_type_name().equalsIgnoreCase(selectedServiceType)) {
                    switch (consignment.getStatus()) {
                        case "incomplete": {
                            if (!pendingTaskList.contains(consignment))
                                pendingTaskList.add(consignment);
                            break;
                        }
                        case "success": {
                            if (!deliveredTaskList.contains(consignment))
                                deliveredTaskList.add(consignment);
                            break;
                        }
                        case "failed": {
                            if (!undeliveredTaskList.contains(consignment))
                                undeliveredTaskList.add(consignment);
                            break;
                        }
                    }
                }
            }

            // Only the three known statuses are counted, so the center number can be smaller than
            // the type's group size in serviceTypeToConsignments.
            final int totalCount = pendingTaskList.size() + undeliveredTaskList.size() + deliveredTaskList.size();

            // Logs one debug line per non-empty status, such as "Delivered: 3".
            if (pendingTaskList.size() != 0) {
                logStringBuffer.append("Pending: ").append(String.valueOf(pendingTaskList.size()));
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
            }
            if (deliveredTaskList.size() != 0) {
                logStringBuffer.append("Delivered: ").append(String.valueOf(deliveredTaskList.size()));
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
            }
            if (undeliveredTaskList.size() != 0) {
                logStringBuffer.append("Undelivered: ").append(String.valueOf(undeliveredTaskList.size()));
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
            }

            // When the type has no task with a known status, the chart shows "No <type> task data
            // available" instead.
            if (!(pendingTaskList.size() == 0 && deliveredTaskList.size() == 0 && undeliveredTaskList.size() == 0)) {
                if (pendingTaskList.size() != 0) {
                    yEntries.add(new PieEntry(pendingTaskList.size(), ""));
                }
                if (deliveredTaskList.size() != 0) {
                    yEntries.add(new PieEntry(deliveredTaskList.size(), ""));
                }
                if (undeliveredTaskList.size() != 0) {
                    yEntries.add(new PieEntry(undeliveredTaskList.size(), ""));
                }
                PieDataSet dataSet = new PieDataSet(yEntries, "");

                ArrayList<Integer> colorOfEntries = new ArrayList<>();
                ArrayList<String> labelsOfEntries = new ArrayList<>();

                if (pendingTaskList.size() != 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        colorOfEntries.add(activity.getColor(R.color.ErrorLight));
                    } else {
                        colorOfEntries.add(activity.getResources().getColor(R.color.ErrorLight));
                    }
                    labelsOfEntries.add("Pending");
                }
                if (deliveredTaskList.size() != 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        colorOfEntries.add(activity.getColor(R.color.SuccessDark));
                    } else {
                        colorOfEntries.add(activity.getResources().getColor(R.color.SuccessDark));
                    }
                    labelsOfEntries.add("Delivered");
                }
                if (undeliveredTaskList.size() != 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        colorOfEntries.add(activity.getColor(R.color.ErrorDark));
                    } else {
                        colorOfEntries.add(activity.getResources().getColor(R.color.ErrorDark));
                    }
                    labelsOfEntries.add("Undelivered");
                }
                dataSet.setColors(colorOfEntries);
                PieData data = new PieData(dataSet);
                data.setValueFormatter(new PercentFormatter());
                data.setValueTextSize(0);
                ArrayList<Integer> colorOfData = new ArrayList<>();

                if (pendingTaskList.size() != 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        colorOfData.add(activity.getColor(R.color.white));
                    } else {
                        colorOfData.add(activity.getResources().getColor(R.color.white));
                    }
                }
                if (deliveredTaskList.size() != 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        colorOfData.add(activity.getColor(R.color.black));
                    } else {
                        colorOfData.add(activity.getResources().getColor(R.color.black));
                    }
                }
                if (undeliveredTaskList.size() != 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        colorOfData.add(activity.getColor(R.color.white));
                    } else {
                        colorOfData.add(activity.getResources().getColor(R.color.white));
                    }
                }
                data.setValueTextColors(colorOfData);
                // Built before posting so the UI-thread runnable only assigns ready values.
                final SpannableString spannableString = getSpannableString(String.valueOf(totalCount));

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            clear();
                            tvPendingTasks.setText(String.valueOf(pendingTaskList.size()));
                            tvDeliveredTasks.setText(String.valueOf(deliveredTaskList.size()));
                            tvUndeliveredTasks.setText(String.valueOf(undeliveredTaskList.size()));
                            chartServiceTaskType.setDescription("");
                            chartServiceTaskType.setDrawCenterText(true);
                            chartServiceTaskType.setRotationEnabled(false);
                            chartServiceTaskType.setCenterText(spannableString);
                            chartServiceTaskType.setCenterTextColor(Color.BLACK);
                            chartServiceTaskType.setCenterTextSize(15);
                            chartServiceTaskType.setHoleColor(Color.WHITE);
                            chartServiceTaskType.setTransparentCircleRadius(5);
                            chartServiceTaskType.setHoleRadius(70f);
                            chartServiceTaskType.setTransparentCircleRadius(25f);
                            chartServiceTaskType.setDrawSlicesUnderHole(false);

                            // These settings stay on the chart for later draws: loadTaskPieChart
                            // sets percent values back to false but leaves entry labels on, and
                            // its entry labels are "".
                            chartServiceTaskType.setUsePercentValues(true);
                            chartServiceTaskType.setDrawEntryLabels(true);
                            addTaskServiceLegend(colorOfEntries, labelsOfEntries);
                            chartServiceTaskType.setData(data);
                            chartServiceTaskType.highlightValues(null);
                            chartServiceTaskType.setVisibility(View.VISIBLE);
                            progressChartServiceType.setVisibility(View.GONE);
                            chartServiceTaskType.invalidate();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                        }
                    }
                });
            } else {
                showEmptyServiceTaskChart(selectedServiceType);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Appends "\n Accepted Task" to the count and enlarges and colors only the count. Example:
     * "12" becomes "12\n Accepted Task", with characters 0 to 2 drawn three times larger in
     * TextPrimaryDark, while the rest keeps the chart's center text size and color.
     */
    private SpannableString getSpannableString(String text) {
        String data = text + "\n Accepted Task";
        SpannableString s = new SpannableString(data);
        s.setSpan(new RelativeSizeSpan(3f), 0, text.length(), 0);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.TextPrimaryDark)), 0, text.length(), 0);
        return s;
    }

    /**
     * Sets custom entries, position, form and text sizes on the legend, then disables it; it logs
     * any error rather than failing the chart draw.
     */
    private void addTaskServiceLegend(ArrayList<Integer> colorOfEntries, ArrayList<String> labelsOfEntries) {
        try {
            Legend legend = chartServiceTaskType.getLegend();
            legend.setCustom(colorOfEntries, labelsOfEntries);
            legend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
            legend.setFormSize(13f);
            legend.setFormToTextSpace(3f);
            legend.setXEntrySpace(40f);
            legend.setTextSize(13f);
            legend.setForm(Legend.LegendForm.CIRCLE);
            legend.setWordWrapEnabled(true);
            legend.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Clearing the data makes the chart draw its no-data text built from the type, for example "No
     * service type task data available". The chart is made visible and the progress bar hidden so
     * that this message is what the user sees.
     */
    private void showEmptyServiceTaskChart(final String type) {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        chartServiceTaskType.setVisibility(View.VISIBLE);
                        progressChartServiceType.setVisibility(View.GONE);
                        chartServiceTaskType.setData(null);
                        chartServiceTaskType.setNoDataText("No " + type + " task data available");
                        chartServiceTaskType.invalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * When visible, the fragment removes itself, switches the fragment container off and returns
     * the summary screen title; otherwise it returns "". The cast requires the host to be a
     * MainLandingActivity, and any exception is logged and also yields "".
     */
    @Override
    public String onBackPressed() {
        String message = "";
        try {
            if (isVisible()) {
                removeSelf(activity, this);
                ((MainLandingActivity) activity).toggleFragmentContainerOff();
                message = getString(R.string.fragment_rider_summary);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return "";
        }
        return message;
    }

    /**
     * Blanks the three counts right before new values are set in the same UI-thread runnable.
     */
    private void clear() {
        tvPendingTasks.setText("");
        tvUndeliveredTasks.setText("");
        tvDeliveredTasks.setText("");
    }

    /**
     * Reports this screen as "Summary" to the host; the cast requires the host to be a
     * RiderActivity.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            ((RiderActivity) (getActivity())).setCurrentScreen((getActivity()), "Summary", "RiderSummaryFragment");
        }
    }

    /**
     * With true, the status lists are emptied, the chart gets an empty data set with counts of 0
     * and then the empty state, the cash total shows "0", and the empty message replaces the list.
     * With false, only the list and the message swap visibility.
     */
    void showEmptyView(boolean isEmpty) {
        if (isEmpty) {
            clearPieChartArray();
            loadTaskPieChart();
            loadEmptyView();
            tvEmptyView.setVisibility(View.VISIBLE);
            recyclerViewTasks.setVisibility(View.GONE);
        } else {
            recyclerViewTasks.setVisibility(View.VISIBLE);
            tvEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Unbinds the views and unregisters from EventBus, so replies that arrive later don't reach
     * released views. onViewCreated registers again if a new view is created.
     */
    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
