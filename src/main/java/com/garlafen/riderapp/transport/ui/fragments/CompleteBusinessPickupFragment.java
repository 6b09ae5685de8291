/*
 * Shows the screen where a rider confirms how many consignments were picked up for the first task
 * of the application's bulk pickup array, then completes that task. onViewCreated takes the task,
 * binds the views through the generated binding and prefills the count field. The edit row focuses
 * that field. The complete button checks the typed count against the task's consignment list and,
 * for reverse tasks, against its new plus old consignment counts. A valid count marks the task
 * successful, stores the count, updates saved pickup state for self-added tasks and posts a
 * PickupActionEvent on the EventBus. onPickupCompleteEvent runs the same completion steps with the
 * count carried by a PickupCompleteEvent.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.events.PickupActionEvent;
import com.garlafen.riderapp.transport.events.PickupCompleteEvent;
import com.garlafen.riderapp.transport.models.PickupTask;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.ui.dialogs.NprDialog;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CompleteBusinessPickupFragment extends RiderFragment {


    /**
     * Set in onAttach only when the host is a RiderActivity; the keyboard calls in onClick use it.
     */
    private RiderActivity activity;
    private RiderApplication application;
    private Unbinder unbinder;
    /**
     * Task being completed; it is read from the bulk pickup array on each view creation and
     * changed in place by the completion steps.
     */
    private PickupTask taskListData;
    /**
     * Never cleared, and with the retained instance it outlives the view, so each onViewCreated
     * appends to the text logged the time before.
     */
    StringBuilder logStringBuilder = new StringBuilder();

    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_number_of_consignment)
    EditText etNumberOfConsignment;
    @BindView(R.id.iv_edit_number_of_consignment)
    ImageView ivEditNumberOfConsignment;
    @BindView(R.id.bt_complete_pickup)
    Button btCompletePickup;
    @BindView(R.id.til_consignment_count)
    TextInputLayout tilConsignmentCount;

    public static CompleteBusinessPickupFragment newInstance() {
        return new CompleteBusinessPickupFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Keeps this fragment instance, with its task and builder fields, when the host
            // activity is recreated; a failure here is logged and the screen goes on without
            // retention.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                // Takes the RiderActivity of every attach, so a later attach replaces it.
                activity = (RiderActivity) context;
                // Read through getActivity() rather than the passed context, inside the same try,
                // so a failure here only leaves the field for onViewCreated to fill.
                application = (RiderApplication) getActivity().getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        try {
            // On an inflate failure the error is logged and null is returned, so no view exists
            // and onViewCreated is not called.
            return inflater.inflate(R.layout.fragment_complete_business_pickup, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return null;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        try {
            super.onViewCreated(view, savedInstanceState);
            // Covers an attach where the host was not a RiderActivity and onAttach left the field
            // null.
            if (application == null)
                application = (RiderApplication) getActivity().getApplication();

            // Takes index 0 of the bulk pickup array. An empty list throws and the catch below
            // logs it. Binding then never happens, unbinder stays null, and onDestroyView
            // allows for that.
            taskListData = application.getBulkPickupArray().getPickupTasks().get(0);
            logStringBuilder.append("consignment is: ");
            logStringBuilder.append(taskListData.getId());
            Log.d("hello", logStringBuilder.toString());
            // Binding comes after the task is read, so views are bound only once a task exists.
            unbinder = ButterKnife.bind(this, view);
            initializeToolbar();
            // A forward task with a list starts with its size, e.g. 4 items gives "4"; a reverse
            // task, or one with no list, starts at "0", which must be changed before completion
            // passes the zero check.
            if (taskListData.getConsignments() != null && !taskListData.isIs_reverse())
                etNumberOfConsignment.setText(String.valueOf(taskListData.getConsignments().size()));
            else
                etNumberOfConsignment.setText(String.valueOf(0));
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    private void initializeToolbar() {
        try {
            // The toolbar layout supplies its own label and back row; the back row runs the same
            // onBackPressed as the system back.
            TextView toolbarText = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            LinearLayout toolbarBackButton = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            toolbarText.setText(R.string.fragment_complete_business_pickup_title);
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

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            // Detaches the text watcher and click listeners and nulls the bound view fields before
            // the view goes.
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Both the edit row and the complete button arrive here, each wrapped by the binding in a
     * debouncing listener.
     */
    @OnClick({R.id.ll_edit_number_of_consignment, R.id.bt_complete_pickup})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_edit_number_of_consignment:
                // Shows the field, gives it focus, asks for the soft keyboard, and moves the caret
                // past the prefilled count so typing appends to it.
                etNumberOfConsignment.setVisibility(View.VISIBLE);
                etNumberOfConsignment.requestFocus();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etNumberOfConsignment, InputMethodManager.SHOW_IMPLICIT);
                etNumberOfConsignment.setSelection(etNumberOfConsignment.length());

                if (getActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("edit_num_of_pickup_consignment", "edit number of pickup consignment");
                    ((RiderActivity) getActivity()).eventLog("edit_num_of_consignment", bundle);
                }
                break;
            case R.id.bt_complete_pickup:
                RiderUtils.hideSoftKeyboard(activity, etNumberOfConsignment);
                String consignmentCount = etNumberOfConsignment.getText().toString();
                // An emptied field falls back to the task's current list size, e.g. 3 consignments
                // gives "3", or "0" with no list, which then fails the zero check.
                if (consignmentCount.equals("")) {
                    if (taskListData.getConsignments() != null)
                        consignmentCount = String.valueOf(taskListData.getConsignments().size());
                    else
                        consignmentCount = String.valueOf(0);
                }

                // Gives a task without a list an empty one, so every size() call below sees a
                // list, and the smallest size it can report is 0.
                if (taskListData.getConsignments() == null) {
                    taskListData.setConsignments(new ArrayList<>());
                }

                // A count beyond int range, such as one too large, is refused with the completion
                // error text before anything changes, and so is zero.
                try {
                    Integer.parseInt(consignmentCount);
                } catch (NumberFormatException e) {
                    consignmentCount = String.valueOf(0);
                }
                // The guard above leaves a parseable string, so none of the later parseInt calls
                // can throw.
                if (Integer.parseInt(consignmentCount) != 0) {

                    if (taskListData.isIs_reverse()) {
                        // Reverse tasks also compare against new plus old counts: with 3
                        // consignments listed, new 2 and old 3, taskCount is 5; typing 2 shows the
                        // error naming 3, typing 4 opens NprDialog, typing 5 or more completes.
                        int taskCount = taskListData.getNew_consignment_count() + taskListData.getOld_consignment_count();
                        if (Integer.parseInt(consignmentCount) < taskListData.getConsignments().size()) {
                            // The error text ends with the list size, the smallest count accepted.
                            tilConsignmentCount.setError(getResources().getString(R.string.pickup_consignment_count_error) + " " + String.valueOf(taskListData.getConsignments().size()));
                            tilConsignmentCount.setErrorTextAppearance(R.style.Error);
                        } else if (Integer.parseInt(consignmentCount) < taskCount) {
                            // Nothing on the task changes here; the dialog receives the typed
                            // count and the task.
                            NprDialog.newInstance(Integer.parseInt(consignmentCount), taskListData).show(getChildFragmentManager());
                        } else {
                            // Disabling the button first stops a second tap from repeating the
                            // completion while this screen stays shown.
                            btCompletePickup.setEnabled(false);
                            // This "success" value is the same status that
                            // CompletedPickupConsignmentListFragment filters on when it reads
                            // tasks from the database.
                            taskListData.setStatus("success");
                            // The stored count can be larger than the list size; only lower values
                            // are refused.
                            taskListData.setConsignmentCount(Integer.parseInt(consignmentCount));
                            createTransactionForAdHocPickup();
                            postPickupCompleteEvent();

                            if (getActivity() != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("complete_pickup", "complete pickup consignment");
                                ((RiderActivity) getActivity()).eventLog("complete_pickup", bundle);
                            }
                        }
                    } else {
                        // Forward tasks check only the lower bound: with 4 consignments listed,
                        // typing 3 shows the error naming 4, and typing 4 or 6 completes.
                        if (Integer.parseInt(consignmentCount) < taskListData.getConsignments().size()) {
                            tilConsignmentCount.setError(getResources().getString(R.string.pickup_consignment_count_error) + " " + String.valueOf(taskListData.getConsignments().size()));
                            tilConsignmentCount.setErrorTextAppearance(R.style.Error);
                        } else {
                            btCompletePickup.setEnabled(false);
                            taskListData.setStatus("success");
                            taskListData.setConsignmentCount(Integer.parseInt(consignmentCount));
                            createTransactionForAdHocPickup();
                            postPickupCompleteEvent();

                            if (getActivity() != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("complete_pickup", "complete pickup consignment");
                                ((RiderActivity) getActivity()).eventLog("complete_pickup", bundle);
                            }
                        }

                    }

                } else {
                    tilConsignmentCount.setError(getResources().getString(R.string.pickup_complition_text));
                    tilConsignmentCount.setErrorTextAppearance(R.style.Error);
                }


        }
    }

    /**
     * Only self-added tasks cause RiderUtils to store state, and it receives the whole bulk pickup
     * array, not just this task.
     */
    private void createTransactionForAdHocPickup() {
        if (taskListData.isSelfAdded())
            RiderUtils.setPickuptasksState(getActivity(), application.getBulkPickupArray());
    }

    private void postPickupCompleteEvent() {
        // Posts a new PickupActionEvent, with no fields set here, to the default bus for any
        // registered subscribers.
        PickupActionEvent event = new PickupActionEvent();
        EventBus.getDefault().post(event);
    }

    @Override
    public String onBackPressed() {
        // When hidden, the result of RiderFragment's onBackPressed is returned instead of this
        // screen's tag.
        if (isVisible()) {
            removeSelf((RiderActivity) getActivity(), this);
            return getString(R.string.fragment_complete_business_pickup_tag);
        }
        return super.onBackPressed();
    }

    @OnTextChanged(R.id.et_number_of_consignment)
    public void onTextChanged() {
        // Runs through the binding's TextWatcher on every edit, so an error from a failed
        // completion clears as soon as the count changes.
        tilConsignmentCount.setError(null);
        tilConsignmentCount.setErrorEnabled(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports this screen to the activity's screen tracking under a fixed name and class
        // label.
        if (getActivity() != null)
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(),
                    "Complete Pickup", "CompleteBusinessPickupFragment");
    }

    /**
     * Completes the task with the count carried by the event instead of the field. It skips every
     * check in onClick, then runs the same save, event and log steps.
     */
    @Subscribe
    public void onPickupCompleteEvent(PickupCompleteEvent pickupCompleteEvent) {
        btCompletePickup.setEnabled(false);
        taskListData.setStatus("success");
            taskListData.setConsignmentCount(pickupCompleteEvent.getCount());
            createTransactionForAdHocPickup();
            postPickupCompleteEvent();

        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("complete_pickup", "complete pickup consignment");
            ((RiderActivity) getActivity()).eventLog("complete_pickup", bundle);
        }
    }
}
