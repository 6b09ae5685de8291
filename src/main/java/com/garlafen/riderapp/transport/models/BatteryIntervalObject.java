/*
 * Groups one battery threshold with the timing and distance settings that go with it: bounds on
 * the status send interval, GPS sampling, event file and settings fetch intervals, and a status
 * send distance. No units or ranges are enforced here, and any value never set reads as zero.
 */
package com.garlafen.riderapp.transport.models;

public class BatteryIntervalObject {
/**
 * The threshold is an int, while every interval and the distance are longs.
 */
private int battery_threshold;

private long status_send_interval_min;

/**
 * Nothing here keeps the maximum at or above status_send_interval_min; both start at zero.
 */
private long status_send_interval_max;

private long gps_sampling_interval;

private long event_file_interval;

/**
 * Interval between settings fetches; the accessors add another get prefix, giving
 * getGet_settings_interval.
 */
private long get_settings_interval;

/**
 * Stored as a long like the intervals, although it holds a distance rather than a time.
 */
private long status_send_distance;

    public int getBattery_threshold() {
        return battery_threshold;
    }

    public void setBattery_threshold(int battery_threshold) {
        this.battery_threshold = battery_threshold;
    }

    public long getStatus_send_interval_min() {
        return status_send_interval_min;
    }

    public void setStatus_send_interval_min(long status_send_interval_min) {
        this.status_send_interval_min = status_send_interval_min;
    }

    public long getStatus_send_interval_max() {
        return status_send_interval_max;
    }

    public void setStatus_send_interval_max(long status_send_interval_max) {
        this.status_send_interval_max = status_send_interval_max;
    }

    public long getGps_sampling_interval() {
        return gps_sampling_interval;
    }

    public void setGps_sampling_interval(long gps_sampling_interval) {
        this.gps_sampling_interval = gps_sampling_interval;
    }

    public long getEvent_file_interval() {
        return event_file_interval;
    }

    public void setEvent_file_interval(long event_file_interval) {
        this.event_file_interval = event_file_interval;
    }

    public long getGet_settings_interval() {
        return get_settings_interval;
    }

    public void setGet_settings_interval(long get_settings_interval) {
        this.get_settings_interval = get_settings_interval;
    }

    public long getStatus_send_distance() {
        return status_send_distance;
    }

    public void setStatus_send_distance(long status_send_distance) {
        this.status_send_distance = status_send_distance;
    }
}
