/*
 * Stores the consignments ticked on this screen as new tasks, each with one pending transaction.
 * onCreate takes the list and toolbar title from the arguments, and onViewCreated binds the views
 * with ButterKnife and shows the list with its count. The button's onClick keeps the ticked
 * consignments and writes them in addDataToDB on a worker thread. It then returns to the UI thread
 * to post a sticky DBDataSync and call moveToTaskList, which clears the fragment stack. The
 * unbinder links the bound views to the view's lifetime.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.GeneralConsignmentAdapterTwo;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.events.DBDataSync;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.SnackBarAction;
import com.garlafen.riderapp.transport.models.Transaction;
import com.garlafen.riderapp.transport.ui.activities.MainLandingActivity;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Last step of preparing a DRS (or of adding consignments): lists the consignments chosen on the
 * previous screen, all ticked. Unticking one leaves it out. The button takes the ticked ones into
 * the task list and stores one "Acceptance_Scan" transaction each, which UploadDataService sends
 * as the DRS.
 * Arguments: "selected_list" (ArrayList of Consignment) and "title_text" (toolbar title).
 */
public class EditConsignmentsFragment extends RiderFragment {

    /**
     * The bound fields are set by ButterKnife.bind in onViewCreated and released by unbinder in
     * onDestroyView, so they are null outside that span.
     */
    @BindView(R.id.rv_edit_consignment_screen)
    RecyclerView rvEditConsignmentScreen;
    @BindView(R.id.btn_edit_consignment_screen)
    Button btnEditConsignmentScreen;
    @BindView(R.id.rl_edit_consignments_parent_layout)
    RelativeLayout rlEditConsignmentsParentLayout;
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_consignment_header_upper_count)
    TextView tvConsignmentHeaderUpperCount;

    private RiderActivity activity;
    private Unbinder unbinder;
    /**
     * Replaced by the "selected_list" argument when present; the adapter and onClick then read the
     * same list object.
     */
    private ArrayList<Consignment> selectedList = new ArrayList<>();
    /**
     * Used as the toolbar label and again as the message passed to removeAllFragments in
     * moveToTaskList.
     */
    private String titleText = "";

    public EditConsignmentsFragment() {
        // Required empty public constructor
    }

    public static EditConsignmentsFragment newInstance() {
        return new EditConsignmentsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RiderActivity) {
            activity = (RiderActivity) context;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast of the serialized argument; when the key is missing or the value is
            // null, the empty default list is kept.
            ArrayList<Consignment> list = (ArrayList<Consignment>) getArguments().getSerializable("selected_list");
            if (list != null) {
                selectedList = list;
            }
            titleText = getArguments().getString("title_text", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_consignment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Must run before initializeToolbar and the list setup, which read the bound fields.
            unbinder = ButterKnife.bind(this, view);
            initializeToolbar();
            rvEditConsignmentScreen.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            rvEditConsignmentScreen.setAdapter(new GeneralConsignmentAdapterTwo(activity, selectedList, true, false));
            // Counts every selected consignment, ticked or not, and is set only once.
            tvConsignmentHeaderUpperCount.setText(String.valueOf(selectedList.size()));
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void initializeToolbar() {
        try {
            // The label and back button are found inside the bound toolbar because they are not
            // bound fields of their own.
            TextView tvToolbarLabel = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            LinearLayout ivToolbarBack = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            tvToolbarLabel.setText(titleText);
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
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
     * Does nothing when every consignment has been unticked.
     */
    @OnClick(R.id.btn_edit_consignment_screen)
    public void onClick() {
        try {
            // Only ticked consignments go on; if none are ticked, nothing is stored and the button
            // stays enabled.
            final ArrayList<Consignment> acceptedList = new ArrayList<>();
            for (Consignment consignment : selectedList) {
                if (consignment.getTaskIsChecked()) {
                    acceptedList.add(consignment);
                }
            }
            if (acceptedList.isEmpty()) {
                return;
            }
            // Disabled before the worker starts so a second tap cannot store the same batch again;
            // the screen is then removed rather than re-enabled.
            btnEditConsignmentScreen.setEnabled(false);
            RiderUtils.showLoader(activity);
            // Database writes run off the UI thread. Removing the loader, posting the event and
            // navigating go back through runOnUiThread because they touch views and fragments.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    addDataToDB(acceptedList);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RiderUtils.removeLoader(activity);
                            // Posted as sticky, so a subscriber that registers after this point
                            // still receives the latest DBDataSync.
                            EventBus.getDefault().postSticky(new DBDataSync());
                            moveToTaskList();
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            RiderUtils.removeLoader(activity);
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Each consignment goes into the task list as "incomplete" with one transaction; the loop index
     * keeps the transaction ids of one batch apart.
     */
    private void addDataToDB(ArrayList<Consignment> acceptedList) {
        DBHelper dbHelper = RiderApplication.getDbHelper();
        String workerId = RiderUtils.getSharedPrefs(activity).getString("USER_LOGIN_RIDER_ID", "");
        String accessToken = RiderUtils.getSharedPrefs(activity).getString("ACCESS_TOKEN", "");
        // One timestamp serves the whole batch. Adding the loop index gives each transaction a
        // distinct input: a base T yields T, T+1 and T+2 for three consignments.
        long millisTimestamp = RiderUtils.getCurrentTimestampLong();
        // Positions count down from the batch size, and the postfix decrement uses the value
        // before lowering it. Three consignments are stored at positions 3, 2 and 1, in list
        // order.
        int defaultPosition = acceptedList.size();
        for (int i = 0; i < acceptedList.size(); i++) {
            Consignment consignment = acceptedList.get(i);
            try {
                // The tick, status and transaction id are set before convertToJSONObject, so the
                // stored metadata holds the unticked, incomplete state and the same id as the
                // transaction.
                consignment.setTaskIsChecked(false);
                consignment.setStatus("incomplete");
                Transaction transaction = new Transaction();
                transaction.setReferenceNumber(consignment.getReference_number());
                transaction.setTransactionType("Acceptance_Scan");
                transaction.setCreatedAt(RiderUtils.getCurrentTimestamp());
                transaction.setWorkerId(workerId);
                transaction.setAccessToken(accessToken);
                transaction.setTransactionId(RiderUtils.generateTransactionHex(activity, millisTimestamp + i));
                consignment.setTransaction_id(transaction.getTransactionId());
                transaction.setMetaData(RiderUtils.convertToJSONObject(consignment));
                // The rider lookup runs once per consignment. Any exception up to this point skips
                // both writes for that consignment, and the loop goes on with the next one.
                transaction.setOrgId(dbHelper.getRider(null).getOrg_id());

                RiderUtils.addConsignmentInTable(dbHelper, consignment, defaultPosition--);
                dbHelper.insertTransaction(transaction);
            } catch (Exception e) {
                Log.e("devlog", "could not store " + consignment.getReference_number());
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    private void moveToTaskList() {
        try {
            // Asks the landing activity to show pending transactions only when it hosts this
            // fragment.
            if (getActivity() instanceof MainLandingActivity) {
                ((MainLandingActivity) getActivity()).showPendingTransactions();
            }
            // Skipped when the fragment has left its activity or is no longer visible by the time
            // the database work ends, in which case the stack is not cleared here.
            if (getActivity() != null && isVisible()) {
                SnackBarAction type = new SnackBarAction();
                type.setMssg(titleText);
                ((RiderActivity) getActivity()).removeAllFragments((RiderActivity) getActivity(), type);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public String onBackPressed() {
        try {
            if (isVisible()) {
                removeSelf((RiderActivity) getActivity(), this);
                // Returns this fragment's tag, or an empty string when it has none.
                return getTag() != null ? getTag() : "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return "";
    }

    @Override
    public void onDestroyView() {
        // unbinder is null if onViewCreated never reached ButterKnife.bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
