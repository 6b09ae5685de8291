/*
 * Fixed set of eleven entry kinds that a landing list item can take.
 */
package com.garlafen.riderapp.transport.enums;

public enum LandingListItemType {
    PREPARE_DRS,
    PREPARE_PRS,
    DELIVERIES,
    PICKUPS,
    ADD_BOOKING,
    ADD_CONSIGNMENT,
    OUTSTATION,
    UNDELIVERED,
    UNDELIVERED_AND_RETAINED,
    CN_INSCAN,
    PERFORMANCE_ANALYSIS
}
