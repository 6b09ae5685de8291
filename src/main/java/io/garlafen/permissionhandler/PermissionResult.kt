package io.garlafen.permissionhandler

/**
 * What a request's listener receives: the granted and the denied permissions, and status, whether
 * the request counts as fulfilled for its PermissionRequestType.
 */
class PermissionResult(
    val givenPermission: Array<String>,
    val notGivenPermission: Array<String>,
    val status: Boolean
)
