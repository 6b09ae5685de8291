/*
 * Shows one completed pickup task: a header with customer, reference, type, completion time,
 * address and item count, above the list of its consignments. onViewCreated reads the
 * "pickup_task_reference_number" argument and, when it is present, passes it to loadDataFromDB.
 * That method queries pickup task rows by task_id, rebuilds each PickupTask from its metadata,
 * merges and sorts their consignments, then fills the header with setUpView and the list with
 * setUpRecyclerView. The bound view fields are valid only between onViewCreated and onDestroyView,
 * where the Unbinder releases them; the toolbar back arrow and host back handling both go through
 * onBackPressed.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.CompletedPickupConsignmentListItemAdapter;
import com.garlafen.riderapp.transport.models.PickupConsignment;
import com.garlafen.riderapp.transport.models.PickupTask;
import com.garlafen.riderapp.transport.models.PickupTaskDB;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CompletedPickupTaskDetailsFragment extends RiderFragment {

  private static final String TAG = "CompletedPickupTaskFragment";
  @BindView(in.garlafen.riderapp.tms.R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.rv_completed_consignment_list_item) RecyclerView rvTaskList;
  @BindView(R.id.tv_pickup_task_detail_consumer_name) TextView tvTaskClientName;
  @BindView(R.id.iv_pickup_id) ImageView ivTaskReferenceNumber;
  @BindView(R.id.tv_pickup_id) TextView tvTaskReferenceNumber;
  @BindView(R.id.tv_completed_pickup_task_type) TextView tvTaskType;
  @BindView(R.id.tv_time_slot) TextView tvTaskTimeSlot;
  @BindView(R.id.tv_pickup_address) TextView tvTaskAddress;
  @BindView(R.id.iv_pickup_address) ImageView ivTaskAddress;
  @BindView(R.id.tv_pickup_consignmeny_count_weight) TextView tvTaskConsignmentCountWeight;
  private ItemTouchHelper mItemTouchHelper;
  /**
   * Set only when the host context is a RiderActivity and null otherwise; it is the context given
   * to the loader helpers and the list adapter.
   */
  private RiderActivity activity;
  private RiderApplication application;
  private Unbinder unbinder;

  public static CompletedPickupTaskDetailsFragment newInstance() {
    return new CompletedPickupTaskDetailsFragment();
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    try {
      if (context instanceof RiderActivity) {
        this.activity = (RiderActivity) context;
      }
      // A failure here is only printed, not sent to Crashlytics as in the other lifecycle methods.
      application = (RiderApplication) getActivity().getApplication();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_completed_picup_task_details, container, false);
    try {
      ButterKnife.bind(this, view);
      setHasOptionsMenu(true);
    } catch (Exception e) {
      e.printStackTrace();
      Crashlytics.logException(e);
    }
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    try {
      super.onViewCreated(view, savedInstanceState);
      // Binds the views a second time; this Unbinder is the one kept and released in
      // onDestroyView.
      unbinder = ButterKnife.bind(this, view);
      String pickupTaskReferenceNumber = null;
      if (getArguments() != null) {
        // With no arguments or no such key the id stays null, nothing is loaded, and the header
        // and list keep their layout defaults.
        pickupTaskReferenceNumber = getArguments().getString("pickup_task_reference_number");
      }
      initializeToolbar();
      if (pickupTaskReferenceNumber != null) {
        loadDataFromDB(pickupTaskReferenceNumber);
      }
    } catch (Exception e) {
      e.printStackTrace();
      Crashlytics.logException(e);
    }
  }

  private void initializeToolbar() {
    try {
      TextView toolbarTitle = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
      LinearLayout ivBackArrow = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
      toolbarTitle.setText(getResources().getString(R.string.completed_pickup_consignment_list_screen_title));
      ivBackArrow.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          onBackPressed();
        }
      });

    } catch (Exception e) {
      e.printStackTrace();
      Crashlytics.logException(e);
    }
  }

  private void setUpView(PickupTask pickupTask) {
    tvTaskClientName.setText(pickupTask.getCustomer_name());

    // An empty or missing reference hides both icon and text; the else branch makes only the text
    // view visible, so the icon keeps its layout visibility.
    if (pickupTask.getTask_reference_number() == null || pickupTask.getTask_reference_number().equalsIgnoreCase("")) {
      ivTaskReferenceNumber.setVisibility(View.GONE);
      tvTaskReferenceNumber.setVisibility(View.GONE);
    } else {
      tvTaskReferenceNumber.setVisibility(View.VISIBLE);
      tvTaskReferenceNumber.setText(pickupTask.getTask_reference_number());
    }

    // Only null hides the type; an empty string is shown as blank text.
    if (pickupTask.getTask_type() != null) {
      tvTaskType.setText(pickupTask.getTask_type());
    } else {
      tvTaskType.setVisibility(View.GONE);
    }

    // The completion time is read as epoch milliseconds, as java.util.Date expects, and shown in
    // the default locale and time zone as day/month/year, a bar, then 12-hour time with AM/PM;
    // with no time the view keeps its layout text.
    SimpleDateFormat sDateFormat = new SimpleDateFormat("dd/MM/yyyy | hh:mm aa");
    if (pickupTask.getCompletion_time() != null) {
      tvTaskTimeSlot.setText(sDateFormat.format(new Date(pickupTask.getCompletion_time())));
    }

    String address = "";
    address += (pickupTask.getLocation_address_line_1() != null && !pickupTask.getLocation_address_line_1().equalsIgnoreCase("")) ? pickupTask.getLocation_address_line_1() : "";
    address += " ";
    address += (pickupTask.getLocation_address_line_2() != null && !pickupTask.getLocation_address_line_2().equalsIgnoreCase("")) ? pickupTask.getLocation_address_line_2() : "";
    address += " ";
    address += (pickupTask.getLocation_pincode() != null && !pickupTask.getLocation_pincode().equalsIgnoreCase("")) ? pickupTask.getLocation_pincode() : "";

    address = address.trim();
    if (!address.equalsIgnoreCase("")) {
      tvTaskAddress.setText(address);
    } else {
      ivTaskAddress.setVisibility(View.GONE);
      tvTaskAddress.setVisibility(View.GONE);
    }

    // For example, 3 consignments with no weight show "3 Items", and with weight "2.5" they show
    // "3 Items | 2.5 Kg". A null consignment list counts as 0 items. Any exception ends up in the
    // catch of loadDataFromDB, so the list is then never set up.
    if (pickupTask.getWeight() == null || pickupTask.getWeight().equalsIgnoreCase("")) {

      tvTaskConsignmentCountWeight.setVisibility(View.VISIBLE);
      int consignmentCount = pickupTask.getConsignments() != null ? pickupTask.getConsignments().size() : 0;
      tvTaskConsignmentCountWeight.setText(consignmentCount + " Items");
    } else {
      tvTaskConsignmentCountWeight.setVisibility(View.VISIBLE);
      int consignmentCount = pickupTask.getConsignments() != null ? pickupTask.getConsignments().size() : 0;
      String weight = pickupTask.getWeight();
      tvTaskConsignmentCountWeight.setText(consignmentCount + " Items | " + weight + " Kg");
    }
  }

  private void setUpRecyclerView(List<PickupConsignment> pickupConsignmentList) {
    CompletedPickupConsignmentListItemAdapter listItemAdapter = new CompletedPickupConsignmentListItemAdapter(activity, pickupConsignmentList);
    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(activity);
    mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rvTaskList.setLayoutManager(mLinearLayoutManager);
    rvTaskList.setAdapter(listItemAdapter);
  }

  @Override public void onStart() {
    super.onStart();
  }

  @Override public void onStop() {
    super.onStop();
  }

  /**
   * The id is matched against the task_id column even though the argument was read under a
   * reference-number key.
   */
  private void loadDataFromDB(String taskId) {
    PickupTask pickupTask = null;
    try {
      // Returns before the loader is shown, so a detached fragment never leaves a loader without a
      // matching removeLoader.
      if (getActivity() == null) return;
      RiderUtils.showLoader(activity);

      ArrayList<PickupConsignment> pickupConsignmentList = new ArrayList<>();
      // Quotes are doubled so the id stays a single SQL string literal
      ArrayList<PickupTaskDB> pickupTaskDBList = RiderApplication.getDbHelper().getAllPickupTasks("where " + "task_id" + " =  " + "'" + taskId.replace("'", "''") + "'");
      // Every matching row adds its consignments to one list, but pickupTask ends as the last
      // row's task, so with several rows the header describes only that one.
      for (int i = 0; i < pickupTaskDBList.size(); i++) {
        PickupTaskDB pickupTaskDb = pickupTaskDBList.get(i);
        pickupTask = RiderUtils.convertMetadataToPickupTaskListDataObject(pickupTaskDb.getMetaData());
        List<PickupConsignment> pickupConsignments = pickupTask.getConsignments();
        if (pickupConsignments != null) {
          pickupConsignmentList.addAll(pickupConsignments);
        }
      }

        // Newest completion time first. Consignments without a completion time come last.
        Collections.sort(pickupConsignmentList, new Comparator<PickupConsignment>() {
            @Override
            public int compare(PickupConsignment consignmentOne, PickupConsignment consignmentTwo) {
                // Collections.sort is stable, so consignments with equal times, or both without
                // one, keep the order in which rows were merged.
                Long completionTime1 = consignmentOne.getCompletion_time();
                Long completionTime2 = consignmentTwo.getCompletion_time();
                if (completionTime1 == null) {
                    return completionTime2 == null ? 0 : 1;
                }
                if (completionTime2 == null) {
                    return -1;
                }
                // Comparing the second against the first reverses natural order: times 100 and 300
                // give a positive result, so 300 sorts first.
                return completionTime2.compareTo(completionTime1);
            }
        });
      // The loader is removed before the views are filled, and the catch removes it again, so it
      // is gone whichever step throws.
      RiderUtils.removeLoader(activity);
      setUpView(pickupTask);
      setUpRecyclerView(pickupConsignmentList);
    } catch (Exception e) {
      RiderUtils.removeLoader(activity);
      e.printStackTrace();
      Crashlytics.logException(e);
    }
  }

  @Override public void onDestroyView() {
    try {
      // The Unbinder is null if onViewCreated threw before binding; after unbind the view fields
      // are null and must not be touched.
      if (unbinder != null) {
        unbinder.unbind();
      }
    } catch (Exception e) {
      e.printStackTrace();
      Crashlytics.logException(e);
    }
    super.onDestroyView();
  }

  @Override public String onBackPressed() {
    try {
      // Acts only while visible, removing itself and returning the completed-task tag string;
      // otherwise it returns an empty string and stays.
      if (isVisible()) {
        removeSelf((RiderActivity) getActivity(), this);
        return getString(R.string.fragment_completed_task_item_tag);
      }
    } catch (Exception e) {
      e.printStackTrace();
      Crashlytics.logException(e);
    }
    return "";
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Reports this screen's name and label to the host; the cast assumes the host is a
    // RiderActivity.
    if (getActivity() != null) {
      ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Completed Pickup Consignments", "CompletedPickupTaskDetailFragment");
    }
  }
}
