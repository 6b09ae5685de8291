/*
 * Lists outstation consignments as rows the rider marks by tapping. Rows are drawn from a second
 * list, searchedOutstationConsignments, which starts as a copy of the full list and can be
 * replaced through refreshAdapter. A tap does three things: it flips the row's checkbox, stamps a
 * scan time on the tapped consignment and on each full-list entry with the same reference number,
 * then moves the owning fragment's counter and asks the fragment to show the new count.
 */
package com.garlafen.riderapp.transport.adapters;

import android.content.Context;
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
import com.garlafen.riderapp.transport.models.OutstationDRSModel;
import com.garlafen.riderapp.transport.ui.fragments.OutstationDRSFragment;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;

public class OutstationAdapter extends RecyclerView.Adapter<OutstationAdapter.OutstationDRSViewHolder> {

    /**
     * The full list passed in by the fragment. Tap handling writes the check state and scan time
     * back into it.
     */
    private OutstationDRSModel outstationConsignments;

    /**
     * The list actually shown. getItemCount and onBindViewHolder read only this one.
     */
    private OutstationDRSModel searchedOutstationConsignments;

    private OutstationDRSFragment outstationDRSFragment;

    private Context context;

    /**
     * isMarkAllowed false hides the row checkbox.
     */
    private boolean isMarkAllowed;
    private boolean areAllValuesMarked;

    public OutstationAdapter(OutstationDRSFragment outstationDRSFragment, OutstationDRSModel outstationConsignments, boolean isMarkAllowed, boolean areAllValuesMarked) {
        try {
            this.outstationConsignments = outstationConsignments;
            this.outstationDRSFragment = outstationDRSFragment;
            this.isMarkAllowed = isMarkAllowed;
            this.areAllValuesMarked = areAllValuesMarked;
            searchedOutstationConsignments = new OutstationDRSModel();
            // ArrayList.clone copies the list but not its elements, so both lists start out
            // sharing the same Consignment objects. A flag set through one list is therefore seen
            // through the other.
            searchedOutstationConsignments.setData((ArrayList<Consignment>) outstationConsignments.getData().clone());
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public OutstationDRSViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = null;
        try {
            mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.generic_list_element_mark_layout, parent, false);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return new OutstationDRSViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final OutstationDRSViewHolder holder, int position) {
        try {
            if (!isMarkAllowed)
                holder.checkBox.setVisibility(View.GONE);

            if (areAllValuesMarked)
                holder.checkBox.setChecked(true);

            // position indexes the shown list, not the full one.
            final Consignment outstationConsignment = searchedOutstationConsignments.getData().get(position);

            holder.title.setText(outstationConsignment.getReference_number());
            holder.checkBox.setChecked(outstationConsignment.getTaskIsChecked());

            if (outstationConsignment.getIs_cod()) {
                holder.codImage.setVisibility(View.VISIBLE);
                holder.codImage.setImageResource(R.drawable.cod);
            } else{
                holder.codImage.setVisibility(View.GONE);
            }

            // The task-type label appears only when both the service type id and the service type
            // name are present.
            if(outstationConsignment.getService_type_id() != null && outstationConsignment.getService_type_name()!= null) {
                holder.taskType.setVisibility(View.VISIBLE);
                holder.taskType.setText(outstationConsignment.getService_type_name());
            }else {
                holder.taskType.setVisibility(View.GONE);
            }

            // A new listener is set on every bind and captures this row's consignment, so a
            // recycled holder acts on the item it currently shows.
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Toggling first means isChecked below already returns the new state.
                    holder.checkBox.toggle();

                    outstationConsignment.setTaskIsChecked(holder.checkBox.isChecked());
                    outstationConsignment.setScan_time(RiderUtils.getCurrentTimestamp());

                    // Entries are matched by reference number, ignoring case. This updates the
                    // full list even when the shown list holds different Consignment objects, as
                    // it may after refreshAdapter.
                    for (int  i= 0; i < outstationConsignments.getData().size(); i++) {
                        Consignment consignment = outstationConsignments.getData().get(i);
                        if (outstationConsignment.getReference_number().equalsIgnoreCase(consignment.getReference_number())) {
                            consignment.setTaskIsChecked(holder.checkBox.isChecked());
                            consignment.setScan_time(RiderUtils.getCurrentTimestamp());
                        }
                    }

                    // Each tap moves the fragment's count by one. For example, three taps on one
                    // row that starts unchecked give +1, -1, +1, a net change of 1.
                    if (holder.checkBox.isChecked())
                        outstationDRSFragment.count++;
                    else
                        outstationDRSFragment.count--;

                    outstationDRSFragment.setCount();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public class OutstationDRSViewHolder extends RecyclerView.ViewHolder {
        protected AppCompatCheckBox checkBox;
        protected TextView title;
        protected RelativeLayout parentLayout;
        protected ImageView  codImage;
        protected TextView taskType;

        public OutstationDRSViewHolder(View view) {
            super(view);
            try {
                checkBox = view.findViewById(R.id.cb_generic_element);
                title = view.findViewById(R.id.tv_generic_element);
                parentLayout = view.findViewById(R.id.rl_generic_layout);
                codImage = view.findViewById(R.id.iv_cod_imageView);
                taskType = view.findViewById(R.id.tv_task_type);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        /**
         * Blanks both texts, disables the checkbox and hides the COD icon.
         */
        public void clear() {
            try {

                title.setText("");
                taskType.setText("");
                checkBox.setEnabled(false);
                codImage.setVisibility(View.GONE);


            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    @Override
    public int getItemCount() {
        return searchedOutstationConsignments.getData().size();
    }

    /**
     * Replaces only the shown list. The full list that taps write back to stays the same.
     */
    public void refreshAdapter(OutstationDRSModel outstationDRSModel) {
        try {
            this.searchedOutstationConsignments = outstationDRSModel;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
