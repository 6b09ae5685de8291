/*
 * Shows a list of pickup consignments, one row per entry, with the entry's reference number and an
 * options icon that opens a popup menu. The adapter holds the fragment's list by reference, so a
 * delete here removes the entry from the same list the fragment uses. The edit action opens
 * EditPickupConsignmentDetailsFragment through MainLandingActivity with the row position in its
 * arguments. The copy action hands that position to the fragment's generator popup. The delete
 * action removes the entry and asks the fragment to refresh its count label.
 */
package com.garlafen.riderapp.transport.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.models.PickupConsignment;
import com.garlafen.riderapp.transport.ui.activities.MainLandingActivity;
import com.garlafen.riderapp.transport.ui.fragments.EditPickupConsignmentDetailsFragment;
import com.garlafen.riderapp.transport.ui.fragments.PickupScanConsignmentFragment;

import java.util.List;

public class PickupScanConsignmentItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PickupConsignment> pickupConsignmentList;
    private Context context;
    /**
     * Owner of the list; called back to show the copy popup and to refresh the count label after a
     * delete.
     */
    private PickupScanConsignmentFragment pickupScanConsignmentFragment;
    /**
     * When true, the first item of the options menu is hidden on every row.
     */
    boolean isReverse;
    /**
     * context must be a MainLandingActivity, because the edit action casts it to switch fragments.
     */
    public PickupScanConsignmentItemAdapter(Context context, PickupScanConsignmentFragment pickupScanConsignmentFragment, List<PickupConsignment> pickupConsignmentList, boolean isReverse) {
        this.context = context;
        this.pickupScanConsignmentFragment = pickupScanConsignmentFragment;
        this.pickupConsignmentList = pickupConsignmentList;
        this.isReverse=isReverse;
    }

    @Override
    public int getItemCount() {
        return pickupConsignmentList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // A null reference number clears the TextView.
        final PickupConsignment pickupConsignment = pickupConsignmentList.get(i);
            // onCreateViewHolder only ever builds PickUpScanConsignmentViewHolder, so this cast
            // holds for every row.
            final PickUpScanConsignmentViewHolder holder=(PickUpScanConsignmentViewHolder) viewHolder;
        if (pickupConsignment.getReference_number()!=null){
            holder.referenceNumber.setText(pickupConsignment.getReference_number());
        } else {
            holder.referenceNumber.setText("");
        }
            // The listener is set again on every bind, and it asks the holder for its position
            // when a menu item is chosen instead of keeping i.
            holder.taskMoreOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popup = new PopupMenu(context, v);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.pickup_scan_consignment_menu, popup.getMenu());
                    // Hides menu entry 0 by its order in pickup_scan_consignment_menu, not by id,
                    // so reordering that menu changes which action disappears.
                    if (isReverse){
                        popup.getMenu().getItem(0).setVisible(false);
                    }
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.menu_edit:
                                    loadEditDetailScreen(holder.getAdapterPosition());
                                    break;
                                case R.id.menu_copy:
                                    int position = holder.getAdapterPosition();
                                    // The position is passed as text; for example the third row
                                    // gives "2".
                                    pickupScanConsignmentFragment.showConsignmentGeneratorPopup(String.valueOf(position));
                                    break;
                                case R.id.menu_delete:
                                    // Removing an entry shifts every later row up by one, which is
                                    // why the list is redrawn and the fragment then refreshes its
                                    // count.
                                    pickupConsignmentList.remove(holder.getAdapterPosition());
                                    notifyDataSetChanged();
                                    pickupScanConsignmentFragment.setConsignmentCountText();
                                default:
                                    break;
                            }
                            // Every handled action, including edit and copy, redraws the whole
                            // list; returning true marks the menu click as consumed.
                            notifyDataSetChanged();
                            return true;
                        }
                    });
                    popup.show();
                }
            });

    }

    /**
     * The position under PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION lets the edit screen find
     * the same entry; the screen is switched in under the pickup edit tag with "ADD".
     */
    private void loadEditDetailScreen(int itemClickedPosition) {
        EditPickupConsignmentDetailsFragment editDetailsFragment = EditPickupConsignmentDetailsFragment.newInstance();

        Bundle bundle = new Bundle();
        bundle.putInt("PICKUP_ADD_CONSIGNMENT_ITEM_CLICKED_POSITION", itemClickedPosition);
        editDetailsFragment.setArguments(bundle);

        ((MainLandingActivity)context).switchFragment(((MainLandingActivity)context).getSupportFragmentManager(), editDetailsFragment,
                context.getString(R.string.fragment_edit_details_pickup_tag), "ADD");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflated without attaching, because RecyclerView adds the row to the parent itself.
            View mainGroup = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pickup_scan_consignment_index, viewGroup, false);
            return new PickUpScanConsignmentViewHolder(mainGroup);

    }

    class PickUpScanConsignmentViewHolder extends RecyclerView.ViewHolder {
        TextView referenceNumber;
        ImageView taskMoreOption;

        /**
         * Looks up the reference text and the options icon once per holder, so binding does not
         * search the view tree again.
         */
        PickUpScanConsignmentViewHolder(final View view) {
            super(view);
            referenceNumber = (TextView) view.findViewById(in.garlafen.riderapp.tms.R.id.tv_pickup_consignment_reference_number);
            taskMoreOption = (ImageView) view.findViewById(in.garlafen.riderapp.tms.R.id.iv_pickup_add_consignment_options);
        }
    }

}
