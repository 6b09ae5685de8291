/*
 * Holds a consignment's driver contact, ETA figures, product type and trip flags; the
 * SerializedName annotations tie each property to its snake_case JSON key.
 */
package com.garlafen.riderapp.transport.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Parcelize generates the Parcelable code, and Serializable lets the same object also travel as a
 * serializable extra. Only isJob is a var. The defaults for isJob, isActive and originalEtaSeconds
 * apply when the constructor is called without them.
 */
@Parcelize
data class ExtraDetailConsignment(
    @SerializedName("driver_mobile_number")
    val driverMobileNumber: String,

    @SerializedName("driver_name")
    val driverName: String,

    @SerializedName("simulated_eta_seconds")
    val simulatedEta: String,

    @SerializedName("is_freeze")
    val isFreeze: Boolean,

    @SerializedName("is_manual_trip")
    val isManualTrip: Boolean,

    @SerializedName("is_job")
    var isJob: Boolean = false,

    @SerializedName("is_active")
    val isActive : Boolean = false,

    @SerializedName("eta_seconds")
    val etaSeconds: Float,

    @SerializedName("service_time")
    val serviceTime: Float,

    @SerializedName("product_type_code")
    val productTypeCode: String,

    @SerializedName("original_eta_seconds")
    val originalEtaSeconds: String? = null,

) : Parcelable,Serializable
