/*
 * Shows a sync status screen: a list of pending transactions and proof-of-delivery transactions,
 * plus header values for whether the GPS tracking and upload services are running, the last event
 * upload time and the count of event files ready to upload. onCreateView binds the views and sets
 * the toolbar title. onViewCreated starts a worker thread that queries the database, then posts
 * back to the UI thread to fill the list and header. Back presses interrupt that thread, so any
 * remaining checks skip the UI update, and then remove the fragment.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.SyncStatusRecyclerAdapter;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.models.EventFileObject;
import com.garlafen.riderapp.transport.models.PODTransaction;
import com.garlafen.riderapp.transport.models.Transaction;
import com.garlafen.riderapp.transport.service.GPSTrackerService;
import com.garlafen.riderapp.transport.service.UploadDataService;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.ui.activities.TmsMainLandingActivity;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import in.garlafen.riderapp.tms.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SyncStatusFragment extends RiderFragment {

    @BindView(com.garlafen.riderapp.transport.R.id.rv_sync_status)
    RecyclerView rvSyncStatus;
    @BindView(R.id.iv_toolbar_back)
    LinearLayout ivToolbarBack;
    @BindView(R.id.tv_toolbar_label)
    TextView tvToolbarLabel;
    @BindView(com.garlafen.riderapp.transport.R.id.tv_no_pending_transactions)
    TextView tvNoPendingTransactions;
    @BindView(com.garlafen.riderapp.transport.R.id.tv_sync_gps_service_value)
    TextView tvSyncGPSStatus;
    @BindView(com.garlafen.riderapp.transport.R.id.tv_sync_upload_service_value)
    TextView tvUploadServiceValue;
    @BindView(com.garlafen.riderapp.transport.R.id.tv_sync_last_event_value)
    TextView tvLastSyncTime;
    @BindView(com.garlafen.riderapp.transport.R.id.tv_sync_pending_event_count_value)
    TextView tvPendingEventCount;


    /**
     * Holds the binding returned in onCreateView; onDestroyView releases it and then nulls it.
     */
    private Unbinder unbinder;
    /**
     * The four data fields below start as null and are loaded at most once per fragment instance;
     * a null value means "not loaded yet", so a recreated view reuses lists that were already
     * fetched.
     */
    private DBHelper dbHelper = null;
    /**
     * A new thread is created on each onViewCreated; onBackPressed interrupts it, and
     * startLoadingData checks its interrupted flag at three points.
     */
    private Thread loadAllDataThread = null;
    private ArrayList<Transaction> allTransactions = null;
    private ArrayList<EventFileObject> eventFiles = null;
    private ArrayList<PODTransaction> podTransactions = null;
    /**
     * Set only when the host context is a RiderActivity; with any other host it stays null.
     */
    private RiderActivity activity = null;
    private SyncStatusRecyclerAdapter syncStatusRecyclerAdapter = null;

    public static SyncStatusFragment newInstance() {
        return new SyncStatusFragment();
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceBundle) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(com.garlafen.riderapp.transport.R.layout.fragment_sync_status, container, false);

        try {

            // Binding must come before initToolbar, because tvToolbarLabel is only assigned during
            // bind; any exception is logged and the inflated view is still returned.
            unbinder = ButterKnife.bind(this, rootView);

            initToolbar();

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }


        return rootView;
    }

    //Set the label of the toolbar
    private void initToolbar() {
        try {
            tvToolbarLabel.setText(getString(com.garlafen.riderapp.transport.R.string.sync_status_screen_title));
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The database queries run off the main thread; only the final view updates are posted
        // back to it.
        loadAllDataThread = new Thread(new Runnable() {
            @Override
            public void run() {
                startLoadingData();
            }
        });

        loadAllDataThread.start();
    }

    //Query database to get pending transaction list.
    private void startLoadingData() {
        try {
            // isInterrupted does not clear the flag, so an interrupt from onBackPressed stays
            // visible to this check and to the two later ones.
            if (loadAllDataThread.isInterrupted()) {
                return;
            }
            if (dbHelper == null) {
                dbHelper = RiderApplication.getDbHelper();
            }
            if (allTransactions == null) {
                allTransactions = dbHelper.getAllTransactions(null);
            }

            if (eventFiles == null) {
                StringBuilder selection = new StringBuilder();
                // Builds the selection "where ready_for_upload =  '1'", so only event files
                // flagged as ready are loaded, and their count becomes the pending event count in
                // the header.
                selection.append("where ").append("ready_for_upload").append(" =  '").append(1).append("'");
                eventFiles = dbHelper.getAllEventFileObjects(selection.toString());
            }
            if (podTransactions == null) {
                podTransactions = dbHelper.getAllPodTransactions(null);
            }

            // An interrupt that arrived while the queries ran stops the UI update here, but the
            // lists already fetched stay cached in the fields.
            if (loadAllDataThread.isInterrupted()) {
                return;
            }
            // Views may only be touched on the main thread, so the list and header updates are
            // posted through the activity.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (loadAllDataThread.isInterrupted()) {
                            return;
                        }
                        // The list is filled before the header; both read the fields loaded above.
                        loadTransactionsToRecyclerView();
                        loadDataToHeaderElements();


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
     * Exceptions here are only printed, not sent to Crashlytics; a null eventFiles would stop all
     * four header texts from being set.
     */
    private void loadDataToHeaderElements() {
        try {
            String gpsService = getServiceStatus("GPSTrackerService");
            String uploadService = getServiceStatus("UploadService");
            String lastSyncTime = getLastEventTimeUpload();
            String pendingEventCount = String.valueOf(eventFiles.size());

            tvSyncGPSStatus.setText(gpsService);
            tvUploadServiceValue.setText(uploadService);
            tvLastSyncTime.setText(lastSyncTime);
            tvPendingEventCount.setText(pendingEventCount);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a service key to an active or inactive label by reading that service's static isAlive
     * flag. For example, "UploadService" with UploadDataService.isAlive false returns the
     * service_inactive string. Any key not matched by a case also falls through to the inactive
     * label, so callers must pass the exact case strings.
     */
    private String getServiceStatus(String serviceName) {
        switch (serviceName) {
            case "GPSTrackerService":
                if (GPSTrackerService.isAlive) {
                    return getString(com.garlafen.riderapp.transport.R.string.service_active);
                } else {
                    return getString(com.garlafen.riderapp.transport.R.string.service_inactive);
                }

            case "UploadService":
                if (UploadDataService.isAlive) {
                    return getString(com.garlafen.riderapp.transport.R.string.service_active);
                } else {
                    return getString(com.garlafen.riderapp.transport.R.string.service_inactive);
                }

        }
        return getString(com.garlafen.riderapp.transport.R.string.service_inactive);
    }

    //Load the pending transaction list to RecyclerView.
    private void loadTransactionsToRecyclerView() {
        try {
            // The empty state is shown only when both transaction lists are null or empty; event
            // files play no part. With 0 transactions and 2 POD transactions, the list is still
            // shown.
            if ((allTransactions == null || allTransactions.isEmpty()) && (podTransactions == null || podTransactions.isEmpty())) {
                rvSyncStatus.setVisibility(View.GONE);
                tvNoPendingTransactions.setVisibility(View.VISIBLE);
                return;
            }

            tvNoPendingTransactions.setVisibility(View.GONE);
            showRecyclerView();

            Log.d("hello", "hello, show me the list");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //Load the pending transactions to the RecyclerView.
    private void showRecyclerView() {
        rvSyncStatus.setVisibility(View.VISIBLE);
        // A new adapter is built on each call, from both lists and the activity.
        syncStatusRecyclerAdapter = new SyncStatusRecyclerAdapter(activity, allTransactions, podTransactions);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSyncStatus.setLayoutManager(layoutManager);
        rvSyncStatus.setAdapter(syncStatusRecyclerAdapter);
    }

    //Back button is pushed.
    @Override
    public String onBackPressed() {

        String fragmentName = "";
        try {
            //interrupt the thread if it's running.
            if (loadAllDataThread.isAlive()) {
                // interrupt only sets the flag; a query already running finishes, and the flag
                // checks in startLoadingData then skip the UI update.
                loadAllDataThread.interrupt();
            }

            if (isVisible()) {
                removeSelf(activity, this);

                //Toggle visibility of the fragmentContainer.
                ((TmsMainLandingActivity) activity).toggleFragmentContainerOff();

                fragmentName = getString(com.garlafen.riderapp.transport.R.string.fragment_sync_status);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return fragmentName;
    }

    /**
     * Reached through the debouncing click listener set up in the binding class; it runs the
     * normal back logic first and then logs an analytics event.
     */
    @OnClick(R.id.iv_toolbar_back)
    public void onToolbarBackPressed() {
        onBackPressed();
        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("toolbar_back", "toolbar back button pressed");
            ((RiderActivity) getActivity()).eventLog("toolbar_back_event", bundle);
        }
    }

    /**
     * Formats the stored last upload time as two-digit day and month, a four-digit year, two
     * spaces, a bar, and 12-hour time with an AM/PM marker, using the device's default locale and
     * time zone.
     */
    public String getLastEventTimeUpload() {
        SharedPreferences sharedPreferences = RiderUtils.getSharedPrefs(activity);
        // Defaults to 0 when the key has never been written, which formats as the start of the
        // epoch in the local time zone.
        Long lastUploadTime = sharedPreferences.getLong("LAST_EVENT_UPLOAD_TIME", 0);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy  |  hh:mm aa");
        return sdf.format(new Date(lastUploadTime));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the unbinder after use matters, because the binding's unbind throws
        // IllegalStateException if it is called a second time.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Reports this screen's name and class to the activity's screen tracking once the host
        // activity exists.
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Sync Status", "SyncStatusFragment");
        }
    }
}
