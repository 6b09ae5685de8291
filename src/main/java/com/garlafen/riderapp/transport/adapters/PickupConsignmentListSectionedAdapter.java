/*
 * Shows consignments in two sections, one for picked-up items and one for items still pending, on
 * top of SectionedRecyclerViewAdapter. Its callbacks pass a section index, together with a
 * position relative to that section for rows. getSectionCount and getItemCount(section) describe
 * the layout. onBindHeaderViewHolder fills a section's title and count, and onBindViewHolder fills
 * one row from that section's list. refreshAdapter swaps in new lists and triggers a full rebind.
 * Most methods catch their own exceptions and report them through Crashlytics.logException instead
 * of letting them reach the RecyclerView.
 */
package com.garlafen.riderapp.transport.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.models.PickupConsignment;
import com.garlafen.riderapp.transport.utils.Const;
import com.garlafen.riderapp.transport.utils.Crashlytics;

import java.util.List;

public class PickupConsignmentListSectionedAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {

    private List<PickupConsignment> pickedUpConsignments;
    private List<PickupConsignment> pendingConsignments;
    private Context context;
    /**
     * Chooses the second header's title: the pending title when true, the to-pick-up title when
     * false.
     */
    private boolean isConsignmentScanned;


    public PickupConsignmentListSectionedAdapter(Context context, List<PickupConsignment> pickedupConsignments, List<PickupConsignment> pendingConsignments, boolean isConsignmentScanned) {
        try {
            this.context = context;
            this.pickedUpConsignments = pickedupConsignments;
            this.pendingConsignments = pendingConsignments;
            this.isConsignmentScanned = isConsignmentScanned;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public int getSectionCount() {
        // Only section indexes 0 and 1 have data here, so any further section reports 0 rows.
        return Const.PICKUP_CONSIGNMENT_SECTIONS;
    }

    @Override
    public int getItemCount(int section) {

        switch (section) {
            case 0:
                // A null picked-up list throws here; the catch logs it and the section counts as 0
                // rows.
                try {
                    return pickedUpConsignments.size();
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                return 0;

            // This case checks for null explicitly, and a null list falls through to the final
            // return of 0.
            case 1:
                try {
                    if (pendingConsignments != null)
                        return pendingConsignments.size();
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
        }
        return 0;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        try {

            SectionViewHolder headerViewHolder = (SectionViewHolder) holder;
            String headerTitle = "";
            int itemCount = 0;
            switch (section) {
                case 0:
                    headerTitle = context.getString(R.string.picked_up_consignments);
                    // Unlike section 1, a null list here throws, and the catch skips both setText
                    // calls below.
                    itemCount = pickedUpConsignments.size();
                    break;
                case 1:
                    headerTitle = isConsignmentScanned ? context.getString(R.string.pending_consignments) : context.getString(R.string.consignments_to_pickup);
                    // As in getItemCount, a null list counts as 0.
                    itemCount = pendingConsignments != null ? pendingConsignments.size() : 0;
                    break;
                default:
                    break;
            }

            headerViewHolder.tvSectionTitle.setText(headerTitle);

            // A count of 0 shows an empty string instead of "0": for example, 3 pending items show
            // "3", and none show nothing.
            if (itemCount != 0) {
                headerViewHolder.tvConsignmentCount.setText(String.valueOf(itemCount));
            } else {
                headerViewHolder.tvConsignmentCount.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, final int relativePosition, int absolutePosition) {
        try {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // The edit icon is hidden on every bind, so rows in this list never offer editing.
            itemViewHolder.ivEdit.setVisibility(View.GONE);

            switch (section) {
                case 0:
                    // Only the reference number is filled in; eBookingNumber is not touched by
                    // this method.
                    if (pickedUpConsignments != null && pickedUpConsignments.size() != 0)
                        itemViewHolder.referenceNumber.setText(pickedUpConsignments.get(relativePosition).getReference_number());
                    break;
                case 1:
                    if (pendingConsignments != null && pendingConsignments.size() != 0)
                        itemViewHolder.referenceNumber.setText(pendingConsignments.get(relativePosition).getReference_number());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        // Every view type other than VIEW_TYPE_HEADER gets the row layout, which
        // PickUpAddConsignmentItemAdapter also inflates.
        int layoutId = viewType == VIEW_TYPE_HEADER
                ? R.layout.pickup_consignment_section_layout
                : R.layout.pickup_consignment_index;
        try {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(layoutId, parent, false);
            if (viewType == VIEW_TYPE_HEADER) {
                return new SectionViewHolder(view);
            }
            return new ItemViewHolder(view);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // Reached only when inflating the view or building the holder throws; the method then
        // returns null.
        return holder;
    }

    /**
     * The new lists replace the old references, and notifyDataSetChanged makes the RecyclerView
     * query the counts again and rebind the visible headers and rows.
     */
    public void refreshAdapter(List<PickupConsignment> pickedupConsignments, List<PickupConsignment> pendingConsignments) {
        try {
            this.pickedUpConsignments = pickedupConsignments;
            this.pendingConsignments = pendingConsignments;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * Header holder whose two text views are looked up once by id and reused on each rebind.
     */
    private static class SectionViewHolder extends RecyclerView.ViewHolder {

        TextView tvSectionTitle = null;
        TextView tvConsignmentCount = null;
        private SectionViewHolder(View itemView) {
            super(itemView);
            try {
                tvSectionTitle = itemView.findViewById(R.id.tv_section_title);
                tvConsignmentCount = itemView.findViewById(R.id.tv_consignment_count);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rv_pickup_consignment_item_parent_layout)
        LinearLayout parentLayout;
        @BindView(R.id.tv_pickup_consignment_ebooking_number)
        TextView eBookingNumber;
        @BindView(in.garlafen.riderapp.tms.R.id.tv_pickup_consignment_reference_number)
        TextView referenceNumber;
        @BindView(R.id.iv_pickup_add_consignment_edit)
        ImageView ivEdit;

        ItemViewHolder(View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        public void clear() {
            try {
                eBookingNumber.setText("");
                referenceNumber.setText("");
                ivEdit.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }


}
