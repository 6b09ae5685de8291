/*
 * Shows the consignments of the first pickup task in the application's bulk pickup array and lets
 * the rider add more, delete a multi-selected subset, or finish adding. onViewCreated reads that
 * task, binds the views and builds an adapter over the task's consignment list and a separate list
 * of selected consignments. A long press opens a contextual action mode, and its delete action
 * removes the selected items. Event bus subscriptions refresh the list when an add or edit
 * finishes on another screen. The complete button either loads the next screen from the state
 * machine, marks a reverse pickup as successful and posts a pickup action event, or opens a dialog
 * when fewer consignments than expected were added.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.PickUpAddConsignmentItemAdapter;
import com.garlafen.riderapp.transport.enums.Screens;
import com.garlafen.riderapp.transport.enums.Status;
import com.garlafen.riderapp.transport.events.AddPickupConsginmentEvent;
import com.garlafen.riderapp.transport.events.EditPickupConsignmentEvent;
import com.garlafen.riderapp.transport.events.PickupActionEvent;
import com.garlafen.riderapp.transport.interfaces.RecyclerClickListener;
import com.garlafen.riderapp.transport.listeners.RecyclerTouchListener;
import com.garlafen.riderapp.transport.models.PickupConsignment;
import com.garlafen.riderapp.transport.models.PickupTask;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.ui.dialogs.NprDialog;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.ScreenLoader;
import com.garlafen.riderapp.transport.utils.StateMachine;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PickupAddConsignmentFragment extends RiderFragment {

    @BindView(in.garlafen.riderapp.tms.R.id.fab_add_pickup_consignment)
    FloatingActionButton floatingActionButton;
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    @BindView(in.garlafen.riderapp.tms.R.id.rv_added_pickup_consigment)
    RecyclerView recyclerView;
    @BindView(R.id.ll_consignments_count)
    LinearLayout consignmentsCount;
    /**
     * Taken from the task's consignments in onViewCreated, or a new empty list when the task has
     * none; the adapter, the count label and delete all work on this list.
     */
    List<PickupConsignment> pickupConsignments;
    @BindView(R.id.tv_pickup_client_name)
    TextView clientName;
    @BindView(R.id.tv_pickup_consignment_awb)
    TextView pickupTaskReferenceNumber;
    @BindView(in.garlafen.riderapp.tms.R.id.tv_pickup_consignment_count)
    TextView pickupConsignmentCount;
    /**
     * Reused for building log messages and emptied after each one, so text does not pile up
     * between calls.
     */
    StringBuilder logStringBuilder = new StringBuilder();
    private Unbinder unbinder;
    private LinearLayoutManager layoutManager;
    private RiderApplication application;
    private RiderActivity activity;
    /**
     * Only ever the first pickup task of the application's bulk pickup array; any other tasks in
     * that array are not shown here.
     */
    private PickupTask taskListData;

    /**
     * Non-null only while the contextual action bar is showing; onDestroyActionMode sets it back
     * to null.
     */
    private ActionMode mActionMode;
    /**
     * Decides whether a plain tap toggles selection; it is set by the first long press and reset
     * when the action mode is destroyed.
     */
    private boolean isMultiSelect = false;

    private PickUpAddConsignmentItemAdapter mAdapter;
    /**
     * Replaced with a new list when multi-select starts and when the action mode ends, so each
     * adapter is built with the selection list that is current at that moment.
     */
    List<PickupConsignment> selectedPickupConsignments;

    public static PickupAddConsignmentFragment newInstance() {
        return new PickupAddConsignmentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Keeps this instance across configuration changes, so fields such as taskListData and
            // the lists survive a recreated view.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RiderActivity) {
            activity = (RiderActivity) context;
        }
        // onDestroyView unregisters, so onViewCreated registers again only when needed; EventBus
        // throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            return inflater.inflate(R.layout.fragment_add_pickup_consignment, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // Reached only when inflation throws, so the fragment then has no view.
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            if (application == null) {
                application = (RiderApplication) getActivity().getApplication();
            }

            // getting the list of consignments for further calculations, initialize recyclerview by passing the same list
            taskListData = application.getBulkPickupArray().getPickupTasks().get(0);
            logStringBuilder.append("consignment is: ").append(taskListData.getId());
            Log.d("hello", logStringBuilder.toString());
            logStringBuilder.setLength(0);
            // Must run before any of the bound views below (toolbar, recyclerView, labels) are
            // used, or they are still null.
            unbinder = ButterKnife.bind(this, view);
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            initializeToolbar();
            consignmentsCount.setVisibility(View.VISIBLE);
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);

            pickupConsignments = taskListData.getConsignments();
            // Guards against a task with no consignment list, so size() and the adapter never see
            // null.
            if (pickupConsignments == null) {
                pickupConsignments = new ArrayList<>();
            }

            selectedPickupConsignments = new ArrayList<>();
            // The task's reverse flag is passed so the adapter can render reverse pickups
            // differently.
            mAdapter = new PickUpAddConsignmentItemAdapter(activity, pickupConsignments, selectedPickupConsignments, taskListData.isIs_reverse());
            recyclerView.setAdapter(mAdapter);
            recyclerView.addOnItemTouchListener(new RecyclerTouchListener(activity, recyclerView, new RecyclerClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // Outside multi-select a tap does nothing here.
                    if (isMultiSelect)
                        multiSelect(position);
                }

                @Override
                public void onLongClick(View view, int position) {
                    // The first long press starts a fresh selection and the action mode; later
                    // long presses only toggle the pressed row through multiSelect.
                    if (!isMultiSelect) {
                        selectedPickupConsignments = new ArrayList<>();
                        isMultiSelect = true;

                        if (mActionMode == null) {
                            mActionMode = activity.startSupportActionMode(mActionModeCallback);
                        }
                    }

                    multiSelect(position);
                }
            }));

            clientName.setText(taskListData.getCustomer_name());
            pickupTaskReferenceNumber.setText(taskListData.getId());
            pickupConsignmentCount.setText(String.valueOf(pickupConsignments.size()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the contextual bar: the delete item removes the selected consignments, and
     * destroying the mode resets the selection state and the adapter.
     */
    private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.pickup_contextual_action_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.pickup_contextual_action_delete:
                    // removeAll drops every element equal to any selected one; for example, with 5
                    // consignments and 2 selected the count label then shows 3.
                    pickupConsignments.removeAll(selectedPickupConsignments);
                    pickupConsignmentCount.setText(String.valueOf(pickupConsignments.size()));

                    //clear the selected consignment list
                    selectedPickupConsignments.clear();
                    mAdapter.notifyDataSetChanged();
                    // Finishing triggers onDestroyActionMode, which clears the multi-select flag
                    // and rebuilds the adapter.
                    mActionMode.finish();
                    break;
                default:
            }
            // Returns false for every item, delete included.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            mActionMode = null;
            isMultiSelect = false;
            // A new selection list and a new adapter, so no row stays highlighted after the bar
            // closes.
            selectedPickupConsignments = new ArrayList<>();
            mAdapter = new PickUpAddConsignmentItemAdapter(activity, pickupConsignments, selectedPickupConsignments,taskListData.isIs_reverse());
            recyclerView.setAdapter(mAdapter);
        }
    };

    /**
     * Toggles the consignment at the given position in the selection, but only while the action
     * mode is active, and shows the selected count as the bar's title (three selected gives "3").
     * Deselecting the last item finishes the mode, and onDestroyActionMode then nulls mActionMode,
     * so the title is set only if the mode is still open.
     */
    public void multiSelect(int position) {
        if (mActionMode != null) {
            if (selectedPickupConsignments.contains(pickupConsignments.get(position))) {
                selectedPickupConsignments.remove(pickupConsignments.get(position));
                // An empty selection closes the contextual bar instead of leaving an empty one
                // open.
                if (selectedPickupConsignments.size() == 0)
                    mActionMode.finish();
            } else
                selectedPickupConsignments.add(pickupConsignments.get(position));
            // finishing the action mode may already have cleared it
            if (mActionMode != null) {
                if (selectedPickupConsignments.size() > 0)
                    mActionMode.setTitle("" + selectedPickupConsignments.size());
                else
                    mActionMode.setTitle("");
            }
            // Rebuilt on every toggle with the current selection list, which onDestroyActionMode
            // may just have replaced, so the highlighted rows match the selection.
            mAdapter = new PickUpAddConsignmentItemAdapter(activity, pickupConsignments, selectedPickupConsignments,taskListData.isIs_reverse());
            recyclerView.setAdapter(mAdapter);
        }
    }


    /* EventBus Section */

    @Subscribe
    public void onAddingConsignmentCompleted(AddPickupConsginmentEvent addPickupConsginmentEvent) {
        try {
            Log.d("hello", "geting event in add pickup consignment");
            // The count and list are re-read from the task after another screen has added a
            // consignment, and the adapter is rebuilt over that list.
            pickupConsignmentCount.setText(String.valueOf(taskListData.getConsignments().size()));
            pickupConsignments = taskListData.getConsignments();
            mAdapter = new PickUpAddConsignmentItemAdapter(activity, pickupConsignments, selectedPickupConsignments,taskListData.isIs_reverse());
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Subscribe
    public void onEditConsignmentCompleted(EditPickupConsignmentEvent editPickupConsignmentEvent) {
        try {
            Log.d("hello", "geting event in scan pickup consignment");
            // Only redraws rows from the data the adapter already holds; the list and the count
            // label are not re-read here.
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /* End of EventBus Section */

    private void initializeToolbar() {
        try {
            // Both views are looked up inside the toolbar layout; tapping the back arrow goes
            // through the same path as the system back key.
            TextView title = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            LinearLayout backArrow = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            title.setText(R.string.fragment_add_pickup_consignment_title);
            backArrow.setOnClickListener(new View.OnClickListener() {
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

    @Override
    public void onDestroyView() {
        try {
            // Null when onViewCreated failed before binding, so unbinding is skipped.
            if (unbinder != null) {
                unbinder.unbind();
            }
            // Matches the registration made in onAttach or onViewCreated, so events stop reaching
            // a fragment without views.
            EventBus.getDefault().unregister(this);
            getActivity().invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // Runs even if the cleanup above throws, because the catch swallows the exception.
        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {
        // When visible, the fragment removes itself and returns its tag to the caller; otherwise
        // the base class decides.
        if (isVisible()) {
            removeSelf((RiderActivity) getActivity(), this);
            return getString(R.string.fragment_add_pickup_consignment_tag);
        }
        return super.onBackPressed();
    }

    @OnClick({in.garlafen.riderapp.tms.R.id.bt_complete_adding_pickup, in.garlafen.riderapp.tms.R.id.fab_add_pickup_consignment})
    public void onClick(View view) {
        try {
            switch (view.getId()) {

                case in.garlafen.riderapp.tms.R.id.bt_complete_adding_pickup:
                    // Closing the action mode first resets multi-select before any screen change.
                    if (mActionMode != null) {
                        mActionMode.finish();
                    }
                    // A reverse task with no consignments moves on like a normal task. One with at
                    // least old + new expected consignments is marked successful. Anything in
                    // between opens the dialog. For example, with 2 old and 1 new expected, 3
                    // added consignments give success and 2 open NprDialog.
                    if (taskListData.isIs_reverse()) {
                        if (taskListData.getConsignments() == null || taskListData.getConsignments().size() == 0) {
                            Screens nextScreenToLoad = StateMachine.nextScreenToLoad(Screens.PICKUP_ADD_CONSIGNMENT_SCREEN, Status.PICKEDUP, activity.mDeliveryProcessValues, false);
                            if (getActivity() != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("complete_adding_pickup_consignment", "complete adding pickup consignment");
                                ((RiderActivity) getActivity()).eventLog("complete_adding_pickup_consignment", bundle);
                            }
                            ScreenLoader.loadNextScreen(activity, nextScreenToLoad);
                        }
                        else if(taskListData.getConsignments().size() >= taskListData.getOld_consignment_count()+taskListData.getNew_consignment_count())
                        {
                            taskListData.setStatus("success");
                            // Records the final number of consignments on the task before the
                            // event is posted.
                            taskListData.setConsignmentCount(taskListData.getConsignments().size());
                            postPickupCompleteEvent();
                        }
                        else {
                            NprDialog.newInstance(taskListData.getConsignments().size(),taskListData).show(getChildFragmentManager());
                        }
                    } else {
                        // The next screen comes from the state machine, given this screen, the
                        // picked-up status and the activity's delivery process values.
                        Screens nextScreenToLoad = StateMachine.nextScreenToLoad(Screens.PICKUP_ADD_CONSIGNMENT_SCREEN, Status.PICKEDUP, activity.mDeliveryProcessValues, false);
                        if (getActivity() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("complete_adding_pickup_consignment", "complete adding pickup consignment");
                            ((RiderActivity) getActivity()).eventLog("complete_adding_pickup_consignment", bundle);
                        }
                        ScreenLoader.loadNextScreen(activity, nextScreenToLoad);

                    }
                    break;

                case in.garlafen.riderapp.tms.R.id.fab_add_pickup_consignment:
                    if (mActionMode != null) {
                        mActionMode.finish();
                    }
                    //open the add consignment screen
                    Screens nextScreenToLoad = (application.getBulkPickupArray().isIs_booking()) ? Screens.BOOKING_ADD_CONSIGNMENT_SCREEN : Screens.PICKUP_SCAN_CONSIGNMENT_SCREEN;
                    if (getActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("add_pickup_consignment", "add new pickup consignment");
                        ((RiderActivity) getActivity()).eventLog("add_pickup_consignment", bundle);
                    }
                    ScreenLoader.loadNextScreen(activity, nextScreenToLoad);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void postPickupCompleteEvent() {
        // A new PickupActionEvent is posted to every subscriber registered on the default bus.
        EventBus.getDefault().post(new PickupActionEvent());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports this screen's display name and class name to the activity once it exists.
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Pickup Add Consignment", "PickupAddConsignmentFragment");
        }
    }
}
