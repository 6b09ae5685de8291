/*
 * Holds what one landing-list row shows, an icon resource, a title and a count. Alongside these it
 * keeps the LandingListItemType that picks the row's view and action.
 */
package com.garlafen.riderapp.transport.models;

import com.garlafen.riderapp.transport.enums.LandingListItemType;

/**
 * One item of the landing list; type decides its view and its action.
 */
public class GenericListItem {

    /**
     * The accessors keep the m prefix: getmIcon and getmTitle, not getIcon and getTitle.
     */
    private int mIcon;
    private String mTitle;
    private int count;
    private LandingListItemType type;

    /**
     * All four values are stored as given, and type is not checked for null.
     */
    public GenericListItem(int mIcon, String mTitle, int count, LandingListItemType type) {
        this.mIcon = mIcon;
        this.mTitle = mTitle;
        this.count = count;
        this.type = type;
    }

    public int getmIcon() {
        return mIcon;
    }

    public void setmIcon(int mIcon) {
        this.mIcon = mIcon;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public LandingListItemType getType() {
        return type;
    }

    public void setType(LandingListItemType type) {
        this.type = type;
    }
}
