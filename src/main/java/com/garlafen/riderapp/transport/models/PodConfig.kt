/*
 * Holds photo and video counts, duration and enable limits, mapped from JSON by Gson.
 */
package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor and absent keys
 * keep these defaults, while an explicit JSON null still gives null.
 */
data class PodConfig(
    @SerializedName("max_videos")
    val max_videos: Int? = 1,
    @SerializedName("min_videos")
    val min_videos: Int? = 0,
    @SerializedName("max_video_duration")
    val max_video_duration: Int? = 10,
    @SerializedName("max_photos")
    val max_photos: Int? = 1,
    @SerializedName("min_photos")
    val min_photos: Int? = 0,
    @SerializedName("enable_video")
    val enable_video : Boolean? = false,
    @SerializedName("enable_photo")
    val enable_photo : Boolean? = false,
)
