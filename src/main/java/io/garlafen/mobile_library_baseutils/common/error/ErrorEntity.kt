/*
 * Error kinds that view models emit and error handlers return. Most are singletons, while a few
 * data classes carry a code or message. Feature modules can add kinds by extending the abstract
 * FeatureErrorEntity.
 */
package io.garlafen.mobile_library_baseutils.common.error

sealed class ErrorEntity {
    object NetworkConnection : ErrorEntity()
    /**
     * errorCode is a var defaulting to 0, so data-class equality follows its current value.
     */
    data class ServerError(var errorCode: Int = 0) : ErrorEntity()
    object AuthError : ErrorEntity()
    object Forbidden : ErrorEntity()
    object BadRequest : ErrorEntity()
    object NotFound : ErrorEntity()

    /**
     * isBlocking is nullable and defaults to false.
     */
    data class ErrorUI(val message: String, var isBlocking: Boolean? = false) : ErrorEntity()
    object UnSupportedMediaType : ErrorEntity()
    object MalFormedJson : ErrorEntity()
    object IllegalStateException : ErrorEntity()
    object JsonSyntaxException : ErrorEntity()
    object SocketTimedOutException : ErrorEntity()
    object InternalServerError : ErrorEntity()
    object AndroidError : ErrorEntity()
    object UniqueConstraintError : ErrorEntity()
    object UserNotFound : ErrorEntity()
    object UNKOWN : ErrorEntity()
    object NoRolesAvailable : ErrorEntity()

    object NoLanguagesAvailable : ErrorEntity()
    object FacebookLoginError : ErrorEntity()
    data class ApiRateLimitExceeded(val message: String) : ErrorEntity()
    data class ServerErrorWithMessage(val message: String) : ErrorEntity()
    object None : ErrorEntity()
    abstract class FeatureErrorEntity : ErrorEntity()
}
