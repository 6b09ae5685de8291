package io.garlafen.mobile_library_baseutils.common.util

import com.google.gson.JsonSyntaxException

import io.garlafen.mobile_library_baseutils.common.error.ErrorEntity

import retrofit2.Call

import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException

/**
 * Executes call on the calling thread, so call it off the main thread. A 2xx reply with a body is
 * Right; any other reply or a thrown error is Left with the matching ErrorEntity.
 */
fun <T> requestBlocking(call: Call<T>): Either<ErrorEntity, T> {
    return try {
        val response = call.execute()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            Either.Right(body)
        } else {
            Either.Left(
                when (response.code()) {
                    HttpURLConnection.HTTP_BAD_REQUEST -> ErrorEntity.BadRequest
                    HttpURLConnection.HTTP_UNAUTHORIZED -> ErrorEntity.AuthError
                    HttpURLConnection.HTTP_FORBIDDEN -> ErrorEntity.Forbidden
                    HttpURLConnection.HTTP_NOT_FOUND -> ErrorEntity.NotFound
                    HttpURLConnection.HTTP_UNSUPPORTED_TYPE -> ErrorEntity.UnSupportedMediaType
                    HttpURLConnection.HTTP_INTERNAL_ERROR -> ErrorEntity.InternalServerError
                    else -> ErrorEntity.ServerError(response.code())
                }
            )
        }
    } catch (e: SocketTimeoutException) {
        Either.Left(ErrorEntity.SocketTimedOutException)
    } catch (e: IOException) {
        Either.Left(ErrorEntity.NetworkConnection)
    } catch (e: JsonSyntaxException) {
        Either.Left(ErrorEntity.JsonSyntaxException)
    } catch (e: Exception) {
        Either.Left(ErrorEntity.UNKOWN)
    }
}
