/*
 * Shows one row per piece of a consignment in a RecyclerView. On the task detail screen it also
 * lets the rider mark pieces handled and change delivered counts. Rows take text from piecesList
 * and detailsList and piece data from the consignment's pieces_detail, all by adapter position,
 * and write results into the same position of piece_status_list. The four lists are therefore
 * indexed in parallel. Check and count changes call back into PartialDeliveryFragment, and
 * setAllCheckBox sets a select-all flag that binding applies to each row. An empty piecesList
 * produces a single no-data row.
 */
package com.garlafen.riderapp.transport.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.PieceObject;
import com.garlafen.riderapp.transport.ui.fragments.PartialDeliveryFragment;
import com.garlafen.riderapp.transport.utils.ConsigmentExtensionKt;
import com.garlafen.riderapp.transport.utils.ContextExtensionsKt;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.List;

public class TaskPiecesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the no-data row; it differs from 0, which super.getItemViewType returns for
     * piece rows.
     */
    private static final int EMPTY_VIEW = 10;
    private Context context;
    /**
     * Select-all state from setAllCheckBox; each task-detail bind checks or unchecks its row to
     * match.
     */
    private boolean isSelectAllClicked = false;
    private List<String> piecesList, detailsList;
    private Consignment consignment;
    private boolean isFromTaskDetailScreen;
    /**
     * Set by the increment button just before it may check the box, so the check listener keeps
     * the partial count rather than copying the full quantity. The decrement button and checkbox
     * taps set it back to false.
     */
    private boolean isFromIncr = false;
    private int selectedItemCount;
    private Boolean isCnReverse;
    private PartialDeliveryFragment partialDeliveryFragment;
    /**
     * Picks the detail or the normal layout inside each task-detail row; it is unboxed when
     * binding.
     */
    private Boolean isShowDetailView;

    public TaskPiecesAdapter(Context context, List<String> piecesList, List<String> detailsList, Consignment consignment, boolean isFromTaskDetailScreen, PartialDeliveryFragment partialDeliveryFragment, Boolean isCnReverse, Boolean isShowDetailView) {

        // Arguments are kept by reference, so status changes written by rows land in the caller's
        // consignment object.
        try {
            this.context = context;
            this.piecesList = piecesList;
            this.detailsList = detailsList;
            this.consignment = consignment;
            this.isFromTaskDetailScreen = isFromTaskDetailScreen;
            this.partialDeliveryFragment = partialDeliveryFragment;
            this.isCnReverse = isCnReverse;
            this.isShowDetailView = isShowDetailView;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = null;
        try {

            // Only getItemViewType yields EMPTY_VIEW, and only when piecesList is empty.
            if (viewType == EMPTY_VIEW) {
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.empty_recycler_view, viewGroup, false);
                return new TaskPiecesAdapter.EmptyViewHolder(v);
            }
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pieces_row_item_layout, viewGroup, false);
        } catch (Exception e) {
            // If inflation throws, the error is logged and control falls through to building an
            // item holder with whatever v holds.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return new TaskPiecesItemViewHolder(context, v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder != null) {
            try {
                if (holder.getItemViewType() == EMPTY_VIEW) {
                    ((EmptyViewHolder) holder).tvEmptyRecyclerViewTitle.setText(context.getString(R.string.no_data_available));
                } else {
                    final TaskPiecesItemViewHolder taskPiecesItemViewHolder = (TaskPiecesItemViewHolder) holder;
                    // Adapter position indexes every list, so detailsList, pieces_detail and
                    // piece_status_list must be at least as long as piecesList. An out-of-range
                    // index throws, is caught below, and leaves the row partly bound.
                    taskPiecesItemViewHolder.tvDetails.setText(detailsList.get(taskPiecesItemViewHolder.getAdapterPosition()));
                    taskPiecesItemViewHolder.tvPieces.setText(piecesList.get(taskPiecesItemViewHolder.getAdapterPosition()));
                    taskPiecesItemViewHolder.tvQty.setText(consignment.getPieces_detail().get(taskPiecesItemViewHolder.getAdapterPosition()).getQuantity());

                    taskPiecesItemViewHolder.tvPrice.setText(getDeclaredValue(taskPiecesItemViewHolder));


                    // Outside the task detail screen rows are display-only: details, piece,
                    // quantity and price, with no listeners attached.
                    if (isFromTaskDetailScreen) {

                        // The delivered-count block is shown only for consignments flagged for
                        // item partial delivery. This method never hides it again.
                        if (consignment.isItem_partial_delivery()) {
                            taskPiecesItemViewHolder.rlQtyDelivered.setVisibility(View.VISIBLE);
                        }

                        taskPiecesItemViewHolder.tvQty.setVisibility(View.VISIBLE);
                        if (piecesList != null && piecesList.size() == 0) {
                            // No pieces: hide the checkbox and mark the piece as handled
                            taskPiecesItemViewHolder.cbItem.setVisibility(View.INVISIBLE);

                            if (RiderUtils.isConsignmentReverse(consignment, context)) {
                                consignment.getPiece_status_list().get(taskPiecesItemViewHolder.getAdapterPosition()).setPicked_up(true);
                            } else
                                consignment.getPiece_status_list().get(taskPiecesItemViewHolder.getAdapterPosition()).setDelivered(true);

                        } else if (piecesList.size() == 1) {

                            // A single piece gets no checkbox at all (GONE). With more pieces,
                            // every row shows one.
                            taskPiecesItemViewHolder.cbItem.setVisibility(View.GONE);

                        } else {
                            taskPiecesItemViewHolder.cbItem.setVisibility(View.VISIBLE);
                        }
                        taskPiecesItemViewHolder.cbItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                isFromIncr = false;
                            }
                        });
                        // Whether the rider may toggle pieces is read from shared preferences on
                        // each bind. The delivery key applies when the task type equals "delivery"
                        // ignoring case, the pickup key otherwise. A missing key leaves the box
                        // enabled.
                        if (consignment.getTaskType().equalsIgnoreCase("delivery")) {
                            taskPiecesItemViewHolder.cbItem.setEnabled(!RiderUtils.getSharedPrefs(context).getBoolean("disable_partial_consignment_delivery", false));
                        } else {
                            taskPiecesItemViewHolder.cbItem.setEnabled(!RiderUtils.getSharedPrefs(context).getBoolean("disable_partial_consignment_pickup", false));
                        }

                        taskPiecesItemViewHolder.llDetailPieceView.setVisibility(isShowDetailView ? View.VISIBLE : View.GONE);
                        taskPiecesItemViewHolder.llNormalPieceView.setVisibility(isShowDetailView ? View.GONE : View.VISIBLE);

                        // Detail fields are each prefixed with ": ". A null product code shows
                        // "-".
                        if (isShowDetailView) {
                            String productCode = consignment.getPieces_detail().get(taskPiecesItemViewHolder.getAdapterPosition()).getProductTypeCode();
                            productCode = productCode == null ? "-" : productCode;
                            taskPiecesItemViewHolder.tvDescription.setText(": " + consignment.getPieces_detail().get(taskPiecesItemViewHolder.getAdapterPosition()).getDescription());
                            taskPiecesItemViewHolder.tvPiecesValue.setText(": " + piecesList.get(taskPiecesItemViewHolder.getAdapterPosition()));
                            taskPiecesItemViewHolder.tvQtyValue.setText(": " + consignment.getPieces_detail().get(taskPiecesItemViewHolder.getAdapterPosition()).getQuantity());
                            taskPiecesItemViewHolder.tvProductCode.setText(": " + productCode);
                            taskPiecesItemViewHolder.tvCOD.setText(": " + getDeclaredValue(taskPiecesItemViewHolder));

                            // The reference-image row shows only when the piece has a URL. The
                            // button opens that URL, captured at bind time, in a dialog.
                            String refImageUrl = consignment.getPieces_detail().get(taskPiecesItemViewHolder.getAdapterPosition()).getReference_image_url();
                            taskPiecesItemViewHolder.llrefImage.setVisibility(refImageUrl != null ? View.VISIBLE : View.GONE);

                            taskPiecesItemViewHolder.btnViewRefImage.setOnClickListener(view -> ContextExtensionsKt.openImageDialog(
                                    context, refImageUrl, false, () -> null
                            ));
                        }

                        // Checking marks the piece picked up for pickups or delivered otherwise,
                        // and stores the full tvQty as its quantity. Unchecking clears that mark,
                        // shows "0" and stores "0". A check not started by the increment button
                        // also copies the full quantity into tvQtyDelivered.
                        taskPiecesItemViewHolder.cbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (taskPiecesItemViewHolder.cbItem.isChecked()) {
                                    if (!isFromIncr)
                                        taskPiecesItemViewHolder.tvQtyDelivered.setText(taskPiecesItemViewHolder.tvQty.getText().toString());

                                    if(ConsigmentExtensionKt.isPickup(consignment)){
                                        consignment.getPiece_status_list().get(taskPiecesItemViewHolder.getAdapterPosition()).setPicked_up(true);

                                    }else{
                                        consignment.getPiece_status_list().get(taskPiecesItemViewHolder.getAdapterPosition()).setDelivered(true);

                                    }
                                    consignment.getPiece_status_list().get(taskPiecesItemViewHolder.getAdapterPosition()).setQuantity(taskPiecesItemViewHolder.tvQty.getText().toString());
                                } else {
                                    taskPiecesItemViewHolder.tvQtyDelivered.setText("0");
                                    if (ConsigmentExtensionKt.isPickup(consignment)) {
                                        consignment.getPiece_status_list().get(taskPiecesItemViewHolder.getAdapterPosition()).setPicked_up(false);
                                    } else {
                                        consignment.getPiece_status_list().get(taskPiecesItemViewHolder.getAdapterPosition()).setDelivered(false);
                                    }
                                    consignment.getPiece_status_list().get(taskPiecesItemViewHolder.getAdapterPosition()).setQuantity("0");
                                }
                                // The fragment is notified on every check change in either
                                // direction.
                                partialDeliveryFragment.onItemCheckedEvent(null);
                            }

                        });


                        // This runs on every bind, so a rebind resets the row's status and
                        // quantity from isSelectAllClicked and replaces earlier per-row edits. The
                        // listener is already attached, so setChecked fires it when the state
                        // really changes. The writes below repeat its effect and notify the
                        // fragment again even when nothing changed.
                        if (isSelectAllClicked) {
                            taskPiecesItemViewHolder.cbItem.setChecked(true);
                            if (ConsigmentExtensionKt.isPickup(consignment)) {
                                consignment.getPiece_status_list().get(taskPiecesItemViewHolder.getAdapterPosition()).setPicked_up(true);
                            } else {
                                consignment.getPiece_status_list().get(taskPiecesItemViewHolder.getAdapterPosition()).setDelivered(true);
                            }
                            consignment.getPiece_status_list().get(taskPiecesItemViewHolder.getAdapterPosition()).setQuantity(taskPiecesItemViewHolder.tvQty.getText().toString());
                            partialDeliveryFragment.onItemCheckedEvent(null);
                        } else {
                            taskPiecesItemViewHolder.cbItem.setChecked(false);
                            if(RiderUtils.isConsignmentReverse(consignment, context)){
                                consignment.getPiece_status_list().get(taskPiecesItemViewHolder.getAdapterPosition()).setPicked_up(false);

                            }else{
                                consignment.getPiece_status_list().get(taskPiecesItemViewHolder.getAdapterPosition()).setDelivered(false);

                            }
                            consignment.getPiece_status_list().get(taskPiecesItemViewHolder.getAdapterPosition()).setQuantity("0");

                            partialDeliveryFragment.onItemCheckedEvent(null);

                        }

                        // tvQtyDelivered then mirrors the stored quantity: the full quantity when
                        // select-all is on, "0" otherwise.
                        if((consignment.getPiece_status_list().get(taskPiecesItemViewHolder.getAdapterPosition()) != null) && (consignment.getPiece_status_list().get(taskPiecesItemViewHolder.getAdapterPosition()).getQuantity() != null)){
                            taskPiecesItemViewHolder.tvQtyDelivered.setText(consignment.getPiece_status_list().get(taskPiecesItemViewHolder.getAdapterPosition()).getQuantity());
                        }
                        taskPiecesItemViewHolder.tvQty.setText(consignment.getPieces_detail().get(taskPiecesItemViewHolder.getAdapterPosition()).getQuantity());

                        // Lowers the shown count by one unless it is already 0, then stores it as
                        // the piece's quantity. Example: at "1" a tap shows "0" and
                        // setChecked(false) makes the listener unmark the piece and store "0". The
                        // write below then stores "0" again.
                        taskPiecesItemViewHolder.ivDecrement.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isFromIncr = false;
                                int itemDeliverCount = Integer.valueOf((String) taskPiecesItemViewHolder.tvQtyDelivered.getText());
                                if (itemDeliverCount > 0) {
                                    taskPiecesItemViewHolder.tvQtyDelivered.setText(String.valueOf(itemDeliverCount - 1));
                                }

                                if (itemDeliverCount == 1) {
                                    taskPiecesItemViewHolder.cbItem.setChecked(false);
                                }
                                consignment.getPiece_status_list().get(taskPiecesItemViewHolder.getAdapterPosition()).setQuantity(String.valueOf(taskPiecesItemViewHolder.tvQtyDelivered.getText()));

                                partialDeliveryFragment.onItemIncrementDecrement();
                            }
                        });
                        // Raises the count by one up to the piece's full quantity. Example with
                        // quantity 5 and count 0: a tap shows "1". Because the old count was 0 the
                        // box gets checked, and the listener, seeing isFromIncr, keeps "1" shown,
                        // marks the piece and stores "5". The write below then overwrites that
                        // with "1". At 5 a tap changes nothing.
                        taskPiecesItemViewHolder.ivIncrement.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isFromIncr = true;
                                int itemDeliverCount = Integer.valueOf((String) taskPiecesItemViewHolder.tvQtyDelivered.getText());
                                if (itemDeliverCount < Integer.valueOf(consignment.getPieces_detail().get(taskPiecesItemViewHolder.getAdapterPosition()).getQuantity())) {
                                    taskPiecesItemViewHolder.tvQtyDelivered.setText(String.valueOf(itemDeliverCount + 1));
                                }
                                if (itemDeliverCount == 0) {
                                    taskPiecesItemViewHolder.cbItem.setChecked(true);
                                }
                                consignment.getPiece_status_list().get(taskPiecesItemViewHolder.getAdapterPosition()).setQuantity(String.valueOf(taskPiecesItemViewHolder.tvQtyDelivered.getText()));

                                partialDeliveryFragment.onItemIncrementDecrement();
                            }
                        });

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

    }

    /**
     * Returns the piece's declared value, or "-" when it is null or empty. It feeds both tvPrice
     * and tvCOD.
     */
    private String getDeclaredValue(TaskPiecesItemViewHolder taskPiecesItemViewHolder) {
        String declared_value = consignment.getPieces_detail().get(taskPiecesItemViewHolder.getAdapterPosition()).getDeclared_value();
        return declared_value == null || declared_value.isEmpty() ? "-" : declared_value;
    }

    /**
     * Stores the flag and rebinds every row, which writes the matching status and quantity for
     * each bound piece.
     */
    public void setAllCheckBox(boolean isCheckBoxChecked) {
        isSelectAllClicked = isCheckBoxChecked;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // piecesList must be non-null. An empty list shows one empty-view row.
        return piecesList.size() == 0 ? 1 : piecesList.size();
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // With an empty list the only row is the no-data row; otherwise the default type 0 is
            // returned.
            if (piecesList.size() == 0) {
                return EMPTY_VIEW;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return super.getItemViewType(position);
    }

    /**
     * Holds a piece row's views, filled by ButterKnife.bind. A bind failure is logged and leaves
     * the fields null.
     */
    static class TaskPiecesItemViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_details)
        TextView tvDetails;

        @BindView(R.id.cb_item)
        AppCompatCheckBox cbItem;

        @BindView(R.id.ll_parent_item)
        LinearLayout llParentItem;

        @BindView(R.id.tv_pieces_count)
        TextView tvPieces;

        @BindView(R.id.tv_qty)
        TextView tvQty;

        @BindView(R.id.tv_price)
        TextView tvPrice;

        @BindView(R.id.iv_decrement)
        ImageView ivDecrement;

        @BindView(R.id.iv_increment)
        ImageView ivIncrement;

        @BindView(R.id.tv_qty_delivered)
        TextView tvQtyDelivered;

        @BindView(R.id.rl_qty_delivered)
        RelativeLayout rlQtyDelivered;

        @BindView(R.id.llDetailPieceView)
        LinearLayout llDetailPieceView;

        @BindView(R.id.llNormalPieceView)
        LinearLayout llNormalPieceView;

        @BindView(R.id.tvPieces)
        TextView tvPiecesValue;

        @BindView(R.id.tvProductCode)
        TextView tvProductCode;

        @BindView(R.id.tvQty)
        TextView tvQtyValue;

        @BindView(R.id.tvCOD)
        TextView tvCOD;

        @BindView(R.id.tvDescription)
        TextView tvDescription;

        @BindView(R.id.llrefImage)
        LinearLayout llrefImage;

        @BindView(R.id.btnViewRefImage)
        TextView btnViewRefImage;

        TaskPiecesItemViewHolder(Context context, View view) {
            super(view);
            try {
                ButterKnife.bind(this, view);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Shows the no-data message for an empty piece list.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_empty_recycler_view_title)
        TextView tvEmptyRecyclerViewTitle;


        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }


        }
    }


}
