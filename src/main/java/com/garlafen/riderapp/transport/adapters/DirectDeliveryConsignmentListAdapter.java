/*
 * Shows each consignment's reference number as a checkable row and writes the tick state back into
 * the consignment objects of the list it was given. onCreateViewHolder inflates the shared mark
 * layout into a holder whose constructor looks up the views and clears them. onBindViewHolder then
 * copies the reference number and the stored checked flag into the row and attaches a click
 * listener to the row container. The list is held by reference, so tick changes made here are
 * visible to whoever supplied it.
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
import com.garlafen.riderapp.transport.utils.Crashlytics;

import java.util.List;

public class DirectDeliveryConsignmentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list passed in, not a copy; its size is the item count and its elements receive the
     * checked flag on each row click.
     */
    private List<Consignment> consignmentList = null;
    private Context context=null;

    public DirectDeliveryConsignmentListAdapter(Context context, List<Consignment> list)
    {
        this.context=context;
        consignmentList = list;
    }


    @Override
    public int getItemCount() {
        return consignmentList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final Consignment item=consignmentList.get(position);

        // The cast holds because onCreateViewHolder is the only source of holders here and always
        // builds this type.
        final DirectDeliveryConsignmentListViewHolder itemViewHolder = (DirectDeliveryConsignmentListViewHolder) viewHolder;
        itemViewHolder.tvItemTitle.setText(item.getReference_number());


        // Setting the box from the model on every bind keeps a recycled row from showing the tick
        // of the consignment it last displayed.
        itemViewHolder.cbItemCheckBox.setChecked(item.getTaskIsChecked());

        itemViewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping anywhere on the row toggles the box first, then the new state is copied
                // into the model.
                itemViewHolder.cbItemCheckBox.toggle();
                // The position is read at click time instead of using the bound position, so the
                // item that now sits under this row is the one updated.
                consignmentList.get(viewHolder.getAdapterPosition()).setTaskIsChecked(itemViewHolder.cbItemCheckBox.isChecked());

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.generic_list_element_mark_layout, viewGroup, false);
        return new DirectDeliveryConsignmentListViewHolder(itemView);
    }


    private static class DirectDeliveryConsignmentListViewHolder extends RecyclerView.ViewHolder {
        TextView tvItemTitle =null;
        AppCompatCheckBox cbItemCheckBox = null;
        RelativeLayout parentLayout = null;
        TextView tvItemType = null;
        ImageView codImage = null;

        private DirectDeliveryConsignmentListViewHolder(View itemView)

        {
            super(itemView);
            try {
                tvItemTitle = (TextView) itemView.findViewById(R.id.tv_generic_element);
                cbItemCheckBox = (AppCompatCheckBox) itemView.findViewById(R.id.cb_generic_element);
                parentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_generic_layout);
                tvItemType = (TextView) itemView.findViewById(R.id.tv_task_type);
                codImage = (ImageView) itemView.findViewById(R.id.iv_cod_imageView);
                // Hides the type label and COD icon; onBindViewHolder in this adapter never shows
                // them again, so they stay hidden for every row.
                clear();
            }catch (Exception e){
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        /**
         * A view that findViewById could not find leaves its field null, and the resulting
         * exception is logged rather than thrown.
         */
        public void clear() {
            try {
                tvItemTitle.setText("");
                tvItemType.setText("");
                tvItemType.setVisibility(View.GONE);
                codImage.setVisibility(View.GONE);
            }catch (Exception e){
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

}
