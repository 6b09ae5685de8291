/*
 * Shows a form for one consignment of the first pickup task in the application's bulk pickup
 * array, prefills it from that consignment, and writes the edits back when Done is pressed.
 * onAttach and onViewCreated resolve the activity and application. onViewCreated then binds the
 * views, sets up the toolbar and picks the consignment by the position argument. Done replaces the
 * delivery location, posts EditPickupConsignmentEvent and clears normalBackPressed before leaving
 * through onBackPressed, so no BackPressPickupEditEvent follows. A plain back posts that event
 * instead. Several lifecycle steps catch exceptions and report them rather than crash.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.events.BackPressPickupEditEvent;
import com.garlafen.riderapp.transport.events.EditPickupConsignmentEvent;
import com.garlafen.riderapp.transport.models.Location;
import com.garlafen.riderapp.transport.models.PickupConsignment;
import com.garlafen.riderapp.transport.models.PickupTask;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import org.greenrobot.eventbus.EventBus;

public class EditPickupConsignmentDetailsFragment extends RiderFragment {


    /**
     * Set in onViewCreated and released in onDestroyView.
     */
    private Unbinder unbinder;
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_consignment_pieces)
    EditText etConsignmentPieces;
    @BindView(R.id.et_name_recipient)
    EditText etNameRecipient;
    @BindView(R.id.et_delivery_pincode)
    EditText etDeliveryPincode;
    @BindView(R.id.et_delivery_phone)
    EditText etDeliveryPhone;
    @BindView(R.id.et_delivrey_address)
    EditText etDelivreyAddress;
    @BindView(R.id.pickup_edit_consignment_done)
    Button btCompletePickup;

    @BindView(in.garlafen.riderapp.tms.R.id.tv_pickup_consignment_reference_number)
    TextView tvPickupConsignmentReferenceNumber;

    private RiderApplication application;
    private RiderActivity activity;

    /**
     * The object taken from the task's consignment list, which onClick edits through its setters.
     */
    private PickupConsignment pickupConsignment;
    /**
     * onClick clears this before calling onBackPressed, so the Done path skips the back-press
     * event. Nothing here sets it back to true.
     */
    private boolean normalBackPressed = true;

    public EditPickupConsignmentDetailsFragment() {
    }

    public static EditPickupConsignmentDetailsFragment newInstance() {
        return new EditPickupConsignmentDetailsFragment();

    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A retained instance keeps pickupConsignment and normalBackPressed across
            // configuration changes while the view is rebuilt.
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
                // The latest RiderActivity replaces any earlier one after a configuration change.
                if (activity != context)
                    activity = (RiderActivity) context;
                application = (RiderApplication) getActivity().getApplication();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        try {
            return inflater.inflate(R.layout.fragment_add_details_pickup_consignment, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // A null view is returned only when inflation throws, and the fragment then gets no
        // onViewCreated call.
        return null;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);


            // onAttach sets application only for a RiderActivity context, so this covers any other
            // attached context.
            if (application == null) {
                application = (RiderApplication) getActivity().getApplication();
            }

            // Binding must come before initializeToolbar and the reference-number text, since both
            // use bound fields.
            unbinder = ButterKnife.bind(this, view);

            initializeToolbar();

            // Only the first pickup task is used. An empty task list throws here, the catch
            // reports it, and the form stays unfilled.
            final PickupTask pickupTask = application.getBulkPickupArray().getPickupTasks().get(0);

            if (getArguments() != null) {
                // getInt returns 0 when the key is missing, so arguments without it select the
                // first consignment. A position past the list's end throws and is caught.
                Integer pickupConsignmentPosition = getArguments().getInt("PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION");
                pickupConsignment = pickupTask.getConsignments().get(pickupConsignmentPosition);
                tvPickupConsignmentReferenceNumber.setText(pickupConsignment.getReference_number());
                initializeView();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void initializeToolbar() {

        try {
            // If either id is missing, setText or setOnClickListener fails on null, and the catch
            // skips wiring the back button.
            TextView tvToolbarLabel = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            final LinearLayout ivToolbarBack = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);

            tvToolbarLabel.setText(R.string.fragment_add_consignment_detail_title);

            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toolbar back goes through onBackPressed with normalBackPressed still true,
                    // so BackPressPickupEditEvent is posted.
                    onBackPressed();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void initializeView() {
        if (pickupConsignment != null) {

            // The recipient field is first filled from the ebooking number, then overwritten below
            // whenever the delivery location has a non-empty name.
            if (pickupConsignment.getEbooking_number() != null && !pickupConsignment.getEbooking_number().isEmpty()) {
                etNameRecipient.setText(pickupConsignment.getEbooking_number());
            }
            if (pickupConsignment.getNum_pieces() != null && !pickupConsignment.getNum_pieces().isEmpty()) {
                etConsignmentPieces.setText(pickupConsignment.getNum_pieces());
            }
        }

        // Each field is filled only when its source is non-null and non-empty, so empty values
        // leave the layout's own text in place.
        if (pickupConsignment != null && pickupConsignment.getDeliverylocation() != null) {
            Location deliveryLocation = pickupConsignment.getDeliverylocation();
            if (deliveryLocation.getName() != null && !deliveryLocation.getName().isEmpty()) {
                etNameRecipient.setText(deliveryLocation.getName());
            }
            if (deliveryLocation.getPhone() != null && !deliveryLocation.getPhone().isEmpty()) {
                etDeliveryPhone.setText(deliveryLocation.getPhone());
            }
            if (deliveryLocation.getPincode() != null && !deliveryLocation.getPincode().isEmpty()) {
                etDeliveryPincode.setText(deliveryLocation.getPincode());
            }
            if (deliveryLocation.getAddress_line_1() != null && !deliveryLocation.getAddress_line_1().isEmpty()) {
                etDelivreyAddress.setText(deliveryLocation.getAddress_line_1());
            }

        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }


    /**
     * The keyboard is hidden before the null check, so it closes even when no consignment was
     * loaded.
     */
    @OnClick(R.id.pickup_edit_consignment_done)
    public void onClick(View view) {
        RiderUtils.hideKeyboard(activity);
        if (pickupConsignment == null) {
            return;
        }
        // A fresh Location replaces the old one, so only name, pincode, phone and first address
        // line carry over, and any other delivery-location data is dropped.
        Location deliveryLocation = new Location();
        // The pieces text is stored raw. An empty field gives an empty string, because the "1"
        // default applies only when getText returns null.
        if (etConsignmentPieces.getText() != null) {
            pickupConsignment.setNum_pieces(etConsignmentPieces.getText().toString());
        } else {
            pickupConsignment.setNum_pieces("1");
        }
        if (etNameRecipient.getText() != null) {
            deliveryLocation.setName(etNameRecipient.getText().toString());
        }
        if (etDeliveryPincode.getText() != null) {
            deliveryLocation.setPincode(etDeliveryPincode.getText().toString());
        }
        if (etDeliveryPhone.getText() != null) {
            deliveryLocation.setPhone(etDeliveryPhone.getText().toString());
        }
        if (etDelivreyAddress.getText() != null) {
            deliveryLocation.setAddress_line_1(etDelivreyAddress.getText().toString());
        }

        pickupConsignment.setDeliverylocation(deliveryLocation);
        // The edit event is posted before the fragment removes itself. normalBackPressed is
        // cleared before onBackPressed, so only one of the two events goes out.
        publishEditConsignmentEvent();
        normalBackPressed = false;
        onBackPressed();

        // The analytics event is logged only while an activity is still attached.
        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("pickup_edit_consignment_done", "pickup edit consignment done");
            ((RiderActivity) getActivity()).eventLog("pickup_edit_consignment_done", bundle);
        }

    }

    private void publishEditConsignmentEvent() {
        Log.d("hello", "publishing event");
        EventBus.getDefault().post(new EditPickupConsignmentEvent());
    }

    private void publishBackPressEvent() {
        Log.d("hello", "publishing event");
        // Skipped on the Done path, where EditPickupConsignmentEvent has already been posted.
        if (normalBackPressed) {
            EventBus.getDefault().post(new BackPressPickupEditEvent());
        }
    }

    @Override
    public String onBackPressed() {
        // While visible, the fragment posts the back event, removes itself and returns the
        // business-pickup tag string. Otherwise the base class handles back.
        if (isVisible()) {
            publishBackPressEvent();
            removeSelf(((RiderActivity) getActivity()), this);
            return getString(R.string.fragment_complete_business_pickup_tag);
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Add Consignment detail", "EditPickupConsignmentDetailFragment");
        }
    }
}
