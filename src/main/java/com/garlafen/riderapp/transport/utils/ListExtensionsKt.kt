/*
 * Helpers that check for null or empty strings and split consignments by status. The status match
 * ignores case, so "FAILED" counts as failed. Each helper returns a new list.
 */
@file:JvmName("ListExtensionsKt")

package com.garlafen.riderapp.transport.utils

import com.garlafen.riderapp.transport.models.Consignment

/**
 * A blank string such as " " is not empty, so it counts as existing.
 */
fun String?.doesExist(): Boolean {
    return this != null && this != ""
}

fun ArrayList<Consignment>.getFailedDeliveryTasks(): ArrayList<Consignment> {
    return ArrayList(
        this.filter {
            it.status.equals(
                "failed",
                true
            )
        }
    )
}

fun ArrayList<Consignment>.getSuccessDeliveryTasks(): ArrayList<Consignment> {
    return ArrayList(
        this.filter {
            it.status.equals(
                "success",
                true
            )
        }
    )
}
