/*
 * Adds a list of older versions to the shared status fields. The accessors named app_version_dat
 * read and write the field old_version_dat.
 */
package com.garlafen.riderapp.transport.models;

import java.util.ArrayList;

public class AppVersionResponse extends ResponseStatus{
    /**
     * The list reference is stored and returned as is; it is not copied, and it stays null until
     * set.
     */
    ArrayList<AppVersionData> old_version_dat;

    public ArrayList<AppVersionData> getApp_version_dat() {
        return this.old_version_dat;
    }

    public void setApp_version_dat(ArrayList<AppVersionData> app_version_dat) {
        this.old_version_dat = app_version_dat;
    }
}
