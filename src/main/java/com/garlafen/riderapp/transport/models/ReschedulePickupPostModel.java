/*
 * Holds an id and a time slot given by start and end values. Both are Long and stay null until
 * set, and nothing here checks that the start comes before the end.
 */
package com.garlafen.riderapp.transport.models;

public class ReschedulePickupPostModel {
    private String id;
    private Long time_slot_end;
    private Long time_slot_start;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getTime_slot_end() {
        return time_slot_end;
    }

    public void setTime_slot_end(Long time_slot_end) {
        this.time_slot_end = time_slot_end;
    }

    public Long getTime_slot_start() {
        return time_slot_start;
    }

    public void setTime_slot_start(Long time_slot_start) {
        this.time_slot_start = time_slot_start;
    }


}
