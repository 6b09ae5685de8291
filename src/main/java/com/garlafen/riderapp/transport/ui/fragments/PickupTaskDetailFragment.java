/*
 * Shows the details of the first pickup task in the application's current bulk pickup group and
 * lets the rider call the location, reschedule, mark arrival, reset, proceed with the pickup or
 * fail it. onViewCreated takes the BulkPickupArray from RiderApplication, gives it a fresh random
 * bulk id, binds the views with ButterKnife and fills them through setUpViewsForTaskDetails. It
 * then checks the stored pickup tasks to decide whether another arrived-at task blocks the arrive
 * button. Click handlers set status on the bulk array and its tasks, persist through
 * RiderUtils.setPickuptasksState and the DB helper, and hand the result back to the application
 * before loading the next screen or posting EventBus events. The fragment registers on EventBus
 * while its view exists, so reschedule results can update the time slot on screen.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.enums.Screens;
import com.garlafen.riderapp.transport.enums.Status;
import com.garlafen.riderapp.transport.events.AdapterRefreshEvent;
import com.garlafen.riderapp.transport.events.ArrivedAtLocationADMEvent;
import com.garlafen.riderapp.transport.events.OnResetPickupTask;
import com.garlafen.riderapp.transport.events.ReschedulePickupEvent;
import com.garlafen.riderapp.transport.events.ResetTaskADMEvent;
import com.garlafen.riderapp.transport.models.BulkPickupArray;
import com.garlafen.riderapp.transport.models.PickupTask;
import com.garlafen.riderapp.transport.models.PickupTaskDB;
import com.garlafen.riderapp.transport.models.RunningTaskModel;
import com.garlafen.riderapp.transport.models.TimeSlot;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.ui.dialogs.ReschedulePickupDialog;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.ScreenLoader;
import com.garlafen.riderapp.transport.utils.StateMachine;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PickupTaskDetailFragment extends RiderFragment {
    private static final int REQUEST_CALL = 1100;
    /**
     * Set in onAttach only when the context is a RiderActivity; the call, the reset popup and
     * screen switching all go through it.
     */
    private RiderActivity activity;
    /**
     * Used to copy the bulk array by serialising it to JSON and parsing it back, so the array
     * handed to the application is made of new objects, not fragmentBulkArray itself.
     */
    private Gson gson = new Gson();
    private RiderApplication application;
    /**
     * The footer's visibility depends on the list title the fragment was opened from and on
     * whether this task has been marked as arrived.
     */
    @BindView(R.id.ll_task_detail_footer)
    LinearLayout llTaskDetailFooter;
    @BindView(R.id.ll_time_slot)
    LinearLayout llTimeSlot;
    /**
     * Despite its name, this is the reset button; onResetClick handles it, and it replaces the
     * arrive button once this task is the one marked as arrived.
     */
    @BindView(R.id.bt_adm_reschedule)
    Button btReset;
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sv_task_detail_scrollview)
    ScrollView svTaskDetailScrollview;
    @BindView(R.id.rl_task_detail_scrollview_child)
    LinearLayout rlTaskDetailScrollviewChild;
    @BindView(R.id.tv_task_type)
    TextView tvTaskType;
    @BindView(R.id.tv_item_detail)
    TextView tvItemDetail;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_contact_number)
    TextView tvContactNumber;
    @BindView(R.id.tv_time_slot)
    TextView tvTimeSlot;
    @BindView(R.id.tv_pickup_task_detail_consumer_address)
    TextView tvTaskDetailConsumerAddress;
    @BindView(R.id.ll_client_name)
    LinearLayout llClientName;
    @BindView(R.id.tv_pickup_task_detail_consumer_name)
    TextView tvTaskDetailConsumerName;
    @BindView(R.id.tv_pickup_id)
    TextView tvPickupId;
    @BindView(R.id.tv_pickup_date)
    TextView tvPickupDate;
    @BindView(R.id.ll_task_type)
    LinearLayout llTaskType;
    @BindView(R.id.ll_item_detail)
    LinearLayout llItemDetail;
    @BindView(R.id.ll_address_name)
    LinearLayout llAddressName;
    @BindView(R.id.ll_contact_number)
    LinearLayout llContactNumber;
    @BindView(R.id.ll_pickup_id)
    LinearLayout llPickupId;
    @BindView(R.id.ll_pickup_date)
    LinearLayout llPickupDate;
    @BindView(R.id.bt_arrived)
    Button btArrived;

    @BindView(R.id.tv_pickup_type)
    TextView tvPickuptype;

    /**
     * Bound as a Button, though its id says layout; hidden for reverse pickups and when the ADM
     * pickup preference is on.
     */
    @BindView(R.id.ll_pickup_reschedule)
    Button btPickupReschedule;
    @BindView(R.id.ll_pickup_address)
    LinearLayout llPickupAddress;
    @BindView(R.id.rl_task_detail_footer)
    RelativeLayout rlTaskDetailFooter;
    @BindView(R.id.tv_footer_failed)
    TextView tvFooterFailed;
    @BindView(R.id.tv_footer_pickup_proceed)
    TextView tvFooterPickupProceed;
    private Unbinder unbinder;
    private String phoneNumber;
    /**
     * The first task of the bulk array. All detail rows, the call, the reschedule and the arrival
     * or reset stamps use this task only. The other tasks in the group are touched only by the
     * bulk status loops.
     */
    private PickupTask taskListData;
    /**
     * Title passed under "task_list_item_title"; it decides whether the footer is shown.
     */
    private String preTitle;
    /**
     * Bulk group from the application. The proceed and failed paths replace it with whatever
     * setPickuptasksState returns.
     */
    private BulkPickupArray fragmentBulkArray;
    /**
     * Ids of every task in the bulk group, in list order, collected in onViewCreated.
     */
    private ArrayList<String> pickupTaskIds;
    private ImageView ivRefreshView;

    public PickupTaskDetailFragment() {

    }

    public static PickupTaskDetailFragment newInstance() {
        return new PickupTaskDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Keeps this fragment instance across configuration changes, so fields such as
            // taskListData and fragmentBulkArray outlive a view rebuild.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // With any other kind of context, activity and application keep their previous values;
            // onViewCreated fetches application again if it is still null.
            if (context instanceof RiderActivity) {
                if (activity != context)
                    activity = (RiderActivity) context;
                application = (RiderApplication) getActivity().getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            return inflater.inflate(R.layout.fragment_pickup_task_detail, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            // A failed inflate is logged and the fragment is left without a view.
            return null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // application can still be null here if onAttach got a context that is not a
            // RiderActivity, or if it threw.
            if (null == application) {
                application = (RiderApplication) getActivity().getApplication();
            }
            // EventBus throws if the same subscriber registers twice, and onViewCreated can run
            // again for a retained instance.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            fragmentBulkArray = application.getBulkPickupArray();
            // Each time the view is created, the group gets a new random bulk id, so coming back
            // to this screen gives the same tasks a different id.
            String uuid = UUID.randomUUID().toString();
            fragmentBulkArray.setBulk_id(uuid);
            pickupTaskIds = new ArrayList<>();
            for (PickupTask item : fragmentBulkArray.getPickupTasks()) {
                pickupTaskIds.add(item.getId());
            }
            String bundleTitle = getArguments() != null ? getArguments().getString("task_list_item_title") : null;
            // Needs at least one task. An empty list throws here, the catch below swallows it, and
            // the views are never bound or filled.
            taskListData = fragmentBulkArray.getPickupTasks().get(0);
            Log.d("hello", String.valueOf(bundleTitle));
            if (bundleTitle != null) {
                preTitle = bundleTitle;
            }
            // The @BindView fields stay null until this call, so the toolbar and view setup must
            // come after it.
            unbinder = ButterKnife.bind(PickupTaskDetailFragment.this, view);
            initializeToolbar();
            // With the "show_adm_pickup" preference on, the arrive button appears and rescheduling
            // is hidden.
            if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_adm_pickup", false)) {
                btArrived.setVisibility(View.VISIBLE);
                btPickupReschedule.setVisibility(View.GONE);
            }
            // "Pending Tasks" leaves the footer as the layout has it. "Completed Tasks" hides it.
            // Any other title, including none, shows it.
            if (!"Pending Tasks".equalsIgnoreCase(preTitle)) {
                llTaskDetailFooter.setVisibility(View.VISIBLE);
                try {
                    if ("Completed Tasks".equalsIgnoreCase(preTitle))
                        llTaskDetailFooter.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    llTaskDetailFooter.setVisibility(View.GONE);
                }
            }
            // Reverse pickups show the pickup-type label and cannot be rescheduled, whatever the
            // preference above set.
            if (taskListData.isIs_reverse()) {
                tvPickuptype.setVisibility(View.VISIBLE);
                btPickupReschedule.setVisibility(View.GONE);
            } else {
                tvPickuptype.setVisibility(View.GONE);
            }
            setUpViewsForTaskDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs outside the try, after setup. If any stored task is arrived and unfinished, arrive
        // is disabled and greyed so only one task can be in progress. If that task is this one,
        // the reset button and footer are shown, so the rider can undo the arrival, proceed or
        // fail it.
        RunningTaskModel task = isAnyADMTaskOngoing();
        if (btArrived != null && task.isRunning()) {
            btArrived.setEnabled(false);
            btArrived.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.Fossil));
            if (taskListData.getId().equals(task.getTaskID())) {
                btReset.setVisibility(View.VISIBLE);
                btArrived.setVisibility(View.GONE);
                llTaskDetailFooter.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initializeToolbar() {
        try {
            // The label and back control are looked up inside the toolbar itself; the back control
            // acts like the system back press.
            TextView toolbar_title = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            LinearLayout ivBackArrow = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            toolbar_title.setText(R.string.fragment_task_detail_title);
            ivBackArrow.setOnClickListener(new View.OnClickListener() {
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

    @OnClick({R.id.ll_contact_number})
    public void onCallClicked(View view) {
        if (view.getId() == R.id.ll_contact_number) {
            // Calls the task's location phone and passes the task id with it; the analytics event
            // follows the call attempt.
            RiderUtils.call(activity, taskListData.getLocation_phone(), taskListData.getId());
            if (getActivity() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("contact_number", "call on contact number for pickup");
                ((RiderActivity) getActivity()).eventLog("call_on_contact_number", bundle);
            }
        }
    }

    @OnClick(R.id.ll_pickup_reschedule)
    public void onRescheduleClicked(View view) {
        try {
            // The slot start is parsed as a long. A null or non-numeric start throws, so no dialog
            // appears, but the analytics event below is still logged.
            ReschedulePickupDialog.newInstance(taskListData.getId(), Long.parseLong(taskListData.getTime_slot_start())).show(getChildFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("reschedule_pickup", "reschedule pickup");
            ((RiderActivity) getActivity()).eventLog("reschedule_pickup", bundle);
        }
    }

    @OnClick(R.id.bt_adm_reschedule)
    public void onResetClick(View view) {
        try {
            RiderUtils.showSimplePopup(
                    activity,
                    getString(R.string.reset_task_alert),
                    getString(R.string.reset_task_msg),
                    getString(R.string.alert_button_pos),
                    getString(R.string.alert_button_neg),
                    true, new DialogInterface.OnClickListener() { // positive
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // On confirm, the task is stamped with the reset time and the group
                            // status becomes "reset_adm". The DB row gets 0 in the last argument,
                            // the slot where the arrive path stores the arrival time, and
                            // isAnyADMTaskOngoing skips rows whose arrival time is 0.
                            taskListData.setADM(true);
                            taskListData.setResetTime(System.currentTimeMillis());
                            fragmentBulkArray.setStatus("reset_adm");
                            RiderApplication.getDbHelper().updatePickupTask(taskListData.getId(), null, null, null, null, null, null, null, 0L);
                            dialog.dismiss();
                            RiderUtils.setPickuptasksState(getContext(), fragmentBulkArray);
                            // The Gson round trip gives the application its own copy of the reset
                            // group, which later changes to fragmentBulkArray do not touch.
                            BulkPickupArray bulkPickupArray = gson.fromJson(gson.toJson(fragmentBulkArray), BulkPickupArray.class);
                            application.setBulkResetPickupArray(bulkPickupArray);
                            // ResetTaskADMEvent is posted before the fragment removes itself, and
                            // OnResetPickupTask after that.
                            EventBus.getDefault().post(new ResetTaskADMEvent());
                            onBackPressed();
                            EventBus.getDefault().post(new OnResetPickupTask());
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, true
            );
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @OnClick({R.id.tv_footer_pickup_proceed, R.id.tv_footer_failed, R.id.bt_arrived})
    public void onClick(View view) {
        try {
            int id = view.getId();
            // Only the failed branch assigns this; the other branches load screens themselves or
            // stay on this one.
            Screens screens = null;
            switch (id) {
                case R.id.tv_footer_pickup_proceed:
                    try {
                        // Proceed marks the group and each of its tasks "success" but stamps the
                        // pickup start time on the first task only. It then persists the state and
                        // stores the returned group in the application before navigating, so the
                        // next screen reads the updated group.
                        fragmentBulkArray.setStatus("success");
                        taskListData.setPickupStartTime(System.currentTimeMillis());
                        for (int i = 0; i < fragmentBulkArray.getPickupTasks().size(); i++) {
                            fragmentBulkArray.getPickupTasks().get(i).setStatus("success");
                        }
                        fragmentBulkArray = RiderUtils.setPickuptasksState(getActivity(), fragmentBulkArray);
                        application.setBulkPickupArray(fragmentBulkArray);
                        // With "hide_rvp_generic_feature" set, the state machine picks the screen
                        // after a pickup; otherwise the consignment list is added, with
                        // "from_pickup_task_detail" set so it knows where it was opened from.
                        if (RiderUtils.getSharedPrefs(activity).getBoolean("hide_rvp_generic_feature", false)) {
                            Screens pickedUpNextScreen = StateMachine.nextScreenToLoad(Screens.PICKUP_TASK_DETAILS_SCREEN, Status.PICKEDUP, activity.mDeliveryProcessValues, false);
                            ScreenLoader.loadNextScreen(activity, pickedUpNextScreen);
                        } else {
                            PickupConsignmentListFragment fragment = PickupConsignmentListFragment.newInstance();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("from_pickup_task_detail", true);
                            fragment.setArguments(bundle);
                            activity.switchFragment(activity.getSupportFragmentManager(), fragment, getResources().getString(R.string.fragment_pickup_consignment_list_tag), "ADD");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    // Logged even if the proceed steps above threw.
                    if (getActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("proceed_pickup", "proceed to pickup");
                        ((RiderActivity) getActivity()).eventLog("proceed_pickup", bundle);
                    }
                    break;
                case R.id.tv_footer_failed:
                    try {
                        // Failed marks the group and each of its tasks "failed" and sets the
                        // group's failed flag. The state machine then chooses the failure screen
                        // from the activity's delivery process values.
                        fragmentBulkArray.setStatus("failed");
                        for (int i = 0; i < fragmentBulkArray.getPickupTasks().size(); i++) {
                            fragmentBulkArray.getPickupTasks().get(i).setStatus("failed");
                        }
                        fragmentBulkArray.setIs_failed(true);
                        fragmentBulkArray = RiderUtils.setPickuptasksState(getActivity(), fragmentBulkArray);
                        application.setBulkPickupArray(fragmentBulkArray);
                        screens = StateMachine.nextScreenToLoad(Screens.PICKUP_TASK_DETAILS_SCREEN, Status.PICKUP_FAILURE, activity.mDeliveryProcessValues, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    if (getActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("pickup_failed", " pickup failed");
                        ((RiderActivity) getActivity()).eventLog("pickup_failed", bundle);
                    }
                    ScreenLoader.loadNextScreen(activity, screens);
                    break;
                case R.id.bt_arrived:
                    // Arrival swaps the arrive button for reset and shows the footer. It records
                    // the arrival time, and writes 1 and that time to the DB row, so
                    // isAnyADMTaskOngoing reports this task as running until its status becomes
                    // success or failed.
                    llTaskDetailFooter.setVisibility(View.VISIBLE);
                    btReset.setVisibility(View.VISIBLE);
                    btArrived.setVisibility(View.GONE);
                    taskListData.setADM(true);
                    taskListData.setArrivalTime(System.currentTimeMillis());
                    fragmentBulkArray.setStatus("arrived_at_location");
                    RiderApplication.getDbHelper().updatePickupTask(taskListData.getId(), null, null, null, null, null, null, 1, taskListData.getArrivalTime());
                    RiderUtils.setPickuptasksState(getContext(), fragmentBulkArray);
                    // As with reset, the application gets a Gson-made copy of the group, stored as
                    // the arrived group, before the arrival and adapter-refresh events are posted.
                    BulkPickupArray bulkPickupArray = gson.fromJson(gson.toJson(fragmentBulkArray), BulkPickupArray.class);
                    application.setBulkArrivedPickupArray(bulkPickupArray);
                    EventBus.getDefault().post(new ArrivedAtLocationADMEvent());
                    publishAdapterRefreshEvent();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Posts an AdapterRefreshEvent so that subscribing lists can redraw after an arrival.
     */
    private void publishAdapterRefreshEvent() {
        Log.d("hello", "publishing event");
        EventBus.getDefault().post(new AdapterRefreshEvent());
    }

    /**
     * With the default EventBus thread mode, this runs on the posting thread. The view updates
     * here therefore need the reschedule event to be posted from the main thread.
     */
    @Subscribe
    public void onPickupRescheduled(ReschedulePickupEvent reschedulePickupEvent) {
        try {
            TimeSlot timeSlot = reschedulePickupEvent.getTimeSlot();
            // The slot row may have been hidden when the task first had no slot, so it is shown
            // again.
            if (llTimeSlot.getVisibility() != View.VISIBLE)
                llTimeSlot.setVisibility(View.VISIBLE);
            // The new slot bounds are stored on the task as decimal strings of the epoch values.
            // The date row is then parsed back from that string as epoch milliseconds and shown as
            // dd-MM-yyyy.
            taskListData.setTime_slot_start(String.valueOf(timeSlot.getTime_slot_start()));
            taskListData.setTime_slot_end(String.valueOf(timeSlot.getTime_slot_end()));
            String time_slot_start = RiderUtils.epochToIST(timeSlot.getTime_slot_start());
            String time_slot_end = RiderUtils.epochToIST(timeSlot.getTime_slot_end());
            tvTimeSlot.setText(time_slot_start + " - " + time_slot_end);
            Date date = new Date(Long.parseLong(taskListData.getTime_slot_start()));
            tvPickupDate.setText(RiderUtils.formatDate(date, "dd-MM-yyyy"));
            // The whole task is converted to JSON and written to its DB row, so the new slot
            // survives leaving this screen.
            RiderApplication.getDbHelper().updatePickupTask(taskListData.getId(), RiderUtils.convertPickupToJSONObject(taskListData));
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onDestroyView() {
        // unbinder is null if onViewCreated failed before binding.
        if (unbinder != null)
            unbinder.unbind();
        try {
            // Paired with the registration in onViewCreated; an error here is only logged.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {
        // While visible, the fragment removes itself and returns the task list detail tag to the
        // caller; otherwise the parent class decides.
        if (PickupTaskDetailFragment.this.isVisible()) {
            removeSelf((RiderActivity) getActivity(), PickupTaskDetailFragment.this);
            return getString(R.string.fragment_task_list_detail_tag);
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports this screen under a fixed name for analytics.
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Pickup Task Detail", "PickupTaskDetailFragment");
        }
    }

    /**
     * Scans every stored pickup task and returns the first one whose status is neither "failed"
     * nor "success" (any case) and whose arrival time is set and non-zero. For example, [A
     * success, arrival 5], [B pending, arrival 0], [C pending, arrival 7] gives C as running. With
     * no match, a fresh RunningTaskModel is returned.
     */
    private RunningTaskModel isAnyADMTaskOngoing() {
        DBHelper dbHelper = new DBHelper(getContext());
        ArrayList<PickupTaskDB> storedPickupTasks = dbHelper.getAllPickupTasks(null);
        for (int i = 0; i < storedPickupTasks.size(); i++) {
            PickupTaskDB pickupTaskDB = storedPickupTasks.get(i);
            if (!pickupTaskDB.getStatus().equalsIgnoreCase("Failed") && !pickupTaskDB.getStatus().equalsIgnoreCase("success") && pickupTaskDB.getArrival_time() != null && pickupTaskDB.getArrival_time() != 0) {
                RunningTaskModel task = new RunningTaskModel();
                task.setRunning(true);
                task.setTaskID(pickupTaskDB.getTaskId());
                return task;
            }
        }
        return new RunningTaskModel();
    }

    private void setUpViewsForTaskDetails() {

        String task_reference_number;
        // A null or empty reference number hides the pickup id row.
        if (taskListData.getTask_reference_number() != null && !taskListData.getTask_reference_number().equalsIgnoreCase("")) {
            task_reference_number = taskListData.getTask_reference_number();
            tvPickupId.setText(task_reference_number);
        } else {
            llPickupId.setVisibility(View.GONE);
        }
        // Both slot bounds must be present. The start and end are read as epoch values for the
        // time range, and the start also gives the date row. If either bound is missing, both rows
        // are hidden.
        if (taskListData.getTime_slot_start() != null && taskListData.getTime_slot_end() != null) {
            String time_slot_start = RiderUtils.epochToIST(Long.parseLong(taskListData.getTime_slot_start()));
            String time_slot_end = RiderUtils.epochToIST(Long.parseLong(taskListData.getTime_slot_end()));
            tvTimeSlot.setText(time_slot_start + " - " + time_slot_end);
            Date date = new Date(Long.parseLong(taskListData.getTime_slot_start()));
            tvPickupDate.setText(RiderUtils.formatDate(date, "dd-MM-yyyy"));
        } else {
            llTimeSlot.setVisibility(View.GONE);
            llPickupDate.setVisibility(View.GONE);
        }
        // Each optional field below either fills its text view or hides its whole row.
        if (taskListData.getLocation_phone() != null && !taskListData.getLocation_phone().isEmpty()) {
            tvContactNumber.setText(taskListData.getLocation_phone());
        } else {
            llContactNumber.setVisibility(View.GONE);
        }
        if (taskListData.getLocation_name() != null && !taskListData.getLocation_name().isEmpty()) {
            tvAddressName.setText(taskListData.getLocation_name());
        } else {
            llAddressName.setVisibility(View.GONE);
        }
        // Reverse pickups show new and old consignment counts, plus the weight when it is
        // non-empty. For example, counts 3 and 2 with weight "4.5" give "<new label> 3 | <old
        // label> 2 | 4.5 Kgs ".
        if (taskListData.isIs_reverse()) {
            StringBuilder items = new StringBuilder();
            items.append(activity.getResources().getString(R.string.new_consignments)).append(" ").append(String.valueOf(taskListData.getNew_consignment_count())).append(" | ").append(activity.getResources().getString(R.string.old_consignments)).append(" ").append(taskListData.getOld_consignment_count());
            if (taskListData.getWeight() != null && !taskListData.getWeight().equalsIgnoreCase("")) {
                items.append(" | ").append(taskListData.getWeight()).append(" Kgs ");
            }

            tvItemDetail.setText(items.toString());
        } else {
            // Other pickups need an items count. Count "5" with weight "2" gives "5 | 2 Kgs ". A
            // blank count hides the row even when a weight exists.
            if (taskListData.getItems_count() != null && !taskListData.getItems_count().equalsIgnoreCase("")) {
                StringBuilder items = new StringBuilder();
                items.append(taskListData.getItems_count());
                if (taskListData.getWeight() != null && !taskListData.getWeight().equalsIgnoreCase("")) {
                    items.append(" | ").append(taskListData.getWeight()).append(" Kgs ");
                }

                tvItemDetail.setText(items.toString());
            } else {
                llItemDetail.setVisibility(View.GONE);
            }
        }
        if (taskListData.getLoad_type() != null && !taskListData.getLoad_type().isEmpty()) {
            tvTaskType.setText(taskListData.getLoad_type());
        } else {
            llTaskType.setVisibility(View.GONE);
        }
        // Missing parts are normalised to "", so every check below compares only against the empty
        // string.
        String customer_name = "";
        String location_address_line_1 = "";
        String location_address_line_2 = "";
        String location_pincode = "";

        if (taskListData.getCustomer_name() != null && !taskListData.getCustomer_name().equalsIgnoreCase(""))
            customer_name = taskListData.getCustomer_name();
        if (taskListData.getLocation_address_line_1() != null && !taskListData.getLocation_address_line_1().equalsIgnoreCase(""))
            location_address_line_1 = taskListData.getLocation_address_line_1();
        if (taskListData.getLocation_address_line_2() != null && !taskListData.getLocation_address_line_2().equalsIgnoreCase(""))
            location_address_line_2 = taskListData.getLocation_address_line_2();
        if (taskListData.getLocation_pincode() != null && !taskListData.getLocation_pincode().equalsIgnoreCase(""))
            location_pincode = taskListData.getLocation_pincode();
        if (taskListData.getLocation_phone() != null && !taskListData.getLocation_phone().equals("")) {
            phoneNumber = taskListData.getLocation_phone();
        }
        if (!customer_name.equalsIgnoreCase("")) {
            tvTaskDetailConsumerName.setText(customer_name);
        } else {
            tvTaskDetailConsumerName.setVisibility(View.GONE);
        }
        if (!location_address_line_1.equalsIgnoreCase("") && !location_address_line_2.equalsIgnoreCase("") && !location_pincode.equalsIgnoreCase(""))
            tvTaskDetailConsumerAddress.setText(location_address_line_1 + "," + location_address_line_2 + "," + location_pincode);

        else if (!location_address_line_1.equalsIgnoreCase(""))

            if (!location_pincode.equals(""))
                tvTaskDetailConsumerAddress.setText(location_address_line_1 + ", " + location_pincode);
            else
                tvTaskDetailConsumerAddress.setText(location_address_line_1);

        else if (!location_address_line_2.equalsIgnoreCase(""))


            if (!location_pincode.equals(""))
                tvTaskDetailConsumerAddress.setText(location_address_line_2 + ", " + location_pincode);
            else
                tvTaskDetailConsumerAddress.setText(location_address_line_2);

        else if (!location_pincode.equals(""))
            tvTaskDetailConsumerAddress.setText(location_pincode);

        else
            tvTaskDetailConsumerAddress.setVisibility(View.GONE);


        if (location_address_line_1.equalsIgnoreCase("") && location_address_line_2.equalsIgnoreCase("") && location_pincode.equals("")) {
            customer_name.equalsIgnoreCase("");
        }
    }
}
