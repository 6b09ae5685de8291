package com.garlafen.riderapp.transport.models;

/**
 * One delivery time slot offered on the reschedule screens: its label and its start and end as "HHmm" text.
 */
public class TimeSlotObject {

    private String timeSlot;
    private String timeSlotStart;
    private String timeSlotEnd;

    public String getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    public String getTimeSlotStart() {
        return timeSlotStart;
    }

    public void setTimeSlotStart(String timeSlotStart) {
        this.timeSlotStart = timeSlotStart;
    }

    public String getTimeSlotEnd() {
        return timeSlotEnd;
    }

    public void setTimeSlotEnd(String timeSlotEnd) {
        this.timeSlotEnd = timeSlotEnd;
    }
}
