/*
 * A singleton object drives runtime permission requests through a builder. A caller registers an
 * activity on a Permissions object, picks one request type, and then calls subscribe or
 * subscribeWithSettingsScreen. Subscribing stores that object in the shared permissionsObj and
 * attaches a PermissionFragment under TAG. It then either reports success at once, when everything
 * is already granted, or asks the fragment to request. The fragment later calls
 * handlePermissionResult, which splits granted from denied entries, works out the overall flag
 * from the stored request type, and invokes the listener. Only one request is tracked at a time,
 * because each subscribe replaces permissionsObj.
 */
package io.garlafen.permissionhandler

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.garlafen.permissionhandler.PermissionRequestType.AllRequired
import io.garlafen.permissionhandler.PermissionRequestType.NormalRequired
import io.garlafen.permissionhandler.PermissionRequestType.OptionalRequired

object PermissionHandler {

    /**
     * Passed to requestPermissions and matched again in the fragment's onRequestPermissionsResult.
     */
    const val REQUEST_CODE = 420
    /**
     * The last Permissions object that subscribed; a result still pending from an earlier request
     * is delivered to this newer object's listener and judged by its type.
     */
    private var permissionsObj: Permissions? = null

    val TAG = "PERMISSION_FRAGMENT"

    /**
     * Reassigned on every registration; the private helpers read its value, so they throw if no
     * activity was registered first.
     */
    private lateinit var permissionFragment: Lazy<PermissionFragment?>

    private fun registerActivity(activity: AppCompatActivity) {
        val fragmentManager = activity.supportFragmentManager
        registerFragment(fragmentManager)
    }

    private fun registerActivity(activity: FragmentActivity) {
        val fragmentManager = activity.supportFragmentManager
        registerFragment(fragmentManager)
    }

    private fun registerFragment(fragmentManager: FragmentManager) {
        permissionFragment = lazy { getLazySingleton(fragmentManager) }
        // Logging the value forces the lazy, so the fragment is found or added here rather than on
        // first use.
        Log.d(TAG, "registerFragment: ${permissionFragment.value}")
    }

    fun isAllPermissionAvailable(context: Context, permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Method to check if all permission are given or not
     * @return true if all permission are given else false
     */
    private fun isAllPermissionAvailable(permissions: Array<String>): Boolean {
        // When the fragment could not be obtained this gives false, so callers go on to request.
        return permissionFragment.value?.isAllPermissionAvailable(permissions) ?: false
    }

    /**
     * Method to request for permission
     */
    private fun requestPermission(permissions: Array<String>) {
        permissionFragment.value?.requestForPermission(permissions)
    }

    /**
     * Method to request for permission from settings
     */

    private fun requestPermissionFromSettings(
        permissions: Array<String>,
        tittle: String,
        message: String
    ) {
        //Settings screen is only required incase of AllRequired Permission type
        permissionFragment.value?.requestPermissionFromSettings(permissions, tittle, message)
    }


    /**
     * Synchronized on the object so that concurrent callers run the find-or-add one at a time.
     */
    @Synchronized
    internal fun getLazySingleton(
        fragmentManager: FragmentManager
    ): PermissionFragment? {
        return getPermissionsFragment(fragmentManager)
    }

    private fun getPermissionsFragment(fragmentManager: FragmentManager): PermissionFragment? {
        return try {
            var permissionsFragment = findPermissionsFragment(fragmentManager)
            if (permissionsFragment == null) {
                permissionsFragment = PermissionFragment()
                // commitNow attaches the fragment synchronously, so findFragmentByTag finds it on
                // the next lookup; any exception, such as committing after state is saved, becomes
                // a null result.
                fragmentManager.beginTransaction().add(permissionsFragment, TAG).commitNow()
            }
            Log.d(TAG, "getPermissionsFragment: $permissionsFragment")
            permissionsFragment
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            null
        }
    }

    private fun findPermissionsFragment(fragmentManager: FragmentManager): PermissionFragment? {
        val fragment = fragmentManager.findFragmentByTag(TAG) as PermissionFragment?
        Log.d(TAG, "findPermissionsFragment: $fragment")
        return fragment
    }

    private fun removeFragment() {
    }

    fun handlePermissionResult(permissions: Array<out String>, grantResults: IntArray) {
        val (givenPermission, notGivenPermission) = sortPermission(permissions, grantResults)
        val permissionType = permissionsObj?.permissionRequestType
        // For OptionalRequired with required [CAMERA] and optional [LOCATION], CAMERA granted and
        // LOCATION denied gives true; CAMERA denied gives false whatever LOCATION is.
        val isAllPermissionGiven: Boolean = when (permissionType) {
            is PermissionRequestType.AllRequired -> {
                notGivenPermission.isEmpty()
            }
            is PermissionRequestType.NormalRequired -> {
                //In case of normal required permission, denied permissions are not considered
                true
            }
            is PermissionRequestType.OptionalRequired -> {
                val requiredPermission = HashSet<String>()
                // Copying into a HashSet gives constant-time contains checks in the none test
                // below.
                for (permission in (permissionsObj!!.permissionRequestType as OptionalRequired).requiredPermission) {
                    requiredPermission.add(permission)
                }
                notGivenPermission.none { requiredPermission.contains(it) }
            }
            else -> {
                //For null type it will consider the permission to be not given
                false
            }
        }
        removeFragment()
        // Without a subscribed object or listener the result is dropped silently.
        permissionsObj?.permissionListener?.invoke(
            PermissionResult(
                givenPermission,
                notGivenPermission,
                isAllPermissionGiven
            )
        )
    }

    /**
     * To sort the given permission and denied permissions
     * @return a pair Array where the first is permission given and the second is permission denied
     */
    fun sortPermission(permissions: Array<out String>, grantResults: IntArray): Pair<Array<String>, Array<String>> {
        val givenPermission: MutableList<String> = ArrayList()
        val notGivenPermission: MutableList<String> = ArrayList()
        // Entries are paired by index, so grantResults must be at least as long as permissions; an
        // empty permissions array gives two empty arrays.
        for (index in permissions.indices) {
            if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                givenPermission.add(permissions[index])
            } else {
                notGivenPermission.add(permissions[index])
            }
        }
        return Pair(givenPermission.toTypedArray(), notGivenPermission.toTypedArray())
    }

    /**
     * Builder: call register, then one type setter, then a subscribe method. A later type setter
     * replaces an earlier one.
     */
    class Permissions {

        /**
         * Must be set by one of the type setters before subscribing, or the lateinit read throws.
         */
        lateinit var permissionRequestType: PermissionRequestType

        var permissionListener: ((PermissionResult) -> Unit)? = null

        private var fragmentManager: FragmentManager? = null

        /**
         * registerActivity already finds or adds the fragment; the manager is kept so that
         * subscribe can register again at request time.
         */
        fun register(activity: FragmentActivity) = apply {
            registerActivity(activity)
            fragmentManager = activity.supportFragmentManager
        }

        fun register(activity: AppCompatActivity) = apply {
            registerActivity(activity)
            fragmentManager = activity.supportFragmentManager
        }

        fun permissions(permissions: Array<String>) = apply {
            permissionRequestType = NormalRequired(permissions)
        }

        fun allPermissionRequired(permissions: Array<String>) = apply {
            permissionRequestType = AllRequired(permissions)
        }

        fun optionalRequiredPermission(
            required: Array<String>,
            optional: Array<String>
        ) = apply {
            permissionRequestType = OptionalRequired(required, optional)
        }


        fun subscribe(result: (PermissionResult) -> Unit) {
            updatePermissionListener(result)
            // Published before the request starts, so handlePermissionResult can find this
            // object's type and listener when the fragment reports.
            PermissionHandler.permissionsObj = this
            fragmentManager?.let { registerFragment(it) }
            requestPermission()
        }

        private fun updatePermissionListener(result: (PermissionResult) -> Unit) {
            permissionListener = null
            permissionListener = result
            Log.d(TAG, "updatePermissionListener: $permissionListener")
        }

        fun subscribeWithSettingsScreen(
            tittle: String,
            message: String,
            result: (PermissionResult) -> Unit
        ) {
            updatePermissionListener(result)
            permissionsObj = this
            fragmentManager?.let { registerFragment(it) }
            // This cast throws unless allPermissionRequired chose the type, so this path serves
            // only the all-required case.
            val permission = (permissionRequestType as AllRequired).requiredPermission
            if (isAllPermissionAvailable(permission)) {
                //If all permission is already given
                removeFragment()
                permissionListener?.invoke(
                    PermissionResult(
                        permission,
                        emptyArray(),
                        true
                    )
                )
            } else {
                //if all the required permission is not available we will be asking for it from settings
                requestPermissionFromSettings(
                    (permissionRequestType as AllRequired).requiredPermission,
                    tittle,
                    message
                )
            }
        }

        private fun requestPermission() {
            // For OptionalRequired, required [A] and optional [B] are asked together as [A, B];
            // which ones matter is decided later in handlePermissionResult.
            val allPermission: Array<String> = when (permissionRequestType) {
                is AllRequired -> {
                    (permissionRequestType as AllRequired).requiredPermission
                }
                is NormalRequired -> {
                    (permissionRequestType as NormalRequired).permission
                }
                is OptionalRequired -> {
                    (permissionRequestType as OptionalRequired).requiredPermission + (permissionRequestType as OptionalRequired).optionalPermission
                }
            }


            // When every permission is already granted, no system dialog is shown and the listener
            // gets all of them as given, with true.
            if (isAllPermissionAvailable(allPermission)) {
                //If all permission is already given
                removeFragment()
                permissionListener?.invoke(
                    PermissionResult(
                        allPermission,
                        emptyArray(),
                        true
                    )
                )
            } else {
                //if all the required permission is not available we will be asking for it
                requestPermission(allPermission)
            }
        }
    }
}
