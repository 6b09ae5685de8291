/*
 * Shows booking consignments in a RecyclerView, one row each with the reference number, and tints
 * a row when the selected list also holds that consignment. onCreateViewHolder inflates the row,
 * and the holder wires only the edit icon for clicks. onBindViewHolder fills the text and picks
 * the background on every bind. An edit tap clears a loader flag in shared preferences and opens
 * the booking consignment edit screen through the host activity, passing the row's position.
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
import com.garlafen.riderapp.transport.models.BookingConsignment;
import com.garlafen.riderapp.transport.ui.activities.MainLandingActivity;
import com.garlafen.riderapp.transport.ui.fragments.EditBookingConsignmentDetailsFragment;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.List;

/**
 * One row per booking consignment. A row is highlighted when the same consignment is also in the
 * selected list, and its edit icon opens the booking edit screen for that row.
 */
public class BookingAddConsignmentItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The rows shown, read on every count and bind, so the caller must notify the adapter after
     * changing it.
     */
    private List<BookingConsignment> bookingConsignmentList;
    /**
     * Only consulted for the highlight; the adapter never adds to it or removes from it.
     */
    private List<BookingConsignment> selectedBookingConsignmentList;
    private Context context;

    /**
     * Both lists are kept as the references passed in. The context must be a MainLandingActivity,
     * because the edit click casts it to one.
     */
    public BookingAddConsignmentItemAdapter(Context context, List<BookingConsignment> bookingConsignmentList, List<BookingConsignment> selectedBookingConsignmentList) {
        this.context = context;
        this.bookingConsignmentList = bookingConsignmentList;
        this.selectedBookingConsignmentList = selectedBookingConsignmentList;
    }

    @Override
    public int getItemCount() {
        // Returns the row count with no placeholder row, so an empty list shows nothing.
        return bookingConsignmentList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        BookingConsignment bookingConsignment = bookingConsignmentList.get(position);
        BookingAddConsignmentViewHolder holder = (BookingAddConsignmentViewHolder) viewHolder;
        // Only the reference number is passed, because bindView hides the e-booking line for every
        // row.
        holder.bindView(bookingConsignment.getReference_number());
        // Matched with List.contains, so the test uses BookingConsignment's equals.
        if (selectedBookingConsignmentList.contains(bookingConsignment)) {
            // Both branches set a colour, so a recycled row never keeps the previous row's
            // highlight.
            holder.parentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.pickup_consignment_list_item_selected_state));
        } else {
            holder.parentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.pickup_consignment_list_item_normal_state));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.pickup_consignment_index, viewGroup, false);
        return new BookingAddConsignmentViewHolder(view);
    }

    private class BookingAddConsignmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout parentLayout;
        TextView eBookingNumber, referenceNumber;
        ImageView editButton;

        BookingAddConsignmentViewHolder(View v) {
            super(v);
            eBookingNumber = (TextView) v.findViewById(R.id.tv_pickup_consignment_ebooking_number);
            referenceNumber = (TextView) v.findViewById(in.garlafen.riderapp.tms.R.id.tv_pickup_consignment_reference_number);
            editButton = (ImageView) v.findViewById(R.id.iv_pickup_add_consignment_edit);
            parentLayout = (LinearLayout) v.findViewById(R.id.rv_pickup_consignment_item_parent_layout);
            // Only the edit icon gets this listener, so a tap elsewhere on the row does nothing.
            editButton.setOnClickListener(this);
        }

        /**
         * Booking consignments have no e-booking number, so that line stays hidden.
         */
        void bindView(String ref) {
            eBookingNumber.setVisibility(View.GONE);
            if (ref != null) {
                referenceNumber.setText(ref);
            } else {
                // Clears the text for a null reference so a recycled row does not show the
                // previous row's number.
                referenceNumber.setText("");
            }
        }

        @Override
        public void onClick(View view) {
            // The listener is registered on the edit icon alone, yet the id is still checked
            // before acting.
            if (view.getId() == R.id.iv_pickup_add_consignment_edit) {
                loadEditDetailScreen();
            }
        }

        private void loadEditDetailScreen() {
            // Writes the flag with apply(), which saves it in the background and does not block
            // the click.
            RiderUtils.getSharedPrefEditor(context).putBoolean("show_loader", false).apply();
            EditBookingConsignmentDetailsFragment fragment = EditBookingConsignmentDetailsFragment.newInstance();
            Bundle bundle = new Bundle();
            // The position is read at click time, so it is the row's current index in the shown
            // list. It is RecyclerView.NO_POSITION (-1) while the row is being removed.
            bundle.putInt("PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION", getAdapterPosition());
            fragment.setArguments(bundle);
            ((MainLandingActivity) context).switchFragment(((MainLandingActivity) context).getSupportFragmentManager(), fragment, context.getString(R.string.fragment_edit_booking_consignment_details_tag), "ADD");
        }
    }
}
