package com.garlafen.riderapp.transport.models;

/**
 * Live position written to the realtime database: lt/ln are latitude and longitude, b the battery
 * level. Short names keep each write small.
 */
public class FirebaseLiveTrackModel {

    private double lt;
    private double ln;
    private int b;

    public double getLt() {
        return lt;
    }

    public void setLt(double lt) {
        this.lt = lt;
    }

    public double getLn() {
        return ln;
    }

    public void setLn(double ln) {
        this.ln = ln;
    }

    public int getB() {
        return b;
    }

    public void setB(int b) {
        this.b = b;
    }
}
