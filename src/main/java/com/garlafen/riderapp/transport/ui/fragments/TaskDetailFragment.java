/*
 * Shows the first consignment of the application's shared bulk array and lets the rider mark the
 * whole array delivered, undelivered, or undelivered and retained. onViewCreated reads the array
 * from RiderApplication, binds the views, sets up the toolbar, and fills the consignment,
 * consignee, address and cash-on-delivery sections; the "task_list_item_title" argument decides
 * whether the status block and footer buttons appear. The toolbar call icon goes through
 * checkCallPermission and onRequestPermissionsResult using phoneNumberList, and the map icon goes
 * to onMapClick with the consignment's location. A footer click sets the status on the array and
 * every consignment, stores the array back in the application, asks StateMachine for the next
 * screen, and hands it to ScreenLoader.
 */
package com.garlafen.riderapp.transport.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.db_helpers.DBHelper;
import com.garlafen.riderapp.transport.enums.Screens;
import com.garlafen.riderapp.transport.enums.Status;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.Location;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.ScreenLoader;
import com.garlafen.riderapp.transport.utils.StateMachine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class TaskDetailFragment extends RiderFragment {

    /**
     * Request code that pairs the CALL_PHONE request made in checkCallPermission with the
     * REQUEST_CALL branch of onRequestPermissionsResult; any other code falls through to the
     * superclass.
     */
    private static final int REQUEST_CALL = 1100;
    /**
     * Buffer reused for debug log text; onViewCreated empties it with setLength(0) after logging,
     * so messages do not pile up across view creations of this retained instance.
     */
    StringBuilder logStringBuilder = new StringBuilder();
    /**
     * Every BindView field is null until ButterKnife.bind runs in onViewCreated and is released
     * again through unbinder in onDestroyView, so views may be touched only between those two
     * points.
     */
    @BindView(R.id.iv_map_navigation)
    ImageView mapNavigation;
    @BindView(R.id.cb_is_cod_details)
    AppCompatCheckBox cbIsCod;
    @BindView(R.id.divider_task_detail_footer)
    View dividerTaskDetailFooter;
    @BindView(R.id.ll_cod_checkbox_layout)
    LinearLayout llCodCheckboxLayout;
    @BindView(R.id.ll_task_detail_consignment_amount)
    LinearLayout llTaskDetailConsignmentAmount;
    @BindView(R.id.ll_task_detail_consignment_detail)
    LinearLayout llTaskDetailConsignmentDetail;
    @BindView(R.id.ll_task_detail_consignment_status)
    LinearLayout llTaskDetailConsignmentStatus;
    @BindView(R.id.ll_task_detail_consumer_personal_detail)
    LinearLayout llTaskDetailConsumerPersonalDetail;
    @BindView(R.id.ll_task_detail_footer)
    LinearLayout llTaskDetailFooter;
    @BindView(R.id.rl_task_detail_footer)
    RelativeLayout rlTaskDetailFooter;
    @BindView(R.id.rl_task_detail_scrollview_child)
    LinearLayout rlTaskDetailScrollviewChild;
    @BindView(R.id.sv_task_detail_scrollview)
    ScrollView svTaskDetailScrollview;
    @BindView(R.id.task_detail_parent)
    RelativeLayout taskDetailParentLayout;
    /**
     * The toolbar and two footer ids come from in.garlafen.riderapp.tms.R, the rest from this
     * package's R; the OnClick annotation and the switch in onClick use the same mix of ids.
     */
    @BindView(in.garlafen.riderapp.tms.R.id.toolbar)
    Toolbar toolbar;
    @BindView(in.garlafen.riderapp.tms.R.id.tv_footer_delivered)
    TextView tvFooterDelivered;
    @BindView(in.garlafen.riderapp.tms.R.id.tv_footer_undelivered)
    TextView tvFooterUndelivered;
    @BindView(R.id.tv_footer_undelivered_retained)
    TextView tvFooterUndeliveredRetained;
    @BindView(R.id.tv_task_detail_consignment_amount)
    TextView tvTaskDetailConsignmentAmount;
    @BindView(R.id.tv_task_detail_consignment_amount_type)
    TextView tvTaskDetailConsignmentAmountType;
    @BindView(R.id.tv_task_detail_consignment_number)
    TextView tvTaskDetailConsignmentNumber;
    @BindView(R.id.tv_task_detail_consignment_status_date_time)
    TextView tvTaskDetailConsignmentStatusDateTime;
    @BindView(R.id.tv_task_detail_consignment_status_dynamic_text)
    TextView tvTaskDetailConsignmentStatusDynamicText;
    @BindView(R.id.tv_task_detail_consignment_status_static_text)
    TextView tvTaskDetailConsignmentStatusStaticText;
    @BindView(R.id.tv_task_detail_consignment_type)
    TextView tvTaskDetailConsignmentType;
    @BindView(R.id.tv_task_detail_consumer_address)
    TextView tvTaskDetailConsumerAddress;
    @BindView(R.id.tv_task_detail_consumer_name)
    TextView tvTaskDetailConsumerName;
    @BindView(R.id.v_task_detail_consignment_amount_divider)
    View vTaskDetailConsignmentAmountDivider;
    @BindView(R.id.v_task_detail_consignment_detail_divider)
    View vTaskDetailConsignmentDetailDivider;
    @BindView(R.id.v_task_detail_consumer_personal_detail_divider)
    View vTaskDetailConsumerPersonalDetailDivider;

    /**
     * Filled in onViewCreated with the service type id of each consignment, one entry per
     * consignment in list order; duplicates and null ids are kept.
     */
    private ArrayList<String> serviceTypeList;
    /**
     * Set by ButterKnife.bind; onDestroyView checks it for null because setup can fail before
     * binding happens.
     */
    private Unbinder unbinder;
    private RiderApplication application;
    private RiderActivity activity;
    /**
     * Rebuilt only when the first consignment has a location, holding the primary phone and then
     * the alternate, so it has 0 to 2 entries; it stays null when there is no location.
     */
    private List<String> phoneNumberList;
    /**
     * Last non-null title argument; because the instance is retained, a later view creation with a
     * null title keeps using the previous value.
     */
    private String preTitle;
    /**
     * Taken from the application in onViewCreated and replaced in onClick by the array that
     * RiderUtils.setConsignmentsState returns; the call, checkbox and back handlers all read its
     * first consignment.
     */
    private BulkArray fragmentBulkArray;
    /**
     * The toolbar's refresh icon, reused as the call button; it is assigned in initializeToolbar,
     * so onViewCreated has to call that before the phone block sets its visibility.
     */
    private ImageView ivRefreshView;

    /**
     * Returns a fragment with no arguments; onViewCreated reads "task_list_item_title" from
     * getArguments() without a null check, so the caller has to attach arguments, or view setup
     * stops in the outer catch.
     */
    public static TaskDetailFragment newInstance() {
        return new TaskDetailFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Keeps this instance, and so preTitle and fragmentBulkArray, across configuration
            // changes instead of building a new fragment; onAttach takes each new activity.
            this.setRetainInstance(true);

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Takes the host activity and its application only when the context is a RiderActivity;
     * otherwise both keep their earlier values, and onViewCreated fetches the application itself
     * if it is still null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            if (context instanceof RiderActivity) {
                // Every attach takes the new RiderActivity, so a retained instance follows it.
                activity = ((RiderActivity) context);

                application = (RiderApplication) getActivity().getApplication();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only inflates the layout, with binding and content left to onViewCreated; if inflation
     * throws, null is returned and the fragment gets no view.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        try {
            return inflater.inflate(R.layout.fragment_task_detail, container, false);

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
            // onAttach sets application only for a RiderActivity host, so this falls back to the
            // activity's application.
            if (application == null)
                application = (RiderApplication) getActivity().getApplication();

            // Every shown field comes from this array's first consignment; an empty consignment
            // list makes get(0) throw, which ends the whole setup in the outer catch with the
            // views unbound.
            fragmentBulkArray = application.getBulkArray();

            serviceTypeList = new ArrayList<>();

            // Collects service type ids in consignment order, for example three consignments with
            // ids a, b, a give the list a, b, a.
            for (Consignment item : fragmentBulkArray.getConsignments()) {
                serviceTypeList.add(item.getService_type_id());
            }

            // Title of the list the task was opened from; below it selects the status text and
            // whether the footer buttons show.
            String title = this.getArguments().getString("task_list_item_title");

            // Declared final so the map icon's click listener can capture it.
            final Consignment taskListData = fragmentBulkArray.getConsignments().get(0);

            Log.d("hello", String.valueOf(title));

            logStringBuilder.append("consignment is: ").append(taskListData.getReference_number());
            Log.d("hello", logStringBuilder.toString());
            logStringBuilder.setLength(0);

            // Defaults a missing retained flag to false, so the unboxing of getIs_retained() in
            // the Undelivered branch cannot throw on null.
            if (taskListData.getIs_retained() == null) {
                taskListData.setIs_retained(false);
            }

            // A null title leaves preTitle as it was, which matters only for a retained instance
            // that already had one.
            if (title != null) {
                preTitle = title;
            }

            // Must run before initializeToolbar and every view access below, since the bound
            // fields are null until this call.
            unbinder = ButterKnife.bind(this, view);

            initializeToolbar();

            // The shared preference can remove the retained button regardless of the title; it
            // defaults to showing it.
            if (RiderUtils.getSharedPrefs(RiderApplication.context).getBoolean("hide_undelivered_retained", false)) {
                tvFooterUndeliveredRetained.setVisibility(View.GONE);
            }

            // The map icon is shown only when a location exists; its listener checks the location
            // again before calling onMapClick.
            if (taskListData.getLocation() != null) {
                mapNavigation.setVisibility(View.VISIBLE);
            }

            // "Pending Tasks" keeps the layout defaults; any other title shows the status block
            // and footer, and then "Delivered" or "Undelivered" hide the footer again, so footer
            // buttons stay only for other titles. For example, "Undelivered" with is_retained true
            // shows the retained text and no footer, while "undelivered" matches too because the
            // compare ignores case.
            if (!preTitle.equalsIgnoreCase("Pending Tasks")) {
                llTaskDetailFooter.setVisibility(View.VISIBLE);
                dividerTaskDetailFooter.setVisibility(View.GONE);
                vTaskDetailConsignmentAmountDivider.setVisibility(View.VISIBLE);
                llTaskDetailConsignmentStatus.setVisibility(View.VISIBLE);
                // If choosing the status text throws, the footer is hidden rather than left
                // visible.
                try {
                    if (preTitle.equalsIgnoreCase("Delivered")) {
                        llTaskDetailFooter.setVisibility(View.GONE);
                        tvTaskDetailConsignmentStatusDynamicText.setText(getResources().getString(R.string.fragment_delivered_tag));
                    } else if (preTitle.equalsIgnoreCase("Undelivered") && taskListData != null && taskListData.getIs_retained()) {
                        tvTaskDetailConsignmentStatusDynamicText.setText(getResources().getString(R.string.type_undeliver_retain));
                        llTaskDetailFooter.setVisibility(View.GONE);
                    } else if (preTitle.equalsIgnoreCase("Undelivered")) {
                        llTaskDetailFooter.setVisibility(View.GONE);
                        tvTaskDetailConsignmentStatusDynamicText.setText(getResources().getString(R.string.fragment_undelivered_tag));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    llTaskDetailFooter.setVisibility(View.GONE);
                }

                // Completion time is passed to new Date(long) as epoch milliseconds and formatted
                // in the device's default time zone and locale; hh gives a 12-hour clock and aa
                // the AM or PM marker.
                if (taskListData.getCompletion_time() != null) {
                    tvTaskDetailConsignmentStatusDateTime.setVisibility(View.VISIBLE);
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
                    tvTaskDetailConsignmentStatusDateTime.setText(sdf.format(new Date(taskListData.getCompletion_time())));
                } else {
                    tvTaskDetailConsignmentStatusDateTime.setVisibility(View.GONE);
                }
            }

            // An empty or null reference number hides its label instead of showing a blank line.
            if (taskListData.getReference_number() != null && !taskListData.getReference_number().equalsIgnoreCase("")) {
                tvTaskDetailConsignmentNumber.setText(taskListData.getReference_number());
            } else {
                tvTaskDetailConsignmentNumber.setVisibility(View.GONE);
            }

            // The type label shows the name only when both the service type id and name are
            // non-empty; otherwise the label is hidden.
            if (taskListData.getService_type_id() != null && !taskListData.getService_type_id().equalsIgnoreCase("") && taskListData.getService_type_name() != null && !taskListData.getService_type_name().equalsIgnoreCase("")) {
                tvTaskDetailConsignmentType.setText(taskListData.getService_type_name());
            } else {
                tvTaskDetailConsignmentType.setVisibility(View.GONE);
            }

            // These start empty so that below an empty string means not present, whether the field
            // was null, empty, or the whole location is missing.
            String consName = "";
            String address_line_1 = "";
            String address_line_2 = "";
            String postalCode = "";

            if (taskListData.getLocation() != null) {

                if (taskListData.getLocation().getName() != null && !taskListData.getLocation().getName().equalsIgnoreCase(""))
                    consName = taskListData.getLocation().getName();
                if (taskListData.getLocation().getAddress_line_1() != null && !taskListData.getLocation().getAddress_line_1().equalsIgnoreCase(""))
                    address_line_1 = taskListData.getLocation().getAddress_line_1();
                if (taskListData.getLocation().getAddress_line_2() != null && !taskListData.getLocation().getAddress_line_2().equalsIgnoreCase(""))
                    address_line_2 = taskListData.getLocation().getAddress_line_2();
                if (taskListData.getLocation().getPincode() != null && !taskListData.getLocation().getPincode().equalsIgnoreCase(""))
                    postalCode = taskListData.getLocation().getPincode();

                // A fresh list on each view creation, so numbers from an earlier consignment are
                // not carried over.
                phoneNumberList = new ArrayList<>();

                // The call icon ends up visible when either number is present: the primary sets it
                // visible or gone, and a present alternate turns it visible again. With only an
                // alternate, the list holds that one number and calls go straight to it.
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

            // The compares ignore case, but only the empty string matches, so any non-empty name
            // is shown.
            if (!consName.equalsIgnoreCase("")) {
                tvTaskDetailConsumerName.setText(consName);
            } else {
                tvTaskDetailConsumerName.setVisibility(View.GONE);
            }

            if (!address_line_1.equalsIgnoreCase("") && !address_line_2.equalsIgnoreCase("") && !postalCode.equalsIgnoreCase("")) {
                tvTaskDetailConsumerAddress.setText(address_line_1 + ", " + address_line_2 + ", " + postalCode);
            } else if (!address_line_1.equalsIgnoreCase("")) {
                if (postalCode.equals("")) {
                    tvTaskDetailConsumerAddress.setText(address_line_1);
                } else {
                    tvTaskDetailConsumerAddress.setText(address_line_1 + ", " + postalCode);
                }
            } else if (!address_line_2.equalsIgnoreCase("")) {
                if (postalCode.equals("")) {
                    tvTaskDetailConsumerAddress.setText(address_line_2);
                } else {
                    tvTaskDetailConsumerAddress.setText(address_line_2 + ", " + postalCode);
                }
            } else if (!postalCode.equals("")) {
                tvTaskDetailConsumerAddress.setText(postalCode);
            } else {
                tvTaskDetailConsumerAddress.setVisibility(View.GONE);
            }

            // With no name and no address part, the whole consignee block and its divider are
            // hidden.
            if (address_line_1.equalsIgnoreCase("") && address_line_2.equalsIgnoreCase("") && postalCode.equals("") && consName.equalsIgnoreCase("")) {
                llTaskDetailConsumerPersonalDetail.setVisibility(View.GONE);
                vTaskDetailConsumerPersonalDetailDivider.setVisibility(View.GONE);
            }

            try {
                // Tints the existing background of the type label; if that background is not a
                // GradientDrawable or bg_color is not a string Color.parseColor accepts, such as
                // "#RRGGBB", the exception is caught and the tint stays as it was.
                GradientDrawable bgShape = (GradientDrawable) tvTaskDetailConsignmentType.getBackground();
                if (taskListData.getBg_color() != null)
                    bgShape.setColor(Color.parseColor(taskListData.getBg_color()));
                else if (RiderUtils.getColor(activity, R.color.service_type_background_color) != 0) {
                    bgShape.setColor(RiderUtils.getColor(activity, R.color.service_type_background_color));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }

            mapNavigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (taskListData.getLocation() != null) {
                        onMapClick(taskListData.getLocation());
                    }
                }
            });

            // Self-added consignments have COD cleared each time the view is built; within this
            // fragment only the checkbox below sets it again.
            if (taskListData.getSelfAdded())
                taskListData.setIs_cod(false);

            // Null is treated as not COD, which hides the amount section and its divider.
            if (taskListData.getIs_cod() != null && taskListData.getIs_cod()) {
                                                     llTaskDetailConsignmentAmount.setVisibility(View.VISIBLE);
                                                     String amountType;
                                                     String currency;
                                                     String amount;
                                                     // Known modes match in lowercase; an unknown mode is
                                                     // shown as cash and, when "allow_cash_edit" is
                                                     // false, is stored as "cash". A null mode is shown
                                                     // as card and, under the same preference, is stored
                                                     // as "card", so the stored mode matches the label
                                                     // only when editing is not allowed.
                                                     if (taskListData.getCod_collection_mode() != null) {

                                                         switch (taskListData.getCod_collection_mode().toLowerCase()) {
                                                             case "cash":
                                                                 amountType = getString(R.string.payment_mode_cash);
                                                                 break;
                                                             case "dd":
                                                                 amountType = getString(R.string.payment_mode_dd);
                                                                 break;
                                                             case "cheque":
                                                                 amountType = getString(R.string.payment_mode_cheque);
                                                                 break;
                                                             case "card":
                                                                 amountType = getString(R.string.payment_mode_card);
                                                                 break;
                                                             default:
                                                                 amountType = getString(R.string.payment_mode_cash);
                                                                 if (!(RiderUtils.getSharedPrefs(getContext()).getBoolean("allow_cash_edit", true))) {
                                                                     taskListData.setCod_collection_mode("cash");
                                                                 }
                                                                 break;
                                                         }
                                                     } else {
                                                         amountType = getString(R.string.payment_mode_card);
                                                         if (!(RiderUtils.getSharedPrefs(getContext()).getBoolean("allow_cash_edit", true))) {
                                                             taskListData.setCod_collection_mode("card");
                                                         }
                                                     }

                                                     tvTaskDetailConsignmentAmountType.setText(amountType);

                                                     // The comparison unboxes getCod_amount(), so a null
                                                     // amount throws here and ends setup in the outer
                                                     // catch. A zero amount skips currency, giving " 0
                                                     // /-" with a leading space.
                                                     if (taskListData.getCod_amount() == 0) {
                                                         amount = "0";
                                                         currency = "";
                                                     } else {
                                                         amount = taskListData.getCod_amount().toString();
                                                         // With the multicurrency preference on, the currency
                                                         // comes from getCurrency(); otherwise from
                                                         // getCurrency_string().
                                                         if (RiderUtils.getSharedPrefs(getContext()).getBoolean("SHARED_PREF_ALLOW_MULTICURRENCY_ENABLED", false)) {
                                                             currency = taskListData.getCurrency();
                                                             amount = taskListData.getCod_amount().toString();
                                                         } else {
                                                             currency = taskListData.getCurrency_string();
                                                         }
                                                     }

                                                     // A null currency, or the literal text "null",
                                                     // becomes empty; otherwise the label reads currency,
                                                     // a space, the amount, then " /-".
                                                     if (currency == null || currency.equalsIgnoreCase("null"))
                                                         currency = "";
                                                     tvTaskDetailConsignmentAmount.setText(currency + " " + amount + " /-");
                                                     vTaskDetailConsignmentAmountDivider.setVisibility(View.VISIBLE);
                                                 } else {
                                                     llTaskDetailConsignmentAmount.setVisibility(View.GONE);
                                                     vTaskDetailConsignmentAmountDivider.setVisibility(View.GONE);
                                                 }

                                                 // The COD checkbox row is shown only for a
                                                 // self-added consignment that already has an
                                                 // "Acceptance_Scan" transaction; for a self-added
                                                 // one without it, the row keeps its visibility from
                                                 // the layout.
                                                 try {
                                                     DBHelper dbHelper = RiderApplication.getDbHelper();
                                                     if (taskListData.getSelfAdded()) {
                                                         if (dbHelper.transactionExists(taskListData.getReference_number(), "Acceptance_Scan")) {
                                                             llCodCheckboxLayout.setVisibility(View.VISIBLE);
                                                             // Each toggle writes the checked state to the first
                                                             // consignment's is_cod and to the "payment_is_self"
                                                             // preference with apply(), which saves without
                                                             // blocking the UI thread.
                                                             cbIsCod.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                                 @Override
                                                                 public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                                     fragmentBulkArray.getConsignments().get(0).setIs_cod(isChecked);
                                                                     RiderUtils.getSharedPrefEditor(activity).putBoolean("payment_is_self", isChecked).apply();
                                                                 }
                                                             });
                                                         }
                                                     } else
                                                         llCodCheckboxLayout.setVisibility(View.GONE);
                                                 } catch (Exception e) {
                                                     e.printStackTrace();
                                                     Crashlytics.logException(e);
                                                 }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // toolbar initialize
    private void initializeToolbar() {
        // Finds the label, the back button and the refresh icon inside the bound toolbar, so it
        // needs ButterKnife.bind to have run; the refresh icon is given a call drawable and opens
        // the call flow.
        try {
            TextView tvToolbarLabel = (TextView) toolbar.findViewById(in.garlafen.riderapp.tms.R.id.tv_toolbar_label);
            LinearLayout ivToolbarBack = (LinearLayout) toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_back);
            ivRefreshView = (ImageView) toolbar.findViewById(in.garlafen.riderapp.tms.R.id.iv_toolbar_refresh);
            tvToolbarLabel.setText(R.string.fragment_task_detail_title);
            ivRefreshView.setImageDrawable(getResources().getDrawable(R.drawable.ic_call_white));
            ivRefreshView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkCallPermission();
                }
            });
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toolbar back arrow goes through the same onBackPressed as the activity's
                    // back handling, so it too clears COD on a self-added consignment before
                    // removing this fragment.
                    onBackPressed();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * The request goes through the fragment's requestPermissions, so the result comes back to this
     * fragment's onRequestPermissionsResult. When permission is already granted, one number calls
     * directly, several open a chooser, and an empty or missing list does nothing.
     */
    private void checkCallPermission() {
        try {
            String[] neededPermissions = new String[]{Manifest.permission.CALL_PHONE};

            // The check runs on every tap, so a permission revoked in settings is asked for again.
            if (ContextCompat.checkSelfPermission(activity,
                    neededPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(neededPermissions, REQUEST_CALL);
            } else if (phoneNumberList != null) {
                if (phoneNumberList.size() == 1) {
                    // The task id of the first consignment is passed with the number for both the
                    // direct call and the chooser.
                    RiderUtils.call(activity, phoneNumberList.get(0), fragmentBulkArray.getConsignments().get(0).getTask_id());
                } else if (phoneNumberList.size() > 1) {
                    RiderUtils.showCallDialog(activity, phoneNumberList, fragmentBulkArray.getConsignments().get(0).getTask_id());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void onMapClick(Location mLocation) {
        String name = "";
        if (mLocation.getLat() != null && mLocation.getLng() != null) {
            name = "\"" + mLocation.getLat().toString() + "," + mLocation.getLng().toString() + "\"";
            Log.d("Got lat long ", name);
        } else {
            if (mLocation.getAddress_line_1() != null && !mLocation.getAddress_line_1().equals("")) {
                name = mLocation.getAddress_line_1() + " ";
            }
            if (mLocation.getAddress_line_2() != null && !mLocation.getAddress_line_2().equals("")) {
                name += mLocation.getAddress_line_2() + " ";
            }
            if (mLocation.getPincode() != null && !mLocation.getPincode().equals("")) {
                name += mLocation.getPincode();
            }
        }
        // Uri.encode escapes the quotes, comma and spaces, so the quoted coordinates above become
        // %2212.5%2C77.25%22 after "geo:0,0?q=".
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(name));
        Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Restricting the intent to the Maps package means no other map app is offered; if that
        // package cannot handle it, resolveActivity returns null and a toast is shown instead.
        intent.setPackage("com.google.android.apps.maps");
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            startActivity(intent);
        } else {
            RiderUtils.showToast(activity, getString(R.string.maps_not_found_error), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Handles the three footer buttons. Each path first refreshes consignment state from the
     * application's array and loads the delivery process values for the first consignment's
     * customer, product type and service type, then sets statuses and picks the next screen.
     */
    @OnClick({in.garlafen.riderapp.tms.R.id.tv_footer_delivered, in.garlafen.riderapp.tms.R.id.tv_footer_undelivered, R.id.tv_footer_undelivered_retained})
    public void onClick(View view) {
        try {
            Screens nextScreen = null;

            DBHelper dbHelper = RiderApplication.getDbHelper();
            // Replaces the fragment's array with the one setConsignmentsState returns for the
            // application's current array, so later writes go to that returned object.
            fragmentBulkArray = RiderUtils.setConsignmentsState(getActivity(), application.getBulkArray());

            // Must come before nextScreenToLoad in each branch, which reads
            // activity.mDeliveryProcessValues filled by this call.
            activity.createDeliveryProcessValues(dbHelper.getDeliveryProcessValues(fragmentBulkArray.getConsignments().get(0).getCustomer_id(), fragmentBulkArray.getConsignments().get(0).getProduct_type_id(), fragmentBulkArray.getConsignments().get(0).getService_type_id()));

            switch (view.getId()) {
                case in.garlafen.riderapp.tms.R.id.tv_footer_delivered:
                    try {
                        // Sets "delivered" on the array and on every consignment; only this path
                        // passes the result of the COD check to the state machine, and both
                        // undelivered paths pass false.
                        fragmentBulkArray.setStatus("delivered");
                        for (int i = 0; i < fragmentBulkArray.getConsignments().size(); i++) {
                            fragmentBulkArray.getConsignments().get(i).setStatus("delivered");
                        }
                        application.setBulkArray(fragmentBulkArray);
                        boolean isAnyCOD = RiderUtils.isCodPresent(fragmentBulkArray.getConsignments());
                        nextScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.DELIVERED, activity.mDeliveryProcessValues, isAnyCOD);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }

                    // a failure here is handled by the outer catch and skips loading the next screen
                    if (getActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("task_delivered", "task delivered");
                        ((RiderActivity) getActivity()).eventLog("task_delivered", bundle);
                    }
                    break;
                case in.garlafen.riderapp.tms.R.id.tv_footer_undelivered:
                    try {
                        // Plain undelivered records "attempted" and clears the retained flag on
                        // the array and every consignment; the retained button below differs only
                        // in setting the flag to true.
                        fragmentBulkArray.setStatus("attempted");
                        fragmentBulkArray.setIs_retained(false);
                        for (int i = 0; i < fragmentBulkArray.getConsignments().size(); i++) {
                            fragmentBulkArray.getConsignments().get(i).setIs_retained(false);
                            fragmentBulkArray.getConsignments().get(i).setStatus("attempted");
                        }
                        // Stores the updated array in the application before asking for the next
                        // screen, so that screen reads these statuses.
                        application.setBulkArray(fragmentBulkArray);
                        nextScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.UNDELIVERED, activity.mDeliveryProcessValues, false);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }

                    if (getActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("task_undelivered", "task undelivered");
                        ((RiderActivity) getActivity()).eventLog("task_undelivered", bundle);
                    }
                    break;
                case R.id.tv_footer_undelivered_retained:
                    try {
                        fragmentBulkArray.setStatus("attempted");
                        // Both undelivered buttons call the state machine with Status.UNDELIVERED,
                        // so the retained flag is the only thing that tells them apart afterwards.
                        fragmentBulkArray.setIs_retained(true);
                        for (int i = 0; i < fragmentBulkArray.getConsignments().size(); i++) {
                            fragmentBulkArray.getConsignments().get(i).setIs_retained(true);
                            fragmentBulkArray.getConsignments().get(i).setStatus("attempted");
                        }
                        application.setBulkArray(fragmentBulkArray);
                        nextScreen = StateMachine.nextScreenToLoad(Screens.DELIVERY_TASK_DETAILS_SCREEN, Status.UNDELIVERED, activity.mDeliveryProcessValues, false);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }

                    if (getActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("task_undeliveredRetained", "task delivered");
                        ((RiderActivity) getActivity()).eventLog("task_undeliveredRetained", bundle);
                    }
                    break;
            }

            // Runs after the switch, so any footer click gives the array a new random id before
            // the next screen loads.
            fragmentBulkArray.setBulk_id(UUID.randomUUID().toString());

            // If the state-machine call threw inside a branch, nextScreen is still null and is
            // passed on as is.
            ScreenLoader.loadNextScreen(activity, nextScreen);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Only REQUEST_CALL is handled here; other codes go to the superclass. On a grant, it repeats
     * the one-number-or-chooser choice from checkCallPermission using the current phoneNumberList.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL:
                try {
                    // An empty results array, which Android returns when the request is
                    // interrupted, is treated like a denial.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.d("hello", "Got the permission");
                        // If phoneNumberList is null, size() throws and the catch reruns
                        // checkCallPermission, which now finds the permission granted and does
                        // nothing for a null list.
                        if (phoneNumberList.size() == 1) {
                            RiderUtils.call(activity, phoneNumberList.get(0), fragmentBulkArray.getConsignments().get(0).getTask_id());
                        } else if (phoneNumberList.size() > 1) {
                            RiderUtils.showCallDialog(activity, phoneNumberList, fragmentBulkArray.getConsignments().get(0).getTask_id());
                        }
                    } else {
                        Log.d("hello", "permission denied");
                        // A denial is left as it is; on an error the check runs again, which
                        // issues a new request while the permission is still not granted.
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                    checkCallPermission();
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroyView() {
        // unbinder is null when onViewCreated failed before binding, so unbinding is skipped in
        // that case.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * When visible, clears COD on a self-added first consignment, matching onViewCreated, removes
     * this fragment from the activity and returns the task list detail tag string; when not
     * visible, it defers to RiderFragment.
     */
    @Override
    public String onBackPressed() {
        if (isVisible()) {
            if (fragmentBulkArray.getConsignments().get(0).getSelfAdded())
                fragmentBulkArray.getConsignments().get(0).setIs_cod(false);
            removeSelf((RiderActivity) getActivity(), this);
            return getString(R.string.fragment_task_list_detail_tag);
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * Reports "Task Detail" as the current screen each time a host activity is created, which for
     * this retained instance includes every recreation of the activity.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() != null)
            ((RiderActivity) getActivity()).setCurrentScreen(getActivity(), "Task Detail", "TaskDetailFragment");
    }
}
