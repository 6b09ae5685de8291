/*
 * Splits consignments into two lists, open and preassigned, with plain accessors and a toString
 * that prints both. Either list is null until set, and toString then prints null for it.
 */
package com.garlafen.riderapp.transport.models;

import java.util.ArrayList;

public class PrepareDRSData {
    public ArrayList<Consignment> getOpen() {
        return open;
    }

    public void setOpen(ArrayList<Consignment> open) {
        this.open = open;
    }

    public ArrayList<Consignment> getPreassigned() {
        return preassigned;
    }

    public void setPreassigned(ArrayList<Consignment> preassigned) {
        this.preassigned = preassigned;
    }

    private ArrayList<Consignment> open;
    private ArrayList<Consignment> preassigned;
    @Override
    public String toString()
    {
        return "ClassPojo [open = "+open+", preassigned = "+preassigned+"]";
    }
}
