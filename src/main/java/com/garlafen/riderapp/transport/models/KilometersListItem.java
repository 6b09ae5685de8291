/*
 * Holds a date-time and a start and end reading as three strings, all given to the single
 * constructor; getters and setters use an m prefix that mirrors the field names.
 */
package com.garlafen.riderapp.transport.models;

public class KilometersListItem {

    private String mDateTime;
    private String mStartReading;
    private String mEndReading;

    /**
     * Takes values in date-time, start, end order; swapping the last two arguments would swap the
     * readings without any error.
     */
    public KilometersListItem(String mDateTime, String mStartReading, String mEndReading) {
        this.mDateTime = mDateTime;
        this.mStartReading = mStartReading;
        this.mEndReading = mEndReading;
    }

    public String getmDateTime() {
        return mDateTime;
    }

    public void setmDateTime(String mDateTime) {
        this.mDateTime = mDateTime;
    }

    public String getmEndReading() {
        return mEndReading;
    }

    public void setmEndReading(String mEndReading) {
        this.mEndReading = mEndReading;
    }

    public String getmStartReading() {
        return mStartReading;
    }

    public void setmStartReading(String mStartReading) {
        this.mStartReading = mStartReading;
    }

}
