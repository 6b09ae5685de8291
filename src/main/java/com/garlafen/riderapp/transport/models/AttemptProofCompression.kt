/*
 * Two optional groups of limits, one for images and one for videos, that Gson reads from
 * snake_case keys. Every property is nullable with a null default, so an absent key or a whole
 * absent group reads as null and the caller has to supply its own fallback.
 */
package com.garlafen.riderapp.transport.models

import com.google.gson.annotations.SerializedName

/**
 * Compression limits for attempt-proof media, from the app settings; either part may be absent.
 */
data class AttemptProofCompression(
    @SerializedName("image_compression_config")
    val imageCompressionConfig: ImageCompressionConfig? = null,
    @SerializedName("video_compression_config")
    val videoCompressionConfig: VideoCompressionConfig? = null
) {
    data class ImageCompressionConfig(
        @SerializedName("image_quality")
        val imageQuality: Int? = null,
        @SerializedName("max_width")
        val maxWidth: Int? = null,
        @SerializedName("max_height")
        val maxHeight: Int? = null
    )

    /**
     * maxFileSize is a Long, the only 64-bit limit here, so sizes beyond Int range fit. The other
     * limits are Int.
     */
    data class VideoCompressionConfig(
        @SerializedName("max_width")
        val maxWidth: Int? = null,
        @SerializedName("max_height")
        val maxHeight: Int? = null,
        @SerializedName("max_file_size")
        val maxFileSize: Long? = null,
        @SerializedName("bit_rate")
        val bitRate: Int? = null
    )
}
