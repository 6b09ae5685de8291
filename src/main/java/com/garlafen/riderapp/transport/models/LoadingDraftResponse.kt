package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName

/**
 * isSuccess is true once the server has stored the draft.
 */
data class LoadingDraftResponse(
    @SerializedName("success")
    val isSuccess: Boolean = false
)
