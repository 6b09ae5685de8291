/*
 * Shows the rider's pending pickup tasks, read from the local database, in a sortable and
 * searchable list. onAttach fixes the title and status mode, onViewCreated sets up the scanners
 * and toolbar, and then loadDataFromDB queries on a background thread and hands the rows back to
 * the UI thread to rebuild the adapter. The search box filters the adapter, and a barcode scan
 * fills the search box with the scanned text. When custom sorting is on, the adapter calls back
 * into the fragment to start drag mode and report the new order, and onBackPressed leaves that
 * mode. EventBus events registered in onCreateView trigger reloads until onDestroyView unregisters
 * them.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.otaliastudios.cameraview.CameraView;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.PickupTaskListItemAdapter;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.enums.Screens;
import com.garlafen.riderapp.transport.enums.Status;
import com.garlafen.riderapp.transport.events.AdapterRefreshEvent;
import com.garlafen.riderapp.transport.events.OnResetPickupTask;
import com.garlafen.riderapp.transport.events.PickupTaskListDataUpdated;
import com.garlafen.riderapp.transport.interfaces.RecyclerClickListener;
import com.garlafen.riderapp.transport.listeners.OnPickupListChangedListener;
import com.garlafen.riderapp.transport.listeners.OnStartDragListener;
import com.garlafen.riderapp.transport.listeners.RecyclerTouchListener;
import com.garlafen.riderapp.transport.models.PickupTask;
import com.garlafen.riderapp.transport.models.PickupTaskDB;
import com.garlafen.riderapp.transport.ui.activities.MainLandingActivity;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.BarcodeFallbackHelper;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.FirebaseUtils;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.ScreenLoader;
import com.garlafen.riderapp.transport.utils.SimpleItemTouchHelperCallback;
import com.garlafen.riderapp.transport.utils.StateMachine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The adapter is given this fragment three times, as owner, list-changed listener and drag
 * listener, so drag and reorder callbacks come back into onStartDrag and onNoteListChanged.
 */
public class PickupTaskListItemFragment extends RiderFragment implements SearchView.OnQueryTextListener, OnPickupListChangedListener, OnStartDragListener {

    private final static String TAG = "TaskListItemFragment";
    @BindView(R.id.task_list_item_parent)
    RelativeLayout taskListParent;
    @BindView(R.id.rv_task_list_item)
    RecyclerView rvTaskList;
    @BindView(R.id.tv_task_list_item_empty_view)
    TextView emptyTextView;
    @BindView(R.id.fl_firebase_camera_view)
    FrameLayout firebaseCameraView;
    @BindView(R.id.fl_zxing_camera_view)
    FrameLayout zxingCameraView;
    @BindView(in.garlafen.riderapp.tms.R.id.zxing_camera_view)
    DecoratedBarcodeView zxingScanner;
    @BindView(R.id.iv_toolbar_sort)
    ImageView ivToolbarSort;
    @BindView(R.id.ll_task_list_item_footer_cancel)
    LinearLayout llTaskListItemFooterCancel;
    @BindView(R.id.ll_task_list_item_footer_done)
    LinearLayout llTaskListItemFooterDone;
    @BindView(R.id.ll_task_list_item_footer_main)
    LinearLayout llTaskListItemFooterMain;
    @BindView(R.id.tv_task_list_item_footer_done)
    TextView tvTaskListItemFooterDone;
    @BindView(R.id.tv_task_list_item_footer_cancel)
    TextView tvTaskListItemFooterCancel;
    @BindView(R.id.ll_task_list_item_header)
    RelativeLayout llTaskListItemHeader;
    @BindView(R.id.tv_task_list_item_header_title)
    TextView tvTaskListItemHeaderTitle;
    @BindView(R.id.tv_task_list_item_header_counts)
    TextView tvTaskListItemHeaderCounts;
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    /**
     * Found by id in onViewCreated instead of through ButterKnife, then handed to both
     * FirebaseUtils and the scanner helper.
     */
    CameraView barcodeView;
    View viewFinder;
    /**
     * Shared by the loader thread, which appends a message, logs it and resets the length to zero
     * so each load logs only its own line.
     */
    StringBuffer logStringBuffer = new StringBuffer();
    StringBuffer whereClause = new StringBuffer();
    /**
     * Selects the status branch in loadDataFromDB and turns on drag sorting; it is matched exactly
     * in the switch but case-insensitively elsewhere, so the literal set in onAttach must match
     * the case label.
     */
    private String mTitle;
    private BarcodeFallbackHelper barcodeFallbackHelper;
    private SearchView searchView;
    private Unbinder unbinder;
    private RiderActivity activity;
    private PickupTaskListItemAdapter taskListItemAdapter;
    private ItemTouchHelper mItemTouchHelper;
    private RecyclerView.OnItemTouchListener recyclerTouchListener;
    private LinearLayout ivToolbarBack;
    private TextView tvToolbarTitle;
    private String toolbarTitle;
    /**
     * While true, setCount keeps the previous count instead of recounting; it is reset to false in
     * onAttach and switchToNormalScreenMode.
     */
    private boolean isBulk;
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult to route the
     * camera answer.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private ImageView ivToolbarSearchByScan;
    private ImageView ivToolbarAddAdhocPickup;
    public static PickupTaskListItemFragment newInstance() {
        return new PickupTaskListItemFragment();
    }

    /**
     * Number shown in the header counter, recomputed by setCount unless in bulk mode.
     */
    public int count = 0;
    private DBHelper dbHelper;
    /**
     * Working list handed to the adapter; it is cleared and refilled only inside UI-thread
     * runnables.
     */
    ArrayList<PickupTask> datasList = new ArrayList<>();
    /**
     * Copy of datasList taken before the optional time-slot sort; setCount counts this copy.
     */
    ArrayList<PickupTask> completeDataList = new ArrayList<>();
    /**
     * Task ids gathered across loads; the contains check keeps each id once, and the list is not
     * cleared on reload.
     */
    ArrayList<String> completeDataListString = new ArrayList<>();
    /**
     * Latest order reported by the adapter after a drag, paired with hasCustomOrderChanged.
     */
    private List<PickupTask> customSortedConsignments = null;
    private boolean hasCustomOrderChanged = false;
    /**
     * Default until onViewCreated reads "pending_current_sort" from shared preferences;
     * "pending_custom_sort" enables drag reordering.
     */
    private String currentSorting = "pending_default_sort";
    /**
     * Reset to false at the start of each load; switchToNormalScreenMode reloads only while it is
     * true.
     */
    private boolean hasTaskListRefreshed = false;

    @Override
    public void onAttach(Context context) {
        // activity is assigned only when the host is a RiderActivity; later code uses it without a
        // null check.
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
            }
            // The loader shown here is removed by loadDataFromDB once a rebuild load finishes on
            // the UI thread.
            RiderUtils.showLoader(activity);
            // mTitle and toolbarTitle are set here, before onViewCreated needs them for the
            // toolbar and the query.
            mTitle = "Pending Tasks";
            toolbarTitle = getResources().getString(R.string.pending_task_title);
            isBulk = false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_pickup_task_list_item, container, false);
        try {
            // The view is bound again in onViewCreated, and only that second Unbinder is kept for
            // onDestroyView.
            ButterKnife.bind(this, view);
            setHasOptionsMenu(true);
            // EventBus throws if the same subscriber registers twice, so the check guards against
            // a view created again without an unregister in between.
            if (EventBus.getDefault().isRegistered(this)) {
                Log.e(TAG, "already registered event bus for " + this);
            } else {
                EventBus.getDefault().register(this);
                Log.e(TAG, "registering event bus for " + this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            unbinder = ButterKnife.bind(this, view);

            barcodeView = view.findViewById(R.id.barcode_scanner);
            viewFinder = view.findViewById(R.id.view_finder);
            FirebaseUtils firebaseUtils = new FirebaseUtils(this, barcodeView, viewFinder);
            barcodeFallbackHelper = new BarcodeFallbackHelper(1, zxingCameraView, firebaseCameraView);
            // Both scanner engines get their views here; startScanner later decides which one
            // runs.
            barcodeFallbackHelper.setUpScanners(zxingScanner, firebaseUtils, barcodeView);
            initializeToolbar(toolbarTitle);
            dbHelper = new DBHelper(RiderApplication.context);
            currentSorting = RiderUtils.getSharedPrefs(activity).getString("pending_current_sort", "pending_default_sort");
            loadDataFromDB(true);
            // Clears the "is_back_presssed" preference each time the list view is created.
            RiderUtils.getSharedPrefEditor(RiderApplication.context).putBoolean("is_back_presssed", false).apply();
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    /**
     * Initialize the toolbar for the fragment
     *
     * @param toolbarTitle Title text for the toolbar
     */
    private void initializeToolbar(String toolbarTitle) {
        try {
            tvToolbarTitle = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            ivToolbarBack = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            searchView = toolbar.findViewById(R.id.iv_toolbar_search);
            ivToolbarSearchByScan = toolbar.findViewById(R.id.iv_toolbar_search_by_scan);
            if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("hide_adhoc_pickup", false) == false) {
                // With "show_adm_pickup" on, the ad hoc button is hidden, and the same flag turns
                // on time-slot sorting in setUpDataToFragment.
                if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_adm_pickup", false) == true) {
                    ivToolbarAddAdhocPickup = toolbar.findViewById(R.id.iv_toolbar_add_adhoc_pickup);
                    ivToolbarAddAdhocPickup.setVisibility(View.GONE);
                } else {
                    ivToolbarAddAdhocPickup = toolbar.findViewById(R.id.iv_toolbar_add_adhoc_pickup);
                    ivToolbarAddAdhocPickup.setVisibility(View.VISIBLE);
                    ivToolbarAddAdhocPickup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // StateMachine picks the next screen from the current screen, the
                            // self-added status and the activity's process values, and
                            // ScreenLoader opens it.
                            Screens screen = StateMachine.nextScreenToLoad(Screens.PICKUP_TASK_LIST_SCREEN, Status.SELF_ADDED_PICKEDUP, activity.mDeliveryProcessValues, false);
                            ScreenLoader.loadNextScreen(activity, screen);
                        }
                    });
                }
            }
            // Both menu entries add a completed-list fragment on top with "ADD"; any other item is
            // consumed without action.
            toolbar.inflateMenu(R.menu.pickup_menu);
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.menu_item_delivered_tasks:
                            activity.switchFragment(activity.getSupportFragmentManager(), CompletedPickupTaskFragment.newInstance(), getResources().getString(R.string.fragment_completed_task_item_tag), "ADD");
                            return true;
                        case R.id.menu_item_undelivered_tasks:
                            activity.switchFragment(activity.getSupportFragmentManager(), CompletedPickupConsignmentListFragment.newInstance(), getResources().getString(R.string.fragment_completed_consignment_item_tag), "ADD");
                            return true;
                        default:
                            return true;
                    }
                }
            });
            tvToolbarTitle.setText(toolbarTitle);
            // The search box stays hidden until setUpDataToFragment finds at least two tasks.
            searchView.setVisibility(View.GONE);
            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While search is open, the scan icon replaces the title and back button;
                    // onClose swaps them back.
                    ivToolbarSearchByScan.setVisibility(View.VISIBLE);
                    tvToolbarTitle.setVisibility(View.GONE);
                    ivToolbarBack.setVisibility(View.GONE);
                }
            });
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    ivToolbarSearchByScan.setVisibility(View.GONE);
                    tvToolbarTitle.setVisibility(View.VISIBLE);
                    ivToolbarBack.setVisibility(View.VISIBLE);
                    // Returning false lets SearchView carry out its default close, clearing the
                    // text and collapsing.
                    return false;
                }
            });
            ivToolbarSearchByScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The scanner starts only after the camera permission is confirmed, either
                    // here or in onRequestPermissionsResult.
                    checkForCameraPermission();
                }
            });
            searchView.setOnQueryTextListener(this);
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toolbar back icon runs the same staged back handling as the system back
                    // key.
                    onBackPressed();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }


    /**
     * Set up the fragment with the data fetched from the database
     */
    public void setUpDataToFragment() {
        // Snapshots the loaded list, optionally sorts it by time slot, splits it into forward and
        // reverse tasks, and rebuilds the list with all three.
        try {
            List<PickupTask> forwardPickupTasks = new ArrayList<>();
            List<PickupTask> reversePickupTasks = new ArrayList<>();
            completeDataList.clear();
            // The copy is taken before sorting, so the header count does not depend on sort order.
            completeDataList.addAll(datasList);
            for (PickupTask pickupTask : completeDataList) {
                if (!completeDataListString.contains(pickupTask.getId()))
                    completeDataListString.add(pickupTask.getId());
            }
            // Example: slot starts 300, null and 100 come out as 100, 300, null.
            if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("show_adm_pickup", false)) {
                // Only when show_adm_pickup is set, tasks are ordered by time_slot_start, earliest
                // first. Tasks with no slot start go after all others.
                Collections.sort(datasList, new Comparator<PickupTask>() {
                    @Override
                    public int compare(PickupTask taskOne, PickupTask taskTwo) {
                        if (taskOne.getTime_slot_start() != null && taskTwo.getTime_slot_start() != null)
                            return Long.valueOf(taskOne.getTime_slot_start()).compareTo(Long.valueOf(taskTwo.getTime_slot_start()));
                        else if (taskOne.getTime_slot_start() == null && taskTwo.getTime_slot_start() == null)
                            return 0;
                        else
                            return taskOne.getTime_slot_start() == null ? 1 : -1;
                    }
                });
            }
            // The split runs after the sort, so each sublist keeps the sorted order.
            for (PickupTask pickupTask : datasList) {
                if (pickupTask.isIs_reverse()) {
                    reversePickupTasks.add(pickupTask);
                } else {
                    forwardPickupTasks.add(pickupTask);
                }
            }
            setUpRecyclerView(datasList, forwardPickupTasks, reversePickupTasks, false);
            // Equivalent to a size above one: with zero or one task there is nothing to search, so
            // the box is hidden.
            if (datasList.size() > 0 && datasList.size() != 1)
                searchView.setVisibility(View.VISIBLE);
            else
                searchView.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    /**
     * Set up the recycler view
     *
     * @param dms DMS data that will be added to the recycler view
     * @param isBulk Flag to indicate if the tasks are bulk
     */
    private void setUpRecyclerView(ArrayList<PickupTask> dms, List<PickupTask> forwardPickupTasks, List<PickupTask> reversePickupTasks, Boolean isBulk) {
        // Called from a UI-thread runnable, so runOnUiThread runs setCount right away instead of
        // queueing it.
        try {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    setCount(completeDataList);
                }
            });
            tvTaskListItemHeaderTitle.setText(getString(R.string.task_list_header_pending_title));
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
        // A new adapter is built on every call, carrying the current sort mode; the bulk parameter
        // is not passed on.
        taskListItemAdapter = new PickupTaskListItemAdapter(this, activity, mTitle,
                dms, forwardPickupTasks, reversePickupTasks, this, this, rvTaskList, currentSorting);
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        llm.setOrientation(RecyclerView.VERTICAL);
        rvTaskList.setLayoutManager(llm);
        // Drag reordering is attached only for pending tasks under custom sort.
        if (mTitle.equalsIgnoreCase("Pending Tasks") && currentSorting.equals("pending_custom_sort")) {
            SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(taskListItemAdapter);
            mItemTouchHelper = new ItemTouchHelper(callback);
            mItemTouchHelper.attachToRecyclerView(rvTaskList);
        }
        rvTaskList.setAdapter(taskListItemAdapter);
        // The earlier touch listener is removed first so rebuilt lists do not stack one listener
        // per reload.
        if (recyclerTouchListener != null)
            rvTaskList.removeOnItemTouchListener(recyclerTouchListener);
        recyclerTouchListener = new RecyclerTouchListener(activity, rvTaskList, new RecyclerClickListener() {

            @Override
            public void onClick(View view, int position) {
            }


            @Override
            public void onLongClick(View view, int position) {
            }
        });
        rvTaskList.addOnItemTouchListener(recyclerTouchListener);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (scanning) {
            barcodeFallbackHelper.startScanner(barcodeCallback);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera while paused but leaves scanning set for onResume.
        if (scanning) {
            barcodeFallbackHelper.stopScanner();
        }
    }

    /**
     * EventBus's default posting mode runs this on the poster's thread; loadDataFromDB moves its
     * UI work onto the UI thread itself.
     */
    @Subscribe
    public void onPickupTaskListUpdated(PickupTaskListDataUpdated event) {
        Log.d("hello", "Pickup Task list data updated");
        RiderUtils.showLoader(activity);
        Log.d("hello", "refreshing data");
        loadDataFromDB(true);
    }

    /**
     * With reSetupRecyclerView true the whole list is rebuilt and the loader removed; with false
     * the existing adapter gets the new rows, so an adapter must already exist.
     */
    private void loadDataFromDB(boolean reSetupRecyclerView) {
        try {
            // Skips loading once the fragment is detached, since later steps need the host
            // activity.
            if (getActivity() == null)
                return;

            // The clear is posted before the thread starts, so on the UI queue it always runs
            // before the runnable that adds the new rows.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    datasList.clear();
                    if (taskListItemAdapter != null) {
                        Log.d(TAG, "loadDataFromDB: notifyDataSetChanged");
                        taskListItemAdapter.notifyDataSetChanged();
                    }
                }
            });
            hasTaskListRefreshed = false;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Uses the application's shared DBHelper rather than the field set in
                    // onViewCreated.
                    DBHelper dbHelper = RiderApplication.getDbHelper();
                    ArrayList<PickupTaskDB> pickupTaskDBS = new ArrayList<>();
                    ArrayList<PickupTask> loadedList = new ArrayList<>();
                    StringBuffer whereClause = new StringBuffer();
                    logStringBuffer.append("Current sorting is: ").append(currentSorting);
                    Log.d("hello", logStringBuffer.toString());
                    logStringBuffer.setLength(0);
                    switch (mTitle) {
                        case "Pending Tasks":
                            whereClause.setLength(0);
                            whereClause.append("where ");
                            // Builds "where status = 'incomplete' ORDER BY default_pos DESC,
                            // selection_time ASC": higher default_pos first, and ties go to the
                            // earlier selection time.
                            whereClause.append("status").append(" =  '").append("incomplete").append("'").append(" ORDER BY ").append("default_pos").append(" DESC ").append(",").append("selection_time").append(" ASC ");
                            pickupTaskDBS = dbHelper.getAllPickupTasks(whereClause.toString());
                            whereClause.setLength(0);
                            for (int i = 0; i < pickupTaskDBS.size(); i++) {
                                PickupTaskDB pickupTaskDB = pickupTaskDBS.get(i);
                                // Each row's metadata becomes a PickupTask, and the reference
                                // number is copied over from the row itself.
                                PickupTask task = RiderUtils.convertMetadataToPickupTaskListDataObject(pickupTaskDB.getMetaData());
                                task.setTask_reference_number(pickupTaskDB.getReferenceNumber());
                                loadedList.add(task);
                            }
                            break;
                        case "Completed Tasks":
                            whereClause.setLength(0);
                            whereClause.append("where ").append("status").append(" =  '").append("success").append("'");
                            pickupTaskDBS = dbHelper.getAllPickupTasks(whereClause.toString());
                            whereClause.setLength(0);
                            for (int i = 0; i < pickupTaskDBS.size(); i++) {
                                PickupTaskDB pickupTaskDB = pickupTaskDBS.get(i);
                                PickupTask task = RiderUtils.convertMetadataToPickupTaskListDataObject(pickupTaskDB.getMetaData());
                                task.setTask_reference_number(pickupTaskDB.getReferenceNumber());
                                // Duplicates are dropped by PickupTask's equals before the sort.
                                if (!loadedList.contains(task)) {
                                    loadedList.add(task);
                                }
                            }
                            // Newest completion first, because x2 is compared to x1. Tasks with
                            // no completion time go last.
                            Collections.sort(loadedList, new Comparator<PickupTask>() {
                                @Override
                                public int compare(PickupTask taskOne, PickupTask taskTwo) {
                                    Long x1 = taskOne.getCompletion_time();
                                    Long x2 = taskTwo.getCompletion_time();
                                    if (x1 != null && x2 != null) {
                                        return x2.compareTo(x1);
                                    } else {
                                        return x1 == null ? (x2 == null ? 0 : 1) : -1;
                                    }
                                }
                            });
                            break;
                        case "Failed Tasks":
                            whereClause.setLength(0);
                            whereClause.append("where ");
                            whereClause.append("status").append(" =  '").append("failed").append("'");
                            pickupTaskDBS = dbHelper.getAllPickupTasks(whereClause.toString());
                            whereClause.setLength(0);
                            for (int i = 0; i < pickupTaskDBS.size(); i++) {
                                PickupTaskDB pickupTaskDB = pickupTaskDBS.get(i);
                                PickupTask task = RiderUtils.convertMetadataToPickupTaskListDataObject(pickupTaskDB.getMetaData());
                                task.setTask_reference_number(pickupTaskDB.getReferenceNumber());
                                if (!loadedList.contains(task)) {
                                    loadedList.add(task);
                                }
                            }
                            // Same newest-first order as the completed branch, with missing times
                            // last.
                            Collections.sort(loadedList, new Comparator<PickupTask>() {
                                @Override
                                public int compare(PickupTask taskOne, PickupTask taskTwo) {
                                    Long x1 = taskOne.getCompletion_time();
                                    Long x2 = taskTwo.getCompletion_time();
                                    if (x1 != null && x2 != null) {
                                        return x2.compareTo(x1);
                                    } else {
                                        return x1 == null ? (x2 == null ? 0 : 1) : -1;
                                    }
                                }
                            });
                            break;
                    }
                    // Results return to the UI thread, since datasList and the views may only
                    // change there.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                datasList.clear();
                                datasList.addAll(loadedList);
                                if (reSetupRecyclerView) {
                                    // A rebuild hides the sort footer, leaving any drag mode that
                                    // was showing.
                                    llTaskListItemFooterMain.setVisibility(View.GONE);
                                    setUpDataToFragment();
                                    RiderUtils.removeLoader(activity);
                                } else {
                                    // The non-rebuild path keeps the current adapter and scroll
                                    // state and only swaps its data and sort mode.
                                    taskListItemAdapter.refreshWithData(datasList, currentSorting);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                Crashlytics.logException(ex);
                            }
                        }
                    });
                }
            }).start();

        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    @Override
    public void onDestroyView() {
        try {
            if (unbinder != null)
                unbinder.unbind();
            Log.e(TAG, "unregistering event bus for " + this);
            EventBus.getDefault().unregister(this);
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
        super.onDestroyView();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        try {
            pushPendingTaskSearchEvent(query);
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
        // Returning false lets SearchView run its default submit handling.
        return false;
    }


    /**
     * Records "pendingTask_search" with the query text, and only while the fragment is attached.
     */
    private void pushPendingTaskSearchEvent(String query) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("search_query", query);
        if (getActivity() != null)
            ((RiderActivity) getActivity()).eventLog("pendingTask_search", bundle);
    }

    /**
     * An empty query restores the full list and hides the empty view; otherwise the empty view
     * shows only when the filter leaves no rows.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        try {
            if (null != taskListItemAdapter) {
                if (TextUtils.isEmpty(newText)) {
                    taskListItemAdapter.filter("");
                    emptyTextView.setVisibility(View.GONE);
                } else {
                    taskListItemAdapter.filter(newText);
                    if (taskListItemAdapter.getItemCount() == 0) {
                        emptyTextView.setVisibility(View.VISIBLE);
                    } else {
                        emptyTextView.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
        // Returning true marks the text change as handled here.
        return true;
    }

    @Override
    public String onBackPressed() {
        String fragmentTag = "";
        try {
            if (barcodeFallbackHelper.isScanning()) {
                barcodeFallbackHelper.stopScanner();
                scanning = false;
                emptyTextView.setVisibility(View.GONE);
                return getString(R.string.fragment_task_list_item_tag);
            }
            if (!searchView.isIconified()) {
                searchView.setQuery("", false);
                searchView.setIconified(true);
                emptyTextView.setVisibility(View.GONE);
                return getString(R.string.fragment_task_list_item_tag);
            }
            // The footer is visible only after onStartDrag, so this branch leaves drag sorting and
            // throws away the unsaved order.
            if (llTaskListItemFooterMain.getVisibility() == View.VISIBLE && mTitle.equalsIgnoreCase("Pending Tasks")) {
                switchBackFromSorting();
                hasCustomOrderChanged = false;
                // The drag flag is static on the adapter class, so it is reset here as well as the
                // fragment's own state.
                PickupTaskListItemAdapter.isInDragDropMode = false;
                return getString(R.string.fragment_task_list_item_tag);
            }
            if (isVisible()) {
                // Removes this fragment and tells the landing activity to hide the fragment
                // container.
                removeSelf((RiderActivity) getActivity(), this);
                ((MainLandingActivity) activity).toggleFragmentContainerOff();
                fragmentTag = getString(R.string.fragment_task_list_item_tag);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
        return fragmentTag;
    }

    /**
     * In bulk mode the header still refreshes but keeps the old count; otherwise it shows the list
     * size, for example 7 for seven tasks.
     */
    public void setCount(ArrayList<PickupTask> listData) {
        if (!isBulk) count = listData.size();
        tvTaskListItemHeaderCounts.setText(String.valueOf(count));
    }

    private void checkForCameraPermission() {
        try {
            String[] PERMISSIONS = {
                    Manifest.permission.CAMERA
            };
            // If the camera is not yet granted, the answer comes back through
            // onRequestPermissionsResult under REQUEST_CODE_ASK_PERMISSIONS.
            if (ContextCompat.checkSelfPermission(getActivity(), PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(PERMISSIONS, REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                loadScanner();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                try {
                    // If request is cancelled, the result arrays are empty.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // permission was granted
                        Log.d("hello", "Got the permission");
                        loadScanner();
                    } else {
                        // permission denied
                        Log.d("hello", "permission denied");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Crashlytics.logException(ex);
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * True from loadScanner until a result arrives or back is pressed; onResume and onPause use it
     * to restart or release the camera.
     */
    private boolean scanning = false;

    private void loadScanner() {
        try {
            // The keyboard is hidden first so it does not cover the camera view.
            RiderUtils.hideSoftKeyboard(activity, taskListParent);
            scanning = true;
            barcodeFallbackHelper.startScanner(barcodeCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    /**
     * ZXing result path: it stops the camera and puts the text into the expanded search box
     * without submitting, so onQueryTextChange filters the list by the scanned code.
     */
    private BarcodeCallback barcodeCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            if (result.getText() != null) {
                try {
                    barcodeFallbackHelper.stopScanner();
                    scanning = false;
                    searchView.setQuery(result.getText(), false);
                    searchView.setIconified(false);
                    Log.d("scanned", result.getText());
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Crashlytics.logException(ex);
                }
            }

        }

        // Candidate points are ignored; only full decodes matter.
        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };

    /**
     * Result path for the other scanner engine, handled the same way as barcodeCallback.
     */
    @Override
    public void resultFound(String result) {
        Log.d("barcode result", result);
        if (result != null) {
            barcodeFallbackHelper.stopScanner();
            scanning = false;
            searchView.setQuery(result, false);
            searchView.setIconified(false);
            Log.d("scanned", result);
        }
    }

    @Override
    public void onNoteListChanged(List<PickupTask> consignments) {
        customSortedConsignments = consignments;
        hasCustomOrderChanged = true;
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        try {
            Log.d("hello", "Start drag called");
            llTaskListItemFooterMain.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    /**
     * The data reloads without a rebuild only if a load is flagged as done; the header, adapter
     * mode and bulk flag are then restored, and the count is taken from the full list.
     */
    public void switchToNormalScreenMode() {
        if (hasTaskListRefreshed) {
            loadDataFromDB(false);
        }
        llTaskListItemHeader.setVisibility(View.VISIBLE);
        tvTaskListItemHeaderTitle.setText(getString(R.string.task_list_header_pending_title));
        taskListItemAdapter.updateScreenMode(false);
        isBulk = false;
        setCount(completeDataList);
    }

    /**
     * Leaves sort mode by restoring the header title and count and hiding the footer; the adapter
     * is not rebuilt.
     */
    public void switchBackFromSorting() {
        tvTaskListItemHeaderTitle.setText(getString(R.string.task_list_header_pending_title));
        setCount(completeDataList);
        llTaskListItemFooterMain.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports "Pending Tasks" as the current screen to the host activity.
        if (this.getActivity() != null)
            ((RiderActivity) this.getActivity()).setCurrentScreen(this.getActivity(), "Pending Tasks", "PickupTaskListItemFragment");
    }

    @Subscribe
    public void onResetCalledRefreshNow(OnResetPickupTask onResetPickupTask) {
        loadDataFromDB(true);
    }

    @Subscribe
    public void onBackRefreshAdapter(AdapterRefreshEvent adapterRefreshEvent) {
        // Only redraws the current adapter, which must already exist from a load.
        taskListItemAdapter.notifyDataSetChanged();
    }
}
