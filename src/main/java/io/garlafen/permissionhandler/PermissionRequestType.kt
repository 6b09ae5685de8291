package io.garlafen.permissionhandler

/**
 * How a request's result is judged: AllRequired needs every permission, NormalRequired accepts
 * any answer, OptionalRequired needs only requiredPermission.
 */
sealed class PermissionRequestType {
    class AllRequired(val requiredPermission: Array<String>) : PermissionRequestType()
    class NormalRequired(val permission: Array<String>) : PermissionRequestType()
    class OptionalRequired(
        val requiredPermission: Array<String>,
        val optionalPermission: Array<String>
    ) : PermissionRequestType()
}
