/*
 * Shows the failure-reason screen for a delivery or pickup that could not be completed, lets the
 * rider optionally pick a reschedule date and time slot, and then moves to the next screen.
 * onViewCreated takes the BulkArray from the application, binds the views, and builds the reason
 * spinner from one of three sources: parent/child reasons stored in TinyDB, failed-attempt config
 * JSON from the database, or database failure reasons filtered by COD. Picking a reschedule-type
 * reason or parent category shows the date row. onDateSet then picks the configured slots for that
 * weekday, drops slots already started when the day is today, and writes the date and slot onto
 * the BulkArray. onAddProofClick copies the chosen reason and its delivery-process overrides into
 * the BulkArray and the activity's delivery process values, then asks StateMachine which screen
 * comes next. Every step edits the same fragmentBulkArray object, which is handed back with
 * application.setBulkArray before navigating.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.db_helpers.TinyDB;
import com.garlafen.riderapp.transport.enums.Screens;
import com.garlafen.riderapp.transport.enums.Status;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.DeliveryProcessValue;
import com.garlafen.riderapp.transport.models.FailedPodConfig;
import com.garlafen.riderapp.transport.models.GenericIdName;
import com.garlafen.riderapp.transport.models.Holiday;
import com.garlafen.riderapp.transport.models.ParentReasonMaster;
import com.garlafen.riderapp.transport.models.ReattemptEvent;
import com.garlafen.riderapp.transport.models.TimeSlotObject;
import com.garlafen.riderapp.transport.models.TimeSlotsModel;
import com.garlafen.riderapp.transport.models.UndeliveredReasons;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.ConsigmentExtensionKt;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.DeliveryProcessUtility;
import com.garlafen.riderapp.transport.utils.GenericIdNameExtensionsKt;
import com.garlafen.riderapp.transport.utils.ListExensionsKt;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.ScreenLoader;
import com.garlafen.riderapp.transport.utils.StateMachine;
import com.garlafen.riderapp.transport.utils.widget.HintAdapter;
import com.garlafen.riderapp.transport.utils.widget.HintSpinner;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UndeliveredSelectReasonFragment extends RiderFragment implements DatePickerDialog.OnDateSetListener {


    private static final String TAG = "UndeliveredSelectReason";
    /**
     * Decides which spinner controls the date row. REASON_CATEGORY means the parent category
     * already opened the row, so picking a child only records it. REASON means the child reason's
     * own reschedule type shows or hides the row.
     */
    enum RescheduleDateFieldControl {
        REASON_CATEGORY, REASON
    }

    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rl_undelivered_select_reason_main_layout)
    RelativeLayout mainRelative;

    @BindView(R.id.tv_undelivered_reasons_select_text)
    TextView tvUndeliveredReasonsSelectText;

    @BindView(R.id.pickup_task_num)
    TextView pickup_task_num;
    /**
     * Set by ButterKnife.bind in onViewCreated and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Set in onAttach only when the host is a RiderActivity; its mDeliveryProcessValues are both
     * read and edited here.
     */
    private RiderActivity activity;

    @BindView(R.id.spinner_undeliverd_reason)
    AppCompatSpinner spinnerReason;
    @BindView(R.id.spinner_time_slot)
    AppCompatSpinner spinnerTimeSlot;
    /**
     * Backing list for the child reason spinner; replaced each time a parent category is chosen.
     */
    ArrayList<UndeliveredReasons> listOfReasonsUndelivered;

    /**
     * Adapter used for showing List of label items with same data type
     * A hint is used for the first item
     */
    private HintAdapter<UndeliveredReasons> spinnerUndelieveredAdapter;

    @BindView(R.id.btn_add_attempt_proof)
    Button btnAddAttemptProof;
    /**
     * Picked reschedule day as a zero-padded yyyy-MM-dd string, built in onDateSet and compared
     * with today in isRescheduledToday.
     */
    String selectedDate;
    /**
     * Current reason, null until one is picked and reset to null whenever a new parent category is
     * chosen; onAddProofClick branches on it.
     */
    UndeliveredReasons selectedReason;
    @BindView(R.id.resch_date_view)
    EditText reschDateView;
    @BindView(R.id.ll_time_slot)
    LinearLayout timeSlotLayout;
    @BindView(R.id.ll_date)
    LinearLayout dateLayout;
    /**
     * Bulk array fetched from the application in onViewCreated; reason, date and time slot setters
     * in this class all write onto this object.
     */
    private BulkArray fragmentBulkArray;
    /**
     * Built in setupDatePicker; the spinner callbacks pass it to resetDate, so it has to exist by
     * the time a reason is picked.
     */
    DatePickerDialog dialog;
    /**
     * Calendar day picked in onDateSet; getTimeSlotObject turns it into a weekday index.
     */
    private Date date;
    /**
     * Slot definitions read from shared prefs in getTimeSlotList; each model lists the weekday
     * indexes it applies to.
     */
    List<TimeSlotsModel> timeSlotModelList;
    List<Holiday> holidaysList;
    @BindView(R.id.tv_service_type)
    TextView serviceType;
    @BindView(R.id.ll_client_name)
    TextView consignmentRefNum;
    /**
     * Filled in onViewCreated with the service type id of each consignment, in consignment order.
     */
    private ArrayList<String> serviceTypeList;

    DeliveryProcessUtility mDeliveryProcessUtility = new DeliveryProcessUtility();
    private RiderApplication application;

    /**
     * Read from the "failure_non_delivery_reason" delivery process value; it switches
     * onAddProofClick between requiring a reason and allowing none.
     */
    private boolean isReasonMandatory = false;

    /**
     * Shared-pref switch for showing a parent category spinner first and its child reasons second.
     */
    private boolean isParentChildReasonFLowEnabled = false;

    /**
     * Name of the parent category chosen most recently; empty until one is picked.
     */
    String selectedParentReason = "";
    /**
     * Starts as REASON so that, outside the parent flow, the child reason alone decides whether
     * the date row appears.
     */
    RescheduleDateFieldControl rescheduleDateFieldControl = RescheduleDateFieldControl.REASON;

    public static UndeliveredSelectReasonFragment newInstance() {
        return new UndeliveredSelectReasonFragment();
    }

    /**
     * Caches the host activity and application; any cast failure is logged rather than thrown.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                this.activity = (RiderActivity) context;
                this.application = (RiderApplication) getActivity().getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * Sets the title from the first consignment, with pickups getting the pickup-failed title. The
     * back button goes through onBackPressed, which removes this fragment.
     */
    public void initializeToolbar() {
        try {
            TextView toolbarTitle = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            LinearLayout backBtn = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            toolbarTitle.setText(R.string.undelivered_select_reason_title);
            // Only the first consignment decides; an empty consignment list throws here and is
            // caught below, leaving the default title.
            if (ConsigmentExtensionKt.isPickup(fragmentBulkArray.getConsignments().get(0))) {
                toolbarTitle.setText(R.string.pickup_failed);
            }
            backBtn.setOnClickListener(new View.OnClickListener() {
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pickup_failed_select_reason_new, container, false);
    }

    /**
     * Builds the slot spinner from labels taken in the same order as timeSlotObjectList, so a
     * spinner position also indexes the matching slot object.
     */
    private void initializeTimeSlotSpinner(List<TimeSlotObject> timeSlotObjectList) {
        // create a list of items for the spinner.
        final List<String> timeSlotList = new ArrayList<String>();
        for (TimeSlotObject timeSlotObject : timeSlotObjectList) {
            timeSlotList.add(timeSlotObject.getTimeSlot());
        }
        // create an adapter to describe how the items are displayed, adapters
        // are used in several places in android.
        // There are multiple variations of this, but this is the basic
        // variant.
        HintAdapter<String> adapter = new HintAdapter<String>(activity, this.getString(R.string.spinner_hint_time_slot), timeSlotList);
        // set the spinners adapter to the previously created one.
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        adapter.setHintSize(16);
        new HintSpinner<>(
                spinnerTimeSlot,
                adapter,
                new HintSpinner.Callback<String>() {
                    @Override
                    public void onItemSelected(int position, String s) {
                        // The position indexes both lists in parallel; start, end and label of the
                        // chosen slot are copied onto the bulk array together.
                        selectedTimeSlot = timeSlotList.get(position);
                        if (fragmentBulkArray != null) {
                            fragmentBulkArray.setDelivery_timeslot_start(timeSlotObjectList.get(position).getTimeSlotStart());
                            fragmentBulkArray.setDelivery_timeslot_end(timeSlotObjectList.get(position).getTimeSlotEnd());
                            fragmentBulkArray.setTime_slot(selectedTimeSlot);
                        }
                    }
                }).init();

        // Restores an earlier choice by matching the stored label; indexOf gives -1 when that
        // label is not in this list, for example a slot dropped because it already began today,
        // and the hint then stays shown.
        if (fragmentBulkArray != null && fragmentBulkArray.getDelivery_timeslot_start() != null && fragmentBulkArray.getDelivery_timeslot_end() != null) {
            int pos = timeSlotList.indexOf(fragmentBulkArray.getTime_slot());
            if (pos != -1) {
                spinnerTimeSlot.setSelection(pos);
            }
        }
    }

    private ArrayList<ParentReasonMaster.ParentReasonMasterItem> parentReasonArrayList;
    @BindView(R.id.ll_parent_undelivered_reason)
    LinearLayout parentLineatLayoutSpinnerView;
    @BindView(R.id.tv_undelivered_parent_reasons_select_text)
    TextView tvUndeliveredReasonsParentSelectText;
    @BindView(R.id.spinner_parent_undeliverd_reason)
    AppCompatSpinner spinnerParentReason;
    private HintAdapter<ParentReasonMaster.ParentReasonMasterItem> spinnerParentUndelieveredAdapter;
    /**
     * Order matters here: the bulk array is read first, views are bound, and the parent/child flag
     * and list are loaded before setupReasonSpinner, which branches on both. Everything sits in
     * one try, so any exception skips the rest of the setup after being logged.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // application is still null if onAttach did not see a RiderActivity or failed, so it
            // is fetched again here.
            if (application == null) application = (RiderApplication) getActivity().getApplication();
            fragmentBulkArray = application.getBulkArray();
            serviceTypeList = new ArrayList<>();

            for (Consignment cons : fragmentBulkArray.getConsignments()) {
                serviceTypeList.add(cons.getService_type_id());
            }

            unbinder = ButterKnife.bind(this, view);
            DBHelper dbHelper = RiderApplication.getDbHelper();
            isReasonMandatory = DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "failure_non_delivery_reason");
            isParentChildReasonFLowEnabled = RiderUtils.getSharedPrefs(requireContext()).getBoolean("SHARED_PREF_SHOW_PARENT_REASON_NDR", false);
            // In the parent/child flow the parent spinner is shown and the child spinner stays
            // hidden until a parent category is chosen.
            if(isParentChildReasonFLowEnabled){
                parentReasonArrayList = getParentChildArray();
                tvUndeliveredReasonsParentSelectText.setVisibility(View.VISIBLE);
                parentLineatLayoutSpinnerView.setVisibility(View.VISIBLE);
                tvUndeliveredReasonsSelectText.setVisibility(View.GONE);
                spinnerReason.setVisibility(View.GONE);
            }

            // Delivery label by default; pickups replace it below.
            tvUndeliveredReasonsSelectText.setText(R.string.Undelivered_Text);

            pickup_task_num.setVisibility(View.GONE);
            // The cast expects the badge background to be a GradientDrawable; any other drawable
            // throws and is caught by the outer try.
            GradientDrawable serviceTypeBackground = (GradientDrawable) serviceType.getBackground();
            consignmentRefNum.setText(fragmentBulkArray.getConsignments().get(0).getReference_number());
            int serviceTypeBackgroundColor = RiderUtils.getColor(activity, R.color.Primary);
            Consignment consignment = fragmentBulkArray.getConsignments().get(0);

            serviceTypeBackground.setColor(serviceTypeBackgroundColor);
            serviceType.setVisibility(View.VISIBLE);
            serviceType.setText(activity.getResources().getString(R.string.mainlanding_section_deliveries_title));

            if (ConsigmentExtensionKt.isPickup(consignment)) {
                serviceType.setText(activity.getResources().getString(R.string.mainlanding_section_pickup_title));
                tvUndeliveredReasonsSelectText.setText(R.string.undelivered_select_reason_static_text);
            }

            // The label depends only on whether "failure_photo_poc" is visible, so passing null
            // still gives the correct text.
            setButtonText(null);
            initializeToolbar();
            setupReasonSpinner(dbHelper);

            // Builds the dialog and loads the slot definitions; neither is needed until a
            // reschedule reason is picked.
            setupDatePicker();
            getTimeSlotList();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * For each activity value, first restores the input from the original list with the same name.
     * It then overrides that input with the reason's non-empty config input. For example, an
     * original input A and a reason input B give B, while a reason input of "" leaves A.
     */
    public void setDeliveryProcessValue(UndeliveredReasons reason) {
        for (DeliveryProcessValue value : this.activity.mDeliveryProcessValues) {
            for (DeliveryProcessValue original : this.activity.mDeliveryProcessValuesOriginal) {
                if (value.getName().equals(original.getName())) {
                    value.setInput(original.getInput());
                    break;
                }
            }

            /**
             * @param reason can be null as its optional when setDeliveryProcessValue is called.
             */
            if (reason != null && reason.getReasonObject() != null && reason.getReasonObject().getDelivery_process_config() != null) {
                for (DeliveryProcessValue input : reason.getReasonObject().getDelivery_process_config()) {
                    if (value.getName().equals(input.getName())) {
                        String addedInputValue = input.getInput();
                        if (addedInputValue != null && !addedInputValue.equals("")) {
                            value.setInput(addedInputValue);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the done label when the failure photo step is not visible, and the add-attempt-proof
     * label when it is.
     */
    public void setButtonText(UndeliveredReasons reason) {
        boolean isPictureMandatory = DeliveryProcessUtility.isVisible(this.activity.mDeliveryProcessValues, "failure_photo_poc");
        if (!isPictureMandatory) {
            btnAddAttemptProof.setText(getString(R.string.settings_base_url_done));
        } else {
            btnAddAttemptProof.setText(getString(R.string.add_attempt_proof));
        }
    }

    /**
     * Builds the reason spinner from the first branch that applies: parent/child categories, then
     * multimedia failed-attempt configs, then database failure reasons. Errors are logged and
     * leave the spinner unbuilt.
     */
    private void setupReasonSpinner(DBHelper dbHelper) {
        try {
            listOfReasonsUndelivered = new ArrayList<>();
            Consignment consignment = fragmentBulkArray.getConsignments().get(0);
            boolean isAllowMultipleMediaUpload = RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ALLOW_MULTIMEDIA_UPLOAD", false);
            List<GenericIdName> undeliverdReasonsList = null;
            boolean isPickupTask = ConsigmentExtensionKt.isPickup(consignment);
            // The parent flow needs the flag and a non-empty parent list; otherwise the code falls
            // through to the other two sources.
            if(isParentChildReasonFLowEnabled && !RiderUtils.isNullOrEmpty(parentReasonArrayList)){
                spinnerReason.setVisibility(View.GONE);
                // Parents are filtered to those that suit a pickup or a delivery, based on the
                // first consignment.
                spinnerParentUndelieveredAdapter = new HintAdapter<>(activity, getString(R.string.select_parent_reason), ListExensionsKt.filterParentReasonsToTaskType(parentReasonArrayList, isPickupTask));
                spinnerParentUndelieveredAdapter.setHintSize(16);
                new HintSpinner<>(
                        spinnerParentReason,
                        spinnerParentUndelieveredAdapter,
                        (i, item) -> {
                            // Choosing a parent replaces the whole child reason list. The child
                            // spinner is then rebuilt from this new list, and a child picked under
                            // an earlier parent no longer counts.
                            selectedReason = null;
                            listOfReasonsUndelivered = ListExensionsKt.mapReasonChildObjectToGenericId(item.getChildReasons(), isPickupTask);
                            selectedParentReason = item.getName();
                            // When a parent has no children, the child spinner is hidden and a
                            // toast is shown, so no child reason can be picked under it.
                            if(!listOfReasonsUndelivered.isEmpty()){
                                // Parent categories named "reschedule" or "rescheduled", in any
                                // case, open the date row. Any date and slot picked earlier are
                                // cleared and the picker is moved back to today.
                                if(item.getName().equalsIgnoreCase("reschedule") || item.getName().equalsIgnoreCase("rescheduled")){
                                    dateLayout.setVisibility(View.VISIBLE);
                                    reschDateView.getText().clear();
                                    resetDate(dialog);
                                    fragmentBulkArray.setRescheduled_date(null);
                                    clearTimeSlotSelection();
                                    timeSlotLayout.setVisibility(View.GONE);
                                }else{
                                    dateLayout.setVisibility(View.GONE);
                                    timeSlotLayout.setVisibility(View.GONE);
                                }
                                // Called after the date row visibility is set, because
                                // initReasonsSpinnerAdapter reads that visibility to choose its
                                // control mode.
                                initReasonsSpinnerAdapter(true);
                               spinnerReason.setVisibility(View.VISIBLE);
                                tvUndeliveredReasonsSelectText.setVisibility(View.VISIBLE);
                            } else{
                                spinnerReason.setVisibility(View.GONE);
                                tvUndeliveredReasonsSelectText.setVisibility(View.GONE);
                                Toast.makeText(requireContext(), "No Reasons are available for this category", Toast.LENGTH_SHORT).show();
                            }
                        }
                ).init();

            }else if (isAllowMultipleMediaUpload) {
                tvUndeliveredReasonsSelectText.setVisibility(View.VISIBLE);
                spinnerReason.setVisibility(View.VISIBLE);
                List<GenericIdName> genericList = getListOfReasonsForMultiMedia(dbHelper, consignment);
                for (GenericIdName generic : genericList) {
                    listOfReasonsUndelivered.add(new UndeliveredReasons(generic, false));
                }
                initReasonsSpinnerAdapter(false);
            }
            else {
                tvUndeliveredReasonsSelectText.setVisibility(View.VISIBLE);
                spinnerReason.setVisibility(View.VISIBLE);

                // create a list of items for the spinner.
                if (isPickupTask) {
                    // Pickup reasons are not narrowed by customer, product or service type, unlike
                    // the delivery query below.
                    undeliverdReasonsList = dbHelper.getAllPickupFailureReason(null);
                } else {
                    undeliverdReasonsList = dbHelper.getAllFailureReasons(consignment.getCustomer_id(), consignment.getProduct_type_id(), consignment.getService_type_id());
                }

                // An exception inside the loop keeps the reasons added so far, and the adapter is
                // still built below.
                try {
                    for (GenericIdName ud : undeliverdReasonsList) {
                        // A COD consignment gets every reason; a non-COD one only gets reasons not
                        // flagged show_for_cod. For example, with reasons X (flagged) and Y (not
                        // flagged), COD shows X and Y, non-COD shows only Y.
                        if (consignment.getIs_cod()) {
                            listOfReasonsUndelivered.add(new UndeliveredReasons(ud, false));
                        } else if (!ud.isShow_for_cod()) {
                            listOfReasonsUndelivered.add(new UndeliveredReasons(ud, false));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                initReasonsSpinnerAdapter(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Chooses the control mode before building the adapter. For example, a parent named
     * "Reschedule" has already shown the date row, so mode is REASON_CATEGORY and picking a child
     * only records it. A non-reschedule parent hid the row, so mode is REASON and a
     * reschedule-type child can still open it.
     */
    private void initReasonsSpinnerAdapter(boolean isChildReasons){
        if(isChildReasons && dateLayout.getVisibility() == View.VISIBLE){
            rescheduleDateFieldControl = RescheduleDateFieldControl.REASON_CATEGORY;
        }else{
            rescheduleDateFieldControl = RescheduleDateFieldControl.REASON;
        }

        spinnerUndelieveredAdapter = new HintAdapter<>(activity, getString(R.string.select_reason), listOfReasonsUndelivered);
        spinnerUndelieveredAdapter.setHintSize(16);
        new HintSpinner<>(
                spinnerReason,
                spinnerUndelieveredAdapter,
                (i, selectedObjectItem) -> {
                    selectedReason = selectedObjectItem;
                    // In REASON mode the date row follows the child's type, and any date and slot
                    // picked earlier are cleared so they are not carried over to a different
                    // reason.
                    if(rescheduleDateFieldControl == RescheduleDateFieldControl.REASON) {
                        if (GenericIdNameExtensionsKt.isRescheduleType(selectedObjectItem.getReasonObject())) {
                            dateLayout.setVisibility(View.VISIBLE);
                            reschDateView.getText().clear();
                            resetDate(dialog);
                            fragmentBulkArray.setRescheduled_date(null);
                            clearTimeSlotSelection();
                            timeSlotLayout.setVisibility(View.GONE);
                        } else {
                            dateLayout.setVisibility(View.GONE);
                            timeSlotLayout.setVisibility(View.GONE);
                        }
                    }
                }).init();
    }

    /**
     * @param dbHelper
     * @param consignment get failed attempts for multimedia
     * @return <List<GenericIdName> List of reasons>
     */
    private List<GenericIdName> getListOfReasonsForMultiMedia(DBHelper dbHelper, Consignment consignment) {
        try {
            String groupedAttemptDataFromSQLite = dbHelper.getFailedAttemptConfig(consignment.getCustomer_id(), consignment.getProduct_type_id(), consignment.getService_type_id());
            Gson gson = new Gson();
            Type type = new TypeToken<List<FailedPodConfig>>() {
            }.getType();
            List<FailedPodConfig> groupFiledAttemptDataList = gson.fromJson(groupedAttemptDataFromSQLite, type);
            // The task type is taken from the first consignment only.
            boolean isDelivery = fragmentBulkArray.getConsignments().get(0).isDeliveryTask();
            List<GenericIdName> genericListForReasons = new ArrayList<>();
            for (FailedPodConfig podConfig : groupFiledAttemptDataList) {
                if (isDelivery) {
                    if (podConfig.is_ndr())
                        genericListForReasons.add(new GenericIdName(podConfig.getName(), podConfig.getId(), podConfig));
                } else {
                    if (podConfig.is_npr())
                        genericListForReasons.add(new GenericIdName(podConfig.getName(), podConfig.getId(), podConfig));
                }
            }
            return genericListForReasons;
        } catch (Exception e) {
            e.printStackTrace();
            return dbHelper.getAllFailureReasons(consignment.getCustomer_id(), consignment.getProduct_type_id(), consignment.getService_type_id());
        }
    }

    /**
     * Moves the picker back to today only; callers clear the text field and the bulk array date
     * themselves.
     */
    public void resetDate(DatePickerDialog dialog) {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        dialog.updateDate(year, month, day);
    }

    /**
     * Compares today's formatted date with the picked one; both use the same padding, so equal
     * days give equal strings.
     */
    private boolean isRescheduledToday(String selectedDate) {
        Date date = new GregorianCalendar().getTime();
        // same zero-padded pattern as the date built in onDateSet
        @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = df.format(date);
        if (dateStr.equalsIgnoreCase(selectedDate)) return true;
        return false;
    }

    /**
     * Keeps only slots whose start is later than the current time, written as hour followed by a
     * two-digit minute. For example, 9:05 becomes "905", or 905, so a slot starting "0900" (900)
     * is dropped and "1000" (1000) is kept. At 14:30 the value is 1430, so "1430" is dropped
     * because the comparison is strict. Kept slots are copied into new TimeSlotObjects. Slot
     * starts must parse as integers in the same hour-minute form.
     */
    private List<TimeSlotObject> getAvailableTimeSlot(List<TimeSlotObject> timeSlots) {
        List<TimeSlotObject> filteredTimeSlot = new ArrayList<>();
        Time currentTime = new Time();
        currentTime.setToNow();
        StringBuilder sb = new StringBuilder();
        if (currentTime.minute < 10 && currentTime.minute >= 0) {
            sb.append(currentTime.hour);
            sb.append("0");
            sb.append(currentTime.minute);
        } else {
            sb.append(currentTime.hour);
            sb.append(currentTime.minute);
        }
        String now = sb.toString();
        for (TimeSlotObject timeSlot : timeSlots) {
            if (Integer.parseInt(timeSlot.getTimeSlotStart()) > Integer.parseInt(now)) {
                TimeSlotObject localTimeSlot = new TimeSlotObject();
                localTimeSlot.setTimeSlotEnd(timeSlot.getTimeSlotEnd());
                localTimeSlot.setTimeSlotStart(timeSlot.getTimeSlotStart());
                localTimeSlot.setTimeSlot(timeSlot.getTimeSlot());
                filteredTimeSlot.add(localTimeSlot);
            }
        }
        return filteredTimeSlot;
    }

    /**
     * Releases the ButterKnife bindings and unregisters from EventBus when registered.
     */
    @Override
    public void onDestroyView() {
        if (this.unbinder != null)
            this.unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * When visible, removes this fragment and returns its tag; otherwise it returns an empty
     * string and does nothing.
     */
    @Override
    public String onBackPressed() {
        if (isVisible()) {
            removeSelf((RiderActivity) getActivity(), this);
            return getString(R.string.fragment_undelivered_select_reason_tag);
        } else {
            return "";
        }
    }

    /**
     * Overrides the inputs of the activity's delivery process values with the non-empty inputs of reasonDeliveryValues
     *
     * @param reasonDeliveryValues delivery_process_config of the selected reason
     */
    public void editDeliveryProcessConfigForUndeliveredReason(ArrayList<DeliveryProcessValue> reasonDeliveryValues) {
        if (reasonDeliveryValues != null && reasonDeliveryValues.size() > 0) {
            for (DeliveryProcessValue value : this.activity.mDeliveryProcessValues) {
                for (int i = 0; i < reasonDeliveryValues.size(); i++) {
                    if (value.getName().equals(reasonDeliveryValues.get(i).getName())) {
                        String addedInput = reasonDeliveryValues.get(i).getInput();
                        if (addedInput != null && !addedInput.equals("")) {
                            value.setInput(reasonDeliveryValues.get(i).getInput());
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Label of the chosen slot, set by the slot spinner and reset by clearTimeSlotSelection.
     */
    private String selectedTimeSlot = null;

    /**
     * Starts with an empty list and only parses the shared-pref JSON when it is not the literal
     * "null" or "[]".
     */
    private void getTimeSlotList() {
        timeSlotModelList = new ArrayList<>();
        String deliveryTimeSlots = RiderUtils.getSharedPrefs(activity).getString("delivery_timeslots", "");
        if (!deliveryTimeSlots.equals("null") && !deliveryTimeSlots.equals("[]"))
            timeSlotModelList = RiderUtils.getDeliveryTimeSlotListFromJson(deliveryTimeSlots);
    }

    /**
     * The minimum date is set to now, so the picker offers no past days; tapping the date field
     * opens the dialog.
     */
    public void setupDatePicker() {

        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        dialog = new DatePickerDialog(requireContext(), this, year, month, day);
        dialog.getDatePicker().setMinDate(c.getTimeInMillis());
        reschDateView.setOnClickListener(view -> {
            dialog.show();
        });

    }

    /**
     * Disables the button first to block repeat taps; it is re-enabled when a reason is missing or
     * just before navigating.
     */
    @OnClick(R.id.btn_add_attempt_proof)
    public void onAddProofClick() {
        try {
            btnAddAttemptProof.setEnabled(false);

            if (isReasonMandatory) {

                if (selectedReason != null) {
                    ArrayList<DeliveryProcessValue> reasonDeliveryValues = selectedReason.getReasonObject().getDelivery_process_config();
                    String reasonName = selectedReason.getReasonObject().getName();
                    String reasonId = selectedReason.getReasonObject().getId();
                    // A reason named "reattempt", in any case, does not continue the failure flow.
                    // It marks the consignment as reattempted, raises its attempt count, returns
                    // to the task list and posts a ReattemptEvent. For example, a stored count of
                    // "2" becomes "3", and a null count becomes "1".
                    if (selectedReason.getReasonObject().getName().equalsIgnoreCase("reattempt")) {
                        // mark the consignment as reattempted and bump its attempt count
                        fragmentBulkArray.getConsignments().get(0).setReAttempt(true);
                        int attemptCount = 1;
                        if (fragmentBulkArray.getConsignments().get(0).getAttempt_count() != null) {
                            attemptCount = Integer.parseInt(fragmentBulkArray.getConsignments().get(0).getAttempt_count());
                            attemptCount = attemptCount + 1;
                        }
                        fragmentBulkArray.getConsignments().get(0).setAttempt_count(attemptCount + "");
                        activity.switchFragment(getFragmentManager(), TaskListItemFragment.newInstance(), getString(R.string.fragment_task_list_item_tag), "ADD");
                        EventBus.getDefault().post(new ReattemptEvent(fragmentBulkArray.getConsignments().get(0)));
                    } else {
                        if (reasonDeliveryValues != null) {
                            editDeliveryProcessConfigForUndeliveredReason(reasonDeliveryValues);
                        }
                        // Runs before navigating so that a hidden date row drops any date and slot
                        // from an earlier reschedule reason.
                        checkAndResetRescheduleArray();
                        FailedPodConfig failedAttemptConfig = getFailedPodConfig();
                        // The failed POD config is attached only when multimedia pickup is allowed
                        // and a config was found for this reason.
                        if(RiderUtils.isAllowMultimediaPickUp() && failedAttemptConfig != null){
                            fragmentBulkArray.setFromReasonScreen(true);
                            fragmentBulkArray.setSelectedFailedPodConfig(failedAttemptConfig);
                        }
                        loadNextScreen(reasonName, reasonId);
                    }
                } else {
                    btnAddAttemptProof.setEnabled(true);
                    Snackbar.make(mainRelative, R.string.reason_missing, Snackbar.LENGTH_SHORT).show();
                }
            } else {
                // When a reason is optional, the flow moves on even with none picked; the reason
                // fields are written only if one exists.
                if (selectedReason != null && selectedReason.getReasonObject() != null) {
                    ArrayList<DeliveryProcessValue> reasonDeliveryValues = selectedReason.getReasonObject().getDelivery_process_config();
                    String reasonName = selectedReason.getReasonObject().getName();
                    String reasonId = selectedReason.getReasonObject().getId();
                    if (reasonDeliveryValues != null) {
                        editDeliveryProcessConfigForUndeliveredReason(reasonDeliveryValues);
                    }

                    fragmentBulkArray.setReason(reasonName);
                    fragmentBulkArray.getConsignments().get(0).setDelivery_failure_reason(reasonName);
                    fragmentBulkArray.setReason_id(reasonId);
                    checkAndResetRescheduleArray();
                    if(RiderUtils.isAllowMultimediaPickUp()){
                        fragmentBulkArray.setFromReasonScreen(true);
                        // In this branch the config is set even when getFailedPodConfig returns
                        // null.
                        fragmentBulkArray.setSelectedFailedPodConfig(getFailedPodConfig());
                    }

                    application.setBulkArray(fragmentBulkArray);
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("KEY_EXTRA_IS_PICKUP_CONSIGNMENT", ConsigmentExtensionKt.isPickup(fragmentBulkArray.getConsignments().get(0)));
                Screens nextScreen = StateMachine.nextScreenToLoad(
                        Screens.UNDELIVERED_REASONS_SCREEN,
                        Status.UNDELIVERED,
                        activity.mDeliveryProcessValues,
                        false,bundle);

                btnAddAttemptProof.setEnabled(true);
                ScreenLoader.loadNextScreen(activity, nextScreen);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // The event is logged after both branches, including when the reason was missing or an
        // exception was caught.
        Bundle bundle = new Bundle();
        bundle.putString("add_attempt_proof", "add attempt proof for undelivered");

        RiderActivity activity = ((RiderActivity) getActivity());
        if (getActivity() != null)
            activity.eventLog("add_attempt_proof", bundle);
    }

    /**
     * Uses the config carried on the reason, which multimedia reasons have. Otherwise it searches
     * the configs stored for the first consignment's config hash, matching the name
     * case-insensitively and taking the first match. It returns null when nothing matches and
     * expects selectedReason to be non-null.
     */
    @Nullable
    private FailedPodConfig getFailedPodConfig() {
        FailedPodConfig failedAttemptConfig = selectedReason.getReasonObject().getFailedPodConfig();
        if(failedAttemptConfig == null){
            String selectedFailureReason = selectedReason.getReasonObject().getName();
            DBHelper dbHandler = RiderApplication.getDbHelper();
            ArrayList<FailedPodConfig> configForHash = dbHandler.getFailedAttemptConfigFromHash(fragmentBulkArray.getConsignments().get(0).getConfig_hash());
            if (configForHash != null) {
                for (int k = 0; k < configForHash.size(); k++) {
                    FailedPodConfig failedPodConfig = configForHash.get(k);
                    String name = failedPodConfig.getName();
                    if (name.equalsIgnoreCase(selectedFailureReason)) {
                        failedAttemptConfig = failedPodConfig;
                        break;
                    }
                }
            }
        }
        return failedAttemptConfig;
    }

    /**
     * The next screen is worked out from the activity's delivery process values, which the caller
     * has already edited for this reason. The reason is then stored on the bulk array and handed
     * back to the application before loading.
     */
    private void loadNextScreen(String reasonName, String reasonId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_EXTRA_IS_PICKUP_CONSIGNMENT", ConsigmentExtensionKt.isPickup(fragmentBulkArray.getConsignments().get(0)));
        Screens nextScreen = StateMachine.nextScreenToLoad(
                Screens.UNDELIVERED_REASONS_SCREEN,
                Status.UNDELIVERED,
                activity.mDeliveryProcessValues,
                false,
                bundle);
        fragmentBulkArray.setReason(reasonName);
        fragmentBulkArray.getConsignments().get(0).setDelivery_failure_reason(reasonName);
        fragmentBulkArray.setReason_id(reasonId);
        application.setBulkArray(fragmentBulkArray);
        btnAddAttemptProof.setEnabled(true);
        ScreenLoader.loadNextScreen(activity, nextScreen);
    }

    /**
     * Clears the slot fields to empty strings and the label to null, without touching the
     * reschedule date.
     */
    private void clearTimeSlotSelection() {
        selectedTimeSlot = null;
        fragmentBulkArray.setDelivery_timeslot_start("");
        fragmentBulkArray.setDelivery_timeslot_end("");
        fragmentBulkArray.setTime_slot("");
    }

    /**
     * A hidden date row means the chosen reason is not a reschedule, so any date and slot picked
     * earlier are removed from the bulk array.
     */
    private void checkAndResetRescheduleArray(){
        if(dateLayout.getVisibility() == View.GONE){
            clearTimeSlotSelection();
            fragmentBulkArray.setRescheduled_date(null);
        }
    }

    /**
     * Reports this screen's name and class to the activity's setCurrentScreen.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            RiderActivity activity = (RiderActivity) getActivity();
            activity.setCurrentScreen(getActivity(), "Task Undelivered Select Reason " , "UndeliveredSelectReasonFragment");
        }
    }

    /**
     * Builds a zero-padded yyyy-MM-dd date from the picker's zero-based month. For example, month
     * 2 and day 7 become "03" and "07". The date is stored on the bulk array, and the weekday's
     * slots are loaded. For today, only slots that have not started are offered. With no slots,
     * the row is hidden and the slot fields are cleared.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        String curDay = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
        String curMonth = (month + 1) < 10 ? "0" + (month + 1) : String.valueOf(month + 1);
        selectedDate = year + "-" + curMonth + "-" + curDay;
        date = new GregorianCalendar(year, month, dayOfMonth).getTime();
        reschDateView.setText(selectedDate);
        view.updateDate(year, month, dayOfMonth);
        fragmentBulkArray.setRescheduled_date(selectedDate);
        if (!selectedDate.equals("")) {
            List<TimeSlotObject> currentTimeSlots = getTimeSlotObject();
            if (currentTimeSlots.size() > 0) {
                timeSlotLayout.setVisibility(View.VISIBLE);
                if (isRescheduledToday(selectedDate)) {
                    initializeTimeSlotSpinner(getAvailableTimeSlot(currentTimeSlots));
                } else {
                    initializeTimeSlotSpinner(currentTimeSlots);
                }
            } else {
                timeSlotLayout.setVisibility(View.GONE);
                clearTimeSlotSelection();
            }
        } else {
            timeSlotLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Produces one TimeSlotObject for each model entry whose day index matches the picked date, so
     * a model that lists the same day twice adds that slot twice.
     */
    private List<TimeSlotObject> getTimeSlotObject() {
        List<TimeSlotObject> timeSlotObjectList = new ArrayList<>();
        int day = getWeekdayIndex(date);
        for (TimeSlotsModel timeSlotsModel : timeSlotModelList) {
            for (Integer itemDay : timeSlotsModel.getDays()) {
                if (itemDay == day) {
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
     * Calendar gives 1 for Sunday through 7 for Saturday; subtracting 1 maps these to 0 to 6, and
     * the zero offset and identity table leave that mapping unchanged. For example, Wednesday (4)
     * gives 3. Any exception, such as a null date, returns 0.
     */
    private int getWeekdayIndex(Date currentDate) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(currentDate);
            final int DAY_OF_WEEK_OFFSET = 0;

            final Integer[] order = {0, 1, 2, 3, 4, 5, 6};
            return order[(c.get(Calendar.DAY_OF_WEEK) - 1 + DAY_OF_WEEK_OFFSET) % 7];
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Reads the stored parent reason master from TinyDB; it is called only when the parent/child
     * flow is switched on.
     */
    private ArrayList<ParentReasonMaster.ParentReasonMasterItem> getParentChildArray(){
        TinyDB tinyDB = new TinyDB(requireContext());
        ParentReasonMaster parentReasonMaster = tinyDB.getObject("SHARED_PREF_PARENT_REASON_LIST", ParentReasonMaster.class);
        return parentReasonMaster.getArrayList();
    }
}
