/*
 * Contract for turning a thrown error or a failed Retrofit response into an ErrorEntity.
 */
package io.garlafen.mobile_library_baseutils.common.error

import retrofit2.Response

interface ErrorHandler {
    suspend fun getError(throwable: Throwable): ErrorEntity
        suspend fun <T> getHttpErrors(errorResponse : Response<T>): ErrorEntity

}
