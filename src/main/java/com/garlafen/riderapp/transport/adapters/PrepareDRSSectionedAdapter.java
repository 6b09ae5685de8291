/*
 * Lists consignments in two sections, pre-assigned (section 0) and open (section 1), each row with
 * a checkbox the rider taps to select it. The lists are held by reference, and a tap writes the
 * checked flag and two timestamps into that Consignment and then asks PrepareDRSFragment to
 * recount. The fragment reads these selections through returnPreAssignedList and
 * returnOpenConsignmentList. The pre-assigned header can show a select-all box, shown or hidden by
 * a shared preference that a developer setting may override. Most methods catch exceptions and log
 * them to Crashlytics rather than letting them propagate.
 */
package com.garlafen.riderapp.transport.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.DeveloperSettingsDB;
import com.garlafen.riderapp.transport.ui.fragments.PrepareDRSFragment;
import com.garlafen.riderapp.transport.utils.Const;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;
import java.util.List;

public class PrepareDRSSectionedAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {
    /**
     * Rows of section 0; this is the list object passed in by the constructor or by
     * refreshAdapter, not a copy.
     */
    private List<Consignment> preAssignedConsignments;
    private List<Consignment> openConsignments;
    private Context context;
    private PrepareDRSFragment prepareDRSFragment;
    /**
     * Only assigns fields; the lists can later be swapped through refreshAdapter.
     */
    public PrepareDRSSectionedAdapter(Context context, PrepareDRSFragment prepareDRSFragment, List<Consignment> preAssignedConsignments, List<Consignment> openConsignments)
    {
        try{
            this.context = context;
            this.prepareDRSFragment = prepareDRSFragment;
            this.preAssignedConsignments = preAssignedConsignments;
            this.openConsignments = openConsignments;
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public int getItemCount(int section) {
        try{
            // Sections beyond 1 have no rows, and a null list is caught here and counted as empty.
            if (section == 0)
                return preAssignedConsignments.size();
            else if (section == 1)
                return openConsignments.size();
            else
                return 0;
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
            return 0;
        }
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        try{
            // onCreateViewHolder builds a SectionViewHolder for VIEW_TYPE_HEADER, so header
            // holders cast cleanly.
            final SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
            String title = "";
            // Starts from the preassigned_select_all preference, which defaults to hidden.
            boolean isSelectAllVisible = RiderUtils.getSharedPrefs(prepareDRSFragment.getContext()).getBoolean("preassigned_select_all", false);
            ArrayList<DeveloperSettingsDB> developerSettings = RiderApplication.getDbHelper().getDeveloperSettings(null);
            // The developer setting at index 17 overrides the preference only when the list
            // reaches that index and its status is 1: a value of "1" shows select-all and any
            // other value hides it.
            if (developerSettings.size() > 17 && developerSettings.get(17).getStatus() == 1) {
                isSelectAllVisible = developerSettings.get(17).getValue().equalsIgnoreCase("1");
            }
            switch (section)
            {
                case 0:
                    if (isSelectAllVisible) {
                        sectionViewHolder.llSelectAll.setVisibility(View.VISIBLE);
                    }
                    title = context.getString(R.string.prepare_drs_section_preassigned_title);
                    // The box is toggled first and its new state is passed on, so each tap
                    // alternates between selecting and clearing all pre-assigned rows in the
                    // fragment.
                    sectionViewHolder.llSelectAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            sectionViewHolder.cbCheckBox.toggle();
                            prepareDRSFragment.selectAllPreassigned(sectionViewHolder.cbCheckBox.isChecked());
                        }
                    });
                    break;
                case 1:
                    // The open section never offers select-all.
                    sectionViewHolder.llSelectAll.setVisibility(View.GONE);
                    title = context.getString(R.string.prepare_drs_section_unassigned_title);
                    break;
            }
            sectionViewHolder.tvSectionTitle.setText(title);
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * relativePosition indexes the section's own list; for example, the first open row is section
     * 1, relativePosition 0, whatever its absolute position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, final int relativePosition, int absolutePosition) {

        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // The type badge's background must be a GradientDrawable, since it is recoloured per row
        // below.
        GradientDrawable bgShape = (GradientDrawable)itemViewHolder.tvItemType.getBackground();

        // Clears text, the badge and the COD icon first, because holders are reused and the code
        // below only ever makes those views visible.
        itemViewHolder.clear();

        try{
            switch (section)
            {
                case 0:
                    itemViewHolder.tvItemTitle.setText(preAssignedConsignments.get(relativePosition).getReference_number());
                    // The checkbox is set from the stored flag, so a reused holder shows this
                    // consignment's own selection.
                    itemViewHolder.cbItemCheckBox.setChecked(preAssignedConsignments.get(relativePosition).getTaskIsChecked());

                    // Only COD consignments show the cod icon; for others it stays hidden from
                    // clear().
                    if (preAssignedConsignments.get(relativePosition).getIs_cod()) {
                        itemViewHolder.codImage.setVisibility(View.VISIBLE);
                        itemViewHolder.codImage.setImageResource(R.drawable.cod);
                    }

                    // The badge shows only when both the service type id and name are non-null and
                    // non-empty; an id with an empty name leaves it hidden.
                    if (preAssignedConsignments.get(relativePosition).getService_type_id() != null && !preAssignedConsignments.get(relativePosition).getService_type_id().equalsIgnoreCase("")
                            && preAssignedConsignments.get(relativePosition).getService_type_name() != null && !preAssignedConsignments.get(relativePosition).getService_type_name().equalsIgnoreCase("")) {
                        itemViewHolder.tvItemType.setVisibility(View.VISIBLE);
                        itemViewHolder.tvItemType.setText(preAssignedConsignments.get(relativePosition).getService_type_name());
                    }
                    if (preAssignedConsignments.get(relativePosition).getBg_color() != null)
                    {
                        // Color.parseColor accepts forms like "#RRGGBB" and "#AARRGGBB". Any other
                        // value is logged and the rest of this bind still runs.
                        try {
                            bgShape.setColor(Color.parseColor(preAssignedConsignments.get(relativePosition).getBg_color()));
                        } catch (RuntimeException e) {
                            Crashlytics.logException(e);
                        }
                    }
                    else
                    {
                        // With no colour given, the badge uses service_type_background_color.
                        bgShape.setColor(RiderUtils.getColor(prepareDRSFragment.getContext(), R.color.service_type_background_color));
                    }

                    // relativePosition is fixed at bind time; a tap toggles the box, stores the
                    // new state and both current timestamps on that consignment, then lets the
                    // fragment recount.
                    itemViewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemViewHolder.cbItemCheckBox.toggle();
                            preAssignedConsignments.get(relativePosition).setTaskIsChecked(itemViewHolder.cbItemCheckBox.isChecked());
                            preAssignedConsignments.get(relativePosition).setScan_time(RiderUtils.getCurrentTimestamp());
                            preAssignedConsignments.get(relativePosition).setSelection_time(RiderUtils.getCurrentTimestampLong());
                            prepareDRSFragment.setCount();
                        }
                    });
                    break;
                // Binds like section 0, but reads from the open list.
                case 1:
                    itemViewHolder.tvItemTitle.setText(openConsignments.get(relativePosition).getReference_number());
                    itemViewHolder.cbItemCheckBox.setChecked(openConsignments.get(relativePosition).getTaskIsChecked());

                    if (openConsignments.get(relativePosition).getIs_cod()) {
                        itemViewHolder.codImage.setVisibility(View.VISIBLE);
                        itemViewHolder.codImage.setImageResource(R.drawable.cod);
                    }

                    if (openConsignments.get(relativePosition).getService_type_id() != null && !openConsignments.get(relativePosition).getService_type_id().equalsIgnoreCase("")
                            && openConsignments.get(relativePosition).getService_type_name() != null && !openConsignments.get(relativePosition).getService_type_name().equalsIgnoreCase("")) {
                        itemViewHolder.tvItemType.setVisibility(View.VISIBLE);
                        itemViewHolder.tvItemType.setText(openConsignments.get(relativePosition).getService_type_name());
                    }
                    if (openConsignments.get(relativePosition).getBg_color() != null)
                    {
                        try {
                            bgShape.setColor(Color.parseColor(openConsignments.get(relativePosition).getBg_color()));
                        } catch (RuntimeException e) {
                            Crashlytics.logException(e);
                        }
                    }else
                    {
                        // The default colour is applied only when getColor returns non-zero;
                        // otherwise the badge keeps the colour it last had on this holder.
                        int bgColor = RiderUtils.getColor(prepareDRSFragment.getContext(), R.color.service_type_background_color);
                        if (bgColor != 0){
                            bgShape.setColor(bgColor);
                        }
                    }

                    itemViewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemViewHolder.cbItemCheckBox.toggle();
                            openConsignments.get(relativePosition).setTaskIsChecked(itemViewHolder.cbItemCheckBox.isChecked());
                            openConsignments.get(relativePosition).setScan_time(RiderUtils.getCurrentTimestamp());
                            openConsignments.get(relativePosition).setSelection_time(RiderUtils.getCurrentTimestampLong());
                            prepareDRSFragment.setCount();
                        }
                    });
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Header rows use the section layout; every other view type gets the checkbox item layout.
        int layout;
        switch (viewType)
        {
            case VIEW_TYPE_HEADER:
                layout = R.layout.prepare_drs_section_layout;
                break;
            default:
                layout = R.layout.generic_list_element_mark_layout;
                break;
        }

        try {
            View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            switch (viewType)
            {
                case VIEW_TYPE_HEADER:
                    return new SectionViewHolder(v);
                default:
                    return new ItemViewHolder(v);

            }
        }catch (Exception e){
            // If inflation fails, the error is logged and null is returned.
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    /**
     * Replaces both section lists by reference and redraws everything, headers included.
     */
    public void refreshAdapter(List<Consignment> preAssignedConsignmentList, List<Consignment> openConsignmentList)
    {
        try {
            this.preAssignedConsignments = preAssignedConsignmentList;
            this.openConsignments = openConsignmentList;
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Returns the list object itself, so callers see the selection flags that row taps set.
     */
    public List<Consignment> returnPreAssignedList()
    {
        return this.preAssignedConsignments;
    }

    public List<Consignment> returnOpenConsignmentList()
    {
        return this.openConsignments;
    }

    @Override
    public int getSectionCount() {
        // The count comes from Const, while getItemCount and both binders give content only to
        // sections 0 and 1.
        return Const.PREPARE_DRS_SECTIONS;
    }

    /**
     * Holds one consignment row's views; a field stays null if its lookup throws, because the
     * constructor catches the error.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvItemTitle = null;
        AppCompatCheckBox cbItemCheckBox = null;
        RelativeLayout parentLayout = null;
        TextView tvItemType = null;
        ImageView codImage = null;

        private ItemViewHolder(View itemView) {
            super(itemView);
            try {
                tvItemTitle = (TextView) itemView.findViewById(R.id.tv_generic_element);
                cbItemCheckBox = (AppCompatCheckBox) itemView.findViewById(R.id.cb_generic_element);
                parentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_generic_layout);
                tvItemType = (TextView) itemView.findViewById(R.id.tv_task_type);
                codImage = (ImageView) itemView.findViewById(R.id.iv_cod_imageView);
                // An empty listener makes the row view clickable without acting on it; selection
                // is handled on parentLayout.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                // Each row gets its own copy of the type background, so recolouring one row's badge
                // does not change the others.
                tvItemType.getBackground().mutate();
            }catch (Exception e){
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        /**
         * Leaves the checkbox alone, because every bind sets it from the consignment.
         */
        public void clear(){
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

    /**
     * Header views for a section: the title, plus the select-all row and its checkbox.
     */
    private static class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView tvSectionTitle = null;
        LinearLayout llSelectAll = null;
        AppCompatCheckBox cbCheckBox = null;

        private SectionViewHolder(View itemView) {
            super(itemView);
            try {
                tvSectionTitle = (TextView) itemView.findViewById(R.id.tv_section_title);
                llSelectAll = (LinearLayout) itemView.findViewById(R.id.ll_select_all_prepare_drs);
                cbCheckBox = (AppCompatCheckBox) itemView.findViewById(R.id.cb_select_all);
            }catch (Exception e){
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
}
