/*
 * Lists the reasons a pickup can fail as single-choice radio rows and writes the chosen reason
 * into the first pickup task of a BulkPickupArray. The boolean array flaggedList, sized to the
 * reason list at construction, records which row is chosen. Each bind reads it to set the radio
 * and to decide whether to show the free-text box for a reason named "other" or "others". A click
 * clears the array and flags the clicked row. It then stores the reason id, plus either the
 * reason's name or, for the other rows, the text typed in the box, as the failure reason. It
 * rebinds the list when a BulkPickupArray is present. When opened from the NPR dialog, showing the
 * text box also scrolls the ScrollView to the bottom.
 */
package com.garlafen.riderapp.transport.adapters;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.models.BulkPickupArray;
import com.garlafen.riderapp.transport.models.UndeliveredReasons;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;

public class PickupFailedReasonsAdapter extends RecyclerView.Adapter<PickupFailedReasonsAdapter.UndeliveredReasonsViewHolder> {

    private ArrayList<UndeliveredReasons> listOfReasonsUndelivered;
    private Context context;

    /**
     * One flag per reason. After any click exactly one entry is true, and that entry decides which
     * radio shows as checked.
     */
    private boolean[] flaggedList;
    /**
     * Holds the latest text typed into the free-text box, copied there by the watcher.
     */
    private String failureReason = "";
    private boolean isFromNprDialog;
    private BulkPickupArray bulkPickupArray;
    private ScrollView scrollView;

    public PickupFailedReasonsAdapter(Context context, ArrayList<UndeliveredReasons> listOfReasonsUndelivered, BulkPickupArray bulkPickupArray, boolean isFromNprDialog, ScrollView scrollView) {
        try {
            this.context = context;
            this.listOfReasonsUndelivered = listOfReasonsUndelivered;
            this.bulkPickupArray = bulkPickupArray;
            // The array length equals the reason count at construction, so the reason list is
            // expected to keep that size while the adapter is used.
            this.flaggedList = new boolean[listOfReasonsUndelivered.size()];
            this.isFromNprDialog = isFromNprDialog;
            this.scrollView = scrollView;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public class UndeliveredReasonsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rb_undelivered_reason)
        AppCompatRadioButton rbUndeliveredReason;
        @BindView(R.id.ll_undelivered_reason_main_layout)
        LinearLayout llUndeliveredReasonMainLayout;
        @BindView(R.id.ed_undelivered_reson_others_input_box)
        EditText edUndeliveredResonOthersInputBox;
        @BindView(R.id.rl_undelivered_reason_outer)
        RelativeLayout rlUndeliveredReasonOuter;
        /**
         * The watcher currently attached to the free-text box, kept so clear can detach it before
         * the box is reused.
         */
        TextWatcher othersWatcher;

        public UndeliveredReasonsViewHolder(View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        /**
         * Detaching the watcher before emptying the box keeps setText("") from overwriting the
         * stored failure reason with an empty string.
         */
        public void clear() {
            try {
                if (othersWatcher != null) {
                    edUndeliveredResonOthersInputBox.removeTextChangedListener(othersWatcher);
                    othersWatcher = null;
                }
                edUndeliveredResonOthersInputBox.setText("");
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    @Override
    public UndeliveredReasonsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        try {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pickup_failed_reason_item_layout, parent, false);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return new UndeliveredReasonsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final UndeliveredReasonsViewHolder holder, final int position) {
        try {

            holder.rbUndeliveredReason.setChecked(false);
            holder.rbUndeliveredReason.setText(listOfReasonsUndelivered.get(position).getReasonObject().getName());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Padding values are raw pixels: 40 on the start and end sides, 10 on top and
                // bottom.
                holder.rbUndeliveredReason.setPaddingRelative(40, 10, 40, 10);

            }
            // This value from the model is overridden by the flaggedList call below, so the radio
            // ends up checked only when flaggedList marks the row.
            holder.rbUndeliveredReason.setChecked(listOfReasonsUndelivered.get(position).isSelected());
            // The tag carries the bound position to the click listener, which reads it back as
            // clickedPos.
            holder.rbUndeliveredReason.setTag(position);
            holder.rbUndeliveredReason.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.Graphites));
            // The code does not explain what this EditText id (the row position) is read for.
            holder.edUndeliveredResonOthersInputBox.setId(position);

            //If reason is other show edit text
            if (listOfReasonsUndelivered.get(position).getReasonObject().getName().equalsIgnoreCase("other") && flaggedList[position]) {
                holder.edUndeliveredResonOthersInputBox.setVisibility(View.VISIBLE);

            } else if (listOfReasonsUndelivered.get(position).getReasonObject().getName().equalsIgnoreCase("others") && flaggedList[position]) {
                holder.edUndeliveredResonOthersInputBox.setVisibility(View.VISIBLE);

            } else {
                holder.edUndeliveredResonOthersInputBox.setVisibility(View.GONE);
            }

            // A no-op listener replaces any checked-change listener on the radio before its
            // checked state is set again.
            holder.rbUndeliveredReason.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                }
            });

            holder.rbUndeliveredReason.setChecked(flaggedList[position]);

            // Selection is handled in onClick rather than in a checked-change listener; a click
            // cannot uncheck a radio button, so rb.isChecked() is normally true here.
            holder.rbUndeliveredReason.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    AppCompatRadioButton rb = (AppCompatRadioButton) v;
                    int clickedPos = ((Integer) rb.getTag());
                    // Clearing every flag before setting one keeps exactly one row chosen, and
                    // holder.clear drops this row's earlier watcher and text.
                    clearArray();
                    holder.clear();
                    //Set currently selected item selection status to true
                    flaggedList[clickedPos] = true;
                    // Only the clicked reason's isSelected changes; the other reasons keep their
                    // value, and binding takes the checked state from flaggedList.
                    listOfReasonsUndelivered.get(clickedPos).setSelected(rb.isChecked());
                    if (bulkPickupArray != null) {
                        // The reason id always goes to task 0 of the bulk array, so getPickupTasks
                        // must hold at least one task.
                        bulkPickupArray.getPickupTasks().get(0).setFailureReasonId(listOfReasonsUndelivered.get(clickedPos).getReasonObject().getId());
                        // The rebind redraws every row from flaggedList, which unchecks the
                        // previous choice; without a bulk array no rebind happens.
                        notifyDataSetChanged();
                    }

                    // If reason is other show edit text
                    if (((listOfReasonsUndelivered.get(clickedPos).getReasonObject().getName().equalsIgnoreCase("other")) || listOfReasonsUndelivered.get(clickedPos).getReasonObject().getName().equalsIgnoreCase("others")) && holder.rbUndeliveredReason.isChecked()) {
                        holder.edUndeliveredResonOthersInputBox.setVisibility(View.VISIBLE);
                        if (isFromNprDialog) {
                            // The scroll is posted 100 ms later so it runs after the box's change
                            // to VISIBLE has been laid out, which brings the bottom of the
                            // ScrollView into view.
                            scrollView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                }
                            }, 100);
                        }

                        //Add Text Change Listener to EditText
                        holder.othersWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Use the text the user typed as the failure reason
                                failureReason = s.toString();
                                if (bulkPickupArray != null) {
                                    bulkPickupArray.getPickupTasks().get(0).setFailureReason(failureReason);
                                }

                            }
                        };
                        holder.edUndeliveredResonOthersInputBox.addTextChangedListener(holder.othersWatcher);

                    } else {
                        // For a fixed reason, the reason's own name is stored as the failure
                        // reason.
                        if (bulkPickupArray != null) {
                            bulkPickupArray.getPickupTasks().get(0).setFailureReason(listOfReasonsUndelivered.get(clickedPos).getReasonObject().getName());
                        }

                        holder.clear();
                        // The keyboard is hidden because a fixed reason needs no typed text.
                        RiderUtils.hideKeyboard(context);
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }


    @Override
    public int getItemCount() {
        return listOfReasonsUndelivered.size();
    }

    /**
     * Returns the same list instance the adapter holds, including the isSelected values changed by
     * clicks.
     */
    public ArrayList<UndeliveredReasons> getUndeliveredList() {
        return listOfReasonsUndelivered;
    }


    private void clearArray() {
        for (int i = 0; i < flaggedList.length; i++) {
            flaggedList[i] = false;
        }
    }
}
