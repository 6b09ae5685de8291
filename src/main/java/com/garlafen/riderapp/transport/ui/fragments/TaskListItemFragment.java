/*
 * Shows a rider's pending tasks for the current trip and drives the trip's start and end button.
 * For non-primary trips, consignments are read from the local database on a worker thread and the
 * rows are rebuilt on the UI thread. For primary trips, secondary drops are fetched from the
 * server and arrive as a tagged EventBus success event. Trip state is kept in shared preferences,
 * so server replies, dialogs, bus events and `updateStartTripButton` work together by writing and
 * reading the same keys. Bulk delivery, bulk pickup, search by text or barcode, sorting and drag
 * reordering all switch the same list and footers between modes, and `onBackPressed` undoes those
 * modes one at a time.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.otaliastudios.cameraview.CameraView;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.TaskListItemAdapter;
import com.garlafen.riderapp.transport.adapters.TmsTaskListItemAdapter;
import com.garlafen.riderapp.transport.bulk.BulkExtensionsKt;
import com.garlafen.riderapp.transport.bulk.fragments.ScannerFragment;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.enums.Screens;
import com.garlafen.riderapp.transport.enums.Status;
import com.garlafen.riderapp.transport.events.DBDataSync;
import com.garlafen.riderapp.transport.events.DeliveryDetailsChangedEvent;
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent;
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent;
import com.garlafen.riderapp.transport.events.TaskListDataUpdated;
import com.garlafen.riderapp.transport.events.TripAlreadyCompletedEvent;
import com.garlafen.riderapp.transport.events.TripAlreadyStartedEvent;
import com.garlafen.riderapp.transport.events.TripCompletedEvent;
import com.garlafen.riderapp.transport.events.TripRefreshEvent;
import com.garlafen.riderapp.transport.events.TripStartedEvent;
import com.garlafen.riderapp.transport.events.TripStatusEvent;
import com.garlafen.riderapp.transport.interfaces.PaperworkListener;
import com.garlafen.riderapp.transport.interfaces.RecyclerClickListener;
import com.garlafen.riderapp.transport.listeners.OnConsignmentListChangedListener;
import com.garlafen.riderapp.transport.listeners.OnStartDragListener;
import com.garlafen.riderapp.transport.listeners.RecyclerTouchListener;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.CachedLocation;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.ConsignmentDB;
import com.garlafen.riderapp.transport.models.ReattemptEvent;
import com.garlafen.riderapp.transport.models.ReattemptOnFailedTaskResponse;
import com.garlafen.riderapp.transport.models.TmsModels.SecondaryDropData;
import com.garlafen.riderapp.transport.models.TmsModels.SecondaryDrops;
import com.garlafen.riderapp.transport.models.TripEndedEvent;
import com.garlafen.riderapp.transport.models.TripStartRequestModel;
import com.garlafen.riderapp.transport.models.TripStartResponseModel;
import com.garlafen.riderapp.transport.models.TripStatus;
import com.garlafen.riderapp.transport.models.TripTaskListResponse;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import com.garlafen.riderapp.transport.service.GPSTrackerService;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.ui.activities.TmsMainLandingActivity;
import com.garlafen.riderapp.transport.ui.dialogs.PaperworkDialog;
import com.garlafen.riderapp.transport.ui.dialogs.ReadingDialog;
import com.garlafen.riderapp.transport.utils.BarcodeFallbackHelper;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.FirebaseUtils;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.ScreenLoader;
import com.garlafen.riderapp.transport.utils.SimpleItemTouchHelperCallback;
import com.garlafen.riderapp.transport.utils.StateMachine;
import com.garlafen.riderapp.transport.utils.ThemeManager;
import com.garlafen.riderapp.transport.viewmodels.LogCallViewModel;
import com.garlafen.riderapp.transport.viewmodels.LogCallViewModelFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Host screen for the pending list. It filters rows as search text changes, receives the new order
 * after a drag, shows the Cancel/Done footer when a drag starts, continues to the start reading
 * once the paperwork dialog is accepted, and rebuilds the list when a reading dialog or trip call
 * asks for a refresh.
 */
public class TaskListItemFragment extends RiderFragment implements SearchView.OnQueryTextListener, OnConsignmentListChangedListener, OnStartDragListener,
        PaperworkListener, ReadingDialog.TripRefresh {

    /**
     * Request code for the CALL_PHONE request. `onRequestPermissionsResult` handles only
     * `REQUEST_CODE_ASK_PERMISSIONS` itself, so this code goes to the superclass and the child
     * fragments, and the rider has to tap call again after granting.
     */
    private static final int REQUEST_CALL = 1100;
    private static final String TAG = "TaskListItemFragment";
    @BindView(R.id.tv_task_list_item_header_title)
    TextView tvTaskListItemHeaderTitle;
    @BindView(R.id.tv_task_list_item_header_counts)
    TextView tvTaskListItemHeaderCounts;
    @BindView(R.id.v_task_list_item_header_divider)
    View vTaskListItemHeaderDivider;
    @BindView(R.id.rv_task_list_item)
    RecyclerView rvTaskList;
    @BindView(R.id.ll_task_list_item_footer_main)
    LinearLayout llTaskListItemFooterMain;
    @BindView(R.id.tv_task_list_item_footer_cancel)
    TextView tvTaskListItemFooterCancel;
    @BindView(R.id.ll_task_list_item_footer_cancel)
    LinearLayout llTaskListItemFooterCancel;
    @BindView(R.id.tv_task_list_item_footer_done)
    TextView tvTaskListItemFooterDone;
    @BindView(R.id.ll_task_list_item_footer_done)
    LinearLayout llTaskListItemFooterDone;
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_task_list_item_empty_view)
    TextView emptyTextView;
    @BindView(R.id.iv_toolbar_sort)
    ImageView ivToolbarSort;
    @BindView(R.id.ll_task_list_item_header)
    RelativeLayout llTaskListItemHeader;
    @BindView(R.id.task_list_item_parent)
    RelativeLayout taskListParent;
    @BindView(R.id.btn_task_list)
    Button btnTaskList;
    @BindView(R.id.btn_start_trip)
    Button btnTripStart;
    @BindView(in.garlafen.riderapp.tms.R.id.zxing_camera_view)
    DecoratedBarcodeView zxingScanner;
    @BindView(R.id.fl_firebase_camera_view)
    FrameLayout firebaseCameraView;
    @BindView(R.id.fl_zxing_camera_view)
    FrameLayout zxingCameraView;
    @BindView(R.id.ll_bulk_delivery_footer)
    LinearLayout llBulkDeliveryFooter;
    /**
     * Scratch buffer for debug log lines. Each user sets its length back to 0 right after logging,
     * so no text carries over into the next message.
     */
    StringBuffer logStringBuffer = new StringBuffer();
    /**
     * Found in `onViewCreated` and passed with `barcodeView` to `FirebaseUtils`, which the barcode
     * fallback helper uses as one of its scanners.
     */
    View viewFinder;
    CameraView barcodeView;
    @BindView(in.garlafen.riderapp.tms.R.id.tv_footer_delivered)
    TextView tvFooterDelivered;
    @BindView(in.garlafen.riderapp.tms.R.id.tv_footer_undelivered)
    TextView tvFooterUndelivered;
    @BindView(R.id.tv_footer_undelivered_retained)
    TextView tvFooterUndeliveredRetained;
    private RiderApplication application;
    private String mTitle;
    private RiderActivity activity;
    private DBHelper dbHelper;
    private ItemTouchHelper mItemTouchHelper;
    private RecyclerView.OnItemTouchListener recyclerTouchListener;
    private TaskListItemAdapter taskListItemAdapter;
    private TmsTaskListItemAdapter tmsTaskListItemAdapter;
    private String toolbarTitle;
    private TextView tvToolbarTitle;
    private LinearLayout ivToolbarBack;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    /**
     * Rows currently behind the list. `loadDataFromDB` replaces the whole list on the UI thread,
     * and `onReattmept` reorders it in place. Search and the bulk menu actions all read from it.
     */
    ArrayList<Consignment> datasList = new ArrayList<>();
    /**
     * Number shown in the header. `setCount` sets it to the list size in normal mode and to the
     * number of checked tasks in bulk mode.
     */
    public int count = 0;
    private SearchView searchView;
    private ImageView ivToolbarSearchByScan;
    /**
     * Set to false in `onAttach`, true in `switchToBulkDeliveryMode`, and false again in
     * `switchToNormalScreenMode`. `setCount` and `switchBackFromSorting` branch on it.
     */
    private boolean isBulk;
    /**
     * Snapshot of `datasList` taken in `setUpDataToFragment`. Phone and location lookups, search
     * submit, the bulk footer and `setCount` read this copy, so it lags behind `datasList` until
     * the next rebuild.
     */
    ArrayList<Consignment> completeDataList = new ArrayList<>();
    private ArrayList<Consignment> searchDataList = new ArrayList<>();
    private List<String> phoneNumberList;
    /**
     * Drops from the last "primary" response, kept so the list can be built from the server data.
     */
    ArrayList<SecondaryDropData> secondaryDropData = new ArrayList<>();
    /**
     * Reference numbers from `completeDataList`, without duplicates, in order of first appearance.
     * `setCount` indexes `completeDataList` with positions from this list. The two match position
     * by position only while `completeDataList` has no repeated reference number.
     */
    ArrayList<String> completeDataListString = new ArrayList<>();
    /**
     * Order reported by the adapter after a drag. It is written to the database only when Done is
     * tapped.
     */
    private List<Consignment> customSortedConsignments = null;
    private Unbinder unbinder;
    private boolean hasCustomOrderChanged = false;
    /**
     * One of "pending_default_sort", "pending_priority_sort" or "pending_custom_sort". It is
     * restored from the "pending_current_sort" preference and picks the ORDER BY clause in
     * `loadDataFromDB`.
     */
    private String currentSorting = "pending_default_sort";
    private boolean isCodPresent = false;
    /**
     * Cleared just before each `loadDataFromDB(false)`. The UI callback of that load refreshes the
     * adapter only while it is false and then sets it back to true, so one clear allows exactly
     * one refresh.
     */
    private volatile boolean isViewCreatedCalled = true;
    /**
     * True while the `getTripStatus` task has its loader up. The data-load callbacks skip
     * `removeLoader` during that time so they do not close the loader early.
     */
    private boolean isLoaderShowing = false;
    /**
     * Set when the task list or drop list comes back empty. A later "started" trip status then
     * leaves the trip preferences and button alone.
     */
    private boolean tripEnded = false;
    private BarcodeFallbackHelper barcodeFallbackHelper;
    /**
     * True between `loadScanner` and a result or back press. `onResume` and `onPause` restart or
     * stop the camera only while it is set.
     */
    private boolean scanning = false;
    /**
     * Reference number passed in the "actionNotification" argument. After the next load, the
     * matching row is scrolled into view and briefly tinted.
     */
    private String flashGivenConsignmentNumber = "";
    /**
     * Read from the "TMS_TRIP_TYPE" preference. The value "primary" switches the whole screen to
     * the server drop list and turns off search and the menu.
     */
    private String tripType;
    private String tripId;
    @BindView(R.id.rl_bulk_pickup_footer)
    RelativeLayout bulkPickupFooter;
    @BindView(R.id.btn_proceed_bulk_pickup_fail)
    Button btnProceedOnBulkPickupFail;
    /**
     * `isBulkPickupScreenActive` is set while the pickup-only filter is shown.
     * `isBulkPickupFailureScreenActive` is set while pickups are being picked for failure.
     * `onBackPressed` checks the failure flag first, so one back press leaves the failure step and
     * a second leaves the pickup screen.
     */
    boolean isBulkPickupScreenActive = false;
    boolean isBulkPickupFailureScreenActive = false;

    public static TaskListItemFragment newInstance() {
        return new TaskListItemFragment();
    }

    public TaskListItemFragment() {
        // Required empty public constructor
    }

    /**
     * `activity` is set only when the context is a `RiderActivity`. `mTitle` is set to "Pending
     * Tasks" here and nowhere else in this class, which selects the pending query in
     * `loadDataFromDB` and turns on the sorting features. Exceptions are printed and swallowed, so
     * attachment always finishes.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                this.activity = (RiderActivity) context;
            }
            RiderUtils.showLoader(activity);
            application = (RiderApplication) getActivity().getApplication();
            mTitle = "Pending Tasks";
            toolbarTitle = ThemeManager.getTaskListTitle();
            isBulk = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the layout, binds the views, and registers this fragment on EventBus. The
     * `isRegistered` check is needed because EventBus throws if the same subscriber registers
     * twice. `onDestroyView` unregisters it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_task_list_item, container, false);
        try {
            ButterKnife.bind(this, view);
            setHasOptionsMenu(true);

            if (EventBus.getDefault().isRegistered(this)) {
                Log.e(TAG, "already registered event bus for " + this);
            } else {
                EventBus.getDefault().register(this);
                Log.e(TAG, "registering event bus for " + this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return view;
    }

    /**
     * Binds the views again, keeping the `Unbinder` for `onDestroyView`. It sets up the scanners
     * with ZXing as the starting mode and reads the sort key, trip type and trip id from
     * preferences. The "payment_is_self" flag is reset to false each time the view is created. The
     * host activity is also registered on EventBus if it is not registered yet.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        try {
            super.onViewCreated(view, savedInstanceState);
            unbinder = ButterKnife.bind(this, view);
            barcodeView = view.findViewById(R.id.barcode_scanner);
            viewFinder = view.findViewById(R.id.view_finder);
            FirebaseUtils firebaseUtils = new FirebaseUtils(this, barcodeView, viewFinder);
            barcodeFallbackHelper = new BarcodeFallbackHelper(BarcodeFallbackHelper.USE_ZXING, zxingCameraView, firebaseCameraView);
            barcodeFallbackHelper.setUpScanners(zxingScanner, firebaseUtils, barcodeView);
            dbHelper = RiderApplication.getDbHelper();
            currentSorting = RiderUtils.getSharedPrefs(activity).getString("pending_current_sort", "pending_default_sort");
            RiderUtils.getSharedPrefEditor(activity).putBoolean("payment_is_self", false).apply();
            tripType = RiderUtils.getSharedPrefs(activity).getString("TMS_TRIP_TYPE", "");
            tripId = RiderUtils.getSharedPrefs(activity).getString("TRIP_ID", "");
            if (!EventBus.getDefault().isRegistered(activity)) {
                EventBus.getDefault().register(activity);
            }

            Bundle bundle = getArguments();
            if (bundle != null && bundle.getString("actionNotification") != null) {
                flashGivenConsignmentNumber = bundle.getString("actionNotification");
            }
            // Shown by default. The data paths below decide its label and whether it is enabled.
            btnTripStart.setVisibility(View.VISIBLE);

            // A primary trip loads its drops from the server through `setUpDataToFragment`. Any
            // other trip type reads consignments from the database and asks the server for the
            // trip status, whose reply can switch the button to End.
            if (tripType.equals("primary")) {

                RiderUtils.showLoader(activity);
                setUpDataToFragment();
                updateStartTripButton();
            } else {
                RiderUtils.showLoader(activity);
                loadDataFromDB(true);
                getStatusForButton();
                updateStartTripButton();
            }

            // Called last on purpose. For non-primary trips, `setUpDataToFragment` uses
            // `searchView` from the load's UI-thread callback, which is queued behind this method,
            // so the toolbar views are already looked up when it runs.
            initializeToolbar(toolbarTitle);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Fire-and-forget request. The reply comes back as a `RetrofitSuccessEvent` or
     * `RetrofitErrorEvent` tagged "GET_TRIP_STATUS_TAG", and both handlers remove the loader shown
     * here.
     */
    private void getStatusForButton() {
        RiderUtils.showLoader(activity);
        RetrofitNetworkCalls.makeRetrofitCall(activity,
                RiderApplication.riderService.getTripStatusFromServer(HeaderGenerator.createHeaderMap(activity)),
                "GET_TRIP_STATUS_TAG", null, null);
    }

    /**
     * Switches the same list to pickup tasks only. It hides search, scan and every menu item,
     * shows the pickup footer, and hides the trip button. If the failure step was active, checkbox
     * mode is turned off and the failure flag is cleared, so back navigation lands here.
     */
    public void filterScreenWithPickup() {
        isBulkPickupScreenActive = true;
        ArrayList<Consignment> consignments = BulkExtensionsKt.filterPickups(datasList);
        tmsTaskListItemAdapter.refreshWithData(consignments);
        tvToolbarTitle.setText("Pickup");
        toolbar.findViewById(R.id.iv_toolbar_search).setVisibility(View.GONE);
        toolbar.findViewById(R.id.iv_toolbar_search_by_scan).setVisibility(View.GONE);
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            toolbar.getMenu().getItem(i).setVisible(false);
        }
        tvTaskListItemHeaderCounts.setText(consignments.size() + " ");
        tvTaskListItemHeaderTitle.setText("Tasks");
        bulkPickupFooter.setVisibility(View.VISIBLE);
        btnTripStart.setVisibility(View.GONE);
        if (isBulkPickupFailureScreenActive) {
            tmsTaskListItemAdapter.toggleCheckboxMode(false, null);
            isBulkPickupFailureScreenActive = false;
            btnProceedOnBulkPickupFail.setVisibility(View.GONE);
        }
    }

    /**
     * Changes the header and shows the proceed button for the failure step. Checkbox mode is
     * turned on separately by `bulkPickupFailed`.
     */
    public void filterWithPickupFailed() {
        isBulkPickupFailureScreenActive = true;
        tvToolbarTitle.setText("Pickup Failed");
        tvTaskListItemHeaderCounts.setText("");
        tvTaskListItemHeaderTitle.setText("Select consignments to proceed");
        btnProceedOnBulkPickupFail.setVisibility(View.VISIBLE);
    }

    /**
     * Undoes the pickup filter. All menu items are made visible first, and then
     * `setBulkDeliveryAndPickupVisibility` hides the bulk items again as the feature flags
     * require. The scan icon stays hidden until the search box is opened.
     */
    public void resetScreen() {
        isBulkPickupScreenActive = false;
        tvToolbarTitle.setText(toolbarTitle);
        toolbar.findViewById(R.id.iv_toolbar_search).setVisibility(View.VISIBLE);
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            toolbar.getMenu().getItem(i).setVisible(true);
        }
        setBulkDeliveryAndPickupVisibility();
        tmsTaskListItemAdapter.refreshWithData(datasList);

        tvTaskListItemHeaderCounts.setText(datasList.size() + " ");
        tvTaskListItemHeaderTitle.setText(getString(R.string.task_list_header_pending_title));
        btnTripStart.setVisibility(View.VISIBLE);
        bulkPickupFooter.setVisibility(View.GONE);
        updateStartTripButton();
    }

    /**
     * Opens the scanner with the full pending list, not only the pickup rows shown on screen.
     */
    @OnClick(R.id.btn_proceed_bulk_pickup)
    void proceedToBulkPickup() {
        activity.switchFragment(activity.getSupportFragmentManager(), ScannerFragment.newInstance(1, datasList, new ArrayList<Consignment>(), false), ScannerFragment.TAG, "ADD");
    }

    /**
     * Starts selecting pickups to fail. The proceed button starts disabled. The adapter calls the
     * lambda with the current selection after every change.
     */
    @OnClick(R.id.btn_pickup_failed)
    void bulkPickupFailed() {
        String headerTitle = getString(R.string.select_cn);
        filterWithPickupFailed();
        tvTaskListItemHeaderTitle.setText(headerTitle);
        bulkPickupFooter.setVisibility(View.GONE);

        updateFailBulkPickupButton(false);
        btnProceedOnBulkPickupFail.setVisibility(View.VISIBLE);
        tmsTaskListItemAdapter.toggleCheckboxMode(true, (consignmentArrayList) -> {
            Log.d(TAG, "bulkPickupFailed: " + consignmentArrayList.size());
            tvTaskListItemHeaderCounts.setText(consignmentArrayList.size() + " ");
            tvTaskListItemHeaderTitle.setText("Selected");
            updateFailBulkPickupButton(consignmentArrayList.size() > 0);
            // The click listener is replaced on every selection change, so the button always acts
            // on the latest selected list.
            btnProceedOnBulkPickupFail.setOnClickListener((v) -> {
                onProceedBulkPickupFailed(consignmentArrayList);
            });

            // With nothing selected, the header goes back to the prompt text and the count is
            // cleared.
            if (consignmentArrayList.size() == 0) {
                tvTaskListItemHeaderTitle.setText(headerTitle);
                tvTaskListItemHeaderCounts.setText("");
            }
        });

    }

    /**
     * Marks every selected pickup "not_picked_up" and not retained, stamps an arrival where
     * possible, and gives the batch a new id. The next screen comes from the state machine for an
     * UNDELIVERED result. Delivery process values come from the first consignment's customer,
     * product and service type. An empty list makes `get(0)` throw: the catch logs it and no
     * screen loads, but the "task_undelivered" event below is still logged.
     */
    void onProceedBulkPickupFailed(ArrayList<Consignment> consignmentArrayList) {
        try {

            BulkArray bulkArray = new BulkArray();
            bulkArray.setConsignments(consignmentArrayList);
            application.setBulkArray(bulkArray);
            // `setConsignmentsState` returns the bulk array used from here on, so every later
            // change goes to that returned object.
            BulkArray array = RiderUtils.setConsignmentsState(getActivity(), application.getBulkArray());
            activity.createDeliveryProcessValues(dbHelper
                    .getDeliveryProcessValues(consignmentArrayList.get(0).getCustomer_id(),
                            consignmentArrayList.get(0).getProduct_type_id(), consignmentArrayList.get(0).getService_type_id()));
            array.setStatus("not_picked_up");
            array.setIs_retained(false);
            for (int i = 0; i < array.getConsignments().size(); i++) {
                array.getConsignments().get(i).setIs_retained(false);
                array.getConsignments().get(i).setStatus("not_picked_up");
                autoChecking(array.getConsignments().get(i), array);
            }
            application.setBulkArray(array);

            array.setBulk_id(java.util.UUID.randomUUID().toString());
            application.setBulkArray(array);
            Screens process = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.UNDELIVERED, activity.mDeliveryProcessValues, false);
            ScreenLoader.loadNextScreen(activity, process);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        Bundle bundle = new Bundle();
        bundle.putString("task_undelivered", "task undelivered");
        activity.eventLog("task_undelivered", bundle);
    }

    /**
     * Stamps an arrival on a consignment when the rider is within "status_send_distance" metres of
     * it (500 by default), then saves its metadata by reference number. The distance stays 0 when
     * the consignment has no coordinates or there is no cached location, so those cases count as
     * in range. For example, with a 500 m limit, a rider 320 m away is stamped and one 750 m away
     * is not. The check-in coordinates become 0,0 when no cached location exists.
     */
    public void autoChecking(Consignment consignment, BulkArray bulkArray) {

        try {
            CachedLocation currentCachedLocation = GPSTrackerService.getCurrentCachedLocation(activity);
            double dist = 0.0d;
            long status_send_distance = RiderUtils.getSharedPrefs(activity)
                    .getLong("status_send_distance", 500L);
            if (consignment.getLocation() != null && consignment.getLocation().getLat() != null
                    && consignment.getLocation().getLng() != null) {
                Location loc = new Location("");
                loc.setLongitude(consignment.getLocation().getLng());
                loc.setLatitude(consignment.getLocation().getLat());
                if (currentCachedLocation != null) {
                    dist = RiderUtils.getDistanceBetweenLocationsInMeters(currentCachedLocation.getLat(),
                            currentCachedLocation.getLng(), loc);
                }
            }
            if (dist < status_send_distance) {

                consignment.setArrival_time(String.valueOf(System.currentTimeMillis()));
                if (currentCachedLocation != null) {
                    consignment.setCheck_in_lat(currentCachedLocation.getLat());
                    consignment.setCheck_in_lng(currentCachedLocation.getLng());
                } else {
                    consignment.setCheck_in_lat(0.0d);
                    consignment.setCheck_in_lng(0.0d);
                }

                application.setBulkArray(bulkArray);

                dbHelper.updateConsignment(consignment.getReference_number(), null,
                        RiderUtils.convertToJSONObject(consignment), null, null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    /**
     * Disabled means a flat tertiary colour. Enabled brings back the ripple drawable.
     */
    public void updateFailBulkPickupButton(boolean isEnabled) {
        if (!isEnabled) {
            btnProceedOnBulkPickupFail.setEnabled(false);
            btnProceedOnBulkPickupFail.setBackgroundColor(getResources().getColor(R.color.TextTertiaryDark));
        } else {
            btnProceedOnBulkPickupFail.setEnabled(true);
            btnProceedOnBulkPickupFail.setBackground(getResources().getDrawable(R.drawable.ripple));
        }
    }

    /**
     * Works out the button from preferences only. With no trip assigned, it shows a disabled
     * Start. With the trip started (from "trip_status" or "is_trip_started"), it shows a disabled
     * End. Reading "started" also sets "is_trip_started", so later calls take the second check.
     * End is enabled only when "is_end_trip_enabled" is true and "is_trip_ended" is false; that
     * key defaults to true, so a missing key keeps End disabled. Other combinations leave the
     * button as it was.
     */
    public void updateStartTripButton() {
        if (!RiderUtils.getSharedPrefs(RiderApplication.context)
                .getBoolean("is_trip_assigned", false)) {

            btnTripStart.setEnabled(false);
            btnTripStart.setBackgroundColor(getResources().getColor(R.color.TextTertiaryDark));
            btnTripStart.setText(getResources().getString(R.string.trip_start_btn));
        } else {
            if (RiderUtils.getSharedPrefs(activity)
                    .getString("trip_status", "").equalsIgnoreCase("started")) {

                btnTripStart.setEnabled(false);
                btnTripStart.setBackgroundColor(getResources().getColor(R.color.TextTertiaryDark));
                btnTripStart.setText(getResources().getString(R.string.trip_end_btn));
                RiderUtils.getSharedPrefEditor(activity)
                        .putBoolean("is_trip_started", true).apply();
            }


            if (RiderUtils.getSharedPrefs(activity)
                    .getBoolean("is_trip_started", false)) {

                btnTripStart.setEnabled(false);
                btnTripStart.setBackgroundColor(getResources().getColor(R.color.TextTertiaryDark));
                btnTripStart.setText(getResources().getString(R.string.trip_end_btn));
            } else if (RiderUtils.getSharedPrefs(activity)
                    .getBoolean("is_end_trip_enabled", false)
                    && !RiderUtils.getSharedPrefs(activity).getBoolean("is_trip_ended", true)) {

                btnTripStart.setText(getResources().getString(R.string.trip_end_btn));
                btnTripStart.setEnabled(true);
                btnTripStart.setBackground(getResources().getDrawable(R.drawable.ripple));
            }
        }
    }


    /**
     * The bus also carries replies meant for other screens, so only the three tags used here are
     * handled. Any exception, such as an unexpected body type or a null body, is printed and
     * dropped.
     */
    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent retrofitSuccessEvent) {

        try {
            Response response = retrofitSuccessEvent.getResponse();
            String calledFrom = retrofitSuccessEvent.getTag();
            if (calledFrom.equalsIgnoreCase("primary") || calledFrom.equalsIgnoreCase("GET_TRIP_STATUS_TAG") ||
                    calledFrom.equalsIgnoreCase("DUTY_STATUS")) {
                switch (calledFrom) {
                    case "primary":
                        RiderUtils.removeLoader(activity);
                        // The body is cast to `SecondaryDrops`, and the list built from it uses
                        // the `SecondaryDropData` overload of `setUpRecyclerView`.
                        secondaryDropData = ((SecondaryDrops) response.body()).getData();
                        setUpRecyclerView(secondaryDropData, false);
                        break;

                    case "GET_TRIP_STATUS_TAG":
                        RiderUtils.removeLoader(activity);
                        TripStatus tripStatus = (TripStatus) response.body();
                        String status = tripStatus.getData().getStatus();
                        // A started trip is saved to preferences and the button is locked as End,
                        // unless the task list was already found empty, which keeps the screen in
                        // the end-trip state.
                        if (status.equalsIgnoreCase("started") && !tripEnded) {
                            RiderUtils.getSharedPrefEditor(activity).putString("trip_id",
                                    tripStatus.getData().getTrip_id()).apply();
                            RiderUtils.getSharedPrefEditor(activity).putString("trip_status",
                                    status).apply();
                            RiderUtils.getSharedPrefEditor(activity)
                                    .putBoolean("is_trip_assigned", true).apply();
                            RiderUtils.getSharedPrefEditor(activity)
                                    .putBoolean("is_trip_started", true).apply();
                            onTripStartedEvent(new TripStartedEvent(getResources().getString(R.string.trip_end_btn)));
                        }

                        break;

                    case "DUTY_STATUS":
                        ReattemptOnFailedTaskResponse statusResponse= (ReattemptOnFailedTaskResponse) response.body();
                        // An "OK" reply posts `TripRefreshEvent` so that other subscribers reload.
                        // Any other status shows a snackbar.
                        if(statusResponse.getStatus()!=null && statusResponse.getStatus().equalsIgnoreCase("OK")) {
                            EventBus.getDefault().post(new TripRefreshEvent());
                        }
                        else
                        {
                            RiderUtils.showSnackbar(btnTripStart, "Error caused while reattempting", Snackbar.LENGTH_SHORT);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the three tags used here are handled. For a trip status error, being online is taken as
     * the trip having already ended: the rider is sent to the main activity and `TripEndedEvent`
     * is posted. Offline, only the loader is removed.
     */
    @Subscribe
    public void onRetrofitErrorEvent(RetrofitErrorEvent retrofitErrorEvent) {

        retrofitErrorEvent.getApiError();
        String calledFrom = retrofitErrorEvent.getTag();
        if (calledFrom.equalsIgnoreCase("primary") || calledFrom.equalsIgnoreCase("GET_TRIP_STATUS_TAG")
                || calledFrom.equalsIgnoreCase("DUTY_STATUS")) {
            switch (calledFrom) {
                case "primary":
                    RiderUtils.removeLoader(activity);
                    Toast.makeText(activity, getString(R.string.retrofit_tasklist_error), Toast.LENGTH_SHORT).show();

                    break;

                case "GET_TRIP_STATUS_TAG":
                    RiderUtils.removeLoader(activity);
                    if (RiderUtils.isInternetAvailable()) {

                        Toast.makeText(this.activity, "The trip has already been ended", Toast.LENGTH_SHORT).show();
                        RiderUtils.moveToMainActivity(activity);
                        EventBus.getDefault().post(new TripEndedEvent());
                    }

                    break;

                case "DUTY_STATUS":
                    RiderUtils.removeLoader(activity);
                    Toast.makeText(activity, getString(R.string.retrofit_reattempt_failed_task), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * Uses menu positions 2 and 3 of `delivery_menu`, the same positions `initializeToolbar` uses.
     * Reordering that menu resource changes which items these flags control.
     */
    private void setBulkDeliveryAndPickupVisibility() {
        if (RiderUtils.isBulkDeliveryAllowed()) {
            toolbar.getMenu().getItem(2).setVisible(true);
        } else {
            toolbar.getMenu().getItem(2).setVisible(false);
        }
        if (RiderUtils.isBulkPickupAllowed()) {
            toolbar.getMenu().getItem(3).setVisible(true);
        } else {
            toolbar.getMenu().getItem(3).setVisible(false);
        }
    }

    /**
     * Looks up the toolbar views. For non-primary trips it inflates the menu and wires up search.
     * For primary trips it hides search and keeps only the back action. Exceptions are logged, so
     * a failure here leaves the title unset.
     */
    private void initializeToolbar(String title) {
        try {
            tvToolbarTitle = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            ivToolbarBack = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            searchView = toolbar.findViewById(R.id.iv_toolbar_search);
            ivToolbarSearchByScan = toolbar.findViewById(R.id.iv_toolbar_search_by_scan);
            if (!tripType.equals("primary")) {
                toolbar.inflateMenu(R.menu.delivery_menu);
                toolbar.getMenu().getItem(0).setTitle(getResources().getString(R.string.successful_tasks));
                toolbar.getMenu().getItem(1).setTitle(getResources().getString(R.string.failed_tasks));

                if (RiderUtils.isBulkDeliveryAllowed()) {
                    toolbar.getMenu().getItem(2).setVisible(true);
                } else {
                    toolbar.getMenu().getItem(2).setVisible(false);
                }
                if (RiderUtils.isBulkPickupAllowed()) {
                    toolbar.getMenu().getItem(3).setVisible(true);
                } else {
                    toolbar.getMenu().getItem(3).setVisible(false);
                }

                // Every branch returns true, so no menu click is passed on. Each bulk action needs
                // a matching task in `datasList` and a started trip; otherwise a snackbar is
                // shown.
                toolbar.setOnMenuItemClickListener((menuItem) -> {
                    switch (menuItem.getItemId()) {
                        case R.id.menu_item_bulk_delivery: {
                            if (BulkExtensionsKt.isDeliveryTaskExist(datasList) && RiderUtils.isTripStarted()) {
                                activity.switchFragment(activity.getSupportFragmentManager(), ScannerFragment.newInstance(1, datasList, new ArrayList<>(), true), ScannerFragment.TAG, "ADD");
                            } else {
                                RiderUtils.showSnackbar(btnTripStart, "No consignments to proceed with", Snackbar.LENGTH_SHORT);
                            }
                            return true;
                        }

                        case R.id.menu_item_bulk_pickup: {
                            if (BulkExtensionsKt.isPickUpTaskExist(datasList) && RiderUtils.isTripStarted()) {
                                filterScreenWithPickup();
                            } else {
                                RiderUtils.showSnackbar(btnTripStart, "No consignments to proceed with", Snackbar.LENGTH_SHORT);
                            }
                            return true;
                        }

                        case R.id.menu_item_delivered_tasks: {
                            activity.switchFragment(activity.getSupportFragmentManager(),
                                    DeliveredFragment.newInstance(), getResources().getString(R.string.delivered_fragment_tag),
                                    "ADD");
                            pushDeliveredTaskOpenedEvent();
                            return true;
                        }

                        case R.id.menu_item_undelivered_tasks: {
                            activity.switchFragment(activity.getSupportFragmentManager(),
                                    UndeliveredFragment.newInstance(), getResources().getString(R.string.undelivered_fragment_tag),
                                    "ADD");
                            pushUndeliveredTaskOpenedEvent();
                            return true;
                        }

                        default:
                            return true;
                    }
                });
                searchView.setVisibility(View.VISIBLE);
                // Opening the search box hides the title and shows the scan icon and back arrow.
                // The close listener and the back arrow bring the title back.
                searchView.setOnSearchClickListener(view -> {
                    ivToolbarSearchByScan.setVisibility(View.VISIBLE);
                    tvToolbarTitle.setVisibility(View.GONE);
                    ivToolbarBack.setVisibility(View.VISIBLE);
                });
                ivToolbarSearchByScan.setOnClickListener(v -> {
                    checkForCameraPermission();
                });
                searchView.setOnQueryTextListener(this);
                // Goes through the fragment's own back handling first. For an open search box,
                // that clears the query and collapses it.
                ivToolbarBack.setOnClickListener((v) -> {
                    onBackPressed();
                    tvToolbarTitle.setVisibility(View.VISIBLE);
                    ivToolbarSearchByScan.setVisibility(View.GONE);
                });
                // Rebuilds the list from `datasList`, because a submitted search may have replaced
                // the adapter with search results. Returning false lets SearchView clear and
                // collapse itself as usual.
                searchView.setOnCloseListener(() -> {

                    tvToolbarTitle.setVisibility(View.VISIBLE);
                    ivToolbarSearchByScan.setVisibility(View.GONE);
                    setUpRecyclerView(datasList, false);
                    return false;
                });
            } else {
                searchView.setVisibility(View.GONE);
                ivToolbarBack.setOnClickListener((v) -> {
                    onBackPressed();
                });
            }
            tvToolbarTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Logs an analytics event with a fixed value. It is skipped when the fragment is detached.
     */
    private void pushUndeliveredTaskOpenedEvent() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("undeliveredTask_opened", "undelivered_task_list_opened");
            if (getActivity() != null) {
                ((RiderActivity) getActivity()).eventLog("undeliveredTask_opened", bundle);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void pushDeliveredTaskOpenedEvent() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("deliveredTask_opened", "delivered_task_list_opened");
            if (getActivity() != null) {
                ((RiderActivity) getActivity()).eventLog("deliveredTask_opened", bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * For non-primary trips, copies `datasList` into `completeDataList` and its reference numbers,
     * then rebuilds the list. For primary trips, it only starts the drops request. In both cases
     * it rebinds the two button listeners, so each call replaces the earlier ones.
     */
    public void setUpDataToFragment() {
        try {
            if (!tripType.equals("primary")) {
                completeDataList.clear();
                completeDataListString.clear();
                completeDataList.addAll(datasList);


                for (Consignment consignment : completeDataList) {
                    if (!completeDataListString.contains(consignment.getReference_number())) {
                        completeDataListString.add(consignment.getReference_number());
                    }
                }


                btnTaskList.setVisibility(View.GONE);
                // With zero or one task there is nothing to search, so the search box is hidden.
                if (datasList.size() <= 0 || datasList.size() == 1) {
                    btnTaskList.setEnabled(false);
                    searchView.setVisibility(View.GONE);
                } else {
                    searchView.setVisibility(View.VISIBLE);

                }


                setUpRecyclerView(datasList, false);
                // An empty list on an assigned trip means every task is done. `tripEnded` blocks a
                // later "started" reply, and the button is enabled with its label unchanged.
                // Because the label decides the action, a button still showing End leads to the
                // end reading.
                if (datasList.size() == 0) {
                    if (RiderUtils.getSharedPrefs(activity)
                            .getBoolean("is_trip_assigned", false)) {
                        tripEnded = true;
                        btnTripStart.setBackground(getResources().getDrawable(R.drawable.ripple));
                        btnTripStart.setEnabled(true);
                        RiderUtils.getSharedPrefEditor(activity)
                                .putBoolean("is_trip_started", false).apply();
                        RiderUtils.getSharedPrefEditor(activity)
                                .putBoolean("is_end_trip_enabled", true).apply();
                    }
                }
            } else {
                RetrofitNetworkCalls.makeRetrofitCall(activity,
                        RiderApplication.riderService.getSecondaryDrops(HeaderGenerator.createHeaderMap(activity), tripId),
                        "primary", null, null);
            }

            btnTaskList.setOnClickListener((v -> {

                switchToBulkDeliveryMode();
            }));

            // The label decides the action: Start goes to the paperwork dialog when
            // "SHOW_PAPERWORK_DIALOG" is set, and to the start reading otherwise. Any other label
            // goes to the end reading. So every place that sets the text also sets what the next
            // tap does.
            btnTripStart.setOnClickListener(v -> {
                if (btnTripStart.getText().equals(getString(R.string.trip_start_btn))) {
                    if (RiderUtils.getSharedPrefs(activity)
                            .getBoolean("SHOW_PAPERWORK_DIALOG", false)) {
                        PaperworkDialog dialog = PaperworkDialog.Companion.newInstance();
                        // With this fragment as the target, the dialog can call
                        // `onOkClickListener`, which continues to the start reading.
                        dialog.setTargetFragment(this, 0);
                        dialog.show(getFragmentManager(), "PaperWorkDialogFragment");
                    } else {
                        readingDialogShow(getResources().getString(R.string.trip_start_btn));
                    }

                } else {
                    readingDialogShow(getResources().getString(R.string.trip_end_btn));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * When "SHAREF_PREF_REMOVE_ODOMETER" is set, start and end are posted at once with a reading
     * of 0. Otherwise a reading dialog opens as a child fragment and calls back through the
     * trip-refresh interface.
     */
    private void readingDialogShow(String readingType) {
        boolean removeOdometer = RiderUtils.getSharedPrefs(RiderApplication.context)
                .getBoolean("SHAREF_PREF_REMOVE_ODOMETER", false);
        if (removeOdometer && readingType.equalsIgnoreCase(getResources().getString(R.string.trip_start_btn))) {
            new postTripStartReading().execute();
        } else {
            if (removeOdometer && readingType.equalsIgnoreCase(getResources().getString(R.string.trip_end_btn))) {
                new postTripEndReading().execute();
            } else {
                ReadingDialog.newInstance(readingType, this).show(getChildFragmentManager());
            }
        }
    }

    /**
     * Any change to delivery details triggers a full reload from the database and a rebuild of the
     * list.
     */
    @Subscribe
    public void onDeliveryDetailsChanged(DeliveryDetailsChangedEvent deliveryDetailsChangedEvent) {
        loadDataFromDB(true);

    }

    /**
     * Builds a new adapter over the given consignments on every call. The header count always
     * comes from `completeDataList`, so during a search the total does not change. Drag reordering
     * is attached only on the pending screen with custom sort.
     */
    private void setUpRecyclerView(ArrayList<Consignment> consignmentArrayList, Boolean isBulk) {
        RiderUtils.removeLoader(activity);
        try {
            activity.runOnUiThread(() -> setCount(completeDataList));
            ivToolbarSort.setVisibility(View.GONE);
            tvTaskListItemHeaderTitle.setText(getString(R.string.task_list_header_pending_title));
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        boolean startTrip = RiderUtils.isTripStarted();
        tmsTaskListItemAdapter = new TmsTaskListItemAdapter(this, activity, mTitle, consignmentArrayList, null, isBulk, this, this,
                rvTaskList, currentSorting, tripType, startTrip);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvTaskList.setLayoutManager(mLayoutManager);
        if (mTitle.equalsIgnoreCase("Pending Tasks") && (currentSorting.equals("pending_custom_sort"))) {
            SimpleItemTouchHelperCallback simpleItemTouchHelperCallback = new SimpleItemTouchHelperCallback(taskListItemAdapter);
            mItemTouchHelper = new ItemTouchHelper(simpleItemTouchHelperCallback);
            mItemTouchHelper.attachToRecyclerView(rvTaskList);
        }
        rvTaskList.setAdapter(tmsTaskListItemAdapter);

        // The old touch listener is removed before a new one is added, so repeated rebuilds never
        // stack listeners on the same RecyclerView.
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

    /**
     * Drop-list version, used for primary trips. An empty list first locks the button as Start.
     * The check-in count then runs, and 0 of 0 counts as all checked in, so an empty list ends
     * with End enabled. With 3 drops and 2 checked in, the button keeps what the first step left.
     * One drop or fewer uses the single-task header text.
     */
    private void setUpRecyclerView(ArrayList<SecondaryDropData> consignmentArrayList, boolean isBulk) {
        RiderUtils.removeLoader(activity);
        if (consignmentArrayList.size() == 0) {
            tripEnded = true;
            btnTripStart.setEnabled(false);
            btnTripStart.setBackgroundColor(getResources().getColor(R.color.TextTertiaryDark));
            btnTripStart.setText(getResources().getString(R.string.trip_start_btn));
        }
        int taskIsCheckedCount = 0;
        for (SecondaryDropData secondaryDropData : consignmentArrayList) {
            if (secondaryDropData.isChecked_in()) {
                taskIsCheckedCount++;
            }
        }
        if (taskIsCheckedCount == consignmentArrayList.size()) {
            RiderUtils.getSharedPrefEditor(activity)
                    .putBoolean("is_end_trip_enabled", true).apply();
            btnTripStart.setText(getResources().getString(R.string.trip_end_btn));
            btnTripStart.setEnabled(true);
            btnTripStart.setBackground(getResources().getDrawable(R.drawable.ripple));
        }

        ivToolbarSort.setVisibility(View.GONE);
        if (consignmentArrayList != null) {
            tvTaskListItemHeaderCounts.setText(consignmentArrayList.size() + " ");
            if (consignmentArrayList.size() > 1) {
                tvTaskListItemHeaderTitle.setText(getString(R.string.task_list_header_pending_title));
            } else {
                tvTaskListItemHeaderTitle.setText(getString(R.string.one_task_list_header_pending_title));
            }
        }

        boolean startTrip = RiderUtils.isTripStarted();
        tmsTaskListItemAdapter = new TmsTaskListItemAdapter(this, activity, mTitle, null, consignmentArrayList, isBulk, this, this,
                rvTaskList, currentSorting, tripType, startTrip);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvTaskList.setLayoutManager(mLayoutManager);
        if (mTitle.equalsIgnoreCase("Pending Tasks") && (currentSorting.equals("pending_custom_sort"))) {
            SimpleItemTouchHelperCallback simpleItemTouchHelperCallback = new SimpleItemTouchHelperCallback(taskListItemAdapter);
            mItemTouchHelper = new ItemTouchHelper(simpleItemTouchHelperCallback);
            mItemTouchHelper.attachToRecyclerView(rvTaskList);
        }
        rvTaskList.setAdapter(tmsTaskListItemAdapter);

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

    /**
     * Collects the main and alternate phone of every consignment in `completeDataList` whose
     * reference number matches, ignoring case and skipping null or empty values. Primary trips
     * collect nothing and get the "no phone" toast. A non-empty list goes through the permission
     * check and on to the dialer.
     */
    public void getSelectedItemPhoneNumber(String reference_number, String taskId) {
        phoneNumberList = new ArrayList<>();
        if (!tripType.equals("primary")) {
            for (Consignment consignment : completeDataList) {
                if (consignment.getReference_number().equalsIgnoreCase(reference_number)) {
                    if (consignment.getLocation() != null) {
                        if (consignment.getLocation().getPhone() != null && !consignment.getLocation().getPhone().equals("")) {
                            phoneNumberList.add(consignment.getLocation().getPhone());
                        }
                        if (consignment.getLocation().getAlternate_phone() != null && !consignment.getLocation().getAlternate_phone().equals("")) {
                            phoneNumberList.add(consignment.getLocation().getAlternate_phone());
                        }
                    }
                }
            }
        }
        if (phoneNumberList != null && !phoneNumberList.isEmpty()) {
            checkCallPermission(reference_number, taskId);
        } else {
            Toast.makeText(activity, getString(R.string.phone_toast), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Marks the event's consignment as a re-attempt and stores it in the re-attempt table. Then
     * every flagged row of `datasList` moves to the end, keeping their relative order. For
     * example, A, B*, C, D* becomes A, C, B, D.
     */
    @Subscribe
    public void onReattmept(ReattemptEvent reattemptEvent) {
        reattemptEvent.getConsignment().setReAttempt(true);
        RiderUtils.addConsignmentInTableReAttempt(dbHelper, reattemptEvent.getConsignment(), null);

        ArrayList<Consignment> reattemptedConsignments =new ArrayList<>();

        // Move re-attempted consignments to the end of the list
        for(int i=0;i<datasList.size();i++)
        {
            if(datasList.get(i).isReAttempt())
            {
                reattemptedConsignments.add(datasList.get(i));
                // `i--` balances the removal, so the row that slides into position i is checked on
                // the next pass.
                datasList.remove(i);
                i--;
            }
        }
        datasList.addAll(reattemptedConsignments);

        tmsTaskListItemAdapter.notifyDataSetChanged();
    }

    /**
     * Drops have only a hub contact number. The first consignment's reference number goes to the
     * call log, so a drop with a phone needs at least one consignment.
     */
    public void getSelectedItemPhoneNumber(SecondaryDropData selectedItem, String taskId) {
        phoneNumberList = new ArrayList<>();


        if (selectedItem.getHub_contact_phone() != null && !selectedItem.getHub_contact_phone().isEmpty()) {
            phoneNumberList.add(selectedItem.getHub_contact_phone());
        }


        if (phoneNumberList != null && !phoneNumberList.isEmpty()) {
            checkCallPermission(selectedItem.getConsignments().get(0).getReference_number(), taskId);
        } else {
            Toast.makeText(activity, getString(R.string.phone_toast), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Copies the non-empty address fields and coordinates of each matching consignment into one
     * `Location`, so a later match overwrites fields set by an earlier one. No match, or a primary
     * trip, passes an empty `Location`, which gives an empty map query.
     */
    public void getSelectedItemLocation(String reference_number) {
        com.garlafen.riderapp.transport.models.Location location = new com.garlafen.riderapp.transport.models.Location();
        if (!tripType.equals("primary")) {
            for (Consignment consignment : completeDataList) {
                if (consignment.getReference_number().equalsIgnoreCase(reference_number)) {
                    if (consignment.getLocation() != null) {
                        if (consignment.getLocation().getAddress_line_1() != null && !consignment.getLocation().getAddress_line_1().equals
                                ("")) {
                            location.setAddress_line_1(consignment.getLocation().getAddress_line_1());
                        }
                        if (consignment.getLocation().getAddress_line_2() != null && !consignment.getLocation().getAddress_line_2().equals
                                ("")) {
                            location.setAddress_line_2(consignment.getLocation().getAddress_line_2());
                        }
                        if (consignment.getLocation().getPincode() != null && !consignment.getLocation().getPincode().equals("")) {
                            location.setPincode(consignment.getLocation().getPincode());
                        }
                        if (consignment.getLocation().getLat() != null && !consignment.getLocation().getLat().equals("")) {
                            location.setLat(consignment.getLocation().getLat());
                        }
                        if (consignment.getLocation().getLng() != null && !consignment.getLocation().getLng().equals("")) {
                            location.setLng(consignment.getLocation().getLng());
                        }

                    }
                }
            }
        }

        onMapClick(location);
    }


    /**
     * Same lookup, but a row must also match the task type, so two tasks that share a reference
     * number resolve to different addresses.
     */
    public void getSelectedItemLocation(String reference_number, String taskType) {
        com.garlafen.riderapp.transport.models.Location location = new com.garlafen.riderapp.transport.models.Location();
        if (!tripType.equals("primary")) {
            for (Consignment consignment : completeDataList) {
                if (consignment.getReference_number().equalsIgnoreCase(reference_number)
                        && consignment.getTaskType().equalsIgnoreCase(taskType)) {
                    if (consignment.getLocation() != null) {
                        if (consignment.getLocation().getAddress_line_1() != null && !consignment.getLocation().getAddress_line_1().equals
                                ("")) {
                            location.setAddress_line_1(consignment.getLocation().getAddress_line_1());
                        }
                        if (consignment.getLocation().getAddress_line_2() != null && !consignment.getLocation().getAddress_line_2().equals
                                ("")) {
                            location.setAddress_line_2(consignment.getLocation().getAddress_line_2());
                        }
                        if (consignment.getLocation().getPincode() != null && !consignment.getLocation().getPincode().equals("")) {
                            location.setPincode(consignment.getLocation().getPincode());
                        }
                        if (consignment.getLocation().getLat() != null && !consignment.getLocation().getLat().equals("")) {
                            location.setLat(consignment.getLocation().getLat());
                        }
                        if (consignment.getLocation().getLng() != null && !consignment.getLocation().getLng().equals("")) {
                            location.setLng(consignment.getLocation().getLng());
                        }

                    }
                }
            }
        }

        onMapClick(location);
    }

    /**
     * Coordinates are copied only when both are non-zero. A drop at 0,0 opens the map with an
     * empty query.
     */
    public void getSelectedItemLocation(SecondaryDropData selectedItem) {
        com.garlafen.riderapp.transport.models.Location location = new com.garlafen.riderapp.transport.models.Location();

        if (selectedItem.getLat() != 0.0 && selectedItem.getLng() != 0.0) {
            location.setLat(selectedItem.getLat());
            location.setLng(selectedItem.getLng());
        }

        onMapClick(location);
    }

    /**
     * Without permission, this only asks for it. The call is not placed from the permission
     * result, so the rider has to tap again. With permission, the call is logged first when
     * "LOG_CALL" is set, and then dialled.
     */
    private void checkCallPermission(String refNo, String taskId) {
        try {
            String permission = Manifest.permission.CALL_PHONE;

            if (ContextCompat.checkSelfPermission(this.activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{permission}, REQUEST_CALL);
            } else {
                if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("LOG_CALL", false)) {
                    logCall(refNo, taskId);
                }
                call(taskId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * One number is dialled directly, and several numbers open a picker. An empty list does
     * nothing, but both callers check for that first.
     */
    private void call(String taskId) {

        if (phoneNumberList.size() == 1) {

            RiderUtils.call(activity, phoneNumberList.get(0), taskId);
        } else if (phoneNumberList.size() > 1) {
            RiderUtils.showCallDialog(activity, phoneNumberList, taskId);
        }
    }

    /**
     * The ViewModel is scoped to this fragment, so repeated taps share one instance. Each tap
     * observes the new result, and a success shows a toast.
     */
    private void logCall(String reference_number, String taskId) {

        LogCallViewModel viewModel =
                new ViewModelProvider(this, new LogCallViewModelFactory(RiderApplication.getInstance()))
                        .get(LogCallViewModel.class);
        viewModel.postCallStatus("Rider clicked on in-app call button", "", reference_number, "RIDER_IN_APP", false).observe(getViewLifecycleOwner(),
                response -> {
                    Toast.makeText(RiderApplication.context, "Success", Toast.LENGTH_SHORT).show();
                });
        // The error observer is added once per view, so repeated taps do not stack toasts.
        if (!viewModel.getError().hasObservers())
            viewModel.getError().observe(getViewLifecycleOwner(), errorMsg -> {
                Toast.makeText(RiderApplication.context, errorMsg, Toast.LENGTH_SHORT).show();
            });

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Restarts the camera after a pause if a scan was in progress. This pairs with `onPause`,
     * which stops it under the same flag.
     */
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
        if (scanning) {
            barcodeFallbackHelper.stopScanner();
        }
    }

    /**
     * Reloads the rows for `mTitle` on a worker thread, then swaps them in on the UI thread. With
     * `shouldCreateRecyclerView` true, the list, counts and listeners are rebuilt through
     * `setUpDataToFragment`. With false, only the adapter data is refreshed, and only when
     * `isViewCreatedCalled` was cleared first. A detached fragment returns at once.
     */
    private void loadDataFromDB(final boolean shouldCreateRecyclerView) {
        try {
            if (getActivity() == null) {
                return;
            }

            if (taskListItemAdapter != null) {
                activity.runOnUiThread(() -> {
                    taskListItemAdapter.notifyDataSetChanged();
                });
            }

            // The database work runs on a plain thread. Every view change is handed back through
            // runOnUiThread at the end. whereClause and datasList are local to this thread, and
            // each branch clears whereClause before building a query and again after using it. The
            // new list replaces the field on the UI thread.
            Thread thread = new Thread(() -> {
                DBHelper dbHelper = RiderApplication.getDbHelper();
                StringBuffer whereClause = new StringBuffer();
                ArrayList<Consignment> datasList = new ArrayList<>();
                logStringBuffer.append("Current sorting is: ").append(currentSorting);
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
                switch (mTitle) {
                    case "Pending Tasks":
                        whereClause.setLength(0);
                        ArrayList<ConsignmentDB> consignments = new ArrayList<>();
                        // Picks the order: custom uses self_sort_pos ascending. Default uses
                        // default_pos descending, then selection_time ascending. Priority uses
                        // priority_sort_pos ascending. Any other key uses default_pos ascending.
                        // Every query keeps only rows with status "incomplete".
                        switch (currentSorting) {
                            case "pending_custom_sort":
                                whereClause.append("where ");
                                whereClause.append("status").append(" =  '").append("incomplete").append("'")
                                        .append("  ORDER BY ").append("self_sort_pos").append(" ASC ");
                                consignments = dbHelper.getAllConsignments(whereClause.toString());
                                whereClause.setLength(0);
                                break;
                            case "pending_default_sort":
                                // With re-attempts on, rows already in the re-attempt table are
                                // removed from the pending result, and the re-attempt rows are
                                // added after all remaining pending rows, so re-attempts always
                                // come last.
                                if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("SHARED_PREF_ENABLE_REATTEMPT_FOR_TMS_APP", false)) {

                                    whereClause.append("where ").append("status").append(" =  '").append("incomplete").append("'")
                                            .append(" ORDER BY ").append("default_pos").append(" DESC ").append(", ")
                                            .append("selection_time").append(" ASC ");

                                    ArrayList<ConsignmentDB> pendingConsignments = dbHelper.getAllConsignments(whereClause.toString());

                                    whereClause.setLength(0);

                                    ArrayList<ConsignmentDB> reattemptConsignments = dbHelper.getAllConsignmentsReAttempt(null);

                                    ArrayList<ConsignmentDB> tempList = new ArrayList<>();
                                    // Drop consignments that are already in the re-attempt table
                                    for (int i = 0; i < pendingConsignments.size(); i++) {
                                        if (dbHelper.consignmentExistsReferenceNumberReAttempt(pendingConsignments.get(i).getReferenceNumber())) {
                                            pendingConsignments.remove(i);
                                            i--;
                                        }
                                    }
                                    for (int i = 0; i < tempList.size(); i++) {
                                        pendingConsignments.remove(tempList.get(i));
                                    }
                                    consignments = dbHelper.getAllConsignments(whereClause.toString());


                                    consignments = new ArrayList<>();
                                    consignments.addAll(pendingConsignments);
                                    consignments.addAll(reattemptConsignments);


                                } else {
                                    whereClause.append("where ").append("status").append(" =  '").append("incomplete").append("'")
                                            .append(" ORDER BY ").append("default_pos").append(" DESC ").append(", ")
                                            .append("selection_time").append(" ASC ");
                                    consignments = dbHelper.getAllConsignments(whereClause.toString());
                                    whereClause.setLength(0);
                                }
                                break;
                            case "pending_priority_sort":
                                whereClause.append("where ");
                                whereClause.append("status").append(" =  '").append("incomplete").append("'")
                                        .append(" ORDER BY ").append("priority_sort_pos").append(" ASC ");
                                consignments = dbHelper.getAllConsignments(whereClause.toString());
                                whereClause.setLength(0);
                                break;
                            default:
                                whereClause.append("where ");
                                whereClause.append("status").append(" =  '").append("incomplete").append("'")
                                        .append(" ORDER BY ").append("default_pos").append(" ASC ");
                                consignments = dbHelper.getAllConsignments(whereClause.toString());
                                whereClause.setLength(0);
                        }
                        // Turns each stored row into a `Consignment` from its metadata. The
                        // reference number comes from the row itself. A missing completion time
                        // falls back to the creation time. A row is kept only if its time slot is
                        // valid and it is not already in the list under `Consignment.equals`.
                        for (int i = 0; i < consignments.size(); i++) {
                            ConsignmentDB dbConsignment = consignments.get(i);
                            Consignment consignment = RiderUtils.convertMetadataToTaskListDataObject(dbConsignment.getMetaData());
                            consignment.setReference_number(dbConsignment.getReferenceNumber());
                            if (consignment.getCompletion_time() == null) {
                                consignment.setCompletion_time(dbConsignment.getCreatedAt());
                            }

                            if (RiderUtils.validateConsignmentTimeSlot(consignment) && !datasList.contains(consignment)) {
                                datasList.add(consignment);
                            }
                        }
                        break;
                    // Failed rows are loaded and then sorted. For example, completion times 100,
                    // null and 300 end up as 300, 100, null.
                    case "Undelivered":
                        whereClause.setLength(0);
                        ArrayList<ConsignmentDB> data;
                        whereClause.append("where ");
                        whereClause.append("status").append(" =  '").append("failed").append("'");
                        data = dbHelper.getAllConsignments(whereClause.toString());
                        whereClause.setLength(0);

                        for (int i = 0; i < data.size(); i++) {
                            ConsignmentDB dbConsignment;
                            dbConsignment = data.get(i);
                            Consignment consignment = RiderUtils.convertMetadataToTaskListDataObject(dbConsignment.getMetaData());
                            consignment.setReference_number(dbConsignment.getReferenceNumber());
                            if (!datasList.contains(consignment)) {
                                datasList.add(consignment);
                            }
                        }
                        // Newest completion first. Rows without a completion time go last.
                        Collections.sort(datasList, (o1, o2) -> {
                            Long completionTime1 = o1.getCompletion_time();
                            Long completionTime2 = o2.getCompletion_time();

                            if (completionTime1 == null || completionTime2 == null) {
                                return completionTime1 == null ? (completionTime2 == null ? 0 : 1) : -1;
                            }

                            return completionTime2.compareTo(completionTime1);
                        });

                        break;
                    // Successful rows are loaded and sorted the same way as the failed ones:
                    // newest first, with empty times last.
                    case "Delivered":
                        whereClause.setLength(0);
                        whereClause.append("where ");
                        whereClause.append("status").append(" =  '").append("success").append("'");
                        data = dbHelper.getAllConsignments(whereClause.toString());
                        whereClause.setLength(0);
                        ConsignmentDB dbConsignment;
                        for (int i = 0; i < data.size(); i++) {
                            dbConsignment = data.get(i);
                            Consignment consignment = RiderUtils.convertMetadataToTaskListDataObject(dbConsignment.getMetaData());
                            consignment.setReference_number(dbConsignment.getReferenceNumber());
                            if (!datasList.contains(consignment)) {
                                datasList.add(consignment);
                            }
                        }
                        Collections.sort(datasList, (o1, o2) -> {
                            Long completionTime1 = o1.getCompletion_time();
                            Long completionTime2 = o2.getCompletion_time();

                            if (completionTime1 == null || completionTime2 == null) {
                                return completionTime1 == null ? (completionTime2 == null ? 0 : 1) : -1;
                            }

                            return completionTime2.compareTo(completionTime1);
                        });
                        break;
                }
                activity.runOnUiThread(() -> {
                    try {
                        // The field is replaced only here on the UI thread, so code running on the
                        // UI thread never sees a half-built list.
                        this.datasList = datasList;
                        if (shouldCreateRecyclerView) {
                            llTaskListItemFooterMain.setVisibility(View.GONE);
                            setUpDataToFragment();
                            if (mTitle.equalsIgnoreCase("Pending Tasks")) {
                                ivToolbarSort.setOnClickListener(v -> showSortPopup());
                            }
                            if (isLoaderShowing == false) {
                                RiderUtils.removeLoader(activity);

                            }
                        } else {
                            // This refresh-only path depends on the caller clearing
                            // `isViewCreatedCalled` first. Setting it back stops a second
                            // overlapping load from refreshing again.
                            if (!isViewCreatedCalled) {
                                tmsTaskListItemAdapter.refreshWithData(datasList);
                                isViewCreatedCalled = true;
                                setCount(datasList);
                                if (isLoaderShowing == false) {
                                    RiderUtils.removeLoader(activity);
                                }
                            }
                        }

                        Log.e("TaskListItemFragment", "View was NOT null " + flashGivenConsignmentNumber);
                        // Only the first matching row is tinted. `post` waits until the scroll has
                        // been laid out, so the row's view can be found. A row that is still not
                        // laid out is only logged, and after 2000 ms the row goes back to white.
                        for (int i = 0; i < datasList.size(); i++) {
                            if (TextUtils.equals(datasList.get(i).getReference_number(), flashGivenConsignmentNumber)) {
                                rvTaskList.scrollToPosition(i);
                                int position = i; // Store the position in a local variable
                                rvTaskList.post(() -> {
                                    View viewByPosition = rvTaskList.getLayoutManager().findViewByPosition(position);
                                    if (viewByPosition != null) {
                                        viewByPosition.setBackgroundColor(Color.parseColor("#FFFFD0D0"));
                                        Log.e("TaskListItemFragment", "View was NOT null");
                                        viewByPosition.postDelayed(() -> viewByPosition.setBackgroundColor(Color.WHITE), 2000);

                                    } else {
                                        Log.e("TaskListItemFragment", "View was null");
                                    }
                                });
                                break;
                            }
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        Crashlytics.logException(e1);
                    }
                });
            });
            thread.start();


        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    /**
     * Unbinds the views and unregisters this fragment from EventBus. The host activity registered
     * in `onViewCreated` stays registered.
     */
    @Override
    public void onDestroyView() {
        try {
            if (unbinder != null)
                unbinder.unbind();

            Log.e(TAG, "unregistering event bus for " + this);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        super.onDestroyView();
    }


    /**
     * Matches whole reference numbers exactly, case included, against `completeDataList`, and
     * rebuilds the list with the results. Returning false lets SearchView carry out its default
     * submit action as well.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        try {
            searchDataList.clear();
            for (Consignment consignment : completeDataList) {
                if (consignment.getReference_number().equals(s)) {
                    searchDataList.add(consignment);
                }
            }
            setUpRecyclerView(searchDataList, false);

            pushPendingTaskSearchEvent(s);

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return false;
    }

    /**
     * Records the search text as an analytics event. Errors are caught and logged here, so callers
     * never see the declared exception.
     */
    private void pushPendingTaskSearchEvent(String query) throws Exception {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("pendingTask_search", query);
            if (getActivity() != null) {
                ((RiderActivity) getActivity()).eventLog("pendingTask_search", bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public boolean onQueryTextChange(String text) {
        try {
            // No filtering takes place until the list's adapter exists; the text change still
            // counts as handled. The text is matched case-insensitively within reference numbers.
            if (tmsTaskListItemAdapter == null) {
                return true;
            }
            // Empty text restores the full list and hides the empty-state text. Other text keeps
            // rows whose reference number contains it, so "12" matches both "A120" and "X312".
            if (TextUtils.isEmpty(text)) {
                tmsTaskListItemAdapter.refreshWithData(datasList);
                emptyTextView.setVisibility(View.GONE);
            } else {
                searchDataList = new ArrayList<>();
                for (Consignment consignment : datasList) {
                    if (consignment.getReference_number() != null && consignment.getReference_number().toLowerCase().contains(text.toLowerCase())) {
                        searchDataList.add(consignment);
                    }
                }
                tmsTaskListItemAdapter.refreshWithData(searchDataList);
                if (tmsTaskListItemAdapter.getItemCount() == 0) {
                    emptyTextView.setVisibility(View.VISIBLE);
                } else {
                    emptyTextView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return true;
    }


    /**
     * Undoes one mode per press and returns this fragment's tag when it handled the press, or ""
     * otherwise. Order: failure step, pickup screen, running scanner, open search box, sort
     * footer, bulk footer. If none of these apply, the fragment removes itself when visible. The
     * host is cast to `TmsMainLandingActivity`. Any exception returns "".
     */
    @Override
    public String onBackPressed() {

        try {
            if (isBulkPickupFailureScreenActive) {
                filterScreenWithPickup();
                return getString(R.string.fragment_task_list_item_tag);
            }

            if (isBulkPickupScreenActive) {
                resetScreen();
                return getString(R.string.fragment_task_list_item_tag);
            }

            if (barcodeFallbackHelper.isScanning()) {
                barcodeFallbackHelper.stopScanner();
                scanning = false;
                emptyTextView.setVisibility(View.GONE);
                return getString(R.string.fragment_task_list_item_tag);
            }


            if (searchView != null) {
                if (!searchView.isIconified()) {
                    Log.d("search view", "expanded");
                    searchView.setQuery("", false);
                    searchView.setIconified(true);
                    emptyTextView.setVisibility(View.GONE);
                    return getString(R.string.fragment_task_list_item_tag);

                } else {

                    // While a drag-sort is in progress, back works like Cancel on the visible
                    // footer, but the list is not reloaded, so dragged rows keep their new place
                    // on screen.
                    if (llTaskListItemFooterMain.getVisibility() == View.VISIBLE && mTitle.equalsIgnoreCase("Pending Tasks")) {
                        switchBackFromSorting();
                        hasCustomOrderChanged = false;
                        TaskListItemAdapter.isInDragDropMode = false;
                    } else {
                        if (llBulkDeliveryFooter.getVisibility() == View.VISIBLE && mTitle.equalsIgnoreCase("Pending Tasks")) {
                            switchToNormalScreenMode();
                        } else {

                            if (isVisible()) {
                                removeSelf((RiderActivity) getActivity(), this);
                                ((TmsMainLandingActivity) activity).toggleFragmentContainerOff();
                                return getString(R.string.fragment_task_list_item_tag);
                            }
                            return "";
                        }
                    }


                    return getString(R.string.fragment_task_list_item_tag);
                }
            } else {
                removeSelf((RiderActivity) getActivity(), this);
                ((TmsMainLandingActivity) activity).toggleFragmentContainerOff();
                return getString(R.string.fragment_task_list_item_tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return "";
    }

    /**
     * Coordinates take priority over the address. They are sent as a quoted "lat,lng" query at
     * geo:0,0, so lat 12.5 and lng 77.25 become q="12.5,77.25" after encoding. Without
     * coordinates, the address lines and pincode are joined with spaces. If no app handles the
     * intent, a toast is shown.
     */
    private void onMapClick(com.garlafen.riderapp.transport.models.Location location) {
        String uriString = "";

        if (location.getLat() != null && location.getLng() != null) {
            uriString = "\"" + location.getLat().toString() + "," + location.getLng().toString() + "\"";
            Log.d("Got lat long ", uriString);
        } else {
            if (location.getAddress_line_1() != null && !location.getAddress_line_1().equals("")) {
                uriString = uriString + location.getAddress_line_1() + " ";
            }
            if (location.getAddress_line_2() != null && !location.getAddress_line_2().equals("")) {
                uriString = uriString + location.getAddress_line_2() + " ";
            }
            if (location.getPincode() != null && !location.getPincode().equals("")) {
                uriString = uriString + location.getPincode();
            }
        }


        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(uriString));


        // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Make the Intent explicit by setting the Google Maps package
        mapIntent.setPackage("com.google.android.apps.maps");

// Attempt to start an activity that can handle the Intent
        if (mapIntent.resolveActivity(activity.getPackageManager()) != null) {
            startActivity(mapIntent);
        } else {
            RiderUtils.showToast(activity, getString(R.string.maps_not_found_error), Toast.LENGTH_SHORT);
        }
    }


    /**
     * Synchronized, because it is called both directly and through `runOnUiThread`. In bulk mode
     * it first copies each row's checked flag from the given list into `completeDataList` by
     * reference number, then counts checked rows across the whole snapshot. For example, 5 rows
     * with 2 checked show "2 ".
     */
    public synchronized void setCount(ArrayList<Consignment> tasksData) {

        if (isBulk == false) {
            count = tasksData.size();
        } else {
            count = 0;
            for (Consignment consignment : tasksData) {
                completeDataList.get(completeDataListString.indexOf(consignment.getReference_number()))
                        .setTaskIsChecked(consignment.getTaskIsChecked());
            }
            for (Consignment consignment : completeDataList) {

                logStringBuffer.append("data list ref is ").append(consignment.getReference_number())
                        .append(" checked is ").append(consignment.getTaskIsChecked());
                Log.d("hello", logStringBuffer.toString());
                logStringBuffer.setLength(0);
                if (consignment.getTaskIsChecked()) {
                    count++;
                    logStringBuffer.append("found a checked task, so count goes to ").append(count);
                    Log.d("hello", logStringBuffer.toString());
                    logStringBuffer.setLength(0);
                }
            }
        }
        tvTaskListItemHeaderCounts.setText(count + " ");
    }


    /**
     * Starts the scanner right away when the camera is allowed. Otherwise it asks, and
     * `onRequestPermissionsResult` starts the scanner if the permission is granted.
     */
    private void checkForCameraPermission() {
        try {
            String permissionName = Manifest.permission.CAMERA;

            if (ContextCompat.checkSelfPermission(this.activity, permissionName)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{permissionName}, REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                loadScanner();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Handles only the camera request code here. Every result is then passed to all child
     * fragments, whatever its code, so dialogs hosted as children get their own results.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE_ASK_PERMISSIONS)
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        else {
            try {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // success, go ahead and scan!
                    Log.d("hello", "Got the permission");
                    loadScanner();
                } else {
                    // permission denied, boo!
                    Log.d("hello", "permission denied");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment != null) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    /**
     * Hides the keyboard before the camera view appears. It sets `scanning` so the lifecycle
     * methods can stop and restart the camera.
     */
    private void loadScanner() {
        try {
            RiderUtils.hideSoftKeyboard(activity, taskListParent);
            scanning = true;
            barcodeFallbackHelper.startScanner(barcodeCallback);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * ZXing result path. It stops the camera and puts the text in the search box without
     * submitting. The query change runs the same substring filter as typing would, and the box is
     * expanded so the rider sees it.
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
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    /**
     * Same handling as `barcodeCallback` for results that arrive through this callback. A null
     * result leaves the scanner running.
     */
    @Override
    public void resultFound(String barcodeResult) {
        Log.d("barcode result", barcodeResult);
        if (barcodeResult != null) {
            barcodeFallbackHelper.stopScanner();
            scanning = false;
            searchView.setQuery(barcodeResult, false);
            searchView.setIconified(false);
            Log.d("scanned", barcodeResult);
        }
    }

    /**
     * Stores the adapter's new order and marks it changed. Nothing is saved until Done is tapped.
     */
    @Override
    public void onNoteListChanged(List<Consignment> consignments) {
        customSortedConsignments = consignments;
        hasCustomOrderChanged = true;
    }

    /**
     * The first drag hides the bulk controls and shows the Cancel/Done footer. `onBackPressed`
     * checks that footer's visibility to decide what a back press means.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder holder) {
        try {
            Log.d("hello", "Start drag called");
            btnTaskList.setVisibility(View.GONE);
            llBulkDeliveryFooter.setVisibility(View.GONE);
            llTaskListItemFooterMain.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @OnClick({R.id.ll_task_list_item_footer_cancel, R.id.ll_task_list_item_footer_done, R.id.btn_start_trip})
    public void onClick(View view) {
        try {
            switch (view.getId()) {

                // Cancel throws away the dragged order by reloading from the database in
                // refresh-only mode. Clearing `isViewCreatedCalled` beforehand is what lets that
                // reload update the adapter.
                case R.id.ll_task_list_item_footer_cancel:
                    switchBackFromSorting();
                    isViewCreatedCalled = false;
                    loadDataFromDB(false);
                    hasCustomOrderChanged = false;
                    TaskListItemAdapter.isInDragDropMode = false;
                    break;

                case R.id.ll_task_list_item_footer_done:
                    try {
                        // Done saves each row again with the checked flag cleared, passing its
                        // index in the new order, and sets the saved sort key to custom. When
                        // nothing was dragged, only the footer closes.
                        if (customSortedConsignments != null && hasCustomOrderChanged) {
                            for (int i = 0; i < customSortedConsignments.size(); i++) {
                                Consignment consignment = customSortedConsignments.get(i);
                                consignment.setTaskIsChecked(false);
                                JsonObject metaData = RiderUtils.convertToJSONObject(consignment);
                                RiderApplication.getDbHelper().updateConsignment(consignment.getReference_number(),
                                        "incomplete", metaData, null, i, consignment.getPriority(), null);
                            }
                            RiderUtils.getSharedPrefEditor(getActivity()).putString("pending_current_sort", "pending_custom_sort").apply();
                            currentSorting = "pending_custom_sort";
                        }
                        switchBackFromSorting();
                        hasCustomOrderChanged = false;
                        TaskListItemAdapter.isInDragDropMode = false;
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


    /**
     * Builds the sort dialog with the custom option hidden and the current choice pre-checked.
     * Tapping the dim area outside the container or Cancel closes it.
     */
    private void showSortPopup() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.sort_popup);
        LinearLayout sortPopupParent = dialog.findViewById(R.id.ll_sort_popup_container);
        RadioGroup rgSort = dialog.findViewById(R.id.rg_sort_popup);
        RadioButton rbSortDefault = dialog.findViewById(R.id.rb_sort_popup_default);
        RadioButton rbSortServiceType = dialog.findViewById(R.id.rb_sort_popup_service_type);
        RadioButton rbSortCustomSort = dialog.findViewById(R.id.rb_sort_popup_self_sort);

        rbSortCustomSort.setVisibility(View.GONE);

        Button btSort = dialog.findViewById(R.id.bt_sort_popup_sort);
        Button btCancel = dialog.findViewById(R.id.bt_sort_popup_cancel);

        switch (currentSorting) {
            case "pending_default_sort":
                rbSortDefault.setChecked(true);
                break;
            case "pending_priority_sort":
                rbSortServiceType.setChecked(true);
                break;
            case "pending_custom_sort":
                rbSortCustomSort.setChecked(true);
                break;
        }

        sortPopupParent.setOnClickListener(v -> {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        });

        btSort.setOnClickListener(v -> {
            RiderUtils.showLoader(activity);
            try {
                // The position of the checked button in the group picks the sort: 0 default, 1
                // priority, 2 custom. With no button checked, the lookup gives -1, which matches
                // no case, so only the dialog closes.
                switch (rgSort.indexOfChild(rgSort.findViewById(rgSort.getCheckedRadioButtonId()))) {
                    case 0:
                        RiderUtils.getSharedPrefEditor(getActivity()).putString("pending_current_sort",
                                "pending_default_sort").apply();
                        currentSorting = "pending_default_sort";
                        isViewCreatedCalled = false;
                        loadDataFromDB(false);
                        // Default and priority orders detach the drag helper, so rows can no
                        // longer be dragged. The custom case attaches one if none exists.
                        if (mItemTouchHelper != null) {
                            mItemTouchHelper.attachToRecyclerView(null);
                            mItemTouchHelper = null;
                        }
                        this.switchBackFromSorting();
                        TaskListItemAdapter.isInDragDropMode = false;
                        pushPendingTaskSortingEvent(getString(R.string.task_detail_sort_default));
                        break;
                    case 1:
                        RiderUtils.getSharedPrefEditor(getActivity()).putString("pending_current_sort",
                                "pending_priority_sort").apply();
                        currentSorting = "pending_priority_sort";
                        isViewCreatedCalled = false;
                        loadDataFromDB(false);
                        if (mItemTouchHelper != null) {
                            mItemTouchHelper.attachToRecyclerView(null);
                            mItemTouchHelper = null;
                        }
                        this.switchBackFromSorting();
                        TaskListItemAdapter.isInDragDropMode = false;
                        pushPendingTaskSortingEvent(getString(R.string.task_detail_sort_service_type));
                        break;
                    case 2:
                        RiderUtils.getSharedPrefEditor(getActivity()).putString("pending_current_sort",
                                "pending_custom_sort").apply();
                        currentSorting = "pending_custom_sort";
                        isViewCreatedCalled = false;
                        loadDataFromDB(false);
                        if (mItemTouchHelper == null) {
                            SimpleItemTouchHelperCallback simpleItemTouchHelperCallback = new SimpleItemTouchHelperCallback(taskListItemAdapter);
                            mItemTouchHelper = new ItemTouchHelper(simpleItemTouchHelperCallback);
                            mItemTouchHelper.attachToRecyclerView(rvTaskList);
                        }
                        pushPendingTaskSortingEvent(getString(R.string.task_detail_sort_self_sort));
                        break;
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    llTaskListItemFooterMain.setVisibility(View.GONE);
                    btnTaskList.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        });

        btCancel.setOnClickListener(v -> {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        });

        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#70000000")));
    }

    private void pushPendingTaskSortingEvent(String sort_type) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("sort_type", sort_type);
            if (getActivity() != null) {
                ((RiderActivity) getActivity()).eventLog("sort_type", bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Collects every checked row from `completeDataList`, gives it a COD mode and config hash, and
     * returns quietly if nothing is checked. All rows must share the first row's config hash, or a
     * snackbar stops the action. The tapped footer then builds the bulk batch, and the state
     * machine picks the next screen.
     */
    @OnClick({in.garlafen.riderapp.tms.R.id.tv_footer_delivered, in.garlafen.riderapp.tms.R.id.tv_footer_undelivered, R.id.tv_footer_undelivered_retained})
    public void onFooterClick(View view) {
        try {
            ArrayList<Consignment> selectedConsignments = new ArrayList<>();
            DBHelper db = RiderApplication.getDbHelper();
            RiderUtils.hideSoftKeyboard(activity, searchView);

            Log.e("previous consignments", String.valueOf(count));
            CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(activity);

            // The last known position is saved as string preferences before the flow continues.
            if (cachedLocation != null) {
                RiderUtils.getSharedPrefEditor(activity).putString("current_cached_lat", String.valueOf(cachedLocation.getLat())).apply();
                RiderUtils.getSharedPrefEditor(activity).putString("current_cached_long", String.valueOf(cachedLocation.getLng())).apply();
            }

            boolean isCODPresent = false;
            Screens process = null;
            boolean isCODPopupContained = false;
            boolean isCODModeCash = true;
            boolean isSelfAdded = false;
            ArrayList<String> serviceTypeList = new ArrayList<>();


            //POPULATING THE LIST TO BE PASSED TO MANIFEST, CHECKING IF ONLY ONE TYPE OF CONS SELECTED, OTHERWISE IF ANY CONS WITH COD PRESENT THEN SHOW ERROR
            for (int i = 0; i < completeDataList.size(); i++) {
                Consignment consignment = completeDataList.get(i);
                if (consignment.getTaskIsChecked()) {
                    if (consignment.getIs_cod()) {
                        isCODPresent = true;
                    }

                    // Any mode other than dd, cheque or card, including null, becomes cash. For
                    // example, "UPI" becomes cash, while " card " stays card because only cheque
                    // and card are trimmed before comparing.
                    if (consignment.getCod_collection_mode() == null || consignment.getCod_collection_mode() != null
                            && !consignment.getCod_collection_mode().equalsIgnoreCase("dd")
                            && !consignment.getCod_collection_mode().trim().equalsIgnoreCase("cheque")
                            && !consignment.getCod_collection_mode().trim().equalsIgnoreCase("card")) {
                        consignment.setCod_collection_mode("cash");
                    }

                    logStringBuffer.append("mode :").append(consignment.getCod_collection_mode());
                    Log.d("hello", logStringBuffer.toString());
                    logStringBuffer.setLength(0);
                    String configHash = db.getFlowConfigHash(consignment.getCustomer_id(),
                            consignment.getProduct_type_id(), consignment.getService_type_id());
                    consignment.setConfig_hash(configHash);
                    selectedConsignments.add(consignment);
                }
            }

            // If no consignment selected.
            if (selectedConsignments.size() == 0)
                return;

            // config_hash check for all selected consignments
            String configHash = selectedConsignments.get(0).getConfig_hash();

            // Starts at index 1 because index 0 supplies the hash being compared. Three rows with
            // hashes h, h, k stop at the third row.
            for (int i = 1; i < selectedConsignments.size(); i++) {
                if (!configHash.equalsIgnoreCase(selectedConsignments.get(i).getConfig_hash())) {
                    RiderUtils.showSnackbar(rvTaskList, getString(R.string.cannot_deliver_consignments_together), Snackbar.LENGTH_SHORT);
                    return;
                }
            }

            activity.createDeliveryProcessValues(db.getDeliveryProcessValues(selectedConsignments.get(0).getCustomer_id(),
                    selectedConsignments.get(0).getProduct_type_id(), selectedConsignments.get(0).getService_type_id()));

            Status status = null;
            BulkArray bulkArray;
            switch (view.getId()) {
                // Delivered becomes "pickup_completed" when the first row is a reverse
                // consignment. Self-added rows that have an acceptance scan take the first row's
                // COD mode and lead to the payment prompt. `isCODModeCash` turns false for any
                // non-cash row, and the next screen is recalculated after each row.
                case in.garlafen.riderapp.tms.R.id.tv_footer_delivered:
                    bulkArray = new BulkArray();
                    bulkArray.setConsignments(selectedConsignments);
                    bulkArray.setStatus("delivered");
                    status = Status.DELIVERED;
                    if (RiderUtils.isConsignmentReverse(bulkArray.getConsignments().get(0), getContext())) {
                        bulkArray.setStatus("pickup_completed");
                    }
                    bulkArray = RiderUtils.setConsignmentsState(getActivity(), bulkArray);

                    String codCollectionMode = (bulkArray.getConsignments().get(0)).getCod_collection_mode();

                    for (int i = 0; i < bulkArray.getConsignments().size(); i++) {
                        Consignment consignment = bulkArray.getConsignments().get(i);
                        consignment.setStatus("delivered");
                        if (RiderUtils.isConsignmentReverse(bulkArray.getConsignments().get(0), getContext())) {
                            consignment.setStatus("pickup_completed");
                        }
                        serviceTypeList.add(consignment.getService_type_id());
                        if (consignment.getSelfAdded() && db.transactionExists(consignment.getReference_number(),
                                "Acceptance_Scan")) {
                            consignment.setCod_collection_mode(codCollectionMode);
                            isSelfAdded = true;
                        }
                        if (!consignment.getCod_collection_mode().equalsIgnoreCase("cash")) {
                            isCODModeCash = false;
                        }

                        application.setBulkArray(bulkArray);
                        isCODPopupContained = RiderUtils.isCodPresent(bulkArray.getConsignments());
                        process = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_LIST_SCREEN, status,
                                activity.mDeliveryProcessValues, isCODPopupContained);
                    }

                    break;
                // Failed without retaining: "not_picked_up" when the first row is reverse, and
                // "attempted" otherwise. Every row gets the same status and is marked not
                // retained.
                case in.garlafen.riderapp.tms.R.id.tv_footer_undelivered:
                    bulkArray = new BulkArray();
                    bulkArray.setConsignments(selectedConsignments);
                    status = Status.UNDELIVERED;
                    if (RiderUtils.isConsignmentReverse(bulkArray.getConsignments().get(0), getContext())) {
                        bulkArray.setStatus("not_picked_up");
                    } else {
                        bulkArray.setStatus("attempted");
                    }
                    bulkArray = RiderUtils.setConsignmentsState(getActivity(), bulkArray);
                    bulkArray.setIs_retained(false);
                    for (int i = 0; i < bulkArray.getConsignments().size(); i++) {
                        Consignment consignment = bulkArray.getConsignments().get(i);
                        if (RiderUtils.isConsignmentReverse(bulkArray.getConsignments().get(0), getContext())) {
                            consignment.setStatus("not_picked_up");
                        } else {
                            consignment.setStatus("attempted");
                        }

                        consignment.setIs_retained(false);
                        serviceTypeList.add(consignment.getService_type_id());
                    }

                    application.setBulkArray(bulkArray);
                    process = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_LIST_SCREEN, status,
                            activity.mDeliveryProcessValues, false);
                    break;
                // Failed but retained: every row is "attempted" and marked retained, with no
                // reverse check.
                case R.id.tv_footer_undelivered_retained:
                    bulkArray = new BulkArray();
                    bulkArray.setStatus("attempted");
                    bulkArray.setConsignments(selectedConsignments);
                    status = Status.UNDELIVERED;
                    bulkArray = RiderUtils.setConsignmentsState(getActivity(), bulkArray);
                    bulkArray.setIs_retained(true);
                    for (int i = 0; i < bulkArray.getConsignments().size(); i++) {
                        Consignment consignment = bulkArray.getConsignments().get(i);
                        consignment.setStatus("attempted");
                        consignment.setIs_retained(true);
                        serviceTypeList.add(consignment.getService_type_id());
                    }

                    application.setBulkArray(bulkArray);
                    process = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_LIST_SCREEN, status,
                            activity.mDeliveryProcessValues, false);
                    break;
            }

            // Blocks a batch of more than one row that contains COD with a non-cash mode. Two rows
            // with one COD paid by cheque are stopped. `isCODModeCash` changes only in the
            // delivered case, so the failure cases are never blocked here.
            if (isCODPresent && !isCODModeCash && selectedConsignments.size() != 1) {
                RiderUtils.showSnackbar(rvTaskList, getString(R.string.cannot_deliver_consignments_together), Snackbar.LENGTH_SHORT);
            } else {
                proceedWithDelivery(serviceTypeList, isSelfAdded, process);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Gives the stored batch a new id, then either asks about self-added payment or loads the
     * screen chosen earlier.
     */
    private void proceedWithDelivery(ArrayList<String> serviceTypeList, boolean isSelfAdded,
                                     Screens process) {


        String bulkId = java.util.UUID.randomUUID().toString();
        try {
            application.getBulkArray().setBulk_id(bulkId);
            if (isSelfAdded) {
                showConfirmationPopup(serviceTypeList);

            } else {
                ScreenLoader.loadNextScreen(activity, process);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * Asks whether payment is collected for the self-added batch. Yes marks the first row as COD
     * and "payment_is_self" true, and routes with the COD flag set. No clears both and routes
     * without it.
     */
    private void showConfirmationPopup(final ArrayList<String> serviceTypeList) {
        try {
            AlertDialog.Builder paymentModeChooser = new AlertDialog.Builder(activity);
            paymentModeChooser.setTitle(getString(R.string.payment_text_payment));
            paymentModeChooser.setMessage(R.string.self_added_payment_prompt_message);
            paymentModeChooser.setPositiveButton(getString(R.string.alert_button_pos), (dialog, which) -> {

                application.getBulkArray().getConsignments().get(0).setIs_cod(true);
                RiderUtils.getSharedPrefEditor(activity).putBoolean("payment_is_self", true).apply();
                Screens process = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_LIST_SCREEN, Status.DELIVERED,
                        activity.mDeliveryProcessValues, true);

                ScreenLoader.loadNextScreen(activity, process);
            });
            paymentModeChooser.setNegativeButton(getString(R.string.alert_button_neg), (dialog, which) -> {
                application.getBulkArray().getConsignments().get(0).setIs_cod(false);
                RiderUtils.getSharedPrefEditor(activity).putBoolean("payment_is_self", false).apply();
                Screens process = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_LIST_SCREEN, Status.DELIVERED,
                        activity.mDeliveryProcessValues, false);

                ScreenLoader.loadNextScreen(activity, process);
            });

            AlertDialog dialog = paymentModeChooser.create();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * Each update reloads and fully rebuilds the list. The loader is removed first, unless the
     * trip-status task owns it.
     */
    @Subscribe
    public void onTaskListDataUpdated(TaskListDataUpdated event) {

        Log.d("hello", "Task list data updated");
        if (isLoaderShowing == false) {
            RiderUtils.removeLoader(activity);
        }
        Log.d("hello", "refreshing data");

        loadDataFromDB(true);

    }

    /**
     * Leaves bulk mode: shows the normal header and bulk button, hides the bulk footer, and counts
     * all rows again.
     */
    public void switchToNormalScreenMode() {
        llTaskListItemHeader.setVisibility(View.VISIBLE);
        tvTaskListItemHeaderTitle.setText(getString(R.string.task_list_header_pending_title));
        taskListItemAdapter.updateScreenMode(false);
        isBulk = false;
        btnTaskList.setVisibility(View.VISIBLE);
        llBulkDeliveryFooter.setVisibility(View.GONE);
        setCount(completeDataList);
    }

    /**
     * Does nothing while `taskListItemAdapter` is null. Otherwise it switches the adapter to
     * selection mode and shows the bulk footer; the retained option stays hidden when
     * "hide_undelivered_retained" is set. The header counts only checked rows.
     */
    public void switchToBulkDeliveryMode() {
        if (taskListItemAdapter == null) {
            return;
        }
        isBulk = true;
        taskListItemAdapter.updateScreenMode(true);
        btnTaskList.setVisibility(View.GONE);
        if (RiderUtils.getSharedPrefs(RiderApplication.context)
                .getBoolean("hide_undelivered_retained", false)) {
            tvFooterUndeliveredRetained.setVisibility(View.GONE);
        }
        llBulkDeliveryFooter.setVisibility(View.VISIBLE);
        tvTaskListItemHeaderTitle.setText(getString(R.string.header_text_selected));
        setCount(completeDataList);
    }

    /**
     * Closes the sort footer and restores the header for the current mode. The bulk button comes
     * back only in normal mode and only if "hide_bulk_delivery" is not set.
     */
    public void switchBackFromSorting() {
        if (isBulk) {
            llBulkDeliveryFooter.setVisibility(View.VISIBLE);
            tvTaskListItemHeaderTitle.setText(getString(R.string.header_text_selected));
            setCount(completeDataList);
        } else {
            if (!RiderUtils.getSharedPrefs(RiderApplication.context)
                    .getBoolean("hide_bulk_delivery", false)) {
                btnTaskList.setVisibility(View.VISIBLE);
            }
            tvTaskListItemHeaderTitle.setText(getString(R.string.task_list_header_pending_title));
            setCount(completeDataList);
        }
        llTaskListItemFooterMain.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Pending Tasks", "TaskListItemFragment");
        }
    }

    /**
     * Reached after the paperwork dialog is accepted, and continues to the start reading.
     */
    @Override
    public void onOkClickListener() {
        readingDialogShow(getResources().getString(R.string.trip_start_btn));
    }

    /**
     * Posts a trip start with reading 0 and the cached position, but only when both coordinates
     * are non-zero. Offline, no request is sent and the "valid reading" toast is shown. After any
     * reply the list is rebuilt, because the adapter reads the trip-started state only when it is
     * created.
     */
    private class postTripStartReading extends AsyncTask<Void, Void, Response<TripStartResponseModel>> {

        boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                if (getActivity() != null && !getActivity().isFinishing()) {

                    super.onPreExecute();
                    RiderUtils.showLoader(activity);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(activity);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Response<TripStartResponseModel> doInBackground(Void... voids) {
            Response<TripStartResponseModel> response = null;
            try {
                if (getActivity() != null && !getActivity().isFinishing()) {

                    if (RiderUtils.isNetworkConnected(getActivity())) {
                        isOnline = true;
                    }

                    if (isOnline) {

                        TripStartRequestModel tripStartRequestModel = new TripStartRequestModel();
                        CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(activity);
                        if (cachedLocation != null && cachedLocation.getLat() != 0 && cachedLocation.getLng() != 0) {
                            tripStartRequestModel.setLat(cachedLocation.getLat());
                            tripStartRequestModel.setLng(cachedLocation.getLng());
                        }

                        RiderUtils.getSharedPrefEditor(activity).putString("last_trip_start_reading", "0").apply();
                        tripStartRequestModel.setReading(0.0);
                        tripStartRequestModel.setTrip_id(RiderUtils.getSharedPrefs(activity).getString("trip_id", ""));

                        response = RiderApplication.riderService.postTripStart(HeaderGenerator.createHeaderMap
                                (activity), tripStartRequestModel).execute();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }

            return response;
        }

        @Override
        protected void onPostExecute(Response<TripStartResponseModel> tripStartResponse) {

            try {
                if (getActivity() == null || getActivity().isFinishing()) {
                    RiderUtils.removeLoader(activity);
                    return;
                }

                RiderUtils.removeLoader(activity);

                if (tripStartResponse != null && tripStartResponse.isSuccessful() && tripStartResponse.body() != null) {
                    tripStartResponse.body().getData();

                    // The sticky event stays on the bus, so subscribers that register later still
                    // receive the sync request.
                    DBDataSync dbDataSync = new DBDataSync();
                    EventBus.getDefault().postSticky(dbDataSync);
                    EventBus.getDefault().post(new TripStartedEvent(getResources().getString(R.string.trip_end_btn)));

                    RiderUtils.getSharedPrefEditor(activity).putBoolean("is_trip_started", true).apply();
                    RiderUtils.getSharedPrefEditor(activity).putBoolean("is_trip_ended", false).apply();
                    RiderUtils.getSharedPrefEditor(activity).putBoolean("is_end_trip_enabled", false).apply();
                    Toast.makeText(activity, getString(R.string.trip_started), Toast.LENGTH_SHORT).show();

                } else if (tripStartResponse != null && !tripStartResponse.isSuccessful()) {

                    try {
                        // The error body is expected to look like {"error":{"message":"..."}}. The
                        // inner object is read as a string and parsed again. "Trip is already
                        // started" is treated as a successful start for the saved state.
                        JSONObject jObjError = new JSONObject(tripStartResponse.errorBody().string());
                        JSONObject error = new JSONObject(jObjError.getString("error"));
                        String message = error.getString("message");
                        if (message.equalsIgnoreCase("Trip is already started")) {
                            EventBus.getDefault().post(new TripStartedEvent(getResources().getString(R.string.trip_end_btn)));
                            RiderUtils.getSharedPrefEditor(activity).putBoolean("is_trip_started", true).apply();
                            RiderUtils.getSharedPrefEditor(activity).putBoolean("is_trip_ended", false).apply();
                            RiderUtils.getSharedPrefEditor(activity).putBoolean("is_end_trip_enabled", false).apply();
                        }
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    Toast.makeText(activity, getString(R.string.valid_reading), Toast.LENGTH_SHORT).show();
                }
                onRefreshStartTrip();
            } catch (Exception e) {
                RiderUtils.removeLoader(activity);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }


    }

    /**
     * Fetches the rider's trip, writes its tasks to the consignment table, reloads the list, and
     * stores the trip id, status, start reading and paperwork flag. Every step runs only while the
     * fragment is visible, and `isLoaderShowing` holds the loader for the whole time. The button
     * then follows the status that was just saved.
     */
    private class getTripStatus extends AsyncTask<Void, Void, Response<TripTaskListResponse>> {

        boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                if (getActivity() != null && !getActivity().isFinishing() && isVisible()) {

                    super.onPreExecute();
                    RiderUtils.showLoader(activity);
                    isLoaderShowing = true;
                }
            } catch (Exception e) {
                RiderUtils.showLoader(activity);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Response<TripTaskListResponse> doInBackground(Void... voids) {
            Response<TripTaskListResponse> response = null;
            try {
                if (getActivity() != null && !getActivity().isFinishing() && isVisible()) {

                    if (RiderUtils.isNetworkConnected(getActivity())) {
                        isOnline = true;
                    }

                    if (isOnline) {
                        response = RiderApplication.riderService.getTripData(HeaderGenerator.createHeaderMap(activity),
                                RiderUtils.getSharedPrefs(activity).getString("USER_LOGIN_RIDER_ID", "")).execute();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response<TripTaskListResponse> getTripResponse) {

            try {
                if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                    RiderUtils.removeLoader(activity);
                    return;
                }

                RiderUtils.removeLoader(activity);
                isLoaderShowing = false;

                if (getTripResponse != null && getTripResponse.isSuccessful() && getTripResponse.body() != null) {
                    RiderUtils.updateConsignmentTable(getTripResponse.body().getData().getTaskData());
                    loadDataFromDB(true);
                    RiderUtils.getSharedPrefEditor(activity).putString("trip_id",
                            getTripResponse.body().getData().getTripData().getId()).apply();
                    RiderUtils.getSharedPrefEditor(activity).putString("trip_status",
                            getTripResponse.body().getData().getTripData().getStatus()).apply();
                    RiderUtils.getSharedPrefEditor(activity).putString("last_trip_start_reading",
                            String.valueOf(getTripResponse.body().getData().getTripData().getStart_km_reading())).apply();
                    RiderUtils.getSharedPrefEditor(activity).putBoolean("SHOW_PAPERWORK_DIALOG",
                            getTripResponse.body().getData().getTripData().isShowPickupMessageOnStartTrip()).apply();
                    RiderUtils.showSnackbar(btnTripStart, getString(R.string.Refresh), Snackbar.LENGTH_SHORT);

                    // "assigned" enables Start. "started" locks the button as End. "completed"
                    // also locks it as End and marks the trip ended and no longer assigned.
                    if (getTripResponse.body().getData().getTripData().getStatus().equalsIgnoreCase("assigned")) {
                        RiderUtils.getSharedPrefEditor(activity).putBoolean("is_trip_started", false).apply();
                        RiderUtils.getSharedPrefEditor(activity).putBoolean("is_end_trip_enabled", false).apply();
                        btnTripStart.setBackground(getResources().getDrawable(R.drawable.ripple));
                        btnTripStart.setEnabled(true);
                        RiderUtils.getSharedPrefEditor(activity).putBoolean("is_trip_assigned", true).apply();
                        btnTripStart.setText(getResources().getString(R.string.trip_start_btn));
                    } else if (RiderUtils.getSharedPrefs(activity)
                            .getString("trip_status", "").equalsIgnoreCase("started")) {
                        RiderUtils.getSharedPrefEditor(activity).putBoolean("is_trip_assigned", true).apply();
                        RiderUtils.getSharedPrefEditor(activity).putBoolean("is_trip_started", true).apply();
                        onTripStartedEvent(new TripStartedEvent(getResources().getString(R.string.trip_end_btn)));
                    } else if (RiderUtils.getSharedPrefs(activity)
                            .getString("trip_status", "").equalsIgnoreCase("completed")) {
                        RiderUtils.getSharedPrefEditor(activity).putBoolean("is_trip_assigned", false).apply();
                        onTripStartedEvent(new TripStartedEvent(getResources().getString(R.string.trip_end_btn)));
                        RiderUtils.getSharedPrefEditor(activity).putBoolean("is_trip_ended", true).apply();
                    }

                } else if (getTripResponse != null && !getTripResponse.isSuccessful()) {

                    try {
                        JSONObject jObjError = new JSONObject(getTripResponse.errorBody().string());
                        JSONObject error = new JSONObject(jObjError.getString("error"));
                        String message = error.getString("message");
                        // With no trip assigned, all trip flags are cleared, the consignment table
                        // is emptied, and the list is reloaded, so it shows as empty.
                        if (message.equalsIgnoreCase("Worker has no trip assigned")) {
                            EventBus.getDefault().post(new TripCompletedEvent());
                            RiderUtils.getSharedPrefEditor(activity).putBoolean("is_trip_ended", true).apply();
                            RiderUtils.getSharedPrefEditor(activity).putBoolean("is_end_trip_enabled", false).apply();
                            RiderUtils.getSharedPrefEditor(activity).putBoolean("is_trip_assigned", false).apply();
                            RiderUtils.getSharedPrefEditor(activity).putBoolean("is_trip_started", false).apply();
                            btnTripStart.setEnabled(false);
                            btnTripStart.setBackgroundColor(getResources().getColor(R.color.TextTertiaryDark));
                            btnTripStart.setText(getResources().getString(R.string.trip_start_btn));
                            dbHelper.flushConsignmentsTable();
                            loadDataFromDB(true);
                        }
                        RiderUtils.showSnackbar(btnTripStart, message, Snackbar.LENGTH_SHORT);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    RiderUtils.removeLoader(activity);
                    RiderUtils.showSnackbar(btnTripStart, getString(R.string.no_internet), Snackbar.LENGTH_SHORT);
                }
                updateStartTripButton();
            } catch (Exception e) {
                RiderUtils.removeLoader(activity);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Used throughout as "set this label and disable the button". Other handlers pass either the
     * Start or the End text.
     */
    @Subscribe
    public void onTripStartedEvent(TripStartedEvent tripStartedEvent) {
        btnTripStart.setText(tripStartedEvent.getTripType());
        btnTripStart.setBackgroundColor(getResources().getColor(R.color.TextTertiaryDark));
        btnTripStart.setEnabled(false);

    }

    /**
     * Follows the saved "trip_status": started and completed both lock the button as End. Any
     * other status leaves it unchanged.
     */
    @Subscribe
    public void onTripStatusEvent(TripStatusEvent tripStatusEvent) {
        RiderUtils.removeLoader(activity);
        isLoaderShowing = false;
        if (RiderUtils.getSharedPrefs(activity)
                .getString("trip_status", "").equalsIgnoreCase("started")) {
            onTripStartedEvent(new TripStartedEvent(getResources().getString(R.string.trip_end_btn)));

        } else if (RiderUtils.getSharedPrefs(activity)
                .getString("trip_status", "").equalsIgnoreCase("completed")) {
            onTripStartedEvent(new TripStartedEvent(getResources().getString(R.string.trip_end_btn)));
        }
    }

    /**
     * A completed trip, like an already-completed one below, shows a disabled Start.
     */
    @Subscribe
    public void onTripCompletedEvent(TripCompletedEvent tripCompletedEvent) {
        RiderUtils.removeLoader(activity);
        onTripStartedEvent(new TripStartedEvent(getResources().getString(R.string.trip_start_btn)));
    }

    @Subscribe
    public void onTripAlreadyStartedEvent(TripAlreadyStartedEvent tripAlreadyStartedEvent) {
        RiderUtils.removeLoader(activity);
        onTripStartedEvent(new TripStartedEvent(getResources().getString(R.string.trip_end_btn)));
    }

    @Subscribe
    public void onTripAlreadyCompletedEvent(TripAlreadyCompletedEvent tripAlreadyCompletedEvent) {
        RiderUtils.removeLoader(activity);
        onTripStartedEvent(new TripStartedEvent(getResources().getString(R.string.trip_start_btn)));
    }

    /**
     * Called after the start reading is posted and by the reading dialog. It rebuilds the rows
     * from `datasList` so the new adapter picks up the current trip state.
     */
    @Override
    public void onRefreshStartTrip() {
        setUpRecyclerView(datasList, false);
    }

    /**
     * Posts the trip end with reading 0 and the cached position when both coordinates are
     * non-zero. On success it marks the trip completed, goes to the main activity, and posts
     * `TripEndedEvent`. "Trip is already completed" posts `TripAlreadyCompletedEvent`, which this
     * fragment handles by showing a disabled Start. Offline shows a no-internet snackbar.
     */
    private class postTripEndReading extends AsyncTask<Void, Void, Response<TripStartResponseModel>> {

        boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                if (getActivity() != null && !getActivity().isFinishing()) {

                    super.onPreExecute();
                    RiderUtils.showLoader(activity);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(activity);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        @Override
        protected Response<TripStartResponseModel> doInBackground(Void... voids) {
            Response<TripStartResponseModel> response = null;
            try {
                if (getActivity() != null && !getActivity().isFinishing()) {

                    if (RiderUtils.isNetworkConnected(getActivity())) {
                        isOnline = true;
                    }
                    if (isOnline) {
                        TripStartRequestModel tripStartRequestModel = new TripStartRequestModel();

                        CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(activity);
                        if (cachedLocation != null && cachedLocation.getLat() != 0 && cachedLocation.getLng() != 0) {
                            tripStartRequestModel.setLat(cachedLocation.getLat());
                            tripStartRequestModel.setLng(cachedLocation.getLng());
                        }

                        tripStartRequestModel.setReading(0.0);
                        tripStartRequestModel.setTrip_id(RiderUtils.getSharedPrefs(activity).getString("trip_id", ""));

                        response = RiderApplication.riderService.postTripEnd(HeaderGenerator.createHeaderMap
                                (activity), tripStartRequestModel).execute();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            return response;
        }

        @Override
        protected void onPostExecute(Response<TripStartResponseModel> tripStartResponse) {

            try {
                if (getActivity() == null || getActivity().isFinishing()) {
                    RiderUtils.removeLoader(activity);
                    return;
                }

                RiderUtils.removeLoader(activity);

                if (tripStartResponse != null && tripStartResponse.isSuccessful() && tripStartResponse.body() != null) {
                    DBDataSync dbDataSync = new DBDataSync();
                    EventBus.getDefault().postSticky(dbDataSync);

                    RiderUtils.getSharedPrefEditor(activity).putBoolean("is_trip_started", false).apply();
                    RiderUtils.getSharedPrefEditor(activity).putBoolean("is_trip_ended", true).apply();
                    RiderUtils.getSharedPrefEditor(activity).putString("trip_status", "completed").apply();

                    Toast.makeText(activity, getString(R.string.trip_ended), Toast.LENGTH_SHORT).show();

                    RiderUtils.moveToMainActivity(activity);
                    EventBus.getDefault().post(new TripEndedEvent());

                } else if (tripStartResponse != null && !tripStartResponse.isSuccessful()) {
                    try {
                        JSONObject jObjError = new JSONObject(tripStartResponse.errorBody().string());
                        JSONObject error = new JSONObject(jObjError.getString("error"));
                        String message = error.getString("message");
                        if (message.equalsIgnoreCase("Trip is already completed")) {
                            EventBus.getDefault().post(new TripAlreadyCompletedEvent());
                        }
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                } else {
                    RiderUtils.showSnackbar(rvTaskList, getString(R.string.no_internet), Snackbar.LENGTH_SHORT);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(activity);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }


    }
}
