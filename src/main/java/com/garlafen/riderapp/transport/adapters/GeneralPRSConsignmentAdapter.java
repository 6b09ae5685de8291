/*
 * Displays pickup tasks for PRS preparation as checkable rows with a type badge and a forward or
 * reverse badge, and narrows the shown list by task reference number as the user searches.
 * filter() rebuilds the displayed list from the copy taken at construction. Each bind first clears
 * the recycled row through the holder's clear(), then fills it from its PickupTask. A row tap
 * toggles the checkbox, writes the checked state and acceptance and selection times into the task,
 * and calls setCount on the fragment.
 */
package com.garlafen.riderapp.transport.adapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.models.PickupTask;
import com.garlafen.riderapp.transport.ui.fragments.PreparePRSFragment;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Selectable pickup task list for the PRS preparation screen while it searches. Each tap updates
 * the task and asks the fragment to recount.
 */
public class GeneralPRSConsignmentAdapter extends RecyclerView.Adapter<GeneralPRSConsignmentAdapter.PreparePRSViewHolder> {

    /**
     * listItems is the caller's list and is what gets displayed; filter() rewrites it in place.
     * searchListItems is a copy taken at construction and is the source that filter() draws from.
     */
    private ArrayList<PickupTask> listItems = null;
    /**
     * Filled once in the constructor, so tasks the caller adds later never turn up through
     * filter().
     */
    private ArrayList<PickupTask> searchListItems = null;
    /**
     * Gives the context for fallback colours and gets setCount after each row tap.
     */
    private PreparePRSFragment preparePRSFragment = null;
    /**
     * Both flags are fixed at construction and apply to every row alike.
     */
    private boolean isMarkAllowed, areAllValuesMarked;

    public GeneralPRSConsignmentAdapter(PreparePRSFragment preparePRSFragment, ArrayList<PickupTask> listItems, boolean markAllowed, boolean areAllValuesMarked) {
        // With a null listItems, addAll throws; the exception is logged and the search copy stays
        // empty.
        try {
            this.listItems = listItems;
            this.preparePRSFragment = preparePRSFragment;
            this.isMarkAllowed = markAllowed;
            this.areAllValuesMarked = areAllValuesMarked;
            searchListItems = new ArrayList<>();
            searchListItems.addAll(listItems);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    @Override
    public PreparePRSViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = null;
        try {
            // Inflated with attachToRoot false, because RecyclerView attaches the row view itself.
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.prs_list_element_mark_layout, viewGroup, false);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return new PreparePRSViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PreparePRSViewHolder holder, int position) {
        try {
            // Hides the badges and clears the texts left over from the task this recycled row
            // showed before.
            holder.clear();
            // The flag never changes, so a checkbox hidden here is never shown again and needs no
            // reset.
            if (!isMarkAllowed) {
                holder.checkBox.setVisibility(View.GONE);
            }
            if (areAllValuesMarked) {
                holder.checkBox.setChecked(true);
            }
            // The position indexes the current list, which filter() may have narrowed.
            PickupTask pickupTask = listItems.get(position);
            holder.title.setText(pickupTask.getTask_reference_number());
            // A null customer name becomes empty text instead of reaching setText.
            holder.clientName.setText(pickupTask.getCustomer_name() == null ? "" : pickupTask.getCustomer_name());
            holder.checkBox.setChecked(pickupTask.getTaskIsChecked());

            // The type badge shows only for a non-empty pickup type; otherwise it stays hidden
            // from clear().
            if (pickupTask.getPickup_type() != null && !pickupTask.getPickup_type().equalsIgnoreCase("")) {
                holder.tvItemType.setVisibility(View.VISIBLE);
                holder.tvItemType.setText(pickupTask.getPickup_type());
            }
            // Assumes the badge background is a GradientDrawable; any other drawable throws, and
            // the outer catch logs it and skips the rest of the bind.
            GradientDrawable typeBackground = (GradientDrawable) holder.tvItemType.getBackground();
            if (pickupTask.getBg_color() != null) {
                try {
                    // A malformed colour string makes parseColor throw; it is logged and the
                    // default badge colour is used.
                    typeBackground.setColor(Color.parseColor(pickupTask.getBg_color()));
                } catch (Exception colorException) {
                    Crashlytics.logException(colorException);
                    typeBackground.setColor(RiderUtils.getColor(preparePRSFragment.getContext(), R.color.service_type_background_color));
                }
            } else {
                typeBackground.setColor(RiderUtils.getColor(preparePRSFragment.getContext(), R.color.service_type_background_color));
            }
            // clear() hid both badges, so exactly one of them is shown again here, each with its
            // own fixed colour.
            if (pickupTask.isIs_reverse()) {
                holder.tvReverse.setVisibility(View.VISIBLE);
                ((GradientDrawable) holder.tvReverse.getBackground()).setColor(Color.parseColor("#D0021B"));
            } else {
                holder.tvForward.setVisibility(View.VISIBLE);
                ((GradientDrawable) holder.tvForward.getBackground()).setColor(Color.parseColor("#065492"));
            }

            // Set again on each bind, replacing the listener the recycled row had before.
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips taps while the row has no position, RecyclerView.NO_POSITION (-1), as
                    // during removal.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The checkbox is toggled first, and the task then copies its new state, so
                    // the model follows the view.
                    holder.checkBox.toggle();
                    // The position is read again at click time, since the list may have been
                    // filtered after this bind.
                    PickupTask task = listItems.get(holder.getAdapterPosition());
                    task.setTaskIsChecked(holder.checkBox.isChecked());
                    // Both times are set on every tap, unchecking included.
                    task.setAcceptance_time(RiderUtils.getCurrentTimestamp());
                    task.setSelection_time(RiderUtils.getCurrentTimestampLong());
                    // The fragment recounts after the task has been updated.
                    preparePRSFragment.setCount();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public int getItemCount() {
        // No placeholder row, so a filter with no match shows an empty list.
        return listItems.size();
    }

    public class PreparePRSViewHolder extends RecyclerView.ViewHolder {
        protected TextView title;
        protected TextView clientName;
        protected AppCompatCheckBox checkBox;
        protected RelativeLayout parentLayout;
        TextView tvItemType = null;
        TextView tvReverse = null;
        TextView tvForward = null;
        View codImage = null;

        public PreparePRSViewHolder(View v) {
            super(v);
            // A lookup that finds no view leaves its field null, and the failure surfaces later in
            // clear() or the bind.
            try {
                checkBox = (AppCompatCheckBox) v.findViewById(R.id.cb_generic_element);
                title = (TextView) v.findViewById(R.id.tv_generic_element);
                clientName = (TextView) v.findViewById(R.id.tv_generic_element_text2);
                parentLayout = (RelativeLayout) v.findViewById(R.id.rl_generic_layout);
                tvItemType = (TextView) v.findViewById(R.id.tv_task_type);
                tvReverse = (TextView) v.findViewById(R.id.tv_reverse_type);
                tvForward = (TextView) v.findViewById(R.id.tv_forward_type);
                codImage = v.findViewById(R.id.iv_cod_imageView);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        /**
         * Resets the row to its blank state; if one view is missing, the exception stops the
         * remaining resets and is logged.
         */
        public void clear() {
            try {
                title.setText("");
                clientName.setText("");
                tvItemType.setText("");
                tvItemType.setVisibility(View.GONE);
                tvReverse.setVisibility(View.GONE);
                tvForward.setVisibility(View.GONE);
                codImage.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Substring match on the lower-cased task reference number; empty text restores the whole
     * source list. The list is redrawn at once and again 200 ms later, so this must run on a
     * Looper thread.
     */
    public void filter(String charText) {
        try {
            // Both the text and each reference are lower-cased with the default locale. Example:
            // "ab" matches reference "PAB9". A null text throws before the list is cleared.
            charText = charText.toLowerCase(Locale.getDefault());
            // Clearing the caller's own list means the caller sees the filtered contents too.
            listItems.clear();
            if (charText.length() == 0) {
                // Empty text copies back every task from the construction-time copy.
                listItems.addAll(searchListItems);
            } else {
                for (PickupTask task : searchListItems) {
                    if (task.getTask_reference_number() != null
                            && task.getTask_reference_number().toLowerCase(Locale.getDefault()).contains(charText)) {
                        listItems.add(task);
                    }
                }
            }
            notifyDataSetChanged();
            // The Handler binds to the calling thread's Looper. The delayed redraw shows whatever
            // listItems holds when it runs, even if it has changed since.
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
     * Returns the live displayed list, not a copy.
     */
    public ArrayList<PickupTask> returnSearchedList() {
        // Callers that change this list change what the adapter shows, and must notify it
        // afterwards.
        return listItems;
    }
}
