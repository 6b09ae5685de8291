/*
 * Gson request body holding a worker's name and temperature, who checked them, and nullable name
 * and temperature fields for a delivery associate. healthStatus falls back to "Good" when a Kotlin
 * caller omits it.
 */
package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName

data class UpdateHealthStatusRequest(
    @SerializedName("worker_name")
    val workerName: String,
    @SerializedName("worker_temperature")
    val workerTemperature: Double,
    @SerializedName("is_associate_present")
    val isAssociatePresent: Boolean,
    @SerializedName("delivery_associate_name")
    val deliveryAssociateName: String?,
    @SerializedName("delivery_associate_temperature")
    val deliveryAssociateTemperature: Double?,
    @SerializedName("checked_by")
    val checkedBy: String,
    @SerializedName("health_status")
    val healthStatus: String = "Good"
)
