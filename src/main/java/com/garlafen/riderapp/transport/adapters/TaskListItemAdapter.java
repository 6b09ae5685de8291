/*
 * Shows a list of consignments as task rows in a RecyclerView, with one placeholder row when the
 * list is empty. Each bind resets a recycled row, then fills title, time slot, reschedule or
 * missed-slot badge, address, pickup tag, attempt count and COD amount from one consignment. In
 * bulk mode a row tap toggles a checkbox and has the owning fragment recount; otherwise it stores
 * the consignment on the application and opens a detail fragment, unless the shared drag flag is
 * set. Drag moves reorder the shown list and report it to a listener, and filter rebuilds the
 * shown list from a kept copy by reference number.
 */
package com.garlafen.riderapp.transport.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.listeners.OnConsignmentListChangedListener;
import com.garlafen.riderapp.transport.listeners.OnStartDragListener;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.ui.fragments.RetailTaskDetailFragment;
import com.garlafen.riderapp.transport.ui.fragments.TaskListItemFragment;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.ItemTouchHelperAdapter;
import com.garlafen.riderapp.transport.utils.ItemTouchHelperViewHolder;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;
import java.util.Locale;

public class TaskListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

    /**
     * Shared by every adapter instance; onItemSelected sets it true, and while it is true a
     * non-bulk row tap shows a snackbar instead of opening details.
     */
    public static boolean isInDragDropMode = false;
    /**
     * View type of the placeholder row; it differs from the default type 0 that
     * super.getItemViewType gives task rows.
     */
    private static final int EMPTY_VIEW = 10;
    private String currentSortingMode = "";
    /**
     * The list being shown; filter and onItemMove change it in place, so a list passed in by the
     * caller changes with them.
     */
    private ArrayList<Consignment> taskListData;
    /**
     * Copy of the list taken in the constructor and again in refreshWithData. filter always
     * rebuilds taskListData from this copy.
     */
    private ArrayList<Consignment> searchTaskListData;
    private Context context;
    /**
     * Handed to each task row holder, which calls it when a drag starts.
     */
    private OnStartDragListener mDragStartListener;
    private OnConsignmentListChangedListener mListChangedListener;
    private RecyclerView rvTaskList;
    /**
     * Receives checkbox recounts and the call and navigate requests made by row taps.
     */
    private TaskListItemFragment taskListItemFragment;
    /**
     * Boxed flag read on every bind to choose checkbox mode or detail mode for the row;
     * updateScreenMode changes it.
     */
    private Boolean isBulk;
    /**
     * Passed to the detail fragment as its task_list_item_title argument.
     */
    private String mTitle;

    /**
     * Keeps data by reference as the shown list and copies it for filtering; exceptions while
     * storing are printed and logged rather than thrown.
     */
    public TaskListItemAdapter(TaskListItemFragment taskListItemFragment, Context context, String title, ArrayList<Consignment> data, Boolean isBulk,
                               OnStartDragListener listener, OnConsignmentListChangedListener changedListener, RecyclerView recyclerView,
                               String currentSortingMode) {

        super();
        try {
            this.context = context;
            this.mTitle = title;
            this.taskListData = data;
            this.isBulk = isBulk;
            this.searchTaskListData = new ArrayList<>();
            this.searchTaskListData.addAll(this.taskListData);
            mDragStartListener = listener;
            mListChangedListener = changedListener;
            rvTaskList = recyclerView;
            this.currentSortingMode = currentSortingMode;
            this.taskListItemFragment = taskListItemFragment;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        try {
            // EMPTY_VIEW gets the placeholder layout; every other type gets the task row layout
            // and a TaskListItemViewHolder, which binds its views and keeps the drag listener.
            if (viewType == EMPTY_VIEW) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_recycler_view, parent, false);
                return new EmptyViewHolder(view);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_list_item_index, parent, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return new TaskListItemViewHolder(context, view, mDragStartListener);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder != null) {
            try {
                if (holder.getItemViewType() == EMPTY_VIEW) {
                    EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                    // The placeholder shows the no-data text for whatever position is asked.
                    emptyViewHolder.tvEmptyRecyclerViewTitle.setText(context.getString(R.string.no_data_available));
                } else {
                    final TaskListItemViewHolder vh = (TaskListItemViewHolder) holder;

                    // Holders are recycled, so clear() wipes texts and hides the title and type
                    // before this consignment's values go in.
                    vh.clear();
                    final Consignment listData = taskListData.get(position);

                    // The title is the reference number, and the call and navigate taps read it
                    // back; it stays hidden and empty when that number is null or empty.
                    if (listData.getReference_number() != null && !listData.getReference_number().equalsIgnoreCase("")) {
                        vh.tvTaskTitle.setVisibility(View.VISIBLE);
                        vh.tvTaskTitle.setText(listData.getReference_number());
                        vh.tvTaskTitle.setTypeface(null, Typeface.BOLD);

                    }

                    // Three slot codes set text, icon and badge background; any other non-empty
                    // code leaves the slot row visible with the text that clear() emptied.
                    if (listData.getDelivery_time_slot() != null && !listData.getDelivery_time_slot().equalsIgnoreCase("")) {
                        vh.llTimeSlot.setVisibility(View.VISIBLE);
                        switch (listData.getDelivery_time_slot()) {
                            case "slot1":

                                vh.tvTimeSlot.setText("Before 2:00 PM");
                                vh.ivTimeSlot.setImageResource(R.drawable.ic_sun);
                                vh.tvRescheduled.setBackgroundColor(RiderUtils.getColor(context, R.color.PrimaryLight));
                                break;

                            case "slot2":

                                vh.tvTimeSlot.setText("After 2:00 PM");
                                vh.ivTimeSlot.setImageResource(R.drawable.ic_ic_time);
                                vh.tvRescheduled.setBackgroundColor(RiderUtils.getColor(context, R.color.PrimaryLight));
                                break;

                            case "not_today":

                                vh.ivTimeSlot.setImageResource(R.drawable.ic_ic_time);
                                // This red text is undone on the next bind by clear(), which
                                // restores the colours captured when the holder was made.
                                vh.tvTimeSlot.setTextColor(RiderUtils.getColor(context, R.color.ErrorDark));
                                vh.tvTimeSlot.setText("Not Today");
                                vh.tvRescheduled.setBackgroundColor(ContextCompat.getColor(context, R.color.ErrorDark));
                                break;

                            default:
                                break;
                        }

                    } else {
                        // INVISIBLE still takes up layout space, unlike GONE.
                        vh.llTimeSlot.setVisibility(View.INVISIBLE);
                    }
                    if (listData.getIs_rescheduled()) {
                        vh.llRescheduled.setVisibility(View.VISIBLE);
                        vh.tvRescheduled.setVisibility(View.VISIBLE);
                        vh.tvRescheduled.setText("Rescheduled");
                    } else {
                        vh.llRescheduled.setVisibility(View.GONE);
                        vh.tvRescheduled.setVisibility(View.GONE);
                    }

                    // The parent slot area hides only when there is neither a slot nor a
                    // reschedule: an empty slot and no reschedule give GONE, while "slot1" or a
                    // rescheduled task keeps it visible.
                    if ((listData.getDelivery_time_slot() == null || listData.getDelivery_time_slot().equalsIgnoreCase(""))
                            && !listData.getIs_rescheduled()) {
                        vh.llParentTimeSlot.setVisibility(View.GONE);
                    } else {
                        vh.llParentTimeSlot.setVisibility(View.VISIBLE);
                    }

                    // Runs after the reschedule step, so a missed slot replaces the Rescheduled
                    // text and the slot colour with its own label and colour, and makes the badge
                    // text visible.
                    if (RiderUtils.isSlotMissed(listData.getDelivery_time_slot())) {
                        vh.tvRescheduled.setVisibility(View.VISIBLE);
                        vh.tvRescheduled.setText("Slot Missed");
                        vh.tvRescheduled.setBackgroundColor(ContextCompat.getColor(context, R.color.Pumpkin));
                    }

                    if (listData.getLocation() != null) {
                        vh.llAddress.setVisibility(View.VISIBLE);
                        // Joins name, a line break, line one, line two and pincode, with blanks
                        // for missing parts, then trims: name A, empty line one, line two B and no
                        // pincode give "A\n B", and all parts empty trim to "" so the address row
                        // hides.
                        String address = (listData.getLocation().getName() != null && !listData.getLocation().getName().equals("")) ? listData.getLocation().getName() : "";
                        address = address + "\n" + ((listData.getLocation().getAddress_line_1() != null && !listData.getLocation().getAddress_line_1().equalsIgnoreCase("")) ? listData.getLocation().getAddress_line_1() : "");
                        address = address + " " + ((listData.getLocation().getAddress_line_2() != null && !listData.getLocation().getAddress_line_2().equalsIgnoreCase("")) ? listData.getLocation().getAddress_line_2() : "");
                        address = address + " " + ((listData.getLocation().getPincode() != null && !listData.getLocation().getPincode().equalsIgnoreCase("")) ? listData.getLocation().getPincode() : "");
                        address = address.trim();
                        if (!address.equalsIgnoreCase(""))
                            vh.tvTaskAddress.setText(address);
                        else
                            vh.llAddress.setVisibility(View.GONE);
                    } else {
                        vh.llAddress.setVisibility(View.GONE);
                    }

                    // Only reverse consignments show the uppercased pickup title as the type tag;
                    // clear() hid it for every other row.
                    if (RiderUtils.isConsignmentReverse(listData, context)) {
                        vh.tvTaskType.setVisibility(View.VISIBLE);
                        vh.tvTaskType.setText(context.getResources().getString(R.string.fragment_add_pickup_consignment_title).toUpperCase());
                    }
                    int color = RiderUtils.getColor(context, R.color.text_color);
                    // A zero colour leaves the title colour unchanged.
                    if (color != 0)
                        vh.tvTaskTitle.setTextColor(color);

                    if (listData.getAttempt_count() != null) {
                        // Parsing drops leading zeros and a space is put in front, so "03" shows
                        // as " 3".
                        String attemptNumber = " " + String.valueOf(Integer.parseInt(listData.getAttempt_count()));
                        vh.attemptCount.setText(attemptNumber);
                    }
                    // The COD row shows only for COD consignments with a non-null, non-zero
                    // amount; with the multicurrency preference on, an amount printing as 250.0 in
                    // EUR shows as "EUR 250.0".
                    if (listData.getIs_cod() && listData.getCod_amount() != null && listData.getCod_amount().doubleValue() != 0.0) {
                        String codAmountString = String.valueOf(listData.getCod_amount());
                        vh.llCodAmount.setVisibility(View.VISIBLE);
                        if (RiderUtils.getSharedPrefs(context).getBoolean("SHARED_PREF_ALLOW_MULTICURRENCY_ENABLED", false))
                            vh.codAmount.setText(listData.getCurrency() + " " + codAmountString + "");
                        else
                            vh.codAmount.setText(codAmountString + "");
                    } else {
                        vh.llCodAmount.setVisibility(View.GONE);
                    }

                    if (isBulk) {
                        vh.cbTaskList.setVisibility(View.VISIBLE);
                        // The checkbox mirrors the checked flag stored on the consignment, read
                        // through the holder's current adapter position.
                        vh.cbTaskList.setChecked(taskListData.get(holder.getAdapterPosition()).getTaskIsChecked());
                        vh.rlTaskListParent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tap toggles the box, saves the new state on the consignment
                                // and has the fragment recount from the whole shown list.
                                vh.cbTaskList.toggle();
                                listData.setTaskIsChecked(vh.cbTaskList.isChecked());
                                taskListItemFragment.setCount(taskListData);
                            }
                        });
                    } else {
                        vh.cbTaskList.setVisibility(View.GONE);
                        vh.cbTaskList.setChecked(false);
                        vh.rlTaskListParent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!isInDragDropMode) {
                                    // Passes the tapped consignment to the detail screen as a
                                    // one-item BulkArray set on the application before the
                                    // fragment is switched in.
                                    BulkArray bulkArray = new BulkArray();
                                    RiderActivity riderActivity = (RiderActivity) context;
                                    ArrayList<Consignment> consignments = new ArrayList<>();
                                    // add the data at the current position of this row to the list

                                    consignments.add(listData);
                                    bulkArray.setConsignments(consignments);
                                    ((RiderApplication) ((RiderActivity) context).getApplication()).setBulkArray(bulkArray);
                                    RiderUtils.hideSoftKeyboard(context, vh.tvTaskTitle);
                                    RetailTaskDetailFragment retailTaskDetailFragment = RetailTaskDetailFragment.newInstance();
                                    Bundle args = new Bundle();
                                    args.putString("task_list_item_title", mTitle);
                                    retailTaskDetailFragment.setArguments(args);
                                    riderActivity.switchFragment(riderActivity.getSupportFragmentManager(), retailTaskDetailFragment, context.getResources().getString(R.string.fragment_task_list_detail_tag), "ADD");
                                } else {
                                    // While drag mode is on, the tap only shows a snackbar on the
                                    // list.
                                    RiderUtils.showSnackbar(rvTaskList, context.getString(R.string.task_detail_pending_exit_drag_drop_mode), Snackbar.LENGTH_LONG);
                                }
                            }
                        });
                    }

                    vh.llCall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Both actions use the title's displayed text as the id, which is the
                            // reference number or empty if none was set.
                            String consignmentId = vh.tvTaskTitle.getText().toString();
                            taskListItemFragment.getSelectedItemPhoneNumber(consignmentId, listData.getTask_id());
                        }
                    });

                    vh.llNavigate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String consignmentId = vh.tvTaskTitle.getText().toString();
                            taskListItemFragment.getSelectedItemLocation(consignmentId);
                        }
                    });

                }
            } catch (Exception e) {
                // Any exception while binding is printed and logged, and the row stays as far as
                // it was filled.
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    private void saveConsignmentSorting() {
        for (int index = 0; index < taskListData.size(); index++) {
            Consignment consignment = taskListData.get(index);
            JsonObject consignmentJSONObject = RiderUtils.convertToJSONObject(consignment);
            RiderApplication.getDbHelper().updateConsignment(consignment.getReference_number(), "incomplete",
                    consignmentJSONObject, null, Integer.valueOf(index), consignment.getPriority(), null);
        }
    }

    private void findMaxCharsAddressCanFill(TextView tvTaskAddress, String address) {
        TextPaint paint = tvTaskAddress.getPaint();
        float width = tvTaskAddress.getWidth();
        int cnt = paint.breakText(address, 0, address.length(), true, width, null);
        Log.d("hello", "max chars that can fit in address: " + cnt);

    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so the placeholder row appears: size 0 gives 1,
        // size 3 gives 3.
        return taskListData.size() > 0 ? taskListData.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With no data every position is EMPTY_VIEW; otherwise the default type 0 selects a task
        // row.
        try {
            if (taskListData.size() == 0)
                return EMPTY_VIEW;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        try {
            // Removes, then reinserts at the target index: moving 0 to 2 in [A, B, C] gives [B, C,
            // A]. The adapter is notified of the move before the listener gets the reordered list.
            Consignment mTask = taskListData.get(fromPosition);
            taskListData.remove(fromPosition);
            taskListData.add(toPosition, mTask);
            notifyItemMoved(fromPosition, toPosition);
            mListChangedListener.onNoteListChanged(taskListData);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onItemDismiss(int position) {
    }

    /**
     * Row holder whose views come from its ButterKnife binding; through ItemTouchHelperViewHolder
     * it also reacts when a drag selects or releases it.
     */
    static class TaskListItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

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
        @BindView(R.id.tv_cod_amount)
        TextView codAmount;
        @BindView(R.id.tv_no_of_attempts_count)
        TextView attemptCount;
        @BindView(R.id.ll_time_slot)
        LinearLayout llTimeSlot;
        @BindView(R.id.ll_address)
        LinearLayout llAddress;
        @BindView(R.id.ll_cod_amount)
        LinearLayout llCodAmount;
        @BindView(R.id.ll_call)
        LinearLayout llCall;
        @BindView(R.id.tv_time_slot)
        TextView tvTimeSlot;
        @BindView(R.id.img_time_slot)
        ImageView ivTimeSlot;
        @BindView(R.id.ll_rescheduled)
        LinearLayout llRescheduled;
        @BindView(R.id.tv_rescheduled)
        TextView tvRescheduled;
        @BindView(R.id.ll_navigate)
        LinearLayout llNavigate;
        @BindView(R.id.tv_consignment_notes)
        TextView tvConsignmentNotes;
        @BindView(R.id.ll_consignment_notes)
        LinearLayout llConsignmentNotes;
        @BindView(R.id.ll_parent_time_slot)
        LinearLayout llParentTimeSlot;

        private OnStartDragListener mDragStartListener;
        /**
         * Text colours of the slot label as inflated, used by clear() to undo the red not_today
         * colour.
         */
        private ColorStateList defaultTimeSlotColors;

        /**
         * Binds views first, because defaultTimeSlotColors reads tvTimeSlot, which is null until
         * binding.
         */
        TaskListItemViewHolder(Context context, View view, OnStartDragListener listener) {
            super(view);
            try {
                ButterKnife.bind(this, view);
                mDragStartListener = listener;
                defaultTimeSlotColors = tvTimeSlot.getTextColors();
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }

        }

        /**
         * Resets texts, the time slot colour, the checkbox, and the title and type visibility. Other views keep their
         * previous state until onBindViewHolder sets them.
         */
        public void clear() {
            try {
                cbTaskList.setChecked(false);
                tvTaskTitle.setText("");
                tvTaskAddress.setText("");
                codAmount.setText("");
                tvTaskType.setVisibility(View.GONE);
                tvTaskTitle.setVisibility(View.GONE);
                tvTimeSlot.setText("");
                tvTimeSlot.setTextColor(defaultTimeSlotColors);
                tvConsignmentNotes.setText("");
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        /**
         * Highlights the row, notifies the drag listener and turns on the shared drag flag that
         * blocks detail taps.
         */
        @Override
        public void onItemSelected() {
            try {
                itemView.setBackgroundColor(Color.parseColor("#7024749e"));
                mDragStartListener.onStartDrag(this);
                isInDragDropMode = true;
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        /**
         * Resets the row background to transparent; API 23 and later use the theme-aware getColor
         * overload, older versions the plain one.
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
     * Lowercases the query in the default locale and rebuilds the shown list from the kept copy.
     * An empty query restores all items; otherwise only consignments whose reference number
     * contains the query, ignoring case, stay, e.g. "ab" keeps "XAB12". Null reference numbers
     * never match.
     */
    public void filter(String charText) {
        try {
            charText = charText.toLowerCase(Locale.getDefault());
            // Clearing first leaves only matches in the shown list; the copy is untouched, so
            // later searches start from the full data.
            taskListData.clear();
            if (charText.length() == 0) {
                taskListData.addAll(searchTaskListData);
            } else {
                for (Consignment consignment : searchTaskListData) {
                    if (consignment.getReference_number() != null && consignment.getReference_number().toLowerCase().toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        taskListData.add(consignment);
                    }
                }
            }
            // The refresh comes right after the data has changed.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Returns the live shown list, so it reflects the last filter and any drag moves.
     */
    public ArrayList<Consignment> returnSearchedList() {
        return taskListData;
    }

    /**
     * Replaces the shown list by reference and takes the filter's copy of it.
     */
    public void refreshWithData(ArrayList<Consignment> taskListData, String currentSortingMode) {
        try {
            this.taskListData = taskListData;
            // Later filter calls search this new copy, not the data given to the constructor.
            this.searchTaskListData = new ArrayList<>(taskListData);
            this.currentSortingMode = currentSortingMode;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Switches every row between checkbox mode and detail mode on the next rebind. When leaving
     * bulk mode, a self-added first consignment has its COD flag cleared, so its COD row hides.
     */
    public void updateScreenMode(boolean isBulkEnabled) {
        try {
            this.isBulk = isBulkEnabled;
            if (taskListData.get(0).getSelfAdded() && !isBulk) {
                taskListData.get(0).setIs_cod(false);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    /**
     * Holder for the single placeholder row; only its title view is bound.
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
