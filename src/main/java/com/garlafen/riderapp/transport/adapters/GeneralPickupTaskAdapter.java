/*
 * Shows pickup consignments in a RecyclerView, one row per consignment with its reference number,
 * an optional service-type tag and a checkbox. Each bind resets the reused row through clear(),
 * then fills it from the consignment at the holder's position. Tapping a row toggles its checkbox
 * and writes the checked state and two current timestamps back onto that consignment object, so
 * the caller's list carries the selections. refreshAdapter swaps in a new list and redraws every
 * row.
 */
package com.garlafen.riderapp.transport.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.models.PickupConsignment;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;

public class GeneralPickupTaskAdapter extends RecyclerView.Adapter<GeneralPickupTaskAdapter.GeneralAdapterViewHolder> {

    private Context context = null;
    /**
     * The caller's list, held by reference. Row taps change its items in place, and getItemCount
     * calls size() on it, so it must be non-null once the list is shown.
     */
    private ArrayList<PickupConsignment> listItems = null;
    /**
     * Both are fixed at construction. isMarkAllowed hides the checkbox when false, and
     * areAllValuesMarked checks the box before the per-item state is applied.
     */
    private boolean isMarkAllowed, areAllValuesMarked;

    public GeneralPickupTaskAdapter(Context context, ArrayList<PickupConsignment> listItems, boolean isMarkAllowed, boolean areAllValuesMarked) {
        this.listItems = listItems;
        this.isMarkAllowed = isMarkAllowed;
        this.areAllValuesMarked = areAllValuesMarked;
        this.context = context;
    }

    @NonNull
    @Override
    public GeneralPickupTaskAdapter.GeneralAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        try {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.generic_list_element_mark_layout, parent, false);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return new GeneralPickupTaskAdapter.GeneralAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final GeneralAdapterViewHolder holder, int position) {
        try {
            // Rows are recycled, so clear() first blanks the title and hides tvItemType and
            // codImage left over from an earlier item.
            holder.clear();

            // The checkbox is only ever hidden here, never made visible again, so this relies on
            // isMarkAllowed staying fixed for the adapter's life.
            if (!isMarkAllowed) {
                holder.checkBox.setVisibility(View.GONE);
            }

            if (areAllValuesMarked) {
                holder.checkBox.setChecked(true);
            }

            holder.title.setText(listItems.get(holder.getAdapterPosition()).getReference_number());
            // The stored per-item flag decides the box's final checked state for this bind.
            holder.checkBox.setChecked(listItems.get(holder.getAdapterPosition()).getTaskIsChecked());

            // The tag is shown only when both the service type id and the name are non-null and
            // non-empty. Otherwise it stays hidden from clear().
            if (listItems.get(position).getService_type_id() != null && !listItems.get(position).getService_type_id().equalsIgnoreCase("") && listItems.get(position).getService_type_name() != null && !listItems.get(position).getService_type_name().equalsIgnoreCase("")) {
                holder.tvItemType.setVisibility(View.VISIBLE);
                holder.tvItemType.setText(listItems.get(position).getService_type_name());
            }
            // The tag background must be a GradientDrawable. It is recoloured on every bind, from
            // the consignment's colour string when one is set and parses, else from the default colour.
            GradientDrawable drawable = (GradientDrawable) holder.tvItemType.getBackground().mutate();
            // Color.parseColor rejects a malformed string with IllegalArgumentException, which is
            // a RuntimeException, so the error is logged and the default colour is used instead.
            if (listItems.get(position).getBg_color() != null) {
                try {
                    drawable.setColor(Color.parseColor(listItems.get(position).getBg_color()));
                } catch (RuntimeException e) {
                    Crashlytics.logException(e);
                    drawable.setColor(RiderUtils.getColor(context, R.color.service_type_background_color));
                }
            } else {
                drawable.setColor(RiderUtils.getColor(context, R.color.service_type_background_color));
            }

            // A new listener is set on every bind. It reads getAdapterPosition when tapped, so it
            // follows the row if items shift.
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View view) {
                                                           holder.checkBox.toggle();
                                                           // The flag follows the toggled box, and both
                                                           // timestamps are refreshed on every tap, whether it
                                                           // checks or unchecks.
                                                           listItems.get(holder.getAdapterPosition()).setTaskIsChecked(holder.checkBox.isChecked());
                                                           listItems.get(holder.getAdapterPosition()).setScan_time(RiderUtils.getCurrentTimestamp());
                                                           listItems.get(holder.getAdapterPosition()).setSelection_time(RiderUtils.getCurrentTimestampLong());
                                                       }
                                                   }
            );
        } catch (Exception e) {
            // A failure part-way leaves the row partly filled, and the exception is logged rather
            // than thrown to the RecyclerView.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Stores the new list reference without copying and redraws all rows. Later taps then change
     * the new list's items.
     */
    public void refreshAdapter(ArrayList<PickupConsignment> listItems) {
        try {
            this.listItems = listItems;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Holds the row views found once by id, so each bind does not search the layout again.
     */
    public class GeneralAdapterViewHolder extends RecyclerView.ViewHolder {
        protected AppCompatCheckBox checkBox = null;
        protected TextView title = null;
        TextView tvItemType = null;
        protected RelativeLayout parentLayout = null;

        ImageView codImage;

        public GeneralAdapterViewHolder(View itemView) {
            super(itemView);
            try {
                checkBox = itemView.findViewById(R.id.cb_generic_element);
                title = itemView.findViewById(R.id.tv_generic_element);
                tvItemType = itemView.findViewById(R.id.tv_task_type);
                parentLayout = itemView.findViewById(R.id.rl_generic_layout);
                codImage = itemView.findViewById(R.id.iv_cod_imageView);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        /**
         * Resets the row before each bind. codImage is hidden here and this adapter's bind never
         * shows it.
         */
        public void clear() {
            try {
                title.setText("");
                tvItemType.setText("");
                tvItemType.setVisibility(View.GONE);

                codImage.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
}
