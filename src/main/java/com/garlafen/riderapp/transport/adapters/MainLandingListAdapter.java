/*
 * Feeds a sectioned RecyclerView on the landing screen from three item lists: deliveries, pickups
 * and direct deliveries, in sections 0, 1 and 2. Section sizes come from getSectionCount and
 * getItemCount(section). onCreateViewHolder picks a header or item layout by view type. Headers
 * are bound with a section title, and items with the entry at their relative position inside that
 * section's list. Nearly every method catches and logs any exception instead of throwing it.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.models.GenericListItem;
import com.garlafen.riderapp.transport.utils.Const;
import com.garlafen.riderapp.transport.utils.Crashlytics;

import java.util.List;

/**
 * Adapter class for Sectioned RecyclerView Every Adapter should extend {@link SectionedRecyclerViewAdapter}
 * Provide the specified class to {@link SectionedRecyclerViewAdapter}<>
 *
 */

public class MainLandingListAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {

    /**
     * Used only to resolve the section title strings.
     */
    private Context context = null;
    /**
     * The lists for sections 0, 1 and 2 are kept by reference, so a caller's later changes to them
     * appear on the next bind or redraw.
     */
    private List<GenericListItem> deliveryListItems = null;
    private List<GenericListItem> pickupListItems = null;
    private List<GenericListItem> directDeliveryListItems = null;


    public MainLandingListAdapter(Context context, List<GenericListItem> deliveryListItems, List<GenericListItem> pickupListItems, List<GenericListItem> directDeliveryListItems) {
        try {
            this.context = context;
            this.deliveryListItems = deliveryListItems;
            this.pickupListItems = pickupListItems;
            this.directDeliveryListItems = directDeliveryListItems;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public int getSectionCount() {
        // The section count comes from a shared constant, while getItemCount reports zero rows for
        // any section index above 2.
        return Const.LANDING_ITEM_SECTIONS;
    }

    @Override
    public int getItemCount(int section) {
        try {

            // A null list throws here and is caught, so that section shows zero rows.
            switch (section) {

                case 0:
                    return deliveryListItems.size();
                case 1:
                    return pickupListItems.size();

                case 2:
                    return directDeliveryListItems.size();
                default:
                    return 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return 0;
        }
    }

    // Binds the title of a section header
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {


        try {
            // Starts empty so that a section index with no matching case gets a blank header
            // rather than a stale title.
            String title = "";
            SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;

            switch (section) {
                case 0:
                    title = context.getString(R.string.mainlanding_section_deliveries_title);
                    break;
                case 1:
                    title = context.getString(R.string.mainlanding_section_pickup_title);
                    break;
                case 2:
                    title = context.getString(R.string.mainlanding_section_direct_delivery_title);
                    break;

            }
            sectionViewHolder.tvSectionTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * @param holder          Is your view holder for item
     * @param section         Section index where you can places ur items
     * @param relativePos     is the relative position of the items in sections
     * @param absolutePostion is the absolute position of the items in sections
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, final int relativePos, final int absolutePostion) {

        // The cast relies on onCreateViewHolder having built an item holder for this view type.
        // relativePos indexes the section's own list: the third pickup is section 1, relativePos
        // 2, whatever its absolute position.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        GenericListItem genericListItem = null;
        try {
            // An out-of-range index is caught and logged here, leaving genericListItem null. The
            // null access in the next block is then caught too, and the row keeps whatever it
            // showed before.
            switch (section) {
                case 0:
                    genericListItem = deliveryListItems.get(relativePos);
                    break;
                case 1:
                    genericListItem = pickupListItems.get(relativePos);
                    break;
                case 2:
                    genericListItem = directDeliveryListItems.get(relativePos);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        // A zero icon id or a zero count hides that view with GONE, so it takes no space in the
        // row.
        try {
            //to set image
            if (genericListItem.getmIcon() != 0) {

                itemViewHolder.imgGenericElement.setVisibility(View.VISIBLE);
                itemViewHolder.imgGenericElement.setImageResource(genericListItem.getmIcon());
            } else {//if not icon is passed then hide the imageview

                itemViewHolder.imgGenericElement.setVisibility(View.GONE);
            }

            // to show count
            if (genericListItem.getCount() != 0) {
                itemViewHolder.tvGenericCounts.setVisibility(View.VISIBLE);
                itemViewHolder.tvGenericCounts.setText(String.valueOf(genericListItem.getCount()));
            } else {
                itemViewHolder.tvGenericCounts.setVisibility(View.GONE);
            }

            // A null title is written as an empty string so that a recycled row does not keep the
            // previous item's text.
            if (genericListItem.getmTitle() != null) {

                itemViewHolder.tvGenericElement.setText(genericListItem.getmTitle());
            } else {
                itemViewHolder.tvGenericElement.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // Header and item rows use different layouts and holder types. Both bind methods cast
            // to the matching holder, so the two viewType checks below must agree.
            int layout;
            // a section header gets the section layout
            if (viewType == VIEW_TYPE_HEADER) {
                layout = R.layout.mainlanding_section_layout;
            } else {
                layout = R.layout.generic_list_element_layout;
            }
            // Inflating with attachToRoot false lets RecyclerView attach the view itself while the
            // parent's layout params still apply.
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);

            if (viewType == VIEW_TYPE_HEADER) {
                return new SectionViewHolder(view);
            }
            else {
                return new ItemViewHolder(view);
            }
        } catch (Exception e) {

            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    /**
     * Replaces only the delivery and pickup lists and redraws every row. The direct-delivery list
     * stays as the constructor received it.
     */
    public  void refreshAdapter(List<GenericListItem> deliveryListItems, List<GenericListItem> pickupListItems){
        try{
            this.deliveryListItems = deliveryListItems;
            this.pickupListItems = pickupListItems;
            notifyDataSetChanged();

        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Header holder. Its title view is looked up directly rather than through the binder that
     * ItemViewHolder uses.
     */
    static private class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView tvSectionTitle = null;

        private SectionViewHolder(View itemView) {
            super(itemView);
            try {
                tvSectionTitle = itemView.findViewById(R.id.tv_section_title);

            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    // Class used to bind views for adapter view holder
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * ButterKnife.bind in the constructor fills these fields. They must not be private, or the
         * binder cannot assign them.
         */
        @BindView(R.id.img_generic_element)
        ImageView imgGenericElement;
        @BindView(R.id.cb_generic_element)
        AppCompatCheckBox cbGenericElement;
        @BindView(R.id.rl_generic)
        RelativeLayout rlGeneric;
        @BindView(R.id.tv_generic_element)
        TextView tvGenericElement;
        @BindView(R.id.tv_generic_counts)
        TextView tvGenericCounts;

        public ItemViewHolder(View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        /**
         * Resets the row to its default look: image shown but emptied, checkbox and count hidden.
         */
        public void clear() {
            try {
                imgGenericElement.setVisibility(View.VISIBLE);
                cbGenericElement.setVisibility(View.GONE);
                imgGenericElement.setImageDrawable(null);
                tvGenericCounts.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

    }
}
