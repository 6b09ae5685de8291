/*
 * Supplies the rows of a navigation drawer list from a list of drawer items, reusing row views
 * through the convertView and tag pattern. getView inflates a row and attaches a holder only when
 * no recycled view is given, resets the holder through clear, then applies the item's icon, title
 * and count. Two item ids get special handling: the download-latest-app entry is restyled, and the
 * locale picker entry shows the language string given at construction. Any exception during
 * binding is printed and logged, and the row is still returned.
 */
package com.garlafen.riderapp.transport.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.models.DrawerItem;
import com.garlafen.riderapp.transport.utils.Const;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;

public class DrawerAdapter extends BaseAdapter {


    /**
     * Used for the inflater service, colours and drawables in getView and for shared preferences
     * in getCurrency.
     */
    private Context context;
    private ArrayList<DrawerItem> navDrawerItems;
    /**
     * Shown as-is on the locale picker row.
     */
    private String currentLanguage;

    public DrawerAdapter(Context context, ArrayList<DrawerItem> navDrawerItems,String lang) {


        try {
            this.context = context;
            this.navDrawerItems = navDrawerItems;
            this.currentLanguage = lang;
        }catch(Exception e){
            Crashlytics.logException(e);
        }

    }
    /**
     * Reads the stored currency symbol from the app's shared preferences, returning an empty
     * string when none has been saved.
     */
    public String getCurrency(){
        return RiderUtils.getSharedPrefs(context).getString("CURRENT_CURRENCY_SYMBOL", "");
    }

    @Override
    public int getCount() {
        return navDrawerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return navDrawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids stay stable only while the item list is not
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        try {
            DrawerViewHolder holder = null;
            // A null convertView means no row can be reused, so a new one is inflated and its
            // holder stored as the view tag; otherwise the holder comes back from the tag,
            // avoiding repeated findViewById calls.
            if (convertView == null) {
                LayoutInflater mInflater = (LayoutInflater)
                        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(R.layout.drawer_list_item, parent,
                        false);
                holder = new DrawerViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (DrawerViewHolder) convertView.getTag();
            }
            DrawerItem item = navDrawerItems.get(position);
            // Resetting first matters because a recycled row still carries the previous item's
            // icon, title and count.
            holder.clear();
            // An icon of 0 means no resource, and the row then keeps the default icon set by
            // clear.
            if (item.getIcon() != 0) {
                holder.imgIcon.setImageResource(item.getIcon());
            }

            // the download-latest-app item is drawn highlighted on the primary colour
            if (Const.NAV_DOWNLOAD_LATEST_APP_ID == item.getId()) {
                holder.parentLayout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                holder.txtTitle.setTextColor(context.getResources().getColor(R.color.white));
                // setTextSize with a bare number uses scaled pixels, so the highlighted entry is
                // 15sp against 14sp for ordinary rows.
                holder.txtTitle.setTextSize(15);
                // The highlighted entry may wrap onto several lines, while ordinary titles are
                // held to one line.
                holder.txtTitle.setSingleLine(false);

            } else {
                // Each ordinary row gets its ripple background and text colour set explicitly,
                // since a recycled view may last have shown the highlighted entry.
                holder.parentLayout.setBackground(context.getResources().getDrawable(R.drawable.list_item_ripple));
                holder.txtTitle.setTextColor(context.getResources().getColor(R.color.TextPrimaryDark));
                holder.txtTitle.setTextSize(14);
                holder.txtTitle.setSingleLine(true);
            }

            // the locale picker item shows the currently selected language
            if(Const.NAV_LOCALE_PICKER_ID == item.getId()) {
                holder.selectedLanguage.setVisibility(View.VISIBLE);
                holder.selectedLanguage.setText(currentLanguage);
                holder.selectedLanguage.setTextColor(context.getResources().getColor(R.color.white));
            }

            // A null title leaves the empty text set by clear.
            if (item.getTitle() != null) {
                holder.txtTitle.setText(item.getTitle());
            }

            // A count of 0 leaves the badge hidden; any other value, for example 3, shows the
            // badge with the text "3".
            if (item.getCount() != 0) {
                holder.countHolder.setVisibility(View.VISIBLE);
                holder.txtCount.setVisibility(View.VISIBLE);
                holder.txtCount.setText(String.valueOf(item.getCount()));
            }


        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return convertView;
    }

    /**
     * Caches the row's child views so getView can fill a reused row without searching its
     * hierarchy again.
     */
    private class DrawerViewHolder {
        ImageView imgIcon;
        TextView txtTitle;
        TextView selectedLanguage;
        TextView txtCount;
        LinearLayout countHolder;
        LinearLayout parentLayout;

        DrawerViewHolder(View convertView) {
            imgIcon = (ImageView) convertView.findViewById(R.id.iv_drawer_icon);
            txtTitle = (TextView) convertView.findViewById(R.id.tv_drawer_title);
            selectedLanguage = (TextView)convertView.findViewById(R.id.tv_drawer_language_title);
            txtCount = (TextView) convertView.findViewById(R.id.tv_drawer_counts);
            parentLayout = (LinearLayout) convertView.findViewById(R.id.ll_nav_drawer_item_parent);
            countHolder = (LinearLayout) convertView.findViewById(R.id.ll_drawer_count_holder);
        }

        void clear() {
            try {
                imgIcon.setImageResource(R.drawable.ic_add_consignments);
                txtTitle.setText("");
                selectedLanguage.setText("");
                txtCount.setText("");
                // INVISIBLE rather than GONE keeps the badge's space in the layout, so titles line
                // up whether or not a count is shown.
                txtCount.setVisibility(View.INVISIBLE);
                countHolder.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }
}
