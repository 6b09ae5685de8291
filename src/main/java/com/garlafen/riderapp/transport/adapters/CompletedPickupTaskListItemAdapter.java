/*
 * Lists completed pickup tasks in a RecyclerView, switching to one placeholder row when the list
 * is empty. getItemCount and getItemViewType pick between the two cases by list size, and
 * onCreateViewHolder inflates the matching layout: a data-bound task row or the empty layout.
 * onBindViewHolder fills a task row and hides each section whose data is missing. A row tap hands
 * the task to openTaskDetails, which builds the details fragment and switches to it through the
 * host activity.
 */
package com.garlafen.riderapp.transport.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.databinding.PickupTaskListItemIndexBinding;
import com.garlafen.riderapp.transport.models.PickupTask;
import com.garlafen.riderapp.transport.ui.activities.RiderActivity;
import com.garlafen.riderapp.transport.ui.fragments.CompletedPickupTaskDetailsFragment;
import com.garlafen.riderapp.transport.utils.Crashlytics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Lists completed (picked up or failed) pickup tasks. Tapping one opens its details with its
 * consignments. An empty list shows a single placeholder row.
 */
public class CompletedPickupTaskListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must differ from the default view type of 0, which the task rows use.
     */
    private static final int EMPTY_VIEW = 10;
    /**
     * The caller's list, held by reference and read on every count, type and bind call, so the
     * caller must notify the adapter after changing it.
     */
    private List<PickupTask> pickupTaskList;
    /**
     * Used to load strings and, on a row tap, cast to RiderActivity, so it must be that activity.
     */
    private Context context;

    public CompletedPickupTaskListItemAdapter(Context context, List<PickupTask> pickupTaskList) {
        this.context = context;
        this.pickupTaskList = pickupTaskList;
    }

    @Override
    public int getItemCount() {
        // Example: 3 tasks give 3 rows; 0 tasks give 1 row, the placeholder.
        return pickupTaskList.size() > 0 ? pickupTaskList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list the single row gets EMPTY_VIEW; otherwise every row gets the
        // superclass type, 0, so one task layout serves all rows.
        return pickupTaskList.size() == 0 ? EMPTY_VIEW : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == EMPTY_VIEW) {
            return new EmptyViewHolder(inflater.inflate(R.layout.empty_recycler_view, parent, false));
        }
        // Uses the generated view binding, so the holder keeps the binding instead of looking up
        // views.
        return new CompletedPickupTaskViewHolder(PickupTaskListItemIndexBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is printed and sent to Crashlytics, leaving this row partly
        // filled instead of crashing the list.
        try {
            // Tests the holder's own type, which matches the layout onCreateViewHolder built for
            // it.
            if (holder.getItemViewType() == EMPTY_VIEW) {
                ((EmptyViewHolder) holder).tvEmptyRecyclerViewTitle.setText(context.getString(R.string.no_data_available));
                return;
            }
            PickupTaskListItemIndexBinding binding = ((CompletedPickupTaskViewHolder) holder).binding;
            final PickupTask pickupTask = pickupTaskList.get(position);

            // A null name becomes empty text so a recycled row does not keep the previous
            // customer.
            binding.tvItemClientName.setText(pickupTask.getCustomer_name() != null ? pickupTask.getCustomer_name() : "");

            // The pickup id section shows only for a non-null, non-empty reference number.
            if (pickupTask.getTask_reference_number() != null && !pickupTask.getTask_reference_number().equalsIgnoreCase("")) {
                binding.llPickupId.setVisibility(View.VISIBLE);
                binding.tvPickupId.setText(pickupTask.getTask_reference_number());
            } else {
                binding.llPickupId.setVisibility(View.GONE);
            }

            String address = ((pickupTask.getLocation_address_line_1() != null ? pickupTask.getLocation_address_line_1() : "") + " "
                    + (pickupTask.getLocation_address_line_2() != null ? pickupTask.getLocation_address_line_2() : "") + " "
                    + (pickupTask.getLocation_pincode() != null ? pickupTask.getLocation_pincode() : "")).trim();
            if (!address.equalsIgnoreCase("")) {
                binding.llPickupAddress.setVisibility(View.VISIBLE);
                binding.tvPickupAddress.setText(address);
            } else {
                binding.llPickupAddress.setVisibility(View.GONE);
            }

            // The completion time, as on the details screen.
            if (pickupTask.getCompletion_time() != null) {
                binding.llTimeSlot.setVisibility(View.VISIBLE);
                // Pattern: two-digit day and month, four-digit year, a bar, then a 12-hour time
                // with an AM/PM marker. It uses the device's default locale and time zone, with a
                // new formatter made on each bind.
                binding.tvTimeSlot.setText(new SimpleDateFormat("dd/MM/yyyy | hh:mm aa").format(new Date(pickupTask.getCompletion_time())));
            } else {
                binding.llTimeSlot.setVisibility(View.GONE);
            }

            // A null consignment list counts as 0 instead of throwing.
            int consignmentCount = pickupTask.getConsignments() != null ? pickupTask.getConsignments().size() : 0;
            binding.tvConginmentCount.setText(String.valueOf(consignmentCount));

            if (pickupTask.getTask_type() != null) {
                binding.tvCompletedPickupTaskType.setVisibility(View.VISIBLE);
                binding.tvCompletedPickupTaskType.setText(pickupTask.getTask_type());
            } else {
                binding.tvCompletedPickupTaskType.setVisibility(View.GONE);
            }

            // Compared as "failed".equalsIgnoreCase(status), so a null or any other status shows
            // the picked label.
            boolean failed = "failed".equalsIgnoreCase(pickupTask.getStatus());
            binding.tvSuccessFailed.setText(failed ? context.getString(R.string.pickup_failed) : context.getString(R.string.Picked));

            // Replaced on each bind; the final pickupTask captures the task bound to this row at
            // bind time.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openTaskDetails(pickupTask);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * The details screen reads the task id under "pickup_task_reference_number".
     */
    private void openTaskDetails(PickupTask pickupTask) {
        CompletedPickupTaskDetailsFragment fragment = CompletedPickupTaskDetailsFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("pickup_task_reference_number", pickupTask.getId());
        fragment.setArguments(bundle);
        // The cast throws ClassCastException if the context is not a RiderActivity. This runs from
        // the click listener, outside the bind's try block.
        RiderActivity activity = (RiderActivity) context;
        activity.switchFragment(activity.getSupportFragmentManager(), fragment, context.getString(R.string.fragment_completed_consignment_item_tag), "ADD");
    }

    /**
     * Holds the binding so a bind can reach the row's views without lookups.
     */
    static class CompletedPickupTaskViewHolder extends RecyclerView.ViewHolder {
        final PickupTaskListItemIndexBinding binding;

        CompletedPickupTaskViewHolder(PickupTaskListItemIndexBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        final android.widget.TextView tvEmptyRecyclerViewTitle;

        EmptyViewHolder(View itemView) {
            super(itemView);
            // The placeholder's only view, filled with the no-data text in onBindViewHolder.
            tvEmptyRecyclerViewTitle = itemView.findViewById(R.id.tv_empty_recycler_view_title);
        }
    }
}
