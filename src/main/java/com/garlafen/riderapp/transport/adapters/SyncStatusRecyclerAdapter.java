/*
 * Presents two pending-upload lists as one flat list. Positions below the transaction count show
 * transactions, and the rest show POD records shifted down by that count. Each row is the platform
 * two-line item, with the reference on the first line and a detail line built by join.
 */
package com.garlafen.riderapp.transport.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.riderapp.transport.models.PODTransaction;
import com.garlafen.riderapp.transport.models.Transaction;

import java.util.ArrayList;

/**
 * Lists what is still waiting to be sent: the status transactions first, then the proof-of-delivery
 * files. Each row shows the reference number and, below it, the kind of upload and when the
 * transaction was made. Either list may be null.
 */
public class SyncStatusRecyclerAdapter extends RecyclerView.Adapter<SyncStatusRecyclerAdapter.SyncStatusViewHolder> {

    private Context context;
    private ArrayList<Transaction> transactions;
    private ArrayList<PODTransaction> podTransactions;

    public SyncStatusRecyclerAdapter(Context context, ArrayList<Transaction> transactions, ArrayList<PODTransaction> podTransactions) {
        this.context = context;
        // Null lists become empty ones so the count and bind code need no null checks; non-null
        // lists are held by reference, not copied.
        this.transactions = transactions != null ? transactions : new ArrayList<Transaction>();
        this.podTransactions = podTransactions != null ? podTransactions : new ArrayList<PODTransaction>();
    }

    @Override
    public int getItemCount() {
        // For example, 3 transactions and 2 POD records give 5 rows.
        return transactions.size() + podTransactions.size();
    }

    @Override
    public SyncStatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new SyncStatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SyncStatusViewHolder holder, int position) {
        // With 3 transactions, position 4 goes to the else branch and shows
        // podTransactions.get(1).
        if (position < transactions.size()) {
            Transaction transaction = transactions.get(position);
            holder.title.setText(transaction.getReferenceNumber());
            holder.detail.setText(join(transaction.getTransactionType(), transaction.getCreatedAt()));
        } else {
            PODTransaction podTransaction = podTransactions.get(position - transactions.size());
            holder.title.setText(podTransaction.getPodReference());
            // POD rows pass no time, so the detail is the upload type alone.
            holder.detail.setText(join(podTransaction.getUploadType(), null));
        }
    }

    /**
     * Adds the separator only when both parts are present: ("A", "B") gives "A  |  B", (null, "B")
     * gives "B", and ("A", null) or ("A", "") gives "A".
     */
    private static String join(String first, String second) {
        StringBuilder text = new StringBuilder(first != null ? first : "");
        if (second != null && !second.isEmpty()) {
            if (text.length() > 0) {
                text.append("  |  ");
            }
            text.append(second);
        }
        return text.toString();
    }

    static class SyncStatusViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView detail;

        SyncStatusViewHolder(View itemView) {
            super(itemView);
            // The two text views that simple_list_item_2 provides, filled by onBindViewHolder.
            title = itemView.findViewById(android.R.id.text1);
            detail = itemView.findViewById(android.R.id.text2);
        }
    }
}
