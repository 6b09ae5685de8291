/*
 * Shows the rider's completed consignments, those stored with status success or pickup_completed,
 * as a searchable list with a cash-on-delivery total. On view creation a background thread reads
 * the rows through the database helper, converts and sorts them, then posts setUpDataToFragment to
 * the UI thread to fill the header, the COD total and the adapter. The toolbar search filters the
 * adapter as its text changes. A camera scan, started once the camera permission is granted,
 * writes the decoded barcode into the search box. The scanning flag lets onResume, onPause and
 * onBackPressed stop or restart the scanner.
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
import com.garlafen.riderapp.transport.adapters.CompletedTaskAdapter;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.ConsignmentDB;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.BarcodeFallbackHelper;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.FirebaseUtils;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DeliveredFragment extends RiderFragment implements SearchView.OnQueryTextListener {
    /**
     * Request code passed to requestPermissions so onRequestPermissionsResult can match the reply
     * for the camera permission.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    public int count = 0;
    CameraView barcodeView;
    @BindView(R.id.rv_task_list_item)
    RecyclerView rvTaskList;
    @BindView(R.id.btn_task_list)
    Button btnTaskList;
    @BindView(R.id.tv_task_list_item_header_counts)
    TextView tvTaskListItemHeaderCounts;
    @BindView(R.id.tv_task_list_item_header_title)
    TextView tvTaskListItemHeaderTitle;
    @BindView(R.id.v_task_list_item_header_divider)
    View vTaskListItemHeaderDivider;
    @BindView(R.id.ll_task_list_item_header)
    RelativeLayout llTaskListItemHeader;
    @BindView(R.id.ll_parent_cod_amount)
    LinearLayout llParentCodAmount;
    @BindView(R.id.tv_total_cash_accepted)
    TextView tvTotalAcceptedCodAmount;
    @BindView(R.id.btn_start_trip)
    Button btnStartTrip;
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    /**
     * Rows loaded by loadDataFromDB; cleared and refilled on each load, and the same list is
     * handed to the adapter.
     */
    ArrayList<Consignment> datasList = new ArrayList<>();
    /**
     * Each run of setUpDataToFragment appends datasList's current rows here rather than replacing
     * the contents.
     */
    ArrayList<Consignment> completeDataList = new ArrayList<>();
    ArrayList<Consignment> checkedList = new ArrayList<>();
    @BindView(R.id.task_list_item_parent)
    RelativeLayout taskListParent;
    @BindView(in.garlafen.riderapp.tms.R.id.zxing_camera_view)
    DecoratedBarcodeView zxingScanner;
    @BindView(R.id.fl_firebase_camera_view)
    FrameLayout firebaseCameraView;
    @BindView(R.id.fl_zxing_camera_view)
    FrameLayout zxingCameraView;
    @BindView(R.id.ll_bulk_delivery_footer)
    LinearLayout llBulkDeliveryFooter;
    @BindView(R.id.tv_task_list_item_empty_view)
    TextView emptyTextView;
    StringBuilder logStringBuilder = new StringBuilder();
    private RiderActivity activity;
    private RiderApplication application;
    private Unbinder unbinder;
    private SearchView searchView;
    private TextView tvToolbarTitle;
    private ItemTouchHelper mItemTouchHelper;
    private LinearLayout ivToolbarBack;
    private ImageView ivToolbarSearchByScan;
    private CompletedTaskAdapter completedTaskAdapter;
    private BarcodeFallbackHelper barcodeFallbackHelper;
    /**
     * True from loadScanner until a barcode is read or back stops the scan; onResume and onPause
     * touch the camera only while it is set.
     */
    private boolean scanning = false;
    View viewFinder;
    public DeliveredFragment() {
    }

    public static DeliveredFragment newInstance() {
        return new DeliveredFragment();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // activity stays null when the host is not a RiderActivity, which is why onCreateView
            // checks it before showing the loader.
            if (context instanceof RiderActivity) {
                this.activity = (RiderActivity) context;
            }
            this.application = (RiderApplication) getActivity().getApplication();
            getArguments();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_task_list_item, container, false);
        try {
            ButterKnife.bind(this, view);
            // The loader shown here is removed by the load thread started in onViewCreated once
            // the rows are in.
            if (activity != null)
                RiderUtils.showLoader(activity);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            this.unbinder = ButterKnife.bind(this, view);
            initializeToolbar(getResources().getString(R.string.successful_tasks));

            barcodeView = view.findViewById(R.id.barcode_scanner);
            viewFinder = view.findViewById(R.id.view_finder);
            FirebaseUtils firebaseUtils = new FirebaseUtils(this,barcodeView,viewFinder);

            // The helper owns both camera containers and the scanners set up next; every later
            // start and stop of a scan goes through it.
            barcodeFallbackHelper = new BarcodeFallbackHelper(1, zxingCameraView, firebaseCameraView);
            barcodeFallbackHelper.setUpScanners(zxingScanner,firebaseUtils, barcodeView);

            btnStartTrip.setVisibility(View.GONE);
            // The database read runs off the UI thread. loadDataFromDB posts setUpDataToFragment
            // before this thread posts removeLoader, so the list is filled before the loader goes
            // away.
            new Thread(new Runnable() {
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
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void initializeToolbar(String mTitle) {
        try {
            tvToolbarTitle = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            ivToolbarBack = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            searchView = toolbar.findViewById(R.id.iv_toolbar_search);
            ivToolbarSearchByScan = toolbar.findViewById(R.id.iv_toolbar_search_by_scan);
            tvToolbarTitle.setText(mTitle);
            searchView.setVisibility(View.VISIBLE);

            // Expanding the search swaps the title for the scan icon and the back arrow; the back
            // handler below swaps them again.
            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivToolbarSearchByScan.setVisibility(View.VISIBLE);
                    tvToolbarTitle.setVisibility(View.GONE);
                    ivToolbarBack.setVisibility(View.VISIBLE);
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
                    // With the search open, the back arrow collapses it and restores the title,
                    // then calls onBackPressed; because searchView is now iconified, onBackPressed
                    // skips its search branch and goes on to remove the fragment if it is visible.
                    if (!searchView.isIconified()) {
                        searchView.setIconified(true);
                        ivToolbarSearchByScan.setVisibility(View.GONE);
                        tvToolbarTitle.setVisibility(View.VISIBLE);
                        DeliveredFragment.this.onBackPressed();
                    } else {
                        DeliveredFragment.this.onBackPressed();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void setUpDataToFragment() {
        try {
            completeDataList.addAll(datasList);
            setUpCashCollectedView(datasList);
            setUpRecyclerView(datasList);
            // The search box is shown only for two or more rows; with 0 or 1 row there is nothing
            // to filter, so it is hidden.
            if (datasList.size() > 0 && datasList.size() != 1) {
                searchView.setVisibility(View.VISIBLE);
            } else {
                searchView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void setUpCashCollectedView(List<Consignment> datasList) {
        // Adds cod_amount only for rows flagged as COD; for example, COD rows of 120.0 and 80.5
        // plus one prepaid row give 200.5.
        double codAmount = 0d;
        for (Consignment cnm : datasList) {
            if (cnm.getIs_cod()) {
                codAmount = codAmount + cnm.getCod_amount();
            }
        }

        llParentCodAmount.setVisibility(View.VISIBLE);
        // The currency is taken from the first consignment, so an empty list shows the plain amount
        if (RiderUtils.getSharedPrefs(getContext()).getBoolean("SHARED_PREF_ALLOW_MULTICURRENCY_ENABLED", false)
                && !datasList.isEmpty())
            tvTotalAcceptedCodAmount.setText(datasList.get(0).getCurrency() + " " + codAmount);
        else
            tvTotalAcceptedCodAmount.setText(String.valueOf(codAmount));

    }

    private void setUpRecyclerView(ArrayList<Consignment> consignments) {
        try {
            // The header count is the row count followed by a space, for example "3 " for three
            // rows.
            tvTaskListItemHeaderCounts.setText(String.valueOf(consignments.size()) + " ");
            tvTaskListItemHeaderTitle.setText(R.string.successful_tasks);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // The adapter is built on the datasList field, the same list setUpDataToFragment passes
        // in, so filtering works on the loaded rows.
        completedTaskAdapter = new CompletedTaskAdapter(activity, datasList, "Delivered");
        rvTaskList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);

        rvTaskList.setLayoutManager(llm);
        rvTaskList.setAdapter(completedTaskAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the camera on return only if a scan was running when the fragment paused.
        if (this.scanning)
            barcodeFallbackHelper.startScanner(barcodeCallback);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera while the fragment is in the background; the scanning flag stays set
        // so onResume can restart the scan.
        if (this.scanning)
            barcodeFallbackHelper.stopScanner();
    }

    private void loadDataFromDB(final boolean reSetupRecyclerView) {
        try {
            // Returns early when the fragment is detached, since there is then no host to show the
            // rows in.
            if (getActivity() == null)
                return;
            // Clearing first means a reload replaces the rows instead of adding to them.
            datasList.clear();

            // Selects consignments that were delivered or picked up
            StringBuffer statusQuery = new StringBuffer("where ");

            // Builds the clause where status = 'success' OR status = 'pickup_completed' from fixed
            // text only.
            statusQuery.append("status")
                    .append(" =  '")
                    .append("success")
                    .append("' OR ")
                    .append("status")
                    .append(" =  '")
                    .append("pickup_completed")
                    .append("'");

            ArrayList<ConsignmentDB> allDeliveryData = RiderApplication.getDbHelper().getAllConsignments(statusQuery.toString());
            for (int i = 0; i < allDeliveryData.size(); i++) {
                ConsignmentDB deliveryDataDB = allDeliveryData.get(i);
                // Each row's stored metadata becomes a Consignment, and its reference number is
                // taken from the database row itself.
                Consignment packet = RiderUtils.convertMetadataToTaskListDataObject(deliveryDataDB.getMetaData());
                packet.setReference_number(deliveryDataDB.getReferenceNumber());
                // contains relies on Consignment.equals, so rows that are equal by that test are
                // kept once, and the first one read wins.
                if (!datasList.contains(packet))
                    datasList.add(packet);
            }

            // Sorts by completion time, latest first. Rows without a time go after those with
            // one and keep their order.
            Collections.sort(datasList, new Comparator<Consignment>() {
                @Override
                public int compare(Consignment consignmentOne, Consignment consignmentTwo) {
                    Long completionTime1 = consignmentOne.getCompletion_time();
                    Long completionTime2 = consignmentTwo.getCompletion_time();
                    if (completionTime1 != null && completionTime2 != null) {
                        return completionTime2.compareTo(completionTime1);
                    } else if (completionTime1 == null && completionTime2 == null) {
                        return 0;
                    } else {
                        // When only one time is null, that side sorts later; for example, times
                        // 100, null, 300 sort to 300, 100, null.
                        return completionTime1 == null ? 1 : -1;
                    }
                }
            });

            // The adapter and views may only be changed on the UI thread, so the refresh is posted
            // there.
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
        // unbinder is null if onViewCreated failed before binding, so the release runs only when
        // bindings exist.
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering happens as the text changes, so submit does nothing here; returning false
        // leaves the SearchView's default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        try {
            // The adapter is only built after the background load, so a query typed before then is
            // not handled.
            if (completedTaskAdapter == null) {
                return false;
            } else {
                if (TextUtils.isEmpty(newText)) {
                    // An empty query resets the filter to all rows and hides the empty-state
                    // label.
                    completedTaskAdapter.filter("");
                    emptyTextView.setVisibility(View.GONE);
                } else {
                    completedTaskAdapter.filter(newText);
                    // The empty-state label is shown only for non-empty queries with no matches.
                    if (completedTaskAdapter.getItemCount() == 0) {
                        emptyTextView.setVisibility(View.VISIBLE);
                    } else {
                        emptyTextView.setVisibility(View.GONE);
                    }
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return false;
    }

    @Override
    public String onBackPressed() {
        String fragmentName = "";
        try {
            // Back is handled in a fixed order: a running scan is stopped first, then an open
            // search is cleared and collapsed, and only then does the fragment remove itself. The
            // tag is returned whenever back was handled, and an empty string when the fragment is
            // not visible or an exception occurs.
            if (barcodeFallbackHelper.isScanning()) {
                barcodeFallbackHelper.stopScanner();
                this.scanning = false;
                return getString(R.string.delivered_fragment_tag);
            }
            if (!searchView.isIconified()) {
                searchView.setQuery("", false);
                searchView.setIconified(true);
                return getString(R.string.delivered_fragment_tag);
            }
            if (isVisible()) {
                removeSelf((RiderActivity) getActivity(), this);
                fragmentName = getString(R.string.delivered_fragment_tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return "";
        }

        return fragmentName;
    }

    private void checkForCameraPermission() {
        try {
            String[] mPermission = {Manifest.permission.CAMERA};
            // If the permission is missing, the scanner starts later from
            // onRequestPermissionsResult; otherwise it starts right away.
            if (ContextCompat.checkSelfPermission(getActivity(), mPermission[0]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(mPermission, REQUEST_CODE_ASK_PERMISSIONS);
            } else {
                loadScanner();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                try {
                    // The scanner starts only when the first result is a grant; a denial or an
                    // empty result array just logs and leaves the list as it is.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("hello", "Got the permission");
                        loadScanner();
                    } else {
                        Log.d("hello", "bich refused to give me permission");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void loadScanner() {
        try {
            // The keyboard is hidden so it does not cover the camera view. The flag is set before
            // starting so onPause and onBackPressed see the scan.
            RiderUtils.hideSoftKeyboard(activity, barcodeView);
            this.scanning = true;
            barcodeFallbackHelper.startScanner(barcodeCallback);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Callback for the zxing scanner, handed to the helper each time a scan starts.
     */
    private BarcodeCallback barcodeCallback = new BarcodeCallback() {

        @Override
        public void barcodeResult(BarcodeResult result) {
            // A decoded value stops the scan and becomes the search text. setQuery with false does
            // not submit, but the text change runs onQueryTextChange, which filters the list, and
            // setIconified(false) opens the search box.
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

        // Candidate points are ignored; only complete results are used.
        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };

    /**
     * Handles a decoded barcode given as a string the same way barcodeCallback handles a zxing
     * result: stop the scan, clear the flag and filter the list by the barcode.
     */
    @Override
    public void resultFound(String barcode) {
        try {
            Log.d("barcode result", barcode);
            if (barcode != null) {
                barcodeFallbackHelper.stopScanner();
                scanning = false;
                searchView.setQuery(barcode, false);
                searchView.setIconified(false);
                Log.d("scanned", barcode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports this screen's name and class to the host activity once the activity exists.
        if (getActivity() != null)
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Delivered Tasks", "DeliveredFragment");
    }
}
