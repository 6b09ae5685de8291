/*
 * Lists every consignment from pickup tasks saved with status success. onViewCreated binds the
 * views, sets the toolbar and loads synchronously from the DBHelper. Each matching task's metadata
 * is converted to a task object and its consignments are merged without repeats. The result is
 * sorted newest completion first, and the count, title and RecyclerView are filled. Back removes
 * the fragment when it is visible.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.models.PickupConsignment;
import com.garlafen.riderapp.transport.models.PickupTaskDB;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CompletedPickupConsignmentListFragment extends RiderFragment {

    @BindView(R.id.rv_completed_task_list_item)
    RecyclerView rvTaskList;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Set in onAttach only for a RiderActivity host; the loader calls and the adapter use it.
     */
    private RiderActivity activity;
    private RiderApplication application;
    private Unbinder unbinder;
    private static final String TAG = "CompletedPickupTaskFragment";
    /**
     * Reused between loads; loadDataFromDB empties it before building the clause.
     */
    private StringBuffer whereClause = new StringBuffer();
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_completed_pickup_task_count)
    TextView tvCompletedPickupTaskCount;
    @BindView(R.id.tv_completed_pickup_title)
    TextView tvCompletedPickupConsignmentTitle;

    public static CompletedPickupConsignmentListFragment newInstance() {
        return new CompletedPickupConsignmentListFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
            }
            // Taken outside the type check, so it is set for any host as long as getActivity() is
            // non-null at attach.
            application = (RiderApplication) getActivity().getApplication();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_completed_pickup_tasks, container, false);
        try {
            ButterKnife.bind(this, rootView);
            // Asks the host to include this fragment in options menu callbacks.
            setHasOptionsMenu(true);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // The Unbinder from this bind is the one kept and released in onDestroyView.
            unbinder = ButterKnife.bind(this, view);
            initializeToolbar();
            // Loading runs synchronously after the toolbar is set, so the bound count and list
            // views exist when it fills them.
            loadDataFromDB();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void initializeToolbar() {
        try {
            TextView toolbarText = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            LinearLayout toolbarBackButton = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            toolbarText.setText(getResources().getString(R.string.completed_pickup_consignment_list_screen_title));
            toolbarBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * A new adapter and layout manager are built on every call, replacing whatever the list
     * showed.
     */
    private void setUpRecyclerView(List<PickupConsignment> pickupConsignments) {
        CompletedPickupConsignmentListItemAdapter mAdapter = new CompletedPickupConsignmentListItemAdapter(activity, pickupConsignments);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvTaskList.setLayoutManager(mLayoutManager);
        rvTaskList.setAdapter(mAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void loadDataFromDB() {
        try {
            // A detached fragment returns before the loader is shown, so there is nothing to
            // remove.
            if (getActivity() == null) return;
            RiderUtils.showLoader(activity);
            List<PickupConsignment> pickupConsignments = new ArrayList<>();
            DBHelper dbHelper = RiderApplication.getDbHelper();
            whereClause.setLength(0);
            // Builds the text where status =  'success' for DBHelper to use as its filter;
            // setLength(0) above stops a reload from appending a second clause.
            whereClause.append("where ").append("status").append(" =  '").append("success").append("'");
            ArrayList<PickupTaskDB> pickupTaskDBS = dbHelper.getAllPickupTasks(whereClause.toString());
            for (int i = 0; i < pickupTaskDBS.size(); i++) {
                // Each task keeps its consignments inside its metadata; a task whose converted
                // consignments are null adds nothing.
                List<PickupConsignment> task_pickupConsignments = RiderUtils.convertMetadataToPickupTaskListDataObject(pickupTaskDBS.get(i).getMetaData()).getConsignments();
                if (task_pickupConsignments!=null){
                for (PickupConsignment c : task_pickupConsignments) {
                    // contains relies on PickupConsignment.equals, so a consignment equal to one
                    // from an earlier task is kept once, at its first position before sorting.
                    if (!pickupConsignments.contains(c))
                        pickupConsignments.add(c);
                }}
            }

            // Sorts by completion time, descending. Consignments with a null completion time
            // are placed last.
            Collections.sort(pickupConsignments, new Comparator<PickupConsignment>() {
                @Override
                public int compare(PickupConsignment taskOne, PickupConsignment taskTwo) {
                    Long taskCompletionTime = taskOne.getCompletion_time();
                    Long nextTaskCompletionTime = taskTwo.getCompletion_time();
                    if (taskCompletionTime == null)
                        return nextTaskCompletionTime == null ? 0 : 1;
                    if (nextTaskCompletionTime == null) return -1;
                    // Arguments are swapped for descending order: times 100 and 200 give
                    // 200.compareTo(100) > 0, so the item with 200 comes first.
                    return (nextTaskCompletionTime.compareTo(taskCompletionTime));

                }
            });

            // The loader is removed before the views are filled, and the catch removes it too, so
            // a failure does not leave it on screen.
            RiderUtils.removeLoader(activity);
            tvCompletedPickupTaskCount.setText(String.valueOf(pickupConsignments.size()));
            tvCompletedPickupConsignmentTitle.setText(getResources().getString(R.string.pickup_consignments_count));
            setUpRecyclerView(pickupConsignments);
        } catch (Exception e) {
            RiderUtils.removeLoader(activity);
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    @Override
    public void onDestroyView() {
        try {
            // unbinder stays null if binding in onViewCreated threw, and then nothing is unbound.
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {
        try {
            // Returns this screen's tag when it was visible and removed; otherwise it returns an
            // empty string, and it also returns one after an error.
            if (isVisible()) {
                removeSelf((RiderActivity) getActivity(), this);
                return getString(R.string.fragment_completed_task_item_tag);
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return "";
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports this screen to the activity's screen tracking under a fixed name and class
        // label.
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Completed Pickup Consignments", "CompletedPickupConsignmentListFragment");
        }
    }
}
