/*
 * Lets the rider choose a failure reason for a bulk pickup and submit it. onViewCreated reads the
 * application's bulk pickup array and fills the header from its first task. It then loads reasons
 * from the local database, filtered by whether that task is a reverse pickup. The Done button
 * enforces the mandatory-reason rule, marks the first task failed, posts a PickupActionEvent on
 * the default EventBus, and logs an analytics event.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.PickupFailedReasonsAdapter;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.events.PickupActionEvent;
import com.garlafen.riderapp.transport.models.BulkPickupArray;
import com.garlafen.riderapp.transport.models.GenericIdName;
import com.garlafen.riderapp.transport.models.PickupTask;
import com.garlafen.riderapp.transport.models.UndeliveredReasons;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.DeliveryProcessUtility;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PickupFailedSelectReasonFragment extends RiderFragment {

    @BindView(R.id.rv_undelivered_reasons)
    RecyclerView rvUndeliveredReasons;
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_add_attempt_proof)
    Button btnAddAttemptProof;
    @BindView(R.id.tv_undelivered_reasons_select_text)
    TextView tvUndeliveredReasonsSelectText;
    @BindView(R.id.tv_service_type)
    TextView serviceType;
    @BindView(R.id.ll_client_name)
    TextView client_name;
    @BindView(R.id.pickup_task_num)
    TextView pickup_task_num;
    @BindView(R.id.rl_undelivered_select_reason_main_layout)
    RelativeLayout mainRelative;

    private Unbinder unbinder;
    private RiderActivity activity;
    /**
     * Taken from the application in onViewCreated and handed to the adapter; its first task
     * supplies the header and the reason filter and receives the failed status.
     */
    private BulkPickupArray fragmentBulkArray;


    /**
     * One entry per reason loaded from the database, each starting unselected; onAddProofClick
     * reads their selection flags.
     */
    ArrayList<UndeliveredReasons> listOfReasonsUndelivered;
    private PickupFailedReasonsAdapter undeliveredReasonsAdapter;
    DeliveryProcessUtility mDeliveryProcessUtility = new DeliveryProcessUtility();
    private ArrayList<String> pickupTaskIds;
    private RiderApplication application;
    /**
     * Whether a reason must be chosen before submitting, read from the activity's delivery process
     * values under failure_non_delivery_reason.
     */
    private boolean isReasonMandatory = false;

    public PickupFailedSelectReasonFragment() {

    }

    public static PickupFailedSelectReasonFragment newInstance() {
        return new PickupFailedSelectReasonFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
                // Set here only when the host is a RiderActivity; onViewCreated fills it in if it
                // is still null.
                application = (RiderApplication) getActivity().getApplication();
            }
        } catch (Exception e){
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }
    }

    public void initializeToolbar() {
        try {
            TextView tvTitle = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            LinearLayout ivBack = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            tvTitle.setText(R.string.pickup_failed);

            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onBackPressed();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pickup_failed_select_reason, container,
                false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            if(application == null)
                application = (RiderApplication) getActivity().getApplication();
            fragmentBulkArray = application.getBulkPickupArray();
            pickupTaskIds = new ArrayList<>();

            // Collects the id of every task in the bulk array, in array order.
            for (PickupTask pickupTask: fragmentBulkArray.getPickupTasks()){

                pickupTaskIds.add(pickupTask.getId());
            }
            unbinder = ButterKnife.bind(this, view);
            isReasonMandatory = com.garlafen.riderapp.transport.utils.DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "failure_non_delivery_reason");

            // The action button reuses the done string; the header shows the first task's customer
            // name and reference number, with the service type hidden.
            btnAddAttemptProof.setText(getString(R.string.settings_base_url_done));
            client_name.setText(fragmentBulkArray.getPickupTasks().get(0).getCustomer_name());
            serviceType.setVisibility(View.GONE);
            pickup_task_num.setVisibility(View.VISIBLE);
            pickup_task_num.setText(fragmentBulkArray.getPickupTasks().get(0).getTask_reference_number());
            initializeToolbar();
                setUpRecyclerView();
        }catch (Exception e){
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }
    }

    private void setUpRecyclerView() {
        try {
            listOfReasonsUndelivered = new ArrayList<>();
            DBHelper mHelper = RiderApplication.getDbHelper();
            StringBuilder sb = new StringBuilder();
            // Builds the where clause passed to getAllPickupFailureReason. A reverse first task
            // gives where pickup_failure_type =  'reverse'; otherwise pickup_failure_type is
            // compared with an empty string literal. Only the first task decides the filter for
            // the whole bulk array.
            if(fragmentBulkArray.getPickupTasks() != null && fragmentBulkArray.getPickupTasks().get(0).isIs_reverse()){
                sb.append("where ");
                sb.append("pickup_failure_type");
                sb.append(" =  '");
                sb.append("reverse");
                sb.append("'");
            }else{
                sb.append("where ");
                sb.append("pickup_failure_type");
                sb.append(" = ''");
            }
            ArrayList<GenericIdName> allPickupFailureReason = mHelper.getAllPickupFailureReason(sb.toString());
            // Caught separately so the adapter is still built with whatever reasons were wrapped
            // before a failure.
            try {
                for (GenericIdName item : allPickupFailureReason) {
                    listOfReasonsUndelivered.add(new UndeliveredReasons(item,false));
                }
            }catch (Exception e){
                e.printStackTrace();
                com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
            }
            // The adapter gets the same list object that onAddProofClick scans, so selection state
            // set on those entries is what the Done button checks.
            undeliveredReasonsAdapter = new PickupFailedReasonsAdapter(activity, listOfReasonsUndelivered, fragmentBulkArray, false, null);
            rvUndeliveredReasons.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvUndeliveredReasons.setLayoutManager(linearLayoutManager);
            rvUndeliveredReasons.setAdapter(undeliveredReasonsAdapter);
        }catch (Exception e){
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }
    }


    @Override
    public void onDestroyView() {
        if (unbinder != null)
            unbinder.unbind();

        super.onDestroyView();
    }

    @Override
    public String onBackPressed() {

        if (isVisible()) {
            removeSelf(((RiderActivity) getActivity()), PickupFailedSelectReasonFragment.this);
            return getString(R.string.fragment_undelivered_select_reason_tag);
        }


        return "";
    }

    @OnClick(R.id.btn_add_attempt_proof)
    public void onAddProofClick() {
        try {
            RiderUtils.hideKeyboard(activity);
            // A mandatory reason must be picked first; the button stays enabled for that.
            boolean reasonSelected = false;
            // ORs every entry's flag, so the result is true if any one reason is selected.
            for (UndeliveredReasons reason : listOfReasonsUndelivered) reasonSelected |= reason.isSelected();
            if (isReasonMandatory && !reasonSelected) {
                Snackbar.make(mainRelative, R.string.reason_missing, Snackbar.LENGTH_SHORT).show();
                return;
            }
            // Disabled before posting, so further taps cannot post a second event; nothing here
            // enables it again. Only the first task's status is set to failed.
            btnAddAttemptProof.setEnabled(false);
            fragmentBulkArray.getPickupTasks().get(0).setStatus("failed");

                postPickupCompleteEvent();

        }catch (Exception e){
            e.printStackTrace();
            com.garlafen.riderapp.transport.utils.Crashlytics.logException(e);
        }
        // Sits after the try, so the analytics event is logged even if marking or posting threw,
        // though not after the early return.
        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("add_attempt_proof", "add attempt proof");
            ((RiderActivity) getActivity()).eventLog("add_attempt_proof", bundle);
        }
    }

    private void postPickupCompleteEvent() {

        // Delivered to subscribers of the default EventBus after the first task's status has been
        // set to failed.
        EventBus.getDefault().post(new PickupActionEvent());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Pickup Failed select Reason", "PickupFailedSelectReasonFragment");
        }
    }
}
