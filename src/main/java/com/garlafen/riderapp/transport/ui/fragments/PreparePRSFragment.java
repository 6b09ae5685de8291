/*
 * Shows pickup tasks in two groups, pre-assigned and open, lets the rider mark them, and turns the
 * marked ones into accepted pickups. The two task lists are filled from the local database and
 * from a server refresh. The refresh is a Retrofit call whose result comes back over EventBus, and
 * a worker thread then replaces the cached rows and reloads them. On accept, the marked tasks are
 * written to the pickup task table and the transaction table on a background thread. A sticky sync
 * event and a file-write event are then posted, and the screen closes. The field lists
 * preAssignedTaskList and pickupTasks are filled in place and shared with the adapters and the
 * host activity, while count holds the number of marked tasks and decides whether refresh or back
 * needs a data-loss confirmation.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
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

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.android.material.snackbar.Snackbar;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.GeneralPRSConsignmentAdapter;
import com.garlafen.riderapp.transport.adapters.PreparePRSSectionedAdapter;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.events.DBDataSync;
import com.garlafen.riderapp.transport.events.FileWriteEvent;
import com.garlafen.riderapp.transport.events.PRSListUpdated;
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent;
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent;
import com.garlafen.riderapp.transport.events.SetCountEvent;
import com.garlafen.riderapp.transport.models.BulkPickupArray;
import com.garlafen.riderapp.transport.models.PickupTask;
import com.garlafen.riderapp.transport.models.PickupTaskDB;
import com.garlafen.riderapp.transport.models.PreparePRSModel;
import com.garlafen.riderapp.transport.models.SnackBarAction;
import com.garlafen.riderapp.transport.models.Transaction;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.NetworkReceiver;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import com.garlafen.riderapp.transport.service.GPSTrackerService;
import com.garlafen.riderapp.transport.ui.activities.MainLandingActivity;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

/**
 * Implements the query listener so that text typed into the toolbar SearchView goes straight to
 * the flat search adapter. The fragment is also an EventBus subscriber from onAttach until
 * onDestroyView, and it gets refresh results, scan results and list-update events that way.
 */
public class PreparePRSFragment extends RiderFragment implements SearchView.OnQueryTextListener {


    @BindView(R.id.v_prepare_prs_header_divider)
    View vPreparePrsHeaderDivider;
    @BindView(R.id.tv_prepare_drs_header_upper_total_count)
    TextView tvPrepareDRSHeaderUpperTotalCount;
    @BindView(R.id.tv_prepare_drs_header_upper_mark_count)
    TextView tvPrepareDRSHeaderUpperMarkCount;
    @BindView(R.id.in_prepare_prs_heading)
    LinearLayout llPreparePRSHeader;
    @BindView(R.id.v_prepare_prs_lower_buttons_divider)
    View vPreparePrsLowerDivider;
    @BindView(R.id.rv_prepare_prs_screen)
    RecyclerView rvPreparePRSScreen;
    @BindView(R.id.ll_prepare_prs_accept)
    LinearLayout llPreparePrsLowerAccept;
    @BindView(R.id.tv_nodata)
    TextView tvNoDataAvailable;
    @BindView(R.id.rl_emptyView)
    RelativeLayout emptyView;
    @BindView(R.id.rl_prepare_prs_full_layout)
    RelativeLayout rlPreparePRSFullLayout;
    @BindView(in.garlafen.riderapp.tms.R.id.iv_toolbar_refresh)
    ImageView ivToolbarRefresh;
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_prepare_prs_last_sync)
    TextView tvPreparePRSLastSync;
    /**
     * Created only when search opens with a non-null mergedList. Until then it is null, and
     * onQueryTextChange ignores typed text.
     */
    private GeneralPRSConsignmentAdapter generalConsignmentAdapter;
    /**
     * Shared buffer for log lines. Each use appends, logs and then sets the length back to 0, so
     * no text carries over into the next message.
     */
    StringBuffer logStringBuffer = new StringBuffer();
    private LinearLayout ivToolbarBack;
    /**
     * Set true when the rider confirms the data-loss popup or when a server refresh finishes, and
     * set false after a database reload or when the popup's negative button is pressed. When count
     * is above 0, onBackPressed leaves the screen only while this is true.
     */
    boolean shouldContinueBack = false;
    /**
     * Body of the worker thread that stores a successful refresh. It is rebuilt for every
     * successful response and captures that response's model.
     */
    private Runnable getConsignmentsRunnable = null;
    /**
     * Thread running the refresh body. Its interrupt flag is checked at several steps, so after
     * onDestroyView interrupts it, the steps that touch views are skipped.
     */
    private Thread threadGetPRSRunnable;


    /**
     * Rebuilt from the checked tasks of both lists, pre-assigned first, each time accept runs. The
     * database writes and pushEvents read it afterwards on other threads.
     */
    ArrayList<PickupTask> selectedList;
    /**
     * Built by showRecyclerView over the same two list objects. Whether it is null decides if a
     * reload only notifies it or builds the list view for the first time.
     */
    private PreparePRSSectionedAdapter preparePRSSectionedAdapter;
    /**
     * These list objects are never reassigned after they are created. They are only cleared and
     * refilled, so the adapter and the activity, which hold the same references, always see the
     * current contents.
     */
    ArrayList<PickupTask> preAssignedTaskList;
    ArrayList<PickupTask> pickupTasks;
    /**
     * Flat list of both groups used while search is open. It holds the same task objects as the
     * two field lists, so a mark made in search changes the task shown in the sectioned list too.
     */
    ArrayList<PickupTask> mergedList;
    private Unbinder unbinder;
    private TextView tvToolbarTitle;
    SearchView searchView;
    private boolean isSearchOn;
    /**
     * Set only when the attaching context is a RiderActivity. Loader, dialog and runOnUiThread
     * calls all use this field rather than getActivity().
     */
    private RiderActivity activity;
    DBHelper dbHelper;

    public static PreparePRSFragment newInstance() {
        return new PreparePRSFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                this.activity = (RiderActivity) context;
            }
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            unbinder = ButterKnife.bind(PreparePRSFragment.this, view);
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // The lists are created only when they are missing, so an instance that keeps its
            // fields through a view rebuild keeps its tasks. selectedList and the search flag
            // always start fresh.
            if (pickupTasks == null) {
                pickupTasks = new ArrayList<>();
            }
            if (preAssignedTaskList == null) {
                preAssignedTaskList = new ArrayList<>();
            }
            if (mergedList == null) {
                mergedList = new ArrayList<>();
            }
            selectedList = new ArrayList<>();
            isSearchOn = false;
            dbHelper = RiderApplication.getDbHelper();
            // The toolbar views are looked up before the load starts, because the load's UI step
            // and the search listeners use the search view and title.
            initializeToolbar();
            loadDataFromDB();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void setRetainInstance(boolean retain) {
        super.setRetainInstance(retain);
    }

    /**
     * Search open hides the title and back arrow and swaps in the flat adapter. Search close
     * restores them and the sectioned adapter, and the back arrow collapses an open search before
     * it acts as a back press.
     */
    private void initializeToolbar() {
        try {
            tvToolbarTitle = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            ivToolbarBack = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            searchView = toolbar.findViewById(R.id.iv_toolbar_search);
            searchView.setVisibility(View.VISIBLE);
            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
                    // Returning false lets SearchView also carry out its default close handling
                    // after the view switch.
                    return false;
                }
            });
            searchView.setOnQueryTextListener(this);
            tvToolbarTitle.setText(getResources().getString(R.string.prepare_prs_screen_title));
            // The refresh icon is shown here. Its clicks reach onRefresh through the ButterKnife
            // binding.
            ivToolbarRefresh.setVisibility(View.VISIBLE);
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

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
     * Logs the submitted query as an analytics event under the key search_query. Failures are
     * caught and reported inside, so callers do not see the declared exception in practice.
     */
    private void pushPreparePRSSearchEvent(String query) throws Exception {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("search_query", query);
            if (getActivity() != null) {
                ((RiderActivity) getActivity()).eventLog("prepare_prs_search_query", bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views declared with BindView to the inflated layout. If binding fails, the
        // error is reported and the view is still returned.
        View view = inflater.inflate(R.layout.fragment_prepare_prs, container, false);
        try {
            unbinder = ButterKnife.bind(PreparePRSFragment.this, view);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return view;
    }


    /**
     * Collects the checked tasks of both groups, pre-assigned first. If none is marked, nothing
     * else happens apart from the analytics log at the end. For example, 3 pre-assigned tasks with
     * 2 marked plus 1 marked open task give a selectedList of 3, and because one pre-assigned task
     * is unmarked the skip popup is shown.
     */
    @OnClick(R.id.ll_prepare_prs_accept)
    public void onAcceptClicked() {
        try {
            selectedList.clear();
            for (PickupTask pickupTask : preAssignedTaskList) {
                if (pickupTask.getTaskIsChecked()) {
                    selectedList.add(pickupTask);
                }
            }
            for (PickupTask pickupTask : pickupTasks) {
                if (pickupTask.getTaskIsChecked()) {
                    selectedList.add(pickupTask);
                }
            }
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
        // Runs after the try block, so the accept analytics event is logged whether or not
        // anything was selected or an error was caught.
        Bundle bundle = new Bundle();
        bundle.putString("prepare_prs_accept", "accept the preapre prs");
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).eventLog("prepare_prs_accept", bundle);
        }
    }

    /**
     * Returns true for an empty pre-assigned list, so with no pre-assigned tasks an accept goes
     * straight on. An exception gives false, which leads to the popup.
     */
    private boolean areAllPreassignedTaskedMarked() {
        try {
            for (PickupTask task : preAssignedTaskList) {
                if (!task.getTaskIsChecked()) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return false;

    }

    /**
     * Offline, only a snackbar is shown. Online, a refresh with marked tasks (count above 0) first
     * asks for confirmation, because the reload drops the current marks. With count at 0, the
     * fetch starts at once.
     */
    @OnClick(in.garlafen.riderapp.tms.R.id.iv_toolbar_refresh)
    public void onRefresh() {
        try {

            logStringBuffer.append("hello hello ").append(count);
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            pushPreparePRSRefreshEvent();
            // The static connectivity flag is checked here, and the async task checks the
            // connection again with RiderUtils.isNetworkConnected before calling the server.
            if (NetworkReceiver.isConnected) {
                if (count > 0) {
                    shouldContinueWithoutSaving(false);
                } else {
                    new getAllContentAsync().execute();
                }

            } else {
                RiderUtils.showSnackbar(rlPreparePRSFullLayout, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void pushPreparePRSRefreshEvent() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("prepareDRS_refresh", "refresh prepare prs");
            if (getActivity() != null) {
                ((RiderActivity) getActivity()).eventLog("prepareDRS_refresh", bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * The loader is shown before the connectivity check, and the server call is made on the UI
     * thread afterwards. Its result comes back as a RetrofitSuccessEvent or RetrofitErrorEvent
     * tagged GET_ALL_PICKUPTASKS, which onRetrofitSuccess and onRetrofitError handle.
     */
    private class getAllContentAsync extends AsyncTask<Void, Void, Void> {
        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                // Each step returns early when the fragment is detached, finishing or hidden. If
                // that happens in onPreExecute, no loader is shown.
                if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                    return;
                }
                super.onPreExecute();
                RiderUtils.showLoader(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                    return null;
                }

                if (RiderUtils.isNetworkConnected(getActivity())) {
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
            try {
                if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                    return;
                }
                super.onPostExecute(aVoid);
                if (isOnline) {
                    // The rider id comes from shared preferences, and an empty string is used when
                    // none is stored.
                    String workerId = RiderUtils.getSharedPrefs(getContext()).getString("USER_LOGIN_RIDER_ID", "");
                    RetrofitNetworkCalls.makeRetrofitCall(getActivity(),
                            RiderApplication.riderService.getAllPRSConsignments(HeaderGenerator.createHeaderMap(activity), workerId),
                            "GET_ALL_PICKUPTASKS", null, null);
                } else {
                    // When offline, the loader from onPreExecute is removed here, because no
                    // response event will arrive to remove it.
                    RiderUtils.removeLoader(activity);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(activity);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Sets every pre-assigned task to the given mark and stamps the current time as its selection
     * time, for both select and discard. It then recounts and refreshes the adapter with the same
     * two lists.
     */
    public void selectAllPreassigned(boolean selectOrDiscard) {
        try {
            for (PickupTask pickupTask : preAssignedTaskList) {
                pickupTask.setTaskIsChecked(selectOrDiscard);
                pickupTask.setSelection_time(RiderUtils.getCurrentTimestampLong());
            }
            setCount();
            if (preparePRSSectionedAdapter != null) {
                preparePRSSectionedAdapter.refreshAdapter(preAssignedTaskList, pickupTasks);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    /**
     * The lists are read from the database on a new thread, then cleared and refilled on the UI
     * thread. Every loaded task is unchecked, so after a reload no task is marked. On the first
     * load, when no adapter exists yet, the adapter and empty view are built instead of notified.
     */
    private void loadDataFromDB() {
        try {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    StringBuffer whereClause = new StringBuffer();
                    // The query is built from fixed literals only and gives a condition matching
                    // rows stored with pickup type pre_assigned. The second query below does the
                    // same for open_consignments, the type used when a refresh inserts its rows.
                    whereClause.append("where ").append("pickup_type").append(" =  '").append("pre_assigned").append("'");
                    ArrayList<PickupTask> pre_assigned = dbHelper.getAllPreparePRSTasksForCurrentTime(whereClause.toString());
                    whereClause.setLength(0);
                    whereClause.append("where ").append("pickup_type").append(" =  '").append("open_consignments").append("'");
                    ArrayList<PickupTask> open_tasks = dbHelper.getAllPreparePRSTasksForCurrentTime(whereClause.toString());
                    whereClause.setLength(0);
                    for (PickupTask task : pre_assigned){
                        task.setTaskIsChecked(false);
                    }
                    for (PickupTask task : open_tasks){
                        task.setTaskIsChecked(false);
                    }

                    // The shared lists are changed only on the UI thread, because the adapter
                    // reads those same objects while it draws.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            preAssignedTaskList.clear();
                            preAssignedTaskList.addAll(pre_assigned);
                            pickupTasks.clear();
                            pickupTasks.addAll(open_tasks);
                            // When the view is already gone, the lists are still refilled but no
                            // view is touched. Only the loader is removed.
                            if (getView() == null || tvPreparePRSLastSync == null) {
                                RiderUtils.removeLoader(activity);
                                return;
                            }
                            // The adapter already exists here, so it is notified rather than
                            // rebuilt. The last-sync label is then redrawn.
                            if (preparePRSSectionedAdapter != null) {
                                preparePRSSectionedAdapter.notifyDataSetChanged();
                                setCount();
                                RiderUtils.removeLoader(activity);
                                String lastSyncTime = "";
                                if (activity != null) {
                                    lastSyncTime = RiderUtils.getSharedPrefs(activity).getString("prepare_prs_screen_sync_time", "");
                                }
                                // An empty stored value hides the label. Otherwise the stored
                                // milliseconds are parsed and shown as day/month/year, two spaces,
                                // then 12-hour time with an AM/PM marker, after the last_sync text
                                // and two spaces.
                                if (!lastSyncTime.equals("")) {
                                    Long lastTime = Long.parseLong(lastSyncTime);
                                    tvPreparePRSLastSync.setVisibility(View.VISIBLE);
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy  hh:mm aa");
                                    StringBuilder strBuild = new StringBuilder(getString(R.string.last_sync));
                                    strBuild.append("  ").append(sdf.format(new Date(lastTime)));
                                    tvPreparePRSLastSync.setText(strBuild.toString());
                                } else {
                                    tvPreparePRSLastSync.setVisibility(View.GONE);
                                }
                                // Every reloaded task is unmarked, so this is reset, and a later
                                // back press with new marks asks for confirmation again.
                                shouldContinueBack = false;
                            } else {
                                // First load: the lists are handed to the activity, then either
                                // the list or the empty view is built, and the counters are
                                // filled.
                                updateActivityLists();
                                setUpRecyclerView();
                                setCount();
                                RiderUtils.removeLoader(activity);
                            }
                        }
                    });
                }
            });
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Passes the same list objects, not copies, to MainLandingActivity. A host of another type
     * causes a cast exception, which is caught and reported.
     */
    public void updateActivityLists() {
        try {
            ((MainLandingActivity) getActivity()).updatePreAssignedPickuptask(preAssignedTaskList);
            ((MainLandingActivity) getActivity()).updateOpenPickupTasks(pickupTasks);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * Any message delivered here passes the lists to the activity, removes the loader and shows
     * the refreshed snackbar.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updateActivityLists();
            RiderUtils.removeLoader(activity);
            RiderUtils.showSnackbar(rlPreparePRSFullLayout, "PRS Refreshed", Snackbar.LENGTH_LONG);
        }
    };

    /**
     * Only responses tagged GET_ALL_PICKUPTASKS are handled, and only while the fragment is
     * attached and visible. Any exception, such as a missing body, still passes the lists to the
     * activity, removes the loader and shows an error snackbar.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent calbackEvent) {

        try {
            Response response = calbackEvent.getResponse();
            String tag = calbackEvent.getTag();
            if (!tag.equalsIgnoreCase("GET_ALL_PICKUPTASKS")) {
                return;
            }
            if (getActivity() == null || !isVisible()) {
                return;
            }
            logStringBuffer.append("Relax i got this: ").append(calbackEvent.getTag());
            Log.d("hello", logStringBuffer.toString());
            logStringBuffer.setLength(0);
            switch (tag) {
                case "GET_ALL_PICKUPTASKS":
                    PreparePRSModel preparePRSModel = (PreparePRSModel) response.body();
                    // The status is compared without regard to case, so ok and OK are both
                    // accepted. Any other status removes the loader and shows the
                    // could-not-connect message.
                    if (preparePRSModel.getStatus() != null && preparePRSModel.getStatus().equalsIgnoreCase("OK")) {
                        getConsignmentsRunnable = new Runnable() {

                            @Override
                            public void run() {
                                if (threadGetPRSRunnable.isInterrupted()) return;
                                // The cached prepare tasks are flushed before the new ones are
                                // inserted, so tasks missing from this response drop out of the
                                // screen.
                                dbHelper.flushAllPreparePRSPickupTasks();
                                List<PickupTask> preassigned_consignments = preparePRSModel.getData().getPreassigned();
                                List<PickupTask> open_consignments = preparePRSModel.getData().getOpen();
                                // Example for 250 pre-assigned tasks: the ranges are 0 to 100, 100
                                // to 200 and 200 to 250, because the last end of 300 is clamped to
                                // the size. An empty list skips its loop.
                                int preassignedFromIndex = 0;
                                int openFromIndex = 0;
                                int toIndex = 0;
                                // tasks are written to the DB in chunks of 100
                                int batchSize = 100;
                                while (preassignedFromIndex < preassigned_consignments.size()) {
                                    toIndex = preassignedFromIndex + batchSize;
                                    if (toIndex >= preassigned_consignments.size()) {
                                        toIndex = preassigned_consignments.size();
                                    }
                                    // subList is a view over the server's list that covers the
                                    // half-open range from the start index to the end index.
                                    List<PickupTask> sublist = preassigned_consignments.subList(preassignedFromIndex, toIndex);
                                    // Each group is stored with its own pickup type, the same
                                    // values the read queries below and in loadDataFromDB select
                                    // on.
                                    dbHelper.insertAllPreparePRSTasks(sublist, "pre_assigned");
                                    preassignedFromIndex = toIndex;
                                }

                                while (openFromIndex < open_consignments.size()) {
                                    toIndex = openFromIndex + batchSize;
                                    if (toIndex >= open_consignments.size()) {
                                        toIndex = open_consignments.size();
                                    }
                                    List<PickupTask> sublist = open_consignments.subList(openFromIndex, toIndex);
                                    dbHelper.insertAllPreparePRSTasks(sublist, "open_consignments");
                                    openFromIndex = toIndex;
                                }

                                // The lists are read back from the database rather than taken from
                                // the response, so the screen shows exactly the rows the read
                                // queries select.
                                StringBuffer whereClause = new StringBuffer();
                                whereClause.append("where ").append("pickup_type").append(" =  '").append("pre_assigned").append("'");
                                ArrayList<PickupTask> pre_assigned = dbHelper.getAllPreparePRSTasksForCurrentTime(whereClause.toString());
                                whereClause.setLength(0);
                                whereClause.append("where ").append("pickup_type").append(" =  '").append("open_consignments").append("'");
                                ArrayList<PickupTask> open_tasks = dbHelper.getAllPreparePRSTasksForCurrentTime(whereClause.toString());
                                whereClause.setLength(0);
                                // isInterrupted does not clear the flag, so each later check also
                                // sees an interrupt from onDestroyView. Every check ends the run
                                // before any more views are touched.
                                if (threadGetPRSRunnable.isInterrupted()) return;
                                try {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                                try {
                                                    if (threadGetPRSRunnable.isInterrupted()) return;
                                                    // The shared lists are refilled in place on the UI
                                                    // thread, as in loadDataFromDB, so the adapter and
                                                    // the activity see the new tasks.
                                                    preAssignedTaskList.clear();
                                                    preAssignedTaskList.addAll(pre_assigned);
                                                    pickupTasks.clear();
                                                    pickupTasks.addAll(open_tasks);
                                                    updateActivityLists();
                                                    if (preparePRSSectionedAdapter != null) {
                                                        // The fields keep the lists just reloaded from the
                                                        // database, the same lists handed to the activity.
                                                        preparePRSSectionedAdapter.refreshAdapter(preAssignedTaskList, pickupTasks);
                                                        // Example: 4 pre-assigned and 6 open tasks show a
                                                        // total of 10. The mark counter and count are set to
                                                        // 0 directly, without a counting thread.
                                                        int size = preAssignedTaskList.size() + pickupTasks.size();
                                                        if (threadGetPRSRunnable.isInterrupted()) return;
                                                        if (size == 0) {
                                                            tvPrepareDRSHeaderUpperTotalCount.setText("0");
                                                        } else {
                                                            tvPrepareDRSHeaderUpperTotalCount.setText(String.valueOf(size));
                                                        }
                                                        tvPrepareDRSHeaderUpperMarkCount.setText("0");
                                                        count = 0;
                                                        // After a refresh, back leaves without asking even
                                                        // if count rises again.
                                                        shouldContinueBack = true;
                                                        if (threadGetPRSRunnable.isInterrupted()) return;
                                                        // An open search is closed so that the flat list
                                                        // built from the old tasks is not left on screen.
                                                        // The keyboard is hidden along with it.
                                                        if (isSearchOn) {
                                                            switchAdapterToNormalView();
                                                            searchView.setIconified(true);
                                                            isSearchOn = false;
                                                            RiderUtils.hideSoftKeyboard(activity, rvPreparePRSScreen);
                                                        }
                                                        if (threadGetPRSRunnable.isInterrupted()) return;
                                                        RiderUtils.removeLoader(activity);
                                                        RiderUtils.showSnackbar(rlPreparePRSFullLayout, "PRS Refreshed", Snackbar.LENGTH_LONG);
                                                        Log.d("hello", "refresh done, list updated");
                                                    } else {
                                                        // No adapter yet, so the list or empty view is built
                                                        // for the first time.
                                                        setUpRecyclerView();
                                                        setCount();
                                                        RiderUtils.removeLoader(activity);
                                                    }
                                                    try {
                                                        // Records the sync time under this screen's key. A
                                                        // failure here is only printed, so it does not undo
                                                        // the refreshed lists.
                                                        activity.updateLastSync("prepare_prs_screen_sync");
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    Crashlytics.logException(e);
                                                }

                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.d("hello", "refresh error");
                                    if (threadGetPRSRunnable.isInterrupted()) return;
                                    RiderUtils.showSnackbar(rlPreparePRSFullLayout, "Failed to refresh PRS", Snackbar.LENGTH_LONG);
                                    RiderUtils.removeLoader(activity);
                                }

                            }
                        };
                        // Each successful response replaces the thread field, so onDestroyView
                        // interrupts only the latest refresh.
                        threadGetPRSRunnable = new Thread(getConsignmentsRunnable);
                        threadGetPRSRunnable.start();
                    } else {
                        RiderUtils.removeLoader(activity);
                        RiderUtils.showSnackbar(rlPreparePRSFullLayout, getResources().getString(R.string.could_not_connect), Snackbar.LENGTH_LONG);
                    }
            }
        } catch (Exception e) {
            Log.d("hello", "hello hello");
            e.printStackTrace();
            Crashlytics.logException(e);
            updateActivityLists();
            RiderUtils.removeLoader(activity);
            RiderUtils.showSnackbar(rlPreparePRSFullLayout, "error", Snackbar.LENGTH_LONG);

        }
    }

    /**
     * The loader is removed before the visibility check, so it does not stay on screen when the
     * fragment is hidden. When visible, the lists are passed to the activity for every error tag.
     */
    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent retrofitErrorEvent) {
        try {
            com.garlafen.riderapp.transport.models.Error error = retrofitErrorEvent.getApiError();
            String tag = retrofitErrorEvent.getTag();
            RiderUtils.removeLoader(activity);
            if (getActivity() == null || !isVisible()) {
                return;
            }
            updateActivityLists();
            switch (tag) {
                case "GET_ALL_PICKUPTASKS":
                    try {
                        // The server's message is shown when it is non-null and non-empty.
                        // Otherwise the generic error text is shown.
                        if (error.getMessage() != null && !error.getMessage().equals("")) {
                            RiderUtils.showSnackbar(rlPreparePRSFullLayout, error.getMessage(), Snackbar.LENGTH_LONG);
                        } else {
                            RiderUtils.showSnackbar(rlPreparePRSFullLayout, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    break;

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
     * The empty view is shown only when both lists are null or empty. One task in either group is
     * enough to build the list.
     */
    private void setUpRecyclerView() {
        try {
            if ((preAssignedTaskList == null || preAssignedTaskList.isEmpty()) && (pickupTasks == null || pickupTasks.isEmpty())) {
                showEmptyView();
                Log.d("hello", "hello, show me empty view");
            } else {
                showRecyclerView();
                Log.d("hello", "hello, show me the list");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void showRecyclerView() {
        emptyView.setVisibility(View.GONE);
        rvPreparePRSScreen.setVisibility(View.VISIBLE);
        // Each call builds a new sectioned adapter over the shared list objects and resets
        // mergedList to a new empty list.
        mergedList = new ArrayList<>();
        preparePRSSectionedAdapter = new PreparePRSSectionedAdapter(activity, this, preAssignedTaskList, pickupTasks);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPreparePRSScreen.setLayoutManager(linearLayoutManager);
        rvPreparePRSScreen.setAdapter(preparePRSSectionedAdapter);
        Log.d("hello", "setting up new adapter: " + preAssignedTaskList.size() + " & pickup: " + pickupTasks.size());
    }


    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        tvNoDataAvailable.setText(R.string.EmptyView_Text);
        rvPreparePRSScreen.setVisibility(View.GONE);
        // The loader is removed here too, because this can be the last step of a load.
        RiderUtils.removeLoader(activity);
    }


    /**
     * Hides the section header. When mergedList exists, it is refilled with pre-assigned tasks
     * first and then open ones, and a flat adapter is attached over it. When mergedList is null,
     * only an empty list is created and the current adapter is left in place.
     */
    public void switchAdapterToSearchView() {

        try {
            llPreparePRSHeader.setVisibility(View.GONE);
            vPreparePrsHeaderDivider.setVisibility(View.GONE);
            if (mergedList == null) {
                mergedList = new ArrayList<>();
            } else {
                mergedList.clear();
                mergedList.addAll(preAssignedTaskList);
                mergedList.addAll(pickupTasks);
                generalConsignmentAdapter = new GeneralPRSConsignmentAdapter(PreparePRSFragment.this, mergedList, true, false);
                rvPreparePRSScreen.setAdapter(generalConsignmentAdapter);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * Restores the header. When the search list has tasks, each checked task from the adapter's
     * searched list is written back at its index in whichever group contains it, found through
     * equals. The sectioned adapter is then reattached.
     */
    public void switchAdapterToNormalView() {
        try {
            llPreparePRSHeader.setVisibility(View.VISIBLE);
            vPreparePrsHeaderDivider.setVisibility(View.VISIBLE);
            if (mergedList != null && !mergedList.isEmpty()) {
                mergedList = generalConsignmentAdapter.returnSearchedList();
                for (PickupTask task : mergedList) {
                    if (preAssignedTaskList.contains(task) && task.getTaskIsChecked()) {
                        // Example: a checked task found at index 4 of the group is stored back at
                        // index 4. Unchecked tasks are skipped.
                        preAssignedTaskList.set(preAssignedTaskList.indexOf(task), task);
                    }
                    if (pickupTasks.contains(task) && task.getTaskIsChecked()) {
                        pickupTasks.set(pickupTasks.indexOf(task), task);
                    }
                }
                preparePRSSectionedAdapter.notifyDataSetChanged();
                rvPreparePRSScreen.setAdapter(preparePRSSectionedAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
    
    
    @Override
    public void onDestroyView() {
        try {
            // The lists are cleared, and the refresh thread is interrupted at the end of this
            // block, so a refresh still in flight skips its view updates after the views are
            // unbound.
            preAssignedTaskList.clear();
            pickupTasks.clear();
            selectedList.clear();
            if (unbinder != null) unbinder.unbind();
            EventBus.getDefault().unregister(this);
            getActivity().invalidateOptionsMenu();
            if (threadGetPRSRunnable != null && getConsignmentsRunnable != null) {
                threadGetPRSRunnable.interrupt();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        super.onDestroyView();
    }


    /**
     * Returns a title to the host. When search is open, it clears and collapses the search and
     * stays. When tasks are marked and leaving has not been confirmed, it asks and stays.
     * Otherwise, if the fragment is visible, it removes itself, hides the fragment container and
     * returns the title. A hidden fragment returns an empty string.
     */
    @Override
    public String onBackPressed() {
        String frgTitle = "";
        try {
            if (!searchView.isIconified()) {
                searchView.setQuery("", false);
                searchView.setIconified(true);
                return getString(R.string.fragment_prepare_drs);
            }
            if (count > 0) {
                if (!shouldContinueBack) {
                    // The popup's confirm button sets shouldContinueBack and calls this method
                    // again, and that second call takes the branch that removes the screen.
                    shouldContinueWithoutSaving(true);
                    return getString(R.string.fragment_prepare_drs);
                } else {
                    if (isVisible()) {
                        removeSelf((RiderActivity) getActivity(), this);
                        ((MainLandingActivity) activity).toggleFragmentContainerOff();
                        frgTitle = getString(R.string.fragment_prepare_drs);
                    }

                }

            } else {
                if (isVisible()) {
                    removeSelf((RiderActivity) getActivity(), this);
                    ((MainLandingActivity) activity).toggleFragmentContainerOff();
                    frgTitle = getString(R.string.fragment_prepare_drs);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return frgTitle;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Only non-blank submissions are logged. Returning false lets SearchView carry out its
        // default submit action.
        if (s != null && !s.trim().equalsIgnoreCase("")) {
            try {
                pushPreparePRSSearchEvent(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        try {
            // Filtering needs the flat adapter, which exists only after search was opened. An
            // empty text resets the filter, and returning true marks the change as handled.
            if (generalConsignmentAdapter == null) {
                return false;
            }
            if (TextUtils.isEmpty(s)) {
                generalConsignmentAdapter.filter("");
            } else if (s.length() > 0) {
                generalConsignmentAdapter.filter(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return true;
    }

    /**
     * Logs a scan analytics event with a fixed description string.
     */
    private void pushPreparePRSScanEvent() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("preparePRS_scan", "scan to prepare prs");
            if (getActivity() != null) {
                ((RiderActivity) getActivity()).eventLog("preparePRS_scan", bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    /**
     * Number of marked tasks across both groups, as last computed by setCount. setCount zeroes it
     * at once and sets the real total when its thread finishes counting.
     */
    public int count = 0;

    /**
     * Counts marks on a new thread and then writes the counters on the UI thread. Activity,
     * visibility and removal are checked before posting and again on the UI thread, since they can
     * change in between. Example: 1 of 2 pre-assigned and 2 of 3 open tasks marked show a mark
     * count of 3 and a total of 5.
     */
    public void setCount() {
        try {
            count = 0;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        int checked = 0;
                        for (PickupTask task : preAssignedTaskList) {
                            if (task.getTaskIsChecked()) {
                                checked++;
                            }
                        }
                        for (PickupTask task : pickupTasks) {
                            if (task.getTaskIsChecked()) {
                                checked++;
                            }
                        }
                        count = checked;
                        final int markCount = checked;
                        if (!activity.isFinishing() && isVisible() && !isRemoving()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (activity.isFinishing() || !isVisible() || isRemoving()) {
                                            return;
                                        }
                                        tvPrepareDRSHeaderUpperMarkCount.setText(String.valueOf(markCount));
                                        int totalCount = preAssignedTaskList.size() + pickupTasks.size();
                                        tvPrepareDRSHeaderUpperTotalCount.setText(String.valueOf(totalCount));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * Yes continues the accept with only the marked tasks. No only closes the dialog, and all
     * marks stay as they were.
     */
    public void notAllPreassignedTasksMarkedPopup() {
        try {
            androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            dialogBuilder.setMessage(getResources().getString(R.string.preassigned_consignments_skipped));
            dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    continueWithOrWithoutPreassignedTasks();
                    dialog.dismiss();
                }
            });
            dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            androidx.appcompat.app.AlertDialog alert = dialogBuilder.create();
            alert.show();

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);

        }
    }

    /**
     * Rebuilds selectedList from the current marks, then gives a default start and end time to
     * each selected task whose slot is null, while set values are kept. It then starts the
     * database write.
     */
    public void continueWithOrWithoutPreassignedTasks() {
        try{
            selectedList.clear();
            for (PickupTask pickupTask : preAssignedTaskList) {
                if (pickupTask.getTaskIsChecked()) {
                    selectedList.add(pickupTask);
                }
            }
            for (PickupTask pickupTask : pickupTasks) {
                if (pickupTask.getTaskIsChecked()) {
                    selectedList.add(pickupTask);
                }
            }

                for (PickupTask task : selectedList){
                    if (task.getTime_slot_start() == null){
                        task.setTime_slot_start(RiderUtils.getDefaultStartTime());
                    }
                    if (task.getTime_slot_end() == null){
                        task.setTime_slot_end(RiderUtils.getDefaultEndTime());
                    }
                }
                addDataToDB();
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * A scan completion recounts the marks and refreshes the existing adapter, or builds the list
     * view when there is none yet.
     */
    @Subscribe
    public void onScanCompleted(SetCountEvent setCountEvent) {
        try {
            Log.d("hello", "outstation scan complete event triggered");
            updateListsFromScanFragment();
            setCount();
            if (preparePRSSectionedAdapter != null) {
                preparePRSSectionedAdapter.refreshAdapter(preAssignedTaskList, pickupTasks);
            } else {
                setUpRecyclerView();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * Confirming sets shouldContinueBack and either repeats the back press, which now leaves the
     * screen, or starts the server fetch. Cancelling sets the flag to false and leaves the marks
     * untouched.
     */
    public void shouldContinueWithoutSaving(final boolean isOnBackPressed) {
        try {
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
                                    if (isOnBackPressed) {
                                        onBackPressed();
                                    } else {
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
                            true
                    );
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    public void updateListsFromScanFragment() {
    }
    
    /**
     * The loader is shown on the calling thread before the worker starts. The worker writes
     * pickups before transactions. Back on the UI thread, the loader is removed, the sync event
     * and file-write event are posted, and the screen closes.
     */
    private void addDataToDB() {
        try {
            Log.d("hello", "adding data to DB");
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // moveAllPickupsToTable unchecks every selected task before the transactions
                    // are built from the same objects.
                    moveAllPickupsToTable();
                    moveAllTransactionsToTable();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RiderUtils.removeLoader(activity);
                            triggerDataSyncEvent();
                            pushEvents();
                            moveToTaskList();
                        }
                    });

                }
            });
            RiderUtils.showLoader(activity);
            thread.start();
        } catch (Exception e) {
            RiderUtils.removeLoader(activity);
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Posted sticky, so a subscriber that registers later still receives the latest DBDataSync.
     */
    private void triggerDataSyncEvent() {
        DBDataSync dbDataSync = new DBDataSync();
        EventBus.getDefault().postSticky(dbDataSync);
    }

    /**
     * Wraps selectedList in a bulk array and posts a pickup_accepted file-write event with the
     * cached location and the current timestamp. It runs after the database writes, so the tasks
     * are already unchecked and carry their transaction ids.
     */
    private void pushEvents() {
        try {
            String currentTimestamp = RiderUtils.getCurrentTimestamp();
            BulkPickupArray tasks = new BulkPickupArray();
            tasks.setPickupTaskList(selectedList);
            if (getActivity() != null) {
                Bundle bundle = new Bundle();
                ((RiderActivity) getActivity()).eventLog("accept_prs", bundle);
            }
            FileWriteEvent fileWriteEvent = new FileWriteEvent("pickup_accepted", tasks, "", GPSTrackerService.getCurrentCachedLocation(getContext()), currentTimestamp, null);

            EventBus.getDefault().post(fileWriteEvent);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Shows the loader and records the sync time before the reload. loadDataFromDB removes the
     * loader in its UI step.
     */
    @Subscribe
    public void onPRSListUpdated(PRSListUpdated prsListUpdated) {
        Log.d("hello", "PRS list data updated");
        RiderUtils.showLoader(activity);
        Log.d("hello", "refreshing data");

        activity.updateLastSync("prepare_prs_screen_sync");
        loadDataFromDB();
    }

    /**
     * The pending transactions are shown on the landing activity first. All fragments are removed
     * with the prepare_prs message only if this fragment is still attached and visible.
     */
    private void moveToTaskList() {
        try {
            SnackBarAction snackBarAction = new SnackBarAction();
            ((MainLandingActivity) getActivity()).showPendingTransactions();
            if (getActivity() != null && isVisible()) {
                snackBarAction.setMssg(getString(R.string.prepare_prs));
                ((RiderActivity) getActivity()).removeAllFragments((RiderActivity) getActivity(), snackBarAction);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * For each selected task, this unchecks it and builds an incomplete pickup row with JSON
     * metadata. A task id not yet stored is queued for insert after the loop. A stored one has its
     * status reset to incomplete and is updated, unless the stored status is success. Every
     * selected task is then deleted from the all-pickup-tasks table, new or not.
     */
    private void moveAllPickupsToTable() {
        Log.d("hello", "move pickuptasks called");
        DBHelper dbHelper = RiderApplication.getDbHelper();
        try {
            ArrayList<PickupTaskDB> insertRowsArray = new ArrayList<>();

            for (int i = 0; i < selectedList.size(); i++) {
                PickupTask task = selectedList.get(i);
                task.setTaskIsChecked(false);
                PickupTaskDB pickupTaskDB = new PickupTaskDB();
                pickupTaskDB.setReferenceNumber(task.getTask_reference_number());
                pickupTaskDB.setTaskId(task.getId());
                pickupTaskDB.setStatus("incomplete");
                pickupTaskDB.setMetaData(RiderUtils.convertPickupToJSONObject(task));
                pickupTaskDB.setSelection_time(task.getSelection_time());
                // The priority is copied only when it is present and not zero. Null or 0 leaves
                // the row's own default.
                if (task.getSorting_priority() != null && task.getSorting_priority() != 0) {
                    pickupTaskDB.setPriorityPos(task.getSorting_priority());
                }
                pickupTaskDB.setDefaultPos(0);
                if (!dbHelper.pickuptaskExistsTaskId(pickupTaskDB.getTaskId())) {
                    insertRowsArray.add(pickupTaskDB);
                } else {
                    // The task id is quoted by DatabaseUtils.sqlEscapeString, so task id 42 gives
                    // "where task_id =  '42'". The query is built in a local builder.
                    StringBuilder taskWhereClause = new StringBuilder();
                    taskWhereClause.append("where ").append("task_id").append(" =  ").append(DatabaseUtils.sqlEscapeString(String.valueOf(pickupTaskDB.getTaskId())));
                    ArrayList<PickupTaskDB> list = dbHelper.getAllPickupTasks(taskWhereClause.toString());
                    if (list != null && list.size() > 0) {
                        PickupTask existingTask = RiderUtils.convertMetadataToPickupTaskListDataObject(list.get(0).getMetaData());
                        String storedStatus = existingTask.getStatus();
                        existingTask.setStatus("incomplete");
                        existingTask.setSelection_time(existingTask.getSelection_time());
                        JsonObject metadata = RiderUtils.convertPickupToJSONObject(existingTask);
                        // A row already stored with status success, compared without regard to
                        // case, is not updated. Any other stored status is updated to incomplete
                        // with the task's current sorting priority.
                        if (!"success".equalsIgnoreCase(storedStatus)) {
                            dbHelper.updatePickupTask(pickupTaskDB.getTaskId(), "incomplete", metadata, null, null, task.getSorting_priority(), null, null, null);
                        }
                    }
                }
                dbHelper.deletePickuptaskFromAllPickupTasksTable(task.getId(), null);
            }

            if (insertRowsArray.size() > 0) {
                // Each queued row is inserted in its own try block, so one failing insert does not
                // stop the rest.
                for (PickupTaskDB pickupDB : insertRowsArray) {
                    try {
                        dbHelper.insertPickupTask(pickupDB.getReferenceNumber(), pickupDB.getTaskId(), pickupDB.getStatus(), pickupDB.getMetaData(), 0, pickupDB.getPriorityPos(), pickupDB.getSelection_time(), null, null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * Creates one transaction per selected task and passes each task's position, which keeps the
     * transaction ids in one accept apart.
     */
    private void moveAllTransactionsToTable() {
        logStringBuffer.append("move all transactions to table called ").append(selectedList.size());
        Log.e("devlog", logStringBuffer.toString());
        logStringBuffer.setLength(0);
        try {
            for (int i = 0; i < selectedList.size(); i++) {
                PickupTask pickupTask = selectedList.get(i);
                addSingleTransaction(pickupTask, i);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Builds an Acceptance_Task transaction whose reference is the task id, with worker id and
     * access token read from preferences. The task's JSON, including the new transaction id,
     * becomes the metadata, and the org id comes from the stored rider before the row is inserted.
     */
    public void addSingleTransaction(PickupTask pickupTask, int taskNumber) {
        try {
            Gson gson = new Gson();
            String workerId = RiderUtils.getSharedPrefs(getActivity()).getString("USER_LOGIN_RIDER_ID", "");
            String accessToken = RiderUtils.getSharedPrefs(getActivity()).getString("ACCESS_TOKEN", "");
            long millisTimestamp = RiderUtils.getCurrentTimestampLong();
            Transaction nTransaction = new Transaction();
            pickupTask.setTaskIsChecked(false);
            nTransaction.setReferenceNumber(pickupTask.getId());
            nTransaction.setTransactionType("Acceptance_Task");
            nTransaction.setCreatedAt(RiderUtils.getCurrentTimestamp());
            nTransaction.setWorkerId(workerId);
            nTransaction.setAccessToken(accessToken);

            // Example: with a timestamp T, tasks 0, 1 and 2 get ids generated from T, T+1 and T+2.
            // The zero branch gives the same input as adding 0.
            if (taskNumber == 0) {
                nTransaction.setTransactionId(RiderUtils.generateTransactionHex(getActivity(), millisTimestamp));
            } else {
                nTransaction.setTransactionId(RiderUtils.generateTransactionHex(getActivity(), millisTimestamp + taskNumber));
            }

            logStringBuffer.append("transaction id is ").append(nTransaction.getTransactionId());
            Log.e("devlog", logStringBuffer.toString());
            logStringBuffer.setLength(0);

            // The id is set on the task before it is serialized, so the stored metadata carries
            // the transaction id.
            pickupTask.setTransaction_id(nTransaction.getTransactionId());

            logStringBuffer.append("transaction id is ").append(pickupTask.getTransaction_id());
            Log.e("devlog", logStringBuffer.toString());
            logStringBuffer.setLength(0);

            // Serializing to a string and parsing it back turns the task into a Gson JsonObject
            // for the metadata field.
            String reqJSON = gson.toJson(pickupTask, PickupTask.class);
            JsonObject jsonMeta = gson.fromJson(reqJSON, JsonObject.class);
            nTransaction.setMetaData(jsonMeta);
            nTransaction.setOrgId(dbHelper.getRider(null).getOrg_id());
            dbHelper.insertTransaction(nTransaction);

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
