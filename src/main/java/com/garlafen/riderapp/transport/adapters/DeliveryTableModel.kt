/*
 * Holds one delivery table row as three display strings, header included.
 */
package com.garlafen.riderapp.transport.adapters

data class DeliveryTableModel(
    var serialNumber: String,
    var refNumber: String,
    var qtyString: String
)
