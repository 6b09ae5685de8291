/*
 * Shows a dialog that lists reverse-pickup failure reasons read from the local database and, when
 * confirmed, completes the pickup task given to newInstance. newInstance stores the count and the
 * optional task in the arguments, and onCreate reads them back. onAttach keeps the host activity
 * and the application. onViewCreated binds the views, takes the application's BulkPickupArray and
 * fills the RecyclerView through an adapter that also receives that array and the scroll view.
 * Okay marks the task a success with the count, refreshes pickup task state for self-added tasks,
 * posts a PickupActionEvent on the default EventBus, logs an analytics event when the host is a
 * RiderActivity and then dismisses.
 */
package com.garlafen.riderapp.transport.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.PickupFailedReasonsAdapter;
import com.garlafen.riderapp.transport.events.PickupActionEvent;
import com.garlafen.riderapp.transport.models.BulkPickupArray;
import com.garlafen.riderapp.transport.models.GenericIdName;
import com.garlafen.riderapp.transport.models.PickupTask;
import com.garlafen.riderapp.transport.models.UndeliveredReasons;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

public class NprDialog extends DialogFragment {

    /**
     * Rebuilt from the database each time setUpRecyclerView runs. Each reason is wrapped with
     * false as the second constructor argument.
     */
    ArrayList<UndeliveredReasons> listOfNonPickupReasons;
    private BulkPickupArray fragmentBulkArray;
    private RiderApplication application;
    private PickupFailedReasonsAdapter pickupFailedReasonsAdapter;
    private RiderActivity activity;
    /**
     * Copied from the arguments and written to the task as its consignment count on confirm. It
     * stays 0 when there are no arguments or the key is absent, because getInt defaults to 0.
     */
    private int count;
    /**
     * Null when newInstance received null or there are no arguments. In that case Okay only shows
     * the toast.
     */
    private PickupTask pickupTask;
    @BindView(R.id.rv_npr)
    RecyclerView rvNpr;

    @BindView(in.garlafen.riderapp.tms.R.id.tv_okay)
    TextView tvOkay;

    @BindView(in.garlafen.riderapp.tms.R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.sv_npr)
    ScrollView svNpr;

    private Unbinder unbinder;

    /**
     * The framework re-creates fragments through this no-argument constructor, so data must go in
     * through newInstance and the arguments.
     */
    public NprDialog() {
    }

    /**
     * Arguments survive re-creation of the fragment. For example, newInstance(3, task) later gives
     * count 3. A null task is not stored, and getSerializable then returns null.
     */
    public static NprDialog newInstance(int count, PickupTask pickupTask) {
        Bundle args = new Bundle();
        NprDialog fragment = new NprDialog();
        args.putInt("count", count);
        if (pickupTask != null)
            args.putSerializable("PickupTask", pickupTask);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        if (args != null) {
            count = getArguments().getInt("count");
            pickupTask = (PickupTask) getArguments().getSerializable("PickupTask");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.npr_dialog_layout, container, false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // onAttach normally sets application. This fallback covers a host that is not a
        // RiderActivity.
        if (application == null)
            application = (RiderApplication) getActivity().getApplication();
        // Read again on each view creation, so the adapter works on the application's current
        // array.
        fragmentBulkArray = application.getBulkPickupArray();
        setUpRecyclerView();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The empty RelativeLayout is only placeholder content. DialogFragment later sets the view
        // returned by onCreateView as the dialog's content.
        RelativeLayout rl = new RelativeLayout(getActivity());
        rl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rl);
        if (dialog.getWindow() != null) {
            ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
            // A transparent background inset by 40 px on the left, top and right and 0 px at the
            // bottom, together with match-parent width, leaves side margins around the content.
            InsetDrawable inset = new InsetDrawable(cd, 40, 40, 40, 0);
            dialog.getWindow().setBackgroundDrawable(inset);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Taps outside the dialog do not close it, but the back key still can.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;

    }

    private void setUpRecyclerView() {
        try {
            listOfNonPickupReasons = new ArrayList<>();
            // The filter clause selects only rows whose pickup_failure_type is 'reverse'.
            ArrayList<GenericIdName> failureReasons = RiderApplication.getDbHelper().getAllPickupFailureReason("where " + "pickup_failure_type" + " =  '" + "reverse" + "'");
            // If the loop fails, the inner catch keeps the reasons added so far and the adapter is
            // still built. For example, a null failureReasons list throws on iteration, is caught
            // here, and the list shows empty. Failures elsewhere go to the outer catch, and then
            // no adapter is set.
            try {
                for (GenericIdName reason : failureReasons) {
                    listOfNonPickupReasons.add(new UndeliveredReasons(reason, false));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }

            pickupFailedReasonsAdapter = new PickupFailedReasonsAdapter(getContext(), listOfNonPickupReasons, fragmentBulkArray, true, svNpr);
            // Tells RecyclerView that adapter changes do not change its own size, so it can skip
            // re-measuring.
            rvNpr.setHasFixedSize(true);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(RecyclerView.VERTICAL);
            rvNpr.setLayoutManager(manager);
            rvNpr.setAdapter(pickupFailedReasonsAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * Removes any dialog already shown under the tag "fragment_npr" in the same transaction, so at
     * most one stays visible. addToBackStack lets back pop the transaction. show(transaction, tag)
     * adds the dialog and commits.
     */
    public void show(FragmentManager fManager) {
        FragmentTransaction transaction = fManager.beginTransaction();
        Fragment fragment = fManager.findFragmentByTag("fragment_npr");

        if (fragment != null) {
            transaction.remove(fragment);
        }
        transaction.addToBackStack(null);
        show(transaction, "fragment_npr");
    }


    @OnClick(in.garlafen.riderapp.tms.R.id.tv_okay)
    public void onClick() {
        // No task, or a null or empty failure reason: a toast is shown and the dialog stays open.
        if (pickupTask == null || pickupTask.getFailureReason() == null || pickupTask.getFailureReason().equals("")) {
            Toast.makeText(getContext(), getString(R.string.select_npr), Toast.LENGTH_SHORT).show();
            return;
        }
        RiderUtils.hideSoftKeyboard(activity, tvOkay);
        pickupTask.setStatus("success");
        pickupTask.setConsignmentCount(count);
        createTransactionForAdHocPickup();
        postPickupCompleteEvent();
        // The analytics event is logged only when the host is a RiderActivity.
        if (getActivity() instanceof RiderActivity) {
            Bundle params = new Bundle();
            params.putString("complete_pickup", "complete pickup consignment");
            ((RiderActivity) getActivity()).eventLog("complete_pickup", params);
        }
        dismiss();
    }

    @OnClick(in.garlafen.riderapp.tms.R.id.tv_cancel)
    public void onCancelClick() {
        dismiss();
    }


    @Override
    public void onDestroyView() {
        // unbinder is null if the view was never created. Unbinding clears the bound views and
        // listeners before the view is destroyed.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity and application are set only when the host is a RiderActivity. Otherwise
        // onViewCreated fills application.
        try {
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
                application = (RiderApplication) getActivity().getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void createTransactionForAdHocPickup() {
        // Only self-added tasks trigger setPickuptasksState with the application's bulk array.
        if (pickupTask.isSelfAdded()) {
            RiderUtils.setPickuptasksState(getActivity(), application.getBulkPickupArray());
        }
    }

    private void postPickupCompleteEvent() {
        // The event carries no data, so subscribers must read the current state themselves.
        PickupActionEvent event = new PickupActionEvent();
        EventBus.getDefault().post(event);
    }
}
