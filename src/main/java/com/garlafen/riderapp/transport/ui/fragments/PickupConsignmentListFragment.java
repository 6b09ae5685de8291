/*
 * Shows one pickup task's consignments as a sectioned list of picked-up and pending items, and
 * sends the rider either to scanning or to completing the pickup. onViewCreated takes the first
 * task from the application's bulk pickup array. Depending on two shared-preference flags and
 * whether it was opened from task detail, it either resets that task's lists or reuses them. An
 * AddPickupConsginmentEvent from the EventBus rebuilds the adapter over the same two lists.
 * onBackPressed writes the flags that the next onViewCreated reads, and onClick picks the next
 * screen from the scan button's current label.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.garlafen.riderapp.transport.adapters.PickupConsignmentListSectionedAdapter;
import com.garlafen.riderapp.transport.enums.Screens;
import com.garlafen.riderapp.transport.events.AddPickupConsginmentEvent;
import com.garlafen.riderapp.transport.models.PickupConsignment;
import com.garlafen.riderapp.transport.models.PickupTask;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.ScreenLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Retained across activity recreation (see onCreate), so the list fields outlive a rebuilt view,
 * and the null check on pickedUpConsignments in onViewCreated depends on that.
 */
public class PickupConsignmentListFragment extends RiderFragment {

    private Unbinder unbinder;
    private RiderActivity activity;
    /**
     * First task of the application's bulk pickup array; its pending and picked-up lists are the
     * ones every adapter here displays.
     */
    private PickupTask taskListData;
    private PickupConsignmentListSectionedAdapter mAdapter;
    /**
     * Null until the first onViewCreated fills them from taskListData; both lists are then passed
     * to each adapter this fragment builds.
     */
    List<PickupConsignment> pendingConsignments;
    List<PickupConsignment> pickedUpConsignments;
    StringBuilder logStringBuilder = new StringBuilder();
    /**
     * Passed only to the first adapter; true only when the task already had picked-up consignments
     * when the view was created.
     */
    private boolean isConsignmentScanned;

    @BindView(R.id.rv_pickup_consignment)
    RecyclerView recyclerView;
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_pickup_client_name)
    TextView clientName;
    @BindView(R.id.tv_pickup_consignment_awb)
    TextView pickupTaskReferenceNumber;
    @BindView(R.id.bt_scan_consignment)
    Button btnScanConsignment;
    @BindView(in.garlafen.riderapp.tms.R.id.fab_add_pickup_consignment)
    FloatingActionButton floatingActionButton;
    private RiderApplication application;
    private boolean isFromTaskDetail;
    private LinearLayoutManager layoutManager;

    public PickupConsignmentListFragment() {
    }

    public static PickupConsignmentListFragment newInstance() {
        return new PickupConsignmentListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Keeps this instance and its lists through activity recreation, so the reset branch
            // in onViewCreated runs only while pickedUpConsignments is still null.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RiderActivity)
            activity = (RiderActivity) context;
        // Registered here, and again with a guard in onViewCreated, because onDestroyView
        // unregisters while the fragment can stay attached and get a new view.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            return inflater.inflate(R.layout.fragment_pickup_consignment_list, container,
                    false);
        } catch (Exception e) {
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
            return null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            if (application == null)
                application = (RiderApplication) getActivity().getApplication();

            if (getArguments() != null)
                isFromTaskDetail = getArguments().getBoolean("from_pickup_task_detail", false);

            // Only the first task is used; an empty task list throws here, and the catch below
            // leaves the view unpopulated.
            taskListData = application.getBulkPickupArray().getPickupTasks().get(0);
            unbinder = ButterKnife.bind(this, view);
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            initializeToolbar();
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            // Both flags are written by onBackPressed; is_back_presssed is cleared at the end of
            // this method, so it affects only one view creation.
            boolean isBackPressed = RiderUtils.getSharedPrefs(activity).getBoolean("is_back_presssed", false);
            boolean isNewItemSelected = RiderUtils.getSharedPrefs(activity).getBoolean("is_new_item_selected", false);

            // Fresh start: opened from task detail with a new item selected, not returning via
            // back, and no lists kept yet. Every consignment goes back to pending, e.g. 5 original
            // consignments show as 5 pending and 0 picked up, and the add button is hidden.
            if (isFromTaskDetail && !isBackPressed && isNewItemSelected && pickedUpConsignments == null) {

                pickedUpConsignments = new ArrayList<>();
                pendingConsignments = taskListData.getOriginalConsignmentList();
                taskListData.setPendingConsignmentList(pendingConsignments);
                taskListData.setConsignments(pickedUpConsignments);
                floatingActionButton.setVisibility(View.GONE);
                isConsignmentScanned = false;
            } else {
                pendingConsignments = taskListData.getPendingConsignmentList();
                pickedUpConsignments = taskListData.getConsignments();

                if (pickedUpConsignments.size() > 0) {
                    btnScanConsignment.setText(getString(R.string.complete_pickup_button_static_string));
                    isConsignmentScanned = true;
                } else {
                    floatingActionButton.setVisibility(View.GONE);
                }
            }
            mAdapter = new PickupConsignmentListSectionedAdapter(activity, pickedUpConsignments, pendingConsignments, isConsignmentScanned);
            recyclerView.setAdapter(mAdapter);
            clientName.setText(taskListData.getCustomer_name());
            pickupTaskReferenceNumber.setText(taskListData.getId());
            RiderUtils.getSharedPrefEditor(activity).putBoolean("is_back_presssed", false).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onAddingConsignmentCompleted(AddPickupConsginmentEvent addPickupConsginmentEvent) {
        try {
            mAdapter = new PickupConsignmentListSectionedAdapter(activity, pickedUpConsignments, pendingConsignments, false);
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

            if (pickedUpConsignments.size() > 0) {
                btnScanConsignment.setText(getString(R.string.complete_pickup_button_static_string));
                floatingActionButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }
    }


    private void initializeToolbar() {
        try {
            TextView tvTitle = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            LinearLayout ivBack = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            tvTitle.setText(R.string.fragment_add_pickup_consignment_title);

            // The toolbar back control goes through the same onBackPressed as the system back key,
            // so it also writes the preference flags.
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding and unregistering sit inside the try, so super.onDestroyView still runs if
        // either throws.
        try {
            if (unbinder != null)
                unbinder.unbind();
            EventBus.getDefault().unregister(this);
            getActivity().invalidateOptionsMenu();

        } catch (Exception e) {
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }
        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {


        if (isVisible()) {
            RiderUtils.getSharedPrefEditor(activity).putBoolean("is_new_item_selected", false).apply();
            RiderUtils.getSharedPrefEditor(activity).putBoolean("is_back_presssed", true).apply();
            removeSelf((RiderActivity) getActivity(), PickupConsignmentListFragment.this);
            return getString(R.string.fragment_pickup_consignment_list_tag);
        }

        return super.onBackPressed();
    }

    @OnClick({in.garlafen.riderapp.tms.R.id.fab_add_pickup_consignment, R.id.bt_scan_consignment})
    public void onClick(View view) {

        Screens screens = null;
        try {
            switch (view.getId()) {

                case in.garlafen.riderapp.tms.R.id.fab_add_pickup_consignment:

                    screens = Screens.PICKUP_SCAN_CONSIGNMENT_SCREEN;
                    if (getActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("add_pickup_consignment", "add new pickup consignment");
                        ((RiderActivity) getActivity()).eventLog("add_pickup_consignment", bundle);
                    }
                    break;
                case R.id.bt_scan_consignment:
                    screens = btnScanConsignment.getText().toString().equalsIgnoreCase(getString(R.string.start_scanning_btn))
                            ? Screens.PICKUP_SCAN_CONSIGNMENT_SCREEN
                            : Screens.PICKUP_COMPLETE_BUSINESS_PICKUP_SCREEN;

                    break;
            }

            ScreenLoader.loadNextScreen(activity, screens);
        } catch (Exception e) {
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Pickup Consignment List ", "PickupConsignmentListFragment");

        }
    }
}
