/*
 * Gson-bound flag for the new UPI payment flow, off by default.
 */
package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName

class UpiPaymentConfig {
  @SerializedName("enable_upi_payment_in_flm_riderapp")
  var enableNewFlowUpiPayment: Boolean = false
}
