/*
 * Requests location permissions in two stages and then starts a given service. Fine and coarse
 * location are requested first; once both are granted, background location is requested too on
 * Android 10 (API 29, Q) and above when not yet held, through a prompt that can lead to the
 * settings screen. The service is started after that prompt returns, or straight away when no
 * background request is needed. isSettingPopUpActive is state shared by both stages that blocks
 * new requests while the background prompt is open.
 */
package com.garlafen.riderapp.transport.utils

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import io.garlafen.permissionhandler.PermissionHandler

object BackgroundPermissionCheck {

    /**
     * Set just before the background prompt is shown and cleared in its callback; while it is true
     * both check methods return at once, so repeated calls don't stack prompts.
     */
    internal var isSettingPopUpActive: Boolean = false
    internal val TAG = this::class.java.simpleName
    private val locationPermission: Array<String> = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION)
    private val backgroundLocationPermission = arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

    fun startLocationTrackingService( activity: AppCompatActivity,service:Class<*>) {
        checkLocationPermissions(activity,service)
    }

    private fun checkLocationPermissions(activity: AppCompatActivity,
                                         service: Class<*>) {
        if(isSettingPopUpActive)
            return

        PermissionHandler.Permissions()
            .register(activity)
            .allPermissionRequired(locationPermission)
            .subscribe { permissionResult ->
                if (permissionResult.status) {

                    // False below Q or when background location is already held, and in both cases
                    // the service starts directly.
                    if(isBackgroundPermissionRequired(activity))
                    {
                        checkBackGroundLocationPermission(activity, service)
                    }
                    else {
                        startForegroundService(activity,service)
                    }
                } else {
                    // With foreground location denied, the service is not started and nothing
                    // further is requested.
                    Log.d(TAG, "checkLocationPermission: not location permission granted")
                }
            }
    }


    internal fun checkBackGroundLocationPermission(activity: AppCompatActivity,
                                           service: Class<*>) {
        if(isSettingPopUpActive)
            return

        isSettingPopUpActive = true


        PermissionHandler.Permissions()
            .register(activity)
            .allPermissionRequired(backgroundLocationPermission)
            .subscribeWithSettingsScreen("Location Setting","Background location required") { permissionResult ->
                isSettingPopUpActive = false
                // Runs whatever permissionResult holds, since it is never inspected, so the
                // service starts whether or not background location was granted.
                startForegroundService(activity, service)
                Log.d(TAG, "checkLocationPermission: in permission response")
            }
    }

    fun isBackgroundPermissionRequired(activity: AppCompatActivity) : Boolean{
        val backgroundPermission =  ActivityCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )

        // True only on API 29 and up with the permission not granted; on API 28 it is false
        // whatever checkSelfPermission returns.
        return  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q )&&
                (backgroundPermission != PackageManager.PERMISSION_GRANTED)
    }



    internal fun startForegroundService(activity : AppCompatActivity,
                                        service: Class<*>){
        // Uses startService despite the method name; any exception it throws is printed and
        // swallowed, so callers never learn that the start failed.
        try {
            val intent = Intent(activity, service)
            Log.d(TAG, "startForegroundService: service started")
            activity.startService(intent)

        }catch(e:Exception){
            e.printStackTrace()
        }
    }
}
