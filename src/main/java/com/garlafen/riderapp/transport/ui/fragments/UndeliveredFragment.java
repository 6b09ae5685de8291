/*
 * Lists the consignments whose stored status is failed or not_picked_up, lets the rider filter
 * that list by typed or scanned text, and sends reattempt requests for single tasks. onViewCreated
 * prepares the scanner helper and the toolbar, then starts a background thread. That thread reads
 * and sorts the rows into datasList, and setUpDataToFragment is posted to the UI thread to build
 * the adapter. The scan icon runs a camera permission check and then loadScanner. A scan result is
 * written into the search view, whose text changes reach onQueryTextChange and the adapter's
 * filter. The scanning flag is shared by onResume and onPause, and onBackPressed undoes the scan
 * first, then an open search, and only then removes the fragment.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.garlafen.riderapp.transport.adapters.CompletedTaskAdapter;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.ConsignmentDB;
import com.garlafen.riderapp.transport.models.ReattemptOnFailedTaskRequest;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.BarcodeFallbackHelper;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.FirebaseUtils;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements the failed task list screen of the application.
 */

public class UndeliveredFragment extends RiderFragment
        implements SearchView.OnQueryTextListener, CompletedTaskAdapter.ReattemptCallback {

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult. Any other request
     * code there goes to the superclass.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    public int count = 0;
    /**
     * Filled by loadDataFromDB on the background thread and handed to the adapter by
     * setUpRecyclerView.
     */
    ArrayList<Consignment> datasList = new ArrayList<Consignment>();
    /**
     * Every element of datasList is appended here each time setUpDataToFragment runs.
     */
    ArrayList<Consignment> completeDataList = new ArrayList<Consignment>();
    ArrayList<Consignment> checkedList = new ArrayList<Consignment>();
    View viewFinder;
    /**
     * The camera view handed to FirebaseUtils and the fallback helper. It is also the view used to
     * hide the soft keyboard before a scan.
     */
    CameraView barcodeView;
    @BindView(R.id.btn_task_list)
    Button btnTaskList;
    @BindView(R.id.btn_start_trip)
    Button btnStartTrip;
    @BindView(R.id.ll_task_list_item_header)
    RelativeLayout llTaskListItemHeader;
    @BindView(R.id.ll_bulk_delivery_footer)
    LinearLayout llBulkDeliveryFooter;
    @BindView(R.id.rv_task_list_item)
    RecyclerView rvTaskList;
    @BindView(R.id.tv_task_list_item_header_title)
    TextView tvTaskListItemHeaderTitle;
    @BindView(R.id.tv_task_list_item_header_counts)
    TextView tvTaskListItemHeaderCounts;
    @BindView(R.id.tv_task_list_item_empty_view)
    TextView emptyTextView;
    @BindView(R.id.v_task_list_item_header_divider)
    View vTaskListItemHeaderDivider;
    @BindView(R.id.task_list_item_parent)
    RelativeLayout taskListParent;
    @BindView(R.id.fl_firebase_camera_view)
    FrameLayout firebaseCameraView;
    @BindView(R.id.fl_zxing_camera_view)
    FrameLayout zxingCameraView;
    /**
     * Comes from in.garlafen.riderapp.tms.R, like the toolbar, while the other bindings use the
     * transport R class.
     */
    @BindView(in.garlafen.riderapp.tms.R.id.zxing_camera_view)
    DecoratedBarcodeView zxingScanner;
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    private LinearLayout ivToolbarBack;
    StringBuilder logStringBuilder = new StringBuilder();
    private RiderActivity activity;
    private RiderApplication application;
    private ItemTouchHelper mItemTouchHelper;
    private CompletedTaskAdapter completedTaskAdapter;
    private SearchView searchView;
    private TextView tvToolbarTitle;
    private ImageView ivToolbarSearchByScan;
    /**
     * Set by loadScanner and cleared when a result arrives or back stops the scan. It lets onPause
     * and onResume stop and restart the camera during a scan.
     */
    private boolean scanning = false;
    /**
     * Built in onViewCreated with USE_ZXING. It starts and stops the scanner set up on the two
     * camera frames.
     */
    private BarcodeFallbackHelper barcodeFallbackHelper;
    /**
     * Butterknife unbinder.
     */

    private Unbinder unbinder;

    /**
     * Result path used when a scan is delivered through the zxing callback. It follows the same
     * steps as resultFound.
     */
    private BarcodeCallback barcodeCallback = new BarcodeCallback() {
        /**
         * @param result the result found after scanning.
         */
        @Override
        public void barcodeResult(BarcodeResult result) {
            // Only a non-null text ends the scan. setQuery with submit false feeds
            // onQueryTextChange, which filters the list. setIconified(false) expands the search
            // view so the scanned value is visible.
            if (result.getText() != null) {
                barcodeFallbackHelper.stopScanner();
                scanning = false;
                searchView.setQuery(result.getText(), false);
                searchView.setIconified(false);
                Log.d("scanned", result.getText());
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };

    public UndeliveredFragment() {
    }

    public static UndeliveredFragment newInstance() {
        return new UndeliveredFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // Only a RiderActivity host is stored. Any other host leaves activity null, which
            // onCreateView checks before showing the loader.
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View mView = inflater.inflate(R.layout.activity_task_list_item, container, false);
        ButterKnife.bind(this, mView);
        // The loader started here is removed by the background thread in onViewCreated once
        // loading has finished.
        if (activity != null)
            RiderUtils.showLoader(activity);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // This second bind keeps the Unbinder, which onDestroyView uses to release the views.
            unbinder = ButterKnife.bind(this, view);
            barcodeView = view.findViewById(R.id.barcode_scanner);
            viewFinder = view.findViewById(R.id.view_finder);
            FirebaseUtils firebaseUtils = new FirebaseUtils(this, barcodeView, viewFinder);

            barcodeFallbackHelper = new BarcodeFallbackHelper(BarcodeFallbackHelper.USE_ZXING,
                    zxingCameraView, firebaseCameraView);
            barcodeFallbackHelper.setUpScanners(zxingScanner, firebaseUtils, barcodeView);

            btnStartTrip.setVisibility(View.GONE);
            initializeToolbar(getResources().getString(R.string.failed_tasks));
            // The database read runs off the UI thread. loadDataFromDB posts the list setup before
            // this thread posts the loader removal, so both run on the UI thread in that order.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    loadDataFromDB(true);

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RiderUtils.removeLoader(activity);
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
     * Initializes the toolbar.
     *
     * @param mTitle title to be set to the toolbar.
     */
    private void initializeToolbar(String mTitle) {
        try {
            // The title and back views come from the tms R class, and the two search views from
            // the transport R class.
            tvToolbarTitle = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            ivToolbarBack = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            searchView = toolbar.findViewById(R.id.iv_toolbar_search);
            ivToolbarSearchByScan = toolbar.findViewById(R.id.iv_toolbar_search_by_scan);
            tvToolbarTitle.setText(mTitle);

            searchView.setVisibility(View.VISIBLE);
            // Opening the search swaps the title and back arrow for the scan icon. The close
            // listener below restores them.
            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                    // Returning false lets SearchView carry out its own close behavior after the
                    // views are restored.
                    return false;
                }
            });

            ivToolbarSearchByScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkForCameraPermission();
                }
            });

            searchView.setOnQueryTextListener(this);
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Runs on the UI thread after a load. Search is shown only for two or more tasks: a count of 0
     * or 1 hides it, and 2 shows it.
     */
    public void setUpDataToFragment() {
        try {
            completeDataList.addAll(datasList);
            setUpRecyclerView(datasList);

            if (datasList.size() > 0 &&
                    datasList.size() != 1) {
                searchView.setVisibility(View.VISIBLE);
            } else {
                searchView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Display values fetched from DB in the RecyclerView for displaying the list of failed tasks.
     *
     * @param failedTasks: List of failed tasks.
     */

    private void setUpRecyclerView(ArrayList<Consignment> failedTasks) {
        try {
            // Shows the count with a trailing space, for example "3 ".
            tvTaskListItemHeaderCounts.setText(String.valueOf(failedTasks.size()) + " ");
            tvTaskListItemHeaderTitle.setText(R.string.failed_tasks);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        // The adapter is built from the datasList field. failedTasks only supplies the header count.
        completedTaskAdapter = new CompletedTaskAdapter(activity, datasList, "Undelivered");
        completedTaskAdapter.setReattemptClickListener(this);

        // Tells the RecyclerView its size does not depend on the adapter's contents.
        rvTaskList.setHasFixedSize(true);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvTaskList.setLayoutManager(layoutManager);
        rvTaskList.setAdapter(completedTaskAdapter);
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
        // Restarts the camera only if a scan was running when the fragment paused.
        if (scanning)
            barcodeFallbackHelper.startScanner(barcodeCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (scanning)
            barcodeFallbackHelper.stopScanner();
    }

    /**
     * Load the task from the DB and display the list in the RecyclerView.
     *
     * @param reSetupRecyclerView if this is set to true, recyclerview will be reinitialized with
     *                            the data fetched from the DB.
     */
    private void loadDataFromDB(final boolean reSetupRecyclerView) {
        try {
            // Stops the load when the fragment is no longer attached to an activity.
            if (getActivity() == null) {
                return;
            }

            ArrayList<ConsignmentDB> consignmentDBs;
            // Cleared first so that a reload replaces the previous rows instead of adding to them.
            datasList.clear();
            // Builds the filter: where status =  'failed' OR status =  'not_picked_up'. Rows with
            // any other status are left out.
            String WHERE_QUERY = "where " + "status" + " = " + " " + "\'" + "failed" + "\' OR "
                    + "status" + " = " + " " + "\'" + "not_picked_up" + "\'";

            consignmentDBs = RiderApplication.getDbHelper().getAllConsignments(WHERE_QUERY);


            for (int i = 0; i < consignmentDBs.size(); i++) {
                ConsignmentDB consignmentDB = consignmentDBs.get(i);
                // Each row's metadata becomes a Consignment. Its reference number is then set from
                // the row's own column.
                Consignment consignment = RiderUtils.convertMetadataToTaskListDataObject(consignmentDB.getMetaData());

                consignment.setReference_number(consignmentDB.getReferenceNumber());
                // contains relies on Consignment.equals, so a later row equal to an earlier one is
                // skipped and the first is kept.
                if (!datasList.contains(consignment)) {
                    datasList.add(consignment);
                }
            }

            // Newest completion time first, e.g. 2000 sorts before 1000. Rows without a time go
            // after those with one, and the stable sort keeps those in database order.
            Collections.sort(datasList, new Comparator<Consignment>() {
                @Override
                public int compare(Consignment consignmentOne, Consignment consignmentTwo) {
                    Long completionTimeOne = consignmentOne.getCompletion_time();
                    Long completionTimeTwo = consignmentTwo.getCompletion_time();
                    if (completionTimeOne != null && completionTimeTwo != null) {
                        return completionTimeTwo.compareTo(completionTimeOne);
                    } else if (completionTimeOne == null && completionTimeTwo == null)
                        return 0;
                    else
                        return completionTimeOne == null ? 1 : -1;
                }
            });
            // Building the adapter touches views, so it is posted to the UI thread. With
            // reSetupRecyclerView false, only datasList is reloaded.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (reSetupRecyclerView)
                        setUpDataToFragment();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onDestroyView() {
        // unbinder stays null if onViewCreated threw before binding, so there is nothing to
        // release.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to SearchView's default handling. Filtering already
        // happens as the text changes.
        return false;
    }

    /**
     * @param newText the query being entered in the searchview.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        try {
            // Until the background load has built the adapter, query text is ignored.
            if (completedTaskAdapter == null)
                return false;

            // Empty text resets the filter and hides the empty message. Other text shows the
            // message only when nothing matches, for example a scanned waybill that is not among
            // the failed tasks.
            if (TextUtils.isEmpty(newText)) {
                completedTaskAdapter.filter("");
                emptyTextView.setVisibility(View.GONE);
            } else {
                completedTaskAdapter.filter(newText);
                if (completedTaskAdapter.getItemCount() == 0) {
                    emptyTextView.setVisibility(View.VISIBLE);
                } else {
                    emptyTextView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // Reports the change as handled, even when an exception was caught above.
        return true;
    }

    /**
     * @return Removes itself when back is pressed.
     */
    @Override
    public String onBackPressed() {
        // Remains empty when none of the branches acts, for example when the fragment is not
        // visible.
        String removedFragment = "";
        try {
            // The order matters. An active scan is closed first. Otherwise an open search is
            // collapsed and its query cleared, which resets the filter through onQueryTextChange.
            // Only then is the fragment removed.
            if (barcodeFallbackHelper.isScanning()) {
                barcodeFallbackHelper.stopScanner();
                scanning = false;
                removedFragment = getString(R.string.undelivered_fragment_tag);
            } else if (!searchView.isIconified()) {
                searchView.setQuery("", false);
                searchView.setIconified(true);
                removedFragment = getString(R.string.undelivered_fragment_tag);
            } else if (isVisible()) {
                removeSelf((RiderActivity) getActivity(), UndeliveredFragment.this);
                removedFragment = getString(R.string.undelivered_fragment_tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        return removedFragment;
    }

    /**
     * Check if the app has camera permissions.
     */
    private void checkForCameraPermission() {
        try {
            String[] permissions = new String[]{Manifest.permission.CAMERA};

            // With the permission missing, the rider is asked and the answer arrives in
            // onRequestPermissionsResult. With it granted, the scanner opens directly.
            if (ContextCompat.checkSelfPermission(getActivity(), permissions[0])
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions,
                        REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                loadScanner();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        try {
            switch (requestCode) {
                case REQUEST_CODE_ASK_PERMISSIONS:
                    // An empty grantResults array is treated as a denial. A denial starts no scan
                    // and only writes a log line.
                    if ((grantResults.length > 0)
                            && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                        Log.d("hello", "Got the permission");
                        loadScanner();
                    } else {
                        Log.d("hello", "permission denied");
                    }
                    return;
                default:
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Load the barcode scanner to scan the waybill number.
     */
    private void loadScanner() {
        try {
            RiderUtils.hideSoftKeyboard(activity, barcodeView);
            // Set before starting, so that a pause during the scan stops the camera and a resume
            // restarts it.
            scanning = true;
            barcodeFallbackHelper.startScanner(barcodeCallback);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Result path for scans delivered through this method. It stops the scanner, clears the flag
     * and writes the text into the search view, as barcodeResult does.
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Reports this screen's name to the host activity, and is skipped when the fragment is not
        // attached.
        if (getActivity() != null)
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Undelivered Tasks", "UndeliveredFragment");
    }

    @Override
    public void onReattemptClick(ReattemptOnFailedTaskRequest reattemptOnFailedTaskRequest) {
        // Shows the loader, then sends the request supplied by the adapter with headers from
        // HeaderGenerator, under the tag DUTY_STATUS.
        RiderUtils.showLoader(activity);
        RetrofitNetworkCalls.makeRetrofitCall(activity, RiderApplication.riderService
                .postReattemptFailedTask(HeaderGenerator.createHeaderMap(activity), reattemptOnFailedTaskRequest),
                "DUTY_STATUS", null, null);
    }
}
