/*
 * Builds a multi-line display address from a Location, appending name, address_line_1,
 * address_line_2 and pincode each only when it is non-null and non-empty.
 */
package com.garlafen.riderapp.transport.utils

import com.garlafen.riderapp.transport.models.Location

fun Location.toFormattedAddress(): String {
    return buildString {
        if (!this@toFormattedAddress.name.isNullOrEmpty()) {
            append("${this@toFormattedAddress.name} \n")
        }
        if (!this@toFormattedAddress.address_line_1.isNullOrEmpty()) {
            append("${this@toFormattedAddress.address_line_1} \n")
        }
        if (!this@toFormattedAddress.address_line_2.isNullOrEmpty()) {
            append("${this@toFormattedAddress.address_line_2} ")
        }
        // The pincode joins address_line_2's line after a comma, e.g. "Sector 5" and "110001" give
        // "Sector 5 , 110001 \n"; without address_line_2 the comma starts the line.
        if (!this@toFormattedAddress.pincode.isNullOrEmpty()) {
            append(", ${this@toFormattedAddress.pincode} \n")
        }
    }
}
