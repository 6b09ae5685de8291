/*
 * Carries a title string given at construction and read through getTitle, with no setter.
 */
package com.garlafen.riderapp.transport.events;

/**
 * Event fired to set title
 */

public class UpdateToolbarTitle {

    private String mTitle;

    public UpdateToolbarTitle(String _title) {
        mTitle = _title;
    }

    public String getTitle() {
        return mTitle;
    }
}
