/*
 * Defines one failed-POD option: its id and name, COD, NPR and NDR flags, and switches and count
 * limits for photo and video capture.
 */
package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The counts and max_video_duration are plain Ints with no checks here, so min not exceeding max
 * depends on the supplied data. reschedule_delivery is false unless set.
 */
data class FailedPodConfig(
    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("show_for_cod")
    val show_for_cod: Boolean,

    @SerializedName("is_npr")
    val is_npr: Boolean,

    @SerializedName("is_ndr")
    val is_ndr: Boolean,

    @SerializedName("max_videos")
    val max_videos: Int,

    @SerializedName("min_videos")
    val min_videos: Int,

    @SerializedName("max_video_duration")
    val max_video_duration: Int,

    @SerializedName("max_photos")
    val max_photos: Int,

    @SerializedName("min_photos")
    val min_photos: Int,

    @SerializedName("enable_video")
    val enable_video: Boolean,

    @SerializedName("enable_photo")
    val enable_photo: Boolean,

    @SerializedName("reschedule_delivery")
    val reschedule_delivery: Boolean = false
) : Serializable
