/*
 * Sends the CN in-scan for the consignments held in the application's bulk array. onViewCreated
 * lists them with their count and wires the button to postCnInscan. postCnInscan collects the
 * reference numbers of the ticked rows and posts them with the rider id under POST_CN_INSCAN_TAG.
 * Results come back through EventBus, and both handlers ignore events carrying any other tag. If
 * the server refused some consignments, showFailures lists them in a dialog and posts
 * CnInscanEvent when it is closed; otherwise CnInscanEvent is posted at once.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.DirectDeliveryConsignmentListAdapter;
import com.garlafen.riderapp.transport.adapters.InscanFailedConsignmentAdapter;
import com.garlafen.riderapp.transport.databinding.FragmentDirectDeliveryConsignmentListBinding;
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent;
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent;
import com.garlafen.riderapp.transport.models.CnInScanResponseModel;
import com.garlafen.riderapp.transport.models.CnInscanEvent;
import com.garlafen.riderapp.transport.models.CnInscanPostModel;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.InscanFailedConsignment;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls;
import com.garlafen.riderapp.transport.network.NetworkReceiver;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * CN in-scan, second step: lists the consignments gathered by DirectDeliveryAddConsignmentFragment
 * (the application's bulk array), ticked. Unticking one leaves it out. The button sends the ticked
 * reference numbers to postCnInscan; on success the consignments the server refused are listed,
 * and CnInscanEvent takes the rider back to the landing screen.
 */
public class DirectDeliveryListConsignmentFragment extends RiderFragment {

    /**
     * Passed to makeRetrofitCall and compared, ignoring case, with the tag of every
     * RetrofitSuccessEvent and RetrofitErrorEvent this fragment receives, so responses to other
     * screens' calls are skipped.
     */
    private static final String POST_CN_INSCAN_TAG = "POST_CN_INSCAN";

    private FragmentDirectDeliveryConsignmentListBinding binding;
    private RiderActivity activity;
    /**
     * Stays an empty list when the bulk array or its consignments are null, so the adapter, the
     * count and postCnInscan all work on zero rows. Otherwise it refers to the same list object
     * the application holds, not a copy.
     */
    private List<Consignment> consignmentList = new ArrayList<>();

    public DirectDeliveryListConsignmentFragment() {
        // Required empty public constructor
    }

    public static DirectDeliveryListConsignmentFragment newInstance() {
        return new DirectDeliveryListConsignmentFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null if the host is not a RiderActivity, and the application cast, loader
        // calls and dialogs below all use it.
        if (context instanceof RiderActivity) {
            activity = (RiderActivity) context;
        }
        // Guarded because onCreateView registers too, and EventBus throws when the same subscriber
        // is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDirectDeliveryConsignmentListBinding.inflate(inflater, container, false);
        // Registers again when the view is recreated, because onDestroyView unregisters while the
        // fragment stays attached.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            RiderApplication application = (RiderApplication) activity.getApplication();
            if (application.getBulkArray() != null && application.getBulkArray().getConsignments() != null) {
                consignmentList = application.getBulkArray().getConsignments();
            }
            binding.appToolbar.tvToolbarLabel.setText(R.string.fragment_scan_pickup_consignment_title);
            binding.appToolbar.ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            binding.rvAddedConsigment.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            binding.rvAddedConsigment.setAdapter(new DirectDeliveryConsignmentListAdapter(activity, consignmentList));
            // Counts every listed consignment, ticked or not, and is set only here, so unticking a
            // row does not change it.
            binding.tvConsignmentCount.setText(String.valueOf(consignmentList.size()));
            binding.btCompleteAddingConsignment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postCnInscan();
                }
            });
        } catch (Exception e) {
            // A failure during setup is logged and leaves the screen partly wired instead of
            // crashing the host.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Sends nothing when every consignment has been unticked.
     */
    private void postCnInscan() {
        try {
            // The ticked rows keep their list order; three consignments with the second one
            // unticked give two reference numbers, the first and the third.
            List<String> referenceNumbers = new ArrayList<>();
            for (Consignment consignment : consignmentList) {
                if (consignment.getTaskIsChecked()) {
                    referenceNumbers.add(consignment.getReference_number());
                }
            }
            if (referenceNumbers.isEmpty()) {
                return;
            }
            // Checked before the loader is shown, so the offline path has no loader to remove.
            if (!NetworkReceiver.isConnected) {
                RiderUtils.showSnackbar(binding.getRoot(), getString(R.string.no_internet), Snackbar.LENGTH_LONG);
                return;
            }
            CnInscanPostModel postModel = new CnInscanPostModel();
            // Sends an empty string when no rider id is stored.
            postModel.setWorker_id(RiderUtils.getSharedPrefs(activity).getString("USER_LOGIN_RIDER_ID", ""));
            postModel.setConsignments(referenceNumbers);
            // From here the loader stays up until a tagged handler or the catch below removes it.
            RiderUtils.showLoader(activity);
            RetrofitNetworkCalls.makeRetrofitCall(activity,
                    RiderApplication.riderService.postCnInscan(HeaderGenerator.createHeaderMap(activity), postModel),
                    POST_CN_INSCAN_TAG, null, null);
        } catch (Exception e) {
            RiderUtils.removeLoader(activity);
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Subscribe
    public void onRetrofitSuccess(RetrofitSuccessEvent event) {
        if (!POST_CN_INSCAN_TAG.equalsIgnoreCase(event.getTag())) {
            return;
        }
        try {
            // The cast expects the call made under this tag to return a CnInScanResponseModel; any
            // other body type lands in the catch and shows the generic error.
            CnInScanResponseModel response = (CnInScanResponseModel) event.getResponse().body();
            List<InscanFailedConsignment> failures = null;
            if (response != null && response.getData() != null) {
                failures = response.getData().getFailures();
            }
            // A null body, null data, null failures or an empty failure list all take the success
            // branch.
            if (failures != null && !failures.isEmpty()) {
                RiderUtils.removeLoader(activity);
                showFailures(failures);
            } else {
                // The loader is left showing here while CnInscanEvent moves the rider on.
                EventBus.getDefault().post(new CnInscanEvent());
            }
        } catch (Exception e) {
            RiderUtils.removeLoader(activity);
            RiderUtils.showSnackbar(binding.getRoot(), getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Subscribe
    public void onRetrofitError(RetrofitErrorEvent event) {
        if (POST_CN_INSCAN_TAG.equalsIgnoreCase(event.getTag())) {
            RiderUtils.removeLoader(activity);
            RiderUtils.showSnackbar(binding.getRoot(), getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
        }
    }

    /**
     * The in-scan went through for all other consignments; closing the list finishes it.
     */
    private void showFailures(List<InscanFailedConsignment> failures) {
        // Built in code as the dialog's whole content, one row per refused consignment.
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new InscanFailedConsignmentAdapter(activity, failures));
        new AlertDialog.Builder(activity)
                .setTitle(R.string.error_title)
                .setView(recyclerView)
                .setCancelable(false)
                .setPositiveButton(R.string.alert_button_pos_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Shows the loader again, so this path matches the no-failure branch,
                        // where the loader stays up while CnInscanEvent is handled.
                        RiderUtils.showLoader(activity);
                        EventBus.getDefault().post(new CnInscanEvent());
                    }
                })
                .show();
    }

    @Override
    public String onBackPressed() {
        try {
            // Only a visible fragment removes itself and returns its label; otherwise the empty
            // string below is returned.
            if (isVisible()) {
                removeSelf((RiderActivity) getActivity(), this);
                return getString(R.string.fragment_direct_delivery_list_consignment);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return "";
    }

    @Override
    public void onDestroyView() {
        // After this, tagged responses no longer reach handlers that read binding; onCreateView
        // registers again when a new view is made.
        EventBus.getDefault().unregister(this);
        binding = null;
        super.onDestroyView();
    }
}
