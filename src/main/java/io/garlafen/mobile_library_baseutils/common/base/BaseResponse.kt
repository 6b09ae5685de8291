package io.garlafen.mobile_library_baseutils.common.base

/**
 * Envelope of every backend reply: status and message describe the call, data carries the payload
 * and is null when the server sends none.
 */
data class BaseResponse<T>(
    val message: String? = null,
    val status: Boolean? = null,
    val data: T? = null
)
