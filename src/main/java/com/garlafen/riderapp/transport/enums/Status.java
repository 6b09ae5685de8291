/*
 * Fixed set of six delivery, pickup and booking status values.
 */
package com.garlafen.riderapp.transport.enums;

public enum Status {
    DELIVERED,
    UNDELIVERED,
    PICKEDUP,
    SELF_ADDED_PICKEDUP,
    BOOKING,
    PICKUP_FAILURE
}
