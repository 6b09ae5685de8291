/*
 * Displays consignments for DRS preparation, each row with a checkbox and a two-position delivery
 * slot switch, and narrows the shown list by reference number as the user searches. filter()
 * rebuilds the displayed list from the copy taken at construction, and onBindViewHolder redraws
 * each row from its Consignment. A row tap toggles the checkbox, stamps scan and selection times,
 * writes the switch's slot into the consignment and calls setCount on the fragment. Moving the
 * switch by itself changes only the slot and its label. The static helpers bindSlotSwitch and
 * applySlot keep the switch, its label and the stored slot in step.
 */
package com.garlafen.riderapp.transport.adapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.databinding.GenericListElementWithSlotBinding;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.ui.fragments.PrepareDRSFragmentWithSlotSelection;
import com.garlafen.riderapp.transport.utils.Const;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Selectable consignment list for the DRS preparation screen with slot selection, used while
 * searching. Each row has a switch for its delivery slot: off is before 2 PM (slot1), on is after
 * 2 PM (slot2). Each tap updates the consignment and asks the fragment to recount.
 */
public class GeneralConsignmentWithSlotSelectionAdapter extends RecyclerView.Adapter<GeneralConsignmentWithSlotSelectionAdapter.SlotViewHolder> {

    /**
     * listItems is the caller's list and is what gets displayed; filter() rewrites it in place.
     * searchListItems is a copy taken at construction and is the source that filter() draws from.
     */
    private ArrayList<Consignment> listItems = null;
    private ArrayList<Consignment> searchListItems = null;
    /**
     * Gives the context for fallback colours and gets setCount after each row tap.
     */
    private PrepareDRSFragmentWithSlotSelection prepareDRSFragment = null;
    /**
     * Both flags are fixed at construction and apply to every row alike.
     */
    private boolean isMarkAllowed, areAllValuesMarked;

    public GeneralConsignmentWithSlotSelectionAdapter(PrepareDRSFragmentWithSlotSelection prepareDRSFragment, ArrayList<Consignment> listItems, boolean markAllowed, boolean areAllValuesMarked) {
        // With a null listItems, addAll throws; the exception is logged and the search copy stays
        // empty.
        try {
            this.listItems = listItems;
            this.prepareDRSFragment = prepareDRSFragment;
            this.isMarkAllowed = markAllowed;
            this.areAllValuesMarked = areAllValuesMarked;
            searchListItems = new ArrayList<>();
            // The copy is taken once, so consignments the caller adds later never turn up through
            // filter().
            searchListItems.addAll(listItems);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    @Override
    public SlotViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SlotViewHolder(GenericListElementWithSlotBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final SlotViewHolder holder, int position) {
        final GenericListElementWithSlotBinding binding = holder.binding;
        try {
            // Resets the badge and the COD icon because rows are recycled; they are shown again
            // below only when this consignment needs them.
            binding.tvTaskType.setText("");
            binding.tvTaskType.setVisibility(View.GONE);
            binding.ivCodImageView.setVisibility(View.GONE);
            // The flag never changes, so a checkbox hidden here is never shown again and needs no
            // reset.
            if (!isMarkAllowed) {
                binding.cbGenericElement.setVisibility(View.GONE);
            }
            if (areAllValuesMarked) {
                binding.cbGenericElement.setChecked(true);
            }
            final Consignment consignment = listItems.get(position);
            binding.tvGenericElement.setText(consignment.getReference_number());
            binding.cbGenericElement.setChecked(consignment.getTaskIsChecked());
            bindSlotSwitch(binding, consignment);

            // The service type badge needs both a non-empty id and a non-empty name.
            if ((consignment.getService_type_id() != null && !consignment.getService_type_id().equalsIgnoreCase(""))
                    && (consignment.getService_type_name() != null && !consignment.getService_type_name().equalsIgnoreCase(""))) {
                binding.tvTaskType.setVisibility(View.VISIBLE);
                binding.tvTaskType.setText(consignment.getService_type_name());
            }
            // Assumes the badge background is a GradientDrawable; any other drawable throws here,
            // and the outer catch logs it and skips the rest of the bind.
            GradientDrawable bgShape = (GradientDrawable) binding.tvTaskType.getBackground();
            if (consignment.getBg_color() != null) {
                try {
                    // Color.parseColor takes forms such as #RRGGBB or #AARRGGBB; a malformed
                    // string such as "#12" throws, is logged, and falls back to the default badge
                    // colour.
                    bgShape.setColor(Color.parseColor(consignment.getBg_color()));
                } catch (Exception colorException) {
                    Crashlytics.logException(colorException);
                    bgShape.setColor(RiderUtils.getColor(prepareDRSFragment.getContext(), R.color.service_type_background_color));
                }
            } else {
                bgShape.setColor(RiderUtils.getColor(prepareDRSFragment.getContext(), R.color.service_type_background_color));
            }
            if (consignment.getIs_cod()) {
                binding.ivCodImageView.setVisibility(View.VISIBLE);
                binding.ivCodImageView.setImageResource(R.drawable.cod);
            }

            // Set again on each bind, replacing the listener the recycled row had before.
            binding.llGenericLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because filter() may have changed the
                    // list since the bind. The guard skips RecyclerView.NO_POSITION (-1) and any
                    // index past the current list end.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION || pos >= listItems.size()) {
                        return;
                    }
                    // The checkbox is toggled first, and the consignment then copies its new
                    // state, so the model follows the view.
                    binding.cbGenericElement.toggle();
                    Consignment tapped = listItems.get(pos);
                    tapped.setTaskIsChecked(binding.cbGenericElement.isChecked());
                    // Both timestamps are set on every tap, unchecking included.
                    tapped.setScan_time(RiderUtils.getCurrentTimestamp());
                    tapped.setSelection_time(RiderUtils.getCurrentTimestampLong());
                    // Writes the switch's current slot into the consignment, so a checked
                    // consignment carries a slot even when the switch was never moved.
                    applySlot(binding, tapped, binding.switchTimeSlot.isChecked());
                    prepareDRSFragment.setCount();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Shows the consignment's slot on the row's switch; a change of the switch stores the slot.
     */
    static void bindSlotSwitch(final GenericListElementWithSlotBinding binding, final Consignment consignment) {
        // The old listener must go before setChecked: otherwise binding a recycled row would fire
        // it and write this slot into the previously bound consignment.
        binding.switchTimeSlot.setOnCheckedChangeListener(null);
        // Only SLOT2 turns the switch on; SLOT1, null or any other value leaves it off.
        binding.switchTimeSlot.setChecked(Const.SLOT2.equals(consignment.getDelivery_time_slot()));
        binding.switchTimeSlot.setText(consignment.getTimeSlotText());
        // The new listener captures this row's consignment, so later switch moves write only to
        // it.
        binding.switchTimeSlot.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                applySlot(binding, consignment, isChecked);
            }
        });
    }

    static void applySlot(GenericListElementWithSlotBinding binding, Consignment consignment, boolean afterTwo) {
        // true stores SLOT2 and false stores SLOT1, then the label is refreshed from the
        // consignment's own slot text.
        consignment.setDelivery_time_slot(afterTwo ? Const.SLOT2 : Const.SLOT1);
        binding.switchTimeSlot.setText(consignment.getTimeSlotText());
    }

    @Override
    public int getItemCount() {
        // No placeholder row, so a filter with no match shows an empty list.
        return listItems.size();
    }

    /**
     * Holds the binding so onBindViewHolder and the static slot helpers can reach the row's views.
     */
    public static class SlotViewHolder extends RecyclerView.ViewHolder {
        final GenericListElementWithSlotBinding binding;

        SlotViewHolder(GenericListElementWithSlotBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Substring match on the lower-cased reference number; empty text restores the whole source
     * list. Must run on the main thread, as the list is redrawn at once.
     */
    public void filter(String charText) {
        try {
            // Both the text and each reference are lower-cased with the default locale. Example:
            // "AB12" becomes "ab12" and matches reference "XAB123". A null text throws here before
            // anything is cleared, so the list stays as it was.
            charText = charText.toLowerCase(Locale.getDefault());
            // Clearing the caller's own list means the caller sees the filtered contents too.
            listItems.clear();
            if (charText.length() == 0) {
                // Empty text copies back every consignment from the construction-time copy.
                listItems.addAll(searchListItems);
            } else {
                for (Consignment consignment : searchListItems) {
                    if (consignment.getReference_number() != null && consignment.getReference_number().toLowerCase(Locale.getDefault()).contains(charText)) {
                        listItems.add(consignment);
                    }
                }
            }
            // Redraws every row, because the list may have changed anywhere.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Returns the live displayed list, not a copy.
     */
    public ArrayList<Consignment> returnSearchedList() {
        return listItems;
    }
}
