/*
 * Shows a screen where the rider marks consignments from two lists, pre-assigned and open, and
 * passes the marked ones to EditConsignmentsFragment. loadDataFromDB reads both lists from the
 * local database on a worker thread and swaps them into preAssignedTaskList and consignmentList on
 * the UI thread, then either notifies or builds the sectioned adapter. A refresh runs
 * getAllContentAsync, which checks connectivity and sends a Retrofit request tagged
 * GET_ALL_CONSIGNMENTS. EventBus delivers the reply to onRetrofitSuccess or onRetrofitError; on
 * success a worker rewrites the database in batches and reloads the lists. setCount keeps count,
 * the number of marked rows, and refresh and back ask before discarding marks unless
 * shouldContinueBack is set. Opening search swaps in a flat adapter over mergedList, and closing
 * it copies marks back.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.GeneralConsignmentWithSlotSelectionAdapter;
import com.garlafen.riderapp.transport.adapters.PrepareDRSWithSlotSelectionSectionedAdapter;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent;
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent;
import com.garlafen.riderapp.transport.events.SetCountEvent;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.PrepareDRSModel;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.NetworkReceiver;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import com.garlafen.riderapp.transport.ui.activities.MainLandingActivity;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

/**
 * Implements SearchView.OnQueryTextListener so the toolbar search box sends its text to
 * onQueryTextChange and onQueryTextSubmit.
 */
public class PrepareDRSFragmentWithSlotSelection extends RiderFragment implements SearchView.OnQueryTextListener
{

    /**
     * Assigned in both onCreateView and onViewCreated, so it holds the second binding, and that is
     * the one onDestroyView unbinds.
     */
    private Unbinder unbinder;
    /**
     * Set in onAttach only when the context is a RiderActivity, otherwise it stays null; loaders,
     * popups and runOnUiThread calls all go through it.
     */
    private RiderActivity activity;
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar) Toolbar toolbar; //sub toolbar
    private TextView tvToolbarTitle; //toolbar title
    private LinearLayout ivToolbarBack; //toolbar back button
    /**
     * Both are created in onViewCreated as synchronized lists because setCount reads them on a
     * worker thread. updateListsFromScanFragment and the refresh path can later replace them with
     * lists returned by MainLandingActivity or RiderUtils.filterConsignmentsByTimeSlot.
     */
    List<Consignment> preAssignedTaskList, consignmentList;
    /**
     * mergedList holds both lists joined, pre-assigned rows first, for the search adapter;
     * selectedList collects checked rows and is handed to EditConsignmentsFragment as a
     * Serializable argument.
     */
    ArrayList<Consignment> mergedList, selectedList;
    DBHelper dbHelper;
    /**
     * Shared log buffer: each use appends, logs and then calls setLength(0), so the next message
     * starts empty.
     */
    StringBuilder logStringBuilder = new StringBuilder();
    /**
     * The database loaders declare their own local builder with this same name, so this field is
     * not the one they fill.
     */
    StringBuilder whereClause = new StringBuilder();
    /**
     * True after the user confirms the data-loss popup or after a refresh that ran with an adapter
     * present. While true, onBackPressed leaves without asking even if count is above zero. A
     * database reload with an adapter present, or Cancel in the popup, sets it back to false.
     */
    boolean shouldContinueBack = false;
    /**
     * Worker created in onRetrofitSuccess that rewrites the database. onDestroyView interrupts
     * threadGetDRSRunnable, and the runnable checks isInterrupted before each step that touches
     * views.
     */
    private Runnable getConsignmentsRunnable = null;
    private Thread threadGetDRSRunnable;
    /**
     * True from the moment the search view opens until it closes or a refresh ends search mode.
     */
    private boolean isSearchOn;

    @BindView(R.id.rv_prepare_drs_screen) RecyclerView rvPrepareDRSScreen;
    @BindView(R.id.rl_emptyView) RelativeLayout emptyView;
    @BindView(R.id.tv_nodata) TextView tvNoDataAvailable;
    @BindView(R.id.in_prepare_drs_heading) LinearLayout llPrepareDRSHeader;
    @BindView(R.id.ll_prepare_drs_scan) LinearLayout llPrepareDrsScan;
    @BindView(R.id.ll_prepare_drs_lower_done) LinearLayout llPrepareDrsLowerDone;
    @BindView(R.id.ll_prepare_drs_lower_buttons_scan_done) LinearLayout llPrepareDRSScanDone;
    @BindView(R.id.tv_prepare_drs_last_sync) TextView tvPrepareDRSLastSync;
    @BindView(in.garlafen.riderapp.tms.R.id.iv_toolbar_refresh) ImageView ivToolbarRefresh;
    @BindView(R.id.tv_prepare_drs_header_upper_mark_count) TextView tvPrepareDRSHeaderUpperMarkCount;
    @BindView(R.id.tv_prepare_drs_header_upper_total_count) TextView tvPrepareDRSHeaderUpperTotalCount;
    @BindView(R.id.rl_prepare_drs_full_layout) RelativeLayout rlPrepareDRSFullLayout;
    @BindView(R.id.v_prepare_drs_lower_buttons_divider) View vPrepareDrsLowerDivider;
    @BindView(R.id.v_prepare_drs_header_divider) View vPrepareDrsHeaderDivider;
    SearchView searchView;
    private PrepareDRSWithSlotSelectionSectionedAdapter prepareDRSSectionedAdapter;
    private GeneralConsignmentWithSlotSelectionAdapter generalConsignmentAdapter;
    /**
     * Number of checked consignments, written on the UI thread by setCount. Zero means nothing
     * would be lost, so onRefresh and onBackPressed skip the confirmation popup.
     */
    public int count = 0;

    // Reloads the lists from the database and reports the refresh
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            loadDataFromDB();
            updateActivityLists();
            RiderUtils.removeLoader(activity);
            RiderUtils.showSnackbar(rlPrepareDRSFullLayout, "DRS Refreshed", Snackbar.LENGTH_LONG);
        }
    };

    /**
     * Takes no arguments; the screen fills itself from the database in onViewCreated.
     */
    public static PrepareDRSFragmentWithSlotSelection newInstance() {
        return new PrepareDRSFragmentWithSlotSelection();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try
        {
            // Registering here, before any view exists, lets events arrive as soon as the fragment
            // is attached. An attach context that is not a RiderActivity leaves activity null.
            if (context instanceof RiderActivity) {
                this.activity = (RiderActivity) context;
            }
            // EventBus throws if the same subscriber registers twice, which is why onViewCreated
            // checks isRegistered before registering again.
            EventBus.getDefault().register(this);

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try
        {
            super.onViewCreated(view, savedInstanceState);
            // Binds again over the views bound in onCreateView, replacing the Unbinder kept from
            // that first binding.
            unbinder = ButterKnife.bind(this, view);
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            // Lists are created only when null, so a fragment whose fields survive keeps the same
            // objects. selectedList is always recreated, and search mode always starts off.
            if (consignmentList == null)
                consignmentList = Collections.synchronizedList(new ArrayList<Consignment>());
            if (preAssignedTaskList == null)
                preAssignedTaskList = Collections.synchronizedList(new ArrayList<Consignment>());
            if (mergedList == null)
                mergedList = new ArrayList<>();
            selectedList = new ArrayList<>();
            isSearchOn = false;

            // Must be set before loadDataFromDB, because the loader's worker thread calls into
            // dbHelper.
            dbHelper = RiderApplication.getDbHelper();
            initializeToolbar();
            loadDataFromDB();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Only passes the flag to the superclass.
     */
    @Override
    public void setRetainInstance(boolean retain) {

        super.setRetainInstance(retain);
    }

    /**
     * This method handles all function callbacks on the Prepare DRS Toolbar.
     */
    private void initializeToolbar() {
        try
        {
            tvToolbarTitle = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            ivToolbarBack = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            // searchView is not bound by ButterKnife, so it stays null until this runs;
            // onDoneClicked, onBackPressed and the refresh path all use it.
            searchView = toolbar.findViewById(R.id.iv_toolbar_search);
            searchView.setVisibility(View.VISIBLE);
            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    isSearchOn = true;
                    tvToolbarTitle.setVisibility(View.GONE);
                    ivToolbarBack.setVisibility(View.GONE);
                    switchAdapterToSearchView();
                }
            });

            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose()
                {
                    isSearchOn = false;
                    tvToolbarTitle.setVisibility(View.VISIBLE);
                    ivToolbarBack.setVisibility(View.VISIBLE);
                    switchAdapterToNormalView();
                    // Returning false lets SearchView carry out its own close handling after the
                    // normal adapter is restored.
                    return false;
                }
            });

            searchView.setOnQueryTextListener(this);
            tvToolbarTitle.setText(getResources().getString(R.string.prepare_drs_screen_title));
            ivToolbarRefresh.setVisibility(View.VISIBLE);

            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While search is expanded, the back arrow collapses the search view instead
                    // of leaving the screen.
                    if (!searchView.isIconified()) {
                        searchView.setIconified(true);
                    } else {
                        onBackPressed();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Sends the submitted query as an analytics event through RiderActivity.eventLog. A host that
     * is not a RiderActivity throws ClassCastException, which is caught and logged here.
     */
    private void pushPrepareDRSSearchEvent(String query) throws Exception {
        try{
            Bundle params = new Bundle();
            params.putString("search_query", query);
            ((RiderActivity)getActivity()).eventLog("prepare_drs_search_query", params);

        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_prepare_drs without attaching it; the container adds the view itself.
        final View view = inflater.inflate(R.layout.fragment_prepare_drs, container, false);
        try {
            unbinder = ButterKnife.bind(this, view);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return view;
    }

    /**
     * This method handles done button on Prepare DRS screen
     */

    @OnClick(R.id.ll_prepare_drs_lower_buttons_done)
    public void onDoneClicked(){
        try{
            selectedList.clear();
            // Hides the keyboard first so it does not stay over the next screen or the popup.
            RiderUtils.hideSoftKeyboard(activity, searchView);
            for(Consignment consignment: preAssignedTaskList){
                if(consignment.getTaskIsChecked())
                    selectedList.add(consignment);
            }
            for(Consignment consignment: consignmentList){
                if(consignment.getTaskIsChecked())
                    selectedList.add(consignment);
            }

            if(selectedList.size() != 0){
                if (areAllPreassignedTaskedMarked()) {
                    continueWithOrWithoutPreassignedTasks();
                } else {
                    notAllPreassignedTasksMarkedPopup();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // Sits outside the try block, so the done event is logged even when nothing was selected.
        Bundle params = new Bundle();
        params.putString("prepare_drs_done", "prepare drs done");
        ((RiderActivity)getActivity()).eventLog("prepare_drs_done", params);

    }

    /**
     * This method will check if all preassigned consignments have been marked or not
     * @return true if every preassigned consignment is marked
     */
    private boolean areAllPreassignedTaskedMarked() {
        try{
            for(Consignment consignment: preAssignedTaskList){
                if(!consignment.getTaskIsChecked())
                    return false;
            }
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
            return false;
        }
        return true;
    }

    /**
     * This method refreshes the Prepare DRS screen, fetching data from the server.
     */
    @OnClick(R.id.iv_toolbar_refresh)
    public void onRefresh() {
        try {
            logStringBuilder.append("hello hello ").append(count);
            Log.d("hello", logStringBuilder.toString());
            logStringBuilder.setLength(0);

            pushPrepareDRSRefreshEvent();

            // Reads the static flag kept by NetworkReceiver; getAllContentAsync checks the
            // connection again with RiderUtils.isNetworkConnected before sending the request.
            if (NetworkReceiver.isConnected) {
                if(count > 0){
                    shouldContinueWithoutSaving(false);
                }else{
                    new getAllContentAsync().execute();
                }
            } else {
                RiderUtils.showSnackbar(rlPrepareDRSFullLayout, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Logs the refresh as an analytics event before the connectivity check, so it is logged even
     * when offline.
     */
    private void pushPrepareDRSRefreshEvent(){
        try{
            Bundle params = new Bundle();
            params.putString("prepareDRS_refresh", "refresh prepare drs");
            ((RiderActivity)getActivity()).eventLog("prepareDRS_refresh", params);
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * This method handles the aschecked boolean param for the preAssignedTaskList
     * @param isChecked
     */
    public void selectAllPreassigned(boolean isChecked) {
        try {
            for(Consignment consignment: preAssignedTaskList) {
                consignment.setTaskIsChecked(isChecked);
                consignment.setSelection_time(RiderUtils.getCurrentTimestampLong());
            }
            setCount();

            if (prepareDRSSectionedAdapter != null) {
                prepareDRSSectionedAdapter.refreshAdapter(preAssignedTaskList, consignmentList);
            }
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * This method fetches preassigned and open consignments from database
     * and sets it to relevent ArrayLists and passes it to adapter.
     */
    private void loadDataFromDB() {

        try {
            // The lists are read on a background thread and swapped in on the UI thread, where
            // the adapter is notified.
            new Thread(new Runnable() {
                @Override
                public void run()
                {
                    // whereClause is local to this thread. It is cleared before and after each
                    // query so no text carries into the next clause.
                    StringBuilder whereClause = new StringBuilder();
                    whereClause.setLength(0);
                    whereClause.append("where ").append("consignment_type")
                            .append(" =  '")
                            .append("pre_assigned")
                            .append("'");
                    // With the appends above, the clause reads: where consignment_type =
                    // 'pre_assigned', with two spaces before the quote.
                    final List<Consignment> loadedPreAssigned = dbHelper.getAllPrepareDRSConsignmentsForCurrentTime(whereClause.toString());
                    whereClause.setLength(0);

                    whereClause.append("where ").append("consignment_type")
                            .append(" =  '")
                            .append("open_consignments")
                            .append("'");
                    // Same query with 'open_consignments' as the value; the setLength(0) before it
                    // keeps the first clause's text out.
                    final List<Consignment> loadedOpen = dbHelper.getAllPrepareDRSConsignmentsForCurrentTime(whereClause.toString());
                    whereClause.setLength(0);

                    for(Consignment consignment: loadedPreAssigned){
                        consignment.setTaskIsChecked(false);
                    }
                    for(Consignment consignment: loadedOpen){
                        consignment.setTaskIsChecked(false);
                    }

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The fields are cleared and refilled rather than reassigned, so they
                            // keep pointing at the same list objects.
                            preAssignedTaskList.clear();
                            preAssignedTaskList.addAll(loadedPreAssigned);
                            consignmentList.clear();
                            consignmentList.addAll(loadedOpen);
                            // ButterKnife sets bound fields back to null on unbind, so a null
                            // label means onDestroyView has already run.
                            if (getView() == null || tvPrepareDRSLastSync == null) {
                                RiderUtils.removeLoader(activity);
                                return;
                            }
                            if (prepareDRSSectionedAdapter != null) {

                                prepareDRSSectionedAdapter.notifyDataSetChanged();
                                setCount();
                                RiderUtils.removeLoader(activity);
                                String lastSyncTime = "";
                                if (activity != null) {
                                    // The stored value is epoch milliseconds kept as a string;
                                    // when activity is null it stays empty and the label is
                                    // hidden.
                                    lastSyncTime = RiderUtils.getSharedPrefs(activity).getString("prepare_drs_screen_sync_time", "");
                                }
                                if (!lastSyncTime.equals("")) {
                                    long millis = Long.parseLong(lastSyncTime);
                                    tvPrepareDRSLastSync.setVisibility(View.VISIBLE);
                                    // Formats as day/month/year, then two spaces, then a 12-hour
                                    // time with an AM/PM marker.
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy  hh:mm aa");
                                    String lastSyncTag = getString(R.string.last_sync);
                                    String lastSyncValue = sdf.format(new Date(millis));
                                    tvPrepareDRSLastSync.setText(lastSyncTag + "  " + lastSyncValue);
                                } else {
                                    tvPrepareDRSLastSync.setVisibility(View.GONE);
                                }
                                // A reload starts with no marks, so the next back press after new
                                // marks will ask again.
                                shouldContinueBack = false;
                            }else{
                                // First load: no adapter exists yet, so the lists are pushed to
                                // the activity and setUpRecyclerView picks the list or the empty
                                // view.
                                updateActivityLists();
                                setUpRecyclerView();
                                setCount();
                                RiderUtils.removeLoader(activity);
                            }
                        }
                    });
                }
            }).start();

        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * This method updates the ArrayLists in Activity
     */
    public void updateActivityLists(){
        try{
            ((MainLandingActivity)getActivity()).updatePreAssignedConsignments(preAssignedTaskList);
            ((MainLandingActivity)getActivity()).updateOpenConsignments(consignmentList);
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * This method handles the API response from server in case of a successfully completed API call.
     *
     * @param retrofitSuccessEvent: this variable contains a Retrofit Response body and a TAG.
     */
    @Subscribe
    public void onRetrofitSuccess(final RetrofitSuccessEvent retrofitSuccessEvent) {
        try {
            final Response response = retrofitSuccessEvent.getResponse();
            final String tag = retrofitSuccessEvent.getTag();
            if (tag.equalsIgnoreCase("GET_ALL_CONSIGNMENTS")) {
                    if (getActivity() != null && isVisible()) {
                        logStringBuilder.append("Relax i got this: ").append(retrofitSuccessEvent.getTag());
                        Log.d("hello", logStringBuilder.toString());
                        logStringBuilder.setLength(0);

                        switch (tag) {
                            case "GET_ALL_CONSIGNMENTS":
                                // Casts the raw body; a null body throws a NullPointerException
                                // here, and the outer catch sends it to the database fallback.
                                final PrepareDRSModel prepareDRSModel = (PrepareDRSModel)response.body();
                                if (prepareDRSModel.getStatus() != null && prepareDRSModel.getStatus().equalsIgnoreCase("OK")) {

                                    getConsignmentsRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            // The first of several interruption checks.
                                            // onDestroyView interrupts the thread held in
                                            // threadGetDRSRunnable, and each check stops the work
                                            // before it reaches the database or the views.
                                            if(threadGetDRSRunnable.isInterrupted()){
                                                return;
                                            }
                                            // Clears the stored consignments before inserting, so
                                            // the table holds only the server's latest set.
                                            dbHelper.flushAllPrepareDRSConsignments();
                                            List<Consignment> preAssignedTasks = prepareDRSModel.getData().getPreassigned();
                                            List<Consignment> openConsignments = prepareDRSModel.getData().getOpen();

                                            // Inserts in chunks of 100. Example with 250 rows:
                                            // subLists cover [0,100), [100,200) and [200,250), the
                                            // last upperLimit of 300 being clamped to 250.
                                            for (int i = 0; i < preAssignedTasks.size(); i = i + 100) {
                                                int upperLimit = i + 100;
                                                if (upperLimit >= preAssignedTasks.size())
                                                    upperLimit = preAssignedTasks.size();
                                                List<Consignment> subList = preAssignedTasks.subList(i, upperLimit);
                                                dbHelper.insertAllPrepareDRSConsignments(subList, "pre_assigned");
                                            }
                                            for (int i = 0; i < openConsignments.size(); i = i + 100) {
                                                int upperLimit = i + 100;
                                                if (upperLimit >= openConsignments.size())
                                                    upperLimit = openConsignments.size();
                                                List<Consignment> subList = openConsignments.subList(i, upperLimit);
                                                dbHelper.insertAllPrepareDRSConsignments(subList, "open_consignments");
                                            }

                                            // A local builder, cleared between queries, produces
                                            // the same two where clauses that loadDataFromDB uses.
                                            StringBuilder whereClause = new StringBuilder();
                                            whereClause.setLength(0);
                                            whereClause.append("where ").append("consignment_type")
                                                    .append(" =  '")
                                                    .append("pre_assigned")
                                                    .append("'");
                                            final List<Consignment> dbPreAssigned = dbHelper.getAllPrepareDRSConsignmentsForCurrentTime(whereClause.toString());
                                            whereClause.setLength(0);

                                            whereClause.append("where ").append("consignment_type")
                                                    .append(" =  '")
                                                    .append("open_consignments")
                                                    .append("'");
                                            final List<Consignment> dbOpen = dbHelper.getAllPrepareDRSConsignmentsForCurrentTime(whereClause.toString());

                                            // Runs on this worker thread before the UI-thread swap
                                            // below, so the activity receives the fragment's lists
                                            // as they were before this refresh.
                                            updateActivityLists();
                                            if(threadGetDRSRunnable.isInterrupted()){
                                                return;
                                            }

                                            try {
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try{
                                                            if(threadGetDRSRunnable.isInterrupted()){
                                                                return;
                                                            }
                                                            // The lists are first filled with the rows read back
                                                            // from the database. When an adapter exists, both
                                                            // fields are then replaced by
                                                            // filterConsignmentsByTimeSlot applied to the server
                                                            // data, and those new lists are what the adapter and
                                                            // later counts use.
                                                            preAssignedTaskList.clear();
                                                            preAssignedTaskList.addAll(dbPreAssigned);
                                                            consignmentList.clear();
                                                            consignmentList.addAll(dbOpen);
                                                            if (prepareDRSSectionedAdapter != null) {
                                                                preAssignedTaskList = RiderUtils.filterConsignmentsByTimeSlot(prepareDRSModel.getData().getPreassigned());
                                                                consignmentList = RiderUtils.filterConsignmentsByTimeSlot(prepareDRSModel.getData().getOpen());
                                                                prepareDRSSectionedAdapter.refreshAdapter(preAssignedTaskList, consignmentList);
                                                                // The total comes from the filtered lists. The
                                                                // marked counter is forced to 0 instead of
                                                                // recounted, and shouldContinueBack is set so the
                                                                // next back press leaves without the popup.
                                                                int total = preAssignedTaskList.size() + consignmentList.size();
                                                                if(threadGetDRSRunnable.isInterrupted()){
                                                                    return;
                                                                }
                                                                if(total == 0){
                                                                    tvPrepareDRSHeaderUpperTotalCount.setText("0");
                                                                }else
                                                                    tvPrepareDRSHeaderUpperTotalCount.setText(String.valueOf(total));
                                                                tvPrepareDRSHeaderUpperMarkCount.setText("0");
                                                                count = 0;
                                                                shouldContinueBack = true;
                                                                if(threadGetDRSRunnable.isInterrupted()){
                                                                    return;
                                                                }
                                                                // Leaves search mode, because mergedList and the
                                                                // flat adapter were built from the lists as they
                                                                // were before this refresh.
                                                                if(isSearchOn){
                                                                    switchAdapterToNormalView();
                                                                    searchView.setIconified(true);
                                                                    isSearchOn = false;
                                                                    RiderUtils.hideSoftKeyboard(activity, rvPrepareDRSScreen);
                                                                }
                                                                if(threadGetDRSRunnable.isInterrupted()){
                                                                    return;
                                                                }
                                                                RiderUtils.removeLoader(activity);
                                                                RiderUtils.showSnackbar(rlPrepareDRSFullLayout, "DRS Refreshed", Snackbar.LENGTH_LONG);
                                                                Log.d("hello", "refresh done, list updated");
                                                            } else {
                                                                setUpRecyclerView();
                                                                setCount();
                                                                RiderUtils.removeLoader(activity);
                                                            }
                                                            // Has its own try, so a failure in updateLastSync is
                                                            // only printed and the refresh is still shown as
                                                            // done.
                                                            try {
                                                                activity.updateLastSync("prepare_drs_screen_sync");
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }catch (Exception e){
                                                            e.printStackTrace();
                                                            Crashlytics.logException(e);
                                                        }
                                                    }
                                                });
                                            }catch (Exception e){
                                                e.printStackTrace();
                                                Log.d("hello","refresh error");
                                                if(threadGetDRSRunnable.isInterrupted()){
                                                    return;
                                                }
                                                RiderUtils.showSnackbar(rlPrepareDRSFullLayout, "Failed to refresh DRS", Snackbar.LENGTH_LONG);
                                                RiderUtils.removeLoader(activity);
                                            }
                                        }
                                    };
                                    // Holds only the latest worker; a second successful reply
                                    // replaces this reference, and onDestroyView interrupts only
                                    // that one.
                                    threadGetDRSRunnable = new Thread(getConsignmentsRunnable);
                                    threadGetDRSRunnable.start();
                                }
                                else {
                                    // The status is null or not OK: the loader is removed and
                                    // nothing is written to the database.
                                    RiderUtils.removeLoader(activity);
                                    RiderUtils.showSnackbar(rlPrepareDRSFullLayout, getResources().getString(R.string.could_not_connect), Snackbar.LENGTH_LONG);
                                }
                                break;
                            default:
                                break;
                        }
                    }
            }
        } catch (Exception e) {
            Log.d("hello", "hello hello");
            e.printStackTrace();
            Crashlytics.logException(e);
            // Fallback: reloads whatever the database still holds and pushes it to the activity,
            // so the screen stays usable.
            loadDataFromDB();
            updateActivityLists();
            RiderUtils.removeLoader(activity);
            RiderUtils.showSnackbar(rlPrepareDRSFullLayout, "error", Snackbar.LENGTH_LONG);
        }
    }

    /**
     * This method handles the error from server in case of a failed API call.
     *
     * @param retrofitErrorEvent: contains error message & code being sent by the server.
     */
    @Subscribe
    public void onRetrofitError(final RetrofitErrorEvent retrofitErrorEvent) {
        try {
            final com.garlafen.riderapp.transport.models.Error apiError = retrofitErrorEvent.getApiError();
            final String tag = retrofitErrorEvent.getTag();
            RiderUtils.removeLoader(activity);
            if (getActivity() != null && isVisible()) {
                loadDataFromDB();
                updateActivityLists();
                switch (tag) {
                    case "GET_ALL_CONSIGNMENTS":
                        try {
                            // A null or empty server message is replaced by generic_error_msg.
                            if (apiError.getMessage() != null && !apiError.getMessage().equals("")) {

                                RiderUtils.showSnackbar(rlPrepareDRSFullLayout, apiError.getMessage(), Snackbar.LENGTH_LONG);
                            } else {
                                RiderUtils.showSnackbar(rlPrepareDRSFullLayout, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                        }
                        default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * This method <b>resumes</b> the lifecycle when the fragment is ready to start interacting
     * with the user
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * This method sets up adapter on the Recyclerview in Prepare DRS screen
     */
    private void setUpRecyclerView() {
        try {
            if(preAssignedTaskList==null || preAssignedTaskList.isEmpty()) {
                if(consignmentList == null || consignmentList.isEmpty()) {
                    showEmptyView();
                    Log.d("hello", "hello, show me empty view");
                } else {
                    showRecyclerView();
                    Log.d("hello", "hello, show me the list");
                }
            }else{
                showRecyclerView();
                Log.d("hello", "hello, show me the list");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * This method respectively changes visiblity to show Recyclerview.
     */
    private void showRecyclerView(){
        // Builds a new sectioned adapter on each call, replacing any earlier one, and resets
        // mergedList to an empty list.
        emptyView.setVisibility(View.GONE);
        rvPrepareDRSScreen.setVisibility(View.VISIBLE);
        mergedList = new ArrayList<>();
        prepareDRSSectionedAdapter = new PrepareDRSWithSlotSelectionSectionedAdapter(activity, PrepareDRSFragmentWithSlotSelection.this, preAssignedTaskList, consignmentList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPrepareDRSScreen.setLayoutManager(layoutManager);
        rvPrepareDRSScreen.setAdapter(prepareDRSSectionedAdapter);
        logStringBuilder.append("setting up new adapter: ").append(preAssignedTaskList.size()).append(" & consig: ").append(consignmentList.size());
        Log.d("hello", logStringBuilder.toString());
        logStringBuilder.setLength(0);
    }

    /**
     * This method respectively changes visiblity to show empty view.
     */
    private void showEmptyView(){
        emptyView.setVisibility(View.VISIBLE);
        tvNoDataAvailable.setText(R.string.EmptyView_Text);
        rvPrepareDRSScreen.setVisibility(View.GONE);
        RiderUtils.removeLoader(activity);
    }

    /**
     * This method switches the RecyclerView Adapter when search function is fired.
     * Hence, creating a single consolidated list and passing that in adapter
     */
    public void switchAdapterToSearchView() {
        try{
            llPrepareDRSHeader.setVisibility(View.GONE);
            vPrepareDrsHeaderDivider.setVisibility(View.GONE);
            if(mergedList == null)
                mergedList = new ArrayList<>();
            else {
                mergedList.clear();
                mergedList.addAll(preAssignedTaskList);
                mergedList.addAll(consignmentList);
                generalConsignmentAdapter = new GeneralConsignmentWithSlotSelectionAdapter(PrepareDRSFragmentWithSlotSelection.this, mergedList, true,false);
                rvPrepareDRSScreen.setAdapter(generalConsignmentAdapter);
            }
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * This method switches the Adapter back to Sectioned Adapter.
     */
    public void switchAdapterToNormalView() {
        try{
            llPrepareDRSHeader.setVisibility(View.VISIBLE);
            vPrepareDrsHeaderDivider.setVisibility(View.VISIBLE);
            if(mergedList!=null && !mergedList.isEmpty()){
                mergedList = generalConsignmentAdapter.returnSearchedList();
                for(Consignment consignment: mergedList){
                    // indexOf uses Consignment.equals and finds the first match; unchecked rows
                    // from the search are not copied back.
                    if(preAssignedTaskList.contains(consignment) && consignment.getTaskIsChecked())
                        preAssignedTaskList.set(preAssignedTaskList.indexOf(consignment), consignment);
                    if(consignmentList.contains(consignment) && consignment.getTaskIsChecked())
                        consignmentList.set(consignmentList.indexOf(consignment), consignment);
                }
                prepareDRSSectionedAdapter.notifyDataSetChanged();
                rvPrepareDRSScreen.setAdapter(prepareDRSSectionedAdapter);
            }
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onDestroyView() {
        try {
            // Clears the three lists before unbinding, while the fields still point at them.
            preAssignedTaskList.clear();
            consignmentList.clear();
            selectedList.clear();
            if (unbinder != null)
                unbinder.unbind();
            // Stops event delivery once the view is gone. onViewCreated registers again if a new
            // view is created.
            EventBus.getDefault().unregister(this);
            getActivity().invalidateOptionsMenu();
            if(threadGetDRSRunnable!=null && getConsignmentsRunnable!=null) {
                // Interrupting makes the refresh worker's isInterrupted checks stop it before it
                // touches views that are now unbound.
                threadGetDRSRunnable.interrupt();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {
        String fragmentTag = "";
        try {
            if (!searchView.isIconified()) {
                // The query is cleared before collapsing, so search closes in a single press and
                // starts empty next time.
                searchView.setQuery("", false);
                searchView.setIconified(true);
                fragmentTag = getString(R.string.fragment_prepare_drs);
            } else if (count > 0) {
                if(!shouldContinueBack){
                    shouldContinueWithoutSaving(true);
                    fragmentTag = getString(R.string.fragment_prepare_drs);
                }else{
                    if (isVisible()) {
                        // Removes this fragment and then asks MainLandingActivity to hide its
                        // fragment container.
                        removeSelf((RiderActivity) getActivity(), this);
                        ((MainLandingActivity)activity).toggleFragmentContainerOff();
                        fragmentTag = getString(R.string.fragment_prepare_drs);
                    }
                }
            } else {
                if (isVisible()) {
                    removeSelf((RiderActivity) getActivity(), this);
                    ((MainLandingActivity)activity).toggleFragmentContainerOff();
                    fragmentTag = getString(R.string.fragment_prepare_drs);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        return fragmentTag;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if(query!=null && !query.trim().equalsIgnoreCase("")) {
        try {
            pushPrepareDRSSearchEvent(query);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        try {
            if(generalConsignmentAdapter == null)
                return false;
            if (TextUtils.isEmpty(newText)) {
                generalConsignmentAdapter.filter("");
            } else {
                if (newText.length() > 0) {
                    generalConsignmentAdapter.filter(newText);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return true;

    }

    /**
     * This method opens ScanFragment when user presses the add button in PrepareDRS screen
     */
    @OnClick(R.id.iv_prepare_drs_add)
    public void onClick() {
        try{
            pushPrepareDRSScanEvent();
            ScanFragment scanFragment = ScanFragment.newInstance();
            updateActivityLists();
            Bundle bundle = new Bundle();
            bundle.putString("SCAN_TYPE", "PREPARE_DRS_BULK_SCAN");
            bundle.putBoolean("TAKE_TIME_SLOT", true);
            scanFragment.setArguments(bundle);
            ((RiderActivity) getActivity()).switchFragment(getActivity().getSupportFragmentManager(),
                    scanFragment,
                    getResources().getString(R.string.fragment_scan),
                    "ADD");

        }catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Logs the scan action as an analytics event; a failure is caught and logged.
     */
    private void pushPrepareDRSScanEvent(){
        try{
            Bundle params = new Bundle();
            params.putString("prepareDRS_scan", "scan to prepare drs");
            ((RiderActivity)getActivity()).eventLog("prepareDRS_scan", params);
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * This method updates the text at the top of the Prepare DRS Screen
     * Number of consignments checked vs the total consignments
     */
    public void setCount(){
        try{
            // count is reset on the calling thread and then set on the UI thread once a worker
            // thread has counted. Until then, onRefresh and onBackPressed may see 0.
            count = 0;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try{
                        int marked = 0;
                        for(Consignment consignment: preAssignedTaskList){
                            if(consignment.getTaskIsChecked())
                                marked++;
                        }
                        for(Consignment consignment: consignmentList){
                            if(consignment.getTaskIsChecked())
                                marked++;
                        }
                        final int markedCount = marked;
                        // Checked both before posting and inside the posted runnable, because the
                        // fragment can be removed, or the activity can finish, between the two.
                        // Example: 2 of 3 pre-assigned and 1 of 4 open rows checked gives a marked
                        // count of 3 and a total of 7.
                        if(activity.isFinishing() || !isVisible() || isRemoving())
                            return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run()
                            {
                                try{
                                    if(activity.isFinishing() || !isVisible() || isRemoving())
                                        return;
                                    count = markedCount;
                                    tvPrepareDRSHeaderUpperMarkCount.setText(String.valueOf(count));
                                    int total = preAssignedTaskList.size()+ consignmentList.size();
                                    tvPrepareDRSHeaderUpperTotalCount.setText(String.valueOf(total));
                                }catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }).start();
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * This method shows a popup which alerts user that not all preassigned consignments are marked
     */
    public void notAllPreassignedTasksMarkedPopup() {
        try{
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(getResources().getString(R.string.preassigned_consignments_skipped));

            builder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            continueWithOrWithoutPreassignedTasks();
                            dialog.dismiss();
                        }
                    });

            builder.setNegativeButton("No",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * This method opens up an EditConsignmentsFragment with the consignments selected by user in Prepare DRS screen.
     */
    public void continueWithOrWithoutPreassignedTasks() {
        try {
            selectedList.clear();
            for(Consignment consignment: preAssignedTaskList){
                if(consignment.getTaskIsChecked())
                    selectedList.add(consignment);
            }
            for(Consignment consignment: consignmentList){
                if(consignment.getTaskIsChecked())
                    selectedList.add(consignment);
            }

            EditConsignmentsFragment editFragment = EditConsignmentsFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putSerializable("selected_list",selectedList);
            bundle.putString("title_text", getResources().getString(R.string.prepare_drs_screen_title));
            editFragment.setArguments(bundle);
            ((RiderActivity) getActivity()).switchFragment(getActivity().getSupportFragmentManager(), editFragment, getResources().getString(R.string.fragment_edit_consignment), "ADD");

        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Replaces both lists with the activity's copies, recounts, and refreshes the existing
     * adapter, or builds one if none exists yet.
     */
    @Subscribe
    public void onScanCompleted(SetCountEvent event) {
        try {
            Log.d("hello","outstation scan complete event triggered");
            updateListsFromScanFragment();
            setCount();
            if(prepareDRSSectionedAdapter!=null){
                prepareDRSSectionedAdapter.refreshAdapter(preAssignedTaskList, consignmentList);
            }else{
                setUpRecyclerView();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Reassigns the fields, so setCount, onDoneClicked and the adapter refresh after this all work
     * on the lists the activity returns.
     */
    public void updateListsFromScanFragment(){
        try{
            preAssignedTaskList = ((MainLandingActivity)getActivity()).getUpdatedPreAssignedConsignments();
            consignmentList = ((MainLandingActivity)getActivity()).getUpdatedOpenConsignments();
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Confirm sets shouldContinueBack and then either calls onBackPressed again, which now leaves
     * the screen, or starts the fetch. Cancel clears the flag and stays on the screen with the
     * marks kept.
     */
    public void shouldContinueWithoutSaving(final boolean isOnBackPressed){
        try{
            RiderUtils.showSimplePopup(activity,
                    getString(R.string.alert_popup_title),
                    getString(R.string.selected_data_loss_msg),
                    getString(R.string.alert_button_pos),
                    getString(R.string.alert_button_neg),
                    true,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            shouldContinueBack = true;
                            if(isOnBackPressed){
                                onBackPressed();
                            }else{
                                new getAllContentAsync().execute();
                            }
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            shouldContinueBack = false;
                        }
                    },
                    true);

        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Reports this screen's name to RiderActivity once the activity exists.
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Prepare DRS List", "PrepareDRSFragment");
        }
    }

    /**
     * Runs its three steps in order: show the loader, check the connection in the background, then
     * send the request or remove the loader. Each step bails out if the fragment is not visible or
     * the activity is finishing; when onPreExecute bails, no loader is shown.
     */
    private class getAllContentAsync extends AsyncTask<Void, Void, Void>{
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes the background
         * result visible to the UI-thread callback. It stays false when the background step bails
         * out, so the loader is removed.
         */
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                if (getActivity() == null || getActivity().isFinishing() || !isVisible())
                    return;
                super.onPreExecute();
                RiderUtils.showLoader(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try
            {
                if (getActivity() == null || getActivity().isFinishing() || !isVisible())
                    return null;
                if(RiderUtils.isNetworkConnected(getActivity())){
                    isOnline = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try
            {
                if (getActivity() == null || getActivity().isFinishing() || !isVisible())
                    return;
                super.onPostExecute(aVoid);
                if(isOnline){
                    // The rider id comes from shared preferences, "" when absent. The request is
                    // tagged GET_ALL_CONSIGNMENTS, which is how onRetrofitSuccess and
                    // onRetrofitError pick up its result.
                    String rider_id = RiderUtils.getSharedPrefs(getContext()).getString("USER_LOGIN_RIDER_ID", "");
                    RetrofitNetworkCalls.makeRetrofitCall(getActivity(), RiderApplication.riderService.getAllConsignments(HeaderGenerator.createHeaderMap(activity), rider_id), "GET_ALL_CONSIGNMENTS", null, null);
                }else{
                    RiderUtils.removeLoader(activity);
                }
            } catch (Exception e) {
                // Removes the loader on failure so it does not stay on screen when the request was
                // never sent.
                RiderUtils.removeLoader(activity);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

    }
}
