/*
 * Shows the consignments of a booking as rows of reference numbers, each with a menu to edit or
 * delete it. onCreateViewHolder inflates a row, and its holder looks up the two views.
 * onBindViewHolder fills the text, colours it by serviceability and wires the options icon to a
 * popup menu. Edit passes the row's position to an edit fragment through MainLandingActivity.
 * Delete asks for confirmation, removes the item from the list passed to the constructor,
 * refreshes the rows and asks AddBookingConsignment to update its count text.
 */
package com.garlafen.riderapp.transport.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.models.BookingConsignment;
import com.garlafen.riderapp.transport.ui.activities.MainLandingActivity;
import com.garlafen.riderapp.transport.ui.fragments.AddBookingConsignment;
import com.garlafen.riderapp.transport.ui.fragments.EditBookingConsignmentDetailsFragment;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;
import java.util.List;

public class BookingScanConsignmentItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fragment that is asked to redraw its consignment count after each delete.
     */
    private AddBookingConsignment addBookingConsignment;
    /**
     * The same list object the caller passed in, so deletes here change the caller's list too,
     * until clear() swaps in a new one.
     */
    private List<BookingConsignment> bookingConsignmentList;
    private Context context;

    public BookingScanConsignmentItemAdapter(Context context, AddBookingConsignment addBookingConsignment, List<BookingConsignment> bookingConsignmentList) {
        this.context = context;
        this.addBookingConsignment = addBookingConsignment;
        this.bookingConsignmentList = bookingConsignmentList;

    }

    @Override
    public int getItemCount() {
        // Counts whichever list is current, so after clear() this is 0.
        return bookingConsignmentList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        final BookingConsignment bookingConsignment = bookingConsignmentList.get(position);
        final PickUpScanConsignmentViewHolder holder = (PickUpScanConsignmentViewHolder) viewHolder;
        // A null reference number clears the text of the reused row.
        if (bookingConsignment.getReference_number() != null)
            holder.referenceNumber.setText(bookingConsignment.getReference_number());
        else
            holder.referenceNumber.setText("");

        // Consignments that are not serviceable show in the error colour. Both branches set a
        // colour, so a recycled row never keeps the previous item's colour.
        if (!bookingConsignment.isServiceable())
            holder.referenceNumber.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.ErrorDark, null));
        else
            holder.referenceNumber.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.TextPrimaryDark, null));


        // A new listener is set on each bind. It captures the holder rather than the bound
        // position, so the menu acts on the row's position at click time.
        holder.taskMoreOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View taskMoreOptionView) {
                PopupMenu popup = new PopupMenu(context, taskMoreOptionView);
                popup.getMenuInflater().inflate(R.menu.booking_scan_consignment_menu, popup.getMenu());

                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menu_edit:
                                // getAdapterPosition gives the row's current place in the adapter,
                                // which stays correct after earlier rows were removed.
                                loadEditDetailScreen(holder.getAdapterPosition());
                                break;
                            case R.id.menu_delete:
                                //Delete the Consignment Item from the List
                                try {
                                    // Only the positive button deletes anything; the negative one
                                    // just closes the dialog.
                                    RiderUtils.showSimplePopup(context,
                                            context.getString(R.string.alert_popup_title),
                                            context.getString(R.string.consignment_delete_msg),
                                            context.getString(R.string.alert_button_pos),
                                            context.getString(R.string.alert_button_neg),
                                            true, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    //Deleting the consignment from the task consignment list
                                                    bookingConsignmentList.remove(holder.getAdapterPosition());
                                                    notifyDataSetChanged();
                                                    addBookingConsignment.setConsignmentCountText();
                                                }
                                            },
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInt, int j) {
                                                    dialogInt.dismiss();
                                                }
                                            }, true);
                                } catch (Exception ex) {
                                    // Any exception while building or showing the dialog is
                                    // printed and logged, and the menu click is still reported as
                                    // handled.
                                    ex.printStackTrace();
                                    Crashlytics.logException(ex);
                                }
                                break;
                        }

                        // Runs for both menu choices right after the switch, before a delete
                        // dialog is answered. The list itself changes only in the positive
                        // callback.
                        notifyDataSetChanged();
                        // Returning true marks the menu click as consumed.
                        return true;
                    }
                });
                popup.show();
            }
        });
    }

    /**
     * Opens the edit fragment for the row at clickedItemPosition. The context must be a
     * MainLandingActivity, or the casts throw ClassCastException.
     */
    private void loadEditDetailScreen(int clickedItemPosition) {
        // Writes false under "show_loader" before the edit fragment is created; apply saves it
        // asynchronously.
        RiderUtils.getSharedPrefEditor(context).putBoolean("show_loader", false).apply();
        EditBookingConsignmentDetailsFragment editBookingConsignmentDetails = EditBookingConsignmentDetailsFragment.newInstance();
        Bundle bundle = new Bundle();
        // Only the index is handed over, not the consignment itself.
        bundle.putInt("PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION", clickedItemPosition);
        editBookingConsignmentDetails.setArguments(bundle);
        ((MainLandingActivity) context).switchFragment(((MainLandingActivity) context).getSupportFragmentManager(), editBookingConsignmentDetails, context.getString(R.string.fragment_edit_booking_consignment_details_tag), "ADD");

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.booking_scan_consignment_index, viewGroup, false);
        return new PickUpScanConsignmentViewHolder(itemView);
    }


    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter.
     */
    class PickUpScanConsignmentViewHolder extends RecyclerView.ViewHolder {

        TextView referenceNumber;
        ImageView taskMoreOption;

        PickUpScanConsignmentViewHolder(View itemView) {
            super(itemView);
            // These ids come from in.garlafen.riderapp.tms.R, not from the imported R class.
            referenceNumber = itemView.findViewById(in.garlafen.riderapp.tms.R.id.tv_pickup_consignment_reference_number);
            taskMoreOption = itemView.findViewById(in.garlafen.riderapp.tms.R.id.iv_pickup_add_consignment_options);

        }
    }

    /**
     * Replaces the list with a new empty one instead of emptying it. The caller's list keeps its
     * items, and later deletes no longer touch it.
     */
    public void clear() {
        bookingConsignmentList = new ArrayList<>();
        this.notifyDataSetChanged();
    }


}
