/*
 * Holds the body of a job status update request, which Gson serializes under the SerializedName
 * keys. The body is a list of task entries. Each entry records one task's status, coordinates,
 * timing, proof, payment and failure details. All scalar fields are nullable strings, and the
 * lists default to empty.
 */
package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * The tasks list starts empty, so a model built without arguments serializes with an empty tasks
 * array.
 */
data class UpdateJobStatusRequestModel(
    @SerializedName("tasks") var tasks: ArrayList<Tasks> = ArrayList()
) {
    /**
     * An entry built without a transaction_id gets a fresh random UUID string. Two default-built
     * entries therefore differ even when all other fields match.
     */
    data class Tasks(
        @SerializedName("id") var id: String? = null,
        @SerializedName("task_reference_number") var taskReferenceNumber: String? = null,
        @SerializedName("proof_of_job") var proofOfJob: ArrayList<String> = ArrayList(),
        @SerializedName("rescheduled_date") var rescheduledDate: String? = null,
        @SerializedName("task_timeslot_start") var taskTimeslotStart: String? = null,
        @SerializedName("task_timeslot_end") var taskTimeslotEnd: String? = null,
        @SerializedName("location_captured_at") var locationCapturedAt: String? = null,
        @SerializedName("lat") var lat: String? = null,
        @SerializedName("lng") var lng: String? = null,
        @SerializedName("arrival_lng") var arrivalLng: String? = null,
        @SerializedName("arrival_lat") var arrivalLat: String? = null,
        @SerializedName("timestamp") var timestamp: String? = null,
        @SerializedName("status") var status: String? = null,
        @SerializedName("transaction_id") var transactionId: String? = UUID.randomUUID().toString(),
        @SerializedName("arrival_time") var arrivalTime: String? = null,
        @SerializedName("payment_details") var paymentDetails: ArrayList<PaymentMode> = arrayListOf(),
        @SerializedName("signature_url") var signatureUrl: String? = null,
        @SerializedName("failure_reason") var failureReason: String? = null,
        @SerializedName("failure_reason_id") var failureReasonId: String? = null
    )
}
