/*
 * Groups pod_config and pop_config, both PodConfig, each defaulting to PodConfig() when omitted in
 * Kotlin.
 */
package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName

data class SuccessAttemptConfig(
    @SerializedName("pod_config")
    val podConfig: PodConfig? = PodConfig(),
    @SerializedName("pop_config")
    val popConfig: PodConfig ?= PodConfig()
)
