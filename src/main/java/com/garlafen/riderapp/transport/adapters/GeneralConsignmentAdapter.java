/*
 * Lists consignments for the owning PrepareDRSFragment, letting the rider tick rows and narrow the
 * list by reference number. The adapter displays the list passed in, while a copy made in the
 * constructor serves as the full set; filter clears the shown list and refills it from that copy.
 * Binding shows the reference number, the stored tick state, an optional service-type badge tinted
 * from the consignment's colour string, and a COD icon. Each row tap toggles the tick, stamps scan
 * and selection times on the consignment, and calls back into the fragment to update its count.
 */
package com.garlafen.riderapp.transport.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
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
import com.garlafen.riderapp.transport.ui.fragments.PrepareDRSFragment;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;
import java.util.Locale;

public class GeneralConsignmentAdapter extends RecyclerView.Adapter<GeneralConsignmentAdapter.PrepareDRSViewHolder> {
    private Context context = null;

    /**
     * The displayed list is the caller's own list, so filter clears and refills it in place and
     * the caller sees the filtered contents.
     */
    private ArrayList<Consignment> listItems = null;
    /**
     * Full set captured at construction and used by filter as its source; filtering never removes
     * anything from it.
     */
    private ArrayList<Consignment> searchListItems = null;
    private PrepareDRSFragment prepareDRSFragment = null;
    private boolean isMarkAllowed, areAllValuesMarked;

    public GeneralConsignmentAdapter(PrepareDRSFragment prepareDRSFragment, ArrayList<Consignment> listItems, boolean markAllowed, boolean areAllValuesMarked) {
        try {
            this.listItems = listItems;
            this.prepareDRSFragment = prepareDRSFragment;
            this.isMarkAllowed = markAllowed;
            this.areAllValuesMarked = areAllValuesMarked;
            // Copied rather than shared, so clearing listItems during filter does not also empty
            // the search source.
            searchListItems = new ArrayList<>();
            searchListItems.addAll(listItems);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Appends the current listItems without clearing first, so existing entries remain and each
     * call adds the shown items again.
     */
    public void initializeSearchList() {
        searchListItems.addAll(listItems);
    }

    @Override
    public PrepareDRSViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = null;
        try {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.generic_list_element_mark_layout, viewGroup, false);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return new PrepareDRSViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PrepareDRSViewHolder holder, int position) {
        try {
            // Reset first so a recycled row drops the previous consignment's badge and COD icon
            // before this item decides whether to show them.
            holder.clear();
            if (!isMarkAllowed) {
                holder.checkBox.setVisibility(View.GONE);
            }
            if (areAllValuesMarked) {
                holder.checkBox.setChecked(true);
            }
            holder.title.setText(listItems.get(position).getReference_number());
            holder.checkBox.setChecked(listItems.get(holder.getAdapterPosition()).getTaskIsChecked());

            // The badge appears only when both the service type id and its name are non-null and
            // non-empty; an empty name alone keeps it hidden.
            if((listItems.get(position).getService_type_id() != null && !listItems.get(position).getService_type_id().equalsIgnoreCase(""))
                    && (listItems.get(position).getService_type_name() != null && !listItems.get(position).getService_type_name().equalsIgnoreCase(""))) {
                holder.tvItemType.setVisibility(View.VISIBLE);
                holder.tvItemType.setText(listItems.get(position).getService_type_name());
            }
            // The badge background must be a GradientDrawable for this cast. Color.parseColor
            // throws on a value it cannot parse; such a value falls back to the default badge colour.
            GradientDrawable bgShape = (GradientDrawable) holder.tvItemType.getBackground();
            // A null colour string, or one that parseColor rejects, gives the default service-type
            // colour; "#FF0000", for example, tints the badge red.
            if((listItems.get(position).getBg_color() != null)){
                try {
                    bgShape.setColor(Color.parseColor(listItems.get(position).getBg_color()));
                } catch (Exception colorException) {
                    Crashlytics.logException(colorException);
                    bgShape.setColor(RiderUtils.getColor(prepareDRSFragment.getContext(), R.color.service_type_background_color));
                }
            } else {
                bgShape.setColor(RiderUtils.getColor(prepareDRSFragment.getContext(), R.color.service_type_background_color));
            }
            if(listItems.get(position).getIs_cod()){
                holder.codImage.setVisibility(View.VISIBLE);
                holder.codImage.setImageResource(R.drawable.cod);
            }

            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the row is being removed or the data was just reset, so
                    // the tap is ignored rather than indexing the list with -1.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    holder.checkBox.toggle();
                    listItems.get(holder.getAdapterPosition()).setTaskIsChecked(holder.checkBox.isChecked());
                    // Both timestamps are refreshed on every tap, including an untick, so they
                    // record the latest change rather than the first selection.
                    listItems.get(holder.getAdapterPosition()).setScan_time(RiderUtils.getCurrentTimestamp());
                    listItems.get(holder.getAdapterPosition()).setSelection_time(RiderUtils.getCurrentTimestampLong());
                    // Lets the fragment recount ticked items after the model has been updated.
                    prepareDRSFragment.setCount();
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


    public class PrepareDRSViewHolder extends RecyclerView.ViewHolder {
        protected TextView title;
        protected AppCompatCheckBox checkBox;
        protected RelativeLayout parentLayout;
        TextView tvItemType = null;
        ImageView codImage = null;

        public PrepareDRSViewHolder(View v) {
            super(v);
            try {
                checkBox = (AppCompatCheckBox) v.findViewById(R.id.cb_generic_element);
                title = (TextView) v.findViewById(R.id.tv_generic_element);
                parentLayout = (RelativeLayout) v.findViewById(R.id.rl_generic_layout);
                tvItemType = (TextView) itemView.findViewById(R.id.tv_task_type);
                codImage = (ImageView) itemView.findViewById(R.id.iv_cod_imageView);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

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

    public void filter(String charText) {
        try {
            // Lowercasing both sides with the default locale makes the match case-insensitive; an
            // empty query restores the full set.
            charText = charText.toLowerCase(Locale.getDefault());
            listItems.clear();
            if (charText.length() == 0) {
                listItems.addAll(searchListItems);
            } else {
                for (Consignment consignment : searchListItems) {
                    // Matches a substring anywhere in the reference number, so "45" matches
                    // "AB4512"; a consignment without a reference number never matches a non-empty
                    // query.
                    if (consignment.getReference_number() != null && consignment.getReference_number().toLowerCase().toLowerCase(Locale.getDefault()).contains(charText)) {
                        listItems.add(consignment);
                    }
                }
            }
            notifyDataSetChanged();
            // new Handler() binds to the calling thread's Looper, so filter() must run on a Looper
            // thread. The adapter is notified at once above; a second redraw follows after 200 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();

                }
            }, 200);

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Returns the live displayed list, not a copy, so changes the caller makes to it show in the
     * adapter.
     */
    public ArrayList<Consignment> returnSearchedList() {
        return listItems;
    }
}
