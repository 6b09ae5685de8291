/*
 * Carries one boolean mode. The constructor gives its first value, and the setter can change it
 * later.
 */
package com.garlafen.riderapp.transport.events;

public class DutyStatusChangeEvent {

    boolean switchToMode;

    public boolean isSwitchToMode() {
        return switchToMode;
    }

    public void setSwitchToMode(boolean switchToMode) {
        this.switchToMode = switchToMode;
    }

    public DutyStatusChangeEvent(boolean mode) {
        this.switchToMode = mode;
    }
}
