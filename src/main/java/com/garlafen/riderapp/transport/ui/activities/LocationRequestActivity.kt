/*
 * Walks the user through granting location access and finishes with RESULT_OK once it is in place.
 * A tap on the check button runs checkLocationPermission, which launches the fine-and-coarse
 * location request when PermissionUtil reports it denied. Both the launcher callback and that
 * check then move, on Android Q and later, to askForBackgroundPermission, which either finishes or
 * shows a dialog leading to the app's settings page. The isSettingsScreenRedirected flag, set when
 * that dialog opens settings, makes onResume run the check again on return; Cancel finishes
 * without setting a result.
 */
package com.garlafen.riderapp.transport.ui.activities

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.utils.PermissionUtil

class LocationRequestActivity : AppCompatActivity() {
    /**
     * Set only when the settings page is opened from the background-location dialog; onResume
     * clears it before re-checking, so ordinary resumes don't restart the flow.
     */
    private var isSettingsScreenRedirected = false

    /**
     * Registered as a property initializer so it exists before the activity starts, which
     * registerForActivityResult requires.
     */
    val requestPermissionLauncher: ActivityResultLauncher<Array<String>> =
            registerForActivityResult(
                    ActivityResultContracts.RequestMultiplePermissions()
            ) { permissions: Map<String, Boolean> ->
                var isPermittedAll = true
                // ANDs every grant, so fine=true with coarse=false gives false and only the toast
                // shows, leaving the activity open; an empty result map leaves the flag true and
                // counts as granted.
                for ((_, value) in permissions) {
                    isPermittedAll = isPermittedAll && value
                }
                if (isPermittedAll) {
                    // Background location is a separate permission from Q onward; before that a
                    // foreground grant is enough to finish.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        askForBackgroundPermission()
                    } else {
                        setResult(RESULT_OK)
                        finish()
                    }
                } else {
                    Toast.makeText(this, "Location Permission is Required. Turn it On From Settings.", Toast.LENGTH_SHORT).show()
                }
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_request)
        findViewById<AppCompatButton>(R.id.bt_check_permission).setOnClickListener {
            checkLocationPermission()
        }
        findViewById<AppCompatButton>(R.id.bt_cancel).setOnClickListener { finish() }
        val permissionTextView = findViewById<TextView>(R.id.tv_permission_text)
        val permissionText = getString(R.string.location_permission_text)
        val appName = getString(R.string.app_name)
        // The string resource carries a {{app_name}} placeholder that is filled with the app's
        // name here.
        permissionTextView.text = permissionText.replace(
            "{{app_name}}",
            "$appName"
        )
    }

    /**
     * Shared by the check button and onResume: request foreground permissions if denied, otherwise
     * check background on Q+ or finish with RESULT_OK.
     */
    fun checkLocationPermission() {
        if (PermissionUtil.isLocationPermissionDenied(this)) {
            askForLocationPermission()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                askForBackgroundPermission()
            } else {
                setResult(RESULT_OK)
                finish()
            }

        }
    }

    override fun onResume() {
        super.onResume()
        if (isSettingsScreenRedirected) {
            isSettingsScreenRedirected = false
            checkLocationPermission()
        }
    }

    fun askForLocationPermission() {
        requestPermissionLauncher.launch(permissionList)
    }


    fun askForBackgroundPermission() {
        // When background access is missing, the user is sent toward system settings through a
        // dialog instead of a runtime request.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showBackgroundLocationTurningOnDialog()
        } else {
            setResult(RESULT_OK)
            finish()
        }
    }


    private fun showBackgroundLocationTurningOnDialog() {
        val dialogShow: AlertDialog.Builder = AlertDialog.Builder(this)
        val locationPermissionText = getString(R.string.allow_background_permission)

        dialogShow
                .setTitle(R.string.background_location_not_available)
                .setMessage(locationPermissionText)
                // On pressing Settings button
                .setPositiveButton(R.string.open_settings
                ) { _, _ ->
                    isSettingsScreenRedirected = true
                    // The "package" scheme with this packageName opens this app's own details
                    // page; the flag set just before makes onResume re-check on return.
                    val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package",
                            packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }
                .setNegativeButton(R.string.cancel
                ) { dialog, _ -> dialog.cancel() }
                .show()
    }


    companion object {
        /**
         * A getter, so each access builds a fresh array.
         */
        private val permissionList: Array<String>
            get() = arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
            )

        /**
         * Before Q only the foreground denial counts.
         */
        fun isLocationPermissionNotGiven(context: Context): Boolean {
            // On Q and later this is true when either foreground or background location is
            // denied.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                PermissionUtil.isLocationPermissionDenied(context) ||
                        PermissionUtil.isBackGroundPermissionDenied(context)
            } else {
                PermissionUtil.isLocationPermissionDenied(context)
            }
        }
    }
}
