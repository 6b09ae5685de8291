/*
 * Screen that starts a self-added booking. The user picks a customer in one of two ways: from a
 * list stored in the local database, or, when a shared preference enables online search, by typing
 * into an auto-complete field whose adapter reports loading through show and hide callbacks.
 * Creating the booking fills a BookingTask with the chosen customer, wraps it in a BulkPickupArray
 * stored on the application object, and opens the add-consignment screen. Views are bound in
 * onViewCreated and released in onDestroyView, while bookingTask and the customer list live on the
 * retained fragment across those calls.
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
import com.garlafen.riderapp.transport.adapters.BookingAutoCompleteArrayAdapter;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.enums.Screens;
import com.garlafen.riderapp.transport.models.BookingCustomer;
import com.garlafen.riderapp.transport.models.BookingTask;
import com.garlafen.riderapp.transport.models.BulkPickupArray;
import com.garlafen.riderapp.transport.ui.activities.MainLandingActivity;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.ui.dialogs.PickerWithSearchDialog;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.ScreenLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AddBookingTaskFragment extends RiderFragment {
    /**
     * Cached in onAttach only when the context is a RiderActivity. Used for dialogs, shared
     * preferences, keyboard handling and screen loading.
     */
    private RiderActivity activity;
    private Unbinder unbinder;
    /**
     * Set by the picker dialog in offline mode and completed in createBookingTask. Once set, the
     * same object is reused by later create calls.
     */
    public BookingTask bookingTask;
    private RiderApplication application;
    private DBHelper dbHelper;
    private BookingAutoCompleteArrayAdapter bookingAutoCompleteArrayAdapter;
    private FirebaseAnalytics mFirebaseAnalytics;
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_select_customer)
    TextView tvSelectCustomer;
    @BindView(R.id.bt_create_booking_task)
    Button btCreateBooking;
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
    @BindView(R.id.tv_customer_search_label)
    TextView tvCustomerSearchLabel;
    @BindView(R.id.pb_add_booking_task)
    ProgressBar progressBar;
    /**
     * Customers read from the database in offline mode. Their order matches the names shown in the
     * picker, so a picked position indexes straight into this list. It stays null in online mode.
     */
    private List<BookingCustomer> listOfBookingCustomerObject;

    public static AddBookingTaskFragment newInstance() {
        return new AddBookingTaskFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Retaining the instance keeps bookingTask and the customer list across configuration
            // changes; only the views are rebound.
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
                if (activity != context) {
                    activity = (RiderActivity) context;
                }
                // application is read from getActivity() rather than from context. It stays null
                // for hosts that are not a RiderActivity until onViewCreated fills it.
                application = (RiderApplication)getActivity().getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        try {
            // Forces portrait before inflating. If inflation throws, the exception is logged and
            // null is returned, so the fragment has no view.
            switchToPortrait(activity);
            return inflater.inflate(R.layout.fragment_add_booking_task, container,
                    false);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Fallback for the case where onAttach did not set application.
            if( application == null ) {
                application = (RiderApplication) getActivity().getApplication();
            }
            dbHelper = RiderApplication.getDbHelper();
            // Binding must come before the next two calls, which read the toolbar and the customer
            // views.
            unbinder = ButterKnife.bind(this, view);
            initializeToolbar();
            initOfflineOnlineView();
        } catch (Exception e) {
            Log.e("","");
        }
    }

    private void initOfflineOnlineView() {
        // The preference defaults to false, so the offline database list is used unless online
        // search has been switched on.
        if(RiderUtils.getSharedPrefs(activity).getBoolean("direct_booking_customer_search_online", false)) {
            //Online search
            llSearchCustomer.setVisibility(View.VISIBLE);
            llSelectCustomer.setVisibility(View.GONE);
            // The show and hide callbacks post their work to the UI thread. They check progressBar
            // for null because unbind may already have cleared it by the time a callback runs.
            bookingAutoCompleteArrayAdapter = new BookingAutoCompleteArrayAdapter(activity, android.R.layout.simple_dropdown_item_1line, new BookingAutoCompleteArrayAdapter.LoaderShowHideListener() {
                @Override
                public void show() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            @Override
            public void hide() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }});
            actvSearchCustomer.setAdapter(bookingAutoCompleteArrayAdapter);
        } else {
            //Offline MasterData
            llSearchCustomer.setVisibility(View.GONE);
            llSelectCustomer.setVisibility(View.VISIBLE);
            // Loaded on each view creation; showdialog iterates this list and relies on it being
            // set.
            listOfBookingCustomerObject = dbHelper.getAllOnlineBookingCustomers();
        }
    }

    /**
     * Builds the name list in the same order as listOfBookingCustomerObject, so the position
     * returned by the dialog maps to the right customer. Each pick creates a new BookingTask,
     * replacing any earlier choice. For example, picking the third name copies the code, id, name
     * and branch fields of element 2.
     */
    void showdialog() {
            List<String> customerName = new ArrayList<>();
            for (BookingCustomer bookingCustomer : listOfBookingCustomerObject) {
                customerName.add(bookingCustomer.getName());
            }
                PickerWithSearchDialog pickerDialog = new PickerWithSearchDialog(activity, tvSelectCustomer, customerName);
                pickerDialog.show();
                pickerDialog.setListener(new PickerWithSearchDialog.OnPickerItemClickedListener() {
                    @Override
                    public void onClick(int position) {
                        BookingCustomer  selectbookingCustomerObject = listOfBookingCustomerObject.get(position);
                        bookingTask = new BookingTask();
                        bookingTask.setCustomer_code(selectbookingCustomerObject.getCode());
                        bookingTask.setCustomer_id(selectbookingCustomerObject.getId());
                        bookingTask.setCustomer_name(selectbookingCustomerObject.getName());
                        bookingTask.setBranch_code(selectbookingCustomerObject.getBranch_code());
                        bookingTask.setBranch_id(selectbookingCustomerObject.getBranch_id());
                        bookingTask.setBranch_name(selectbookingCustomerObject.getBranch_name());
                    }
                });
    }

    private void initializeToolbar() {
        try {
            TextView tvTitle = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            LinearLayout ivBackImage = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            tvTitle.setText(getResources().getString(R.string.fragment_list_booking_consignment_title));
            ivBackImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @OnClick({R.id.bt_create_booking_task, R.id.iv_select_customer, R.id.ll_select_customer, R.id.iv_search_customer, R.id.ll_search_customer})
    public void onClick(View view) {
        // Only the create button and the two select-customer views have cases. The search icon and
        // search layout are bound to this method but match no case, so their clicks do nothing
        // here.
        switch (view.getId()) {
            case R.id.bt_create_booking_task:
                createBookingTask();
                break;
            case R.id.iv_select_customer:
            case R.id.ll_select_customer: {
                showdialog();
                Log.d("customerSearch", "clicked");
                Bundle params = new Bundle();
                params.putString("select_customer", "search a customer");
            }
        }
    }

    private void createBookingTask() {
        progressBar.setVisibility(View.GONE);
        try {
            RiderUtils.hideSoftKeyboard(activity, actvSearchCustomer);
            BulkPickupArray bulkPickupArray = new BulkPickupArray();
            // Returns null when the search box is empty, as it is in offline mode, so the customer
            // chosen through the dialog is kept. In online mode, when the adapter finds the typed
            // text, that customer's fields overwrite the task's customer and branch fields.
            BookingCustomer bookingCustomer = getSelectedBookingCustomer();
            // If no customer was picked or found, a task with no customer data is still created.
            if (bookingTask == null) {
                bookingTask = new BookingTask();
            }
            if (bookingCustomer != null) {
                bookingTask.setCustomer_id(bookingCustomer.getId());
                bookingTask.setCustomer_code(bookingCustomer.getCode());
                bookingTask.setCustomer_name(bookingCustomer.getName());
                bookingTask.setBranch_id(bookingCustomer.getBranch_id());
                bookingTask.setBranch_code(bookingCustomer.getBranch_code());
                bookingTask.setBranch_name(bookingCustomer.getBranch_name());
            }
            // A fresh id is assigned on every call, even when bookingTask is reused. Tapping
            // create twice therefore yields the same object with a new id, inside a new bulk
            // wrapper with its own bulk id.
            bookingTask.setId(UUID.randomUUID().toString());
            bookingTask.setSelfAdded(true);
            bookingTask.setStatus("incomplete");

            List<BookingTask> bookingTasks = new ArrayList<>();
            bookingTasks.add(bookingTask);
            bulkPickupArray.setBookingTasksList(bookingTasks);
            bulkPickupArray.setStatus("success");
            bulkPickupArray.setBulk_id(UUID.randomUUID().toString());
            // The bulk array, holding exactly one task, is stored on the application before the
            // next screen is loaded.
            application.setBulkPickupArray(bulkPickupArray);
            loadNextScreen();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void loadNextScreen() {
        ScreenLoader.loadNextScreen(activity, Screens.BOOKING_ADD_CONSIGNMENT_SCREEN);
    }

    /**
     * When the fragment is visible, clears the search box, hides the keyboard, removes this
     * fragment, turns off the fragment container and returns this screen's name string; the cast
     * requires the host to be a MainLandingActivity. When it is not visible, the call defers to
     * RiderFragment.
     */
    @Override
    public String onBackPressed() {
        if (isVisible()) {
            actvSearchCustomer.clearListSelection();
            actvSearchCustomer.setText("");
            RiderUtils.hideSoftKeyboard(activity, actvSearchCustomer);
            removeSelf((RiderActivity) getActivity(), this);
            ((MainLandingActivity) activity).toggleFragmentContainerOff();
            return getString(R.string.fragment_add_booking_task);
        } else {
            return super.onBackPressed();
        }

    }

    /**
     * Passes the whole typed text to the adapter lookup. Empty text returns null without touching
     * the adapter, which is created only in online mode.
     */
    public BookingCustomer getSelectedBookingCustomer() {
        BookingCustomer bookingCustomer = null;
        if (!actvSearchCustomer.getText().toString().equalsIgnoreCase("")) {
            bookingCustomer = bookingAutoCompleteArrayAdapter.getBookingCustomerForCode(actvSearchCustomer.getText().toString());
        }
        return bookingCustomer;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports the current screen as "Booking" and "AddBookingTaskFragment" once a host
        // activity exists.
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Booking", "AddBookingTaskFragment");
        }
    }
}
