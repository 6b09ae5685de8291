/*
 * Drives a RecyclerView list of rider tasks in two modes chosen by tripType: for "primary" each
 * row shows one SecondaryDropData from drops, otherwise one Consignment from taskListData.
 * onBindViewHolder fills a TmsTaskListItemViewHolder from the item, shared-preference flags and
 * derived eligibility and active state, and wires card, call, navigate and log-call handlers; card
 * taps go through onTaskClick and the geofence helpers to open a detail fragment. State read
 * across calls includes isCheckboxMode and cnCheckedListener from toggleCheckboxMode,
 * mIsTripStarted from the constructor and refreshWithData, and the static isInDragDropMode set by
 * dragged holders. Most methods catch exceptions and only log them.
 */
package com.garlafen.riderapp.transport.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.bulk.BulkExtensionsKt;
import com.garlafen.riderapp.transport.listeners.OnConsignmentListChangedListener;
import com.garlafen.riderapp.transport.listeners.OnStartDragListener;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.CachedLocation;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.Location;
import com.garlafen.riderapp.transport.models.TmsModels.SecondaryDropData;
import com.garlafen.riderapp.transport.service.GPSTrackerService;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.ui.dialogs.LogCallDialog;
import com.garlafen.riderapp.transport.ui.fragments.ReplacementTaskDetailFragment;
import com.garlafen.riderapp.transport.ui.fragments.RetailTaskDetailFragment;
import com.garlafen.riderapp.transport.ui.fragments.RiderFragment;
import com.garlafen.riderapp.transport.ui.fragments.TaskListItemFragment;
import com.garlafen.riderapp.transport.ui.fragments.TmsTaskDetailFragment;
import com.garlafen.riderapp.transport.utils.ConsigmentExtensionKt;
import com.garlafen.riderapp.transport.utils.Const;
import com.garlafen.riderapp.transport.utils.ContextExtensionsKt;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.ItemTouchHelperAdapter;
import com.garlafen.riderapp.transport.utils.ItemTouchHelperViewHolder;
import com.garlafen.riderapp.transport.utils.RiderUtils;
import com.garlafen.riderapp.transport.utils.ViewExtensionsKt;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Implements ItemTouchHelperAdapter so a touch helper can report moves and dismissals; the drag
 * itself is started by the holder's onItemSelected through the OnStartDragListener.
 */
public class TmsTaskListItemAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

    /**
     * View type compared in onCreateViewHolder and onBindViewHolder to pick the empty-list layout
     * and EmptyViewHolder instead of a task row.
     */
    private static final int EMPTY_VIEW = 10;
    /**
     * Static, so one flag is shared by every adapter instance. A holder sets it to true when it is
     * picked up for dragging; while it is true, onTaskClick on non-primary rows shows a snackbar
     * instead of opening the task.
     */
    public static boolean isInDragDropMode;
    /**
     * Set by toggleCheckboxMode; called with the filtered task list each time a row checkbox
     * changes while checkbox mode is on.
     */
    CnCheckedListener cnCheckedListener;
    /**
     * Last ineligible-task toast, kept so repeated taps on an ineligible card cancel the previous
     * toast before showing a new one instead of queueing them.
     */
    Toast toast;
    private String mTitle;
    private Context context;
    private ArrayList<Consignment> taskListData;
    private ArrayList<SecondaryDropData> drops;
    private boolean isBulk;
    private ArrayList<Consignment> searchTaskListData;
    private ArrayList<SecondaryDropData> searchDropsData;
    private OnStartDragListener mDragStartListener;
    private OnConsignmentListChangedListener mListChangedListener;
    private RecyclerView rvTaskList;
    private String currentSortingMode = "";
    /**
     * "primary" selects the drops list and hub rows; any other value selects consignments. equals
     * is called on it during binding and clicks, so it must not be null.
     */
    private String tripType;
    private TaskListItemFragment taskListItemFragment;
    /**
     * Reference text last read from a row's tvItemHub by the log-call, call or navigate handler
     * before it is passed on.
     */
    private String refnum = "";
    /**
     * When false, findIsActive reports every consignment row as inactive.
     */
    private boolean mIsTripStarted = false;
    /**
     * Computed once in the constructor from the initial list; when true, isConsignmentEligible
     * treats every consignment as eligible.
     */
    private boolean mHasJobsInConsignmentList = false;
    /**
     * Read once at construction and used on each bind to show or hide the log-call button.
     */
    private boolean isCallLogEnabled;

    /**
     * Stores the lists and listeners and derives the cached flags. taskListData and drops may be
     * null; the search lists then start empty. The whole body runs in one try, so an exception
     * part way through is logged and the fields after it keep their defaults.
     */
    public TmsTaskListItemAdapter(TaskListItemFragment taskListItemFragment, Context context, String title, ArrayList<Consignment> taskListData, ArrayList<SecondaryDropData> drops, Boolean isBulk, OnStartDragListener dragListener, OnConsignmentListChangedListener listChangedListener, RecyclerView recyclerView, String currentSortingMode, String tripType, boolean isTripStarted
    ) {
        try {
            this.context = context;
            mTitle = title;
            this.taskListData = taskListData;
            this.drops = drops;
            this.isBulk = isBulk;
            searchTaskListData = new ArrayList<Consignment>();
            if (this.taskListData != null)
                searchTaskListData.addAll(this.taskListData);
            searchDropsData = new ArrayList<SecondaryDropData>();
            if (drops != null)
                searchDropsData.addAll(drops);

            this.mDragStartListener = dragListener;
            this.mListChangedListener = listChangedListener;
            this.rvTaskList = recyclerView;
            this.currentSortingMode = currentSortingMode;
            this.taskListItemFragment = taskListItemFragment;
            this.tripType = tripType;
            isCallLogEnabled = RiderUtils.isCallLogEnabled();
            this.mIsTripStarted = isTripStarted;
            // Must run after taskListData is assigned, since it scans that list.
            mHasJobsInConsignmentList = isJobInConsignmentList(this.taskListData);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Returns true if any element is a job and false for a null or empty list. Once a job is
     * found, the remaining iterations skip the check; for example [delivery, job, delivery] gives
     * false, true, and then the third is skipped.
     */
    private boolean isJobInConsignmentList(ArrayList<Consignment> consignmentArrayList) {
        if (consignmentArrayList == null) return false;

        boolean result = false;
        for (int i = 0; i < consignmentArrayList.size(); i++) {
            if (result) continue;

            result = ConsigmentExtensionKt.isJob(consignmentArrayList.get(i));
        }

        return result;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        try {
            if (viewType == EMPTY_VIEW) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_recycler_view, parent, false);
                return new EmptyViewHolder(view);
            }
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tms_pending_task_list_item, parent, false);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // Each task holder gets the adapter's context and drag listener; the listener is what
        // onItemSelected calls to start a drag.
        return new TmsTaskListItemViewHolder(context, view, mDragStartListener);
    }

    /**
     * Switches bulk selection on or off: every consignment takes the new bulk mode flag, which
     * later drives checkbox visibility, and is unchecked, then all rows are rebound. A null
     * taskListData throws inside the try and is only logged.
     */
    public void toggleCheckboxMode(boolean isChecked, CnCheckedListener cnCheckedListener) {
        try {
            isCheckboxMode = isChecked;
            this.cnCheckedListener = cnCheckedListener;
            for (Consignment listData : taskListData) {
                listData.setBulkDeliveryMode(isChecked);
                listData.setTaskIsChecked(false);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * When true, tapping a card clicks its checkbox instead of opening the task, and
     * performBulkDeliveryOperationIfEnabled attaches the checkbox listener.
     */
    boolean isCheckboxMode = false;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder == null) return;

        try {
            if (holder.getItemViewType() == EMPTY_VIEW) {
                ((EmptyViewHolder) holder).tvEmptyRecyclerViewTitle.setText(context.getString(R.string.no_data_available));
            } else {
                final TmsTaskListItemViewHolder vh = (TmsTaskListItemViewHolder) holder;
                // Clears leftover hub, address, number and phone text from the item this holder
                // showed before.
                vh.clear();
                vh.logCallBtn.setVisibility(isCallLogEnabled ? View.VISIBLE : View.GONE);
                // Reset to visible because the primary branch hides it when a drop has no phone,
                // and a recycled holder would keep that state.
                vh.call.setVisibility(View.VISIBLE);
                // drops is indexed by the same position as the row. getItemCount uses
                // taskListData's size whenever it is non-null, so in this mode drops must be at
                // least that long.
                if (tripType.equals("primary")) {
                    final SecondaryDropData listData = drops.get(position);
                    vh.llItemHub.setVisibility(View.VISIBLE);
                    vh.llItemTime.setVisibility(View.GONE);
                    vh.llItemRsAttempts.setVisibility(View.GONE);
                    vh.llItemAddress.setVisibility(View.VISIBLE);
                    vh.llItemPhone.setVisibility(View.VISIBLE);
                    vh.tvItemHub.setText(context.getString(R.string.hub) + " : " + listData.getHub_name());

                    // A null or empty hub phone hides both the call button and the phone row.
                    if (listData.getHub_contact_phone() != null && !listData.getHub_contact_phone().equals(""))
                        vh.tvItemPhone.setText(listData.getHub_contact_phone());
                    else {
                        vh.call.setVisibility(View.GONE);
                        vh.llItemPhone.setVisibility(View.GONE);
                    }
                    vh.tvItemNumber.setText(context.getString(R.string.no_of_orders) + " : " + listData.getConsignments_count());

                    if (listData.getHub_address_string() != null && !listData.getHub_address_string().isEmpty()) {
                        vh.llItemAddress.setVisibility(View.VISIBLE);
                        vh.tvItemAddress.setText(listData.getHub_address_string());
                    } else vh.llItemAddress.setVisibility(View.GONE);


                    if (listData.isChecked_in()) {
                        vh.checkedIn.setVisibility(View.VISIBLE);
                    } else {
                        vh.checkedIn.setVisibility(View.GONE);
                    }
                    // In checkbox mode performClick toggles the row checkbox, which fires its
                    // listener; otherwise the task opens. The cast requires the adapter's context
                    // to be a RiderActivity.
                    vh.cardItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isCheckboxMode)
                                vh.checkBoxCn.performClick();
                            else {
                                RiderActivity activity = (RiderActivity) context;
                                onTaskClick(activity, position);
                            }
                        }
                    });
                    vh.linearLayoutIneligibleTask.setVisibility(View.GONE);
                } else {
                    // Consignment rows take their values from taskListData at the same position.
                    final Consignment listData = taskListData.get(position);

                    final boolean isPickup = ConsigmentExtensionKt.isPickup(listData);
                    final boolean isConsignmentReverse = RiderUtils.isConsignmentReverse(listData, context);
                    // Eligibility looks at the whole list, not just this item, because it counts
                    // duplicate reference numbers.
                    final boolean isConsignmentEligible = isConsignmentEligible(listData, taskListData, isConsignmentReverse);
                    final boolean isJob = ConsigmentExtensionKt.isJob(listData);

                    if (ConsigmentExtensionKt.showLinkedJobETADetail(listData)) {
                        vh.llJobETA.setVisibility(View.VISIBLE);
                        ConsigmentExtensionKt.setETAGeneratedHTMLString(listData, vh.tvJobETA);
                    } else {
                        vh.llJobETA.setVisibility(View.GONE);
                    }

                    // The label checks pickup first, so a consignment that is both a pickup and a
                    // job shows the pickup title.
                    if (isPickup)
                        vh.taskType.setText(context.getResources().getString(R.string.fragment_add_pickup_consignment_title));
                    else if (isJob) {
                        vh.taskType.setText(ConsigmentExtensionKt.jobName(listData));
                    } else
                        vh.taskType.setText(context.getResources().getString(R.string.mainlanding_section_deliveries_title));


                    // These rows are reset to visible on every bind; later steps hide the ones
                    // that have no data for this item.
                    vh.llItemHub.setVisibility(View.VISIBLE);
                    vh.llItemTime.setVisibility(View.VISIBLE);
                    vh.llItemRsAttempts.setVisibility(View.VISIBLE);
                    vh.llItemAddress.setVisibility(View.VISIBLE);
                    // A missing location or a null phone hides the phone row; an empty phone
                    // string still shows it.
                    Location listDataLocation = listData.getLocation();
                    if (listDataLocation != null) {
                        String phoneNumber = listDataLocation.getPhone();
                        if (phoneNumber != null) {
                            vh.llItemPhone.setVisibility(View.VISIBLE);
                            vh.tvItemPhone.setText(phoneNumber);
                        } else {
                            vh.llItemPhone.setVisibility(View.GONE);
                        }
                    } else {
                        vh.llItemPhone.setVisibility(View.GONE);
                    }
                    vh.llNoOfOrders.setVisibility(View.GONE);

                    if(listData.getService_type_id() !=null && !listData.getService_type_id().isEmpty()){
                        vh.tvServiceType.setVisibility(View.VISIBLE);
                        vh.tvServiceType.setText(listData.getService_type_id());
                    } else {
                        vh.tvServiceType.setVisibility(View.GONE);
                    }

                    if(listData.getScheduledAt() !=null && !listData.getScheduledAt().isEmpty()){
                        vh.tvScheduledAt.setVisibility(View.VISIBLE);
                        vh.tvScheduledAt.setText(listData.getScheduledAt());
                    } else {
                        vh.tvScheduledAt.setVisibility(View.GONE);
                    }

                    performBulkDeliveryOperationIfEnabled(vh, listData);

                    // Time slots show only when this preference is on and slotStart is set. The
                    // ETA text is the slot length: slots "09:00 AM - 11:30 AM" give "ETA 2h 30m"
                    // from getTimeDifference.
                    boolean showTimeSlots = RiderUtils.getSharedPrefs(context).getBoolean("SHARED_PREF_SHOW_TIME_SLOTS_IN_TMS", false);

                    vh.llItemTimeSlots.setVisibility((showTimeSlots && listData.getSlotStart() != null) ? View.VISIBLE : View.GONE);
                    if (showTimeSlots && listData.getSlotStart() != null) {
                        String slotStart = RiderUtils.convertDate(listData.getSlotStart(), "hh:mm aa");
                        String slotEnd = RiderUtils.convertDate(listData.getSlotend(), "hh:mm aa");
                        String slotsTiming = slotStart + " - " + slotEnd;
                        vh.taskItemTimeSlots.setText(slotsTiming + "");

                        vh.taskItemTimeSlotsETA.setText(getTimeDifference(slotStart, slotEnd) + "");

                        ViewExtensionsKt.toggleVisibleGone(vh.taskItemTimeSlotsETA, true);
                    }

                    // Runs after the slot block, so the simulated ETA replaces the slot length
                    // text and forces the slot row visible even when time slots are off.
                    if (shouldShowSimulatedETA()) {
                        ViewExtensionsKt.toggleVisibleGone(vh.taskItemTimeSlotsETA, true);
                        ViewExtensionsKt.toggleVisibleGone(vh.llItemTimeSlots, true);
                        vh.taskItemTimeSlotsETA.setText("ETA: " + getSimulatedEta(listData));
                    }

                    // The reference row stays visible in both branches; with no number it shows
                    // only the label followed by a space.
                    if (listData.getCustomerReferenceNumber() != null && !listData.getCustomerReferenceNumber().equalsIgnoreCase("")) {
                        vh.llCustomerReference.setVisibility(View.VISIBLE);
                        vh.tvCustomerReference.setText(context.getResources().getString(R.string.customer_reference) + " " + listData.getCustomerReferenceNumber());
                    } else {
                        vh.llCustomerReference.setVisibility(View.VISIBLE);
                        vh.tvCustomerReference.setText(context.getResources().getString(R.string.customer_reference) + " ");
                    }
                    // The reference number shown here is read back from this view as refnum by the
                    // log-call, call and navigate handlers.
                    vh.tvItemHub.setText(listData.getReference_number());
                    // Restores the icon, tint and text colour captured in the holder's
                    // constructor, since the "not_today" case recolours them and a recycled holder
                    // would otherwise keep the red style.
                    vh.ivItemTime.setImageDrawable(vh.defaultTimeIcon);
                    vh.ivItemTime.clearColorFilter();
                    vh.tvItemTime.setTextColor(vh.defaultTimeTextColors);
                    // A null time slot, like unknown values, hides the time row.
                    switch (String.valueOf(listData.getDelivery_time_slot())) {
                        case "slot1":
                            vh.tvItemTime.setText("Before 2:00 PM");
                            break;
                        case "slot2":
                            vh.tvItemTime.setText("After 2:00 PM");
                            break;
                        case "not_today":
                            vh.ivItemTime.setImageResource(R.drawable.ic_ic_time);
                            vh.ivItemTime.setColorFilter(RiderUtils.getColor(context, R.color.ErrorDark));
                            vh.tvItemTime.setText("Not Today");
                            vh.tvItemTime.setTextColor(RiderUtils.getColor(context, R.color.ErrorDark));
                            break;
                        default:
                            vh.llItemTime.setVisibility(View.GONE);
                    }
                    // With the multicurrency preference on, the amount is prefixed by getCurrency;
                    // otherwise by getCurrency_string.
                    if (listData.getIs_cod()) {
                        vh.ivItemCurrency.setVisibility(View.VISIBLE);
                        vh.tvItemCurrency.setVisibility(View.VISIBLE);
                        if (RiderUtils.getSharedPrefs(context).getBoolean("SHARED_PREF_ALLOW_MULTICURRENCY_ENABLED", false)) {
                            vh.tvItemCurrency.setText(listData.getCurrency() + " " + listData.getCod_amount());
                        } else {
                            vh.tvItemCurrency.setText(listData.getCurrency_string() + " " + listData.getCod_amount());
                        }
                    } else {
                        vh.ivItemCurrency.setVisibility(View.GONE);
                        vh.tvItemCurrency.setVisibility(View.GONE);
                    }

                    vh.tvItemAttempts.setText(context.getString(R.string.no_of_attempts) + ": " + listData.getAttempt_count());

                    // The re-attempt row shows only when the preference is on and the consignment
                    // is flagged as a re-attempt.
                    if (RiderUtils.getSharedPrefs(context).getBoolean("SHARED_PREF_ENABLE_REATTEMPT_FOR_TMS_APP", false)) {
                        if (listData.isReAttempt()) {
                            vh.llReAttempt.setVisibility(View.VISIBLE);
                        } else {
                            vh.llReAttempt.setVisibility(View.GONE);
                        }
                    } else {
                        vh.llReAttempt.setVisibility(View.GONE);
                    }

                    // Builds "name\nline1, line2, ..." and skips null or empty parts. A comma goes
                    // before a part only if the earlier address lines joined together are
                    // non-empty. Example: name "A", line1 "", line2 "X", line3 "Y" gives "A\nX,
                    // Y". A task without a location has no parts.
                    String addressLine1 = listDataLocation != null ? listDataLocation.getAddress_line_1() : null;
                    String addressLine2 = listDataLocation != null ? listDataLocation.getAddress_line_2() : null;
                    String addressLine3 = listDataLocation != null ? listDataLocation.getAddress_line_3() : null;
                    String addressLine4 = listDataLocation != null ? listDataLocation.getAddress_line_4() : null;
                    // The street number is appended last, after the four address lines.
                    String addressLine5 = listDataLocation != null ? listDataLocation.getStreet_number() : null;
                    String name = "";
                    if (listDataLocation != null && listDataLocation.getName() != null && !listDataLocation.getName().isEmpty()) {
                        name = listDataLocation.getName() + "\n";
                    }
                    if (addressLine1 != null && !addressLine1.equals("")) {
                        name = name + addressLine1;
                    }
                    if (addressLine2 != null && !addressLine2.equals("")) {
                        name = name + getComma(addressLine1) + addressLine2;
                    }
                    if (addressLine3 != null && !addressLine3.equals("")) {
                        name = name + getComma(addressLine1 + addressLine2) + addressLine3;
                    }
                    if (addressLine4 != null && !addressLine4.equals("")) {
                        name = name + getComma(addressLine1 + addressLine2 + addressLine3) + addressLine4;
                    }
                    if (addressLine5 != null && !addressLine5.equals("")) {
                        name = name + getComma(addressLine1 + addressLine2 + addressLine3 + addressLine4) + addressLine5;
                    }
                    // An address that is blank after trimming, including a task with no location
                    // and no name, shows "-".
                    if (name.trim().isEmpty()) {
                        name = "-";
                    }
                    vh.tvItemAddress.setText(name);

                    ConsigmentExtensionKt.isDelivery(listData);
                    // Active means: trip started, and the item is a pickup, an active job, or an
                    // eligible non-job; see findIsActive.
                    final boolean isConsignmentActive = findIsActive(listData, isConsignmentEligible, isPickup);

                    boolean isPartialDelivered = listData.isIs_partial_delivery();

                    // The status tag applies only to jobs that are not deliveries. Partial
                    // delivery wins over "delivered"; a job without a status gets no tag.
                    vh.tvDeliveryStatusTag.setVisibility(View.GONE);
                    if (isJob && !ConsigmentExtensionKt.isDelivery(listData)) {
                        if (isPartialDelivered) {
                            vh.tvDeliveryStatusTag.setVisibility(View.VISIBLE);
                            vh.tvDeliveryStatusTag.setText("Partially Delivered");
                            vh.tvDeliveryStatusTag.setTextColor(context.getResources().getColor(R.color.red));
                            vh.tvDeliveryStatusTag.setBackground(context.getResources().getDrawable(R.drawable.partial_delivery_label_background_with_border));
                        } else if ("delivered".equals(listData.getConsignmentStatus())) {
                            vh.tvDeliveryStatusTag.setVisibility(View.VISIBLE);
                            vh.tvDeliveryStatusTag.setText("Delivered");
                            vh.tvDeliveryStatusTag.setTextColor(context.getResources().getColor(R.color.green_boundary));
                            vh.tvDeliveryStatusTag.setBackground(context.getResources().getDrawable(R.drawable.delivered_label_background_with_border));
                        }
                    }
                    // Inactive rows get the disabled card colour and a fixed elevation of 2;
                    // active rows restore the elevation the card had when the holder was built.
                    if (isConsignmentActive) {
                        vh.tvActiveStatus.setText(R.string.active);
                        vh.tvActiveStatus.setTextColor(ContextCompat.getColor(context, R.color.green_boundary));
                        vh.cardItem.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
                        vh.cardItem.setElevation(vh.defaultElevation);
                    } else {
                        vh.tvActiveStatus.setText(R.string.in_active);
                        vh.tvActiveStatus.setTextColor(ContextCompat.getColor(context, R.color.red));
                        vh.cardItem.setCardBackgroundColor(ContextCompat.getColor(context, R.color.disabled_card_color));
                        vh.cardItem.setElevation(2);
                    }


                    // The address-type tag is updated only when this setting is enabled.
                    if (RiderUtils.isEnableTaskAddressTag(context)) {
                        setTypeOfDeliveryTag(listData.getTypeOfDelivery(), vh.tvTypeOfDelivery);
                    }


                    // Jobs open on tap whatever their eligibility; eligible non-jobs open as well;
                    // an ineligible consignment shows the ineligible banner and a toast instead.
                    if (isJob) {
                        vh.cardItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isCheckboxMode)
                                    vh.checkBoxCn.performClick();
                                else {
                                    RiderActivity activity = (RiderActivity) context;
                                    onTaskClick(activity, position);
                                }
                            }
                        });
                        vh.linearLayoutIneligibleTask.setVisibility(View.GONE);
                    } else if (isConsignmentEligible) {
                        vh.cardItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isCheckboxMode)
                                    vh.checkBoxCn.performClick();
                                else {
                                    RiderActivity activity = (RiderActivity) context;
                                    onTaskClick(activity, position);
                                }
                            }
                        });
                        vh.linearLayoutIneligibleTask.setVisibility(View.GONE);
                    } else {
                        vh.linearLayoutIneligibleTask.setVisibility(View.VISIBLE);
                        vh.cardItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancelling first keeps rapid taps from stacking several long
                                // toasts.
                                if (toast != null) {
                                    toast.cancel();
                                }
                                toast = Toast.makeText(context, "Task is ineligible to start, please complete the linked pickup task first", Toast.LENGTH_LONG);
                                toast.show();
                            }
                        });
                    }
                }

                // The reference passed to the dialog is whatever text tvItemHub shows; on primary
                // rows that is the hub label line.
                vh.logCallBtn.setOnClickListener(view -> {
                    refnum = vh.tvItemHub.getText().toString();
                    LogCallDialog logCallDialog = LogCallDialog.newInstance(refnum);
                    // Requires the context to be an AppCompatActivity to reach its fragment
                    // manager.
                    logCallDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "LogCallDialog");
                });

                // Non-primary rows pass the displayed reference and the task id; primary rows pass
                // the drop itself, with the task id taken from taskListData at the same position.
                vh.call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!tripType.equals("primary")) {
                            refnum = vh.tvItemHub.getText().toString();
                            taskListItemFragment.getSelectedItemPhoneNumber(refnum, taskListData.get(position).getTask_id());
                        } else {
                            taskListItemFragment.getSelectedItemPhoneNumber(drops.get(position), taskListData.get(position).getTask_id());
                        }
                    }
                });
                // The position and list are read when the tap happens, not when the row was bound.
                // The task type is passed on when the consignment has one.
                vh.navigate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!tripType.equals("primary")) {
                            Consignment listData = taskListData.get(position);
                            refnum = vh.tvItemHub.getText().toString();
                            if (listData.getTaskType() != null) {
                                taskListItemFragment.getSelectedItemLocation(refnum, listData.getTaskType());
                            } else
                                taskListItemFragment.getSelectedItemLocation(refnum);
                        } else {
                            taskListItemFragment.getSelectedItemLocation(drops.get(position));
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Matches the two known values case-insensitively and colours the tag for each; null or any
     * other value hides it.
     */
    private void setTypeOfDeliveryTag(@Nullable String typeOfDelivery, TextView tvTypeOfDelivery) {
        if (typeOfDelivery == null) {
            tvTypeOfDelivery.setVisibility(View.GONE);
            return;
        }

        if (typeOfDelivery.equalsIgnoreCase("HOME_DELIVERY")) {
            tvTypeOfDelivery.setText(R.string.home_address_type_of_delivery);
            tvTypeOfDelivery.setBackgroundColor(ContextExtensionsKt.getColor(context, R.color.green_boundary));
            tvTypeOfDelivery.setVisibility(View.VISIBLE);
        } else if (typeOfDelivery.equalsIgnoreCase("OFFICE_DELIVERY")) {
            tvTypeOfDelivery.setText(R.string.office_address_type_of_delivery);
            tvTypeOfDelivery.setBackgroundColor(ContextExtensionsKt.getColor(context, R.color.purple_address_type_tag));
            tvTypeOfDelivery.setVisibility(View.VISIBLE);
        } else {
            tvTypeOfDelivery.setVisibility(View.GONE);
        }
    }

    /**
     * Example: with the trip started, a non-job delivery that shares its reference number with
     * another task is ineligible and so inactive; the same delivery in a list that contains a job
     * is eligible and active.
     */
    private boolean findIsActive(Consignment listData, boolean isConsignmentEligible, boolean isPickup) {
        if (!this.mIsTripStarted) return false;

        if (isPickup) return true;

        boolean isJob = ConsigmentExtensionKt.isJob(listData);
        if (isJob) {
            return ConsigmentExtensionKt.isActiveDefaultFalse(listData);
        } else return isConsignmentEligible;
    }

    /**
     * Reads the simulated ETA from extra details as a decimal string, rounds it half up to a whole
     * number and formats it as "hh:mm a"; for example "1234.5" becomes 1235 before formatting.
     * Missing extra details or text that is not a number returns "Not Available".
     */
    private String getSimulatedEta(Consignment listData) {
        String simulatedEta = "";
        try {
            simulatedEta = listData.getExtra_details().getSimulatedEta();
            BigDecimal bigDecimal = new BigDecimal(simulatedEta);
            long etaInLong = bigDecimal.setScale(0, RoundingMode.HALF_UP).longValue();
            return RiderUtils.epochToIso8601(etaInLong, "hh:mm a");
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
            simulatedEta = "Not Available";
        }
        return simulatedEta;
    }

    /**
     * The old listener is removed before setChecked, because a recycled checkbox still carries the
     * listener of the consignment it showed before; setting the state first would write this row's
     * value into that other consignment. The new listener is attached only in checkbox mode.
     */
    private void performBulkDeliveryOperationIfEnabled(TmsTaskListItemViewHolder vh, Consignment listData) {
        vh.checkBoxCn.setOnCheckedChangeListener(null);
        vh.checkBoxCn.setChecked(listData.getTaskIsChecked());
        if (isCheckboxMode)
            vh.checkBoxCn.setOnCheckedChangeListener((buttonView, isChecked) -> {
                listData.setTaskIsChecked(isChecked);
                if (cnCheckedListener != null) {
                    // Each change reports the result of filterFailedPickups over the whole task
                    // list, not just this row.
                    cnCheckedListener.checkedCnList(BulkExtensionsKt.filterFailedPickups(taskListData));
                }
            });

        // Visibility follows the consignment's own bulk mode flag, which toggleCheckboxMode sets
        // for every consignment.
        if (!listData.isBulkDeliveryMode()) {
            vh.checkBoxCn.setVisibility(View.GONE);
        } else {
            vh.checkBoxCn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the list and re-reads whether the trip has started before rebinding all rows;
     * mHasJobsInConsignmentList keeps the value computed in the constructor.
     */
    public void refreshWithData(ArrayList<Consignment> data) {
        try {
            this.mIsTripStarted = RiderUtils.isTripStarted();
            this.taskListData = data;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Parses both times with the "hh:mm a" pattern, subtracts start from end and reports hours and
     * minutes; whole days are split off and not shown. Example: "10:15 AM" to "01:45 PM" is
     * 12,600,000 ms, giving 3 h and 30 min, so "ETA 3h 30m". A string that does not parse gives
     * "".
     */
    private String getTimeDifference(String slotStart, String slotEnd) {
        int days, hrs, min;

        String format = "hh:mm a";

        //Define a SimpleDateFormat format.
        SimpleDateFormat sdf = new SimpleDateFormat(format);

        try {
            // Convert Strings to type Date.
            Date d1 = sdf.parse(slotStart);
            Date d2 = sdf.parse(slotEnd);

            // Difference between the two times in milliseconds.
            long diff = d2.getTime() - d1.getTime();

            // Split the milliseconds into days, hours and minutes.
            days = (int) (diff / (1000 * 60 * 60 * 24));
            // Hours are taken from what remains after removing whole days, and minutes from what
            // remains after removing whole hours.
            hrs = (int) (diff - (days) * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            min = (int) (diff - (days) * (1000 * 60 * 60 * 24) - hrs * (1000 * 60 * 60)) / (1000 * 60);

            return "ETA " + hrs + "h " + min + "m";
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Primary rows pass the drop in the fragment arguments and check the geofence against the
     * location of the drop's first consignment. Other rows are blocked while dragging; otherwise
     * the consignment gets its flow config hash from the database, is stored alone in a BulkArray
     * on the application, and the detail fragment is chosen by task type.
     */
    private void onTaskClick(RiderActivity myActivity, int position) {
        if (tripType.equals("primary")) {
            TmsTaskDetailFragment tmsTaskDetailFragment = TmsTaskDetailFragment.newInstance();
            Bundle args = new Bundle();
            args.putString("task_list_item_title", mTitle);
            args.putString("TMS_TRIP_TYPE", tripType);
            args.putSerializable("PRI", drops.get(position));
            tmsTaskDetailFragment.setArguments(args);
            // A drop with an empty consignment list throws here.
            if (isGeofencingRequired(myActivity, drops.get(position).getConsignments().get(0).getLocation())) {
                if (isCurrentLocationIsInGeofence(myActivity, drops.get(position).getConsignments().get(0).getLocation())) {
                    //CONTINUE WITH THE CLICK.
                    myActivity.switchFragment(myActivity.getSupportFragmentManager(), tmsTaskDetailFragment, context.getResources().getString(
                            R.string.fragment_task_list_detail_tag), "ADD");
                } else {
                    Toast.makeText(myActivity, myActivity.getResources().getString(
                            R.string.geofencing_error_task), Toast.LENGTH_SHORT).show();
                }
            } else {
                myActivity.switchFragment(myActivity.getSupportFragmentManager(), tmsTaskDetailFragment, context.getResources().getString(
                        R.string.fragment_task_list_detail_tag), "ADD");
            }

        } else {
            if (!isInDragDropMode) {
                RiderFragment retailTaskDetailFragment = null;
                Consignment consignment = taskListData.get(position);
                BulkArray bulkArray = new BulkArray();
                ArrayList<Consignment> consignments = new ArrayList<>();
                consignment.setConfig_hash(RiderApplication.getDbHelper().getFlowConfigHash(consignment.getCustomer_id(), consignment.getProduct_type_id(), consignment.getService_type_id()));
                consignments.add(consignment);
                bulkArray.setConsignments(consignments);
                RiderApplication application = (RiderApplication) myActivity.getApplication();
                application.setBulkArray(bulkArray);

                // Replacement tasks get a fragment without arguments; all others get the title in
                // their arguments.
                if (consignment.getTaskType().equals("replacement")) {
                    retailTaskDetailFragment = ReplacementTaskDetailFragment.newInstance();
                } else {
                    retailTaskDetailFragment = RetailTaskDetailFragment.newInstance();
                    Bundle args = new Bundle();
                    args.putString("task_list_item_title", mTitle);
                    retailTaskDetailFragment.setArguments(args);
                }
                // With the sequence preference on and more than one task, only the first row
                // opens; the BulkArray above has already been stored even when the tap is refused.
                if (RiderUtils.getSharedPrefs(context).getBoolean("FOLLOW_DELIVERY_SEQUENCE", false)) {
                    if (taskListData.size() > 1) {
                        if (position != 0) {
                            Toast.makeText(context, "Task can be selected in sequence only", Toast.LENGTH_SHORT).show();
                        } else {
                            followGeoFence(myActivity, taskListData, retailTaskDetailFragment, position);
                        }
                    } else {
                        followGeoFence(myActivity, taskListData, retailTaskDetailFragment, position);

                    }
                } else {
                    followGeoFence(myActivity, taskListData, retailTaskDetailFragment, position);

                }
            } else
                RiderUtils.showSnackbar(rvTaskList, context.getString(R.string.task_detail_pending_exit_drag_drop_mode), Snackbar.LENGTH_LONG);
        }
    }

    /**
     * Opens the fragment directly unless geofencing applies to this task's location, in which case
     * the current position must be inside the radius first.
     */
    private void followGeoFence(RiderActivity myActivity, ArrayList<Consignment> taskList, RiderFragment fragment, int position) {
        if (isGeofencingRequired(myActivity, taskList.get(position).getLocation())) {
            executeClickOnLocationCheck(myActivity, taskList, fragment, position);
        } else {
            myActivity.switchFragment(myActivity.getSupportFragmentManager(), fragment, context.getResources().getString(
                    R.string.fragment_task_list_detail_tag), "ADD");
        }
    }


    private void executeClickOnLocationCheck(RiderActivity myActivity, ArrayList<Consignment> taskList, RiderFragment fragment, int position) {
        if (isCurrentLocationIsInGeofence(myActivity, taskList.get(position).getLocation())) {
            myActivity.switchFragment(myActivity.getSupportFragmentManager(), fragment, context.getResources().getString(
                    R.string.fragment_task_list_detail_tag), "ADD");
        } else {
            Toast.makeText(myActivity, myActivity.getResources().getString(
                    R.string.geofencing_error_task), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A consignment is eligible when the list contains any job, when it is reverse, or when its
     * reference number appears only once in the list. The count includes the consignment itself
     * and compares case-insensitively, so two entries "ref1" and "REF1" give a count of 2 and both
     * are ineligible. A null reference number counts nothing and is eligible.
     */
    private boolean isConsignmentEligible(Consignment consignment, ArrayList<Consignment> taskListData, boolean isConsignmentReverse) {
        if (mHasJobsInConsignmentList) return true;

        if (isConsignmentReverse) {
            return true;
        }
        int count = 0;
        for (Consignment c : taskListData) {
            if (c.getReference_number() != null && consignment.getReference_number() != null) {
                if (c.getReference_number().equalsIgnoreCase(consignment.getReference_number())) {
                    count++;
                }
            }
        }
        if (count > 1) {
            return false;
        }
        return true;
    }

    /**
     * Returns ", " only when the text of the earlier parts is non-empty, so the first non-empty
     * part gets no leading comma.
     */
    private String getComma(String earlierText) {
        if (earlierText.isEmpty()) {
            return "";
        } else {
            return ", ";
        }
    }

    /**
     * taskListData takes precedence: the drops size is used only when taskListData is null, and
     * zero when both are null.
     */
    @Override
    public int getItemCount() {
        if (taskListData != null)
            return taskListData.size();
        if (drops != null)
            return drops.size();
        return 0;
    }

    /**
     * When leaving bulk mode, a first task that was self-added loses its COD flag before the rows
     * are rebound. An empty list throws on get(0) and is only logged.
     */
    public void updateScreenMode(boolean screenMode) {
        try {
            isBulk = screenMode;
            if (taskListData.get(0).getSelfAdded() && !screenMode)
                taskListData.get(0).setIs_cod(false);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Geofencing applies only when the configured distance is non-zero and the target has both
     * latitude and longitude.
     */
    private boolean isGeofencingRequired(Activity activity, Location listDataLocation) {
        return RiderUtils.getSharedPrefs(activity).getInt("CONSIGNMENT_DELIVER_GEOFENCING_DISTANCE", 0) != 0
                && listDataLocation != null && listDataLocation.getLat() != null && listDataLocation.getLng() != null;
    }

    /**
     * True only when a cached position exists, the target has coordinates, and the distance is
     * valid and strictly less than the configured radius. The callers check isGeofencingRequired
     * first, so the preference is set by then and the default here does not come into play.
     * Without a cached position the task cannot be opened.
     */
    private boolean isCurrentLocationIsInGeofence(Activity activity, Location listDataLocation) {
        CachedLocation cachedLocation = GPSTrackerService.getCurrentCachedLocation(activity);
        long geofencingDistance = RiderUtils.getSharedPrefs(activity).getInt("CONSIGNMENT_DELIVER_GEOFENCING_DISTANCE", Const.DEFAULT_GEOFENCE_DISTANCE);
        if (cachedLocation != null && listDataLocation != null && listDataLocation.getLat() != null && listDataLocation.getLng() != null) {
            android.location.Location targetLocation = new android.location.Location("");//provider name is unnecessary
            targetLocation.setLongitude(listDataLocation.getLng());
            targetLocation.setLatitude(listDataLocation.getLat());
            double distance = RiderUtils.getDistanceBetweenLocationsInMeters(cachedLocation.getLat(), cachedLocation.getLng(), targetLocation);
            // A distance of -1.0 is treated as a failed measurement and counts as outside.
            if (distance != -1.0 && distance < geofencingDistance) {
                return true;
            }
        }
        return false;
    }

    /**
     * Read on each bind, so changing the preference takes effect on the next rebind.
     */
    public boolean shouldShowSimulatedETA() {
        return RiderUtils.getSharedPrefs(context).getBoolean("SHARED_PREF_ALLOW_SHOW_ETA_SIMULATED", false);
    }

    @Override
    public void onItemDismiss(int position) {
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
    }

    /**
     * Receives the filtered task list whenever a row checkbox changes in checkbox mode.
     */
    public interface CnCheckedListener {
        void checkedCnList(ArrayList<Consignment> list);
    }

    /**
     * Static nested holder whose annotated fields are filled by ButterKnife.bind in the
     * constructor. It also records the card elevation and the time text colour and icon before any
     * binding changes them, so onBindViewHolder can restore them on recycled rows.
     */
    static class TmsTaskListItemViewHolder extends RecyclerView.ViewHolder implements
            ItemTouchHelperViewHolder {
        @BindView(R.id.ll_item_hub)
        LinearLayout llItemHub;
        @BindView(R.id.ll_item_time)
        LinearLayout llItemTime;
        @BindView(R.id.checkboxCn)
        AppCompatCheckBox checkBoxCn;
        @BindView(R.id.ll_item_rs_attempts)
        LinearLayout llItemRsAttempts;
        @BindView(R.id.ll_item_address)
        LinearLayout llItemAddress;
        @BindView(R.id.ll_item_phone)
        LinearLayout llItemPhone;
        @BindView(R.id.ll_no_of_orders)
        LinearLayout llNoOfOrders;
        @BindView(R.id.task_item_hub)
        TextView tvItemHub;
        @BindView(R.id.task_item_time)
        TextView tvItemTime;
        @BindView(R.id.task_item_time_icon)
        ImageView ivItemTime;
        @BindView(R.id.task_item_currency)
        TextView tvItemCurrency;
        @BindView(R.id.task_item_currency_icon)
        ImageView ivItemCurrency;
        @BindView(R.id.task_item_attempts)
        TextView tvItemAttempts;
        @BindView(R.id.task_item_address)
        TextView tvItemAddress;
        @BindView(R.id.task_item_phone)
        TextView tvItemPhone;
        @BindView(R.id.task_item_number)
        TextView tvItemNumber;
        @BindView(R.id.pending_task_item_card)
        CardView cardItem;
        @BindView(R.id.ll_navigate)
        LinearLayout navigate;
        @BindView(R.id.ll_call)
        LinearLayout call;
        @BindView(R.id.tv_checked_in)
        TextView checkedIn;
        @BindView(R.id.task_item_time_slots)
        TextView taskItemTimeSlots;
        @BindView(R.id.task_item_time_slots_eta)
        TextView taskItemTimeSlotsETA;
        @BindView(R.id.ll_item_time_slots)
        LinearLayout llItemTimeSlots;
        @BindView(R.id.tv_task_type)
        TextView taskType;
        @BindView(R.id.ll_ineligible_task)
        LinearLayout linearLayoutIneligibleTask;
        @BindView(R.id.tv_customer_reference)
        TextView tvCustomerReference;
        @BindView(R.id.ll_customer_reference)
        LinearLayout llCustomerReference;
        @BindView(R.id.tvServiceType)
        MaterialTextView tvServiceType;
        @BindView(R.id.tvScheduledAt)
        MaterialTextView tvScheduledAt;
        @BindView(R.id.tvLogCall)
        TextView logCallBtn;
        @BindView(R.id.llReAttempt)
        LinearLayout llReAttempt;
        @BindView(R.id.txt_active_status)
        TextView tvActiveStatus;
        @BindView(R.id.ll_job_eta)
        LinearLayout llJobETA;
        @BindView(R.id.tv_job_eta)
        TextView tvJobETA;
        @BindView(R.id.delivery_status_tag)
        TextView tvDeliveryStatusTag;
        @BindView(R.id.tv_type_of_delivery)
        TextView tvTypeOfDelivery;

        private OnStartDragListener onStartDragListener;
        /**
         * Card elevation at inflation time, restored for active rows after inactive ones lowered
         * it to 2.
         */
        private float defaultElevation;
        private ColorStateList defaultTimeTextColors;
        private Drawable defaultTimeIcon;

        /**
         * The default values must be read right after bind and before any onBindViewHolder call
         * alters the views. If bind throws, the exception is logged and the fields stay unset.
         */
        public TmsTaskListItemViewHolder(Context context, View view, OnStartDragListener listener) {
            super(view);
            try {
                ButterKnife.bind(this, view);
                onStartDragListener = listener;
                defaultElevation = cardItem.getElevation();
                defaultTimeTextColors = tvItemTime.getTextColors();
                defaultTimeIcon = ivItemTime.getDrawable();
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }

        }

        /**
         * Resets only the four text fields that the primary and consignment branches fill in
         * different ways; all other views are reset by onBindViewHolder itself.
         */
        public void clear() {
            try {
                tvItemHub.setText("");
                tvItemAddress.setText("");
                tvItemNumber.setText("");
                tvItemPhone.setText("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Called when the row is picked up for dragging: it sets a fixed highlight background,
         * tells the drag listener to start, and sets the shared flag that makes onTaskClick refuse
         * to open tasks.
         */
        @Override
        public void onItemSelected() {
            try {
                itemView.setBackgroundColor(Color.parseColor("#7024749e"));
                onStartDragListener.onStartDrag(this);
                isInDragDropMode = true;
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        /**
         * Called when the drag ends and puts the background back to transparent, using the
         * theme-aware getColor overload on API 23 and later and the older overload below it.
         */
        @Override
        public void onItemClear() {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    itemView.setBackgroundColor(itemView.getContext().getResources().getColor(android.R.color.transparent, null));
                else
                    itemView.setBackgroundColor(itemView.getContext().getResources().getColor(android.R.color.transparent));
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Inner holder for the empty-list layout; its single title view is filled by ButterKnife.bind
     * and given the "no data" text in onBindViewHolder.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_empty_recycler_view_title)
        TextView tvEmptyRecyclerViewTitle;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

    }

}
