/*
 * Lists completed pickup consignments, one row per item, showing its reference number and its
 * service type name when there is one. When the list is empty it reports one row of a separate
 * view type, so RecyclerView shows a single "no data" message instead of nothing. getItemCount and
 * getItemViewType both depend on the list size, onCreateViewHolder picks the layout from the view
 * type, and onBindViewHolder fills it. The holders' fields are set by ButterKnife bindings.
 * Exceptions in these steps are printed and logged rather than thrown.
 */
package com.garlafen.riderapp.transport.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.models.PickupConsignment;
import com.garlafen.riderapp.transport.utils.Crashlytics;

import java.util.List;

public class CompletedPickupConsignmentListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for the empty-state row. It only has to differ from 0, the type
     * super.getItemViewType returns for data rows.
     */
    private static final int EMPTY_VIEW = 10;
    /**
     * Held by reference, so changes the caller makes to this list appear once the adapter is
     * notified.
     */
    private List<PickupConsignment> pickupConsignmentList;
    private Context context;

    public CompletedPickupConsignmentListItemAdapter(Context context, List<PickupConsignment> pickupConsignmentList) {
        try {
            this.context = context;
            this.pickupConsignmentList = pickupConsignmentList;
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }


    /**
     * With 3 items this returns 3; with none it returns 1, which is the empty row.
     */
    @Override
    public int getItemCount() {
        // One extra row for the empty view when there is no data
        return pickupConsignmentList.size() > 0 ? pickupConsignmentList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // With an empty list and a count of 1, only position 0 reaches this check and gets
            // EMPTY_VIEW.
            if (pickupConsignmentList.size() == 0) {
                return EMPTY_VIEW;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        try {
            // The layout is chosen by view type, not position, so RecyclerView reuses empty and
            // data holders separately.
            if (viewType == EMPTY_VIEW) {
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.empty_recycler_view, parent, false);
                return new EmptyViewHolder(view);
            }
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.completed_task_consignment_list_item_index, parent, false);
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
        return new CompletedConsignmentListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (null != holder) {
            try {
                // Uses the type the holder was created with, so the cast below always matches its
                // layout.
                if (holder.getItemViewType() == EMPTY_VIEW) {
                    ((EmptyViewHolder) holder).tvEmptyRecyclerViewTitle.setText(context.getString(R.string.no_data_available));
                } else {
                    CompletedConsignmentListItemViewHolder viewHolder = (CompletedConsignmentListItemViewHolder) holder;
                    // position indexes the list directly, since the empty row exists only when the
                    // list has no items.
                    final PickupConsignment pickupConsignment = pickupConsignmentList.get(position);
                    viewHolder.tvConsignmentReferenceNumber.setText(pickupConsignment.getReference_number());
                    //If no service type name is available then remove it from UI
                    if (pickupConsignment.getService_type_name() != null && !pickupConsignment.getService_type_name().equalsIgnoreCase("")) {
                        viewHolder.tvConsigmentServiceType.setVisibility(View.VISIBLE);
                        viewHolder.tvConsigmentServiceType.setText(pickupConsignment.getService_type_name());
                    } else {
                        // GONE also frees the space. Setting VISIBLE in the other branch keeps a
                        // recycled row from staying hidden.
                        viewHolder.tvConsigmentServiceType.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Crashlytics.logException(ex);
            }
        }
    }

    /**
     * Its fields are filled by the generated _ViewBinding class when ButterKnife.bind runs.
     */
    class CompletedConsignmentListItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(in.garlafen.riderapp.tms.R.id.tv_pickup_consignment_reference_number)
        TextView tvConsignmentReferenceNumber;

        //Service Type Text View
        @BindView(R.id.tv_pickup_consignment_service_type)
        TextView tvConsigmentServiceType;

        CompletedConsignmentListItemViewHolder(View itemView) {
            super(itemView);
            try {
                // If binding throws, the error is logged and the fields stay null.
                ButterKnife.bind(this, itemView);
            } catch (Exception ex) {
                ex.printStackTrace();
                Crashlytics.logException(ex);
            }
        }
    }

    /**
     * Holder for the single empty-state row.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_empty_recycler_view_title)
        TextView tvEmptyRecyclerViewTitle;

        EmptyViewHolder(View itemView) {
            super(itemView);
            try {
                // Binding all the views in this viewholder from resource
                ButterKnife.bind(this, itemView);
            } catch (Exception ex) {
                ex.printStackTrace();
                Crashlytics.logException(ex);
            }
        }
    }
}
