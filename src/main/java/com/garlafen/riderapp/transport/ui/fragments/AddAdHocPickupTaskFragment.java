/*
 * Lets a rider create one self-added pickup task for a chosen customer, with optional address
 * lines and an optional pincode. On view creation it binds the views, reads the "is_booking"
 * argument and uses the "customer_search_online" shared preference to choose a mode. Online mode
 * shows an autocomplete field backed by an adapter; offline mode loads customers from DBHelper and
 * shows a searchable picker that is handed tvSelectCustomer. Pressing create checks the pincode,
 * resolves the customer for the active mode, wraps a new PickupTask in a BulkPickupArray stored on
 * the application, and asks StateMachine for the next screen. onViewCreated must have run before
 * any click, because it sets dbHelper and the adapter or customer list that the click handlers
 * read.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.AutoCompleteArrayAdapter;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.enums.Screens;
import com.garlafen.riderapp.transport.enums.Status;
import com.garlafen.riderapp.transport.models.BulkPickupArray;
import com.garlafen.riderapp.transport.models.PickupCustomer;
import com.garlafen.riderapp.transport.models.PickupTask;
import com.garlafen.riderapp.transport.ui.activities.MainLandingActivity;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.ui.dialogs.PickerWithSearchDialog;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.ScreenLoader;
import com.garlafen.riderapp.transport.utils.StateMachine;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AddAdHocPickupTaskFragment extends RiderFragment {
    private Unbinder unbinder;
    private RiderActivity activity;
    private RiderApplication application;
    private DBHelper dbHelper;
    private FirebaseAnalytics mFirebaseAnalytics;

    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_select_customer)
    TextView tvSelectCustomer;

    @BindView(R.id.et_create_pickup_address_line_1)
    EditText etPickupAddressLine1;

    @BindView(R.id.et_create_pickup_address_line_2)
    EditText etPickupAddressLine2;

    @BindView(R.id.et_create_pickup_address_pincode)
    EditText etPickupAddressPincode;

    @BindView(R.id.bt_create_pickup_task)
    Button btCreatePickup;

    @BindView(R.id.iv_select_customer)
    ImageView ivSelectCustomer;

    @BindView(R.id.ll_select_customer)
    LinearLayout llSelectCustomer;

    @BindView(R.id.actv_search_customer)
    AutoCompleteTextView actvSearchCustomer;

    @BindView(R.id.iv_search_customer)
    ImageView ivSearchCustomer;

    @BindView(R.id.ll_search_customer)
    LinearLayout llSearchCustomer;

    @BindView(R.id.til_pickup_pincode)
    TextInputLayout tilPickupPincode;

    /**
     * Only one of these two is set, chosen by the mode in initOfflineOnlineView: the adapter in
     * online mode, the customer list in offline mode. The other stays null.
     */
    private AutoCompleteArrayAdapter autoCompleteArrayAdapter;
    private List<PickupCustomer> listOfPickupCustomerObject;
    /**
     * Copied onto the BulkPickupArray. It also decides whether onBackPressed closes the landing
     * activity's fragment container.
     */
    boolean isBooking = false;
    /**
     * Passes no arguments, so isBooking stays false unless the caller sets an "is_booking"
     * argument bundle before attaching.
     */
    public static AddAdHocPickupTaskFragment newInstance() {
        return new AddAdHocPickupTaskFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Keeps this instance, and so isBooking and the loaded customer list, across
            // configuration changes. The view and its bindings are still rebuilt each time.
            setRetainInstance(true);
        } catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host is not a RiderActivity, activity and application stay null here.
            // onViewCreated fills in application again, but not activity.
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
                application = (RiderApplication) getActivity().getApplication();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            switchToPortrait(activity);
            return inflater.inflate(R.layout.fragment_add_pickup_task, container, false);
        } catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // Reached only when inflation throws. With a null view, onViewCreated is not called, so
        // nothing is bound.
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Covers the case where onAttach did not set application because the context was not a
            // RiderActivity.
            if (application == null)
                application = (RiderApplication) getActivity().getApplication();
            dbHelper = RiderApplication.getDbHelper();
            // Binding must come before initializeToolbar and initOfflineOnlineView, since both use
            // the bound views. The Unbinder is released in onDestroyView.
            unbinder = ButterKnife.bind(this, view);
            Bundle mBundle = getArguments();
            if(mBundle != null){
                isBooking = getArguments().getBoolean("is_booking");
            }
            initializeToolbar();
            initOfflineOnlineView();
        }catch (Exception e){
            Log.e("","");
        }
    }

    private void initOfflineOnlineView() {
        // getSelectedPickupCustomer reads the same key with the same default. The two must stay in
        // step, or the lookup would use state that was never built.
        if (RiderUtils.getSharedPrefs(activity).getBoolean("customer_search_online", false)) {
            llSearchCustomer.setVisibility(View.VISIBLE);
            llSelectCustomer.setVisibility(View.GONE);
            autoCompleteArrayAdapter = new AutoCompleteArrayAdapter(activity, android.R.layout.simple_dropdown_item_1line);
            actvSearchCustomer.setAdapter(autoCompleteArrayAdapter);
        } else {
            llSearchCustomer.setVisibility(View.GONE);
            llSelectCustomer.setVisibility(View.VISIBLE);
            // Loaded once per view creation. showdialog lists these codes, and
            // getSelectedPickupCustomer searches this list.
            listOfPickupCustomerObject = dbHelper.getAllAdHocPickupClients();
        }
    }

    /**
     * The toolbar back control calls this fragment's own onBackPressed, so it acts the same way as
     * the system back handling.
     */
    private void initializeToolbar(){
        try {
            TextView tvLabel = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            LinearLayout ivBackPress = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            tvLabel.setText(getResources().getString(R.string.add_pickup_task_screen_title));
            ivBackPress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        } catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onDestroyView() {
        // The Unbinder is null when onViewCreated failed before binding, so the check avoids a
        // crash on teardown.
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Collects customer codes in list order and hands them to the picker together with
     * tvSelectCustomer. getSelectedPickupCustomer later matches that label's text against these
     * same codes.
     */
    void showdialog(){
        List<String> codes = new ArrayList<>();
        for(PickupCustomer pickupCustomer : listOfPickupCustomerObject){
            codes.add(pickupCustomer.getCode());

        }
        PickerWithSearchDialog dialog = new PickerWithSearchDialog(activity, tvSelectCustomer,codes);
        dialog.show();

    }
    /**
     * Both the customer row and its icon open the picker. The create button goes through
     * validation and task creation.
     */
    @OnClick({R.id.ll_select_customer, R.id.bt_create_pickup_task, R.id.iv_select_customer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_customer:
            case R.id.iv_select_customer: {
                showdialog();
                Bundle bundle = new Bundle();
                bundle.putString("select_customer", "select a customer");
                if (getActivity() != null) {
                    ((RiderActivity)getActivity()).eventLog("select_customer", bundle);
                }
                break;
            }

            case R.id.bt_create_pickup_task: {
                // createPickupTask returns nothing, so the analytics event below is logged even
                // when validation fails or no customer is chosen.
                createPickupTask();
                if (getActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("create_pickup task", "create pickup task");
                    ((RiderActivity)getActivity()).eventLog("create_pickup_task", bundle);
                }
                break;
            }
        }
    }
    /*
    create a self-added Pickup Task item from the form and store it in the application as the current bulkPickupArray
     */
    private void createPickupTask() {

        try {
            RiderUtils.hideSoftKeyboard(activity, etPickupAddressPincode);
            BulkPickupArray bulkPickupArray = new BulkPickupArray();
            // An empty pincode is allowed; otherwise it must be exactly 6 characters long. For
            // example, "" passes, "56001" (5 characters) shows the error, and "560001" passes.
            // Only the length is checked, not whether the characters are digits.
            if (etPickupAddressPincode.getText().toString().length() > 0 && etPickupAddressPincode.getText().toString().length() != 6) {
                tilPickupPincode.setError(getString(R.string.pickup_pincode_error));
            } else {
                // A null result means no customer text was entered or the text matched no known
                // customer. Either way the user gets a toast and no task is made.
                PickupCustomer pickupCustomer = getSelectedPickupCustomer();
                if (pickupCustomer != null) {
                    List<PickupTask> pickupTaskList = new ArrayList<>();
                    PickupTask pickupTask = new PickupTask();
                    pickupTask.setCustomer_id(pickupCustomer.getId());
                    pickupTask.setCustomer_code(pickupCustomer.getCode());
                    pickupTask.setCustomer_name(pickupCustomer.getName());
                    String pickupAddressLine1 = etPickupAddressLine1.getText().toString();
                    // Blank address fields are left unset on the task rather than stored as empty
                    // strings. The pincode below is handled the same way.
                    if(!pickupAddressLine1.equalsIgnoreCase("")) {
                        pickupTask.setLocation_address_line_1(pickupAddressLine1);
                    }
                    String pickupAddressLine2 = etPickupAddressLine2.getText().toString();
                    if(!pickupAddressLine2.equalsIgnoreCase("")) {
                        pickupTask.setLocation_address_line_2(pickupAddressLine2);
                    }
                    String pickupAddressPincode = etPickupAddressPincode.getText().toString();
                    if(!pickupAddressPincode.equalsIgnoreCase("")) {
                        pickupTask.setLocation_pincode(pickupAddressPincode);
                    }
                    // Fresh random IDs for the task and, below, for the batch mean each press
                    // builds a separate batch, even for the same customer.
                    pickupTask.setId(UUID.randomUUID().toString());
                    pickupTask.setSelfAdded(true);
                    pickupTask.setStatus("incomplete");
                    pickupTaskList.add(pickupTask);
                    bulkPickupArray.setPickupTaskList(pickupTaskList);
                    bulkPickupArray.setStatus("success");
                    bulkPickupArray.setIs_booking(isBooking);
                    bulkPickupArray.setBulk_id(UUID.randomUUID().toString());
                    // Replaces any BulkPickupArray the application already held. Navigation
                    // happens only after it is stored.
                    application.setBulkPickupArray(bulkPickupArray);
                    loadNextScreen();
                } else {
                    RiderUtils.showToast(activity, getString(R.string.pickup_customer_error), Toast.LENGTH_SHORT);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void loadNextScreen() {
        // The current screen is fixed as PICKUP_ADD_ADHOC_PICKUP with status SELF_ADDED_PICKEDUP.
        // The state machine also receives the activity's mDeliveryProcessValues and the flag
        // false.
        Screens nextScreen = StateMachine.nextScreenToLoad(Screens.PICKUP_ADD_ADHOC_PICKUP, Status.SELF_ADDED_PICKEDUP, activity.mDeliveryProcessValues, false);
        ScreenLoader.loadNextScreen(activity, nextScreen);
    }

    @Override
    public String onBackPressed() {
        // Handles back only while visible, removing itself and returning this fragment's name
        // string. Otherwise it defers to RiderFragment.
        if (isVisible()) {
            removeSelf((RiderActivity) getActivity(), this);
            // Booking mode assumes the host is a MainLandingActivity; the cast fails with any
            // other host.
            if(isBooking){
                ((MainLandingActivity)activity).toggleFragmentContainerOff();
            }
            return getString(R.string.fragment_add_adhoc_pickup);
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * Online mode asks the adapter to resolve the typed text. Offline mode returns the first
     * customer whose code equals the label text exactly, including case, so "abc" does not match
     * code "ABC". Returns null when the field is empty or nothing matches.
     */
    public PickupCustomer getSelectedPickupCustomer() {
        if (RiderUtils.getSharedPrefs(activity).getBoolean("customer_search_online", false)) {
            if (!actvSearchCustomer.getText().toString().equalsIgnoreCase("")) {
                return autoCompleteArrayAdapter.getPickupCustomerForCode(actvSearchCustomer.getText().toString());
            }
        } else {
            if(!tvSelectCustomer.getText().toString().equalsIgnoreCase("")) {
                for (PickupCustomer pickupCustomer : listOfPickupCustomerObject) {
                    if (pickupCustomer.getCode().equals(tvSelectCustomer.getText().toString())) {
                        return pickupCustomer;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports this screen under "Adhoc Pickup" through the host activity, and only while
        // attached.
        if (getActivity() != null)
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Adhoc Pickup", "AddAdHocPickupTaskFragment");

    }
    /**
     * Runs on every change to the pincode field. It clears the error left by a failed create so
     * the message goes away once the user edits.
     */
    @OnTextChanged(R.id.et_create_pickup_address_pincode)
    public void onTextChanged(){
        tilPickupPincode.setError(null);
        tilPickupPincode.setErrorEnabled(false);
    }
}
