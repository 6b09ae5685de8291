/*
 * Holds one time slot as a pair of long values, a start and an end, each with its own getter and
 * setter; nothing checks that the end comes after the start.
 */
package com.garlafen.riderapp.transport.models;

public class TimeSlot {
    private long time_slot_start;
    private long time_slot_end;


    public long getTime_slot_start() {
        return time_slot_start;
    }


    public void setTime_slot_start(long time_slot_start) {
        this.time_slot_start = time_slot_start;
    }


    public long getTime_slot_end() {
        return time_slot_end;
    }


    public void setTime_slot_end(long time_slot_end) {
        this.time_slot_end = time_slot_end;
    }
}
