/*
 * Holds one captured media entry that can be serialised both by Gson, using the SerializedName
 * keys, and through Java Serializable. The VideoResult and Bitmap fields are transient, so Gson
 * skips them by default and Java serialisation drops them. After a round trip only the URI, URL,
 * path, viewType and flag fields survive, and those two fields come back null.
 */
package com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.adapter

import android.graphics.Bitmap
import com.google.gson.annotations.SerializedName
import com.otaliastudios.cameraview.VideoResult
import java.io.Serializable

data class ClickedImagesModal(
    @SerializedName("clickedURI")
    var clickedURI: String? = null,
    @SerializedName("signedURL")
    var signedURL: String? = null,
    @SerializedName("uploadUrl")
    var uploadUrl: String? = null,
    @SerializedName("isVideo")
    var isVideo: Boolean = false,
    @SerializedName("videoFile")
    @Transient
    var videoFile: VideoResult? = null,
    @SerializedName("viewType")
    var viewType: Int? = null,
    @SerializedName("clickedBitmap")
    @Transient
    var clickedBitmap: Bitmap? = null,
    @SerializedName("image_path")
    var imagePath: String? = null,
    @SerializedName("videoFilePath")
    var videoFilePath: String? = null,
    @SerializedName("status_type")
    var statusType: String? = null,
    @SerializedName("is_offline")
    var isOffline: Boolean = false
) : Serializable
