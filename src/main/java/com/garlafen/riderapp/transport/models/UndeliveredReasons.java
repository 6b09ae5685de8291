/*
 * Pairs a GenericIdName reason with a selected flag, so a list of reasons can record which ones
 * the user chose.
 */
package com.garlafen.riderapp.transport.models;

public class UndeliveredReasons {

    private GenericIdName reasonObject;

    public GenericIdName getReasonObject() {
        return reasonObject;
    }

    public void setReasonObject(GenericIdName reasonObject) {
        this.reasonObject = reasonObject;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    private boolean isSelected;

    public UndeliveredReasons(GenericIdName reasonObject,boolean isSelected) {
        this.reasonObject = reasonObject;
        this.isSelected = isSelected;
    }

    @Override
    public String toString() {
        return getReasonObject().getName();
    }
}
