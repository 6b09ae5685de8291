/*
 * Lists every pickup task whose status is success or failed, newest completion first, with a count
 * above the list. onViewCreated binds views, sets up the toolbar and runs loadDataFromDB, which
 * reads matching rows, rebuilds each task from its metadata, drops repeats, sorts, fills the count
 * and title, and installs the adapter. The bound views are valid only between onViewCreated and
 * onDestroyView, where the Unbinder releases them.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.garlafen.riderapp.transport.adapters.CompletedPickupTaskListItemAdapter;
import com.garlafen.riderapp.transport.models.PickupTask;
import com.garlafen.riderapp.transport.models.PickupTaskDB;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CompletedPickupTaskFragment extends RiderFragment {

  private static final String TAG = CompletedPickupTaskFragment.class.getSimpleName();
  @BindView(in.garlafen.riderapp.tms.R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.rv_completed_task_list_item) RecyclerView rvTaskList;
  @BindView(R.id.tv_completed_pickup_title) TextView tvCompletedPickupConsignmentTitle;
  @BindView(R.id.tv_completed_pickup_task_count) TextView tvCompletedPickupTaskCount;
  private ItemTouchHelper mItemTouchHelper;
  /**
   * Set only when the host context is a RiderActivity and null otherwise; the loader helpers and
   * the adapter receive it as context.
   */
  private RiderActivity activity;
  private RiderApplication application;
  private Unbinder unbinder;

  public static CompletedPickupTaskFragment newInstance() {
    return new CompletedPickupTaskFragment();
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    try {
      if (context instanceof RiderActivity) {
        this.activity = (RiderActivity) context;
      }
      // A failure here is only printed, not sent to Crashlytics.
      application = (RiderApplication) getActivity().getApplication();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_completed_pickup_tasks, container, false);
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
      // Binds the views a second time; this Unbinder is the one released in onDestroyView.
      unbinder = ButterKnife.bind(this, view);
      initializeToolbar();
      loadDataFromDB();
    } catch (Exception e) {
      e.printStackTrace();
      Crashlytics.logException(e);
    }
  }

  private void initializeToolbar() {
    try {
      TextView toolbarTitle = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
      LinearLayout ivBackArrow = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
      toolbarTitle.setText(getResources().getString(R.string.completed_pickup_task_screen_title));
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

  private void setUpRecyclerView(List<PickupTask> pickupTaskList) {
    CompletedPickupTaskListItemAdapter listItemAdapter = new CompletedPickupTaskListItemAdapter(activity, pickupTaskList);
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

  private void loadDataFromDB() {

    try {
      if (getActivity() == null) return;
      RiderUtils.showLoader(activity);
      List<PickupTask> pickupTaskList = new ArrayList<>();

      // The filter is built from fixed literals as status = 'success' OR status = 'failed', so
      // both outcomes appear in one list.
      ArrayList<PickupTaskDB> pickupTaskDBList = RiderApplication.getDbHelper().getAllPickupTasks("where " + "status"
          + " =  " + "'" + "success" + "' " + "OR" + " "  + "status" + " =  " + "'" + "failed" + "'");

      for (int i = 0; i < pickupTaskDBList.size(); i++) {
        PickupTaskDB pickupTaskDb = pickupTaskDBList.get(i);
        PickupTask pickupTask = RiderUtils.convertMetadataToPickupTaskListDataObject(pickupTaskDb.getMetaData());
        // The row's stored reference number replaces whatever the metadata carried.
        pickupTask.setTask_reference_number(pickupTaskDb.getReferenceNumber());
        // contains uses PickupTask.equals, so a task is dropped only when an earlier one is equal
        // by that method; each check scans the list, making the loop quadratic in rows.
        if (!pickupTaskList.contains(pickupTask)) {
          pickupTaskList.add(pickupTask);
        }
      }

      // Newest completion first. Tasks without a completion time go last.
      Collections.sort(pickupTaskList, new Comparator<PickupTask>() {
        // Completion times 100, null and 300 sort to 300, 100, null; the sort is stable, so tasks
        // with equal or missing times keep query order.
        @Override public int compare(PickupTask taskOne, PickupTask taskTwo) {
          Long completionTime1 = taskOne.getCompletion_time();
          Long completionTime2 = taskTwo.getCompletion_time();
          if (completionTime1 != null && completionTime2 != null) {
            return completionTime2.compareTo(completionTime1);
          }
          if (completionTime1 == null && completionTime2 == null) {
            return 0;
          }
          // Reached only when exactly one time is null: a null first task returns 1 and sorts
          // after, otherwise -1 keeps the timed task first.
          return completionTime1 == null ? 1 : -1;
        }
      });
      RiderUtils.removeLoader(activity);
      // The count is taken after repeats were dropped, so it equals the number of rows shown.
      tvCompletedPickupTaskCount.setText(String.valueOf(pickupTaskList.size()));
      tvCompletedPickupConsignmentTitle.setText(getResources().getString(R.string.completed_tasks_count));
      setUpRecyclerView(pickupTaskList);
    } catch (Exception e) {
      e.printStackTrace();
      Crashlytics.logException(e);
      // The loader is removed last in the catch, so it is cleared whichever step in the block
      // threw.
      RiderUtils.removeLoader(activity);
    }
  }

  @Override public void onDestroyView() {
    try {
      if (unbinder != null) {
        unbinder.unbind();
      }
    } catch (Exception e) {
      e.printStackTrace();
      Crashlytics.logException(e);
    }
    super.onDestroyView();
  }

  /**
   * Removes itself only while visible and returns the completed-task tag string; otherwise it
   * returns an empty string and stays.
   */
  @Override public String onBackPressed() {
    try {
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
    // Reports the screen with TAG, the simple class name, as its label; the cast assumes a
    // RiderActivity host.
    if (getActivity() != null) {
      ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Completed Pickup Task Detail", TAG);
    }
  }

}
