/*
 * Hosts the loading and unloading navigation graph and listens on the default EventBus for logout
 * events and logout responses. onCreate sets the layout, finds the nav controller and registers
 * the subscriber. Back presses first undo support fragment transactions, then pop the navigation
 * graph, and from hubOpsFragment they open the home screen. A forced LogoutEvent shows a popup
 * whose OK button sends the logout request tagged "LOGOUT_API_TAG" and then calls closeApp. A
 * successful response with that tag reaches onRetrofitSuccess, which on status OK also stops
 * background services and calls closeApp to reset stored state and restart at
 * OrganisationActivity.
 */
package com.garlafen.riderapp.transport.loadingUnloading

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.navigation.NavController
import androidx.navigation.Navigation

import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.RiderApplication
import com.garlafen.riderapp.transport.events.LogoutEvent
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent
import com.garlafen.riderapp.transport.models.ResponseStatus
import com.garlafen.riderapp.transport.network.HeaderGenerator
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls
import com.garlafen.riderapp.transport.ui.activities.OrganisationActivity
import com.garlafen.riderapp.transport.ui.activities.RiderActivity
import com.garlafen.riderapp.transport.utils.Crashlytics
import com.garlafen.riderapp.transport.utils.RiderUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LoadUnloadActivity:RiderActivity() {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_load_unload)
        navController = Navigation.findNavController(this, R.id.frame_fragments_container)
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onBackPressed() {
        // Transactions on the support fragment back stack are undone before the navigation graph
        // is touched.
        if (supportFragmentManager.backStackEntryCount > 0) {
            // Pop the last fragment from the back stack
            supportFragmentManager.popBackStack()
        }else {
            val navController = Navigation.findNavController(this, R.id.frame_fragments_container)
            // From hubOpsFragment, back sends the user to the launcher home screen instead of
            // popping or finishing, so this activity stays in its task.
            if(navController.currentDestination?.id == R.id.hubOpsFragment){
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                return
            }
            // Any other destination pops one entry off the navigation back stack.
            Navigation.findNavController(this, R.id.frame_fragments_container).popBackStack()
        }
    }

    @Subscribe
    fun onRetrofitSuccess(retrofitSuccessEvent: RetrofitSuccessEvent) {
        val response = retrofitSuccessEvent.response
        val tag = retrofitSuccessEvent.tag
        // Only the logout tag is handled; every other Retrofit success posted on the bus is
        // ignored, so the when below has a single branch.
        if("LOGOUT_API_TAG" != tag){
            return
        }
        when (tag) {
            "LOGOUT_API_TAG" -> try {
                RiderUtils.removeLoader(this)
                // A null body, or one that is not a ResponseStatus, throws here and lands in the
                // catch, which shows the generic error toast.
                val responseStatus = response.body() as ResponseStatus
                // The comparison ignores case, so "ok" also counts as success; a null status or
                // any other value shows the error toast.
                if (null != responseStatus.status && responseStatus.status.equals("OK", ignoreCase = true)) {
                    Log.d("hello", "log out success")
                    RiderUtils.stopBackgroundServices(this)
                    closeApp()
                } else {
                    RiderUtils.showToast(this, getString(R.string.generic_error_msg), Toast.LENGTH_SHORT)
                }
            } catch (e: Exception) {
                RiderUtils.showToast(this, getString(R.string.generic_error_msg), Toast.LENGTH_SHORT)
                e.printStackTrace()
            }
        }
    }

    @Subscribe
    fun onSessionExpired(logoutEvent: LogoutEvent) {
        // Events that are not forced logouts are ignored.
        if (logoutEvent.isForceLogout) {
            RiderUtils.showSimplePopup(this, "", getString(R.string.forced_logout_session), getString(R.string.alert_button_pos_ok), "", false, { dialogInterface, i ->
                RetrofitNetworkCalls.makeRetrofitCall(this, RiderApplication.riderService.logout(HeaderGenerator.createHeaderMap(application)),
                    "LOGOUT_API_TAG", null, null)
                // Runs right after the request is queued, without waiting for its response.
                closeApp()
            }, null,false)
        }
    }

    private fun closeApp() {
        try {
            // These three values are read before the clear so they survive it; the org id is
            // written back under a different key.
            val orgPrettyName = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_ORG_PRETTY_NAME", "")
            val orgId = RiderUtils.getSharedPrefs(this).getString("USER_LOGIN_ORG_ID", "")
            val location = RiderUtils.getSharedPrefs(this).getString("gps_cached_location_key", "")
            // Each edit uses its own editor and apply, and the clear is applied first so the
            // values put back afterwards are not wiped.
            RiderUtils.getSharedPrefEditor(this).clear().apply()
            RiderUtils.getSharedPrefEditor(this).putBoolean("show_intro_screen", false).apply()
            RiderUtils.getSharedPrefEditor(this).putString("USER_LOGIN_ORG_PRETTY_NAME", orgPrettyName).apply()
            RiderUtils.getSharedPrefEditor(this).putString("USER_LOGIN_ORG_ID_OLD", orgId).apply()
            RiderUtils.getSharedPrefEditor(this).putString("gps_cached_location_key", location).apply()
            RiderApplication.getDbHelper().flushDB()
            val organisationIntent = Intent(this, OrganisationActivity::class.java)
            // CLEAR_TASK together with NEW_TASK removes this activity and the rest of its task, so
            // back cannot return to the logged-out screens.
            organisationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(organisationIntent)
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
            finish()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Crashlytics.logException(e)
        }
    }
}
