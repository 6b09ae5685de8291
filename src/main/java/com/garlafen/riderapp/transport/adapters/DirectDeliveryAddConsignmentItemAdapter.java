/*
 * Lists the consignments added on the direct-delivery screen by reference number and lets each row
 * be removed with its delete icon. The list is shared with the fragment that created the adapter.
 * A removal edits that list in place, redraws the rows and then asks the fragment to update its
 * count text.
 */
package com.garlafen.riderapp.transport.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.ui.fragments.DirectDeliveryAddConsignmentFragment;

import java.util.List;

public class DirectDeliveryAddConsignmentItemAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private DirectDeliveryAddConsignmentFragment directDeliveryAddConsignmentFragment;
    private List<Consignment> consignmentList;

    public DirectDeliveryAddConsignmentItemAdapter(Context context, DirectDeliveryAddConsignmentFragment directDeliveryAddConsignmentFragment, List<Consignment> consignmentList) {
        this.context = context;
        this.directDeliveryAddConsignmentFragment = directDeliveryAddConsignmentFragment;
        this.consignmentList = consignmentList;
    }


    @Override
    public int getItemCount() {
        return consignmentList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The holder cast relies on onCreateViewHolder, which creates only this one holder type.
        final Consignment consignment = consignmentList.get(position);
        final DirectDeliveryAddConsignmentViewHolder holder = (DirectDeliveryAddConsignmentViewHolder) viewHolder;

        // The reference text is cleared when the consignment has none.
        if (consignment.getReference_number() != null)
            holder.referenceNumber.setText(consignment.getReference_number());
        else
            holder.referenceNumber.setText("");

        holder.taskMoreOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time rather than captured at bind time, since
                // earlier removals shift rows. NO_POSITION, reported while the holder is not
                // placed in the list, makes the tap do nothing.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION)
                    return;
                // Removal edits the list the fragment passed in, so the fragment sees the shorter
                // list before its count is refreshed.
                consignmentList.remove(adapterPosition);
                notifyDataSetChanged();
                directDeliveryAddConsignmentFragment.setConsignmentCountText();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pickup_scan_consignment_index, viewGroup, false);
        return new DirectDeliveryAddConsignmentViewHolder(v);
    }

    class DirectDeliveryAddConsignmentViewHolder extends RecyclerView.ViewHolder {
        TextView referenceNumber;
        ImageView taskMoreOption;

        /**
         * The delete icon is set once here, so every row shows it whatever image the layout itself
         * declares.
         */
        DirectDeliveryAddConsignmentViewHolder(View v) {
            super(v);
            referenceNumber = v.findViewById(in.garlafen.riderapp.tms.R.id.tv_pickup_consignment_reference_number);
            taskMoreOption = v.findViewById(in.garlafen.riderapp.tms.R.id.iv_pickup_add_consignment_options);
            taskMoreOption.setImageResource(R.drawable.ic_new_delete);
        }
    }
}
