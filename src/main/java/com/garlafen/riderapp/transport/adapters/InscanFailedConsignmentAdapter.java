/*
 * Lists consignments that failed in-scan, each row showing a reference number and a failure
 * reason. The adapter keeps the caller's list by reference and reads it at bind time. Holders get
 * their TextViews through ButterKnife.bind, which fills the @BindView fields from the inflated
 * row. There is a single view type, so every holder the adapter creates is an
 * InscanFailedConsignmentViewHolder.
 */
package com.garlafen.riderapp.transport.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.models.InscanFailedConsignment;

import java.util.List;

public class InscanFailedConsignmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<InscanFailedConsignment> inscanFailedConsignmentList;

    public InscanFailedConsignmentAdapter(Context context, List<InscanFailedConsignment> inscanFailedConsignmentList) {
        this.context = context;
        this.inscanFailedConsignmentList = inscanFailedConsignmentList;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since size() is called on it directly.
        return inscanFailedConsignmentList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        InscanFailedConsignment inscanFailedConsignment = inscanFailedConsignmentList.get(position);
        // The cast holds because onCreateViewHolder only returns this holder type.
        InscanFailedConsignmentViewHolder inscanFailedConsignmentViewHolder = (InscanFailedConsignmentViewHolder) viewHolder;
        inscanFailedConsignmentViewHolder.tvRefNum.setText(inscanFailedConsignment.getReference_number());
        // A null reason writes an empty string, so a recycled row never keeps the previous item's
        // reason.
        if (inscanFailedConsignment.getReason() != null)
            inscanFailedConsignmentViewHolder.tvFailureReason.setText(inscanFailedConsignment.getReason());
        else
            inscanFailedConsignmentViewHolder.tvFailureReason.setText("");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new InscanFailedConsignmentViewHolder(context, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inscan_failed_consignment_item_layout, viewGroup, false));
    }

    public class InscanFailedConsignmentViewHolder extends RecyclerView.ViewHolder {
        private Context context;

        @BindView(R.id.tv_refNum)
        TextView tvRefNum;

        @BindView(R.id.tv_failure_reason)
        TextView tvFailureReason;

        InscanFailedConsignmentViewHolder(Context context, View v) {
            super(v);
            this.context = context;
            // Fills tvRefNum and tvFailureReason from v. Both ids must exist in the inflated
            // layout, or binding throws.
            ButterKnife.bind(this, v);
        }
    }
}
