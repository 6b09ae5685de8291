/*
 * Fixed set of seven transaction kinds, covering scans, deliveries, pickups, failures and km
 * readings.
 */
package com.garlafen.riderapp.transport.enums;

public enum TransactionType {
    TRANSACTION_ACCEPTANCE_SCAN,
    TRANSACTION_DELIVERED,
    TRANSACTION_UNDELIVERED,
    TRANSACTION_KM_READING,
    TRANSACTION_ACCEPTANCE_TASK,
    TRANSACTION_PICKED,
    TRANSACTION_PICKUP_FAILED
}
