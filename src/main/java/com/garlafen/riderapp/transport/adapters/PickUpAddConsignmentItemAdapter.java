/*
 * Shows a list of pickup consignments in a RecyclerView, one row per consignment with its
 * e-booking and reference numbers, and tints a row when its consignment is also in the separate
 * selected list. onCreateViewHolder inflates each row and builds the inner holder, which sets
 * itself as the click listener of the row's edit icon. onBindViewHolder fills the texts through
 * bindView and then picks the background colour. A tap on the edit icon opens the edit-details
 * fragment through the hosting MainLandingActivity and passes the row's adapter position in a
 * Bundle. When isReverse is set, bindView hides the edit icon.
 */
package com.garlafen.riderapp.transport.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.models.PickupConsignment;
import com.garlafen.riderapp.transport.ui.activities.MainLandingActivity;
import com.garlafen.riderapp.transport.ui.fragments.EditPickupConsignmentDetailsFragment;

import java.util.List;

public class PickUpAddConsignmentItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both lists are held by reference and are only read here, never changed, so edits the caller
     * makes to them show once the RecyclerView rebinds.
     */
    private List<PickupConsignment> pickupConsignmentList;
    private List<PickupConsignment> selectedPickupConsignmentList;
    private Context context;
    /**
     * Fixed for the adapter's lifetime, so every row of a reverse list binds with the edit icon
     * set to GONE.
     */
    private boolean isReverse;


    public PickUpAddConsignmentItemAdapter(Context context, List<PickupConsignment> pickupConsignmentList, List<PickupConsignment> selectedpickupConsignmentList, boolean isReverse) {
        this.context = context;
        this.selectedPickupConsignmentList = selectedpickupConsignmentList;
        this.pickupConsignmentList = pickupConsignmentList;
        this.isReverse = isReverse;

    }

    @Override
    public int getItemCount() {
        // The row count comes from the full list only; the selected list affects colouring but not
        // the count.
        return pickupConsignmentList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        PickupConsignment pickupConsignment = pickupConsignmentList.get(position);


        PickUpAddConsignmentViewHolder holder = (PickUpAddConsignmentViewHolder) viewHolder;
        holder.bindView(pickupConsignment.getReference_number(),pickupConsignment.getEbooking_number());
        // List.contains relies on PickupConsignment's equals, so with the default Object equals
        // only the same instance counts as selected.
        if (selectedPickupConsignmentList.contains(pickupConsignmentList.get(position))) {
            holder.parentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.pickup_consignment_list_item_selected_state));

        } else {
            holder.parentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.pickup_consignment_list_item_normal_state));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.pickup_consignment_index, viewGroup, false);

        // The adapter's own context is passed rather than the parent's, because the click path
        // casts it to MainLandingActivity.
        return new PickUpAddConsignmentViewHolder(context, view);

    }

    private class PickUpAddConsignmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Context context;
        LinearLayout parentLayout;
        TextView eBookingNumber, referenceNumber;
        ImageView editButton;

        /**
         * Looks up the four row views once and registers this holder as the edit icon's click
         * listener, so onClick receives every tap on that icon.
         */
        PickUpAddConsignmentViewHolder(Context context, View v) {
            super(v);
            this.context = context;
            eBookingNumber = (TextView) v.findViewById(R.id.tv_pickup_consignment_ebooking_number);
            // This id is taken from the in.garlafen.riderapp.tms.R class, not from the app's own
            // R.
            referenceNumber = (TextView) v.findViewById(in.garlafen.riderapp.tms.R.id.tv_pickup_consignment_reference_number);
            editButton = (ImageView) v.findViewById(R.id.iv_pickup_add_consignment_edit);
            parentLayout = (LinearLayout) v.findViewById(R.id.rv_pickup_consignment_item_parent_layout);
            editButton.setOnClickListener(this);
        }

        /**
         * A null value clears that view's text, so a recycled row shows no stale number.
         */
        void bindView(String ref, String eb) {

            if (eb != null) {
                eBookingNumber.setText(eb);
            } else {
                eBookingNumber.setText("");
            }

            if (ref != null) {
                referenceNumber.setText(ref);
            } else {
                referenceNumber.setText("");
            }

            if(isReverse){
                editButton.setVisibility(View.GONE);
            }

        }

        @Override
        public void onClick(View view) {
            // The id check limits the action to the edit icon, which is the only view this
            // listener is attached to.
            if (view.getId() == R.id.iv_pickup_add_consignment_edit) {
                loadEditDetailScreen();
            }

        }

        private void loadEditDetailScreen() {
            EditPickupConsignmentDetailsFragment fragment;
            Bundle bundle;
            fragment = EditPickupConsignmentDetailsFragment.newInstance();
            bundle = new Bundle();
            // getAdapterPosition gives the row's current position, which the fragment reads under
            // this key; it is RecyclerView.NO_POSITION (-1) when the holder is not bound to a
            // position.
            bundle.putInt("PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION", getAdapterPosition());
            // The arguments are attached before switchFragment hands the fragment to the activity,
            // along with the edit-details tag string and "ADD"; if context is not a
            // MainLandingActivity, the cast throws ClassCastException.
            fragment.setArguments(bundle);
            ((MainLandingActivity) context).switchFragment(((MainLandingActivity) context).getSupportFragmentManager(), fragment, context.getString(R.string.fragment_edit_details_pickup_tag), "ADD");
        }
    }
}
