/*
 * Holds app settings values as plain mutable fields: a logging switch, two intervals, an
 * outstation flag, an optional-update flag and an AppUpdate. The no-argument constructor sets none
 * of them, so each is filled by its setter.
 */
package com.garlafen.riderapp.transport.events;

import com.garlafen.riderapp.transport.models.AppUpdate;

public class AppSettingsEvent {
    private boolean createEventLogFile;
    /**
     * A boxed Long, so it stays null until set. Unboxing the getter's result into a long before it
     * is set throws a NullPointerException.
     */
    private Long eventCreateFileInterval;
    /**
     * Also a boxed Long that is null until set, with the same unboxing risk.
     */
    private Long vitalStatsInterval;
    private boolean isOutstation;
    private boolean showOptionalUpdate;

    /**
     * Null until setAppUpdate is called.
     */
    private AppUpdate appUpdate;

    public AppSettingsEvent() {
    }

    public boolean isCreateEventLogFile() {
        return createEventLogFile;
    }

    public void setCreateEventLogFile(boolean createEventLogFile) {
        this.createEventLogFile = createEventLogFile;
    }

    public Long getEventCreateFileInterval() {
        return eventCreateFileInterval;
    }

    public void setEventCreateFileInterval(Long eventCreateFileInterval) {
        this.eventCreateFileInterval = eventCreateFileInterval;
    }

    public Long getVitalStatsInterval() {
        return vitalStatsInterval;
    }

    public void setVitalStatsInterval(Long vitalStatsInterval) {
        this.vitalStatsInterval = vitalStatsInterval;
    }

    public boolean isOutstation() {
        return isOutstation;
    }

    public void setOutstation(boolean outstation) {
        isOutstation = outstation;
    }

    public boolean isShowOptionalUpdate() {
        return showOptionalUpdate;
    }

    public void setShowOptionalUpdate(boolean showOptionalUpdate) {
        this.showOptionalUpdate = showOptionalUpdate;
    }

    public AppUpdate getAppUpdate() {
        return appUpdate;
    }

    public void setAppUpdate(AppUpdate appUpdate) {
        this.appUpdate = appUpdate;
    }
}
