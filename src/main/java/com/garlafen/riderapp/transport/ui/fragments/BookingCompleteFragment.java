/*
 * Completes a booking pickup. The screen reads the first booking task from the application's bulk
 * pickup array, shows its customer name, prefills the branch and the consignment count, and offers
 * drop-off branches through an autocomplete adapter. Completing writes the count, status "success"
 * and the chosen branch's id into that task. It then passes the whole bulk pickup array to
 * RiderUtils.setDirectBookingState and posts a DirectBookingActionEvent on EventBus. The activity
 * and application captured in onAttach are used by the adapter, the keyboard helper and the state
 * call.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.BookingDropOffBranchAutoCompleteArrayAdapter;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.enums.Screens;
import com.garlafen.riderapp.transport.events.DirectBookingActionEvent;
import com.garlafen.riderapp.transport.models.BookingConsignment;
import com.garlafen.riderapp.transport.models.BookingTask;
import com.garlafen.riderapp.transport.models.DropOffBranch;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.ScreenLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BookingCompleteFragment extends RiderFragment {
    @BindView(R.id.pb_add_booking_task)
    ProgressBar progressBar;
    @BindView(R.id.tv_select_customer)
    TextView tvSelectCustomer;
    @BindView(R.id.iv_select_customer)
    ImageView ivSelectCustomer;
    @BindView(R.id.ll_select_customer)
    LinearLayout llSelectCustomer;
    @BindView(R.id.ll_search_customer)
    LinearLayout llSearchCustomer;
    @BindView(R.id.iv_search_customer)
    ImageView ivSearchCustomer;
    @BindView(R.id.actv_search_customer)
    AutoCompleteTextView actvSearchCustomer;
    @BindView(R.id.consignment_count)
    EditText pickupConsignmentCount;
    @BindView(R.id.tv_pickup_client_name)
    TextView clientName;
    @BindView(R.id.bt_complete_booking_task)
    Button btCompleteBooking;
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;

    private Unbinder unbinder;
    private DBHelper dbHelper;
    private RiderActivity activity;
    private List<DropOffBranch> listOfPickupCustomerObject;
    private BookingDropOffBranchAutoCompleteArrayAdapter autoCompleteArrayAdapter;
    /**
     * The first booking task, set in onViewCreated; it stays null if that lookup failed, and then
     * the complete button is disabled.
     */
    private BookingTask taskListData;
    List<BookingConsignment> bookingConsignments;
    private RiderApplication application;
    private FirebaseAnalytics mFirebaseAnalytics;


    public static BookingCompleteFragment newInstance() {
        return new BookingCompleteFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The instance survives configuration changes. onAttach takes the new activity and
            // the application on every attach.
            setRetainInstance(true);
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
                // getActivity already returns the host here because super.onAttach has run;
                // failures are only printed, not sent to Crashlytics.
                application = (RiderApplication) getActivity().getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            switchToPortrait(activity);
            return inflater.inflate(R.layout.fragment_complete_booking_task, container, false);
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
        // A null view means the fragment has no UI, and onViewCreated is then not called.
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Fallback for a host that is not a RiderActivity, where onAttach leaves application
            // null.
            if (application == null) {
                application = (RiderApplication) getActivity().getApplication();
            }
            dbHelper = RiderApplication.getDbHelper();
            unbinder = ButterKnife.bind(this, view);
            initializeToolbar();
            initOfflineOnlineView();
            // Needs a bulk pickup array holding at least one booking task. When there is none, the
            // exception is logged, the client name, branch and count fields stay empty and the
            // complete button is disabled.
            taskListData = application.getBulkPickupArray().getBookingTasks().get(0);
            bookingConsignments = taskListData.getConsignments();
            dbHelper = RiderApplication.getDbHelper();
            clientName.setText(taskListData.getCustomer_name());
            // The text set here is what getSelectedDropOffBranch later passes to the adapter, so a
            // prefilled branch is used on completion unless the rider edits the field.
            if (taskListData.getBranch_code() != null) {
                actvSearchCustomer.setText(taskListData.getBranch_name());
            }
            // The count field is prefilled with the number of consignments. A null list throws,
            // and the catch logs it.
            pickupConsignmentCount.setText(String.valueOf(bookingConsignments.size()));
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            // Only a failed task lookup disables the button; if a later step throws, taskListData
            // is already set and the button stays enabled.
            if (taskListData == null && btCompleteBooking != null) {
                btCompleteBooking.setEnabled(false);
            }
        }
    }

    private void initOfflineOnlineView() {
        // Only the search row is used on this screen; the select-customer row is hidden.
        llSearchCustomer.setVisibility(View.VISIBLE);
        llSelectCustomer.setVisibility(View.GONE);
        // The adapter toggles the progress bar through this listener. Both callbacks post to the
        // UI thread, so they may be called from any thread, and the null checks cover a host that
        // is not a RiderActivity and a progress bar already cleared by unbind.
        autoCompleteArrayAdapter = new BookingDropOffBranchAutoCompleteArrayAdapter(activity, android.R.layout.simple_dropdown_item_1line, new BookingDropOffBranchAutoCompleteArrayAdapter.BookingCompleteLoaderShowHideListener() {
            @Override
            public void show() {
                if (activity == null) {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressBar != null)
                            progressBar.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void hide() {
                if (activity == null) {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressBar != null)
                            progressBar.setVisibility(View.GONE);
                    }
                });
            }
        });
        actvSearchCustomer.setAdapter(autoCompleteArrayAdapter);
    }

    private void initializeToolbar() {
        try {
            // The toolbar children are found by id instead of being bound; if either is missing,
            // the exception is logged and the label and back action stay unset.
            TextView tvToolbarLabel = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            LinearLayout ivToolbarBack = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            tvToolbarLabel.setText(getResources().getString(R.string.fragment_list_booking_consignment_title));
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @OnClick({R.id.ll_select_customer, R.id.bt_complete_booking_task, R.id.iv_select_customer, R.id.tv_select_customer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_complete_booking_task:
                String consignmentCount = pickupConsignmentCount.getText().toString();
                // A blank field falls back to the number of consignments, or 0 when the list is
                // null; a blank field with 3 consignments gives "3".
                if (consignmentCount.equals("")) {
                    if (taskListData.getConsignments() != null) {
                        consignmentCount = String.valueOf(taskListData.getConsignments().size());
                    } else {
                        consignmentCount = String.valueOf(0);
                    }
                }
                // The task never reaches the status update with a null consignment list.
                if (taskListData.getConsignments() == null) {
                    taskListData.setConsignments(new ArrayList<BookingConsignment>());
                }
                // A count that does not parse as an int, such as one too large, is refused
                // before the status changes, and the rider is asked for the count again.
                try {
                    taskListData.setConsignmentCount(Integer.parseInt(consignmentCount));
                } catch (NumberFormatException e) {
                    pickupConsignmentCount.setError(getString(R.string.pickup_complition_text));
                    break;
                }
                // Runs only after the count has parsed, so a refused count leaves the status
                // unchanged.
                taskListData.setStatus("success");
                // The branch is looked up twice; when the field is empty the lookup returns null
                // and the existing hub id is kept.
                if (getSelectedDropOffBranch() != null) {
                    taskListData.setBookingHubId(getSelectedDropOffBranch().getBranchId());
                }
                RiderUtils.hideSoftKeyboard(activity, llSelectCustomer);
                // The bulk pickup array is handed to RiderUtils before the event is posted, so the
                // state call runs first.
                createTransactionForBooking();
                postDirectBookingCompleteEvent();
                break;
            case R.id.iv_select_customer:
            case R.id.ll_select_customer:
                Bundle bundle = new Bundle();
                bundle.putString("select_customer", "select a customer");
                break;
        }

    }

    private void postDirectBookingCompleteEvent() {
        DirectBookingActionEvent event = new DirectBookingActionEvent();
        EventBus.getDefault().post(event);
    }

    private void createTransactionForBooking() {
        RiderUtils.setDirectBookingState(getActivity(), application.getBulkPickupArray());
    }

    private void loadNextScreen() {
        ScreenLoader.loadNextScreen(activity, Screens.ADD_BOOKING_SCREEN);
    }

    @Override
    public String onBackPressed() {
        // When hidden, the decision is left to RiderFragment's onBackPressed; when visible, the
        // fragment removes itself and returns the fragment_completed_task_item_tag string.
        if (isVisible()) {
            removeSelf((RiderActivity) getActivity(), this);
            return getString(R.string.fragment_completed_task_item_tag);
        }
        return super.onBackPressed();
    }

    public DropOffBranch getSelectedDropOffBranch() {
        // An empty field returns null without consulting the adapter; any other text is passed to
        // getDropOffBranchForCode as typed.
        if (!actvSearchCustomer.getText().toString().equalsIgnoreCase("")) {
            return autoCompleteArrayAdapter.getDropOffBranchForCode(actvSearchCustomer.getText().toString());
        } else {
            return null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Complete Pickup", "CompleteBusinessPickupFragment");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
