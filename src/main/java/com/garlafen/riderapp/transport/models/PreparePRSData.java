/*
 * The pickup counterpart of PrepareDRSData: holds open and preassigned lists of PickupTask
 * objects, each null until set, and prints both in toString.
 */
package com.garlafen.riderapp.transport.models;

import java.util.ArrayList;

public class PreparePRSData {
    public ArrayList<PickupTask> getOpen() {
        return open;
    }

    public void setOpen(ArrayList<PickupTask> open) {
        this.open = open;
    }

    public ArrayList<PickupTask> getPreassigned() {
        return preassigned;
    }

    public void setPreassigned(ArrayList<PickupTask> preassigned) {
        this.preassigned = preassigned;
    }

    private ArrayList<PickupTask> open;
    private ArrayList<PickupTask> preassigned;
    @Override
    public String toString()
    {
        return "ClassPojo [open = "+open+", preassigned = "+preassigned+"]";
    }
}
