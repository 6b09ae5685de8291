/*
 * Shows the rider's completed consignments in a RecyclerView, with one placeholder row when the
 * list is empty. The adapter displays the list passed in by the caller and keeps a copy taken at
 * construction. filter() rebuilds the displayed list from that copy, while refreshWithData() swaps
 * in a new displayed list without touching the copy. Binding first resets a recycled row with
 * clear() and then shows only the parts a consignment has, reading feature switches from shared
 * preferences on each bind. A tap on the re-attempt button hands a request to the callback set by
 * setReattemptClickListener.
 */
package com.garlafen.riderapp.transport.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.listeners.OnStartDragListener;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.ReattemptOnFailedTaskRequest;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;
import java.util.Locale;

public class CompletedTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for the placeholder row; it only has to differ from the default type 0 that
     * getItemViewType returns for data rows.
     */
    private static final int EMPTY_VIEW = 10;
    private Activity context;
    /**
     * Displayed rows. This is the caller's own list object, so filter() changes the caller's list
     * as well.
     */
    private ArrayList<Consignment> taskListData;
    /**
     * Copy of the constructor's list that filter() searches; refreshWithData() does not update it.
     */
    private ArrayList<Consignment> searchTaskListData;
    private String tag;
    private ReattemptCallback reattemptCallback;

    public CompletedTaskAdapter(Activity context, ArrayList<Consignment> taskListData,
                                String tag) {
        try {
            this.context = context;
            this.taskListData = taskListData;
            // A separate list is needed because filter() empties taskListData before refilling it.
            this.searchTaskListData = new ArrayList<>();
            this.searchTaskListData.addAll(this.taskListData);
            this.tag = tag;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        try {
            if (viewType == EMPTY_VIEW) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_recycler_view, parent, false);
                return new CompletedTaskAdapter.EmptyViewHolder(itemView);
            } else {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_list_item_index, parent, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        return new CompletedTaskAdapter.CompletedTaskListViewHolder(context, itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }
        try {
            if (holder.getItemViewType() == EMPTY_VIEW) {
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                emptyViewHolder.tvEmptyRecyclerViewTitle.setText(context.getString(R.string.completed_task_adapter_no_data_text));

            } else {
                CompletedTaskAdapter.CompletedTaskListViewHolder viewHolder = (CompletedTaskAdapter.CompletedTaskListViewHolder) holder;
                // Holders are reused, so every view below that is shown or changed only
                // conditionally must first be put back to its hidden or default state.
                viewHolder.clear();
                // position indexes taskListData directly. This holds because the placeholder type
                // is only reported when that list is empty.
                final Consignment task = taskListData.get(position);
                if (task.getReference_number() != null && !task.getReference_number().equalsIgnoreCase("")) {
                    viewHolder.tvTaskTitle.setVisibility(View.VISIBLE);
                    viewHolder.tvTaskTitle.setText(task.getReference_number());
                    viewHolder.tvTaskTitle.setTypeface(null, Typeface.BOLD);
                }
                if (task.getIs_cod()) {
                    viewHolder.tvCodAmount.setVisibility(View.VISIBLE);
                    // With the multicurrency switch on, the currency code is prefixed, so a
                    // currency C and an amount A show as "C A"; otherwise only the amount is
                    // shown.
                    if (RiderUtils.getSharedPrefs(context).getBoolean("SHARED_PREF_ALLOW_MULTICURRENCY_ENABLED", false)) {
                        viewHolder.tvCodAmount.setText(task.getCurrency() + " " + task.getCod_amount());
                    } else {
                        viewHolder.tvCodAmount.setText(String.valueOf(task.getCod_amount()));
                    }
                }
                if (task.getLocation() != null) {
                    String address = "";
                    address += (task.getLocation().getAddress_line_1() != null && !task.getLocation().getAddress_line_1().equalsIgnoreCase("") ? task.getLocation().getAddress_line_1() : "") + " ";
                    address += (task.getLocation().getAddress_line_2() != null && !task.getLocation().getAddress_line_2().equalsIgnoreCase("") ? task.getLocation().getAddress_line_2() : "") + " ";
                    address += (task.getLocation().getPincode() != null && !task.getLocation().getPincode().equalsIgnoreCase("") ? task.getLocation().getPincode() : "");

                    address = address.trim();
                    if (!address.equalsIgnoreCase("")) {
                        viewHolder.tvTaskAddress.setText(address);
                    } else {
                        viewHolder.llAddress.setVisibility(View.GONE);
                    }

                } else {
                    viewHolder.llAddress.setVisibility(View.GONE);
                }

                // A result of 0 leaves the title colour as it is.
                int colorControl = RiderUtils.getColor(context, R.color.text_color);
                if (colorControl != 0) {
                    viewHolder.tvTaskTitle.setTextColor(colorControl);
                }

                if (task.getAttempt_count() != null) {
                    // A non-numeric count throws here. The catch at the end of the method then
                    // skips every remaining step for this row, leaving those views as clear() set
                    // them.
                    int attemptCount = Integer.parseInt(task.getAttempt_count());
                    if (attemptCount >= 1) {
                        viewHolder.llNoOfAttempts.setVisibility(View.VISIBLE);
                        viewHolder.tvNoOfAttemptsCount.setText("" + attemptCount);
                    }
                }

                // The type label is always shown; it keeps the layout text restored by clear()
                // unless the consignment is a reverse one.
                viewHolder.tvTaskType.setVisibility(View.VISIBLE);
                if (task.getDelivery_failure_reason() != null && !task.getDelivery_failure_reason().equals("")) {
                    viewHolder.tvFailureReason.setText(task.getDelivery_failure_reason());
                    viewHolder.llFailureReason.setVisibility(View.VISIBLE);
                }
                // A partial delivery shows the delivered-type label with its layout text, which is
                // replaced only for reverse consignments.
                if (task.isIs_partial_delivery()) {
                    viewHolder.tvDeliveredType.setVisibility(View.VISIBLE);
                    if (RiderUtils.isConsignmentReverse(task, context)) {
                        viewHolder.tvDeliveredType.setText(context.getResources().getString(R.string.partial_pickedup));
                    }
                }
                if (RiderUtils.isConsignmentReverse(task, context)) {
                    viewHolder.tvTaskType.setText(context.getResources().getString(R.string.fragment_add_pickup_consignment_title));
                }

                // The switch is read on every bind, so a change takes effect once the rows are
                // redrawn, for example through updateScreenMode().
                if (enabledReattemptForFailedTask()) {
                    viewHolder.btnReAttempt.setVisibility(View.VISIBLE);
                    ArrayList<String> consignmentRefNumbers = new ArrayList<>();
                    consignmentRefNumbers.add(task.getReference_number());
                    String tripId = RiderUtils.getSharedPrefs(context).getString("trip_id", "");
                    // The request is built at bind time from this row's reference number and the
                    // trip id stored in preferences, which is empty when none is stored.
                    ReattemptOnFailedTaskRequest request = new ReattemptOnFailedTaskRequest(consignmentRefNumbers, tripId);
                    viewHolder.btnReAttempt.setOnClickListener(view -> {
                        // setReattemptClickListener must have been called before the button is
                        // tapped, because the field is read at click time.
                        reattemptCallback.onReattemptClick(request);
                    });
                }

                viewHolder.cbTaskList.setVisibility(View.GONE);
                viewHolder.cbTaskList.setChecked(false);
                // An empty listener makes the row clickable while a tap does nothing.
                viewHolder.rlTaskListParent.setOnClickListener(view -> {
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public int getItemCount() {
        // One row is kept for the empty view when there is no data.
        return taskListData.size() > 0 ? taskListData.size() : 1;
    }

    /**
     * Data rows report the default type from the base class. EMPTY_VIEW is reported for every
     * position while the list is empty, which together with getItemCount() gives exactly one
     * placeholder row.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            if (taskListData.size() == 0) {
                return EMPTY_VIEW;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return super.getItemViewType(position);
    }

    /**
     * Case-insensitive substring match on reference numbers in the default locale; empty text
     * restores the full set. The list is redrawn at once and again 200 ms later on the calling
     * thread's looper, so this must run on a thread that has one.
     */
    public void filter(String charText) {
        try {
            charText = charText.toLowerCase(Locale.getDefault());
            // The caller's list object is emptied and refilled in place rather than replaced.
            taskListData.clear();
            if (charText.length() == 0) {
                taskListData.addAll(searchTaskListData);
            } else {
                for (Consignment task : searchTaskListData) {
                    // Lowercasing both sides makes the match case-insensitive, so the text "ab"
                    // matches the reference "XAB12". A consignment without a reference number
                    // never matches non-empty text.
                    String referenceNumber = task.getReference_number() != null ? task.getReference_number().toLowerCase().toLowerCase(Locale.getDefault()) : "";

                    if (referenceNumber.contains(charText)) {
                        taskListData.add(task);
                    }
                }
            }
            notifyDataSetChanged();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            }, 200);

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Returns the displayed list itself, not a copy, so it reflects the latest filter(), and edits
     * to it change what the adapter shows.
     */
    public ArrayList<Consignment> returnSearchedList() {
        return taskListData;
    }

    /**
     * Replaces the displayed list with the given object and redraws. The search copy keeps the
     * constructor's data, so a later filter() searches that older data.
     */
    public void refreshWithData(ArrayList<Consignment> taskListData, String currentSorting) {
        try {
            this.taskListData = taskListData;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Holder for the placeholder row; its title view is bound by the generated binding class.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_empty_recycler_view_title)
        TextView tvEmptyRecyclerViewTitle;

        public EmptyViewHolder(View view) {
            super(view);
            try {
                ButterKnife.bind(this, view);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Holder for one consignment row. Every field is filled by its generated binding, which throws
     * if the row layout lacks an id.
     */
    static class CompletedTaskListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_task_list)
        AppCompatCheckBox cbTaskList;
        @BindView(R.id.tv_task_title)
        TextView tvTaskTitle;
        @BindView(R.id.tv_task_address)
        TextView tvTaskAddress;
        @BindView(R.id.tv_task_type)
        TextView tvTaskType;
        @BindView(R.id.ll_pending_task_list_content)
        LinearLayout llPendingTaskListContent;
        @BindView(R.id.rl_task_list_parent)
        RelativeLayout rlTaskListParent;
        @BindView(R.id.ll_no_of_attempts)
        LinearLayout llNoOfAttempts;
        @BindView(R.id.tv_no_of_attempts_count)
        TextView tvNoOfAttemptsCount;
        @BindView(R.id.tv_cod_amount)
        TextView tvCodAmount;
        @BindView(R.id.ll_navigate)
        LinearLayout llNavigate;
        @BindView(R.id.ll_call)
        LinearLayout llCall;
        @BindView(R.id.ll_address)
        LinearLayout llAddress;
        @BindView(R.id.ll_parent_time_slot)
        LinearLayout llParentTimeSlot;
        @BindView(R.id.ll_time_slot)
        LinearLayout llTimeSlot;
        @BindView(R.id.tv_failure_reason)
        TextView tvFailureReason;
        @BindView(R.id.ll_failure_reason)
        LinearLayout llFailureReason;
        @BindView(R.id.tv_delivered_type)
        TextView tvDeliveredType;
        @BindView(R.id.btn_re_attempt)
        Button btnReAttempt;

        /**
         * Layout texts of the two labels, taken before any bind alters them so that clear() can
         * restore them on a reused holder.
         */
        private CharSequence defaultTaskTypeText;
        private CharSequence defaultDeliveredTypeText;

        CompletedTaskListViewHolder(Context context, View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
                defaultTaskTypeText = tvTaskType.getText();
                defaultDeliveredTypeText = tvDeliveredType.getText();
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        private OnStartDragListener mDragStartListener;

        /**
         * Puts every view that onBindViewHolder shows or rewrites only in some cases back to its
         * hidden, empty or layout state. A view given new conditional handling in binding needs a
         * reset here too.
         */
        public void clear() {
            try {
                llNavigate.setVisibility(View.GONE);
                llCall.setVisibility(View.GONE);
                cbTaskList.setChecked(false);
                tvTaskTitle.setText("");
                llNoOfAttempts.setVisibility(View.GONE);
                tvTaskAddress.setText("");
                tvFailureReason.setText("");
                // The address row starts visible because binding only ever hides it.
                llAddress.setVisibility(View.VISIBLE);
                tvDeliveredType.setText(defaultDeliveredTypeText);
                tvDeliveredType.setVisibility(View.GONE);
                tvTaskType.setText(defaultTaskTypeText);
                tvTaskType.setVisibility(View.GONE);
                tvTaskTitle.setVisibility(View.GONE);
                tvCodAmount.setVisibility(View.GONE);
                llTimeSlot.setVisibility(View.GONE);
                llParentTimeSlot.setVisibility(View.GONE);
                llFailureReason.setVisibility(View.GONE);
                btnReAttempt.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Receives the re-attempt request built for the tapped row.
     */
    public interface ReattemptCallback {
        void onReattemptClick(ReattemptOnFailedTaskRequest request);
    }

    /**
     * Reads the switch from shared preferences on each call and defaults to false when it is
     * missing.
     */
    private boolean enabledReattemptForFailedTask() {
        return RiderUtils.getSharedPrefs(context).getBoolean("enable_reattempt_for_failed_tasks_in_tms_app", false);
    }

    /**
     * Redraws every row, so preference-driven parts such as the currency prefix and the re-attempt
     * button are read again.
     */
    public void updateScreenMode() {
        try {
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * The stored callback is read when a re-attempt button is tapped, so it may be set after
     * binding but before any tap.
     */
    public void setReattemptClickListener(ReattemptCallback reattemptCallback) {
        this.reattemptCallback = reattemptCallback;
    }
}
