/*
 * Shows the rider two lists of consignments, pre-assigned and open, read from the local database
 * by consignment_type. The rider can check rows, search, scan, or refresh from the server, and
 * Done passes the checked rows to the edit screen. A refresh runs onRefresh, then
 * getAllContentAsync, then a Retrofit call tagged GET_ALL_CONSIGNMENTS whose result arrives
 * through EventBus in onRetrofitSuccess or onRetrofitError. On success a worker thread flushes the
 * stored rows, reinserts the server rows in batches, reads them back and refills the lists on the
 * UI thread. The two list fields are shared with the sectioned adapter, the host activity and
 * several worker threads. The count of checked rows decides whether refresh or back must first
 * confirm losing the checks.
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
import com.garlafen.riderapp.transport.adapters.GeneralConsignmentAdapter;
import com.garlafen.riderapp.transport.adapters.PrepareDRSSectionedAdapter;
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
 * Implements OnQueryTextListener so that the toolbar SearchView sends its text to
 * onQueryTextChange and onQueryTextSubmit.
 */
public class PrepareDRSFragment extends RiderFragment implements SearchView.OnQueryTextListener {

    /**
     * Both lists are created as synchronized wrappers in onViewCreated. They are refilled in place
     * on the UI thread, but onRetrofitSuccess and updateListsFromScanFragment assign new list
     * objects to these fields.
     */
    List<Consignment> preAssignedTaskList, consignmentList;
    /**
     * One buffer is reused for every debug message, and each user resets it to length 0 after
     * logging.
     */
    StringBuffer logStringBuffer = new StringBuffer();
    /**
     * Shared builder for the SQL where text. Worker threads lock on it while they build and run a
     * query, so that appends from two threads don't interleave.
     */
    StringBuffer whereClause = new StringBuffer();
    /**
     * Set true after the rider confirms the data-loss popup or after a server refresh. It lets
     * onBackPressed leave even while count is above 0.
     */
    boolean shouldContinueBack = false;
    /**
     * Worker body that stores a server response. It is kept so that onDestroyView can tell whether
     * a refresh worker was ever started.
     */
    private Runnable getConsignmentsRunnable = null;
    /**
     * The worker checks this thread's interrupted flag between steps, so that after onDestroyView
     * interrupts it the later UI work is skipped.
     */
    private Thread threadGetDRSRunnable;
    DBHelper dbHelper;
    /**
     * Number of checked rows across both lists. setCount zeroes it, and setCount's worker thread
     * writes the new value; onRefresh and onBackPressed read it.
     */
    public int count = 0;
    /**
     * Pre-assigned rows followed by open rows, used as the data of the search adapter while the
     * search view is open.
     */
    ArrayList<Consignment> mergedList;
    /**
     * Rebuilt from the checked rows on each Done and handed to the edit screen as a Serializable
     * argument.
     */
    ArrayList<Consignment> selectedList;
    private RiderActivity activity;
    /**
     * True while the search view is expanded. A server refresh reads it to collapse the search and
     * restore the sectioned list.
     */
    private boolean isSearchOn;
    private GeneralConsignmentAdapter generalConsignmentAdapter;
    private PrepareDRSSectionedAdapter prepareDRSSectionedAdapter;

    @BindView(R.id.tv_prepare_drs_last_sync)
    TextView tvPrepareDRSLastSync;

    @BindView(R.id.tv_prepare_drs_header_upper_total_count)
    TextView tvPrepareDRSHeaderUpperTotalCount;

    @BindView(R.id.tv_prepare_drs_header_upper_mark_count)
    TextView tvPrepareDRSHeaderUpperMarkCount;

    @BindView(R.id.ll_prepare_drs_lower_buttons_scan_done)
    LinearLayout llPrepareDRSScanDone;

    @BindView(R.id.ll_prepare_drs_lower_done)
    LinearLayout llPrepareDrsLowerDone;

    @BindView(R.id.in_prepare_drs_heading)
    LinearLayout llPrepareDRSHeader;

    @BindView(R.id.rv_prepare_drs_screen)
    RecyclerView rvPrepareDRSScreen;

    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.v_prepare_drs_lower_buttons_divider)
    View vPrepareDrsLowerDivider;

    @BindView(R.id.v_prepare_drs_header_divider)
    View vPrepareDrsHeaderDivider;

    @BindView(R.id.ll_prepare_drs_scan)
    LinearLayout llPrepareDrsScan;

    @BindView(R.id.rl_prepare_drs_full_layout)
    RelativeLayout rlPrepareDRSFullLayout;

    @BindView(in.garlafen.riderapp.tms.R.id.iv_toolbar_refresh)
    ImageView ivToolbarRefresh;

    /**
     * The back and title views live inside the toolbar and are looked up in initializeToolbar
     * instead of being bound by ButterKnife.
     */
    private LinearLayout ivToolbarBack;
    private TextView tvToolbarTitle;
    private Unbinder unbinder;

    @BindView(R.id.rl_emptyView)
    RelativeLayout emptyView;

    @BindView(R.id.tv_nodata)
    TextView tvNoDataAvailable;
    SearchView searchView;

    /**
     * On any message it reloads the lists from the database, hands them to the activity, removes
     * the loader and reports the refresh.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            loadDataFromDB();
            updateActivityLists();
            RiderUtils.removeLoader(activity);
            RiderUtils.showSnackbar(rlPrepareDRSFullLayout, "DRS Refreshed", Snackbar.LENGTH_LONG);
        }
    };

    public static PrepareDRSFragment newInstance() {
        return new PrepareDRSFragment();
    }


    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                this.activity = (RiderActivity) context;
            }
            EventBus.getDefault().register(this);
        } catch (Exception ex) {

            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);

            unbinder = ButterKnife.bind(this, view);
            // onDestroyView unregisters from EventBus, and a recreated view does not pass through
            // onAttach again, so registration is restored here. EventBus throws when an object
            // registers twice, which is why the isRegistered check is needed.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // The lists are created only when missing, so a reused fragment instance keeps its
            // list objects. They are synchronized wrappers because worker threads read them while
            // the UI thread changes them.
            if (consignmentList == null) {
                consignmentList = Collections.synchronizedList(new ArrayList<Consignment>());
            }

            if (preAssignedTaskList == null) {
                preAssignedTaskList = Collections.synchronizedList(new ArrayList<Consignment>());
            }

            if (mergedList == null) {
                mergedList = new ArrayList<>();
            }

            selectedList = new ArrayList<>();
            isSearchOn = false;
            // dbHelper must be set before loadDataFromDB, because its worker thread queries
            // through it.
            dbHelper = RiderApplication.getDbHelper();

            initializeToolbar();

            // The toolbar is set up first, because the UI part of the load touches views and the
            // search state.
            loadDataFromDB();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Only delegates to the base implementation.
     */
    @Override
    public void setRetainInstance(boolean retain) {
        super.setRetainInstance(retain);
    }

    /**
     * Finds the toolbar's title, back and search views. Expanding the search hides the title and
     * back and swaps in the flat search adapter; closing it restores both and merges the search
     * checks back. The back arrow collapses an open search before it falls through to
     * onBackPressed.
     */
    private void initializeToolbar() {
        try {
            tvToolbarTitle = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);

            ivToolbarBack = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);

            searchView = toolbar.findViewById(R.id.iv_toolbar_search);

            searchView.setVisibility(View.VISIBLE);

            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isSearchOn = true;
                    tvToolbarTitle.setVisibility(View.GONE);
                    ivToolbarBack.setVisibility(View.GONE);
                    switchAdapterToSearchView();
                }
            });

            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    isSearchOn = false;
                    tvToolbarTitle.setVisibility(View.VISIBLE);
                    ivToolbarBack.setVisibility(View.VISIBLE);
                    switchAdapterToNormalView();
                    // Returning false lets SearchView carry on with its default close behaviour of
                    // clearing and collapsing.
                    return false;
                }
            });

            searchView.setOnQueryTextListener(this);

            tvToolbarTitle.setText(getResources().getString(R.string.prepare_drs_screen_title));
            ivToolbarRefresh.setVisibility(View.VISIBLE);

            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While the search is expanded, the back arrow only collapses it; a second tap
                    // then runs the fragment's back logic.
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
     * Sends the query to the activity's event log under the key search_query. The throws clause is
     * never used, because every exception is caught here.
     */
    private void pushPrepareDRSSearchEvent(String prepareDRSQueryString) throws Exception {
        try {
            Bundle prepareDRSSearchBundle = new Bundle();

            prepareDRSSearchBundle.putString("search_query", prepareDRSQueryString);

            if (getActivity() != null) {
                ((RiderActivity) getActivity()).eventLog("prepare_drs_search_query", prepareDRSSearchBundle);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    /**
     * Inflates the layout and binds the annotated views, so that they exist before onViewCreated
     * uses them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_prepare_drs, container, false);

        try {
            unbinder = ButterKnife.bind(this, view);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        return view;
    }

    /**
     * Collects checked rows, pre-assigned first and then open. With none checked nothing happens.
     * If every pre-assigned row is checked it goes straight to the edit screen, otherwise it asks
     * first. For example, with 2 of 3 pre-assigned rows checked and 1 open row checked,
     * selectedList holds 3 rows and the popup appears.
     */
    @OnClick(R.id.ll_prepare_drs_lower_done)
    public void onDoneClicked() {

        try {
                selectedList.clear();

                // The keyboard is hidden first, so that it doesn't stay over the next screen or
                // the dialog.
                RiderUtils.hideSoftKeyboard(activity, searchView);

                for (Consignment c : preAssignedTaskList) {
                    if (c.getTaskIsChecked()) {
                        selectedList.add(c);
                    }
                }

                for (Consignment c : consignmentList) {
                    if (c.getTaskIsChecked()) {
                        selectedList.add(c);
                    }
                }

                // continueWithOrWithoutPreassignedTasks rebuilds selectedList itself, so here the
                // list only decides whether to go on.
                if (selectedList.size() != 0) {
                    if (areAllPreassignedTaskedMarked()) {
                        continueWithOrWithoutPreassignedTasks();
                    } else {
                        notAllPreassignedTasksMarkedPopup();
                    }
                }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        // Because this sits outside the try, the done event is logged even when no row was
        // checked.
        if (getActivity() != null) {
            Bundle prepareDRSDone = new Bundle();
            prepareDRSDone.putString("prepare_drs_done", "prepare drs done");

            ((RiderActivity) getActivity()).eventLog("prepare_drs_done", prepareDRSDone);
        }
    }

    /**
     * Returns true when every pre-assigned row is checked, including when there are none. Any
     * exception counts as not all marked.
     */
    private boolean areAllPreassignedTaskedMarked() {

        try {
            for (Consignment c : preAssignedTaskList) {
                if (!c.getTaskIsChecked()) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return false;
        }
        return true;
    }

    /**
     * Offline, it only shows a snackbar. Online with checked rows, it asks first, because
     * reloading from the server or database drops every check. With no checked rows it starts the
     * refresh at once.
     */
    @OnClick(R.id.iv_toolbar_refresh)
    public void onRefresh() {
        try {
            pushPrepareDRSRefreshEvent();

            if (NetworkReceiver.isConnected) {
                // This count may still be on its way from setCount's worker, so a just-changed
                // check can be missed here.
                if (count > 0) {
                    shouldContinueWithoutSaving(false);
                } else {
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

    private void pushPrepareDRSRefreshEvent() {
        try {
            Bundle prepareDRSRefreshBundle = new Bundle();
            prepareDRSRefreshBundle.putString("prepareDRS_refresh", "refresh prepare drs");

            if (getActivity() != null) {
                ((RiderActivity) getActivity()).eventLog("prepareDRS_refresh", prepareDRSRefreshBundle);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    /**
     * Sets every pre-assigned row to the given check state and stamps each with the current time
     * as its selection time. It then recounts and has the sectioned adapter redraw both lists.
     */
    public void selectAllPreassigned(boolean flag) {

        try {
            for (Consignment c : preAssignedTaskList) {
                c.setTaskIsChecked(flag);
                c.setSelection_time(RiderUtils.getCurrentTimestampLong());
            }
            setCount();
            if (prepareDRSSectionedAdapter != null) {
                prepareDRSSectionedAdapter.refreshAdapter(preAssignedTaskList, consignmentList);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * A worker thread reads the pre-assigned and open rows and clears their checks. The UI thread
     * then swaps them into the fields and either updates the existing adapter and last-sync label
     * or builds the list on first load.
     */
    private void loadDataFromDB() {
        try {
            // The lists are read on a worker thread and swapped in on the UI thread, where the
            // adapter is notified.
            Thread loadFromDBThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    final List<Consignment> loadedPreAssigned;
                    final List<Consignment> loadedOpen;
                    synchronized (whereClause) {
                        whereClause.setLength(0);
                        whereClause.append("where ");
                        // This builds "where consignment_type =  'pre_assigned'", with two spaces
                        // after the equals sign, and the open query differs only in its type
                        // value.
                        whereClause.append("consignment_type").append(" =  '").
                                append("pre_assigned")
                                .append("'");
                        loadedPreAssigned = dbHelper.getAllPrepareDRSConsignmentsForCurrentTime(whereClause.toString());

                        whereClause.setLength(0);
                        whereClause.append("where ");
                        whereClause.append("consignment_type").append(" =  '").
                                append("open_consignments")
                                .append("'");
                        loadedOpen = dbHelper.getAllPrepareDRSConsignmentsForCurrentTime(whereClause.toString());

                        // The buffer is emptied after use, so that the next user starts from
                        // nothing.
                        whereClause.setLength(0);

                        // Every row read from the database starts unchecked, so a reload discards
                        // any checks the rider made.
                        Boolean resetVal = false;
                        if (loadedPreAssigned != null) {
                            for (Consignment consignment : loadedPreAssigned) {
                                consignment.setTaskIsChecked(resetVal);
                            }
                        }

                        if (loadedOpen != null) {
                            for (Consignment consignment : loadedOpen) {
                                consignment.setTaskIsChecked(resetVal);
                            }
                        }
                    }

                    // Relies on the activity stored in onAttach. It is used without a null check.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The rows are copied into the current list objects instead of
                            // replacing them, so the fields keep pointing at the same objects.
                            preAssignedTaskList.clear();
                            preAssignedTaskList.addAll(loadedPreAssigned);
                            consignmentList.clear();
                            consignmentList.addAll(loadedOpen);
                            // After the view is gone, the lists are still updated but no view is
                            // touched; only the loader is removed.
                            if (getView() == null || tvPrepareDRSLastSync == null) {
                                RiderUtils.removeLoader(activity);
                                return;
                            }
                            // An existing adapter only needs a redraw. Without one, this is the
                            // first load, so the lists are handed to the activity and the list or
                            // empty view is built.
                            if (prepareDRSSectionedAdapter != null) {
                                prepareDRSSectionedAdapter.notifyDataSetChanged();
                                setCount();
                                RiderUtils.removeLoader(activity);
                                String sync_time;

                                if (activity != null) {
                                    // The sync time is stored as a millisecond string under
                                    // prepare_drs_screen_sync_time. A missing value reads as an
                                    // empty string.
                                    sync_time = RiderUtils.getSharedPrefs(activity).getString("prepare_drs_screen_sync_time", "");
                                } else {
                                    sync_time = "";
                                }

                                // An empty value hides the label. Otherwise it shows a
                                // day/month/year date and a 12-hour time with an AM/PM marker, two
                                // spaces apart.
                                if (!sync_time.equals("")) {
                                    Long sync_time_long = Long.parseLong(sync_time);
                                    tvPrepareDRSLastSync.setVisibility(View.VISIBLE);
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy  hh:mm aa");
                                    String label_last_sync = getString(R.string.last_sync);
                                    String sync_time_string = simpleDateFormat.format(new Date(sync_time_long));
                                    tvPrepareDRSLastSync.setText(label_last_sync + "  " + sync_time_string);
                                } else {
                                    tvPrepareDRSLastSync.setVisibility(View.GONE);
                                }

                                // After a reload from the database, leaving with checked rows
                                // needs the confirmation popup again.
                                shouldContinueBack = false;
                            } else {
                                updateActivityLists();
                                setUpRecyclerView();
                                setCount();
                                RiderUtils.removeLoader(activity);
                            }
                        }
                    });
                }
            });

            loadFromDBThread.start();

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Hands both list references to MainLandingActivity so that other screens, such as the scan
     * screen, can read them. With another host class the cast throws and is only logged.
     */
    public void updateActivityLists() {
        try {
            ((MainLandingActivity) getActivity()).updatePreAssignedConsignments(preAssignedTaskList);
            ((MainLandingActivity) getActivity()).updateOpenConsignments(consignmentList);
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    /**
     * Handles only GET_ALL_CONSIGNMENTS, and only while the fragment is attached and visible. An
     * OK status starts a worker that stores the response; any other status removes the loader and
     * reports a connection problem. Any exception falls back to a reload from the database.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent event) {

        try {
            final Response response = event.getResponse();
            final String tag = event.getTag();

            // A null tag throws here, and the catch at the end then reloads from the database.
            if (!tag.equalsIgnoreCase("GET_ALL_CONSIGNMENTS")) {
                return;
            }

            if (getActivity() == null || !isVisible()) {
                return;
            }

            logStringBuffer.append("Relax i got this: ").append(event.getTag());
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            switch (tag) {

                case "GET_ALL_CONSIGNMENTS":
                    // A null body throws on the status check below and ends in the same fallback
                    // reload.
                    final PrepareDRSModel prepareDRSModel = (PrepareDRSModel) response.body();

                    if (prepareDRSModel.getStatus() != null && prepareDRSModel.getStatus().equalsIgnoreCase("OK")) {

                        // The steps run in a fixed order: flush the stored rows, insert the
                        // pre-assigned and then the open rows, read both back, hand the lists to
                        // the activity, then update the UI. The interrupted checks only skip the
                        // steps still to come; they don't stop a database call already running.
                        getConsignmentsRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (threadGetDRSRunnable.isInterrupted()) {
                                    return;
                                }

                                dbHelper.flushAllPrepareDRSConsignments();
                                List<Consignment> preassignedListToInsert = prepareDRSModel.getData().getPreassigned();
                                List<Consignment> openListToInsert = prepareDRSModel.getData().getOpen();

                                // Insert in batches of 100
                                for (int i = 0; i < preassignedListToInsert.size(); i = i + 100) {

                                    // Batches of at most 100. For 250 rows the slices are 0 to
                                    // 100, 100 to 200 and 200 to 250, because toIndex 300 is cut
                                    // to the size. An empty list inserts nothing.
                                    int toIndex = i + 100;
                                    if (toIndex >= preassignedListToInsert.size()) {
                                        toIndex = preassignedListToInsert.size();
                                    }
                                    dbHelper.insertAllPrepareDRSConsignments(preassignedListToInsert.subList(i, toIndex), "pre_assigned");
                                }

                                // The size is read once, and the same 100-row batching is used for
                                // the open rows, which are stored with the open_consignments type.
                                int consignmentListSizeToInsert = openListToInsert.size();

                                for (int i = 0; i < consignmentListSizeToInsert; i = i + 100) {

                                    int toIndex = i + 100;
                                    if (toIndex >= consignmentListSizeToInsert) {
                                        toIndex = consignmentListSizeToInsert;
                                    }
                                    dbHelper.insertAllPrepareDRSConsignments(openListToInsert.subList(i, toIndex), "open_consignments");
                                }

                                final List<Consignment> dbPreAssignedList;
                                // Locks the shared builder, so that the pre-assigned query text
                                // isn't mixed with a query built on another thread.
                                synchronized (whereClause) {
                                    whereClause.setLength(0);
                                    whereClause.append("where ");
                                    whereClause.append("consignment_type").append(" =  '").
                                            append("pre_assigned")
                                            .append("'");
                                    dbPreAssignedList = dbHelper.getAllPrepareDRSConsignmentsForCurrentTime(whereClause.toString());

                                    whereClause.setLength(0);
                                }
                                // This local builder shadows the field of the same name, so the
                                // open query uses no shared state and needs no lock.
                                StringBuilder whereClause = new StringBuilder()
                                        .append("where ")
                                        .append("consignment_type")
                                        .append(" =  '")
                                        .append("open_consignments")
                                        .append("'");
                                final List<Consignment> dbOpenList = dbHelper.getAllPrepareDRSConsignmentsForCurrentTime(whereClause.toString());

                                // This runs on the worker thread and hands the activity the list
                                // objects, which are refilled with the DB rows on the UI thread.
                                updateActivityLists();

                                if (threadGetDRSRunnable.isInterrupted()) {
                                    return;
                                }

                                try {
                                    // On the UI thread the lists are refilled with the stored
                                    // rows. If an adapter exists, the fields are then set to
                                    // time-slot-filtered server lists, the totals are updated and
                                    // the mark count is zeroed. Without an adapter, the list is
                                    // built for the first time.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                if (threadGetDRSRunnable.isInterrupted()) {
                                                    return;
                                                }

                                                preAssignedTaskList.clear();
                                                preAssignedTaskList.addAll(dbPreAssignedList);
                                                consignmentList.clear();
                                                consignmentList.addAll(dbOpenList);

                                                if (prepareDRSSectionedAdapter != null) {

                                                    // From here the fields hold whatever
                                                    // filterConsignmentsByTimeSlot returns for the
                                                    // server data, not the objects refilled just above
                                                    // or the ones handed to the activity.
                                                    preAssignedTaskList = RiderUtils.filterConsignmentsByTimeSlot(prepareDRSModel.getData().getPreassigned());
                                                    consignmentList = RiderUtils.filterConsignmentsByTimeSlot(prepareDRSModel.getData().getOpen());

                                                    prepareDRSSectionedAdapter.refreshAdapter(preAssignedTaskList, consignmentList);
                                                    int totalCount = preAssignedTaskList.size() + consignmentList.size();

                                                    if (threadGetDRSRunnable.isInterrupted()) {
                                                        return;
                                                    }

                                                    if (totalCount == 0) {
                                                        tvPrepareDRSHeaderUpperTotalCount.setText("0");
                                                    } else {
                                                        tvPrepareDRSHeaderUpperTotalCount.setText(String.valueOf(totalCount));
                                                    }

                                                    // The count and its label are zeroed directly rather
                                                    // than through setCount.
                                                    tvPrepareDRSHeaderUpperMarkCount.setText("0");
                                                    count = 0;

                                                    // After a fresh server load, back leaves without the
                                                    // data-loss popup even if rows get checked later.
                                                    shouldContinueBack = true;

                                                    if (threadGetDRSRunnable.isInterrupted()) {
                                                        return;
                                                    }

                                                    // An open search is closed, so the flat adapter no
                                                    // longer shows the old rows.
                                                    // switchAdapterToNormalView runs before the collapse
                                                    // so that search checks are merged first.
                                                    if (isSearchOn) {
                                                        switchAdapterToNormalView();
                                                        searchView.setIconified(true);
                                                        isSearchOn = false;
                                                        RiderUtils.hideSoftKeyboard(activity, rvPrepareDRSScreen);
                                                    }

                                                    if (threadGetDRSRunnable.isInterrupted()) {
                                                        return;
                                                    }

                                                    RiderUtils.removeLoader(activity);
                                                    RiderUtils.showSnackbar(rlPrepareDRSFullLayout, "DRS Refreshed", Snackbar.LENGTH_LONG);
                                                    Log.d("hello", "refresh done, list updated");
                                                } else {
                                                    // First load: build the list or empty view and count
                                                    // the checked rows.
                                                    setUpRecyclerView();
                                                    setCount();
                                                    RiderUtils.removeLoader(activity);
                                                }
                                                try {
                                                    // A failure to record the sync time is only printed,
                                                    // so the refresh still completes.
                                                    activity.updateLastSync("prepare_drs_screen_sync");
                                                } catch (final Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                                Crashlytics.logException(ex);
                                            }
                                        }
                                    });
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    Log.d("hello", "refresh error");

                                    if (threadGetDRSRunnable.isInterrupted()) {
                                        return;
                                    }

                                    RiderUtils.showSnackbar(rlPrepareDRSFullLayout, "Failed to refresh DRS", Snackbar.LENGTH_LONG);
                                    RiderUtils.removeLoader(activity);
                                }
                            }
                        };

                        // The thread is created before it starts, so the runnable can safely read
                        // threadGetDRSRunnable.
                        threadGetDRSRunnable = new Thread(getConsignmentsRunnable);
                        threadGetDRSRunnable.start();
                    } else {
                        // A missing or non-OK status leaves the stored rows as they are.
                        RiderUtils.removeLoader(activity);
                        RiderUtils.showSnackbar(rlPrepareDRSFullLayout, getResources().getString(R.string.could_not_connect), Snackbar.LENGTH_LONG);
                    }

                    break;
            }
        } catch (Exception e) {
            // On any failure the stored rows are shown again, so the screen isn't left blank
            // behind the loader.
            Log.d("hello", "hello hello");

            e.printStackTrace();
            Crashlytics.logException(e);
            loadDataFromDB();
            updateActivityLists();
            RiderUtils.removeLoader(activity);
            RiderUtils.showSnackbar(rlPrepareDRSFullLayout, "error", Snackbar.LENGTH_LONG);
        }
    }

    /**
     * Always removes the loader. While the fragment is attached and visible, it reloads the stored
     * rows, hands the lists to the activity and shows the server's message, or a generic one when
     * the message is null or empty.
     */
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent event) {
        try {
            com.garlafen.riderapp.transport.models.Error errorMsg = event.getApiError();
            String tag = event.getTag();
            RiderUtils.removeLoader(activity);
            if (getActivity() != null && isVisible()) {
                // loadDataFromDB finishes later on its own thread, so updateActivityLists hands
                // over the list objects before they are refilled.
                loadDataFromDB();
                updateActivityLists();
                switch (tag) {
                    case "GET_ALL_CONSIGNMENTS":
                        try {
                            // A null error object throws here, and the inner catch only logs it,
                            // so no snackbar appears.
                            if (errorMsg.getMessage() != null && !errorMsg.getMessage().equals("")) {
                                RiderUtils.showSnackbar(rlPrepareDRSFullLayout, errorMsg.getMessage(), Snackbar.LENGTH_LONG);
                            } else {
                                RiderUtils.showSnackbar(rlPrepareDRSFullLayout, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
                            }

                        } catch (Exception ee) {
                            ee.printStackTrace();
                            Crashlytics.logException(ee);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Shows the empty view when both lists are null or empty, and the list otherwise.
     */
    private void setUpRecyclerView() {
        try {
            if ((preAssignedTaskList == null || preAssignedTaskList.isEmpty()) && (consignmentList == null || consignmentList.isEmpty())) {
                showEmptyView();
                Log.d("hello", "hello, show me empty view");
            } else {
                showRecyclerView();
                Log.d("hello", "hello, show me the list");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    /**
     * Each call makes a new sectioned adapter over the current list fields and attaches it with a
     * vertical layout. mergedList is reset so that search starts from fresh data.
     */
    private void showRecyclerView() {

        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        rvPrepareDRSScreen.setVisibility(View.VISIBLE);

        mergedList = new ArrayList<>();

        prepareDRSSectionedAdapter = new PrepareDRSSectionedAdapter(activity, this, preAssignedTaskList, consignmentList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvPrepareDRSScreen.setLayoutManager(linearLayoutManager);
        rvPrepareDRSScreen.setAdapter(prepareDRSSectionedAdapter);

        logStringBuffer.append("setting up new adapter: ").
                append(preAssignedTaskList.size()).
                append(" & consig: ").
                append(consignmentList.size());
        Log.d("hello", logStringBuffer.toString());
        logStringBuffer.setLength(0);
    }

    /**
     * Also removes the loader, because the empty view can be the last step of a load.
     * tvNoDataAvailable must be bound.
     */
    private void showEmptyView() {

        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }

        tvNoDataAvailable.setText(R.string.EmptyView_Text);

        rvPrepareDRSScreen.setVisibility(View.GONE);
        RiderUtils.removeLoader(activity);
    }

    /**
     * Hides the section header and shows one flat adapter over the pre-assigned rows followed by
     * the open rows. mergedList is set in onViewCreated and showRecyclerView, so normally the else
     * path runs. When it is null, an empty list is created and the search adapter isn't attached
     * on that call.
     */
    public void switchAdapterToSearchView() {
        try {
            llPrepareDRSHeader.setVisibility(View.GONE);
            vPrepareDrsHeaderDivider.setVisibility(View.GONE);

            if (mergedList == null) {
                mergedList = new ArrayList<>();
            } else {
                mergedList.clear();

                mergedList.addAll(preAssignedTaskList);
                mergedList.addAll(consignmentList);

                generalConsignmentAdapter = new GeneralConsignmentAdapter(this, mergedList, true, false);
                rvPrepareDRSScreen.setAdapter(generalConsignmentAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void switchAdapterToNormalView() {
        try {
            llPrepareDRSHeader.setVisibility(View.VISIBLE);
            vPrepareDrsHeaderDivider.setVisibility(View.VISIBLE);

            // A non-empty mergedList means the search adapter was created in
            // switchAdapterToSearchView, so generalConsignmentAdapter is not null here.
            if (mergedList != null && !mergedList.isEmpty()) {
                mergedList = generalConsignmentAdapter.returnSearchedList();

                // Each checked row from the search list is written back over the equal entry in
                // its own list, found through contains and indexOf. For example, a checked open
                // row equal to consignmentList[4] replaces index 4. Unchecked rows are not written
                // back.
                for (Consignment c : mergedList) {
                    if (preAssignedTaskList.contains(c)) {
                        if (c.getTaskIsChecked()) {
                            preAssignedTaskList.set(preAssignedTaskList.indexOf(c), c);
                        }
                    }

                    if (consignmentList.contains(c)) {
                        if (c.getTaskIsChecked()) {
                            consignmentList.set(consignmentList.indexOf(c), c);
                        }
                    }
                }

                // The sectioned adapter is redrawn and put back on the list, so the section header
                // matches it again.
                prepareDRSSectionedAdapter.notifyDataSetChanged();

                rvPrepareDRSScreen.setAdapter(prepareDRSSectionedAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Clears the lists, unbinds the views and unregisters from EventBus. It also interrupts the
     * refresh worker, so that its interrupted checks skip any UI work still pending.
     */
    @Override
    public void onDestroyView() {

        try {
            preAssignedTaskList.clear();
            consignmentList.clear();

            selectedList.clear();
            if (unbinder != null) {
                unbinder.unbind();
            }
            EventBus.getDefault().unregister(this);
            getActivity().invalidateOptionsMenu();

            if (threadGetDRSRunnable != null && getConsignmentsRunnable != null) {
                threadGetDRSRunnable.interrupt();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }

        super.onDestroyView();
    }

    /**
     * Returns this screen's tag string when it handled back, and an empty string when it wasn't
     * visible or an error occurred. An open search is cleared and collapsed first. With checked
     * rows and no confirmation yet, the popup is shown. Its Yes button sets shouldContinueBack and
     * calls back here again, which then removes the fragment.
     */
    @Override
    public String onBackPressed() {
        try {

            if (!searchView.isIconified()) {
                searchView.setQuery("", false);
                searchView.setIconified(true);
                return getString(R.string.fragment_prepare_drs);
            } else {

                if (count > 0) {

                    if (!shouldContinueBack) {
                        shouldContinueWithoutSaving(true);
                        return getString(R.string.fragment_prepare_drs);
                    } else {
                        if (isVisible()) {
                            removeSelf((RiderActivity) getActivity(), PrepareDRSFragment.this);
                            ((MainLandingActivity) activity).toggleFragmentContainerOff();
                            return getString(R.string.fragment_prepare_drs);
                        } else {
                            return "";
                        }
                    }
                } else {
                    if (isVisible()) {
                        removeSelf((RiderActivity) getActivity(), PrepareDRSFragment.this);
                        ((MainLandingActivity) activity).toggleFragmentContainerOff();
                        return getString(R.string.fragment_prepare_drs);
                    } else {
                        return "";
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return "";
        }
    }

    /**
     * A non-blank query is logged. Returning false lets SearchView do its default submit action.
     */
    @Override
    public boolean onQueryTextSubmit(final String prepareDRSQueryString) {
        if (prepareDRSQueryString != null && !prepareDRSQueryString.trim().equalsIgnoreCase("")) {

            try {
                pushPrepareDRSSearchEvent(prepareDRSQueryString);
            } catch (final Exception ex) {
                ex.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Filtering only works once the search adapter exists. Null or empty text filters with an
     * empty string, which resets the filter. Returning true marks the change as handled.
     */
    @Override
    public boolean onQueryTextChange(String s) {

        try {
            if (generalConsignmentAdapter == null) {
                return false;
            }
            if (TextUtils.isEmpty(s)) {
                generalConsignmentAdapter.filter("");
            } else if (s.length() > 0) {
                generalConsignmentAdapter.filter(s);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }

        return true;
    }

    /**
     * Hands the current lists to the activity first, so the scan screen works on them. It then
     * opens ScanFragment in bulk-scan mode, added on top of this fragment.
     */
    @OnClick(R.id.ll_prepare_drs_scan)
    public void onClick() {
        try {
            pushPrepareDRSScanEvent();

            ScanFragment scanFragment = ScanFragment.newInstance();
            updateActivityLists();
            Bundle prepareDRSBundle = new Bundle();
            prepareDRSBundle.putString("SCAN_TYPE", "PREPARE_DRS_BULK_SCAN");
            scanFragment.setArguments(prepareDRSBundle);
            ((RiderActivity) getActivity()).switchFragment(getActivity().getSupportFragmentManager(), scanFragment,
                    getResources().getString(R.string.fragment_scan), "ADD");
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    private void pushPrepareDRSScanEvent() {
        try {
            Bundle prepareDRSScanBundle = new Bundle();
            prepareDRSScanBundle.putString("prepareDRS_scan", "scan to prepare drs");

            if (getActivity() != null) {
                ((RiderActivity) getActivity()).eventLog("prepareDRS_scan", prepareDRSScanBundle);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    /**
     * Counts checked rows on a worker thread, then writes the mark and total labels on the UI
     * thread. For example, 2 of 5 pre-assigned rows and 1 of 3 open rows checked gives count 3,
     * mark label 3 and total 8.
     */
    public void setCount() {

        try {
            // count is zeroed at once, but the worker sets it later. Until the worker
            // finishes, onRefresh and onBackPressed see a lower number than the real count of
            // checked rows.
            count = 0;
            Thread dispatchCountThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        int markCount = 0;
                        // Pre-assigned tasks
                        for (Consignment c : preAssignedTaskList) {
                            if (c.getTaskIsChecked()) {
                                markCount++;
                             }
                        }

                        // Open consignments
                        for (Consignment c2 : consignmentList) {
                            if (c2.getTaskIsChecked()) {
                                markCount++;
                             }
                        }
                        count = markCount;

                        // The finishing, visible and removing checks are repeated on the UI
                        // thread, because the state can change between the count and the posted
                        // label update.
                        if (activity.isFinishing()) {
                            return;
                        }

                        if (!isVisible()) {
                            return;
                        }

                        if (isRemoving()) {
                            return;
                        }

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (activity.isFinishing()) {
                                        return;
                                    }

                                    if (!isVisible()) {
                                        return;
                                    }

                                    if (isRemoving()) {
                                        return;
                                    }

                                    tvPrepareDRSHeaderUpperMarkCount.setText(String.valueOf(count));

                                    int totalCount = preAssignedTaskList.size() + consignmentList.size();
                                    tvPrepareDRSHeaderUpperTotalCount.setText(String.valueOf(totalCount));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            dispatchCountThread.start();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Asks whether to go on while some pre-assigned rows are unchecked. Yes opens the edit screen
     * with only the checked rows; No closes the dialog and keeps the screen as it is.
     */
    public void notAllPreassignedTasksMarkedPopup() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(getResources().getString(R.string.preassigned_consignments_skipped));

            builder.setPositiveButton(
                    "Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            continueWithOrWithoutPreassignedTasks();
                            dialog.dismiss();
                        }
                    });

            builder.setNegativeButton(
                    "No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Rebuilds selectedList from the checked rows, pre-assigned first. It then opens
     * EditConsignmentsFragment, added on top, with the rows under selected_list and the screen
     * title under title_text.
     */
    public void continueWithOrWithoutPreassignedTasks() {
        try {
            selectedList.clear();
            for (Consignment c : preAssignedTaskList) {
                if (c.getTaskIsChecked()) {
                    selectedList.add(c);
                }
            }

            for (Consignment c : consignmentList) {
                if (c.getTaskIsChecked()) {
                    selectedList.add(c);
                }
            }

            EditConsignmentsFragment fragment = EditConsignmentsFragment.newInstance();
            Bundle args = new Bundle();
            args.putSerializable("selected_list", selectedList);
            args.putString("title_text", getResources().getString(R.string.prepare_drs_screen_title));
            fragment.setArguments(args);
            ((RiderActivity) getActivity()).switchFragment(getActivity().getSupportFragmentManager(), fragment,
                    getResources().getString(R.string.fragment_edit_consignment), "ADD");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * After a scan, takes the lists back from the activity, recounts, and refreshes the existing
     * adapter or builds the list when none exists yet.
     */
    @Subscribe
    public void onScanCompleted(SetCountEvent event) {
        try {
            Log.d("hello", "outstation scan complete event triggered");
            updateListsFromScanFragment();
            setCount();

            if (prepareDRSSectionedAdapter != null) {
                prepareDRSSectionedAdapter.refreshAdapter(preAssignedTaskList, consignmentList);
            } else {
                setUpRecyclerView();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Replaces both fields with the activity's lists, so the scan screen's check changes become
     * this screen's data.
     */
    public void updateListsFromScanFragment() {
        try {
            preAssignedTaskList = ((MainLandingActivity) getActivity()).getUpdatedPreAssignedConsignments();
            consignmentList = ((MainLandingActivity) getActivity()).getUpdatedOpenConsignments();
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    /**
     * Reports this screen's name to the activity's screen tracking once the host exists.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Prepare DRS List", "PrepareDRSFragment");
        }
    }

    /**
     * Warns that checked rows will be lost. Yes sets shouldContinueBack and then either repeats
     * the back action, which now leaves, or starts the server refresh. No clears the flag and
     * keeps the checks.
     */
    public void shouldContinueWithoutSaving(final boolean onBackPressed) {
        try {

            RiderUtils.showSimplePopup(activity, getString(R.string.alert_popup_title), getString(R.string.selected_data_loss_msg),
                    getString(R.string.alert_button_pos), getString(R.string.alert_button_neg),
                    true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            shouldContinueBack = true;
                            if (onBackPressed) {
                                onBackPressed();
                            } else {
                                new getAllContentAsync().execute();
                            }
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            shouldContinueBack = false;
                        }
                    }, true);


        } catch (final Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }

    }

    /**
     * Shows the loader, checks connectivity in the background and then fires the Retrofit call.
     * Its result comes back through EventBus to onRetrofitSuccess or onRetrofitError. Each step
     * stops early once the fragment is detached, finishing or hidden.
     */
    private class getAllContentAsync extends AsyncTask<Void, Void, Void> {

        /**
         * Set in doInBackground and read in onPostExecute. AsyncTask makes field writes in
         * doInBackground visible in onPostExecute.
         */
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {

                // Returning here means no loader is shown for this refresh.
                if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                    return;
                }
                super.onPreExecute();
                RiderUtils.showLoader(getActivity());
            } catch (Exception ex) {
                ex.printStackTrace();
                Crashlytics.logException(ex);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {

                if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                    return null;
                }

                // Connectivity is checked again here, even though onRefresh already checked the
                // NetworkReceiver flag.
                if (RiderUtils.isNetworkConnected(getActivity())) {
                    isOnline = true;
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                Crashlytics.logException(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            try {

                if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                    return;
                }

                super.onPostExecute(aVoid);

                // The rider id comes from shared preferences and falls back to an empty string
                // when none is stored. The response is matched by the GET_ALL_CONSIGNMENTS tag.
                if (isOnline) {

                    String userLoginRiderId = RiderUtils.getSharedPrefs(getContext()).getString("USER_LOGIN_RIDER_ID", "");

                    RetrofitNetworkCalls.makeRetrofitCall(getActivity(), RiderApplication.riderService
                            .getAllConsignments(HeaderGenerator.createHeaderMap(activity), userLoginRiderId), "GET_ALL_CONSIGNMENTS", null, null);
                } else {
                    // Offline, only the loader is removed, and no message is shown.
                    RiderUtils.removeLoader(activity);
                }

            } catch (Exception ex) {
                RiderUtils.removeLoader(activity);
                ex.printStackTrace();
                Crashlytics.logException(ex);
            }
        }
    }
}
