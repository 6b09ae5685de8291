/*
 * Shows the details of one delivery task and lets the rider call the customer, open navigation, or
 * record the task as delivered, undelivered, or undelivered and retained. When the view is
 * created, the fragment reads the shared bulk array from the application and renders its first
 * consignment through setUpView. A DeliveryDetailsChangedEvent on EventBus re-renders that same
 * consignment. The subscription starts in onCreateView and ends in onDestroyView. Each footer
 * action writes a status onto the bulk array and every consignment in it, stores the array back in
 * the application, and then either asks StateMachine for the next screen or opens the reschedule
 * fragment. initializeToolbar has to run before setUpView, because setUpView changes the
 * visibility of the call icon that initializeToolbar looks up.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.enums.Screens;
import com.garlafen.riderapp.transport.enums.Status;
import com.garlafen.riderapp.transport.events.DeliveryDetailsChangedEvent;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.Location;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.ScreenLoader;
import com.garlafen.riderapp.transport.utils.StateMachine;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PendingTaskDetailFragment extends RiderFragment {

    /**
     * Log tag used for the EventBus register and unregister messages, so duplicate registrations
     * of a retained instance can be traced.
     */
    private static final String TAG = "PendingTaskDetailFrag";
    /**
     * Request code passed to requestPermissions for CALL_PHONE and matched again in
     * onRequestPermissionsResult to finish the pending call.
     */
    private static final int REQUEST_CALL = 1100;
    /**
     * Holds the task_list_item_title argument; it is only overwritten when that argument is
     * non-null.
     */
    private String preTitle;
    /**
     * Scratch buffer that is reused across calls, so it is cleared with setLength(0) after each
     * log line to keep text from piling up.
     */
    StringBuilder logStringBuilder = new StringBuilder();
    /**
     * Read from the from_completed_task argument, with a default of false; when true, the whole
     * delivery-action footer is hidden.
     */
    private boolean fromCompletedTask = false;

    @BindView(R.id.ll_alternate_contact_parent)
    LinearLayout llALternateContactParent;

    @BindView(R.id.ll_time_slot_parent)
    LinearLayout llTimeSlotParent;

    @BindView(R.id.ll_address_parent)
    LinearLayout llAddressParent;

    @BindView(R.id.ll_consignment_ref_parent)
    LinearLayout llConsignmentRefParent;

    @BindView(R.id.ll_consignment_notes)
    LinearLayout llConsignmentsNotes;

    @BindView(R.id.ll_cod_parent)
    LinearLayout llCodParent;

    @BindView(R.id.ll_alternate_contact_details_parent)
    LinearLayout llALternateContactDetailsParent;

    @BindView(R.id.ll_phone_parent)
    LinearLayout llPhoneParent;

    @BindView(R.id.ll_location_parent)
    LinearLayout llLocationParent;

    @BindView(R.id.ll_attempt_count_parent)
    LinearLayout llAttemptCountParent;

    @BindView(R.id.task_detail_parent)
    LinearLayout taskDetailParentLayout;

    @BindView(R.id.ll_task_detail_footer)
    LinearLayout llTaskDetailFooter;

    @BindView(R.id.rl_task_detail_footer)
    RelativeLayout rlTaskDetailFooter;

    @BindView(R.id.iv_cod)
    ImageView ivCod;

    @BindView(R.id.iv_location)
    ImageView ivLocation;

    @BindView(R.id.iv_phone)
    ImageView ivPhone;

    @BindView(R.id.iv_address)
    ImageView ivAddress;

    @BindView(R.id.iv_consignment_ref_number)
    ImageView ivRefNumber;

    @BindView(R.id.iv_time_slot)
    ImageView ivTimeSlot;

    @BindView(R.id.iv_attempt_count)
    ImageView ivAttemptCount;

    @BindView(R.id.iv_static_map_image)
    ImageView ivStaticMapImage;

    @BindView(R.id.tv_time_slot)
    TextView tvTimeSlot;

    @BindView(R.id.tv_rescheduled_tag)
    TextView tvRescheduledTag;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_service_type)
    TextView tvServiceType;

    @BindView(R.id.tv_notes)
    TextView tvNotes;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.tv_consignment_reference_number)
    TextView tvRefNumber;

    @BindView(R.id.tv_cod)
    TextView tvCod;

    @BindView(R.id.tv_address_name)
    TextView tvAddressName;

    @BindView(R.id.tv_navigate_action)
    TextView tvNavigate;

    @BindView(R.id.tv_attempt_count)
    TextView tvAttemptCount;

    @BindView(R.id.tv_location_text)
    TextView tvLocationText;

    @BindView(in.garlafen.riderapp.tms.R.id.tv_footer_delivered)
    TextView tvFooterDelivered;

    @BindView(in.garlafen.riderapp.tms.R.id.tv_footer_undelivered)
    TextView tvFooterUndelivered;

    @BindView(R.id.tv_footer_undelivered_retained)
    TextView tvFooterUndeliveredRetained;

    @BindView(R.id.tv_request_location)
    TextView tvRequestLocation;

    @BindView(R.id.tv_alternate_address)
    TextView tvAlternateAddress;

    @BindView(R.id.tv_alternate_name)
    TextView tvAlternateName;

    @BindView(R.id.tv_alternate_relation)
    TextView tvAlternateRelation;

    /**
     * Not bound by ButterKnife; initializeToolbar finds it inside the toolbar and turns the
     * refresh icon into a call button. setUpView shows it only when the location has a primary or
     * alternate phone.
     */
    private ImageView ivRefreshView;

    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.sv_task_detail_scrollview)
    ScrollView svTaskDetailScrollview;

    @BindView(R.id.divider_task_detail_footer)
    View dividerTaskDetailFooter;

    /**
     * Numbers offered when the rider calls: the primary phone first, then the alternate one. It
     * stays null until setUpView sees a non-null location and is rebuilt on every setUpView run,
     * so an empty list means the call icon does nothing.
     */
    private List<String> phoneNumberList;

    /**
     * The application's bulk array as last read. onClick replaces it with the result of
     * RiderUtils.setConsignmentsState before changing any statuses.
     */
    private BulkArray fragmentBulkArray;
    /**
     * Service type id of each consignment, in consignment order; it is rebuilt from scratch on
     * every onViewCreated.
     */
    private ArrayList<String> serviceTypeList;

    /**
     * Kept so onDestroyView can release the ButterKnife view bindings before the retained instance
     * outlives its view.
     */
    private Unbinder unbinder;

    /**
     * Host activity captured in onAttach. It is used for permissions, calls, maps, Glide and
     * screen navigation, so those paths need the host to be a RiderActivity.
     */
    private RiderActivity activity;
    private RiderApplication application;

    /**
     * Creates the fragment with no arguments. Callers must still attach a Bundle, because
     * onViewCreated reads getArguments() without a null check; if there is none, the resulting
     * exception is only logged and the view stays unfilled.
     */
    public static PendingTaskDetailFragment newInstance() {
        return new PendingTaskDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Retaining the instance keeps fields such as fragmentBulkArray and phoneNumberList
            // across configuration changes. Only the view and its bindings are rebuilt.
            setRetainInstance(true);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        // The activity and application are read again on every attach, so a retained instance
        // follows the new activity.
        super.onAttach(context);
        try {
            // Only a RiderActivity host sets these fields. For any other context they keep their
            // previous values, and onViewCreated falls back to reading the application itself.
            if (context instanceof RiderActivity) {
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
            // A retained instance can go through onCreateView again without being destroyed.
            // EventBus throws if a subscriber registers twice, so registration is skipped when it
            // is already in place.
            if (EventBus.getDefault().isRegistered(this)) {
                Log.e(TAG, "already registered event bus for " + this);
            } else {
                EventBus.getDefault().register(this);
                Log.e(TAG, "registering event bus for " + this);
            }
            // Inflates without attaching to the container; the fragment manager adds the returned
            // view itself.
            return inflater.inflate(R.layout.revamp_fragment_task_details, container, false);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // Reached only when registration or inflation throws. The fragment then has no view, and
        // onViewCreated is not called.
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            unbinder = ButterKnife.bind(this, view);
            // Covers the case where onAttach received a context that was not a RiderActivity and
            // so never set the application.
            if (application == null) {
                application = (RiderApplication) getActivity().getApplication();
            }
            // The same bulk array the application holds. Changes made here, such as the
            // is_retained default or the COD flag cleared for self-added tasks, are therefore seen
            // by every other reader of it.
            fragmentBulkArray = application.getBulkArray();
            serviceTypeList = new ArrayList<>();
            // Builds one entry per consignment, so a bulk of three consignments gives a list of
            // three service type ids in the same order.
            for (Consignment consignment : fragmentBulkArray.getConsignments()) {
                serviceTypeList.add(consignment.getService_type_id());
            }

            Bundle bundle = getArguments();
            String taskListItemTitle = bundle.getString("task_list_item_title");
            // A missing from_completed_task key reads as false, which keeps the footer actions
            // visible.
            fromCompletedTask = bundle.getBoolean("from_completed_task", false);

            // Only the first consignment is rendered and used for ids. An empty consignment list
            // throws here, and the exception is caught below, leaving the screen unfilled.
            Consignment consignment = (fragmentBulkArray.getConsignments().get(0));
            Log.d("hello", taskListItemTitle);
            logStringBuilder.append("consignment is: ").append(consignment.getReference_number());
            Log.d("hello", logStringBuilder.toString());
            // Clears the shared buffer so the next message does not repeat this reference number.
            logStringBuilder.setLength(0);

            // Stores an explicit false so later readers of is_retained see a value instead of
            // null.
            if (consignment.getIs_retained() == null) {
                consignment.setIs_retained(false);
            }
            if (taskListItemTitle != null) {
                preTitle = taskListItemTitle;
            }
            // Must run before setUpView, because setUpView sets the visibility of ivRefreshView,
            // which only this call assigns.
            initializeToolbar();
            setUpView(consignment);
            // The retained action is shown by default; the hide_undelivered_retained preference
            // hides it for every task.
            if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("hide_undelivered_retained", false)) {
                tvFooterUndeliveredRetained.setVisibility(View.GONE);
            }
            // completed tasks have no delivery actions, so the footer is hidden
            if (fromCompletedTask) {
                rlTaskDetailFooter.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Fills every section of the screen from one consignment. It runs on view creation and again
     * on each details-changed event. Most branches only ever hide views. On a rerun, sections such
     * as the reference number, service type, address, attempt count, phone and alternate contact
     * stay hidden if an earlier run hid them. Notes, COD, location, the rescheduled tag and the
     * call icon set both states. Any exception thrown here stops the remaining sections from being
     * set; callers catch it.
     */
    private void setUpView(final Consignment taskListData) throws ParseException {

        // With no location or no name, the name is blanked rather than hidden, so the address row
        // keeps its layout.
        if (taskListData.getLocation() != null && taskListData.getLocation().getName() != null) {
            tvAddressName.setText(taskListData.getLocation().getName());
        } else {
            tvAddressName.setText("");
        }

        // An empty reference number hides the text view, not the whole reference row.
        if (taskListData.getReference_number() != null && !taskListData.getReference_number().equalsIgnoreCase("")) {
            tvRefNumber.setText(taskListData.getReference_number());
        } else {
            tvRefNumber.setVisibility(View.GONE);
        }

        // The service type tag appears only when both the id and the display name are non-empty;
        // an id without a name hides it.
        if (taskListData.getService_type_id() != null && !taskListData.getService_type_id().equalsIgnoreCase("") && taskListData.getService_type_name() != null && !taskListData.getService_type_name().equalsIgnoreCase("")) {
            tvServiceType.setText(taskListData.getService_type_name());
        } else {
            // hide this
            tvServiceType.setVisibility(View.GONE);
        }

        if (taskListData.getNotes() != null && !taskListData.getNotes().equals("")) {
            llConsignmentsNotes.setVisibility(View.VISIBLE);
            tvNotes.setText(taskListData.getNotes());
        } else {
            llConsignmentsNotes.setVisibility(View.GONE);
        }

        try {

            // Color.parseColor accepts strings such as "#FF0000" and throws on anything it cannot
            // parse. The surrounding try keeps a bad color from aborting the rest of setUpView.
            // The fallback resource color is applied only when the lookup returns non-zero.
            if (taskListData.getBg_color() != null) {
                tvServiceType.setBackgroundColor(Color.parseColor(taskListData.getBg_color()));
            } else {
                int color = RiderUtils.getColor(RiderApplication.context, R.color.service_type_background_color);
                if (color != 0) {
                    tvServiceType.setBackgroundColor(color);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        // The match is case-insensitive, so "Priority" or "PRIORITY" both swap in the important
        // icon and tint the reference row.
        if (taskListData.getTask_priority() != null && taskListData.getTask_priority().equalsIgnoreCase("priority")) {
            ivRefNumber.setImageResource(R.drawable.ic_important);
            llConsignmentRefParent.setBackgroundColor(RiderUtils.getColor(RiderApplication.context, R.color.priorityConsignment));
        }

        if (taskListData.getDelivery_time_slot() != null && !taskListData.getDelivery_time_slot().equalsIgnoreCase("")) {
            llTimeSlotParent.setVisibility(View.VISIBLE);
            // The slot is lower-cased and trimmed before matching, so " SLOT2 " becomes "slot2"
            // and shows "After 2:00 PM". Any other value keeps the row visible but leaves the text
            // and icon as the layout defines them.
            switch (taskListData.getDelivery_time_slot().toLowerCase().trim()) {
                case "slot1":
                    tvTimeSlot.setText("Before 2:00 PM");
                    ivTimeSlot.setImageResource(R.drawable.ic_day);
                    tvRescheduledTag.setBackgroundColor(RiderUtils.getColor(RiderApplication.context, R.color.rescheduleNormal));
                    break;

                case "slot2":
                    tvTimeSlot.setText("After 2:00 PM");
                    ivTimeSlot.setImageResource(R.drawable.ic_eve);
                    tvRescheduledTag.setBackgroundColor(RiderUtils.getColor(RiderApplication.context, R.color.rescheduleNormal));
                    break;

                case "not_today":
                    ivTimeSlot.setImageResource(R.drawable.ic_rescheduled_otherday);
                    tvTimeSlot.setTextColor(RiderUtils.getColor(RiderApplication.context, R.color.rescheduleNotToday));
                    tvTimeSlot.setText("Not Today");
                    tvRescheduledTag.setBackgroundColor(ContextCompat.getColor(RiderApplication.context, R.color.rescheduleNotToday));
                    break;
            }
        } else {
            ivTimeSlot.setVisibility(View.INVISIBLE);
            tvTimeSlot.setVisibility(View.INVISIBLE);
        }

        // A rescheduled task forces the time slot row visible even when it has no slot, so the tag
        // has a place to show.
        if (taskListData.getIs_rescheduled()) {
            llTimeSlotParent.setVisibility(View.VISIBLE);
            tvRescheduledTag.setVisibility(View.VISIBLE);
            tvRescheduledTag.setText("Rescheduled");
        } else {
            tvRescheduledTag.setVisibility(View.GONE);
        }

        // Runs after the rescheduled check, so "Slot Missed" and its color replace "Rescheduled"
        // whenever both apply.
        if (RiderUtils.isSlotMissed(taskListData.getDelivery_time_slot())) {
            tvRescheduledTag.setVisibility(View.VISIBLE);
            tvRescheduledTag.setText("Slot Missed");
            tvRescheduledTag.setBackgroundColor(ContextCompat.getColor(RiderApplication.context, R.color.slotMissed));
        }

        // Defaults to empty strings so the address is built safely even when the consignment has
        // no location.
        String strip_line_1 = "", strip_line_2 = "", strip_pincode = "";
        if (taskListData.getLocation() != null) {
            strip_line_1 = (taskListData.getLocation().getAddress_line_1() == null || taskListData.getLocation().getAddress_line_1().equalsIgnoreCase("") ? "" : taskListData.getLocation().getAddress_line_1());
            strip_line_2 = (taskListData.getLocation().getAddress_line_2() == null || taskListData.getLocation().getAddress_line_2().equalsIgnoreCase("") ? "" : taskListData.getLocation().getAddress_line_2());
            strip_pincode = (taskListData.getLocation().getPincode() == null || taskListData.getLocation().getPincode().equalsIgnoreCase("") ? "" : taskListData.getLocation().getPincode());
            // The navigate action gets a listener only when a location exists, so onMapClick never
            // receives a null location from here.
            tvNavigate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMapClick(taskListData.getLocation());
                }
            });
            phoneNumberList = new ArrayList<>();
            // Either phone number alone is enough to show the call icon. The alternate check never
            // hides it, so a primary number keeps it visible.
            if (taskListData.getLocation().getPhone() != null && !taskListData.getLocation().getPhone().equals("")) {
                ivRefreshView.setVisibility(View.VISIBLE);
                phoneNumberList.add(taskListData.getLocation().getPhone());
            } else {
                ivRefreshView.setVisibility(View.GONE);
            }
            if (taskListData.getLocation().getAlternate_phone() != null && !taskListData.getLocation().getAlternate_phone().equals("")) {
                ivRefreshView.setVisibility(View.VISIBLE);
                phoneNumberList.add(taskListData.getLocation().getAlternate_phone());

            }
        }

        StringBuilder addressBuilder = new StringBuilder();
        if (!strip_line_1.equalsIgnoreCase("")) {
            addressBuilder.append(strip_line_1);
        }
        if (!strip_line_2.equalsIgnoreCase("")) {
            if (!strip_line_1.equalsIgnoreCase("")) {
                addressBuilder.append(",");
            }
            addressBuilder.append(strip_line_2);
        }

        if (!strip_pincode.equalsIgnoreCase("")) {
            if (!strip_line_1.equalsIgnoreCase("") || !strip_line_2.equalsIgnoreCase("")) {
                addressBuilder.append(",");
            }
            addressBuilder.append(strip_pincode);
        }
        tvAddress.setText(addressBuilder.toString());

        // The address row is hidden only when all three parts are empty. A pincode alone is still
        // shown.
        if (strip_line_1.equalsIgnoreCase("") && strip_line_2.equalsIgnoreCase("") && strip_pincode.equals("")) {
            llAddressParent.setVisibility(View.GONE);
        }
        // Self-added tasks never collect cash on delivery; this writes false onto the shared
        // consignment before the COD section is decided.
        if (taskListData.getSelfAdded()) {
            taskListData.setIs_cod(false);
        }
        if (taskListData.getIs_cod() != null && taskListData.getIs_cod()) {

            llCodParent.setVisibility(View.VISIBLE);
            String paymentMode;
            // Maps the collection mode case-insensitively to a label. An unknown mode such as
            // "upi", or a null mode, shows the cash label. When the allow_cash_edit preference is
            // off (it defaults to on), "cash" is also written back onto the consignment so later
            // screens see that mode.
            if (taskListData.getCod_collection_mode() != null) {
                switch (taskListData.getCod_collection_mode().toLowerCase()) {
                    case "cheque":
                        paymentMode = getString(R.string.payment_mode_cheque);
                        break;
                    case "cash":
                        paymentMode = getString(R.string.payment_mode_cash);
                        break;
                    case "card":
                        paymentMode = getString(R.string.payment_mode_card);
                        break;
                    case "dd":
                        paymentMode = getString(R.string.payment_mode_dd);
                        break;
                    default:
                        paymentMode = getString(R.string.payment_mode_cash);
                        if (!RiderUtils.getSharedPrefs(getContext()).getBoolean("allow_cash_edit", Boolean.TRUE)) {
                            taskListData.setCod_collection_mode("cash");
                        }
                        break;
                }
            } else {
                paymentMode = getString(R.string.payment_mode_cash);
                if (!RiderUtils.getSharedPrefs(getContext()).getBoolean("allow_cash_edit", Boolean.TRUE)) {
                    taskListData.setCod_collection_mode("cash");
                }
            }

            // The amount is printed with String.valueOf, so 250 shows as "250.0 /-".
            double codAmount = taskListData.getCod_amount();
            String currency;
            if (codAmount == 0) {
                currency = "";
            }else {
                if (RiderUtils.getSharedPrefs(getContext()).getBoolean("SHARED_PREF_ALLOW_MULTICURRENCY_ENABLED", false)) {
                    currency = taskListData.getCurrency();
                } else {
                    currency = taskListData.getCurrency_string();
                }
            }
            String text = String.valueOf(codAmount);
            tvCod.setText(text + " /-");
        } else {
            llCodParent.setVisibility(View.GONE);
        }
        boolean isAlternateContact = false;
        // The attempt count is stored as text and parsed here. For example, "2" shows "Attempts:
        // 2" and "0" hides the row. A non-numeric value throws NumberFormatException out of
        // setUpView, leaving the phone, location and alternate contact sections unset.
        if (taskListData.getAttempt_count() != null) {
            int attempt_count = Integer.parseInt(taskListData.getAttempt_count());
            if (attempt_count >= 1) {
                tvAttemptCount.setVisibility(View.VISIBLE);
                tvAttemptCount.setText("Attempts: " + attempt_count);
            } else {
                llAttemptCountParent.setVisibility(View.GONE);
            }
        } else {
            llAttemptCountParent.setVisibility(View.GONE);
        }
        if (taskListData.getLocation() != null && taskListData.getLocation().getPhone() != null && !taskListData.getLocation().getPhone().equalsIgnoreCase("")) {
            tvPhone.setText(taskListData.getLocation().getPhone());
        } else {
            llPhoneParent.setVisibility(View.GONE);
        }
        // Coordinates replace the navigate action with the map row. Tapping the static map image
        // becomes the way to open navigation.
        if (taskListData.getLocation() != null && taskListData.getLocation().getLat() != null && taskListData.getLocation().getLng() != null) {
            tvNavigate.setVisibility(View.GONE);
            llLocationParent.setVisibility(View.VISIBLE);
            tvLocationText.setText("Location Pinned on map available");

            // Load a static map image of the location into the ImageView
            if (RiderUtils.isNetworkConnected(activity)) {
                // Requests an image 80% of the screen width by 400 pixels using integer math; a
                // 1080-pixel-wide screen gives "864x400".
                String size = (RiderUtils.getScreenSize(activity).widthPixels * 80 / 100) + "x400";

                // The marker parameter uses %7C, the URL-encoded pipe that separates the marker
                // style from its coordinates.
                String url = "https://maps.googleapis.com/maps/api/staticmap?center=" + taskListData.getLocation().getLat() + "," + taskListData.getLocation().getLng() + "&markers=color:red%7C" + taskListData.getLocation().getLat() + "," + taskListData.getLocation().getLng() + "&zoom=16&size=" + size + "&key=" + "YOUR_MAPS_API_KEY";

                // Glide loads the bitmap asynchronously and caches both the source and the resized
                // image on disk. The text is swapped for the image only in onResourceReady, so a
                // failed load leaves "Location Pinned on map available" showing.
                Glide.with(activity)
                        .asBitmap()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                tvLocationText.setVisibility(View.GONE);
                                ivStaticMapImage.setVisibility(View.VISIBLE);
                                ivStaticMapImage.setImageBitmap(resource);
                            }
                        });
                ivStaticMapImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMapClick(taskListData.getLocation());
                    }
                });
            }
        } else {
            // Without both latitude and longitude, the whole location row is hidden.
            llLocationParent.setVisibility(View.GONE);
            tvLocationText.setText("Location Unavailable");
            tvRequestLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        // The section stays visible only when a relation type name is present. A name or address
        // without a type still ends with the section hidden by the check below.
        if (taskListData.getAlternate_receiver_details() != null) {
            if (taskListData.getAlternate_receiver_details().getName() != null) {
                tvAlternateName.setText(taskListData.getAlternate_receiver_details().getName());
            } else {
                tvAlternateName.setVisibility(View.GONE);
            }
            if (taskListData.getAlternate_receiver_details().getAddress() != null) {
                tvAlternateAddress.setText(taskListData.getAlternate_receiver_details().getAddress());
            } else {
                tvAlternateAddress.setVisibility(View.GONE);
            }
            if (taskListData.getAlternate_receiver_details().getType_name() != null) {
                tvAlternateRelation.setText(taskListData.getAlternate_receiver_details().getType_name());
                isAlternateContact = true;
            } else {
                tvAlternateRelation.setVisibility(View.GONE);
            }
        } else {
            llALternateContactParent.setVisibility(View.GONE);
        }
        if (!isAlternateContact) {
            llALternateContactParent.setVisibility(View.GONE);
        }

    }

    /**
     * Finds the title, back and refresh views inside the toolbar and turns the refresh icon into a
     * call button. Its click handler reads the task id of the first consignment at the moment of
     * the tap, not when the handler is set.
     */
    private void initializeToolbar() {
        try {
            // setup the title and back button
            TextView textView = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            LinearLayout llToolbarBack = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            ivRefreshView = toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_refresh);
            textView.setText(R.string.fragment_task_detail_title);
            ivRefreshView.setImageDrawable(getResources().getDrawable(R.drawable.ic_call_white));

            ivRefreshView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkCallPermission(fragmentBulkArray.getConsignments().get(0).getTask_id());
                }
            });

            llToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses this fragment's own back handling, so the toolbar arrow and the system
                    // back button behave the same way.
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Asks for CALL_PHONE when it is not granted; onRequestPermissionsResult then finishes the
     * call. Once the permission is granted, one number is dialled directly, several numbers open a
     * chooser, and an empty or null list does nothing.
     */
    private void checkCallPermission(String task_id) {
        try {
            String permission = Manifest.permission.CALL_PHONE;
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                requestPermissions(new String[]{permission}, REQUEST_CALL);
            } else if (phoneNumberList != null) {
                if (phoneNumberList.size() == 1) {
                    RiderUtils.call(activity, phoneNumberList.get(0), task_id);
                } else if (phoneNumberList.size() > 1) {
                    RiderUtils.showCallDialog(activity, phoneNumberList, task_id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Builds a geo: query URI. Coordinates are quoted, so latitude 12.97 and longitude 77.59
     * become the query "12.97,77.59" before encoding. Otherwise the non-empty address lines and
     * pincode are joined with spaces. The location must be non-null; both callers only pass it
     * when it exists.
     */
    public void onMapClick(Location location) {
        Uri gmmIntentUri;
        String geoAdd = "";
        String uri = "";
        if (location.getLat() != null && location.getLng() != null) {
            geoAdd = "\"" + location.getLat().toString() + "," + location.getLng().toString() + "\"";
            Log.d("Got lat long ", geoAdd);
            uri = "geo:0,0?q=" + Uri.encode(geoAdd);
        } else {
            if (location.getAddress_line_1() != null && !location.getAddress_line_1().equals("")) {
                geoAdd = geoAdd + location.getAddress_line_1() + " ";
            }
            if (location.getAddress_line_2() != null && !location.getAddress_line_2().equals("")) {
                geoAdd = geoAdd + location.getAddress_line_2() + " ";
            }
            if (location.getPincode() != null && !location.getPincode().equals("")) {
                geoAdd = geoAdd + location.getPincode();
            }
            uri = "geo:0,0?q=" + Uri.encode(geoAdd);
        }
        gmmIntentUri = Uri.parse(uri);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Limits the intent to the Google Maps app package, so no other map app is offered.
        mapIntent.setPackage("com.google.android.apps.maps");
        // Checks for a handler first, because startActivity would throw ActivityNotFoundException
        // when the Maps app is absent.
        if (mapIntent.resolveActivity(activity.getPackageManager()) != null) {
            startActivity(mapIntent);
        } else {
            RiderUtils.showToast(activity, getString(R.string.maps_not_found_error), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Handles all three footer actions. It first refreshes the bulk array through
     * setConsignmentsState and loads the delivery process values for the first consignment's
     * customer, product type and service type into the activity. That order matters, because
     * StateMachine reads activity.mDeliveryProcessValues.
     */
    @OnClick(value = {in.garlafen.riderapp.tms.R.id.tv_footer_delivered, in.garlafen.riderapp.tms.R.id.tv_footer_undelivered, R.id.tv_footer_undelivered_retained})
    public void onClick(View view) {
        try {

            DBHelper mDBHelper = RiderApplication.getDbHelper();
            fragmentBulkArray = RiderUtils.setConsignmentsState(getActivity(), application.getBulkArray());
            activity.createDeliveryProcessValues(
                    mDBHelper.getDeliveryProcessValues(fragmentBulkArray.getConsignments().get(0).getCustomer_id(), fragmentBulkArray.getConsignments().get(0).getProduct_type_id(), fragmentBulkArray.getConsignments().get(0).getService_type_id()));

            switch (view.getId()) {
                // Delivered menu item
                case in.garlafen.riderapp.tms.R.id.tv_footer_delivered:
                    try {
                        // The status is written on the bulk array and on each consignment, then
                        // stored back in the application before the next screen is loaded. Whether
                        // any consignment has COD decides if StateMachine routes through the COD
                        // screen.
                        fragmentBulkArray.setStatus("delivered");
                        for (int i = 0; i < fragmentBulkArray.getConsignments().size(); i++) {
                            fragmentBulkArray.getConsignments().get(i).setStatus("delivered");
                        }
                        application.setBulkArray(fragmentBulkArray);
                        boolean shouldLoadCodScreen = RiderUtils.isCodPresent(fragmentBulkArray.getConsignments());
                        Screens nextScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.DELIVERED, activity.mDeliveryProcessValues, shouldLoadCodScreen);
                        String bulk_id = UUID.randomUUID().toString();
                        // Each delivery action gets a fresh random bulk id, so repeated attempts
                        // on the same task are told apart.
                        fragmentBulkArray.setBulk_id(bulk_id);
                        ScreenLoader.loadNextScreen(activity, nextScreen);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    // Analytics runs in its own try, so a failure in navigation does not skip the
                    // event and an analytics failure does not undo the navigation.
                    try {
                        // Analytics Event for delivered tasks
                        Bundle bundle = new Bundle();
                        String name = "task_delivered";
                        String value = "task delivered";
                        bundle.putString(name, value);
                        ((RiderActivity) getActivity()).eventLog(name, bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    break;
                // Undelivered menu item
                case in.garlafen.riderapp.tms.R.id.tv_footer_undelivered:
                    try {
                        // Undelivered clears the retained flag on the bulk array and on every
                        // consignment, so a previous retained attempt does not carry over.
                        fragmentBulkArray.setStatus("attempted");
                        fragmentBulkArray.setIs_retained(false);
                        for (int i = 0; i < fragmentBulkArray.getConsignments().size(); i++) {
                            fragmentBulkArray.getConsignments().get(i).setIs_retained(false);
                            fragmentBulkArray.getConsignments().get(i).setStatus("attempted");
                        }

                        application.setBulkArray(fragmentBulkArray);
                        String deliveryTimeSlots = RiderUtils.getSharedPrefs(activity).getString("delivery_timeslots", "");
                        String uuid = UUID.randomUUID().toString();
                        fragmentBulkArray.setBulk_id(uuid);

                        // Only the exact stored strings "null" or "[]" skip rescheduling and go to
                        // the undelivered flow. Any other value, including the empty default when
                        // the preference was never saved, opens the reschedule screen.
                        if (deliveryTimeSlots.equals("null") || deliveryTimeSlots.equals("[]")) {
                            Screens nextScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN,
                                    Status.UNDELIVERED, activity.mDeliveryProcessValues, false);
                            ScreenLoader.loadNextScreen(activity, nextScreen);
                        } else {
                            loadUndeliveredResheduledScreen();

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    try {
                        // Analytics event for undelivered tasks
                        Bundle bundle = new Bundle();
                        String name = "task_undelivered";
                        String value = "task undelivered";
                        bundle.putString(name, value);
                        ((RiderActivity) getActivity()).eventLog(name, bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    break;
                // Undelivered and retained menu item
                case R.id.tv_footer_undelivered_retained:
                    try {
                        // Same as undelivered, but the retained flag is set to true everywhere and
                        // the flow always goes through StateMachine without offering a reschedule.
                        fragmentBulkArray.setStatus("attempted");
                        fragmentBulkArray.setIs_retained(true);
                        for (int i = 0; i < fragmentBulkArray.getConsignments().size(); i++) {
                            fragmentBulkArray.getConsignments().get(i).setIs_retained(true);
                            fragmentBulkArray.getConsignments().get(i).setStatus("attempted");
                        }
                        application.setBulkArray(fragmentBulkArray);
                        Screens nextScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN,
                                Status.UNDELIVERED, activity.mDeliveryProcessValues, false);
                        String uuid = UUID.randomUUID().toString();
                        fragmentBulkArray.setBulk_id(uuid);
                        ScreenLoader.loadNextScreen(activity, nextScreen);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    try {
                        // Analytics event for undelivered and retained tasks
                        Bundle bundle = new Bundle();
                        String name = "task_undeliveredRetained";
                        String value = "task delivered";
                        bundle.putString(name, value);
                        ((RiderActivity) getActivity()).eventLog(name, bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Redraws from the first consignment of the current fragmentBulkArray. An event that arrives
     * before onViewCreated has set that field throws, and the exception is only logged.
     * setUpView's rerun rules apply, so sections it hid earlier stay hidden.
     */
    @Subscribe
    public void onDeliveryDetailsChanged(DeliveryDetailsChangedEvent deliveryDetailsChangedEvent) {
        try {

            Consignment consignment = fragmentBulkArray.getConsignments().get(0);
            setUpView(consignment);

        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Completes a call started by checkCallPermission once the permission is granted, using the
     * same one-number or chooser dispatch. If that throws, for example because phoneNumberList is
     * still null, it falls back to checkCallPermission, which checks for null.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL: {
                try {
                    // If request is cancelled, the result arrays are empty.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("hello", "Got the permission");
                        if (phoneNumberList.size() == 1) {
                            RiderUtils.call(activity, phoneNumberList.get(0), fragmentBulkArray.getConsignments().get(0).getTask_id());
                        } else if (phoneNumberList.size() > 1) {
                            RiderUtils.showCallDialog(activity, phoneNumberList, fragmentBulkArray.getConsignments().get(0).getTask_id());
                        }
                    } else {
                        Log.d("hello", "permission denied");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                    checkCallPermission(fragmentBulkArray.getConsignments().get(0).getTask_id());
                }
                // Returns so a handled call request is not passed on to the parent implementation.
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Releases the view bindings and the EventBus subscription along with the view. The retained
     * instance keeps its other fields and registers again in the next onCreateView.
     */
    @Override
    public void onDestroyView() {
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
            Log.e(TAG, "unregistering event bus for " + this);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        super.onDestroyView();

    }

    /**
     * Acts only while this fragment is visible, and otherwise defers to the parent. For self-added
     * tasks it clears the COD flag again, so it does not survive on the shared consignment. It
     * returns the task list detail tag after removing itself.
     */
    @Override
    public String onBackPressed() {
        // handle the back press
        if (isVisible()) {
            if (fragmentBulkArray != null && fragmentBulkArray.getConsignments().get(0).getSelfAdded()) {
                fragmentBulkArray.getConsignments().get(0).setIs_cod(false);
            }
            removeSelf((RiderActivity) getActivity(), this);
            return getString(R.string.fragment_task_list_detail_tag);
        }
        return super.onBackPressed();
    }

    /**
     * Pushes the reschedule fragment through the activity's switchFragment, using the
     * undelivered-rescheduled tag and the "ADD" mode string.
     */
    private void loadUndeliveredResheduledScreen() {
        ((RiderActivity) getActivity()).switchFragment(getActivity().getSupportFragmentManager(),
                UndeliveredRescheduleFragment.newInstance(),
                activity.getString(R.string.fragment_undelivered_rescheduled), "ADD");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports "Task Detail" as the current screen only while attached; getActivity() is null
        // once the fragment is detached.
        if (getActivity() != null)
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Task Detail", "PendingTaskDetailFragment");
    }
}
