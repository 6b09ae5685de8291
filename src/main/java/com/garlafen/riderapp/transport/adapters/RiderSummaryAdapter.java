/*
 * Lists SummaryElement entries in a RecyclerView, one row each, showing a label from
 * getSummaryElementText and a value from getSummaryElementValue. The list passed to the
 * constructor is kept by reference and drives both the row count and the binding.
 */
package com.garlafen.riderapp.transport.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.models.SummaryElement;
import com.garlafen.riderapp.transport.utils.Crashlytics;

import java.util.ArrayList;

public class RiderSummaryAdapter extends RecyclerView.Adapter<RiderSummaryAdapter.RiderSummaryViewHolder> {

    private ArrayList<SummaryElement> listOfSummaryElements;

    /**
     * Holds the two text views of one summary row, looked up once when the row is inflated.
     */
    public class RiderSummaryViewHolder extends RecyclerView.ViewHolder {

        protected TextView summaryElementText;
        protected TextView summaryElementValue;

        public RiderSummaryViewHolder(View itemView) {
            super(itemView);

            try {
                summaryElementText = (TextView) itemView.findViewById(R.id.tv_summary_element_text);
                summaryElementValue = (TextView) itemView.findViewById(R.id.tv_summary_element_value);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    public RiderSummaryAdapter(ArrayList<SummaryElement> listOfSummaryElements) {
        this.listOfSummaryElements = listOfSummaryElements;
    }

    @Override
    public RiderSummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = null;

        try {
            // Each row inflates summary_element without attaching it, leaving that to the
            // RecyclerView.
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_element, parent, false);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        return new RiderSummaryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RiderSummaryViewHolder holder, int position) {

        // position indexes straight into the list, so the list must not shrink without the adapter
        // being notified, or get() throws.
        holder.summaryElementText.setText(listOfSummaryElements.get(position).getSummaryElementText());
        holder.summaryElementValue.setText(listOfSummaryElements.get(position).getSummaryElementValue());
    }

    @Override
    public int getItemCount() {
        return listOfSummaryElements.size();
    }
}
