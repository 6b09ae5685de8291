package com.garlafen.riderapp.transport.utils

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CALL_PHONE
import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import io.garlafen.permissionhandler.PermissionHandler

/**
 * Requests groups of Android runtime permissions through PermissionHandler and runs the callback
 * only when result.status is true. A denial simply skips the callback and reports nothing.
 * checkRequiredPermission and checkRCallPermission each pass a fixed permission array to
 * checkPermissions. The location checks read the current grant state directly and prompt no one.
 */
object PermissionUtil {

    @JvmStatic
    fun checkRequiredPermission(context: AppCompatActivity, onPermissionGiven: () -> Unit) {
        checkPermissions(
            context,
            arrayOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, CAMERA),
                ) {
            onPermissionGiven()
        }
    }

    @JvmStatic
    fun checkRCallPermission(context: AppCompatActivity, onPermissionGiven: () -> Unit) {
        checkPermissions(context, arrayOf(CALL_PHONE)) {
            onPermissionGiven()
        }
    }

    @JvmStatic
    fun checkPermissions(context: AppCompatActivity, permissions: Array<String>, onPermissionGiven: () -> Unit) {
        // The request is registered against the given activity. If result.status is false, no
        // callback runs and no error reaches the caller.
        PermissionHandler.Permissions().register(context).allPermissionRequired(permissions).subscribe { result ->
            if (result.status) {
                onPermissionGiven()
            }
        }
    }

    @JvmStatic
    fun isLocationPermissionDenied(context: Context): Boolean {
        // Location counts as denied only when neither fine nor coarse location is granted. Either
        // one is enough to pass.
        val fineLocation = ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION)
        val coarseLoaction = ContextCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION)
        return !(fineLocation == PERMISSION_GRANTED || coarseLoaction == PERMISSION_GRANTED)
    }

    @JvmStatic
    fun isBackGroundPermissionDenied(context: Context): Boolean {
        // This check is separate from foreground location, so having fine location alone still
        // reports denied here.
        val backgroundLocation = ActivityCompat.checkSelfPermission(context, ACCESS_BACKGROUND_LOCATION)
        return backgroundLocation != PERMISSION_GRANTED
    }
}
