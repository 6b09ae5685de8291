package com.garlafen.riderapp.transport.models;

import java.util.List;

/**
 * A delivery time slot from the app settings: its label, its start and end as "HHmm" text,
 * and the weekdays it applies on (0 = Sunday to 6 = Saturday).
 */
public class TimeSlotsModel {

    private String timeslot;
    private String start;
    private String end;
    private List<Integer> days;

    public String getTimeslot() {
        return timeslot;
    }

    public void setTimeslot(String timeslot) {
        this.timeslot = timeslot;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public List<Integer> getDays() {
        return days;
    }

    public void setDays(List<Integer> days) {
        this.days = days;
    }
}
