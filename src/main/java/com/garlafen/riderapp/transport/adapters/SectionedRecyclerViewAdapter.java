package com.garlafen.riderapp.transport.adapters;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for lists cut into sections: each section is one header row followed by its items. A
 * subclass gives the section count and item counts, binds headers and items, and creates holders
 * for the view types VIEW_TYPE_HEADER (-2) and VIEW_TYPE_ITEM (-1).
 */
public abstract class SectionedRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public static final int VIEW_TYPE_HEADER = -2;
    public static final int VIEW_TYPE_ITEM = -1;

    public abstract int getSectionCount();

    public abstract int getItemCount(int section);

    public abstract void onBindHeaderViewHolder(VH holder, int section);

    /**
     * @param relativePosition position of the item inside its section
     * @param absolutePosition position of the row in the whole list, headers included
     */
    public abstract void onBindViewHolder(VH holder, int section, int relativePosition, int absolutePosition);

    @Override
    public final int getItemCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            count += getItemCount(section) + 1;
        }
        return count;
    }

    /**
     * Returns {section, relativePosition} for a row; relativePosition is -1 for a header row.
     */
    protected int[] getSectionIndexAndRelativePosition(int position) {
        int sectionStart = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int itemCount = getItemCount(section);
            if (position == sectionStart) {
                return new int[]{section, -1};
            }
            if (position <= sectionStart + itemCount) {
                return new int[]{section, position - sectionStart - 1};
            }
            sectionStart += itemCount + 1;
        }
        return new int[]{-1, -1};
    }

    public boolean isHeader(int position) {
        return getSectionIndexAndRelativePosition(position)[1] == -1;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        int[] sectionAndPosition = getSectionIndexAndRelativePosition(position);
        if (sectionAndPosition[1] == -1) {
            onBindHeaderViewHolder(holder, sectionAndPosition[0]);
        } else {
            onBindViewHolder(holder, sectionAndPosition[0], sectionAndPosition[1], position);
        }
    }
}
