/*
 * Shows one stop of a trip: a hub drop carrying several consignments when the trip type is
 * primary, or a single consignment with its pieces otherwise. onAttach stores the host activity,
 * and onViewCreated binds views, reads the trip id and trip-started flag from shared preferences
 * and the type and payload from the arguments. It then sets up the toolbar and the body, in that
 * order. setupView shows or hides rows per trip type and fills a piece table through
 * PieceListAdapter. Check-in opens a signature screen for primary stops, navigate opens Google
 * Maps for others, and the toolbar's call icon dials.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.adapters.PieceListAdapter;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.Location;
import com.garlafen.riderapp.transport.models.PieceObject;
import com.garlafen.riderapp.transport.models.TmsModels.SecondaryDropData;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;
import java.util.List;

public class TmsTaskDetailFragment extends RiderFragment {

    /**
     * These view fields are filled by ButterKnife.bind in onViewCreated and cleared by the
     * unbinder in onDestroyView, so they are usable only between those calls.
     */
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_prim_orders)
    TextView tvPrimOrders;
    @BindView(R.id.tv_prim_phone)
    TextView tvPrimPhone;
    @BindView(R.id.ll_prim_phone)
    LinearLayout llPrimPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.btn_detail_check_in)
    Button btnDetailCheckIn;
    @BindView(R.id.tv_sec_number)
    TextView tvSecNo;
    @BindView(R.id.tv_sec_rs)
    TextView tvSecRs;
    @BindView(R.id.iv_sec_rs)
    ImageView ivSecRs;
    @BindView(R.id.ll_sec_rs)
    LinearLayout llSecRs;
    @BindView(R.id.tv_sec_time)
    TextView tvSecTime;
    @BindView(R.id.iv_sec_time)
    ImageView ivSecTime;
    @BindView(R.id.ll_sec_time)
    LinearLayout llSecTime;
    @BindView(R.id.tv_sec_pickup_no)
    TextView tvSecPickupNo;
    @BindView(R.id.btn_sec_navigate)
    Button btnSecNavigate;
    @BindView(R.id.ll_sec_no_of_orders)
    LinearLayout llSecNoOfOrders;
    @BindView(R.id.tv_sec_phone)
    TextView tvSecPhone;
    @BindView(R.id.ll_sec_phone)
    LinearLayout llSecPhone;
    @BindView(R.id.piece_list)
    RecyclerView pieceList;
    @BindView(R.id.ll_prim_hub)
    LinearLayout llPrimHub;
    @BindView(R.id.tv_prim_hub)
    TextView tvPrimHub;

    private RiderActivity activity;
    private RiderApplication application;
    private PieceListAdapter pieceListAdapter;
    /**
     * Each list is one column of the piece table, with a header label at index 0 and row i at
     * index i; the secondary lists serve non-primary trips and the primary lists serve primary
     * ones.
     */
    private ArrayList<String> secondarySerialNumbers, secondaryDetails, secondaryQuantities, primarySerialNumbers, primaryOrderNumbers;
    /**
     * Request code sent with the CALL_PHONE permission request.
     */
    private static final int REQUEST_CALL = 1100;
    /**
     * tripType's empty default is replaced in onViewCreated by the argument value, which must be
     * present because equals is called on it directly in several places.
     */
    private String tripType ="", tripId;
    private Consignment consignment;
    private Unbinder unbinder;
    /**
     * Only one of drop and consignment is read from the arguments, chosen by tripType; code that
     * reads either one first checks the trip type or null.
     */
    private SecondaryDropData drop;
    /**
     * Read from shared preferences on each view creation; when false, a primary stop that is not
     * checked in gets a disabled check-in button.
     */
    private boolean tripStarted;
    private ImageView ivRefreshView;
    /**
     * Built only by the non-primary branch of setupView, and stays null for primary trips.
     */
    private List<String> phoneNumberList;

    public TmsTaskDetailFragment() {
    }

    public static TmsTaskDetailFragment newInstance() {
        return new TmsTaskDetailFragment();
    }

    /**
     * Retaining the instance keeps these fields across activity recreation, while onAttach and
     * onViewCreated reload the activity, the arguments and the views each time.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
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
                // The activity and application references are refreshed on every attach, so a
                // retained instance follows the new activity.
                this.activity = (RiderActivity) context;

                this.application = (RiderApplication) getActivity().getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If inflation throws, null is returned; the fragment then has no view, so onViewCreated does
     * not run and unbinder stays null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            return inflater.inflate(R.layout.fragment_tms_task_detail, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come before anything below touches a view field.
        unbinder = ButterKnife.bind(this, view);
        tripId = RiderUtils.getSharedPrefs(getContext()).getString("TRIP_ID", "");
        // The payload key follows the trip type: primary reads a SecondaryDropData under PRI, and
        // any other value reads a Consignment under SEC.
        tripType = getArguments().getString("TMS_TRIP_TYPE");

        if (tripType.equals("primary")) {

            drop = (SecondaryDropData) getArguments().getSerializable("PRI");
        } else {
            consignment = (Consignment) getArguments().getSerializable("SEC");
        }


        // activity is set in onAttach only when the host is a RiderActivity; this read and the
        // later setup calls rely on that.
        tripStarted = RiderUtils.getSharedPrefs(activity).getBoolean("is_trip_started", false);
        // The toolbar comes first, but its call handler reads consignment and phoneNumberList only
        // when tapped, by which point setupView has filled them.
        initializeToolbar();
        setupView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards the case where onViewCreated never ran and no unbinder exists.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void setupView() {
        if (tripType.equals("primary")) {

            tvSecPickupNo.setVisibility(View.GONE);
            llPrimHub.setVisibility(View.VISIBLE);
            llSecTime.setVisibility(View.GONE);
            llSecRs.setVisibility(View.GONE);
            llSecPhone.setVisibility(View.GONE);
            llPrimPhone.setVisibility(View.VISIBLE);
            btnSecNavigate.setVisibility(View.GONE);
            llSecNoOfOrders.setVisibility(View.VISIBLE);
            tvPrimHub.setText(getString(R.string.hub)+ " : "+drop.getHub_name());
            // The address row shows only for a non-null, non-empty hub address; the phone row
            // below follows the same rule.
            if (drop.getHub_address_string() != null && !drop.getHub_address_string().isEmpty()) {
                llAddress.setVisibility(View.VISIBLE);
                tvAddress.setText(drop.getHub_address_string());
            } else {
                llAddress.setVisibility(View.GONE);
            }
            if(drop.getHub_contact_phone()!=null && !drop.getHub_contact_phone().equals(""))
                tvPrimPhone.setText(drop.getHub_contact_phone());
            else
                llPrimPhone.setVisibility(View.GONE);

            // The count is appended after the no_of_orders label and a colon, so a drop with 3
            // consignments shows that label followed by ": 3".
            tvSecNo.setText(getString(R.string.no_of_orders) + ": " + drop.getConsignments_count());

            // Being checked in takes precedence over the trip state; if neither case applies, the
            // button keeps its layout state and stays clickable.
            if (drop.isChecked_in()) {
                btnDetailCheckIn.setEnabled(false);
                btnDetailCheckIn.setText(getString(R.string.checked_in));
                btnDetailCheckIn.setBackgroundColor(getContext().getResources().getColor(R.color.disabled_white_btn_text_color));
            } else if (!tripStarted) {
                btnDetailCheckIn.setEnabled(false);
                btnDetailCheckIn.setText(getString(R.string.check_in));
                btnDetailCheckIn.setBackgroundColor(getContext().getResources().getColor(R.color.disabled_white_btn_text_color));
            }

            setupPrimaryRecyclerView();
        } else {
            tvSecPickupNo.setVisibility(View.VISIBLE);
            llPrimHub.setVisibility(View.GONE);
            llSecTime.setVisibility(View.VISIBLE);
            llSecRs.setVisibility(View.VISIBLE);
            llSecPhone.setVisibility(View.VISIBLE);
            llPrimPhone.setVisibility(View.GONE);
            btnSecNavigate.setVisibility(View.VISIBLE);
            llSecNoOfOrders.setVisibility(View.VISIBLE);
            // tvPrimOrders is changed only in this branch, so for primary trips it keeps whatever
            // visibility the layout gives it.
            tvPrimOrders.setVisibility(View.GONE);
            // The call icon offers the consignment's phone, then its alternate phone; empty
            // values are skipped.
            phoneNumberList = new ArrayList<>();
            if (consignment.getLocation() != null) {
                if (consignment.getLocation().getPhone() != null && !consignment.getLocation().getPhone().equals(""))
                    phoneNumberList.add(consignment.getLocation().getPhone());
                if (consignment.getLocation().getAlternate_phone() != null && !consignment.getLocation().getAlternate_phone().equals(""))
                    phoneNumberList.add(consignment.getLocation().getAlternate_phone());
            }

            setupSecondaryRecyclerView();

        }
    }

    /**
     * Builds two columns, serial and order number, each headed by a label. For a drop with two
     * consignments the serial column is [label, "1", "2"], and the order column holds the label
     * and the two reference numbers. The adapter gets an empty third list because primary rows
     * carry no quantity.
     */
    private void setupPrimaryRecyclerView() {
        primarySerialNumbers = new ArrayList<>();
        primaryOrderNumbers = new ArrayList<>();

        primarySerialNumbers.add(getString(R.string.serial_no));
        primaryOrderNumbers.add(getString(R.string.order_no));

        int index = 0;
        for (Consignment consignment : drop.getConsignments()) {
            // index + 1 is evaluated before the string is appended, so index 0 gives "1", not
            // "01".
            primarySerialNumbers.add(index + 1 + "");
            primaryOrderNumbers.add(consignment.getReference_number());
            index++;
        }

        pieceListAdapter = new PieceListAdapter(getContext(), primarySerialNumbers, primaryOrderNumbers, new ArrayList<>(), tripType);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pieceList.setLayoutManager(layoutManager);
        pieceList.setAdapter(pieceListAdapter);
    }

    /**
     * Builds three columns, serial, description and quantity, each headed by a label, with one row
     * per entry of the consignment's pieces_detail, in order.
     */
    private void setupSecondaryRecyclerView() {

        secondarySerialNumbers = new ArrayList<>();
        secondaryDetails = new ArrayList<>();
        secondaryQuantities = new ArrayList<>();

        secondarySerialNumbers.add(getString(R.string.serial_no));
        secondaryDetails.add(getString(R.string.details));
        secondaryQuantities.add(getString(R.string.quantity));

        int index = 0;
        for (PieceObject pieceObject : consignment.getPieces_detail()) {

            secondarySerialNumbers.add(index + 1 + "");
            secondaryDetails.add(pieceObject.getDescription());
            secondaryQuantities.add(pieceObject.getQuantity());
            index++;
        }

        pieceListAdapter = new PieceListAdapter(getContext(), secondarySerialNumbers, secondaryDetails, secondaryQuantities, tripType);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pieceList.setLayoutManager(layoutManager);
        pieceList.setAdapter(pieceListAdapter);
    }

    private void initializeToolbar() {
        try {
            // The toolbar's refresh icon is reused as a call button. Its handler reads the
            // consignment's task id, so it acts only when consignment was set by the
            // non-primary path.
            TextView tvToolbarLabel = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            LinearLayout ivToolbarBack = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            ivRefreshView = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_refresh);

            tvToolbarLabel.setText(getString(R.string.delivery_details));
            ivRefreshView.setImageDrawable(getResources().getDrawable(R.drawable.ic_call_white));
            ivRefreshView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (consignment != null)
                        checkCallPermission(consignment.getTask_id());
                }
            });
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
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
     * Without the CALL_PHONE permission it only requests it. With it, a single number is dialled
     * directly, several open a chooser dialog through RiderUtils, and an empty list does nothing.
     * Exceptions are logged, not rethrown.
     */
    private void checkCallPermission(String taskId) {

        try {
            String permission = Manifest.permission.CALL_PHONE;
            String[] permissions = new String[1];
            permissions[0] = permission;
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // Requested through the fragment, so the result comes back to this fragment with
                // REQUEST_CALL.
                requestPermissions(permissions, REQUEST_CALL);

            } else if (phoneNumberList.size() == 1) {
                RiderUtils.call(activity, phoneNumberList.get(0), taskId);

            } else if (phoneNumberList.size() > 1) {
                RiderUtils.showCallDialog(activity, phoneNumberList, taskId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    public void onMapClick(Location location) {

        String address = "";

        if (location.getLat() == null || location.getLng() == null) {
            if (location.getAddress_line_1() != null && !location.getAddress_line_1().equals("")) {
                address = address + location.getAddress_line_1() + " ";
            }
            if (location.getAddress_line_2() != null && !location.getAddress_line_2().equals("")) {
                address = address + location.getAddress_line_2() + " ";
            }
            if (location.getPincode() != null && !location.getPincode().equals("")) {
                address = address + location.getPincode();
            }
        } else {
            address = "\"" + location.getLat().toString() + "," + location.getLng().toString() + "\"";
            Log.d("Got lat long ", address);
        }


        // Uri.encode escapes spaces, commas and quotes, so the query stays a single q parameter.
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(address));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Pinning the package sends the intent only to the Google Maps app; when that app is not
        // installed, resolveActivity returns null and a toast is shown instead.
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(activity.getPackageManager()) != null) {
            startActivity(mapIntent);
        } else {
            RiderUtils.showToast(activity, getString(R.string.maps_not_found_error), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Each button acts for one trip type only: check-in opens the signature screen for primary
     * stops, and navigate opens Maps for the rest. A tap under the other type does nothing.
     */
    @OnClick({R.id.btn_detail_check_in, R.id.btn_sec_navigate})
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.btn_detail_check_in:
                    if (tripType.equals("primary")) {
                        SignatureFragment signatureFragment = SignatureFragment.newInstance();
                        Bundle args = new Bundle();
                        // The signature screen gets the trip id from shared preferences, which may
                        // be empty, and the drop's hub id.
                        args.putString("TRIPID", tripId);
                        args.putString("HUBID", drop.getHub_id());
                        signatureFragment.setArguments(args);
                        activity.switchFragment(activity.getSupportFragmentManager(), signatureFragment, getString(R.string.fragment_signature_tag), "ADD");
                    }

                    break;


                case R.id.btn_sec_navigate:
                    if (!tripType.equals("primary")) {
                        onMapClick(consignment.getLocation());
                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When visible, the fragment removes itself through removeSelf and returns the task list
     * fragment's tag; otherwise RiderFragment's handling decides.
     */
    @Override
    public String onBackPressed() {

        if (isVisible()) {
            removeSelf(activity, this);
            return "tms_task_list_fragment";
        } else {
            return super.onBackPressed();
        }
    }
}
