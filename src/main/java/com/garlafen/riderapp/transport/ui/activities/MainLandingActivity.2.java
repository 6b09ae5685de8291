package com.garlafen.riderapp.transport.ui.activities;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.MainLandingListAdapter;
import com.garlafen.riderapp.transport.enums.LandingListItemType;
import com.garlafen.riderapp.transport.interfaces.RecyclerClickListener;
import com.garlafen.riderapp.transport.listeners.RecyclerTouchListener;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.DeveloperSettingsDB;
import com.garlafen.riderapp.transport.models.GenericListItem;
import com.garlafen.riderapp.transport.ui.fragments.AddBookingTaskFragment;
import com.garlafen.riderapp.transport.ui.fragments.AddConsignmentFragmentNew;
import com.garlafen.riderapp.transport.ui.fragments.DirectDeliveryAddConsignmentFragment;
import com.garlafen.riderapp.transport.ui.fragments.OutstationDRSFragment;
import com.garlafen.riderapp.transport.ui.fragments.PickupTaskListItemFragment;
import com.garlafen.riderapp.transport.ui.fragments.PrepareDRSFragment;
import com.garlafen.riderapp.transport.ui.fragments.PrepareDRSFragmentWithSlotSelection;
import com.garlafen.riderapp.transport.ui.fragments.PreparePRSFragment;
import com.garlafen.riderapp.transport.ui.fragments.TaskListItemFragment;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MainLandingActivity extends RiderActivity {

    @BindView(R.id.dl_main_landing)
    DrawerLayout drawerLayout;

    @BindView(R.id.rv_landing)
    RecyclerView rvMainLanding;

    @BindView(R.id.frame_fragments_container)
    FrameLayout frameFragContainer;

    @BindView(R.id.bt_landing_toggle_duty_status)
    Button btLandingToggleDutyStatus;

    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;


    private List<GenericListItem> deliveryLandingItems;
    private List<GenericListItem> pickupLandingItems;
    private List<GenericListItem> directDeliveryLandingItems;


    private ArrayList<DeveloperSettingsDB> developerSettingsDBs;
    private RiderApplication riderApplication;


    private Boolean isOnDuty;



    MainLandingListAdapter adapter;

    //The BroadcastReceiver that listens for location provider changes
    private final BroadcastReceiver mGpsReceiver;
    private BroadcastReceiver serviceReceiver;

    /**
     * setup recyclerview for main screen
     */
    private void setupScreenRecyclerView() {



        //list item contains icons and text for each cell in recyclerview
        deliveryLandingItems = new ArrayList<>();
        pickupLandingItems = new ArrayList<>();
        directDeliveryLandingItems = new ArrayList<>();



        /**
         *  which tab to show first
         */
        if(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_adm_pickup", false)) {
            pickupLandingItems.add(new GenericListItem(R.drawable.landing_pickup, getString(R.string.main_landing_adm_task_list), 0, LandingListItemType.PICKUPS));
        } else {
            deliveryLandingItems.add(new GenericListItem(R.drawable.landing_deliveries, getString(R.string.main_landing_task_list), 0, LandingListItemType.DELIVERIES));
        }


        //setup landing screen recyclerview
        adapter = new MainLandingListAdapter(this, deliveryLandingItems, pickupLandingItems, directDeliveryLandingItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        rvMainLanding.setLayoutManager(layoutManager);
        rvMainLanding.setAdapter(adapter);

        // RecyclerTouchListener handles taps for the whole list, so the tapped item type comes
        // from position arithmetic rather than the view holder.
        rvMainLanding.addOnItemTouchListener(new RecyclerTouchListener(this, rvMainLanding, new RecyclerClickListener() {
            @Override
            public void onClick(View view, final int position) {

                try{

                    // The duty state is re-read on every tap, so a shift change made elsewhere
                    // takes effect without rebuilding the list. A missing preference counts as off
                    // duty.
                    isOnDuty = RiderUtils.getSharedPrefs(MainLandingActivity.this).getBoolean("SHIFT_ONLINE", false);
                    // The developer setting at index 19, when its status is 1, overrides the shift
                    // preference: a value of "1" means on duty and anything else means off duty.
                    if (developerSettingsDBs.size() > 0 && developerSettingsDBs.get(19).getStatus() == 1) {
                        isOnDuty = developerSettingsDBs.get(19).getValue().equalsIgnoreCase("1");
                    }



                    //if off duty
                    if (!isOnDuty) {
                        return;
                    }



                    LandingListItemType type = getLandingItem(position);

                    switch (type) {

                        case PREPARE_DRS:

                            // After 2 PM, or when slot selection is turned off, the plain DRS
                            // screen opens. Otherwise the slot-selection variant opens. Both use
                            // the same fragment tag.
                            if (RiderUtils.currentTimeAfter2PM() || !RiderUtils.getSharedPrefs(MainLandingActivity.this).getBoolean("show_drs_slot_selection", false)) {
                                PrepareDRSFragment prepareDRSFragment = PrepareDRSFragment.newInstance();
                                switchFragment(getSupportFragmentManager(), prepareDRSFragment, getResources().getString(R.string.fragment_prepare_drs), "ADD");
                                RiderUtils.showLoader(MainLandingActivity.this);
                                toggleFragmentContainerOn();
                                pushPrepareDRSEvent();
                            } else {
                                PrepareDRSFragmentWithSlotSelection prepareDRSFragmentWithSlotSelection = PrepareDRSFragmentWithSlotSelection.newInstance();
                                switchFragment(getSupportFragmentManager(), prepareDRSFragmentWithSlotSelection, getResources().getString(R.string.fragment_prepare_drs), "ADD");
                                RiderUtils.showLoader(MainLandingActivity.this);
                                toggleFragmentContainerOn();
                                pushPrepareDRSEvent();
                            }
                            break;

                        case PREPARE_PRS:

                            PreparePRSFragment preparePRSFragment = PreparePRSFragment.newInstance();
                            switchFragment(getSupportFragmentManager(), preparePRSFragment, getResources().getString(R.string.fragment_prepare_prs), "ADD");
                            RiderUtils.showLoader(MainLandingActivity.this);
                            toggleFragmentContainerOn();
                            pushPrepareDRSEvent();
                            break;

                        case DELIVERIES:

                            TaskListItemFragment taskListFragment = TaskListItemFragment.newInstance();
                            switchFragment(getSupportFragmentManager(), taskListFragment, getResources().getString(R.string.fragment_task_list_item_tag), "ADD");
                            toggleFragmentContainerOn();
                            pushPendingTaskEvent();
                            break;

                        case PICKUPS:

                            PickupTaskListItemFragment pickupTaskListItemFragment = PickupTaskListItemFragment.newInstance();
                            switchFragment(getSupportFragmentManager(), pickupTaskListItemFragment, getResources().getString(R.string.fragment_pickup_task_list_item_tag), "ADD");
                            toggleFragmentContainerOn();
                            pushPendingTaskEvent();
                            break;

                        case ADD_BOOKING:

                            AddBookingTaskFragment taskFragment = AddBookingTaskFragment.newInstance();
                            Bundle bundle = new Bundle();

                            bundle.putBoolean("is_booking", true);
                            taskFragment.setArguments(bundle);
                            switchFragment(getSupportFragmentManager(), taskFragment, getResources().getString(R.string.fragment_add_adhoc_pickup), "ADD");
                            toggleFragmentContainerOn();
                            pushPendingTaskEvent();
                            break;

                        case CN_INSCAN:

                            startDirectDeliveryAddConsignmentFragment("cn_inscan");
                            break;

                        case ADD_CONSIGNMENT:

                            // When "hide_add_consignment" is set, the add-consignment row opens
                            // the outstation scan screen instead.
                            if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("hide_add_consignment", false)) {
                                OutstationDRSFragment outstationDRSFragment = OutstationDRSFragment.newInstance();
                                switchFragment(getSupportFragmentManager(), outstationDRSFragment, getResources().getString(R.string.fragment_outstation_scan), "ADD");
                                toggleFragmentContainerOn();
                                pushOutstationEvent();

                            } else {
                                AddConsignmentFragmentNew addConsignmentFragment = AddConsignmentFragmentNew.newInstance();
                                switchFragment(getSupportFragmentManager(), addConsignmentFragment, getResources().getString(R.string.fragment_add_consignment), "ADD");
                                toggleFragmentContainerOn();

                                pushAddConsignmentEvent();
                            }
                            break;

                        case OUTSTATION:

                            OutstationDRSFragment outstationDRSFragment = OutstationDRSFragment.newInstance();
                            switchFragment(getSupportFragmentManager(), outstationDRSFragment, getResources().getString(R.string.fragment_outstation_scan), "ADD");
                            toggleFragmentContainerOn();
                            pushOutstationEvent();

                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }

        }));

    }

    private void startDirectDeliveryAddConsignmentFragment(String type) {
        // Each call starts a new bulk with a random UUID and the current timestamp. It replaces
        // whatever bulk riderApplication held before the fragment is shown.
        BulkArray bulkArray = new BulkArray();
        bulkArray.setTimestamp(RiderUtils.getCurrentTimestamp());
        bulkArray.setStatus(type);
        bulkArray.setBulk_id(UUID.randomUUID().toString());
        riderApplication.setBulkArray(bulkArray);

        DirectDeliveryAddConsignmentFragment directDeliveryAddConsignmentFragment = DirectDeliveryAddConsignmentFragment.newInstance();
        Bundle bundle = new Bundle();
        // Marks that this fragment was opened from the landing screen.
        bundle.putBoolean("FROM_MAINLANDING_ACTIVITY", true);
        directDeliveryAddConsignmentFragment.setArguments(bundle);
        switchFragment(getSupportFragmentManager(), directDeliveryAddConsignmentFragment, getResources().getString(R.string.fragment_direct_delivery_add_consignment), "ADD");
        toggleFragmentContainerOn();
    }

    /**
     * Maps an adapter position to an item type. Position 0 is never an item. Without
     * "show_adm_pickup", deliveries sit at 1..size, one non-item row follows, then pickups.
     * Example: 1 delivery and 2 pickups give start 2, end 3, startPickup 3, endPickup 6, so
     * deliveries are at 1, pickups at 3 and 4, and direct-delivery items start at 6.
     */
    private LandingListItemType getLandingItem(final int position) {

        // These bounds must match the row layout MainLandingListAdapter builds from the same three
        // lists, or taps resolve to the wrong type.
        int start = deliveryLandingItems.size() + 1;
        int end = start + 1;
        int startPickup = end;
        int endPickup = startPickup + pickupLandingItems.size() + 1;

        //check if pickup is to be shown first
        if(RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_adm_pickup", false)) {
            // position starts from 1

            return pickupLandingItems.get(position  - 1).getType();
        } else {

            //start is length of deliveries + 1, end is start + 1

            if (position >= 1 && position < end - 1) {
                return deliveryLandingItems.get(position - 1).getType();
            } else if (position >= startPickup && position < endPickup - 1) {
                return pickupLandingItems.get(position - startPickup).getType();
            } else if (position >= endPickup) {
                return directDeliveryLandingItems.get(position - endPickup).getType();
            } else {
                return pickupLandingItems.get(position -(deliveryLandingItems.size()+ 2)).getType();
            }
        }
    }

    /**
     * Sets the landing UI to on- or off-duty mode using the same preference and developer-setting
     * override as the list taps, then wires the toggle button.
     */
    private void verifyDutyStatus() {
        try {
            isOnDuty = RiderUtils.getSharedPrefs(this).getBoolean("SHIFT_ONLINE", false);
            if (developerSettingsDBs.size() > 0 && developerSettingsDBs.get(19).getStatus() == 1) {
                isOnDuty = developerSettingsDBs.get(19).getValue().equalsIgnoreCase("1");
            }

            if (!isOnDuty) {
                switchToOffDutyMode();

            } else {
                switchToOnDutyMode();
            }


            btLandingToggleDutyStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    toggleDutyStatus();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    /**
     * Analytics helpers for each screen. They declare Exception, so they may only be called inside
     * the click handler's try block.
     */
    private void pushOutstationEvent() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("outstation", "outstation scan");
        eventLog("outstation_opened", bundle);
    }

    private void pushAddConsignmentEvent() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("add_consignment", "add consignment");
        eventLog("add_consignment_opened", bundle);
    }

    private void pushPendingTaskEvent() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("pending_task_opened", "pending task opened");
        eventLog("pending_task", bundle);
    }

    private void pushPrepareDRSEvent() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("prepare_drs", "prepare drs opened");
        eventLog("prepare_drs_opened", bundle);
    }

    /**
     * locks nav drawer, hides duty switch button when off duty
     * brings up fragment container
     */
    public void toggleFragmentContainerOn() {

        // Locks the drawer closed so it cannot be swiped open over a fragment.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        rvMainLanding.setVisibility(View.GONE);

        frameFragContainer.setVisibility(View.VISIBLE);

        drawerLayout.getStatusBarBackgroundDrawable();

        // isOnDuty must already be set by verifyDutyStatus or a tap. The duty button is hidden
        // only while off duty.
        if (!isOnDuty) {
            btLandingToggleDutyStatus.setVisibility(View.GONE);

        }

    }


    /**
     * hides fragment container
     * brings up recyclerview, nav drawer, and on-duty/off-duty button
     */
    public void toggleFragmentContainerOff() {

        // Reverses toggleFragmentContainerOn: unlocks the drawer, shows the list again and brings
        // back the off-duty toggle button.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        rvMainLanding.setVisibility(View.VISIBLE);
        frameFragContainer.setVisibility(View.GONE);

        // Only the off-duty state hides the button, so only that state needs to restore it.
        if (!isOnDuty) {
            btLandingToggleDutyStatus.setVisibility(View.VISIBLE);
        }

    }




    private void registerGPSReceiver() {
        // System broadcast for location provider changes. It is registered on the activity
        // context, so it needs a matching unregisterReceiver before the activity is destroyed.
        final IntentFilter filter = new IntentFilter("android.location.PROVIDERS_CHANGED");
        registerReceiver(mGpsReceiver, filter);

    }

    private void registerUpdateServiceReceiver() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("toActivity");
        // LocalBroadcastManager delivers only in-process broadcasts, so only senders inside the
        // app using the "toActivity" action reach serviceReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(serviceReceiver, mIntentFilter);
    }

    /**
     * hides back button, sets title and shows refresh button in toolbar
     */
    private void loadToolbar() {

        try {
            // The toolbar view IDs come from in.garlafen.riderapp.tms.R, not the transport R class.
            toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back).setVisibility(View.GONE);

            TextView tvToolbarLabel = (TextView) toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);

            tvToolbarLabel.setText(getString(R.string.home_title));

            // Pulls the title 15 pixels left to fill the space of the hidden back button. The
            // value is raw pixels, not dp.
            setMarginLeft(tvToolbarLabel, -15);

            toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_refresh).setVisibility(View.VISIBLE);
        }catch(Exception e)
        {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * The view's layout params must be MarginLayoutParams, or the cast throws ClassCastException.
     * Top, right and bottom margins are kept as they are.
     */
    public static void setMarginLeft(View v, int left) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        params.setMargins(left, params.topMargin, params.rightMargin, params.bottomMargin);
    }
}
