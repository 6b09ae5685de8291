/*
 * Describes one older app version by its number, name, link and release date. All four are kept as
 * raw strings, so any numeric or date comparison needs parsing first. Unset fields read as null.
 */
package com.garlafen.riderapp.transport.models;

public class AppVersionData {
    /**
     * The fields are package-private, so classes in this package can read and write them directly
     * without going through the accessors.
     */
    String old_version_number;
    String old_version_name;
    String old_version_link;
    String old_version_release_date;

    public String getOld_version_release_date() {
        return old_version_release_date;
    }

    public void setOld_version_release_date(String old_version_release_date) {
        this.old_version_release_date = old_version_release_date;
    }

    public String getOld_version_number() {
        return old_version_number;
    }

    public void setOld_version_number(String old_version_number) {
        this.old_version_number = old_version_number;
    }

    public String getOld_version_name() {
        return old_version_name;
    }

    public void setOld_version_name(String old_version_name) {
        this.old_version_name = old_version_name;
    }

    public String getOld_version_link() {
        return old_version_link;
    }

    public void setOld_version_link(String old_version_link) {
        this.old_version_link = old_version_link;
    }
}
