/*
 * Backs the DRS preparation list with a two-section RecyclerView built on
 * SectionedRecyclerViewAdapter. That base class maps each flat position to a section and an index
 * inside it, then routes headers and items to the two bind methods here. Item binds take the
 * Consignment from the pre-assigned list for section 0 and from the open list otherwise. A row tap
 * writes the checked state, scan and selection times and slot straight into that object, then asks
 * the fragment to recount. The section 0 header can show a select-all row whose choice is handed
 * to the fragment.
 */
package com.garlafen.riderapp.transport.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.databinding.GenericListElementWithSlotBinding;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.DeveloperSettingsDB;
import com.garlafen.riderapp.transport.ui.fragments.PrepareDRSFragmentWithSlotSelection;
import com.garlafen.riderapp.transport.utils.Const;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Two fixed sections as in PrepareDRSSectionedAdapter, 0 pre-assigned and 1 open, with a delivery
 * slot switch on each row (off: before 2 PM, slot1; on: after 2 PM, slot2). Both lists are held
 * by reference, and row taps write into them.
 */
public class PrepareDRSWithSlotSelectionSectionedAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {
    private List<Consignment> preAssignedConsignments;
    private List<Consignment> openConsignments;
    private Context context;
    /**
     * Supplies the Context for the shared preferences and colour lookups and receives the
     * selectAllPreassigned and setCount callbacks; the context field above is used only for the
     * section title strings.
     */
    private PrepareDRSFragmentWithSlotSelection prepareDRSFragment;

    public PrepareDRSWithSlotSelectionSectionedAdapter(Context context, PrepareDRSFragmentWithSlotSelection prepareDRSFragment, List<Consignment> preAssignedConsignments, List<Consignment> openConsignments) {
        this.context = context;
        this.prepareDRSFragment = prepareDRSFragment;
        this.preAssignedConsignments = preAssignedConsignments;
        this.openConsignments = openConsignments;
    }

    @Override
    public int getSectionCount() {
        // The base class adds one header row for every section counted here, so a section past 1
        // would show a header with no items.
        return Const.PREPARE_DRS_SECTIONS;
    }

    @Override
    public int getItemCount(int section) {
        // A null list throws on size(); the catch logs it and reports the section as empty, so its
        // header row still appears.
        try {
            if (section == 0)
                return preAssignedConsignments.size();
            else if (section == 1)
                return openConsignments.size();
            else
                return 0;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return 0;
        }
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        try {
            final SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
            // Stays empty when the section is neither 0 nor 1.
            String title = "";
            // The "preassigned_select_all" preference, overridden by developer setting 17 when
            // its status is 1.
            boolean isSelectAllVisible = RiderUtils.getSharedPrefs(prepareDRSFragment.getContext()).getBoolean("preassigned_select_all", false);
            // Queried on every header bind. With a null where clause the rows come back in id
            // order, so index 17 is the preassigned_select_all row that DBHelper seeds.
            ArrayList<DeveloperSettingsDB> developerSettings = RiderApplication.getDbHelper().getDeveloperSettings(null);
            // The size check covers a settings table with fewer than 18 rows, for example after
            // saveDeveloperSettings stored a shorter list; the preference value is kept then.
            if (developerSettings.size() > 17 && developerSettings.get(17).getStatus() == 1) {
                // Only the text 1, in any case, shows the control; any other value hides it even
                // when the preference is true.
                isSelectAllVisible = developerSettings.get(17).getValue().equalsIgnoreCase("1");
            }
            switch (section) {
                case 0:
                    sectionViewHolder.llSelectAll.setVisibility(isSelectAllVisible ? View.VISIBLE : View.GONE);
                    title = context.getString(R.string.prepare_drs_section_preassigned_title);
                    // Set on every bind, replacing the listener of whatever header this holder
                    // showed before.
                    sectionViewHolder.llSelectAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Toggling first means isChecked reports the new state, which is what
                            // the fragment receives for the whole pre-assigned section.
                            sectionViewHolder.cbCheckBox.toggle();
                            prepareDRSFragment.selectAllPreassigned(sectionViewHolder.cbCheckBox.isChecked());
                        }
                    });
                    break;
                case 1:
                    // Hidden explicitly because a recycled holder may still carry the section 0
                    // header's visible select-all row.
                    sectionViewHolder.llSelectAll.setVisibility(View.GONE);
                    title = context.getString(R.string.prepare_drs_section_unassigned_title);
                    break;
            }
            sectionViewHolder.tvSectionTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, final int relativePosition, int absolutePosition) {
        // Cleared before the try so that a bind that throws partway leaves a blank row rather than
        // the values of the consignment this holder showed last.
        final GenericListElementWithSlotBinding binding = ((ItemViewHolder) holder).binding;
        binding.tvGenericElement.setText("");
        binding.tvTaskType.setText("");
        binding.tvTaskType.setVisibility(View.GONE);
        binding.ivCodImageView.setVisibility(View.GONE);
        try {
            // relativePosition is the index inside the section, not the flat adapter position; the
            // first open consignment arrives as section 1, index 0.
            final Consignment consignment = section == 0 ? preAssignedConsignments.get(relativePosition) : openConsignments.get(relativePosition);
            binding.tvGenericElement.setText(consignment.getReference_number());
            binding.cbGenericElement.setChecked(consignment.getTaskIsChecked());
            GeneralConsignmentWithSlotSelectionAdapter.bindSlotSwitch(binding, consignment);

            if (consignment.getIs_cod()) {
                binding.ivCodImageView.setVisibility(View.VISIBLE);
                binding.ivCodImageView.setImageResource(R.drawable.cod);
            }
            // The tag shows only when both the service type id and name are non-empty; otherwise
            // it stays hidden from the reset above.
            if (consignment.getService_type_id() != null && !consignment.getService_type_id().equalsIgnoreCase("")
                    && consignment.getService_type_name() != null && !consignment.getService_type_name().equalsIgnoreCase("")) {
                binding.tvTaskType.setVisibility(View.VISIBLE);
                binding.tvTaskType.setText(consignment.getService_type_name());
            }
            // mutate() gives this view its own drawable state, so setting the colour does not
            // change other views that share the same background resource. The cast expects the tag
            // background to be a GradientDrawable.
            GradientDrawable bgShape = (GradientDrawable) binding.tvTaskType.getBackground().mutate();
            if (consignment.getBg_color() != null) {
                try {
                    // Color.parseColor takes strings such as "#FF0000"; an unparsable value throws
                    // and the catch paints the default service type colour instead.
                    bgShape.setColor(Color.parseColor(consignment.getBg_color()));
                } catch (Exception colorException) {
                    Crashlytics.logException(colorException);
                    bgShape.setColor(RiderUtils.getColor(prepareDRSFragment.getContext(), R.color.service_type_background_color));
                }
            } else {
                int bgColor = RiderUtils.getColor(prepareDRSFragment.getContext(), R.color.service_type_background_color);
                // A zero result leaves the shape with the colour it already had.
                if (bgColor != 0) {
                    bgShape.setColor(bgColor);
                }
            }

            // Re-attached on each bind, so the listener writes to the consignment this holder
            // shows now, not to one it showed before recycling.
            binding.llGenericLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkbox is toggled before its state is read so the consignment stores
                    // the new value.
                    binding.cbGenericElement.toggle();
                    consignment.setTaskIsChecked(binding.cbGenericElement.isChecked());
                    consignment.setScan_time(RiderUtils.getCurrentTimestamp());
                    consignment.setSelection_time(RiderUtils.getCurrentTimestampLong());
                    GeneralConsignmentWithSlotSelectionAdapter.applySlot(binding, consignment, binding.switchTimeSlot.isChecked());
                    // Runs last so the fragment counts after the consignment in the list has been
                    // updated.
                    prepareDRSFragment.setCount();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The base class reports VIEW_TYPE_HEADER for the first row of each section and
        // VIEW_TYPE_ITEM for the rest.
        if (viewType == VIEW_TYPE_HEADER) {
            return new SectionViewHolder(inflater.inflate(R.layout.prepare_drs_section_layout, parent, false));
        }
        return new ItemViewHolder(GenericListElementWithSlotBinding.inflate(inflater, parent, false));
    }

    /**
     * Replaces both lists and redraws. Later taps write into the new lists.
     */
    public void refreshAdapter(List<Consignment> preAssignedConsignmentList, List<Consignment> openConsignmentList) {
        try {
            this.preAssignedConsignments = preAssignedConsignmentList;
            this.openConsignments = openConsignmentList;
            // Rebinds every row from the new lists; nothing is copied, so the caller's list
            // objects are the ones row taps modify.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Generated binding for one row, which both the bind code and the row click listener use.
         */
        final GenericListElementWithSlotBinding binding;

        private ItemViewHolder(GenericListElementWithSlotBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private static class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView tvSectionTitle;
        LinearLayout llSelectAll;
        AppCompatCheckBox cbCheckBox;

        private SectionViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every header bind.
            tvSectionTitle = (TextView) itemView.findViewById(R.id.tv_section_title);
            llSelectAll = (LinearLayout) itemView.findViewById(R.id.ll_select_all_prepare_drs);
            cbCheckBox = (AppCompatCheckBox) itemView.findViewById(R.id.cb_select_all);
        }
    }
}
