/*
 * Shows pickup tasks in a RecyclerView split into two sections, each under a header row: section 0
 * lists the pre-assigned tasks and section 1 the open ones. The sectioned base class asks
 * getSectionCount and getItemCount for the shape of the list. onCreateViewHolder inflates a header
 * or an item view by view type, and the two bind methods fill them from the two lists, using
 * relativePosition as the index into the section's list. Tapping a row toggles its checkbox,
 * writes the checked state and timestamps straight into the PickupTask, then calls the fragment's
 * setCount. The header's select-all row passes its state to the fragment. The fragment can swap
 * both lists through refreshAdapter and read them back, with the flags set here, through the two
 * return methods.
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
import com.garlafen.riderapp.transport.models.DeveloperSettingsDB;
import com.garlafen.riderapp.transport.models.PickupTask;
import com.garlafen.riderapp.transport.ui.fragments.PreparePRSFragment;
import com.garlafen.riderapp.transport.utils.Const;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Sectioned adapter for the prepare PRS
 **/
public class PreparePRSSectionedAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {

    /**
     * Used for string lookups in the header binding; shared preferences and colours go through the
     * fragment's context instead.
     */
    private Context context;
    /**
     * Receives the row and select-all events (setCount, selectAllPreassigned) and supplies the
     * context for preferences and colours.
     */
    private PreparePRSFragment preparePRSFragment;
    /**
     * Backing list for section 1, held by reference, so row taps change the caller's PickupTask
     * objects directly.
     */
    private List<PickupTask> openConsignments;
    /**
     * Backing list for section 0, handled the same way as the open list.
     */
    private List<PickupTask> preAssignedConsignments;

    /**
     * Only stores the four references; neither list is copied, so the adapter and the fragment
     * share the same PickupTask objects.
     */
    public PreparePRSSectionedAdapter(Context context, PreparePRSFragment preparePRSFragment, List<PickupTask> preAssignedConsignments, List<PickupTask> openConsignments) {

        try {
            this.context = context;
            this.preparePRSFragment = preparePRSFragment;
            this.preAssignedConsignments = preAssignedConsignments;
            this.openConsignments = openConsignments;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public int getSectionCount() {
        //for now, it's only 2 sections, preassigned and open
        return Const.PREPARE_PRS_SECTIONS;
    }

    /**
     * Section 0 maps to the pre-assigned list and section 1 to the open list; a null list makes
     * size() throw, which is logged and counted as 0 rows. In section 1 the catch has no return,
     * so it falls through to the default branch, which also yields 0, as does any other section
     * number.
     */
    @Override
    public int getItemCount(int section) {
        switch (section) {
            case 0:
                try {
                    return preAssignedConsignments.size();
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                    return 0;
                }
            case 1:
                try {
                    return openConsignments.size();
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            default:
                return 0;
        }
    }

    /**
     * Fills the header for one section; select-all starts from the preassigned_select_all
     * preference (false when unset) and may then be overridden by a developer setting.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        try {
            final SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
            String sectionTitle = "";
            boolean isSelectAllAvailable = RiderUtils.getSharedPrefs(preparePRSFragment.getContext()).getBoolean("preassigned_select_all", false);
            /** Dev Menu Override **/
            ArrayList<DeveloperSettingsDB> developerSettingsList = RiderApplication.getDbHelper().getDeveloperSettings(null);
            // The entry at index 17 overrides the preference only when the list has at least 18
            // entries and that entry's status is 1; a value of "1" in any letter case then enables
            // select-all and any other value disables it. Example: preference true, entry 17 with
            // status 1 and value "0" gives false. The size check keeps get(17) from going out of
            // bounds.
            if (developerSettingsList.size() > 17) {
                if (developerSettingsList.get(17).getStatus() == 1) {
                    isSelectAllAvailable = developerSettingsList.get(17).getValue().equalsIgnoreCase("1");
                }
            }
            switch (section) {
                case 0:
                    // Select-all is offered only for the pre-assigned section.
                    if (isSelectAllAvailable) {
                        sectionViewHolder.llSelectAll.setVisibility(View.VISIBLE);
                    }
                    sectionTitle = context.getString(R.string.prepare_drs_section_preassigned_title);
                    sectionViewHolder.llSelectAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The checkbox is flipped before its state is read, so the fragment
                            // receives true when the box has just become checked.
                            sectionViewHolder.cbCheckBox.toggle();
                            preparePRSFragment.selectAllPreassigned(sectionViewHolder.cbCheckBox.isChecked());
                        }
                    });
                    break;
                case 1:
                    // The open section has no select-all, so the row is hidden here even if this
                    // recycled header view showed it before.
                    sectionViewHolder.llSelectAll.setVisibility(View.GONE);
                    sectionTitle = context.getString(R.string.prepare_drs_section_unassigned_title);
                    break;
            }
            sectionViewHolder.tvSectionTitle.setText(sectionTitle);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Binds one task row. relativePosition is the index inside the section's list, and the click
     * listeners capture it, so they act on whichever task sits at that index when tapped.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, final int relativePosition, final int absolutePosition) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // The three badge backgrounds are fetched here and recoloured below; the casts require the
        // layout to give these views GradientDrawable backgrounds.
        GradientDrawable typeBackground = (GradientDrawable) itemViewHolder.tvItemType.getBackground();
        GradientDrawable reverseBackground = (GradientDrawable) itemViewHolder.tvReverse.getBackground();
        GradientDrawable forwardBackground = (GradientDrawable) itemViewHolder.tvForward.getBackground();
        itemViewHolder.clear(); // this is required to clear the remnants of the view, as recyclerview reuse views

        switch (section) {
            case 0:
                try {
                    String consignmentTitle = preAssignedConsignments.get(relativePosition).getTask_reference_number();
                    final String clientName = preAssignedConsignments.get(relativePosition).getCustomer_name() == null ? "" : preAssignedConsignments.get(relativePosition).getCustomer_name();
                    itemViewHolder.tvItemTitle.setText(consignmentTitle);
                    itemViewHolder.tvClientName.setText(clientName);
                    itemViewHolder.cbItemCheckBox.setChecked(preAssignedConsignments.get(relativePosition).getTaskIsChecked());
                    // clear() has already hidden the type badge, so it becomes visible only when
                    // the pickup type is non-null and non-empty.
                    if (preAssignedConsignments.get(relativePosition).getPickup_type() != null && !preAssignedConsignments.get(relativePosition).getPickup_type().equalsIgnoreCase("")) {
                        itemViewHolder.tvItemType.setVisibility(View.VISIBLE);
                        itemViewHolder.tvItemType.setText(preAssignedConsignments.get(relativePosition).getPickup_type());
                    }

                    // Color.parseColor throws on a malformed colour string. The default colour is
                    // then used, so the badge and the click listener are still set for this row.
                    if (preAssignedConsignments.get(relativePosition).getBg_color() != null) {
                        try {
                            typeBackground.setColor(Color.parseColor(preAssignedConsignments.get(relativePosition).getBg_color()));
                        } catch (RuntimeException e) {
                            Crashlytics.logException(e);
                            typeBackground.setColor(RiderUtils.getColor(preparePRSFragment.getContext(), R.color.service_type_background_color));
                        }
                    } else {
                        typeBackground.setColor(RiderUtils.getColor(preparePRSFragment.getContext(), R.color.service_type_background_color));
                    }

                    // Exactly one of the reverse and forward labels is made visible per row;
                    // clear() hid both first, so a recycled row cannot show both.
                    if (preAssignedConsignments.get(relativePosition).isIs_reverse()) {
                        itemViewHolder.tvReverse.setVisibility(View.VISIBLE);
                        reverseBackground.setColor(Color.parseColor("#D0021B"));
                    } else {
                        itemViewHolder.tvForward.setVisibility(View.VISIBLE);
                        forwardBackground.setColor(Color.parseColor("#065492"));
                    }
                    // Every tap stores the new checked state on the task and stamps both the
                    // acceptance time and the selection time, whether it checks or unchecks the
                    // row; setCount then lets the fragment refresh its count.
                    itemViewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemViewHolder.cbItemCheckBox.toggle();
                            preAssignedConsignments.get(relativePosition).setTaskIsChecked(itemViewHolder.cbItemCheckBox.isChecked());
                            preAssignedConsignments.get(relativePosition).setAcceptance_time(RiderUtils.getCurrentTimestamp());
                            preAssignedConsignments.get(relativePosition).setSelection_time(RiderUtils.getCurrentTimestampLong());
                            preparePRSFragment.setCount();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                break;
            case 1:
                try {
                    // The open section has no separate client line: the reference number and
                    // customer name are joined into the title with the platform line separator,
                    // and tvClientName stays empty from clear().
                    String consignmentTitle = openConsignments.get(relativePosition).getTask_reference_number() + System.getProperty("line.separator") + (openConsignments.get(relativePosition).getCustomer_name() == null ? "" : openConsignments.get(relativePosition).getCustomer_name());
                    itemViewHolder.tvItemTitle.setText(consignmentTitle);
                    itemViewHolder.cbItemCheckBox.setChecked(openConsignments.get(relativePosition).getTaskIsChecked());
                    if (openConsignments.get(relativePosition).getPickup_type() != null && !openConsignments.get(relativePosition).getPickup_type().equalsIgnoreCase("")) {
                        itemViewHolder.tvItemType.setVisibility(View.VISIBLE);
                        itemViewHolder.tvItemType.setText(openConsignments.get(relativePosition).getPickup_type());
                    }
                    // Same colour handling as section 0: a malformed colour string is logged and
                    // the default colour is used instead.
                    if (openConsignments.get(relativePosition).getBg_color() != null) {
                        try {
                            typeBackground.setColor(Color.parseColor(openConsignments.get(relativePosition).getBg_color()));
                        } catch (RuntimeException e) {
                            Crashlytics.logException(e);
                            typeBackground.setColor(RiderUtils.getColor(preparePRSFragment.getContext(), R.color.service_type_background_color));
                        }
                    } else {
                        int color = RiderUtils.getColor(preparePRSFragment.getContext(), R.color.service_type_background_color);
                        // Unlike section 0, the default colour is applied only when the lookup
                        // returns non-zero; with 0 the badge keeps whatever colour its background
                        // already had.
                        if (color != 0) {
                            typeBackground.setColor(color);
                        }
                    }
                    if (openConsignments.get(relativePosition).isIs_reverse()) {
                        itemViewHolder.tvReverse.setVisibility(View.VISIBLE);
                        reverseBackground.setColor(Color.parseColor("#D0021B"));
                    } else {
                        itemViewHolder.tvForward.setVisibility(View.VISIBLE);
                        forwardBackground.setColor(Color.parseColor("#065492"));
                    }
                    // Same toggle-and-stamp behaviour as section 0, applied to the open list.
                    itemViewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemViewHolder.cbItemCheckBox.toggle();
                            openConsignments.get(relativePosition).setTaskIsChecked(itemViewHolder.cbItemCheckBox.isChecked());
                            openConsignments.get(relativePosition).setAcceptance_time(RiderUtils.getCurrentTimestamp());
                            openConsignments.get(relativePosition).setSelection_time(RiderUtils.getCurrentTimestampLong());
                            preparePRSFragment.setCount();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        int layoutResourceId;
        try {
            // Header views use prepare_prs_section and every other view type uses
            // prs_list_element_mark_layout.
            layoutResourceId = (viewType == VIEW_TYPE_HEADER) ? R.layout.prepare_prs_section : R.layout.prs_list_element_mark_layout;
            // Inflating against the parent with attachToRoot false gives the view the parent's
            // layout params and leaves attaching it to the RecyclerView.
            v = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
            if (viewType == VIEW_TYPE_HEADER) {
                return new SectionViewHolder(v);
            } else {
                return new ItemViewHolder(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    /**
     * Custom ViewHolder used for displaying items in this adapter
     **/
    private static class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * View references are looked up once per inflated row and reused each time the row is
         * rebound.
         */
        TextView tvItemTitle = null;
        TextView tvClientName = null;
        AppCompatCheckBox cbItemCheckBox = null;
        RelativeLayout parentLayout = null;
        TextView tvItemType = null;
        ImageView codImage = null;
        TextView tvReverse = null;
        TextView tvForward = null;

        private ItemViewHolder(View itemView) {
            super(itemView);

            // If a cast fails, the exception is logged and the fields after it stay null.
            try {
                tvItemTitle = (TextView) itemView.findViewById(R.id.tv_generic_element);
                tvClientName = (TextView) itemView.findViewById(R.id.tv_generic_element_text2);
                cbItemCheckBox = (AppCompatCheckBox) itemView.findViewById(R.id.cb_generic_element);
                parentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_generic_layout);
                tvItemType = (TextView) itemView.findViewById(R.id.tv_task_type);
                codImage = (ImageView) itemView.findViewById(R.id.iv_cod_imageView);
                tvReverse = (TextView) itemView.findViewById(R.id.tv_reverse_type);
                tvForward = (TextView) itemView.findViewById(R.id.tv_forward_type);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // Each row gets its own copy of the type background, so recolouring one row's badge
                // does not change the others.
                tvItemType.getBackground().mutate();
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        /**
         * Blanks the texts and hides the type, reverse and forward labels and codImage, so each
         * bind starts from an empty row and shows only what that task sets. The checkbox is not
         * reset here because both bind branches set it explicitly.
         */
        public void clear() {
            try {
                // reset the view, this is required to clear the remnants of the view

                tvItemTitle.setText("");
                tvClientName.setText("");
                tvItemType.setText("");
                tvItemType.setVisibility(View.GONE);
                codImage.setVisibility(View.GONE);
                tvReverse.setVisibility(View.GONE);
                tvForward.setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Custom viewholder used for displaying sections
     **/
    private static class SectionViewHolder extends RecyclerView.ViewHolder {

        /**
         * References for a header row: its title, the select-all row and that row's checkbox.
         */
        TextView tvSectionTitle = null;
        LinearLayout llSelectAll = null;
        AppCompatCheckBox cbCheckBox = null;

        private SectionViewHolder(View itemView) {
            super(itemView);

            try {
                tvSectionTitle = (TextView) itemView.findViewById(R.id.tv_section_title);
                llSelectAll = (LinearLayout) itemView.findViewById(R.id.ll_select_all_prepare_drs);
                cbCheckBox = (AppCompatCheckBox) itemView.findViewById(R.id.cb_select_all);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Swaps in the new lists and redraws every header and row; the lists are stored as given, so
     * the caller keeps sharing them with the adapter.
     */
    public void refreshAdapter(ArrayList<PickupTask> preAssignedList, ArrayList<PickupTask> openConsignmentsList) {

        try {
            this.preAssignedConsignments = preAssignedList;
            this.openConsignments = openConsignmentsList;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so it carries the checked flags and timestamps
     * set by row taps.
     */
    public List<PickupTask> returnPreAssignedList() {
        return preAssignedConsignments;
    }

    /**
     * Returns the open list by reference in the same way.
     */
    public List<PickupTask> returnOpenConsignmentList() {
        return openConsignments;
    }

}
