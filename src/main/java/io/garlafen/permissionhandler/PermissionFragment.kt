/*
 * A headless fragment asks for runtime permissions, or sends the user to this app's system
 * settings page, and hands each outcome to PermissionHandler.handlePermissionResult. Direct
 * requests go through requestPermissions and come back in onRequestPermissionsResult. For the
 * settings route, requestPermissionFromSettings stores the permission array and shows a dialog.
 * Before settings opens, a flag is written to the "permissions" shared preferences. When the user
 * returns, onResume sees that flag, rechecks the stored permissions and clears it. Cancelling or
 * dismissing the dialog reports every stored permission as denied.
 */
package io.garlafen.permissionhandler

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class PermissionFragment : Fragment() {

    /**
     * Set only by requestPermissionFromSettings; onResume's settings path and the dialog callbacks
     * read it, and reading it before it is set throws, which onResume catches.
     */
    private lateinit var requestPermission: Array<String>

    private val SHARED_PREF = "permissions"
    private val isPermissionRequested: String = "isPermissionRequested"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining the instance keeps this object, and so the stored permission array, across
        // configuration changes such as rotation while the user is in settings.
        retainInstance = true
    }

    override fun onResume() {
        super.onResume()
        try {
            // The flag is cleared after reporting, so a later resume that did not follow a
            // settings trip reports nothing.
            val isRequested: Boolean = sharedPref.getBoolean(isPermissionRequested, false)
            if (isRequested) {
                handlePermissionResultAfterSettings()
                sharedPref.edit().putBoolean(isPermissionRequested, false).apply()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Clearing the flag here stops one failure from repeating on every later resume.
            sharedPref.edit().putBoolean(isPermissionRequested, false).apply()
        }
    }

    private fun handlePermissionResultAfterSettings() {
        val permissions = requestPermission
        // The outcome is all-or-nothing: with CAMERA granted but RECORD_AUDIO not, both entries
        // are reported as PERMISSION_DENIED.
        if (isAllPermissionAvailable(permissions)) {
            PermissionHandler.handlePermissionResult(permissions, IntArray(permissions.size) { PackageManager.PERMISSION_GRANTED })
        } else {
            PermissionHandler.handlePermissionResult(permissions, IntArray(permissions.size) { PackageManager.PERMISSION_DENIED })
        }
    }

    private fun showSettingsPopUpWithText(tittle: String, message: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(tittle)
            .setMessage(message)
            .setPositiveButton("Open Settings") { di, _ ->
                di.dismiss()
                // The flag is saved before startActivity, so it is already set when onResume runs
                // on the way back from settings.
                setPermissionRequested()
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The "package" URI with this app's package name makes the details screen open on
                // this app's own entry.
                intent.data = Uri.fromParts("package", requireContext().packageName, null)
                startActivity(intent)
            }
            .setNegativeButton("Cancel") { di, _ ->
                di.dismiss()
                PermissionHandler.handlePermissionResult(
                    requestPermission,
                    IntArray(requestPermission.size) { PackageManager.PERMISSION_DENIED }
                )
            }
            .setOnCancelListener {
                // Back or an outside tap reports the same denial as Cancel.
                PermissionHandler.handlePermissionResult(
                    requestPermission,
                    IntArray(requestPermission.size) { PackageManager.PERMISSION_DENIED }
                )
            }.show()
    }

    private fun setPermissionRequested() {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putBoolean(isPermissionRequested, true)
        editor.apply()
    }

    fun requestForPermission(permissions: Array<String>) {
        // The answer arrives in onRequestPermissionsResult under the same REQUEST_CODE.
        requestPermissions(permissions, PermissionHandler.REQUEST_CODE)
    }

    fun requestPermissionFromSettings(permission: Array<String>, tittle: String, message: String) {
        requestPermission = permission
        showSettingsPopUpWithText(tittle, message)
    }


    fun isAllPermissionAvailable(permissions: Array<String>): Boolean {
        for (permission in permissions) {
            // Returns at the first permission that is not granted; an empty array gives true.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }


    /**
     * Looked up again on each access through requireContext, so any use while the fragment is
     * detached throws.
     */
    private val sharedPref: SharedPreferences
        get() = requireContext().getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE)

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results with any other request code are ignored; permissions and grantResults are passed
        // on unchanged, paired by index.
        if (requestCode == PermissionHandler.REQUEST_CODE) {
            PermissionHandler.handlePermissionResult(permissions, grantResults)
        }
    }
}
