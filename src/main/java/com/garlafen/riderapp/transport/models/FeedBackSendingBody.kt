/*
 * Request body for submitting feedback on a task; Gson writes each field under the key given in
 * its annotation.
 */
package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName

/**
 * raiseDispute is the only nullable field, and Gson's default settings leave null fields out of
 * the JSON.
 */
data class FeedBackSendingBody(
    @SerializedName("rating") val rating: Float, @SerializedName("feedback_text") val feedbackText: String,
    @SerializedName("reason_id_list") val reasonIdList: List<String>,
    @SerializedName("task_id") val taskId: String,
    @SerializedName("raise_dispute") val raiseDispute: String?,
    @SerializedName("mailId") val mailId: String,
    @SerializedName("reference_number") val referenceNumber: String
)
