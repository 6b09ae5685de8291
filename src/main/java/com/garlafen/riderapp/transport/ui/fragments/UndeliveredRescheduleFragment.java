/*
 * Lets a rider mark a batch of consignments as undelivered, pick a failure reason and, if wanted,
 * a new date and time slot, then go on to the next step. onViewCreated reads the shared BulkArray
 * from the application, fills the reason spinner from the database, and loads time slots and
 * holidays from shared preferences before it builds the date picker. Picking a date writes it into
 * the date text, and a watcher on that text rebuilds the slot spinner for that weekday; when the
 * date is today, slots that have already started are dropped. Spinner callbacks write the chosen
 * reason and slot straight into the same bulk array. The proof button stores the array back in the
 * application and asks the state machine which screen to load next.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.UndeliveredReasonsAdapter;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.enums.Screens;
import com.garlafen.riderapp.transport.enums.Status;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.DeliveryProcessValue;
import com.garlafen.riderapp.transport.models.GenericIdName;
import com.garlafen.riderapp.transport.models.Holiday;
import com.garlafen.riderapp.transport.models.TimeSlotObject;
import com.garlafen.riderapp.transport.models.TimeSlotsModel;
import com.garlafen.riderapp.transport.models.UndeliveredReasons;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.ConsigmentExtensionKt;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.DeliveryProcessUtility;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.ScreenLoader;
import com.garlafen.riderapp.transport.utils.StateMachine;
import com.garlafen.riderapp.transport.utils.widget.HintAdapter;
import com.garlafen.riderapp.transport.utils.widget.HintSpinner;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Implements OnDateSetListener so that the fragment itself receives the date chosen in the picker
 * it builds.
 */
public class UndeliveredRescheduleFragment extends RiderFragment implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.tv_ref_num)
    TextView consignmentRefNum;
    @BindView(R.id.spinner_undeliverd_reason)
    Spinner spinnerUndeliveredReason;
    @BindView(R.id.btn_add_attempt_proof)
    Button btnAddAttemptProof;
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_time_slot)
    LinearLayout llTimeSlot;
    @BindView(R.id.spinner_time_slot)
    Spinner spinnerTimeSlot;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;

    /**
     * Shared batch, taken from the application in onViewCreated. Spinner callbacks and onDateSet
     * write into it, and onAddProofClick stores it back.
     */
    private BulkArray fragmentBulkArray;
    /**
     * First consignment of the batch. Its customer, product type and service type decide which
     * failure reasons are offered.
     */
    private Consignment consignment;
    /**
     * Reason wrappers kept in the same order as the spinner's names, so selectedIndex picks the
     * matching object in onAddProofClick.
     */
    ArrayList<UndeliveredReasons> listOfReasonsUndelivered;
    private int selectedIndex;

    private UndeliveredReasonsAdapter undeliveredReasonsAdapter;
    DBHelper dbHelper;
    /**
     * Read from the delivery process config. When true, the proof button will not go on until a
     * reason is chosen.
     */
    private boolean isReasonMandatory = false;
    private String selectedUndeliveredReason = null;
    private String selectedTimeSlot = null;
    List<TimeSlotsModel> timeSlotModelList;
    List<Holiday> holidaysList;
    private RiderApplication application;
    private Unbinder unbinder;
    /**
     * Date picked in the dialog, which getTimeSlotObject turns into a weekday. It stays null until
     * onDateSet runs.
     */
    private Date date;
    /**
     * Set to now just before the picker is built, so the picker opens on today and uses today as
     * its minimum date.
     */
    private Calendar calendar;
    private DatePickerDialog datePickerDialog;
    private RiderActivity activity;
    private ArrayList<String> serviceTypeList;


    public static UndeliveredRescheduleFragment newInstance() {
        return new UndeliveredRescheduleFragment();
    }

    /**
     * Keeps the host as RiderActivity together with its application. With any other host both stay
     * null, and onViewCreated then fetches the application again.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                this.activity = (RiderActivity) context;
                this.application = (RiderApplication) getActivity().getApplication();
            }

        } catch (Exception exception) {
            exception.printStackTrace();
            Crashlytics.logException(exception);
        }
    }


    /**
     * Sets the toolbar label and routes its back control to onBackPressed, which removes this
     * fragment. Lookup failures are logged, not thrown.
     */
    public void initializeToolbar() {
        try {
            TextView textView = (TextView) toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            LinearLayout ivToolbarBack = (LinearLayout) toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            textView.setText(R.string.undelivered_select_reason_title);
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }


    /**
     * Builds the reason spinner from the failure reasons stored for the first consignment's
     * customer, product type and service type, wrapping each one with the flag false. The name
     * list and the wrapper list share one order, and both the callback and onAddProofClick depend
     * on that.
     */
    private void initializeUndeliveredReasonSpinner() {
        listOfReasonsUndelivered = new ArrayList<>();
        final List<String> undeliveredReasonList = new ArrayList<>();
        final List<GenericIdName> listOfReasonObjects = dbHelper.getAllFailureReasons(consignment.getCustomer_id(), consignment.getProduct_type_id(), consignment.getService_type_id());
        for (GenericIdName reasonObject : listOfReasonObjects) {
            listOfReasonsUndelivered.add(new UndeliveredReasons(reasonObject, false));
        }
        for (UndeliveredReasons deliveredReasons : listOfReasonsUndelivered) {
            undeliveredReasonList.add(deliveredReasons.getReasonObject().getName());
        }
        HintAdapter dataAdapter = new HintAdapter<>(activity, getString(R.string.spinner_hint_undelivered_reason), undeliveredReasonList);
        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        new HintSpinner<>(
                spinnerUndeliveredReason,
                dataAdapter,
                new HintSpinner.Callback<String>() {
                    @Override
                    public void onItemSelected(final int position, final String itemAtPosition) {
                        // position indexes the plain reason names, which follow the same order as
                        // the reason objects, so the id is taken from the same position.
                        selectedUndeliveredReason = undeliveredReasonList.get(position);
                        selectedIndex = position;
                        if (fragmentBulkArray != null) {
                            fragmentBulkArray.setReason(selectedUndeliveredReason);
                            fragmentBulkArray.setReason_id(listOfReasonObjects.get(position).getId());
                        }
                    }
                }
        ).init();
        // Restores an earlier choice kept in the bulk array, found by its reason id, else by its
        // name. Both the name and the id must be set for this to happen.
        if (fragmentBulkArray != null) {
            if (fragmentBulkArray.getReason_id() != null && fragmentBulkArray.getReason() != null) {
                // The name match is only a starting value. The loop below replaces it with the
                // last entry whose id matches.
                int index = undeliveredReasonList.indexOf(fragmentBulkArray.getReason());
                for (int i = 0; i < listOfReasonObjects.size(); i++) {
                    if (fragmentBulkArray.getReason_id().equals(listOfReasonObjects.get(i).getId())) {
                        index = i;
                    }
                }
                if (index != -1) {
                    spinnerUndeliveredReason.setSelection(index);
                    selectedIndex = index;


                }
            }
        }

    }

    /**
     * Reads slot definitions saved as JSON under delivery_timeslots. The literal strings null and
     * [] leave the empty list in place. onViewCreated shows the slot row whenever this field is
     * non-null, so an empty list still shows it.
     */
    private void getTimeSlotList() {
        timeSlotModelList = new ArrayList<>();
        String timeSlot = RiderUtils.getSharedPrefs(activity).getString("delivery_timeslots", "");
        if (!timeSlot.equals("null") && !timeSlot.equals("[]")) {
            timeSlotModelList = RiderUtils.getDeliveryTimeSlotListFromJson(timeSlot);
        }
    }

    /**
     * Replaces the list with whatever the parser returns for the stored holidays text. disableDate
     * checks it for null before use.
     */
    private void getHolidayList() {
        holidaysList = new ArrayList<>();
        String holidaysString = RiderUtils.getSharedPrefs(getContext()).getString("holidays", "");
        holidaysList = RiderUtils.getHolidayListFromJson(holidaysString);

    }

    /**
     * Fills the slot spinner with the labels of the slots for one date. The callback copies the
     * label, start and end of the slot at the chosen position into the bulk array, so labels and
     * objects must stay in one order.
     */
    private void initializeTimeSlotSpinner(final List<TimeSlotObject> timeSlotObjectList) {
        final List<String> timeSlotList = new ArrayList<>();
        for (TimeSlotObject object : timeSlotObjectList) {
            timeSlotList.add(object.getTimeSlot());
        }

        HintAdapter dataAdapter = new HintAdapter<>(activity, getString(R.string.spinner_hint_time_slot), timeSlotList);
        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        new HintSpinner<>(
                spinnerTimeSlot,
                dataAdapter,
                new HintSpinner.Callback<String>() {
                    @Override
                    public void onItemSelected(final int position, final String itemAtPosition) {
                        selectedTimeSlot = timeSlotList.get(position);
                        if (fragmentBulkArray != null) {
                            fragmentBulkArray.setDelivery_timeslot_start(timeSlotObjectList.get(position).getTimeSlotStart());
                            fragmentBulkArray.setDelivery_timeslot_end(timeSlotObjectList.get(position).getTimeSlotEnd());
                            fragmentBulkArray.setTime_slot(selectedTimeSlot);
                        }
                    }
                }
        ).init();
        // Restores an earlier slot by its label, but only while its start and end are still set.
        // The date watcher clears them for a weekday with no slots, so no stale slot is selected
        // again.
        if (fragmentBulkArray != null) {
            if (fragmentBulkArray.getDelivery_timeslot_start() != null && fragmentBulkArray.getDelivery_timeslot_end() != null) {
                int index = timeSlotList.indexOf(fragmentBulkArray.getTime_slot());
                if (index != -1) {
                    spinnerTimeSlot.setSelection(index);
                }
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.undeliverd_rescheduled_layout, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            // Order matters here: the bulk array is read before the views are bound, and
            // everything below relies on its first consignment.
            super.onViewCreated(view, savedInstanceState);
            if (application == null) {
                application = (RiderApplication) getActivity().getApplication();
            }
            fragmentBulkArray = application.getBulkArray();
            serviceTypeList = new ArrayList<>();
            // An empty batch makes get(0) below throw. The outer catch then logs it and the rest
            // of the setup is skipped.
            for (Consignment consignment : fragmentBulkArray.getConsignments()) {
                serviceTypeList.add(consignment.getService_type_id());
            }

            unbinder = ButterKnife.bind(this, view);
            consignment = fragmentBulkArray.getConsignments().get(0);
            dbHelper = RiderApplication.getDbHelper();
            // Looks up whether a failure reason is required, under the name
            // failure_non_delivery_reason in the host's delivery process values.
            isReasonMandatory = DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "failure_non_delivery_reason");
            try {
                // Tints the service type badge with the consignment's own colour string, else with
                // the app default. A default of 0 leaves the drawable unchanged. Parse or cast
                // errors are caught here so the rest of the setup still runs.
                GradientDrawable drawable = (GradientDrawable) tvServiceType.getBackground();
                if (fragmentBulkArray.getConsignments().get(0).getBg_color() != null) {
                    drawable.setColor(Color.parseColor(fragmentBulkArray.getConsignments().get(0).getBg_color()));
                } else {
                    int defaultColor = RiderUtils.getColor(activity, R.color.service_type_background_color);
                    if (defaultColor != 0) {
                        drawable.setColor(defaultColor);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                e.printStackTrace();
                e.printStackTrace();
                Crashlytics.logException(e);
            }

            calendar = Calendar.getInstance();

            consignmentRefNum.setText(fragmentBulkArray.getConsignments().get(0).getReference_number());
            // Shows the badge only when both the service type id and its name are non-empty.
            if (fragmentBulkArray.getConsignments().get(0).getService_type_id() != null && !fragmentBulkArray.getConsignments().get(0).getService_type_id().equalsIgnoreCase("") &&
                    fragmentBulkArray.getConsignments().get(0).getService_type_name() != null && !fragmentBulkArray.getConsignments().get(0).getService_type_name().equalsIgnoreCase("")) {
                tvServiceType.setText(fragmentBulkArray.getConsignments().get(0).getService_type_name());
                tvServiceType.setVisibility(View.VISIBLE);
            } else {
                tvServiceType.setVisibility(View.GONE);
            }

            // Rebuilds the slot spinner each time onDateSet writes a new date into this text.
            tvDate.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String selDate = tvDate.getText().toString();
                    if (!selDate.equals("")) {
                        List<TimeSlotObject> availableTimeSlot = getTimeSlotObject();
                        // A weekday without slots drops any slot picked for an earlier date.
                        if (availableTimeSlot.isEmpty()) {
                            fragmentBulkArray.setDelivery_timeslot_start(null);
                            fragmentBulkArray.setDelivery_timeslot_end(null);
                            fragmentBulkArray.setTime_slot(null);
                        }
                        // The text is in the same unpadded year-month-day form that
                        // isRescheduledToday builds for today, so the two compare directly.
                        boolean isConsignmentScheduledToday = isRescheduledToday(selDate);
                        if (isConsignmentScheduledToday) {
                            List<TimeSlotObject> slots = getAvailableTimeSlot(availableTimeSlot);
                            initializeTimeSlotSpinner(slots);
                        } else {
                            initializeTimeSlotSpinner(availableTimeSlot);

                        }
                    }
                }
            });

            initializeToolbar();

            initializeUndeliveredReasonSpinner();
            getTimeSlotList();
            // Holidays must be loaded before disableDate, which creates the picker if needed and
            // marks each holiday on it.
            getHolidayList();


            disableDate();
            if (datePickerDialog == null) {
                getDatePickerDialog(this);
            }

            // timeSlotModelList is set to a list in getTimeSlotList, so the row is hidden only if
            // the parser returned null.
            if (timeSlotModelList != null) {
                llTimeSlot.setVisibility(View.VISIBLE);
            } else {
                llTimeSlot.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * The pattern yyyy-M-d does not pad month or day, which matches the text onDateSet builds. A
     * plain string compare therefore tells whether the chosen date is today.
     */
    private boolean isRescheduledToday(String selDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
        Date today = new GregorianCalendar().getTime();
        String dateAsPerFormat = format.format(today);
        if (dateAsPerFormat.equalsIgnoreCase(selDate)) {
            return true;
        }
        return false;
    }

    /**
     * Builds the picker if it is still missing, then shows it through the host's fragment manager.
     */
    @OnClick(R.id.tv_date)
    public void onDdDateClick() {
        if (datePickerDialog == null) {
            getDatePickerDialog(this);
        }
        datePickerDialog.show(activity.getSupportFragmentManager(), "DatePickerDialog");
    }

    /**
     * monthOfYear is zero-based, as GregorianCalendar expects, so it goes into the calendar as is
     * but is shown plus one. The date field is set before the text because setText fires the
     * watcher, and that reads the date to find the weekday.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        date = new GregorianCalendar(year, monthOfYear, dayOfMonth).getTime();
        tvDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
        fragmentBulkArray.setRescheduled_date(tvDate.getText().toString());
    }

    /**
     * Collects a slot for each time a model's days list holds the chosen date's weekday index,
     * from 0 for Sunday to 6 for Saturday. A model that lists the same day twice is added twice.
     */
    private List<TimeSlotObject> getTimeSlotObject() {
        List<TimeSlotObject> timeSlotObjectList = new ArrayList<>();
        int dayOfTheWeek = getWeekdayIndex(date);
        for (TimeSlotsModel timeSlotsModel : timeSlotModelList) {
            for (Integer days : timeSlotsModel.getDays()) {
                if (days.intValue() == dayOfTheWeek) {
                    TimeSlotObject timeSlotObject = new TimeSlotObject();
                    timeSlotObject.setTimeSlot(timeSlotsModel.getTimeslot());
                    timeSlotObject.setTimeSlotStart(timeSlotsModel.getStart());
                    timeSlotObject.setTimeSlotEnd(timeSlotsModel.getEnd());
                    timeSlotObjectList.add(timeSlotObject);
                }
            }
        }
        return timeSlotObjectList;
    }

    /**
     * Converts Calendar's DAY_OF_WEEK, which runs from 1 to 7, into an index from 0 to 6. For
     * example, Wednesday is 4 and gives 3. If anything throws, such as a null date, 0 is returned.
     */
    private int getWeekdayIndex(Date selected_date) {
        Integer[] weekdays = {0, 1, 2, 3, 4, 5, 6};
        int position = 0;
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(selected_date);
            position = c.get(Calendar.DAY_OF_WEEK);
            position = (position - 1) % 7; // day of week starts from Sunday = 1
            position = weekdays[position];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return position;
    }

    @OnClick(R.id.btn_add_attempt_proof)
    public void onAddProofClick() {
        // Disabled at once so repeated taps can't start the flow twice. Each path that returns or
        // loads the next screen turns it back on.
        btnAddAttemptProof.setEnabled(false);

        try {
            if (isReasonMandatory) {
                if (selectedUndeliveredReason == null) {
                    Toast.makeText(activity, getString(R.string.err_select_reason), Toast.LENGTH_SHORT).show();
                    btnAddAttemptProof.setEnabled(true);
                    return;
                } else {
                    // The chosen reason's own process values override the matching global ones
                    // before the state machine is asked for the next screen, so that choice sees
                    // them.
                    ArrayList<DeliveryProcessValue> values = listOfReasonsUndelivered.get(selectedIndex).getReasonObject().getDelivery_process_config();
                    if (values != null) {
                        editDeliveryProcessConfigForUndeliveredReason(values);
                    }
                    application.setBulkArray(fragmentBulkArray);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("KEY_EXTRA_IS_PICKUP_CONSIGNMENT", ConsigmentExtensionKt.isPickup(fragmentBulkArray.getConsignments().get(0)));
                    Screens next = StateMachine.nextScreenToLoad(Screens.UNDELIVERED_RESCHEDULED_SCREEN, Status.UNDELIVERED, activity.mDeliveryProcessValues, false, bundle);
                    btnAddAttemptProof.setEnabled(true);
                    ScreenLoader.loadNextScreen(activity, next);
                }
            } else {
                // When the reason is optional and none was picked, the override and the saving of
                // the bulk array are skipped, but the flow still moves on.
                if (selectedUndeliveredReason != null) {
                    ArrayList<DeliveryProcessValue> values = listOfReasonsUndelivered.get(selectedIndex).getReasonObject().getDelivery_process_config();
                    if (values != null) {
                        editDeliveryProcessConfigForUndeliveredReason(values);
                    }
                    application.setBulkArray(fragmentBulkArray);
                }
                Bundle bundle = new Bundle();
                // Passes the pickup flag on to the next screen.
                bundle.putBoolean("KEY_EXTRA_IS_PICKUP_CONSIGNMENT", ConsigmentExtensionKt.isPickup(fragmentBulkArray.getConsignments().get(0)));

                Screens next = StateMachine.nextScreenToLoad(Screens.UNDELIVERED_RESCHEDULED_SCREEN, Status.UNDELIVERED, activity.mDeliveryProcessValues, false,bundle);
                btnAddAttemptProof.setEnabled(true);
                ScreenLoader.loadNextScreen(activity, next);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // Reached after every path except the early return for a missing mandatory reason,
        // including one that threw inside the try.
        Bundle b = new Bundle();
        b.putString("add_attempt_proof", "add attempt proof for undelivered");
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).eventLog("add_attempt_proof", b);
        }
    }

    /**
     * Changes the host's shared process values in place. For each global value, it copies the
     * input of the first reason value with the same name and a non-empty input. For example, a
     * global X with input a, against reason values X with an empty input and then X with input b,
     * ends with input b. Reason values with empty input leave the global input unchanged.
     */
    public void editDeliveryProcessConfigForUndeliveredReason(ArrayList<DeliveryProcessValue> reasonDeliveryValues) {
        if (reasonDeliveryValues != null) {
            if (reasonDeliveryValues.size() > 0) {
                for (DeliveryProcessValue deliveryProcessValue : activity.mDeliveryProcessValues) {
                    for (int i = 0; i < reasonDeliveryValues.size(); i++) {
                        if (deliveryProcessValue.getName().equals(reasonDeliveryValues.get(i).getName())) {
                            if (reasonDeliveryValues.get(i).getInput() != null && !reasonDeliveryValues.get(i).getInput().equals("")) {
                                deliveryProcessValue.setInput(reasonDeliveryValues.get(i).getInput());
                                break;
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Removes itself and returns its tag only while visible. Otherwise it returns an empty string
     * and does nothing.
     */
    @Override
    public String onBackPressed() {
        if (isVisible()) {
            removeSelf((RiderActivity) getActivity(), this);
            return getString(R.string.fragment_undelivered_select_reason_tag);
        }
        return "";
    }


    /**
     * Registers this screen with the host under a fixed label, once an activity is present.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Task Undelivered and Rescheduled ", "UndeliveredRescheduledFragment");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view whose setup failed before ButterKnife was bound. Clearing
        // the field makes a second call do nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Builds the current time as an hour-and-minute number with only the minute padded, so 9:05
     * becomes 905 and 14:30 becomes 1430. It then keeps copies of the slots whose start, parsed as
     * an integer, is later than that. Slot starts must be digit strings in the same form, or
     * parseInt throws.
     */
    private List<TimeSlotObject> getAvailableTimeSlot(List<TimeSlotObject> timeSlots) {
        List<TimeSlotObject> availableTimeSlots = new ArrayList<>();
        Time now = new Time();
        now.setToNow();
        StringBuilder time = new StringBuilder();
        if (now.minute < 10 && now.minute >= 0) {
            time.append(now.hour).append("0").append(now.minute);
        } else {
            time.append(now.hour).append(now.minute);
        }
        String currentTime = time.toString();
        for (TimeSlotObject timeSlot : timeSlots) {
            if (Integer.parseInt(timeSlot.getTimeSlotStart()) > Integer.parseInt(currentTime)) {
                TimeSlotObject slotObject = new TimeSlotObject();
                slotObject.setTimeSlotEnd(timeSlot.getTimeSlotEnd());
                slotObject.setTimeSlotStart(timeSlot.getTimeSlotStart());
                slotObject.setTimeSlot(timeSlot.getTimeSlot());
                availableTimeSlots.add(slotObject);
            }
        }
        return availableTimeSlots;
    }

    /**
     * Opens on the date held in calendar and uses the same date as the minimum. The dialog is
     * stored in the field as well as returned.
     */
    private DatePickerDialog getDatePickerDialog(DatePickerDialog.OnDateSetListener listener) {
        datePickerDialog = DatePickerDialog.newInstance(listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setMinDate(calendar);
        return datePickerDialog;
    }


    /**
     * Parses each holiday's date string with yyyy-MM-dd and passes it to the picker as a disabled
     * day, one call per holiday. Errors outside the parse are printed and not rethrown, so
     * onViewCreated goes on.
     */
    public void disableDate() {
        List<String> holidayDate = new ArrayList<>();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        if (datePickerDialog == null) {
            getDatePickerDialog(this);
        }
        if (holidaysList != null) {
            for (Holiday holiday : holidaysList) {
                holidayDate.add(holiday.getDate());
            }
        }
        try {

            Date d = null;
            for (int j = 0; j < holidayDate.size(); j++) {
                try {
                    d = formatter.parse(holidayDate.get(j));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                calendar = RiderUtils.dateToCalendar(d);
                List<Calendar> calendars = new ArrayList<>();
                calendars.add(calendar);
                Calendar[] disablededDays = calendars.toArray(new Calendar[calendars.size()]);
                datePickerDialog.setDisabledDays(disablededDays);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
