/*
 * Supplies the strings of a spinner, all rendered with the platform's simple_list_item_1 layout
 * and a Helvetica Neue medium font loaded from the app's assets. getView styles the closed spinner
 * with wider left padding, a trailing dropdown icon and the text_color_blue colour.
 * getDropDownView styles each entry of the open list with the text_color colour and no icon. Items
 * are the strings themselves and their ids are their positions.
 */
package com.garlafen.riderapp.transport.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.utils.Crashlytics;
import com.garlafen.riderapp.transport.utils.RiderUtils;

import java.util.ArrayList;

public class RiderSummaryServiceTypeSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    private Context mContext;
    /**
     * Held by reference; getCount, getItem and both view methods read it directly.
     */
    private ArrayList<String> arrayListData;

    public RiderSummaryServiceTypeSpinnerAdapter(Context context, ArrayList<String> data) {
        try {
            this.arrayListData = data;
            this.mContext = context;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public int getCount() {

        return arrayListData.size();
    }


    @Override
    public Object getItem(int position) {
        return arrayListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused, but all styling is reapplied because it may have been
        // built for any earlier position.
        View view = convertView;
        try {
            if (view == null) {
                view = View.inflate(mContext, android.R.layout.simple_list_item_1, null);
            }
            TextView tv = (TextView) view.findViewById(android.R.id.text1);
            // setPadding takes raw pixels, while setTextSize without a unit uses sp.
            tv.setPadding(20, 16, 10, 16);
            tv.setTextSize(16);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setText(arrayListData.get(position));
            tv.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeue/HelveticaNeue-Medium.ttf"), Typeface.NORMAL);
            // A zero result from getColor leaves the view's existing text colour unchanged.
            int color = RiderUtils.getColor(mContext, R.color.text_color);
            if (color != 0) {
                tv.setTextColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        try {
            if (view == null) {
                view = View.inflate(mContext, android.R.layout.simple_list_item_1, null);
            }
            TextView tv = (TextView) view.findViewById(android.R.id.text1);
            tv.setPadding(25, 16, 16, 16);
            tv.setTextSize(16);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setText(arrayListData.get(position));
            tv.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeue/HelveticaNeue-Medium.ttf"), Typeface.NORMAL);
            // Places the dropdown icon to the right of the text, only on the closed spinner's
            // view.
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown_menu, 0);
            int color = RiderUtils.getColor(mContext, R.color.text_color_blue);
            if (color != 0) {
                tv.setTextColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return view;
    }


}
