package com.garlafen.riderapp.transport.utils.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garlafen.riderapp.transport.R;

import java.util.List;

/**
 * Spinner adapter over a list of items plus one hint row, kept after the last item. Positions
 * 0..size-1 are the items themselves, so a position from the spinner indexes the caller's list
 * directly; the hint row shows in the closed spinner only and has no row in the dropdown.
 */
public class HintAdapter<T> extends ArrayAdapter<T> {

    private final String hint;
    private final int layoutResource;
    private final LayoutInflater inflater;
    private int hintSize = 0;

    public HintAdapter(Context context, String hint, List<T> data) {
        this(context, R.layout.spinner_item, hint, data);
    }

    /**
     * @param layoutResource layout of the closed spinner's row; its root must be a TextView
     */
    public HintAdapter(Context context, int layoutResource, String hint, List<T> data) {
        super(context, layoutResource, data);
        this.hint = hint;
        this.layoutResource = layoutResource;
        this.inflater = LayoutInflater.from(context);
        setDropDownViewResource(R.layout.spinner_dropdown_item);
    }

    /**
     * Text size of the hint row, in sp. 0 keeps the size of the layout.
     */
    public void setHintSize(int hintSize) {
        this.hintSize = hintSize;
    }

    public int getHintPosition() {
        return super.getCount();
    }

    public boolean isHint(int position) {
        return position == getHintPosition();
    }

    @Override
    public int getCount() {
        return super.getCount() + 1;
    }

    @Override
    public T getItem(int position) {
        return isHint(position) ? null : super.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (!isHint(position)) {
            return super.getView(position, null, parent);
        }
        TextView hintView = (TextView) inflater.inflate(layoutResource, parent, false);
        hintView.setText(hint);
        hintView.setTextColor(hintView.getHintTextColors());
        if (hintSize > 0) {
            hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, hintSize);
        }
        return hintView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (isHint(position)) {
            // The hint is no choice: an empty row of no height stands in its place.
            View empty = new View(getContext());
            empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            empty.setVisibility(View.GONE);
            return empty;
        }
        return super.getDropDownView(position, null, parent);
    }
}
