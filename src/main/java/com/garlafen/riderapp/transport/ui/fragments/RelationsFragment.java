/*
 * Collects who received a delivery or pickup and where: the receiver relation and address type
 * picked from two grids, plus a receiver name and phone. onAttach keeps the RiderActivity and
 * application, and onViewCreated binds views, reads per-field visible and mandatory flags from
 * activity.mDeliveryProcessValues, builds the grids and installs the click handlers. Grid taps
 * store the chosen name and id in fields that onDeliveredToClick later validates and copies into
 * the application's shared BulkArray before asking StateMachine for the next screen.
 * onActivityResult takes a signature result, writes it into every consignment and switches to
 * AddAttemptProofFragment.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.DeliveredToAdapter;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.enums.Screens;
import com.garlafen.riderapp.transport.enums.Status;
import com.garlafen.riderapp.transport.interfaces.RecyclerClickListener;
import com.garlafen.riderapp.transport.listeners.RecyclerTouchListener;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.GenericIdName;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.ConsigmentExtensionKt;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.DeliveryProcessUtility;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.ScreenLoader;
import com.garlafen.riderapp.transport.utils.StateMachine;
import com.garlafen.riderapp.transport.utils.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class RelationsFragment extends RiderFragment {

    /**
     * Cell highlighted last in the relation grid. It is null until the first tap, so the first tap
     * only highlights the cell, and later taps also restore this cell to the grey style.
     */
    private View lastRelationView;
    /**
     * Same role as lastRelationView, for the address type grid.
     */
    private View lastAddressTypeView;

    /**
     * Service type id of each consignment, in consignment order, rebuilt every time onViewCreated
     * runs.
     */
    private ArrayList<String> serviceTypeList;
    /**
     * Names from receiverRelationList in the same order, so indexOf(name) in onDeliveredToClick
     * gives the matching index in receiverRelationList. With duplicate names, indexOf returns the
     * first match.
     */
    private ArrayList<String> deliveredToList;
    /**
     * Read from the "success_recipient_phone" process values. The phone layout is shown when
     * either this flag or the mandatory flag is true.
     */
    private boolean isRecipientPhoneVisible;
    private boolean isRecipientPhoneMandatory;

    /**
     * Patterns the phone number must match before it is accepted. When no list is stored, it holds
     * the single pattern ".*", which accepts any text.
     */
    private List<String> regexListForPhoneNumber;
    /**
     * Read from the "success_recipient_name" process values. Name validation needs both this flag
     * and isRecipientNameVisible.
     */
    private boolean isRecipientNameMandatory;
    private boolean isRecipientNameVisible;

    public RelationsFragment() {

    }

    private String receiverNameInputValue;
    private String deliveredToInputValue;
    private String addressInputValue;


    /**
     * Takes no arguments, because the fragment reads its data from the application's BulkArray and
     * from the attached activity.
     */
    public static RelationsFragment newInstance() {
        return new RelationsFragment();
    }

    @BindView(R.id.rl_main_relative)
    RelativeLayout mainRelative;

    @BindView(R.id.ll_relative_gridView_1)
    RecyclerView gridView1;

    @BindView(R.id.ll_relative_gridView_2)
    RecyclerView gridView2;

    @BindView(R.id.ll_task_delivered_receiver)
    LinearLayout llTaskDeliveredReceiver;

    @BindView(R.id.ll_task_delivered_address_type)
    LinearLayout llTaskDeliveredAddressType;

    @BindView(R.id.ll_receiver_name_layout)
    LinearLayout llReceiverNameLayout;

    @BindView(R.id.ll_receiver_phone_layout)
    LinearLayout llReceiverPhoneLayout;

    @BindView(R.id.et_receiver_name_relation_frag)
    EditText etReceiverNameRelationsFrag;

    @BindView(R.id.et_receiver_phone_relation_frag)
    EditText etReceiverPhoneRelationsFrag;

    @BindView(R.id.til_receiver_name)
    TextInputLayout tilReceiverName;

    @BindView(R.id.til_receiver_phone)
    TextInputLayout tilReceiverPhone;

    @BindView(R.id.tv_title_task_delivered_to)
    TextView tvTitleTaskDeliveredTo;

    @BindView(R.id.tv_title_task_address_type)
    TextView tvTitleTaskAddressType;

    @BindView(R.id.task_delivered_header)
    LinearLayout taskDeliveredHeader;

    @BindView(R.id.tv_task_delivered_header_consignment_name)
    TextView tvTaskDeliveredHeaderConsignmentName;

    @BindView(R.id.tv_task_delivered_header_consignment_type)
    TextView tvTaskDeliveredHeaderConsignmentType;

    @BindView(R.id.tv_header)
    TextView tvHeader;


    /**
     * Set in onAttach, and fetched again in onViewCreated if it is still null.
     */
    private RiderApplication application;

    // Butterknife Unbinder
    private Unbinder unbinder;
    /**
     * Receives the non-zero total amount each time onViewCreated runs. Because the instance is
     * retained, the text grows across view re-creations.
     */
    StringBuilder logStringBuilder = new StringBuilder();
    /**
     * The application's BulkArray captured in onViewCreated. onActivityResult fills it and hands
     * it back with setBulkArray.
     */
    private BulkArray fragmentBulkArray;

    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    /**
     * Consignments of the bulk. Element 0 drives the header, the pickup check, the relation query
     * and the self-name fill.
     */
    private ArrayList<Consignment> taskListDatas;
    private final int REQUEST_SIGNATURE = 102;
    /**
     * Created in setUpGrids only when their grid section is visible. The click handlers read items
     * from them by position.
     */
    private DeliveredToAdapter relationAdapter, addressTypeAdapter;
    /**
     * Null until the matching grid is tapped, and onDeliveredToClick treats null as "not
     * selected". Because the instance is retained, the values survive a view re-creation.
     */
    public String taskDeliverToPerson, taskAddressType, relationId, addressId;
    private RiderActivity activity;
    private ArrayList<String> addressTypeList;
    private List<GenericIdName> receiverRelationList;
    /**
     * These defaults apply until onViewCreated overwrites them from the delivery process values.
     */
    boolean isAddressTypeMandatory = false;
    boolean isDeliveredToMandatory = false;
    boolean isAddressTypeVisible = true;
    boolean isDeliveredToVisible = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Because the instance is retained, the selections and flags below are kept while the view
        // is rebuilt.
        super.onCreate(savedInstanceState);
        // Retain this fragment across configuration changes.
        setRetainInstance(true);
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_task_delivered, container, false);
    }


    /**
     * <p>
     * Attach to parent activity in onAttach
     * </p>
     *
     * @param context - Context
     */
    @Override
    public void onAttach(Context context) {
        // The activity is stored on each attach, so the handlers below work with the host that
        // currently holds the fragment.
        super.onAttach(context);

        // A failed cast or missing activity is only printed, leaving application null.
        // onViewCreated then fetches it again.
        try {
            // The activity is assigned on every attach, so a retained instance uses the
            // RiderActivity it is currently attached to.
            if (context instanceof RiderActivity)
                activity = (RiderActivity) context;
            application = (RiderApplication) getActivity().getApplication();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * <p>
     * {@link ButterKnife#bind(Object, View)} is added to bind the view
     * For single consignment, consignment details are loaded
     * For multiple consignments, consignment info is hidden.
     * Grid item clicks change the border to indicate which option is selected.
     * </p>
     *
     * @param view  - View
     * @param savedInstanceState - Bundle
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Any exception below is logged and ends setup early, so the filters and grid click
        // handlers after the failing step are not installed.
        try {

            super.onViewCreated(view, savedInstanceState);
            if (application == null) {
                application = (RiderApplication) getActivity().getApplication();
            }
            // All data for the screen comes from the BulkArray held by the application, not from
            // fragment arguments.
            fragmentBulkArray = application.getBulkArray();
            taskListDatas = fragmentBulkArray.getConsignments();

            serviceTypeList = new ArrayList<>();

            for (Consignment consignment : fragmentBulkArray.getConsignments()) {
                serviceTypeList.add(consignment.getService_type_id());

            }

            // Binding must happen before any view field is used; initializeToolbar and setUpGrids
            // both rely on bound views.
            unbinder = ButterKnife.bind(RelationsFragment.this, view);
            DBHelper dbHelper = RiderApplication.getDbHelper();
            // The flags are read before setUpGrids, which hides the relation and address sections
            // when they are not visible.
            isAddressTypeVisible = DeliveryProcessUtility.isVisible(activity.mDeliveryProcessValues, "success_address_type");
            isAddressTypeMandatory = DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "success_address_type");
            isDeliveredToVisible = DeliveryProcessUtility.isVisible(activity.mDeliveryProcessValues, "success_recipient_relationship");
            isDeliveredToMandatory = DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "success_recipient_relationship");
            isRecipientNameVisible = DeliveryProcessUtility.isVisible(activity.mDeliveryProcessValues, "success_recipient_name");
            isRecipientNameMandatory = DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "success_recipient_name");
            isRecipientPhoneMandatory = DeliveryProcessUtility.isMandatory(activity.mDeliveryProcessValues, "success_recipient_phone");
            isRecipientPhoneVisible = DeliveryProcessUtility.isVisible(activity.mDeliveryProcessValues, "success_recipient_phone");

            // The phone layout is only ever made visible here, and it keeps its layout-defined
            // visibility otherwise.
            if(isRecipientPhoneMandatory || isRecipientPhoneVisible){
                llReceiverPhoneLayout.setVisibility(View.VISIBLE);
            }



            initializeToolbar();
            setUpGrids(dbHelper);

            regexListForPhoneNumber = new ArrayList<>(); // regex used to validate receiver's phone number
            // The list is stored as JSON text in shared preferences. A parse failure throws into
            // the outer catch and skips the remaining setup.
            String regexJson = RiderUtils.getSharedPrefs(activity).getString("RECEIVER_RELATIONS_REGEX_LIST", "");
            if (regexJson.equals("")) {
                regexListForPhoneNumber.add(".*");
            } else {
                regexListForPhoneNumber = RiderUtils.convertObjectToRegexList(new JSONArray(regexJson));
            }

            if (taskListDatas != null) {

                // With several consignments there is no single reference number or service type,
                // so both header labels are hidden.
                if (taskListDatas.size() > 1) {
                    tvTaskDeliveredHeaderConsignmentName.setVisibility(View.GONE);
                    tvTaskDeliveredHeaderConsignmentType.setVisibility(View.GONE);
                } else {
                    // Update consignment information for single task/consignment screen
                    if (taskListDatas.get(0).getReference_number() != null && !taskListDatas.get(0).getReference_number().equalsIgnoreCase("")) {
                        tvTaskDeliveredHeaderConsignmentName.setText(taskListDatas.get(0).getReference_number());
                    } else {
                        tvTaskDeliveredHeaderConsignmentName.setVisibility(View.GONE);
                    }
                    try {
                        // The label background is tinted in place. A bad color string is caught
                        // here so that the rest of the header still loads.
                        GradientDrawable shape = (GradientDrawable) tvTaskDeliveredHeaderConsignmentType.getBackground();
                        if (taskListDatas.get(0).getBg_color() != null) {
                            shape.setColor(Color.parseColor(taskListDatas.get(0).getBg_color()));
                        } else {
                            // The fallback color is applied only when RiderUtils.getColor returns
                            // a non-zero value.
                            int color = RiderUtils.getColor(activity, R.color.service_type_background_color);
                            if (color != 0) {
                                shape.setColor(color);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    // The type label is shown only when both the service type id and the name are
                    // non-empty.
                    if (taskListDatas.get(0).getService_type_id() != null && !taskListDatas.get(0).getService_type_id().equalsIgnoreCase("") && taskListDatas.get(0).getService_type_name() != null && !taskListDatas.get(0).getService_type_name().equalsIgnoreCase("")) {
                        tvTaskDeliveredHeaderConsignmentType.setText(taskListDatas.get(0).getService_type_name());
                    } else {
                        tvTaskDeliveredHeaderConsignmentType.setVisibility(View.GONE);
                    }
                }

                // For a pickup, the header and the hints describe the person handing over rather
                // than the receiver.
                if (ConsigmentExtensionKt.isPickup(taskListDatas.get(0))) {
                    tvHeader.setText(getString(R.string.handover_by_title));
                    etReceiverNameRelationsFrag.setHint(getString(R.string.handover_by_title));
                    etReceiverPhoneRelationsFrag.setHint(getString(R.string.phone_number));
                } else {
                    etReceiverNameRelationsFrag.setHint(getString(R.string.relation_enter_receiver_s_name));
                    etReceiverPhoneRelationsFrag.setHint(getString(R.string.relation_enter_receiver_s_phone));
                }


                // A null or "0" total gives 0, and an unparsable total is caught and also gives 0.
                // For example, "250.5" gives 250.5, which is then appended to the log text.
                double amount;
                try {
                    amount = (fragmentBulkArray.getTotalAmount() != null && !fragmentBulkArray.getTotalAmount().equals("0")) ?
                            Double.parseDouble(fragmentBulkArray.getTotalAmount()) : 0;
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                    amount = 0;
                }
                if (amount != 0) {
                    logStringBuilder.append(amount);
                    Log.d("hello", logStringBuilder.toString());
                }


            }

            if (isRecipientNameVisible) {
                // Each inserted chunk is kept uppercased only if it is all letters and spaces;
                // otherwise the whole chunk is dropped. For example, typing "ab c" gives "AB C",
                // while pasting "ab1" inserts nothing. An empty source passes through so that
                // deletions work.
                etReceiverNameRelationsFrag.setFilters(new InputFilter[]{
                        new InputFilter() {
                            @Override
                            public CharSequence filter(CharSequence source, int start, int end,
                                                       Spanned dest, int dstart, int dend) {

                                if (source.equals("")) {
                                    return source;
                                }
                                if (source.toString().matches("[a-zA-Z ]+")) {
                                    return source.toString().toUpperCase();
                                }
                                return "";
                            }
                        }
                });

            } else {
                // The name field is hidden, and its validation in onDeliveredToClick is skipped
                // because it requires isRecipientNameVisible.
                llReceiverNameLayout.setVisibility(View.GONE);
            }
            // Taps are caught with an item touch listener on the RecyclerView, and each one
            // resolves the tapped item through relationAdapter by position.
            gridView1.addOnItemTouchListener(new RecyclerTouchListener(activity, gridView1, new RecyclerClickListener() {
                @Override
                public void onClick(View view, int position) {

                    // Item positions map directly to receiverRelationList, because relationAdapter
                    // was built from that list.
                    taskDeliverToPerson = relationAdapter.getItemAtPosition(position).getName();
                    relationId = relationAdapter.getItemAtPosition(position).getId();
                    // A "self" relation fills the name with the first consignment's location name,
                    // keeping only letters and spaces and uppercasing it. For example, "St. Mary's
                    // 2" becomes "ST MARYS ". setText also passes through the name InputFilter.
                    if (relationAdapter.getItemAtPosition(position).is_self()) {
                        if (taskListDatas.get(0).getLocation() != null && taskListDatas.get(0).getLocation().getName() != null && !taskListDatas.get(0).getLocation().getName().equals("")) {
                            String locationName = taskListDatas.get(0).getLocation().getName();
                            locationName = locationName.replaceAll("[^a-zA-Z ]", "");
                            etReceiverNameRelationsFrag.setText(locationName.toUpperCase());
                        }
                    } else {
                        // Choosing any non-self relation clears a name that an earlier self choice
                        // may have filled.
                        etReceiverNameRelationsFrag.setText("");
                    }

                    // Only one cell stays highlighted: the old cell gets the grey border and
                    // normal text, and the tapped cell gets the blue background and bold text.
                    if (lastRelationView == null) {
                        lastRelationView = view;
                        TextView textView = lastRelationView.findViewById(R.id.ll_text);
                        lastRelationView.setBackgroundResource(R.drawable.rectangle_blue_border_blue_background);
                        textView.setTextColor(Color.parseColor("#FFFFFF"));
                        textView.setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        lastRelationView.setBackgroundResource(R.drawable.rectangle_grey_border);
                        TextView textView = lastRelationView.findViewById(R.id.ll_text);
                        textView.setTextColor(Color.parseColor("#4A4A4A"));
                        textView.setTypeface(Typeface.DEFAULT);
                        view.setBackgroundResource(R.drawable.rectangle_blue_border_blue_background);
                        textView = view.findViewById(R.id.ll_text);
                        textView.setTextColor(Color.parseColor("#FFFFFF"));
                        textView.setTypeface(Typeface.DEFAULT_BOLD);
                        lastRelationView = view;
                    }


                }

                @Override
                public void onLongClick(View view, int position) {

                }
            }));
            // Works like the relation grid, but the selected cell uses a blue border with blue
            // text instead of a filled background.
            gridView2.addOnItemTouchListener(new RecyclerTouchListener(activity, gridView2, new RecyclerClickListener() {
                @Override
                public void onClick(View view, int position) {

                    // Only the name and id are stored here; nothing is written to the BulkArray
                    // until onDeliveredToClick.
                    taskAddressType = addressTypeAdapter.getItemAtPosition(position).getName();
                    addressId = addressTypeAdapter.getItemAtPosition(position).getId();

                    if (lastAddressTypeView == null) {
                        lastAddressTypeView = view;
                        TextView textView = lastAddressTypeView.findViewById(R.id.ll_text);
                        lastAddressTypeView.setBackgroundResource(R.drawable.rectangle_blue_border);
                        textView.setTextColor(Color.parseColor("#065492"));
                        textView.setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        lastAddressTypeView.setBackgroundResource(R.drawable.rectangle_grey_border);
                        TextView textView = lastAddressTypeView.findViewById(R.id.ll_text);
                        textView.setTextColor(Color.parseColor("#4A4A4A"));
                        textView.setTypeface(Typeface.DEFAULT);
                        view.setBackgroundResource(R.drawable.rectangle_blue_border);
                        textView = view.findViewById(R.id.ll_text);
                        textView.setTextColor(Color.parseColor("#065492"));
                        textView.setTypeface(Typeface.DEFAULT_BOLD);
                        lastAddressTypeView = view;
                    }


                }

                @Override
                public void onLongClick(View view, int position) {

                }
            }));

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);

        }
    }

    /**
     * Fills the two grids from the database, each laid out in two columns with a spacing
     * decoration of 10. Relations are queried by the customer, product type and service type of
     * the first consignment. Address types are loaded without any filter.
     */
    private void setUpGrids(DBHelper dbHelper) {
        // Both name lists are rebuilt on each call, so they stay aligned with the adapters created
        // in this call.
        deliveredToList = new ArrayList<>();
        addressTypeList = new ArrayList<>();
        // When the relation section is hidden, relationAdapter is never created. The section is
        // gone, so its click handler cannot run.
        if(isDeliveredToVisible) {
            receiverRelationList = dbHelper.getAllReceiverRelations(taskListDatas.get(0).getCustomer_id(), taskListDatas.get(0).getProduct_type_id(), taskListDatas.get(0).getService_type_id());
            try {
                for (GenericIdName genericIdName : receiverRelationList) {
                    deliveredToList.add(genericIdName.getName());

                }
                relationAdapter = new DeliveredToAdapter(getActivity(), receiverRelationList);
                gridView1.setAdapter(relationAdapter);

                gridView1.addItemDecoration(new SpaceItemDecoration(10));
                GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 2);
                gridView1.setLayoutManager(mLayoutManager);
                gridView1.setHasFixedSize(true);

            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
        else{
            // Hiding the section makes the relation optional, because the validation in
            // onDeliveredToClick also requires it to be visible.
            llTaskDeliveredReceiver.setVisibility(View.GONE);
        }
        if(isAddressTypeVisible) {
            // The name list and the adapter are built from the same list, so positions match.
            ArrayList<GenericIdName> addressTypeArrayList = dbHelper.getAddressTypeList();
            try {
                for (GenericIdName genericIdName : addressTypeArrayList) {
                    addressTypeList.add(genericIdName.getName());
                }
                addressTypeAdapter = new DeliveredToAdapter(getActivity(), addressTypeArrayList);
                gridView2.setAdapter(addressTypeAdapter);

                gridView2.addItemDecoration(new SpaceItemDecoration(10));
                GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 2);
                gridView2.setLayoutManager(mLayoutManager);
                gridView2.setHasFixedSize(true);

            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }

        }
        else{
            // Hiding the section makes the address type optional in the same way as the relation.
            llTaskDeliveredAddressType.setVisibility(View.GONE);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Initialize the toolbar elements
     */
    private void initializeToolbar() {
        // The title is task_delivered, replaced by pickup_task when the first consignment hides
        // the COD screen; that final setText decides the label. The back button routes to
        // onBackPressed.
        try {
            TextView textView = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            LinearLayout backBtn = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            Consignment consignment = fragmentBulkArray.getConsignments().get(0);
            if (ConsigmentExtensionKt.isPickup(consignment)) {
                textView.setText(R.string.task_delivered_to_title);
            } else {
                textView.setText(R.string.task_delivered_to_title);
            }
            String title = getString(R.string.task_delivered);
            title = consignment.isHideCodScreen() ? getString(R.string.pickup_task) : title;
            textView.setText(title);
            backBtn.setOnClickListener(new View.OnClickListener() {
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


    /**
     * <p>
     * Implementing on back pressed to remove this fragment
     * </p>
     *
     * @return - String
     */
    @Override
    public String onBackPressed() {
        // The fragment removes itself only while visible and then returns its tag. Otherwise it
        // returns "" and does nothing.
        if (isVisible()) {
            RiderUtils.hideSoftKeyboard(activity, etReceiverNameRelationsFrag);
            removeSelf((RiderActivity) getActivity(), RelationsFragment.this);
            return getString(R.string.fragment_task_delivered_tag);
        }
        return "";
    }

    @Override
    public void onDestroyView() {
        // unbinder is null when setup failed before ButterKnife.bind ran, so it is checked first.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * <p>
     * Validates the inputs of the delivered task screen, stores them in the bulk array
     * and moves to the next screen given by the state machine.
     * </p>
     */
    @OnClick(R.id.bt_deliver_delivered)
    public void onDeliveredToClick() {

        // The checks run in a fixed order and only the first failure is reported: name, then grid
        // options, then a required phone, then the phone pattern.
        if (isRecipientNameVisible && (etReceiverNameRelationsFrag.getText() == null || etReceiverNameRelationsFrag.getText().toString().trim().equalsIgnoreCase("")) && isRecipientNameMandatory) {
            tilReceiverName.setError(getResources().getString(R.string.signature_name_missing_error));
            tilReceiverName.setErrorTextAppearance(R.style.Error);
        } else if ((isAddressTypeVisible && isAddressTypeMandatory) && (taskAddressType == null) ||
                (isDeliveredToVisible && isDeliveredToMandatory) && (taskDeliverToPerson == null)) {

            // This branch is entered when (visible and mandatory address type with none chosen) or
            // (visible and mandatory relation with none chosen). For example, a mandatory address
            // type left unchosen triggers the snackbar even when a relation is chosen.
            RiderUtils.showSnackbar(mainRelative, "Please select the options", 0);
        } else if(isRecipientPhoneMandatory && (etReceiverPhoneRelationsFrag.getText() == null || etReceiverPhoneRelationsFrag.getText().toString().trim().equalsIgnoreCase(""))){
            tilReceiverPhone.setError(getResources().getString(R.string.signature_phone_missing_error));
            tilReceiverPhone.setErrorTextAppearance(R.style.Error);
        } else if((etReceiverPhoneRelationsFrag.getText() != null) && !(etReceiverPhoneRelationsFrag.getText().toString().trim().equalsIgnoreCase("")) && !RiderUtils.isMatchRegex(etReceiverPhoneRelationsFrag.getText().toString(), regexListForPhoneNumber)){
            tilReceiverPhone.setError(getResources().getString(R.string.signature_phone_invalid_error));
            tilReceiverPhone.setErrorTextAppearance(R.style.Error);
        }else {
            // Validation passed, so the selections are copied into the shared BulkArray. Each one
            // is written only when set.
            application.getBulkArray().setReceiver_name(etReceiverNameRelationsFrag.getText().toString());

            if ((etReceiverPhoneRelationsFrag.getText() != null || !(etReceiverPhoneRelationsFrag.getText().toString().trim().equalsIgnoreCase(""))) && RiderUtils.isMatchRegex(etReceiverPhoneRelationsFrag.getText().toString(), regexListForPhoneNumber)){
                application.getBulkArray().setReceiver_phone(etReceiverPhoneRelationsFrag.getText().toString());
            }
            if (taskDeliverToPerson != null) {
                application.getBulkArray().setReceiver_relation(taskDeliverToPerson);
                // deliveredToList has the same order as receiverRelationList, so indexOf finds the
                // chosen relation and copies its self flag.
                application.getBulkArray().setSelf(receiverRelationList.get(deliveredToList.indexOf(taskDeliverToPerson)).is_self());
            }
            if (relationId != null) {
                application.getBulkArray().setReceiver_relation_id(relationId);
            }
            if (addressId != null) {
                application.getBulkArray().setAddress_type_id(addressId);
            }
            if (taskAddressType != null) {
                application.getBulkArray().setAddress_type(taskAddressType);
            }
            // The next screen loads only for the "delivered" or "pickup_completed" status. For any
            // other status the values are saved, but the screen stays open.
            if (fragmentBulkArray.getStatus().equalsIgnoreCase("delivered") || fragmentBulkArray.getStatus().equalsIgnoreCase("pickup_completed")) {
                RiderUtils.hideSoftKeyboard(activity, etReceiverPhoneRelationsFrag);
                Bundle mBundle = new Bundle();
                mBundle.putBoolean("KEY_EXTRA_IS_PICKUP_CONSIGNMENT", ConsigmentExtensionKt.isPickup(taskListDatas.get(0)));
                // StateMachine picks the screen after RELATIONS_SCREEN for the DELIVERED status,
                // using the process values and the pickup flag in the bundle.
                Screens screen = StateMachine.nextScreenToLoad(Screens.RELATIONS_SCREEN, Status.DELIVERED, activity.mDeliveryProcessValues, false, mBundle);
                ScreenLoader.loadNextScreen(activity, screen);
            }

        }
        // The event is logged on every tap, including taps where validation failed.
        if (getActivity() != null) {
            Bundle params = new Bundle();
            params.putString("task_delivered", "task delivered");
            ((RiderActivity) getActivity()).eventLog("task_delivered", params);
        }
    }


    /**
     * The method will receive the activity result from the signature screen
     * and opens the {@link AddAttemptProofFragment}
     *
     * @param requestCode - int
     * @param resultCode - int
     * @param data - returned by the signature screen
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // With no result data, nothing is stored and the screen stays as it is.
        if (data == null) {
            return;
        }
        try {
            Log.d("hello", "On activity result called");
            AddAttemptProofFragment addAttemptProofFragment = AddAttemptProofFragment.newInstance();
            // The signature screen's collector name replaces any typed receiver name, and the
            // current grid selections are copied alongside it.
            fragmentBulkArray.setReceiver_name(data.getStringExtra("collector_name_signature_screen"));
            fragmentBulkArray.setAddress_type(taskAddressType);
            fragmentBulkArray.setReceiver_relation(taskDeliverToPerson);
            // Every consignment in the bulk gets the same signature path and receiver name.
            for (Consignment consignment : taskListDatas) {
                consignment.setSignaturePhotoPath(data.getStringExtra("signature_path"));
                consignment.setReceiverName(data.getStringExtra("collector_name_signature_screen"));
            }
            fragmentBulkArray.setConsignments(taskListDatas);
            // The updated bulk is stored back on the application before the proof screen is added.
            application.setBulkArray(fragmentBulkArray);
            ((RiderActivity) getActivity()).switchFragment(getActivity().getSupportFragmentManager(), addAttemptProofFragment,
                    getResources().getString(R.string.fragment_add_attemp_proof), "ADD");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    /**
     * Function will be called after onCreateView occurs.
     * The current screen is reported to the activity.
     *
     * @param savedInstanceState - Bundle
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {


        // The reported title follows the same rule as the toolbar title. The null check covers a
        // setup that failed before fragmentBulkArray was assigned.
        super.onActivityCreated(savedInstanceState);
        try {
            if (getActivity() != null) {
                String title = getString(R.string.task_delivered);
                title = fragmentBulkArray!=null && fragmentBulkArray.getConsignments().get(0).isHideCodScreen()? getString(R.string.pickup_task):title;
                ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), title, "RelationsFragment");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On changing phone number text, the error from receiver's phone textview is removed
     */

    @OnTextChanged(R.id.et_receiver_phone_relation_frag)
    public void onTextsChanged() {
        // Editing the phone clears an earlier required or invalid error until the next submit.
        tilReceiverPhone.setError(null);
        tilReceiverPhone.setErrorEnabled(false);
    }

    /**
     * On changing name text, the error from receiver's name textview is removed
     */

    @OnTextChanged(R.id.et_receiver_name_relation_frag)
    public void onTextChanged() {
        // Editing the name clears an earlier missing-name error until the next submit.
        tilReceiverName.setError(null);
        tilReceiverName.setErrorEnabled(false);
    }
}
