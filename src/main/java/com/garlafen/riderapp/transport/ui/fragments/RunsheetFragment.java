/*
 * Lets the rider fill in runsheet numbers for every consignment in the application's current bulk
 * array, either through the list rows or by camera scan, before moving on in the delivery flow.
 * onViewCreated reads the bulk array from RiderApplication, binds the views, and sets up the ZXing
 * and camera-view scanners through BarcodeFallbackHelper. It then sets up the toolbar and the
 * RecyclerView backed by RunsheetAdapter. A scan starts at initiateScan with a row position and
 * passes the camera permission check; it ends when a result is written into that row and the Next
 * button comes back. The scanning flag ties scans to pause and resume, and onNextClick validates
 * the numbers and asks StateMachine for the next screen.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.otaliastudios.cameraview.CameraView;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.RunsheetAdapter;
import com.garlafen.riderapp.transport.enums.Screens;
import com.garlafen.riderapp.transport.enums.Status;
import com.garlafen.riderapp.transport.listeners.OnConsignmentListChangedListener;
import com.garlafen.riderapp.transport.listeners.OnStartDragListener;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.BarcodeFallbackHelper;
import com.garlafen.riderapp.transport.utils.ConsigmentExtensionKt;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.DeliveryProcessUtility;
import com.garlafen.riderapp.transport.utils.FirebaseUtils;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.ScreenLoader;
import com.garlafen.riderapp.transport.utils.SimpleItemTouchHelperCallback;
import com.garlafen.riderapp.transport.utils.StateMachine;
import com.garlafen.riderapp.transport.utils.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class RunsheetFragment extends RiderFragment
    implements  OnConsignmentListChangedListener, OnStartDragListener {
  @BindView(R.id.rv_runsheet_no) RecyclerView rvRunsheetNo;
  @BindView(R.id.fragment_runsheet_parent) RelativeLayout mainRelative;
  @BindView(R.id.btn_runsheet_next) Button btnRunsheetNext;
  @BindView(in.garlafen.riderapp.tms.R.id.zxing_camera_view) DecoratedBarcodeView zxingScanner;
  @BindView(R.id.fl_firebase_camera_view) FrameLayout firebaseCameraView;
  @BindView(R.id.fl_zxing_camera_view) FrameLayout zxingCameraView;
  @BindView(in.garlafen.riderapp.tms.R.id.toolbar) Toolbar toolbar;

  /**
   * Camera view handed to FirebaseUtils; it is looked up by id in onViewCreated rather than bound.
   */
  CameraView barcodeView;

  View viewFinder;

  private RiderApplication application;
  private RiderActivity activity;
  private BulkArray fragmentBulkArray;
  private boolean isRunsheetMandatory = true;
  private String runsheetFragmentFrom;
  private List<Consignment> runsheets;
  private RunsheetAdapter runsheetAdapter;
  /**
   * Row whose runsheet number the next scan result fills; it is -1 until initiateScan runs, and
   * results are ignored while it is -1.
   */
  private int scanPos = -1;
  /**
   * Request code matched in onRequestPermissionsResult to recognise the camera permission reply.
   */
  private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
  private ArrayList<String> serviceTypeList;
  /**
   * True while a scanner is meant to be running; onPause and onResume use it to stop and restart
   * the camera.
   */
  private boolean scanning = false;
  private Unbinder unbinder;
  private BarcodeFallbackHelper barcodeFallbackHelper;

  public static RunsheetFragment newInstance() {
    return new RunsheetFragment();
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // Only a RiderActivity host is stored; with any other host, activity and application keep
      // their previous values.
      if (context instanceof RiderActivity) {
        // Takes the new activity reference when the retained fragment is attached again.
        activity = (RiderActivity) context;
        application = ((RiderApplication) getActivity().getApplication());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      // Keeps this instance across configuration changes, so scanning, scanPos and the bulk array
      // fields survive while the view is rebuilt.
      setRetainInstance(true);
    } catch (Exception e) {
      e.printStackTrace();
      Crashlytics.logException(e);
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    try {
      return inflater.inflate(R.layout.fragment_runsheet, container, false);
    } catch (Exception e) {
      e.printStackTrace();
      Crashlytics.logException(e);
    }
    // Reached only when inflation throws; with a null view, onViewCreated is not called.
    return null;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    try {
      super.onViewCreated(view, savedInstanceState);
      // When the fragment is not visible, nothing below runs: views are not bound and the scanners
      // are not set up.
      if (!isVisible())
        return;
      // Fallback for when onAttach did not set application, such as with a host that is not a
      // RiderActivity.
      if (application == null) {
        application = ((RiderApplication) getActivity().getApplication());
      }
      fragmentBulkArray = application.getBulkArray();

      serviceTypeList = new ArrayList<>();

      // Collects one service type id per consignment, in list order.
      for (Consignment consignment : fragmentBulkArray.getConsignments()) {
        serviceTypeList.add(consignment.getService_type_id());
      }

      runsheetFragmentFrom = fragmentBulkArray.getStatus();
      runsheets = fragmentBulkArray.getConsignments();
      // Binding must happen before the scanner setup below, which uses the bound zxingScanner and
      // both camera frames.
      this.unbinder = ButterKnife.bind(this, view);

      barcodeView = view.findViewById(R.id.barcode_scanner);
      viewFinder = view.findViewById(R.id.view_finder);
      FirebaseUtils firebaseUtils = new FirebaseUtils(this,barcodeView,viewFinder);
      // Passes USE_ZXING as the starting mode together with both camera frames.
      barcodeFallbackHelper = new BarcodeFallbackHelper(BarcodeFallbackHelper.USE_ZXING,zxingCameraView,firebaseCameraView);
      barcodeFallbackHelper.setUpScanners(zxingScanner,firebaseUtils,barcodeView);

      initializeToolbar();
      setUpRecyclerView();
    } catch (Exception e) {
      e.printStackTrace();
      Crashlytics.logException(e);
    }
  }

  public void initializeToolbar() {
    try {
      // The label and back area are found inside the bound toolbar using the ids from the shared
      // resource class.
      TextView tvToolbarLabel = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
      LinearLayout ivToolbarBack = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
      tvToolbarLabel.setText(ThemeManager.getRunSheetTitle());
      ivToolbarBack.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Hides the keyboard before going back, so it does not stay open over the previous
          // screen.
          RiderUtils.hideSoftKeyboard(getActivity(), v);
          onBackPressed();
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
      Crashlytics.logException(e);
    }
  }

  private void setUpRecyclerView() {
    try {
      runsheetAdapter = new RunsheetAdapter(application, this, this, this);
      rvRunsheetNo.setHasFixedSize(true);
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
      linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
      rvRunsheetNo.setLayoutManager(linearLayoutManager);
      RecyclerView.ItemAnimator animator = rvRunsheetNo.getItemAnimator();
      // Turning off change animations stops a row from cross-fading when its runsheet number is
      // updated after a scan.
      if (animator instanceof SimpleItemAnimator) {
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
      }
      // Touch gestures on rows are handled by the adapter through SimpleItemTouchHelperCallback.
      ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(runsheetAdapter);
      ItemTouchHelper helper = new ItemTouchHelper(callback);
      helper.attachToRecyclerView(rvRunsheetNo);

      rvRunsheetNo.setAdapter(runsheetAdapter);
    } catch (Exception e) {
      e.printStackTrace();
      Crashlytics.logException(e);
    }
  }

  @Override public void onStop() {
    super.onStop();
  }

  @Override public void onResume() {
    super.onResume();
    // Restarts a scan that was running when the fragment paused, using the same callback.
    if(scanning){
      barcodeFallbackHelper.startScanner(barcodeCallback);
    }
  }

  @Override public void onPause() {
    super.onPause();
    if(scanning){
      barcodeFallbackHelper.stopScanner();
    }
  }

  @Override public void onDestroyView() {
    // unbinder is null when onViewCreated returned early or threw before binding.
    if(unbinder!=null){
      unbinder.unbind();
    }

    super.onDestroyView();
  }

  @Override public String onBackPressed() {
    String returnTag = "";
    try {
        // While a scan is open, back only closes the scanner and restores the Next button, keeping
        // this fragment on screen and returning the task list item tag.
        if(barcodeFallbackHelper.isScanning()){
          barcodeFallbackHelper.stopScanner();
          scanning = false;
          btnRunsheetNext.setVisibility(View.VISIBLE);
          return getString(R.string.fragment_task_list_item_tag);
        }
      // Otherwise a visible fragment removes itself and returns its own tag; an invisible one, or
      // any exception, yields the empty string.
      if (isVisible()) {
        removeSelf((RiderActivity) getActivity(), this);
        returnTag = getString(R.string.fragment_runsheet_tag);
      }
    } catch (Exception e) {
      e.printStackTrace();
      Crashlytics.logException(e);
    }
    return returnTag;
  }

  //Initiates code to transition to next screen when button is clicked.
  //Also checks, when the runsheet number is mandatory, that all consignments have one filled in.
  @OnClick(R.id.btn_runsheet_next) public void onNextClick() {
    try {
      // Copies the application's consignments into a new list, which later replaces the list on
      // fragmentBulkArray.
      ArrayList<Consignment> initConsignments = new ArrayList<>();
      ArrayList<String> listRunsheets = new ArrayList<>();
      initConsignments.addAll(application.getBulkArray().getConsignments());
      for (Consignment consignment : application.getBulkArray().getConsignments()) {
        listRunsheets.add(consignment.getDrs_number());
      }
      // Stays true for statuses other than delivered and attempted, such as pickup_completed, so a
      // null or blank number then always blocks navigation.
      boolean runsheetMandatory = true;
      switch (fragmentBulkArray.getStatus()) {
        case "delivered":
          runsheetMandatory =
              DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "success_drs_number");
          break;
        case "attempted":
          runsheetMandatory =
              DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "failure_drs_number");
          break;
        default:
          break;
      }
      // Example: with status attempted, failure_drs_number mandatory and one consignment with an
      // empty number, the rider gets the error snackbar and no navigation.
      if ((listRunsheets.contains(null) || listRunsheets.contains("")) && runsheetMandatory) {
        RiderUtils.showSnackbar(mainRelative, getResources().getString(R.string.runsheet_edittext_error), Snackbar.LENGTH_LONG);
      } else {
        // Stores the array back on the application so the next screen reads the same consignments
        // and status.
        fragmentBulkArray.setConsignments(initConsignments);
        application.setBulkArray(fragmentBulkArray);
        RiderUtils.hideSoftKeyboard(activity, btnRunsheetNext);
        Screens nextScreen = null;
        Bundle bundle = new Bundle();
        // Uses the first consignment to set the pickup flag; an empty list throws here, and the
        // catch below logs it.
        bundle.putBoolean("KEY_EXTRA_IS_PICKUP_CONSIGNMENT", ConsigmentExtensionKt.isPickup(fragmentBulkArray.getConsignments().get(0)));
        // delivered and pickup_completed map to Status.DELIVERED, and attempted and not_picked_up
        // map to Status.UNDELIVERED; any other status leaves nextScreen null when it is passed to
        // ScreenLoader.
        if (fragmentBulkArray.getStatus().equalsIgnoreCase("delivered") || fragmentBulkArray.getStatus().equalsIgnoreCase("pickup_completed")) {
          nextScreen = StateMachine.nextScreenToLoad(Screens.RUNSHEET_SCREEN, Status.DELIVERED, activity.mDeliveryProcessValues, false, bundle);
        } else if (fragmentBulkArray.getStatus().equalsIgnoreCase("attempted") || fragmentBulkArray.getStatus().equalsIgnoreCase("not_picked_up")) {
          nextScreen = StateMachine.nextScreenToLoad(Screens.RUNSHEET_SCREEN, Status.UNDELIVERED, activity.mDeliveryProcessValues, false, bundle);
        }
        ScreenLoader.loadNextScreen(activity, nextScreen);
      }
      // The event is logged after both the error path and the success path.
      if (getActivity() != null) {
        Bundle bundle = new Bundle();
        bundle.putString("runsheet_next", "runSheet next");
        ((RiderActivity) getActivity()).eventLog("runsheet_next", bundle);
      }
    } catch (Exception e) {
      e.printStackTrace();
      Crashlytics.logException(e);
    }
  }

  /**
   * Called with a list position; scanPos is set after the permission check, which may already have
   * started the scanner.
   */
  public void initiateScan(int pos) {
    try {
      checkForCameraPermission();
      scanPos = pos;
    } catch (Exception e) {
      e.printStackTrace();
      Crashlytics.logException(e);
    }
  }

  private void checkForCameraPermission() {
    try {
      String[] permission = { Manifest.permission.CAMERA };
      // With permission granted the scanner opens at once; otherwise the system dialog is shown
      // and onRequestPermissionsResult continues the flow.
      if (ContextCompat.checkSelfPermission(getActivity(), permission[0]) != PackageManager.PERMISSION_GRANTED) {
        requestPermissions(permission, REQUEST_CODE_ASK_PERMISSIONS);
      } else {
        loadScanner();
      }
    } catch (Exception e) {
      e.printStackTrace();
      Crashlytics.logException(e);
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CODE_ASK_PERMISSIONS:
        try {
          // An empty result array, as when the request is interrupted, counts as a denial, and a
          // denial only logs, leaving the scanner closed.
          if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.d("hello", "Got the permission");
            loadScanner();
          } else {
            Log.d("hello", "permission denied");
          }
          return;
        } catch (Exception e) {
          e.printStackTrace();
          Crashlytics.logException(e);
        }
        break;
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        break;
    }
  }

  /**
   * Callback passed to BarcodeFallbackHelper.startScanner; it acts only on non-null text with a
   * row selected, then closes the scanner and writes the text into that row.
   */
  BarcodeCallback barcodeCallback = new BarcodeCallback() {
    @Override public void barcodeResult(BarcodeResult result) {
      if (result.getText() != null && scanPos != -1) {
        barcodeFallbackHelper.stopScanner();
        scanning = false;
        btnRunsheetNext.setVisibility(View.VISIBLE);
        runsheetAdapter.updateScannedRunsheetNumber(scanPos, result.getText());
        Log.d("scanned", result.getText());
      }
    }

    // Intermediate result points are ignored.
    @Override public void possibleResultPoints(List<ResultPoint> resultPoints) {

    }
  };

  private void loadScanner() {
    try {
      // Next stays hidden until a result arrives or back closes the scanner.
      btnRunsheetNext.setVisibility(View.GONE);
      RiderUtils.hideSoftKeyboard(activity, barcodeView);
      scanning = true;
      barcodeFallbackHelper.startScanner(barcodeCallback);
    } catch (Exception e) {
      e.printStackTrace();
      Crashlytics.logException(e);
    }
  }

  /**
   * Results delivered here instead of through barcodeCallback get the same handling: stop the
   * scanner, clear scanning, show Next and fill row scanPos.
   */
  @Override public void resultFound(String result) {
    Log.d("barcode result", result);
    if (result != null && scanPos != -1) {
      barcodeFallbackHelper.stopScanner();
      scanning = false;
      btnRunsheetNext.setVisibility(View.VISIBLE);
      runsheetAdapter.updateScannedRunsheetNumber(scanPos, result);
      Log.d("scanned", result);
    }
  }

  /**
   * Stores the consignment list passed in on each change.
   */
  @Override public void onNoteListChanged(List<Consignment> consignments) {
    runsheets = consignments;
  }

  @Override public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
    Log.d("hello", "Start drag called");
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Reports this screen's name and class label to the activity once the host exists.
    if (getActivity() != null) {
      ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Runsheet", "RunsheetFragment");
    }
  }
}
