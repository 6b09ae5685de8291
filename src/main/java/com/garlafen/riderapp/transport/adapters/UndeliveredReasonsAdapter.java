/*
 * Shows undelivered-reason items as radio buttons in a RecyclerView and keeps one selection across
 * them. The selection lives in each item's selected flag. Binding copies that flag onto the
 * button, and the click handler clears the previous item, marks the clicked one and asks for the
 * old row to be rebound. Each click then reports the choice either to the partial-delivery dialog
 * and the bulk record, or to the select-reason fragment, as the constructor flag decides.
 * getSelectedReason reads the first flagged item back out.
 */
package com.garlafen.riderapp.transport.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.GenericIdName;
import com.garlafen.riderapp.transport.models.UndeliveredReasons;
import com.garlafen.riderapp.transport.ui.dialogs.PartialDeliveryReasonDialog;
import com.garlafen.riderapp.transport.ui.fragments.UndeliveredSelectReasonFragment;
import com.garlafen.riderapp.transport.utils.Crashlytics;

import java.util.ArrayList;

public class UndeliveredReasonsAdapter extends RecyclerView.Adapter<UndeliveredReasonsAdapter.UndeliveredReasonsViewHolder> {
    private Context context;
    private UndeliveredSelectReasonFragment undeliveredSelectReasonFragment;
    /**
     * Held as given, not copied, and getUndeliveredList returns this same instance, so the caller
     * and this adapter see each other's changes to the items.
     */
    ArrayList<UndeliveredReasons> listOfReasonsUndelivered;
    private BulkArray fragmentBulkAray;
    private PartialDeliveryReasonDialog partialDeliveryReasonDialog;
    /**
     * Chooses where clicks report: true sends them to partialDeliveryReasonDialog and
     * fragmentBulkAray, false to undeliveredSelectReasonFragment; only the objects for the chosen
     * branch are dereferenced on click.
     */
    private boolean isFromPartialDeliveryScreen;

    /**
     * The last checked button of this adapter and its position in this adapter's list. The click
     * handler uses the position to uncheck the previous choice; the button, which a recycled row
     * may show for another item, only marks that a choice is held.
     */
    private AppCompatRadioButton lastChecked = null;
    /**
     * The value matters only while lastChecked is non-null; the starting 0 never clears a row,
     * because the click handler tests lastChecked before using it.
     */
    private int lastCheckedPos = 0;


    public UndeliveredReasonsAdapter(Context context, ArrayList<UndeliveredReasons> list, UndeliveredSelectReasonFragment undeliveredSelectReasonFragment, PartialDeliveryReasonDialog partialDeliveryReasonDialog, BulkArray fragmentBulkAray, boolean isFromPartialDeliveryScreen ) {
        try {
            this.context = context;
            listOfReasonsUndelivered = list;
            this.undeliveredSelectReasonFragment = undeliveredSelectReasonFragment;
            this.fragmentBulkAray = fragmentBulkAray;
            this.isFromPartialDeliveryScreen = isFromPartialDeliveryScreen;
            this.partialDeliveryReasonDialog = partialDeliveryReasonDialog;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public UndeliveredReasonsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        try {
            // Inflated with attachToRoot false, so the RecyclerView attaches the row itself.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.undelivered_reason_item_layout, parent, false);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return new UndeliveredReasonsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final UndeliveredReasonsViewHolder holder, final int position) {
        try {
            // Unchecking before the item's flag is applied resets a recycled button, so it shows
            // only this item's state.
            holder.rbUndeliveredReason.setChecked(false);
            holder.rbUndeliveredReason.setText(listOfReasonsUndelivered.get(position).getReasonObject().getName());
            holder.rbUndeliveredReason.setChecked(listOfReasonsUndelivered.get(position).isSelected());
            // The position goes into the tag so the click handler can tell which item this button
            // currently shows.
            holder.rbUndeliveredReason.setTag(position);
            holder.rbUndeliveredReason.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.Graphites));


            // A preselected row, at any position, is recorded as lastChecked while binding, so the
            // next choice clears it.
            if (listOfReasonsUndelivered.get(position).isSelected() && holder.rbUndeliveredReason.isChecked()) {
                lastChecked = holder.rbUndeliveredReason;
                lastCheckedPos = position;
            }

            // The checked-change listener does nothing, so the setChecked calls made while binding
            // trigger no selection logic; selection changes only on click.
            holder.rbUndeliveredReason.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }
            });

            holder.rbUndeliveredReason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppCompatRadioButton checked_rb = (AppCompatRadioButton) v;

                    int pos = (int) checked_rb.getTag();

                    // Check for button states. Rows are compared by position, as the tracked
                    // button may since have been recycled to show another row.
                    if (checked_rb.isChecked() && (lastChecked == null || lastCheckedPos != pos)) {
                        // If there is already a button checked
                        if (lastChecked != null) {
                            // The previous item is cleared in the model, and its row, wherever it
                            // is shown now, is rebound from it.
                            listOfReasonsUndelivered.get(lastCheckedPos).setSelected(false);
                            // Example: item 2 is tracked and item 5 is clicked. Item 2's flag is
                            // cleared and row 2 is rebound from the model, then lastChecked and
                            // lastCheckedPos move to the clicked button and 5.
                            notifyItemChanged(lastCheckedPos);
                        }

                        lastChecked = checked_rb;
                        lastCheckedPos = pos;
                    } else if (lastCheckedPos != pos) {
                        lastChecked = null;

                    }

                    // Update the object's field associated with the
                    // clicked radiobutton
                    listOfReasonsUndelivered.get(pos).setSelected(checked_rb.isChecked());
                    if(isFromPartialDeliveryScreen) {
                        // On the partial-delivery path, a selection enables the dialog's OK button
                        // and copies the reason's id and name into the bulk record; an unselection
                        // leaves both unchanged.
                        if(listOfReasonsUndelivered.get(pos).isSelected()) {
                            partialDeliveryReasonDialog.enableOkayButton();
                            fragmentBulkAray.setReason_id(listOfReasonsUndelivered.get(position).getReasonObject().getId());
                            fragmentBulkAray.setReason(listOfReasonsUndelivered.get(position).getReasonObject().getName());
                        }
                    } else {
                        // Otherwise the fragment is given the clicked item whether it is now
                        // selected or not.
                        undeliveredSelectReasonFragment.setDeliveryProcessValue(listOfReasonsUndelivered.get(pos));
                        undeliveredSelectReasonFragment.setButtonText(listOfReasonsUndelivered.get(pos));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Returns the reason object of the first flagged item in list order, or null when no item is
     * flagged or the scan throws.
     */
    public GenericIdName getSelectedReason() {
        try {
            for (UndeliveredReasons reason : getUndeliveredList()) {
                if (reason.isSelected()) {
                    return reason.getReasonObject();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // A null list from the constructor makes this throw, as there is no try block here.
        return listOfReasonsUndelivered.size();
    }

    public ArrayList<UndeliveredReasons> getUndeliveredList() {
        return listOfReasonsUndelivered;
    }

    /**
     * ButterKnife.bind fills the annotated fields from the row view by id; as an inner class, each
     * holder keeps a reference to its adapter.
     */
    public class UndeliveredReasonsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rb_undelivered_reason)
        AppCompatRadioButton rbUndeliveredReason;
        @BindView(R.id.ll_undelivered_reason_main_layout)
        LinearLayout llUndeliveredReasonMainLayout;
        @BindView(R.id.ed_undelivered_reson_others_input_box)
        AppCompatEditText edUndeliveredResonOthersInputBox;
        @BindView(R.id.rl_undelivered_reason_outer)
        RelativeLayout rlUndeliveredReasonOuter;

        public UndeliveredReasonsViewHolder(View itemView) {
            super(itemView);
            try {
                // A failed bind is logged and leaves the fields null, and the first later use of a
                // field throws inside a caller's try block.
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        /**
         * Resets the button and empties the text box; the item's selected flag in the list is left
         * as it was.
         */
        public void clear() {
            try {
                rbUndeliveredReason.setChecked(false);
                edUndeliveredResonOthersInputBox.setText("");
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
}
