/*
 * Shows a table of pieces built from three parallel string lists, one row per index, with row 0
 * drawn as a bold header on a shaded background. For tripType "primary" only two columns are
 * shown; for any other trip type a third column is filled from values3. All lists are indexed by
 * the same position, so values2 must be at least as long as values1, and so must values3 outside
 * "primary" trips.
 */
package com.garlafen.riderapp.transport.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.riderapp.transport.R;

import java.util.ArrayList;

public class PieceListAdapter extends RecyclerView.Adapter<PieceListAdapter.PieceListViewHolder> {
    /**
     * Texts for column one; the size of this list alone sets the row count.
     */
    private ArrayList<String> values1;
    private ArrayList<String> values2;
    private ArrayList<String> values3;

    private Context context;
    /**
     * Compared with "primary" on every bind, so it must not be null.
     */
    private String tripType;

    public PieceListAdapter(Context context, ArrayList<String> values1, ArrayList<String> values2, ArrayList<String> values3, String tripType) {
        this.values1 = values1;
        this.values2 = values2;
        this.values3 = values3;
        this.context = context;
        this.tripType = tripType;
    }

    @Override
    public PieceListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_piece_list, parent, false);
        return new PieceListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PieceListViewHolder holder, int position) {

        // Only row 0 gets header styling; data rows never set a typeface or background here.
        if (position == 0) {
            holder.llItem.setBackgroundColor(context.getResources().getColor(R.color.shadow));
            holder.tv1.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tv2.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tv3.setTypeface(Typeface.DEFAULT_BOLD);
        }

        if (tripType.equals("primary")) {
            holder.tv1.setText(values1.get(position));
            holder.tv2.setText(values2.get(position));
            // tv3 is hidden rather than left empty, so only two columns show; values3 is not read
            // in this case and may be shorter.
            holder.tv3.setVisibility(View.GONE);
        } else {
            holder.tv1.setText(values1.get(position));
            holder.tv2.setText(values2.get(position));
            holder.tv3.setVisibility(View.VISIBLE);
            holder.tv3.setText(values3.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header row gets its own view type so its holder is never reused for a data row.
        return position == 0 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // If the list holds only the header or nothing, no rows are shown: a size of 1 gives 0
        // rows, and a size of 4 gives the header plus three pieces.
        return values1.size() > 1 ? values1.size() : 0;
    }

    static class PieceListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_item_piece_list)
        LinearLayout llItem;

        @BindView(R.id.piece_item_tv1)
        TextView tv1;

        @BindView(R.id.piece_item_tv2)
        TextView tv2;

        @BindView(R.id.piece_item_tv3)
        TextView tv3;

        public PieceListViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through PieceListAdapter$PieceListViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
