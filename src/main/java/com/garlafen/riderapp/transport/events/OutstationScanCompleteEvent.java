/*
 * Carries the count of scanned outstation consignments. It is fixed at construction because there
 * is no setter, and as an int it can never be null.
 */
package com.garlafen.riderapp.transport.events;

public class OutstationScanCompleteEvent {
    private int outstationConsignmentsScannedCount;

    public OutstationScanCompleteEvent(int outstationConsignmentsScannedCount) {
        this.outstationConsignmentsScannedCount = outstationConsignmentsScannedCount;
    }

    public int getOutstationConsignmentsScannedCount() {
        return outstationConsignmentsScannedCount;
    }
}
