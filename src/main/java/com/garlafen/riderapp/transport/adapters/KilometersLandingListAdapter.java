/*
 * Lists kilometre readings, one row per entry showing a date and masked start and end values. Each
 * bind clears the recycled row and takes the date from the start reading's timestamp, or from the
 * end reading's if there is no start. Each non-zero reading is passed through manipulateReading,
 * which replaces all but the last three digits of the whole part with 'x'. Missing or zero
 * readings show a placeholder string, and refreshAdapter replaces the list and redraws all rows.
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
import com.garlafen.riderapp.transport.models.KMReadingDataObject;
import com.garlafen.riderapp.transport.models.KMReadingObject;
import com.garlafen.riderapp.transport.utils.Crashlytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class KilometersLandingListAdapter extends RecyclerView.Adapter<KilometersLandingListAdapter.KilometersLandingListViewHolder> {

    /**
     * The caller's list, read at bind time. getItemCount needs it to be non-null.
     */
    private ArrayList<KMReadingDataObject> listItems = null;

    private Context context = null;

    public KilometersLandingListAdapter(Context context, ArrayList<KMReadingDataObject> listItems) {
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
    public KilometersLandingListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = null;
        try {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kilometers_list_element_layout, parent, false);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return new KilometersLandingListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull KilometersLandingListViewHolder holder, final int position) {
        try {

            holder.clear();

            KMReadingDataObject kilometersListDataObject = listItems.get(position);

            // The pattern gives day, short month name and four-digit year, using the default
            // locale and time zone. A new formatter is built on each bind.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
            String startDate = null, endDate = null;

            if (kilometersListDataObject.getStart_reading() != null) {
                // The timestamp is taken as milliseconds since the epoch. A null Long throws while
                // unboxing, and the catch then skips the rest of this bind.
                Long timestamp = kilometersListDataObject.getStart_reading().getTimestamp();
                startDate = simpleDateFormat.format(new Date(timestamp));
            }

            if (kilometersListDataObject.getEnd_reading() != null) {
                Long timestamp = kilometersListDataObject.getEnd_reading().getTimestamp();
                endDate = simpleDateFormat.format(new Date(timestamp));
            }

            // The start date wins when both exist. With neither, the date field stays blank from
            // clear().
            if (startDate != null && !startDate.equalsIgnoreCase("")) {
                holder.tvKilometersListDateTime.setText(startDate);
            } else if (endDate != null && !endDate.equalsIgnoreCase("")) {
                holder.tvKilometersListDateTime.setText(endDate);
            }

            KMReadingObject startReadingObject = kilometersListDataObject.getStart_reading();
            KMReadingObject endReadingObject = kilometersListDataObject.getEnd_reading();

            // A value of exactly 0 counts as no reading and shows the placeholder, the same as a
            // missing reading object.
            if (startReadingObject != null && startReadingObject.getValue() != 0) {
                String startReading = manipulateReading(startReadingObject.getValue());
                holder.tvKilometersListStartReading.setText(startReading);
            } else {
                holder.tvKilometersListStartReading.setText(context.getString(R.string.km_reading_default_value_placeholder));
            }

            if (endReadingObject != null && endReadingObject.getValue() != 0) {
                String endReading = manipulateReading(endReadingObject.getValue());
                holder.tvKilometersListEndReading.setText(endReading);
            } else {
                holder.tvKilometersListEndReading.setText(context.getString(R.string.km_reading_default_value_placeholder));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Swaps the list reference without copying and redraws every row.
     */
    public void refreshAdapter(ArrayList<KMReadingDataObject> listItems) {
        this.listItems = listItems;
        notifyDataSetChanged();
    }

    /**
     * Keeps only the last three digits of the whole part, puts one 'x' for each earlier digit, and
     * keeps the fractional text. For example, 12345.6 splits into '12345' and '6', two digits are
     * masked, and the result is 'xx345.6'. A reading of 250.0 has three digits, so nothing is
     * masked and '250.0' is returned.
     */
    public String manipulateReading(double unmanipulated_reading) {

        // For ordinary finite values this text contains a '.', which the split relies on for
        // readingParts[1].
        String reading = String.valueOf(unmanipulated_reading);
        String[] readingParts = reading.split("\\.");
        String beforePart = readingParts[0];

        char[] beforePartCharacters = beforePart.toCharArray();

        int x = 0;

        int lengthRemovalLength = 0;     //Value 3 to keep it in hundreds

        if (beforePartCharacters.length > 3) {
            lengthRemovalLength = beforePartCharacters.length - 3;
        }

        // Filled with 'x' below. Its length is the number of leading digits hidden.
        char[] replace = new char[lengthRemovalLength];

        char[] newCharArray = new char[beforePartCharacters.length - lengthRemovalLength];

        while (x < lengthRemovalLength) {
            replace[x] = 'x';
            x++;
        }

        String replaceString = String.valueOf(replace);

        int y = 0;
        // x continues from lengthRemovalLength, so this copies only the trailing digits (three, or
        // fewer for short readings).
        while (x < beforePartCharacters.length) {
            newCharArray[y] = beforePartCharacters[x];
            x++;
            y++;
        }

        String newCharArrayString = String.valueOf(newCharArray);

        return replaceString + newCharArrayString + "." + readingParts[1];
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    static class KilometersLandingListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_kilometers_list_date_time)
        TextView tvKilometersListDateTime = null;
        @BindView(R.id.tv_kilometers_list_start_reading)
        TextView tvKilometersListStartReading = null;
        @BindView(R.id.v_kilometers_list_ongoing_notification)
        View vKilometersListOngoingNotification = null;
        @BindView(R.id.tv_kilometers_list_end_reading)
        TextView tvKilometersListEndReading = null;

        public KilometersLandingListViewHolder(View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        /**
         * Resets all three texts and hides vKilometersListOngoingNotification, which
         * onBindViewHolder never makes visible.
         */
        public void clear() {
            try {
                tvKilometersListDateTime.setText("");
                tvKilometersListStartReading.setText("");
                tvKilometersListEndReading.setText("");
                vKilometersListOngoingNotification.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
}
