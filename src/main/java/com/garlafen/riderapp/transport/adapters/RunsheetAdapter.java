/*
 * Displays the consignments held by the application's bulk array as reorderable rows. Each row
 * shows a reference number and an editable DRS (run sheet) number. The adapter, its row holders
 * and the fragment all read and write the one list returned by
 * riderApplication.getBulkArray().getConsignments(), and row positions are used directly as
 * indices into it. Typing in a row, scanning through the fragment, or tapping the duplicate button
 * writes DRS numbers into that list. Drag moves reorder the list and report the new order to a
 * listener. A DRS number saved under the LAST_DRS_NUMBER preference key fills consignments that
 * have none.
 */
package com.garlafen.riderapp.transport.adapters;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.RiderApplication;
import com.garlafen.riderapp.transport.listeners.OnConsignmentListChangedListener;
import com.garlafen.riderapp.transport.listeners.OnStartDragListener;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.ui.fragments.RunsheetFragment;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.ItemTouchHelperAdapter;
import com.garlafen.riderapp.transport.utils.ItemTouchHelperViewHolder;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.List;

public class RunsheetAdapter extends RecyclerView.Adapter<RunsheetAdapter.RunSheetViewHolder> implements ItemTouchHelperAdapter {

    /**
     * Holds the reference number of the row whose duplicate button was tapped most recently. It
     * starts as an empty string.
     */
    private String duplicatedRefNo = "";

    /**
     * Holds the widgets of one row. It changes the row's background while the row is being
     * dragged.
     */
    static class RunSheetViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        @BindView(R.id.tv_runsheet_title)
        TextView tvRunsheetTitle;
        @BindView(R.id.et_runsheet_number)
        AppCompatEditText etRunsheetNumber;
        @BindView(R.id.ll_runsheet_content)
        LinearLayout llRunsheetContent;
        @BindView(R.id.v_runsheet_divider)
        View vRunsheetDivider;
        @BindView(R.id.bt_runsheet_scan)
        ImageButton btScan;
        @BindView(R.id.bt_runsheet_duplicate)
        ImageButton btDuplicate;

        private OnStartDragListener mDragStartListener;

        /**
         * If binding throws, the exception is logged and the holder is still returned. Its widget
         * fields and drag listener may then be null.
         */
        @SuppressLint("ClickableViewAccessibility")
        public RunSheetViewHolder(View itemView, OnStartDragListener mDragStartListener) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
                this.mDragStartListener = mDragStartListener;
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        /**
         * Resets the title and hides the duplicate button before each bind. This way a recycled
         * row does not show the previous consignment's title or button state.
         */
        public void clear() {
            try {
                tvRunsheetTitle.setText("");
                btDuplicate.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        /**
         * Called when a drag starts on this row. After the highlight colour is applied, the
         * adapter's drag listener is notified with this holder.
         */
        @Override
        public void onItemSelected() {
            try {
                itemView.setBackgroundColor(Color.parseColor("#7024749e"));
                mDragStartListener.onStartDrag(this);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        /**
         * Restores a transparent background once the drag ends.
         */
        @Override
        public void onItemClear() {
            try {
                // From API 23 (M), getColor takes a Theme argument. Older versions use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    itemView.setBackgroundColor(itemView.getContext().getResources().getColor(android.R.color.transparent, null));
                } else {
                    itemView.setBackgroundColor(itemView.getContext().getResources().getColor(android.R.color.transparent));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Shared application state that owns the consignment list. Every adapter operation reads and
     * writes through it.
     */
    private RiderApplication riderApplication;
    /**
     * Supplies the Activity used to read shared preferences. It also receives scan requests from
     * the rows.
     */
    private RunsheetFragment runsheetFragment;
    private OnStartDragListener mDragStartListener;
    private OnConsignmentListChangedListener mListChangedListener;

    public RunsheetAdapter(RiderApplication riderApplication, RunsheetFragment runsheetFragment, OnStartDragListener dragStartListener, OnConsignmentListChangedListener listChangedListener) {
        this.riderApplication = riderApplication;
        this.runsheetFragment = runsheetFragment;
        mDragStartListener = dragStartListener;
        mListChangedListener = listChangedListener;
    }

    /**
     * Moves the list element to match the drag. For example, with [A, B, C], moving 0 to 2 removes
     * A to give [B, C], then inserts it at index 2 to give [B, C, A]. The reordered list is then
     * passed to the list-changed listener.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        try {
            Consignment movedConsignment = riderApplication.getBulkArray().getConsignments().get(fromPosition);
            riderApplication.getBulkArray().getConsignments().remove(fromPosition);
            riderApplication.getBulkArray().getConsignments().add(toPosition, movedConsignment);
            notifyItemMoved(fromPosition, toPosition);
            mListChangedListener.onNoteListChanged(riderApplication.getBulkArray().getConsignments());
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Swipe-to-dismiss has no effect: nothing is removed from the list.
     */
    @Override
    public void onItemDismiss(int position) {

    }

    /**
     * Inflates a row and creates its holder. If any step throws, the exception is logged and the
     * holder may be returned null or without its text watcher.
     */
    @Override
    public RunSheetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RunSheetViewHolder runSheetViewHolder = null;
        try {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.runsheet_list_index, parent, false);
            runSheetViewHolder = new RunSheetViewHolder(view, mDragStartListener);

            // This runs on every holder creation. Each time it stamps the saved LAST_DRS_NUMBER
            // onto every consignment that has no DRS number yet, keeping any per-row value.
            String lastEnteredRunsheetNumber = RiderUtils.getSharedPrefs(runsheetFragment.getActivity()).getString("LAST_DRS_NUMBER", "");
            // The comparison ignores case, so only an empty saved value skips the fill. The
            // default "" is used when the key is absent.
            if (!lastEnteredRunsheetNumber.equalsIgnoreCase("")) {
                Log.d("hello", "found last entered runsheet number: " + lastEnteredRunsheetNumber);
                for (int i = 0; i < riderApplication.getBulkArray().getConsignments().size(); i++) {
                    if (riderApplication.getBulkArray().getConsignments().get(i).getDrs_number() == null) {
                        riderApplication.getBulkArray().getConsignments().get(i).setDrs_number(lastEnteredRunsheetNumber);
                    }
                }

            } else {
                Log.d("hello", "last runsheet number is not present");
            }

            // The watcher is created once per holder, not once per bind. It therefore looks up the
            // row's current adapter position each time the text changes, rather than using a
            // captured position.
            final RunSheetViewHolder finalRunSheetViewHolder = runSheetViewHolder;
            runSheetViewHolder.etRunsheetNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                // This also fires when onBindViewHolder calls setText. In that case it writes the
                // displayed value back into the consignment at the holder's current position.
                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    Log.d("hello", charSequence + "");
                    if (charSequence != null) {
                        // Stores the trimmed text, so typing " D1 " saves "D1".
                        riderApplication.getBulkArray().getConsignments().get(finalRunSheetViewHolder.getAdapterPosition()).setDrs_number(charSequence.toString().trim());
                        Log.d("hello", riderApplication.getBulkArray().getConsignments().get(finalRunSheetViewHolder.getAdapterPosition()).getReference_number());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    Log.d("hello", editable.toString() + "");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return runSheetViewHolder;
    }

    /**
     * Fills a row from the consignment at the given position. It also wires the scan and duplicate
     * buttons. Any exception is logged and the row is left as far as it got.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final RunSheetViewHolder holder, final int position) {
        try {
            holder.clear();

            // With a single row the divider is hidden. With two or more rows every row shows it.
            if (getItemCount() == 1) {
                holder.vRunsheetDivider.setVisibility(View.GONE);
            } else {
                holder.vRunsheetDivider.setVisibility(View.VISIBLE);
            }

            holder.tvRunsheetTitle.setText(riderApplication.getBulkArray().getConsignments().get(position).getReference_number());

            // A consignment with no DRS number shows the saved LAST_DRS_NUMBER, or empty text if
            // none is saved. Through the text watcher, that setText also stores the shown value in
            // the consignment.
            if (riderApplication.getBulkArray().getConsignments().get(position).getDrs_number() == null) {
                String lastEnteredRunsheetNumber = RiderUtils.getSharedPrefs(runsheetFragment.getActivity()).getString("LAST_DRS_NUMBER", "");
                if (lastEnteredRunsheetNumber.equals("")) {
                    holder.etRunsheetNumber.setText("");
                } else {
                    holder.etRunsheetNumber.setText(lastEnteredRunsheetNumber);
                }
            } else {
                holder.etRunsheetNumber.setText(riderApplication.getBulkArray().getConsignments().get(position).getDrs_number());
            }

            // The click reads the holder's position when tapped, so the fragment gets the row's
            // current index even after moves.
            holder.btScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runsheetFragment.initiateScan(holder.getAdapterPosition());
                }
            });

            // The duplicate button is shown only when there are at least two consignments.
            if (riderApplication.getBulkArray().getConsignments().size() > 1) {
                holder.btDuplicate.setVisibility(View.VISIBLE);
                // The click listener is attached only when the row is not the last one. For
                // example, with 3 consignments, positions 0 and 1 get a listener and position 2
                // does not.
                if (holder.getAdapterPosition() != (riderApplication.getBulkArray().getConsignments().size() - 1)) {
                    holder.btDuplicate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            duplicatedRefNo = riderApplication.getBulkArray().getConsignments().get(holder.getAdapterPosition()).getReference_number();
                            duplicateRunsheetNumberBelow(holder.getAdapterPosition(), holder.etRunsheetNumber.getText().toString());
                        }
                    });
                }
            }
            // Tags the edit field with its consignment object.
            holder.etRunsheetNumber.setTag(riderApplication.getBulkArray().getConsignments().get(position));
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Copies data into the DRS number of the consignment at adapterPosition and of every
     * consignment after it. For example, position 1 of 4 sets indices 1, 2 and 3.
     */
    private void duplicateRunsheetNumberBelow(int adapterPosition, String data) {
        try {
            for (int i = adapterPosition; i < riderApplication.getBulkArray().getConsignments().size(); i++) {
                riderApplication.getBulkArray().getConsignments().get(i).setDrs_number(data);
                Log.d("hello", riderApplication.getBulkArray().getConsignments().get(i).getReference_number() + " " + data);
            }
            // The range count is the number of rows from adapterPosition to the end: 4 - 1 = 3 in
            // the example. The full refresh that follows then rebinds every row.
            notifyItemRangeChanged(adapterPosition, riderApplication.getBulkArray().getConsignments().size() - adapterPosition);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Reports 0 when the bulk array or its consignment list is null, so the list can render before
     * data arrives.
     */
    @Override
    public int getItemCount() {
        return riderApplication.getBulkArray() == null || riderApplication.getBulkArray().getConsignments() == null ? 0 : riderApplication.getBulkArray().getConsignments().size();
    }

    /**
     * Returns the application's list itself, so changes made by a caller also change what the
     * adapter shows.
     */
    public List<Consignment> getRunsheetArrayList() {
        return riderApplication.getBulkArray().getConsignments();
    }

    /**
     * Sets the DRS number at pos, typically a scanned value, and rebinds only that row. An
     * out-of-range pos is caught and logged.
     */
    public void updateScannedRunsheetNumber(int pos, String data) {
        try {
            riderApplication.getBulkArray().getConsignments().get(pos).setDrs_number(data);
            Log.d("hello", "Data updated is: " + riderApplication.getBulkArray().getConsignments().get(pos).getDrs_number());
            notifyItemChanged(pos);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }


    /**
     * A text watcher tied to an explicit position instead of a holder. updatePosition sets which
     * list index onTextChanged writes to.
     */
    private class MyCustomEditTextListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            Log.d("hello", "text changed for position: " + position + " & text is " + charSequence);
            // Unlike the watcher in onCreateViewHolder, this stores the text untrimmed. It uses
            // the last position passed to updatePosition, which defaults to 0.
            riderApplication.getBulkArray().getConsignments().get(position).setDrs_number(charSequence.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
