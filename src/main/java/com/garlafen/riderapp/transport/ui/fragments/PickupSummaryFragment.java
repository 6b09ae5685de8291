/*
 * Shows a rider's pickup summary: booking-task and consignment totals split by whether a task has
 * a customer code, plus a list of consignments fetched from the server for a chosen date range. On
 * attach, a background thread reads booking tasks from the local database into bookingTasks and
 * then posts to the UI thread to total them and fill the count views. The posted work writes to
 * the bound views, so it needs ButterKnife.bind in onCreateView to have run first. On view
 * creation, the filter and date picker are set up and a request for today goes out. The reply
 * arrives as an EventBus event tagged GET_SUMMARY_PICKUP_TAG, which fills masterConsignmentList
 * and the adapter, and the ALL/SUCCESS/FAILED selector then filters that list locally.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CompositeDateValidator;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.SummaryTaskListAdapter;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent;
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent;
import com.garlafen.riderapp.transport.models.BookingTask;
import com.garlafen.riderapp.transport.models.BookingTaskDB;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.TripTaskListResponse;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.ListExtensionsKt;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.widget.BoxedTextInputLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class PickupSummaryFragment extends RiderFragment {

    /**
     * Bundle key under which newInstance stores the section number.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * These view fields are assigned by PickupSummaryFragment_ViewBinding when ButterKnife.bind
     * runs in onCreateView, and set back to null by unbind in onDestroyView.
     */
    @BindView(R.id.tv_total_consignment)
    TextView tvTotalConsignment;
    @BindView(R.id.tv_total_booking)
    TextView tvTotalBooking;

    @BindView(R.id.tv_client_total_booking)
    TextView tvClientTotalBooking;

    @BindView(R.id.tv_client_total_consigment)
    TextView tvClientTotalConsignment;

    @BindView(R.id.tv_non_client_total_booking)
    TextView tvNonClientTotalBooking;

    @BindView(R.id.tv_non_client_total_consignment)
    TextView tvNonClientTotalConsignment;

    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;

    @BindView(R.id.listTasksPickup)
    RecyclerView recyclerViewTasksPickup;

    /**
     * Used as a dropdown whose ALL, SUCCESS and FAILED options filter the consignment list by
     * index.
     */
    @BindView(R.id.tvTaskTypePickup)
    BoxedTextInputLayout tvTaskSpinner;
    /**
     * Shows the chosen date range. Tapping it opens materialDatePicker.
     */
    @BindView(R.id.tvSelectDate)
    BoxedTextInputLayout tvSelectDate;

    /**
     * Loader thread started in onAttach. Its interrupted flag is checked between load steps and
     * again in the UI runnable, so an interrupt makes each remaining step return early.
     */
    private Thread loadTaskThread = null;
    private DBHelper dbHelper = null;
    /**
     * Stays null until the loader thread fills it. It is built only when null, so a later load
     * reuses the existing list.
     */
    private ArrayList<BookingTask> bookingTasks = null;
    /**
     * The three totals are recomputed by getTotalPickupConsignment. The non-customer figures shown
     * are derived from them as differences.
     */
    private int totalPickupConsignment = 0;
    private int totalBookingTaskWithCustomer = 0;
    private int totalBookingConsignmentWithCustomer = 0;
    private Unbinder unbinder;
    private SummaryTaskListAdapter taskListAdapterPickup;
    /**
     * Holds the last list from a successful summary reply, and the SUCCESS and FAILED filters are
     * derived from it. It starts empty, so filtering before any reply shows the empty view.
     */
    private ArrayList<Consignment> masterConsignmentList = new ArrayList<>();

    private RiderActivity activity;
    /**
     * Built once in setupView as a range picker whose default selection is today to today.
     */
    MaterialDatePicker<Pair<Long, Long>> materialDatePicker;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.pickup_summary_fragment, container, false);
        // A binding failure is only logged and the view is still returned, which can leave the
        // bound fields unset.
        try {
            unbinder = ButterKnife.bind(this, rootView);
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return rootView;
    }

    /**
     * Stores the section number in the arguments Bundle so that it survives fragment recreation.
     */
    public static PickupSummaryFragment newInstance(int sectionNumber) {
        PickupSummaryFragment fragment = new PickupSummaryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skipped while detached. The cast expects the host to be a RiderActivity.
        if(getActivity() != null){
            ((RiderActivity)getActivity()).setCurrentScreen(getActivity(),"Summary","RiderSummaryFragment");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // For any other host, activity stays null, yet setConsignmentCount and the date click
            // handler both call methods on it.
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
            }
            // The registration is guarded because onViewCreated also registers, and EventBus
            // throws when the same subscriber registers twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // The database read runs off the main thread. The counts are computed only after the
            // load finishes, then posted to the UI thread.
            loadTaskThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    startLoadingTasks();
                    setConsignmentCount();
                }
            });
            loadTaskThread.start();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
       // The filter listener set up here touches taskListAdapterPickup only when a selection
       // happens, so building the adapter afterwards in setupList is enough.
       setupView();
       setupList();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
       // Today's date, formatted in the device's default time zone, is sent as both ends of the
       // range, so the first request covers only today.
       Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
       getConsignmentsAPI(sdf.format(d), sdf.format(d));
    }
    /**
     * Converts each stored row's metadata into a BookingTask, copying just the reference number,
     * status, consignment count and customer code. An interrupt during the loop returns early and
     * leaves bookingTasks partly filled.
     */
    private void startLoadingTasks() {
        if (loadTaskThread.isInterrupted())
            return;
        try {
            if (dbHelper == null)
                dbHelper = RiderApplication.getDbHelper();
            if (loadTaskThread.isInterrupted())
                return;
            // The database is read only while the list is null, so a re-attach of the same
            // instance skips the query.
            if (bookingTasks == null) {
                bookingTasks = new ArrayList<>();
                final ArrayList<BookingTaskDB> bookingTaskDBS = dbHelper.getAllBookingTasks("");
                if (loadTaskThread.isInterrupted())
                    return;
                // A null or empty result leaves bookingTasks as an empty list rather than null.
                if (bookingTaskDBS != null && bookingTaskDBS.size() != 0) {
                    for (int i = 0; i < bookingTaskDBS.size(); i++) {
                        if (loadTaskThread.isInterrupted())
                            return;
                        BookingTask newTask = RiderUtils.convertMetadataToBookingTaskListDataObject(bookingTaskDBS.get(i).getMetaData());
                        BookingTask bookingTask = new BookingTask();
                        bookingTask.setTask_reference_number(newTask.getTask_reference_number());
                        bookingTask.setStatus(newTask.getStatus());
                        bookingTask.setConsignmentCount(newTask.getConsignmentCount());
                        bookingTask.setCustomer_code(newTask.getCustomer_code());
                        bookingTasks.add(bookingTask);
                    }
                }
            }
            if(loadTaskThread.isInterrupted()) //after all the heavy operations
                return;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Runs on the loader thread, so the view updates are posted with runOnUiThread, because views
     * must be changed on the main thread.
     */
    private void setConsignmentCount() {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(loadTaskThread.isInterrupted())
                        return;
                    getTotalPickupConsignment();
                    // With no tasks, tvTotalBooking keeps its layout text, while the other views
                    // are set to 0.
                    if (bookingTasks != null && bookingTasks.size() != 0)
                        tvTotalBooking.setText(String.valueOf(bookingTasks.size()));
                    tvTotalConsignment.setText(String.valueOf(totalPickupConsignment));
                    tvClientTotalBooking.setText(String.valueOf(totalBookingTaskWithCustomer));
                    tvClientTotalConsignment.setText(String.valueOf(totalBookingConsignmentWithCustomer));
                    // Non-customer figures are differences. For example, 5 tasks, 3 of them with a
                    // code, and 12 consignments, 8 of them on customer tasks, show 2 tasks and 4
                    // consignments.
                    tvNonClientTotalBooking.setText(String.valueOf(bookingTasks.size() - totalBookingTaskWithCustomer));
                    tvNonClientTotalConsignment.setText(String.valueOf(totalPickupConsignment - totalBookingConsignmentWithCustomer));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Recomputes the running fields rather than returning a value. A task counts as a customer
     * task whenever its customer code is non-null, including an empty code.
     */
    private void getTotalPickupConsignment() {
        try {
            if(loadTaskThread.isInterrupted())
                return;
            // The totals are reset before summing so repeated calls don't accumulate. Tasks with
            // counts 3 (code "C1") and 2 (null code) give a total of 5, 1 customer task and 3
            // customer consignments.
            totalPickupConsignment = 0;
            totalBookingTaskWithCustomer = 0;
            totalBookingConsignmentWithCustomer = 0;
            if (bookingTasks != null && bookingTasks.size() != 0) {
                for (BookingTask bookingTask : bookingTasks) {
                    totalPickupConsignment += bookingTask.getConsignmentCount();
                    if (bookingTask.getCustomer_code() != null) {
                        totalBookingTaskWithCustomer += 1;
                        totalBookingConsignmentWithCustomer += bookingTask.getConsignmentCount();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * The loader shown here is removed in onRetrofitSuccess or onRetrofitError. The result comes
     * back as an EventBus event carrying the tag. The rider id is read from shared preferences,
     * with an empty string if it is absent, and from and to are yyyy-MM-dd strings.
     */
    private void getConsignmentsAPI(String from ,String to) {
      RiderUtils.showLoader(requireContext());
        RetrofitNetworkCalls.makeRetrofitCall(requireActivity(), RiderApplication.riderService.getSummary(HeaderGenerator.createHeaderMap(requireActivity()),RiderUtils.getSharedPrefs(requireActivity()).getString("USER_LOGIN_RIDER_ID", ""),"pickup",from,to), "GET_SUMMARY_PICKUP_TAG", null, null);
    }

    /**
     * EventBus delivers every success event here. Events with any other tag are ignored.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent event) {
        Response response = event.getResponse();
        String tag = event.getTag();
        if (!tag.equals("GET_SUMMARY_PICKUP_TAG"))
            return;
        switch (tag) {
            case "GET_SUMMARY_PICKUP_TAG":
                try {
                    RiderUtils.removeLoader(requireContext());
                    TripTaskListResponse tripTaskListResponse = (TripTaskListResponse) response.body();
                    // Only a status of "OK", in any letter case, replaces the list. Any other
                    // status just removes the loader and keeps the previous list and view state.
                    if (tripTaskListResponse.getStatus() != null && tripTaskListResponse.getStatus().equalsIgnoreCase("OK")) {
                       masterConsignmentList
                               = tripTaskListResponse.getData().getTaskData();
                       showEmptyView(tripTaskListResponse.getData().getTaskData().isEmpty());
                        taskListAdapterPickup.updateData(masterConsignmentList);
                        // The selector is reset to ALL because the new list is shown unfiltered.
                        tvTaskSpinner.setText("ALL");
                    }
                } catch (Exception e) {
                    // Failures such as a null body hide the loader and are logged, and the list
                    // stays unchanged.
                    RiderUtils.removeLoader(requireContext());
                    Crashlytics.logException(e);
                }
                break;
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent event) {
        com.garlafen.riderapp.transport.models.Error apiError = event.getApiError();
        String tag = event.getTag();
        if (!tag.equals("GET_SUMMARY_PICKUP_TAG"))
            return;
        // The loader is removed before branching, so it is hidden even on an error.
        RiderUtils.removeLoader(requireContext());
        switch (tag) {
            case "GET_SUMMARY_PICKUP_TAG":
                // The empty view is shown but masterConsignmentList is kept. The toast falls back
                // to the generic message when the API message is null or empty.
                showEmptyView(true);
                if (apiError.getMessage() != null && !apiError.getMessage().equals(""))
                    Toast.makeText(requireContext(), apiError.getMessage(), Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(requireContext(), getString(R.string.generic_error_msg), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void setupView() {
        // The order must match the indices 0, 1 and 2 handled by the selection listener below.
        List<String> taskTypes = Arrays.asList("ALL", "SUCCESS", "FAILED");
        tvSelectDate.setText("TODAY");
        tvTaskSpinner.setAutoCompleteOptions(taskTypes);
        tvTaskSpinner.setText(taskTypes.get(0));

        ArrayList<CalendarConstraints.DateValidator> dateValidators = new ArrayList<>();
        // allOf requires both validators to pass, so selectable days run from 14 days before today
        // through today, 15 days in all.
        dateValidators.add(DateValidatorPointForward.from(MaterialDatePicker.todayInUtcMilliseconds()-(DateUtils.DAY_IN_MILLIS*14)));
        dateValidators.add(DateValidatorPointBackward.before(MaterialDatePicker.todayInUtcMilliseconds()));
        CalendarConstraints.DateValidator validators =
                CompositeDateValidator.allOf(dateValidators);
        CalendarConstraints.Builder constraintsBuilderRange =
                new CalendarConstraints.Builder()
                        .setValidator(validators);



        materialDatePicker =
                MaterialDatePicker.Builder.dateRangePicker()
                        .setSelection(Pair.create(MaterialDatePicker.todayInUtcMilliseconds(),
                                MaterialDatePicker.todayInUtcMilliseconds()))
                        .setCalendarConstraints(constraintsBuilderRange.build())
                        .build();

        materialDatePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Object selection) {
                // The picker's selection is in UTC-midnight milliseconds. Formatting in UTC keeps
                // the day the user tapped, whereas a zone west of UTC would turn it into the
                // previous day.
                tvSelectDate.setText(materialDatePicker.getHeaderText());
                Date start = new Date(materialDatePicker.getSelection().first);
                Date end = new Date(materialDatePicker.getSelection().second);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                getConsignmentsAPI(sdf.format(start),sdf.format(end));

            }
        });

        // Filters the already loaded masterConsignmentList in memory without sending a new
        // request.
        tvTaskSpinner.setAutoCompleteOptionsSelectionListener(selectedIndex -> {
            switch (selectedIndex) {
                case 0:
                    taskListAdapterPickup.updateData(masterConsignmentList);
                    showEmptyView(masterConsignmentList.isEmpty());
                    break;
                case 1:
                    ArrayList<Consignment> successDeliveryTasks = ListExtensionsKt.getSuccessDeliveryTasks(masterConsignmentList);
                    showEmptyView(successDeliveryTasks.isEmpty());
                    taskListAdapterPickup.updateData(successDeliveryTasks);
                    break;
                case 2:
                    ArrayList<Consignment> failedDeliveryTasks = ListExtensionsKt.getFailedDeliveryTasks(masterConsignmentList);
                    showEmptyView(failedDeliveryTasks.isEmpty());
                    taskListAdapterPickup.updateData(failedDeliveryTasks);
                    break;
            }
        });



        // The Kotlin callback must return Unit, hence Unit.INSTANCE. The picker is shown through
        // the host activity's fragment manager.
        tvSelectDate.setOnMainViewClickListener(() -> {
            materialDatePicker.show(activity.getSupportFragmentManager(), "date_range_picker");
            return Unit.INSTANCE;
        });
    }

    private void setupList() {
        taskListAdapterPickup = new SummaryTaskListAdapter();
        recyclerViewTasksPickup.setAdapter(taskListAdapterPickup);
        // Turns off nested scrolling so the list takes no part in nested scrolling with a
        // scrolling parent.
        recyclerViewTasksPickup.setNestedScrollingEnabled(false);
    }


    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Unregisters here, so replies arriving after the view is gone are not delivered. A new
        // view registers again in onViewCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * Keeps exactly one of the empty text and the list visible.
     */
    void showEmptyView(boolean show) {
        if (show) {
            tvEmptyView.setVisibility(View.VISIBLE);
            recyclerViewTasksPickup.setVisibility(View.GONE);
        } else{
            recyclerViewTasksPickup.setVisibility(View.VISIBLE);
            tvEmptyView.setVisibility(View.GONE);
        }

    }
}
