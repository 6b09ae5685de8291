/*
 * Shows consignments with a tick box, an optional service-type badge and a COD icon, and lets the
 * rider tick rows by tapping them. The adapter holds the list it was given, or the one later
 * handed to refreshAdapter, and writes tick state and timestamps straight into those consignment
 * objects. Binding resets the holder, then applies the stored tick state, the COD flag and the
 * badge. The badge colour falls back to a default when the colour string is absent or cannot be
 * parsed.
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

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.List;

public class GeneralConsignmentAdapterTwo extends RecyclerView.Adapter<GeneralConsignmentAdapterTwo.GeneralAdapterViewHolder> {
    /**
     * The caller's list until refreshAdapter replaces it; its consignments are changed in place on
     * each tap.
     */
    private List<Consignment> listItems;
    private Context context;
    private boolean isMarkAllowed, areAllValuesMarked;
    /**
     * Reassigned on every bind to the badge background of the row being bound, so it only refers
     * to the most recently bound row.
     */
    private GradientDrawable bgShape;

    public GeneralConsignmentAdapterTwo(Context context, List<Consignment> listItems, boolean markAllowed, boolean areAllValuesMarked) {
        this.listItems = listItems;
        this.isMarkAllowed = markAllowed;
        this.areAllValuesMarked = areAllValuesMarked;
        this.context = context;
    }

    @Override
    public GeneralConsignmentAdapterTwo.GeneralAdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = null;
        try {
            // Uses item_list_layout, which must contain the view ids the holder looks up.
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_layout, viewGroup, false);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return new GeneralConsignmentAdapterTwo.GeneralAdapterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final GeneralConsignmentAdapterTwo.GeneralAdapterViewHolder holder, int position) {
        try {
            // Clearing hides the badge and COD icon, so a recycled row shows them only if the new
            // consignment calls for them.
            holder.clear();
            if (!isMarkAllowed) {
                holder.checkBox.setVisibility(View.GONE);
            }
            if (areAllValuesMarked) {
                holder.checkBox.setChecked(true);
            }
            holder.title.setText(listItems.get(holder.getAdapterPosition()).getReference_number());
            // The model's flag sets the box on each bind, so a recycled row does not keep a stale
            // tick.
            holder.checkBox.setChecked(listItems.get(holder.getAdapterPosition()).getTaskIsChecked());


            if(listItems.get(position).getIs_cod()){
                holder.codImage.setVisibility(View.VISIBLE);
                holder.codImage.setImageResource(R.drawable.cod);
            }

            // Both the id and the name must be non-empty; with only an id set, the badge stays
            // hidden.
            if((listItems.get(position).getService_type_id() != null && !listItems.get(position).getService_type_id().equalsIgnoreCase(""))
                && (listItems.get(position).getService_type_name() != null && !listItems.get(position).getService_type_name().equalsIgnoreCase(""))) {
                holder.tvItemType.setVisibility(View.VISIBLE);
                holder.tvItemType.setText(listItems.get(position).getService_type_name());
            }

            // The background must be a GradientDrawable. An unparseable colour string falls back
            // to the default badge colour.
            bgShape = (GradientDrawable) holder.tvItemType.getBackground();
            if((listItems.get(position).getBg_color() != null)){
                try {
                    bgShape.setColor(Color.parseColor(listItems.get(position).getBg_color()));
                } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
                    bgShape.setColor(RiderUtils.getColor(context, R.color.service_type_background_color));
                }
            } else {
                bgShape.setColor(RiderUtils.getColor(context, R.color.service_type_background_color));
            }

            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the box, then records the new state and refreshes the scan and
                    // selection times on the consignment at the row's current adapter position.
                    holder.checkBox.toggle();
                    listItems.get(holder.getAdapterPosition()).setTaskIsChecked(holder.checkBox.isChecked());
                    listItems.get(holder.getAdapterPosition()).setScan_time(RiderUtils.getCurrentTimestamp());
                    listItems.get(holder.getAdapterPosition()).setSelection_time(RiderUtils.getCurrentTimestampLong());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Swaps in the new list reference without copying and redraws every row; later taps write into
     * the new list's consignments.
     */
    public void refreshAdapter(List<Consignment> unSortedList) {
        try{
            listItems = unSortedList;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public class GeneralAdapterViewHolder extends RecyclerView.ViewHolder {
        protected TextView title;
        TextView tvItemType = null;
        protected AppCompatCheckBox checkBox;
        protected RelativeLayout parentLayout;
        ImageView codImage;

        public GeneralAdapterViewHolder(View v) {
            super(v);
            try {
                // Views are found by id, and the generic findViewById infers each field's type.
                checkBox =  v.findViewById(R.id.cb_generic_element);
                title = v.findViewById(R.id.tv_generic_element);
                tvItemType = itemView.findViewById(R.id.tv_task_type);
                parentLayout = v.findViewById(R.id.rl_generic_layout);
                codImage = (ImageView) itemView.findViewById(R.id.iv_cod_imageView);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        /**
         * Resets the parts that only some consignments show, and leaves the tick box to be set in
         * onBindViewHolder.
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
