/*
 * Shows a list of locale strings, one TextView row for each. The adapter keeps the caller's list
 * by reference and reads it on every bind and size query, and refreshAdapter swaps in a new list
 * and redraws all rows. Each holder gets its TextView through ButterKnife.bind, and clear() blanks
 * it before it is refilled.
 */
package com.garlafen.riderapp.transport.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.utils.Crashlytics;

import java.util.ArrayList;

public class LocalePickerAdapter extends RecyclerView.Adapter<LocalePickerAdapter.LocalePickerHolder> {

    /**
     * Must be non-null before the list is shown, since getItemCount calls size() on it.
     */
    private ArrayList<String> listItems = null;

    private Context context;

    public LocalePickerAdapter(Context context, ArrayList<String> listItems) {
        try {
            this.listItems = listItems;
            this.context = context;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @NonNull
    @Override
    public LocalePickerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = null;
        try {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_locale, parent, false);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return new LocalePickerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LocalePickerHolder holder, final int position) {
        try {

            // Blanking first means a null entry shows an empty row rather than a locale left over
            // in a recycled view.
            holder.clear();

            String locale = listItems.get(position);

            if (locale != null) {
                holder.tvLocaleName.setText(locale);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * No copy is made, so later changes to the passed list appear after the next redraw.
     */
    public void refreshAdapter(ArrayList<String> listItems) {
        this.listItems = listItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    static class LocalePickerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_row_locale_name)
        TextView tvLocaleName = null;

        public LocalePickerHolder(View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        /**
         * Called at the start of every bind, so a holder never shows text from its previous
         * position.
         */
        public void clear() {
            try {
                tvLocaleName.setText("");
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
}
