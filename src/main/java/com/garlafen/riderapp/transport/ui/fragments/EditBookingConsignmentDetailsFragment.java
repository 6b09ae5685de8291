/*
 * Screen for editing one consignment of a pickup: it shows the reference number, delivery phone,
 * pincode, address, load type, declared value, service type and risk surcharge, and writes the
 * user's choices back onto a consignment held in the application's bulk pickup array.
 * onViewCreated finds the consignment from the clicked position in the arguments, fills the views,
 * and builds the service type spinner from the reference number and the risk spinner from the
 * declared value. The add button checks the inputs in a fixed order and then closes the screen,
 * either at once or after a server pincode serviceability check run on a background task. Two
 * broadcast receivers, registered only between onResume and onPause, fill in the pincode and phone
 * from scanner results when those fields are empty. Closing goes through onBackPressed, which
 * posts event bus events so the previous screen can refresh.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.events.BackPressPickupEditEvent;
import com.garlafen.riderapp.transport.events.EditPickupConsignmentEvent;
import com.garlafen.riderapp.transport.models.BookingConsignment;
import com.garlafen.riderapp.transport.models.BookingServiceType;
import com.garlafen.riderapp.transport.models.BookingTask;
import com.garlafen.riderapp.transport.models.ConsignmentArray;
import com.garlafen.riderapp.transport.models.Location;
import com.garlafen.riderapp.transport.models.PincodeServiceabilityPostModel;
import com.garlafen.riderapp.transport.models.PincodeServiceabilityResponseData;
import com.garlafen.riderapp.transport.models.RiskSurchargeOption;
import com.garlafen.riderapp.transport.models.ServiceabilityResponseData;
import com.garlafen.riderapp.transport.models.UndeliveredReasons;
import com.garlafen.riderapp.transport.network.HeaderGenerator;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.widget.HintAdapter;
import com.garlafen.riderapp.transport.utils.widget.HintSpinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Response;

public class EditBookingConsignmentDetailsFragment extends RiderFragment {

    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.consignment_num)
    TextView consignmentNum;
    @BindView(R.id.bt_add_consignment)
    Button addConsignment;
    @BindView(R.id.booking_phone)
    EditText bookingPhone;
    @BindView(R.id.booking_pincode)
    EditText bookingPincode;
    @BindView(R.id.booking_address)
    EditText etBookingAddress;
    @BindView(R.id.delclared_value)
    EditText declaredValue;
    @BindView(R.id.til_declared_value)
    TextInputLayout tilDeclaredValue;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.til_pincode)
    TextInputLayout tilPincode;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.non_document)
    RadioButton nonDocRadio;
    @BindView(R.id.spinner_risk_surcharge_type)
    Spinner spinnerRiskSurchargeType;
    @BindView(R.id.ll_risk_surcharge_type)
    LinearLayout llRiskSurchargeSpinner;
    @BindView(R.id.ll_risk_surcharge)
    LinearLayout llRiskSurcharge;
    @BindView(R.id.spinner_service_type)
    Spinner spinnerServiceType;
    /**
     * Stays true for a plain back press, so a back-press event is posted; a successful add sets it
     * to false first so that only the edit event is posted.
     */
    private boolean normalBackPressed = true;
    /**
     * Created once with the fragment and registered again on each resume, so the same receiver
     * objects are reused for the whole retained instance.
     */
    private PincodeFoundReceiver pincodeFoundReceiver = new PincodeFoundReceiver();
    private PhoneNumberFoundReceiver phoneFoundReceiver = new PhoneNumberFoundReceiver();
    /**
     * Counts pincode broadcasts over the fragment's life; it is never reset, and only the fourth
     * empty result clears the processing message.
     */
    private int receivedCount = 0;
    private int receivedCountPhone = 0;
    /**
     * Holds the service type picked in the spinner; the add button refuses to continue while it is
     * null, and a finished add sets it back to null.
     */
    private String selectedService = null;
    /**
     * Keeps the display text of the chosen risk type, not the stored code, because
     * validitateRiskSurcharge compares it with the carrier risk string resource.
     */
    private String selectedRiskSurchargeType = null;
    ArrayList<UndeliveredReasons> listOfReasonsUndelivered;
    /**
     * The consignment being edited, taken from the task's list at the clicked position. It is only
     * set when arguments are present, and the add and load type handlers read it without a null
     * check.
     */
    private BookingConsignment bookingConsignment;
    /**
     * The consignment sent in the serviceability request. It starts as the first consignment of
     * the first task and points to the same object as bookingConsignment once arguments are read.
     */
    private BookingConsignment newAddedConsignment;
    private RiderApplication application;
    /**
     * Whole-string pattern for a six digit pincode whose first digit is not zero: "560001" passes,
     * while "060001" and "56000" fail.
     */
    private String PINCODE_REGEX = "[1-9][0-9]{5}";
    ArrayList<BookingServiceType> regexList;
    List<String> serviceTypeList;
    /**
     * Declared value bands with the risk types allowed in each. It is loaded from preferences, or
     * from the built-in bands when none are stored.
     */
    private List<RiskSurchargeOption> riskSurchargeOptionList;
    private String regex;
    private String imageUrl = null;
    private RiderActivity activity;
    /**
     * Time when the scan started, read from the arguments with a default of 0. Zero or null stops
     * the elapsed time from being reported.
     */
    private Long ocrTimeStamp = null;
    /**
     * Counts unserviceable results from the last check; onPostExecute resets it to 0 after showing
     * the error, so every check starts from zero.
     */
    private int unServiceableConsignmentCount = 0;

    private Unbinder unbinder;

    public EditBookingConsignmentDetailsFragment() {
        // Required empty public constructor
    }

    public static EditBookingConsignmentDetailsFragment newInstance() {
        return new EditBookingConsignmentDetailsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Retaining the instance keeps fields such as the counters, the selected values and
            // the scan timestamp across activity recreation, while the views are bound again in
            // onViewCreated.
            setRetainInstance(true);
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The scanner results arrive as broadcasts with these actions. Registering them as not
        // exported means only broadcasts from inside the app are delivered.
        getActivity().registerReceiver(pincodeFoundReceiver, new IntentFilter("Pincode"), Context.RECEIVER_NOT_EXPORTED);
        getActivity().registerReceiver(phoneFoundReceiver, new IntentFilter("PHONE"), Context.RECEIVER_NOT_EXPORTED);

    }


    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so no result is written into
        // views while the screen is paused. Clearing focus lets a later broadcast fill an empty
        // field, since the receivers skip focused fields.
        getActivity().unregisterReceiver(pincodeFoundReceiver);
        getActivity().unregisterReceiver(phoneFoundReceiver);
        etBookingAddress.clearFocus();
        bookingPhone.clearFocus();
        bookingPincode.clearFocus();
        declaredValue.clearFocus();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity) {
                // The activity reference is refreshed on every attach.
                activity = (RiderActivity) context;
                application = (RiderApplication) getActivity().getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // If inflation fails, the exception is logged and null is returned; the fragment then
            // has no view, so onViewCreated and the ButterKnife binding do not run.
            return inflater.inflate(R.layout.fragment_edit_booking_consignment_detail, container, false);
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
            // Covers the case where onAttach did not set the application because the context was
            // not a RiderActivity.
            if (null == application)
                application = (RiderApplication) getActivity().getApplication();
            switchToPortrait((RiderActivity) getActivity());
            // Binding must come before every helper below, because they all touch the bound views
            // and the unbinder is released in onDestroyView.
            unbinder = ButterKnife.bind(this, view);
            initializeToolbar();
            // This first call builds the spinner from whatever reference number the view shows
            // before any arguments are read; it is built again below once the real number is set.
            initializeSpinner();
            addConsignment.setText(getString(R.string.header_add_consignment));
            riskSurchargeOptionList = getRiskSurchargeOptionList() != null ? getRiskSurchargeOptionList() : getDefaultRiskSurchargeOptionList();
            // The serviceability request is built from the first consignment of the first task,
            // or from the edited consignment when a clicked position is given.
            BookingTask task = application.getBulkPickupArray().getBookingTasks().get(0);
            newAddedConsignment = task.getConsignments().get(0);
            if (getArguments() != null) {
                imageUrl = getArguments().getString("SCAN_IMAGE_FINALIZED_PATH");
                // Bundle.getInt returns 0 when the key is absent, so a missing position edits the
                // first consignment of the task.
                Integer position = getArguments().getInt("PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION");
                bookingConsignment = task.getConsignments().get(position);
                newAddedConsignment = bookingConsignment;
                consignmentNum.setText(bookingConsignment.getReference_number());
                initializeView();
                // Called again because consignmentNum now holds this consignment's reference
                // number, which decides the service type list and lets the saved service type be
                // preselected.
                initializeSpinner();

                // Load type must be non-null here, since it is not null-checked before equals.
                // When a risk type is saved, the spinner starts with only that risk type until the
                // declared value changes.
                if (null != bookingConsignment && bookingConsignment.getLoad_type().equals("NON-DOCUMENT") && null != bookingConsignment.getRiskSurchargeType()) {
                    String riskType = bookingConsignment.getRiskSurchargeType().equals("carrier") ? getString(R.string.carrier_risk) : bookingConsignment.getRiskSurchargeType().equals("owner") ? getString(R.string.owner_risk) : getString(R.string.no_risk);
                    List<String> list = new ArrayList<>();
                    list.add(riskType);
                    initializeRiskSurchargeSpinner(list);
                }

                // Clears any pincode error from an earlier use of this retained instance; the
                // processing message below may set it again.
                tilPincode.setError(null);

                ocrTimeStamp = getArguments().getLong("OCR Scanner TimeTaken", 0);
            }
            // While the scanner is still working, the pincode field shows a processing message. It
            // is removed by a pincode broadcast, by the fourth empty one, or as soon as the user
            // types into the field.
            if (RiderUtils.getSharedPrefs(activity).getBoolean("show_loader", false)) {
                tilPincode.setError(getResources().getString(R.string.pickup_pincode_processing));
                tilPincode.setErrorTextAppearance(R.style.Error);
            }
        } catch (Exception e) {
            Log.e("", "");
            e.printStackTrace();
        }
    }

    private void initializeToolbar() {
        try {
            TextView label = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            LinearLayout back = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            label.setText(R.string.fragment_scan_pickup_consignment_title);
            back.setOnClickListener(new View.OnClickListener() {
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

    private void initializeSpinner() {
        // The callback captures this same list, which findServiceTypeList also stores in the
        // serviceTypeList field, so a spinner position maps straight to a service type id.
        final List<String> serviceTypeList = findServiceTypeList();
        HintAdapter<String> dataAdapter = new HintAdapter<>(activity
                , getString(R.string.spinner_hint_service_type), serviceTypeList);
        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        new HintSpinner<>(spinnerServiceType, dataAdapter, new HintSpinner.Callback<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Picking a service type writes it onto the consignment at once, before the add
                // button is pressed.
                selectedService = serviceTypeList.get(position);
                if (bookingConsignment != null)
                    bookingConsignment.setService_type_id(selectedService);
            }
        }).init();

        // Preselects the saved service type only if it is in the current list; indexOf returns -1
        // when it is not there, and the spinner is then left on its hint.
        if (null != bookingConsignment && bookingConsignment.getService_type_id() != null) {
            int position = serviceTypeList.indexOf(bookingConsignment.getService_type_id());
            if (position != -1)
                spinnerServiceType.setSelection(position);
        }
    }

    /**
     * Rebuilds the risk spinner with the given display strings. It is called on load, on every
     * declared value edit and by clear(), and each call replaces the previous adapter and
     * callback.
     */
    private void initializeRiskSurchargeSpinner(final List<String> riskSurchargeType) {
        HintAdapter<String> dataAdapter = new HintAdapter<>(activity,
                R.layout.spinner_dropdown_item, getString(R.string.spinner_hint_risk_type), riskSurchargeType);

        new HintSpinner<>(spinnerRiskSurchargeType, dataAdapter, new HintSpinner.Callback<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                if (null != bookingConsignment) {
                    // Display strings are turned into the stored codes: no risk stores "no-risk"
                    // with the surcharge turned off, while carrier and owner store "carrier" and
                    // "owner" with it turned on.
                    if (getString(R.string.no_risk).equals(riskSurchargeType.get(position))) {
                        bookingConsignment.setRiskSurchargeApplicable(false);
                        bookingConsignment.setRiskSurchargeType("no-risk");
                    } else if (getString(R.string.carrier_risk).equals(riskSurchargeType.get(position))) {
                        bookingConsignment.setRiskSurchargeApplicable(true);
                        bookingConsignment.setRiskSurchargeType("carrier");
                    } else if (getString(R.string.owner_risk).equals(riskSurchargeType.get(position))) {
                        bookingConsignment.setRiskSurchargeApplicable(true);
                        bookingConsignment.setRiskSurchargeType("owner");
                    }
                    selectedRiskSurchargeType = riskSurchargeType.get(position);
                }
            }
        }).init();

        // The row is shown and a saved type preselected only for a non-document load with a saved
        // risk type; otherwise the visibility is left to the declared value watcher.
        if (null != bookingConsignment && bookingConsignment.getLoad_type().equalsIgnoreCase("NON-DOCUMENT") && null != bookingConsignment.getRiskSurchargeType()) {

            llRiskSurchargeSpinner.setVisibility(View.VISIBLE);

            if (bookingConsignment.getRiskSurchargeType().equals("carrier"))
                spinnerRiskSurchargeType.setSelection(riskSurchargeType.indexOf(getString(R.string.carrier_risk)));
            else if (bookingConsignment.getRiskSurchargeType().equals("owner"))
                spinnerRiskSurchargeType.setSelection(riskSurchargeType.indexOf(getString(R.string.owner_risk)));
            else if (bookingConsignment.getRiskSurchargeType().equalsIgnoreCase("no-risk")) {
                spinnerRiskSurchargeType.setSelection(riskSurchargeType.indexOf(getString(R.string.no_risk)));
            }
        }
    }

    /**
     * Copies the saved consignment into the form. Blank delivery fields are skipped, so the
     * layout's current text stays instead of being replaced by an empty value.
     */
    private void initializeView() {
        if (bookingConsignment != null)
            consignmentNum.setText(bookingConsignment.getReference_number());
        if (bookingConsignment != null)
            declaredValue.setText(bookingConsignment.getDeclared_value());
        if (bookingConsignment != null && bookingConsignment.getDelivery_location() != null) {
            Location deliveryLocation = bookingConsignment.getDelivery_location();
            if (deliveryLocation.getPhone() != null && !deliveryLocation.getPhone().isEmpty())
                bookingPhone.setText(deliveryLocation.getPhone());
            if (deliveryLocation.getPincode() != null && !deliveryLocation.getPincode().isEmpty())
                bookingPincode.setText(deliveryLocation.getPincode());
            if (deliveryLocation.getAddress_line_1() != null && !deliveryLocation.getAddress_line_1().isEmpty())
                etBookingAddress.setText(deliveryLocation.getAddress_line_1());
        }

        // The load type is compared without a null check, so this line needs the consignment to
        // have a load type. A non-document load also opens the risk surcharge section.
        if (bookingConsignment != null && bookingConsignment.getLoad_type().equals("NON-DOCUMENT")) {
            nonDocRadio.setChecked(true);
            llRiskSurcharge.setVisibility(View.VISIBLE);
        }
        // The watcher is added after the saved declared value was set above, so loading the form
        // does not rebuild the risk spinner and the single saved risk type stays until the user
        // edits the value.
        declaredValue.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String value = declaredValue.getText().toString();
                if (!value.equals("")) {
                    List<String> riskList = null;
                    try {
                        // Text that does not parse as an int, such as "12a" or a number beyond int
                        // range, throws here and is caught, which leaves riskList null and hides
                        // the risk row.
                        riskList = getRiskSurchargeTypeList(Integer.valueOf(value));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // A value outside every band also gives null; for example -5 with the built-in
                    // bands matches no band, so the row is hidden.
                    if (riskList != null) {
                        llRiskSurchargeSpinner.setVisibility(View.VISIBLE);
                        initializeRiskSurchargeSpinner(riskList);
                    } else {
                        llRiskSurchargeSpinner.setVisibility(View.GONE);
                    }
                } else {
                    llRiskSurchargeSpinner.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }


    @OnClick({R.id.bt_add_consignment, R.id.non_document, R.id.document})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.bt_add_consignment:
                    RiderUtils.hideSoftKeyboard(activity, bookingPincode);
                    Location addConsignmentLocation = new Location();
                    // Checks run in this order: service type, pincode, declared value and risk
                    // type, then the carrier risk limit. Each one returns at its first failure,
                    // and values already written to the consignment stay written.
                    if (null == selectedService) {
                        Toast.makeText(activity, getString(R.string.err_select_service_type), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The pincode must fully match the six digit pattern. A failure shows the
                    // error on the pincode field and stops the add.
                    if (bookingPincode.getText() != null && bookingPincode.getText().toString().matches(PINCODE_REGEX))
                        addConsignmentLocation.setPincode(bookingPincode.getText().toString());
                    else {
                        tilPincode.setError(getResources().getString(R.string.pickup_pincode_error));
                        tilPincode.setErrorTextAppearance(R.style.Error);
                        return;
                    }
                    if (bookingPhone.getText() != null)
                        addConsignmentLocation.setPhone(bookingPhone.getText().toString());
                    if (etBookingAddress.getText() != null)
                        addConsignmentLocation.setAddress_line_1(etBookingAddress.getText().toString());

                    // The flag is turned on by the non-document button and by choosing carrier or
                    // owner risk, and turned off by the document button and by choosing no risk.
                    if (bookingConsignment.isIs_risk_surcharge_applicable()) {
                        if (declaredValue.getText() == null || declaredValue.getText().toString().equalsIgnoreCase("")) {
                            tilDeclaredValue.setError(getString(R.string.err_enter_declared_value));
                            tilDeclaredValue.setErrorTextAppearance(R.style.Error);
                            return;
                        } else {
                            // The declared value is saved before the risk type is checked, so it
                            // is kept on the consignment even when the missing risk type stops the
                            // add.
                            bookingConsignment.setDeclaredValue(declaredValue.getText().toString());
                            if (selectedRiskSurchargeType == null || selectedRiskSurchargeType.equalsIgnoreCase("")) {
                                Toast.makeText(getContext(), getString(R.string.err_select_risk_type), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    } else if (bookingConsignment.getRiskSurchargeType() != null && bookingConsignment.getRiskSurchargeType().equalsIgnoreCase("no-risk")) {
                        // With no risk chosen, a declared value is optional and is saved only if
                        // one was typed.
                        if (null != declaredValue.getText() && !declaredValue.getText().toString().equalsIgnoreCase("")) {
                            bookingConsignment.setDeclaredValue(declaredValue.getText().toString());
                        }
                    }

                    if (null != imageUrl)
                        bookingConsignment.setImagePath(imageUrl);
                    // The new delivery location replaces the old one before the carrier risk
                    // check, so it is kept even if that check blocks the add.
                    bookingConsignment.setDelivery_location(addConsignmentLocation);
                    if (validitateRiskSurcharge()) {
                        return;
                    }

                    // A preference flag decides whether the add waits for a server serviceability
                    // check or finishes at once. The immediate path below repeats the success
                    // steps in onPostExecute.
                    if (RiderUtils.getSharedPrefs(activity).getBoolean("consignment_serviceability_check", false)) {
                        new checkPincodeServiceability().execute();
                    } else {
                        selectedService = null;
                        // Cleared before onBackPressed so that only the edit event is posted,
                        // marking this close as a completed edit rather than a cancel.
                        normalBackPressed = false;
                        Map<String, String> cleverTapHashMap = HeaderGenerator.createHeaderMap(activity);
                        cleverTapHashMap.put("SCREEN_NAME", getString(R.string.fragment_edit_booking_consignment_details));
                        RiderApplication.cleverTapAPI.event.push("Consignment added successfully", RiderUtils.stringToObjectMap(cleverTapHashMap));
                        onBackPressed();
                        Toast.makeText(getContext(), getString(R.string.booking_consignment_added), Toast.LENGTH_SHORT).show();
                        if (getActivity() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("pickup_edit_consignment_done", "pickup edit consignment done");
                            ((RiderActivity) getActivity()).eventLog("pickup_edit_consignment_done", bundle);
                        }
                    }
                    break;
                case R.id.document:
                    // clear() empties the declared value, which makes the watcher hide the risk
                    // row. The saved risk type is nulled before the spinner is rebuilt, so the
                    // rebuild does not show the row again.
                    clear();
                    llRiskSurcharge.setVisibility(View.GONE);
                    bookingConsignment.setRiskSurchargeApplicable(false);
                    bookingConsignment.setLoad_type("DOCUMENT");
                    break;
                case R.id.non_document:
                    // The short delay lets the layout take in the risk section made visible just
                    // below before scrolling to the bottom.
                    scrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }, 100);
                    llRiskSurcharge.setVisibility(View.VISIBLE);
                    bookingConsignment.setRiskSurchargeApplicable(true);
                    bookingConsignment.setLoad_type("NON-DOCUMENT");
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }

    private static void loadBookingAddConsignmentScreen(RiderActivity activity) {
        activity.switchFragment(activity.getSupportFragmentManager(), AddBookingConsignment.newInstance(),
                activity.getString(R.string.fragment_add_booking_item_tag), "ADD");
    }

    private void publishEditConsignmentEvent() {

        Log.d("hello", "publishing event");
        EventBus.getDefault().post(new EditPickupConsignmentEvent());
    }

    private void publishBackPressEvent() {
        Log.d("hello", "publishing event");
        // Skipped after a successful add, when normalBackPressed is false.
        if (normalBackPressed)
            EventBus.getDefault().post(new BackPressPickupEditEvent());
    }

    private List<BookingServiceType> getOrderedRegex(String regexMatched) {
        int size = regexList.size();
        if (regexList.get(size - 1).getRegexPattern().equalsIgnoreCase(regexMatched))
            return regexList;
        for (int i = 0; i < size; i++) {
            if (regexList.get(i).getRegexPattern().equalsIgnoreCase(regexMatched)) {
                BookingServiceType bookingServiceType = new BookingServiceType();
                bookingServiceType.setServiceTypeList(regexList.get(i).getServiceTypeList());
                bookingServiceType.setRegexPattern(regexList.get(i).getRegexPattern());
                regexList.get(i).setServiceTypeList(regexList.get(size - 1).getServiceTypeList());
                regexList.get(i).setRegexPattern(regexList.get(size - 1).getRegexPattern());
                regexList.get(size - 1).setRegexPattern(bookingServiceType.getRegexPattern());
                regexList.get(size - 1).setServiceTypeList(bookingServiceType.getServiceTypeList());
            }
        }
        return regexList;
    }

    /**
     * Returns the service types of the first pattern that the upper-cased, trimmed reference
     * number fully matches. With no match, or with no stored patterns, it returns an empty list.
     */
    private List<String> findServiceTypeList() {
        serviceTypeList = new ArrayList<>();
        String referenceNumber = consignmentNum.getText().toString().trim().toUpperCase();
        // The patterns are read from preferences on every call, so a changed stored list takes
        // effect the next time the spinner is built.
        initializeRegex();
        for (BookingServiceType bookingServiceType : regexList) {
            // String.matches tests the whole reference number, and the list order decides which
            // pattern wins when more than one matches.
            if (referenceNumber.matches(bookingServiceType.getRegexPattern())) {
                return serviceTypeList = bookingServiceType.getServiceTypeList();
            }
        }
        return serviceTypeList;
    }

    private void clear() {
        if (bookingConsignment != null) {
            declaredValue.setText("");
            // Declared value and risk type are both reset on the consignment, not just in the
            // views, so a document load carries no risk surcharge data.
            bookingConsignment.setDeclaredValue(null);
            bookingConsignment.setRiskSurchargeType(null);
            List<String> allList = new ArrayList<>();
            allList.add(getString(R.string.no_risk));
            allList.add(getString(R.string.carrier_risk));
            allList.add(getString(R.string.owner_risk));
            // The rebuilt spinner offers all three risk types, so a later switch back to
            // non-document starts from the full choice.
            initializeRiskSurchargeSpinner(allList);
            selectedRiskSurchargeType = null;
        }
    }

    /**
     * Starts from an empty list so that a missing or unparseable JSON value in preferences leaves
     * no patterns, and findServiceTypeList then returns an empty list.
     */
    private void initializeRegex() {
        regexList = new ArrayList<>();
        String regexListPrefs = RiderUtils.getSharedPrefs(activity).getString("BOOKING_REGEX_LIST", "");
        try {
            JSONArray regexJsonList = new JSONArray(regexListPrefs);
            regexList = RiderUtils.convertObjectToBookingRegexList(regexJsonList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public String onBackPressed() {
        // Closes the screen only while it is visible: it posts the back-press event, then the edit
        // event, removes this fragment and returns the tag of the add booking item screen.
        // Otherwise it hands over to the base class.
        if (this.isVisible()) {
            publishBackPressEvent();
            publishEditConsignmentEvent();
            removeSelf((RiderActivity) getActivity(), EditBookingConsignmentDetailsFragment.this);
            return getString(R.string.fragment_add_booking_item_tag);
        }
        return super.onBackPressed();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (this.getActivity() != null)
            ((RiderActivity) this.getActivity()).setCurrentScreen(this.getActivity(), "Add Consignment detail", "EditPickupConsignmentDetailFragment");
    }

    /**
     * Any edit to the pincode clears its error, including the processing message and the
     * serviceability error.
     */
    @OnTextChanged(R.id.booking_pincode)
    public void onTextChanged() {
        tilPincode.setError(null);
        tilPincode.setErrorEnabled(false);
    }

    /**
     * Any edit to the declared value clears its required value error.
     */
    @OnTextChanged(R.id.delclared_value)
    public void onTextsChanged() {
        tilDeclaredValue.setError(null);
        tilDeclaredValue.setErrorEnabled(false);
    }

    /**
     * Returns the stored risk bands, or null when none are stored or they fail to parse, which
     * makes onViewCreated use the built-in bands.
     */
    private List<RiskSurchargeOption> getRiskSurchargeOptionList() {
        try {
            String riskSurchargeListPrefs = RiderUtils.getSharedPrefs(activity).getString("risk_surcharge_options_list", "");
            if (!riskSurchargeListPrefs.equals(""))
                return (RiderUtils.getRiskSurchargeOptionFromJson(riskSurchargeListPrefs));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Bands are checked in list order and the first match wins. A start of 0 includes both ends,
     * an end of -1 means no upper limit, and other bands exclude their start. With the built-in
     * bands, 50000 gets all three types, 50001 and 200000 get carrier and owner, and 200001 gets
     * owner only.
     */
    private List<String> getRiskSurchargeTypeList(int declaredValue) {
        try {
            List<String> riskSurchargeTypeList = new ArrayList<>();
            if (null != riskSurchargeOptionList) {
                for (int i = 0; i < riskSurchargeOptionList.size(); i++) {
                    if (riskSurchargeOptionList.get(i).getValue_start() == 0) {
                        if (declaredValue >= riskSurchargeOptionList.get(i).getValue_start() && declaredValue <= riskSurchargeOptionList.get(i).getValue_end()) {
                            return riskSurchargeOptionList.get(i).getRisk_options();
                        }
                    } else if (riskSurchargeOptionList.get(i).getValue_end() == -1 && declaredValue > riskSurchargeOptionList.get(i).getValue_start()) {
                        return riskSurchargeOptionList.get(i).getRisk_options();
                    } else if (declaredValue > riskSurchargeOptionList.get(i).getValue_start() && declaredValue <= riskSurchargeOptionList.get(i).getValue_end()) {
                        return riskSurchargeOptionList.get(i).getRisk_options();
                    }
                }
            } else {
                riskSurchargeTypeList.add(getString(R.string.no_risk));
                riskSurchargeTypeList.add(getString(R.string.carrier_risk));
                riskSurchargeTypeList.add(getString(R.string.owner_risk));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Built-in bands used when no list is stored: 0 to 50000, above 50000 up to 200000, and above
     * 200000 with no upper limit, marked by an end of -1.
     */
    private List<RiskSurchargeOption> getDefaultRiskSurchargeOptionList() {
        List<RiskSurchargeOption> riskSurchargeOptionList = new ArrayList<>();
        List<String> riskOptions1 = new ArrayList<>();
        riskOptions1.add("No Risk");
        riskOptions1.add("Carrier Risk");
        riskOptions1.add("Owner Risk");
        riskSurchargeOptionList.add(getRiskSurchargeOption(0, 50000, riskOptions1));

        List<String> riskOptions2 = new ArrayList<>();
        riskOptions2.add("Carrier Risk");
        riskOptions2.add("Owner Risk");
        riskSurchargeOptionList.add(getRiskSurchargeOption(50000, 200000, riskOptions2));

        List<String> riskOptions3 = new ArrayList<>();
        riskOptions3.add("Owner Risk");
        riskSurchargeOptionList.add(getRiskSurchargeOption(200000, -1, riskOptions3));

        return riskSurchargeOptionList;
    }

    /**
     * Builds one band from its start, its end and the risk type labels allowed in it.
     */
    private RiskSurchargeOption getRiskSurchargeOption(int start, int end, List<String> riskOptions) {
        RiskSurchargeOption riskSurchargeOption = new RiskSurchargeOption();
        riskSurchargeOption.setValue_start(start);
        riskSurchargeOption.setValue_end(end);
        riskSurchargeOption.setRisk_options(riskOptions);
        return riskSurchargeOption;
    }

    /**
     * Returns true to block the add. It blocks only when the declared value is a whole number
     * above 200000 and Carrier Risk is the chosen type. Non-numeric text skips the check.
     * Digits beyond int range make parseInt throw, and onClick's catch logs it, so the add does
     * not go ahead.
     */
    private boolean validitateRiskSurcharge() {
        String declared_value = declaredValue.getText().toString();
        if (declared_value.matches("-?\\d+")) {
            int amount = Integer.parseInt(declared_value);
            if (amount > 200000) {
                if (selectedRiskSurchargeType != null && selectedRiskSurchargeType.equalsIgnoreCase(getString(R.string.carrier_risk))) {
                    Toast.makeText(getContext(), getString(R.string.wrong_risk_selected), Toast.LENGTH_SHORT).show();
                    tilDeclaredValue.setErrorTextAppearance(R.style.Error);
                    return true;
                }
            }
        }
        return false;
    }

    public class PincodeFoundReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The count is incremented for empty and non-empty results alike, so the fourth
            // broadcast is counted even if earlier ones found a pincode.
            receivedCount++;
            String s = intent.getStringExtra("PINCODE");
            if (!s.equals("")) {
                Log.e("Pincode", s);
                // The scanned pincode is written only into an empty field that does not have
                // focus, so it never overwrites text the user typed.
                if (bookingPincode.getText().toString().equals("") && !bookingPincode.isFocused())
                    bookingPincode.setText(s);
                Map<String, String> cleverTapHashMap = HeaderGenerator.createHeaderMap(activity);
                cleverTapHashMap.put("SCREEN_NAME", getString(R.string.fragment_edit_booking_consignment_details));
                // Elapsed time is now minus the scan start in milliseconds; a scan started 1500 ms
                // earlier reports "1500".
                if (ocrTimeStamp != null && ocrTimeStamp != 0) {
                    cleverTapHashMap.put("OCR Scanner TimeTaken", String.valueOf(System.currentTimeMillis() - ocrTimeStamp));
                }
                RiderApplication.cleverTapAPI.event.push("OCR successfully found the PinCode", RiderUtils.stringToObjectMap(cleverTapHashMap));
                tilPincode.setError(null);
            } else if (receivedCount == 4)
                tilPincode.setError(null);
        }
    }

    public class PhoneNumberFoundReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            receivedCountPhone++;
            String s = intent.getStringExtra("PHONE");
            if (!s.equals("")) {
                Log.e("Phone:", s);
                // Same rule as for the pincode: the scanned phone is written only into an empty
                // field that does not have focus.
                if (bookingPhone.getText().toString().equals("") && !bookingPhone.isFocused())
                    bookingPhone.setText(s);
            } else if (receivedCountPhone == 4) ;
        }
    }

    /**
     * Sends the edited consignment's destination pincode, reference number and service type to the
     * server and, if it is serviceable, finishes the add the same way as the immediate path in
     * onClick.
     */
    private class checkPincodeServiceability extends AsyncTask<Void, Void, Response<PincodeServiceabilityResponseData>> {

        private boolean isOnline = false;

        @Override
        protected void onPreExecute() {
            try {
                // If the screen has gone away, the loader is not shown; onPostExecute still
                // removes it on every path.
                if (getActivity() == null || getActivity().isFinishing() || !isVisible())
                    return;
                super.onPreExecute();
                RiderUtils.showLoader(activity);
            } catch (Exception ex) {
                RiderUtils.removeLoader(activity);
                ex.printStackTrace();
                Crashlytics.logException(ex);
            }
        }

        @Override
        protected Response<PincodeServiceabilityResponseData> doInBackground(Void... voids) {
            try {
                // A null result here makes onPostExecute show the no internet message, as it does
                // when the device is offline or the request throws.
                if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                    return null;
                }
                if (RiderUtils.isNetworkConnected(getActivity())) {
                    isOnline = true;
                }
                if (isOnline) {
                    PincodeServiceabilityPostModel data = new PincodeServiceabilityPostModel();

                    List<ConsignmentArray> crArray = new ArrayList<>();
                    ConsignmentArray cr = new ConsignmentArray();
                    // The request carries a single consignment, newAddedConsignment, whose
                    // delivery location was just set by the add button.
                    cr.setDestinationPincode(newAddedConsignment.getDelivery_location().getPincode());
                    cr.setReferenceNumber(newAddedConsignment.getReference_number());
                    cr.setServiceType(newAddedConsignment.getService_type_id());
                    crArray.add(cr);
                    // The task id always comes from the first booking task, the same task the
                    // consignment was taken from in onViewCreated.
                    data.setTaskId(application.getBulkPickupArray().getBookingTasks().get(0).getId());
                    data.setConsignmentList(crArray);
                    Call<PincodeServiceabilityResponseData> call = RiderApplication.riderService.checkPincodeServiceability(HeaderGenerator.createHeaderMap(activity), data);
                    // Retrofit's execute runs the call on this background thread and returns the
                    // response, even for an error status, which onPostExecute tells apart using
                    // isSuccessful.
                    return call.execute();
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Response<PincodeServiceabilityResponseData> response) {
            try {
                if (getActivity() == null || getActivity().isFinishing() || !isVisible()) {
                    RiderUtils.removeLoader(activity);
                    return;
                }

                // The loader is removed before any result is handled, so every outcome below
                // leaves the screen usable.
                RiderUtils.removeLoader(activity);

                if (response != null && response.isSuccessful() && response.body() != null) {
                    // Only the first mapping entry is read, matching the single consignment sent
                    // in the request.
                    ServiceabilityResponseData data = response.body().getServiceabilityMapping().get(0);
                    if (!data.isServiceable()) {
                        newAddedConsignment.setServiceable(false);
                        // An unserviceable result is recorded on the consignment and counted, and
                        // the count then decides between the error and finishing the add.
                        unServiceableConsignmentCount++;
                    } else {
                        newAddedConsignment.setServiceable(true);
                    }
                    if (unServiceableConsignmentCount > 0) {
                        tilPincode.setError(getResources().getString(R.string.pincode_servicibility_error));
                        tilPincode.setErrorTextAppearance(R.style.Error);
                        // Reset after the error is shown, so a later retry with a corrected
                        // pincode is judged only on its own result.
                        unServiceableConsignmentCount = 0;

                    } else {
                        selectedService = null;
                        normalBackPressed = false;
                        Map<String, String> cleverTapHashMap = HeaderGenerator.createHeaderMap(activity);
                        cleverTapHashMap.put("SCREEN_NAME", getString(R.string.fragment_edit_booking_consignment_details));
                        RiderApplication.cleverTapAPI.event.push("Consignment added successfully", RiderUtils.stringToObjectMap(cleverTapHashMap));
                        onBackPressed();
                        Toast.makeText(getContext(), getString(R.string.booking_consignment_added), Toast.LENGTH_SHORT).show();
                        if (getActivity() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("pickup_edit_consignment_done", "pickup edit consignment done");
                            ((RiderActivity) getActivity()).eventLog("pickup_edit_consignment_done", bundle);
                        }
                    }
                } else if (response != null && !response.isSuccessful()) {
                    // A response with an error status is treated as unserviceable: the consignment
                    // is marked and the screen stays open for another try.
                    tilPincode.setError(getResources().getString(R.string.pincode_servicibility_error));
                    tilPincode.setErrorTextAppearance(R.style.Error);
                    newAddedConsignment.setServiceable(false);

                } else {
                    // A null response means offline, a request failure or a screen that went away.
                    // The consignment is marked unserviceable and the screen stays open.
                    RiderUtils.showSnackbar(addConsignment, getString(R.string.no_internet), Snackbar.LENGTH_SHORT);
                    newAddedConsignment.setServiceable(false);
                }
            } catch (Exception e) {
                RiderUtils.removeLoader(activity);
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
}
