/*
 * Shows a health-check form for a worker and an optional associate, validates it and sends it to
 * the server, then reacts to the reply. onViewCreated builds the FormValidator before wiring the
 * toolbar and views, and the validator reports back through validationResult, which stores
 * formValidated and recolors the form. The submit button reads formValidated, shows a loader and
 * starts a tagged Retrofit call. Replies arrive as EventBus events that are filtered by that tag;
 * an "OK" reply replaces this screen with the task list, and both handlers remove the loader.
 */
package com.garlafen.riderapp.transport.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.RiderApplication
import com.garlafen.riderapp.transport.components.AllValidationsListener
import com.garlafen.riderapp.transport.components.FormValidator
import com.garlafen.riderapp.transport.components.ValidationType
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent
import com.garlafen.riderapp.transport.loadingUnloading.LoadUnloadActivity
import com.garlafen.riderapp.transport.models.ResponseStatus
import com.garlafen.riderapp.transport.models.UpdateHealthStatusRequest
import com.garlafen.riderapp.transport.network.HeaderGenerator
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls
import com.garlafen.riderapp.transport.ui.activities.RiderActivity
import com.garlafen.riderapp.transport.ui.activities.TmsMainLandingActivity
import com.garlafen.riderapp.transport.utils.Crashlytics
import com.garlafen.riderapp.transport.utils.RiderUtils

import kotlinx.android.synthetic.main.fragment_update_worker_health.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class UpdateWorkerHealthFragment : RiderFragment(), AllValidationsListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_update_worker_health, container, false)

    /**
     * Passed with the call and compared in both event handlers, so results posted on the shared
     * default bus for other requests are ignored here.
     */
    private val healthStatusRequestTag: String = "healthStatusRequestTag"
    private lateinit var formValidator: FormValidator
    /**
     * Written only by validationResult and read by the submit button; starting false means a click
     * before any report shows errors instead of submitting.
     */
    private var formValidated = false

    /**
     * The fragment receives EventBus events from creation until destruction, so a response posted
     * while it is paused is still delivered to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * Pairs with the register call in onCreate; without it the default bus would keep the
     * destroyed fragment and still call its handlers.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        // Must be built before initViews, because the radio listener and the field validations use
        // it and the lateinit property would throw if read first.
        formValidator = FormValidator(context)
        initToolbar()
        initViews()
    }

    private fun initViews() {
        // Associate fields are only validated while an associate is marked as present
        rg_associate_present.setOnCheckedChangeListener { _, _ ->

            if (rb_associate_present_yes.isChecked) {
                enableAssociateFields(true)
                formValidator.addValidation(et_associate_name, til_associate_name, ValidationType.NAME)
                formValidator.addValidation(et_associate_body_temperature, til_associate_body_temperature, ValidationType.COVID_TEMPERATURE)
                formValidator.validateAll(false)
            } else if (rb_associate_present_no.isChecked) {
                enableAssociateFields(false)
                // Hidden associate fields are dropped from the final check, so an empty hidden
                // field does not keep the form invalid.
                formValidator.removeFromFinalValidation(et_associate_name)
                formValidator.removeFromFinalValidation(et_associate_body_temperature)
                formValidator.validateAll(false)
            }
        }
        // Attached before the default choice is set, because that change already produces a result
        // that must reach validationResult.
        formValidator.setAllValidationsListener(this)

        // Setting the default fires the group listener above, which runs its "no" branch: it hides
        // the associate fields and revalidates.
        rb_associate_present_no.isChecked = true

        formValidator.addValidation(et_worker_name, til_worker_name, ValidationType.NAME)
        formValidator.addValidation(et_checked_by, til_checked_by, ValidationType.NAME)
        formValidator.addValidation(et_worker_temperature, til_worker_temperature, ValidationType.COVID_TEMPERATURE)
        // Runs a first validation with false, so validationResult sets formValidated and the
        // submit styling before the user types anything.
        formValidator.validateAll(false)

        submit_health_information.setOnClickListener {
            if (formValidated) {
                // When there is no network the click ends with a toast and no loader is shown.
                if (!RiderUtils.isNetworkConnected(context)) {
                    Toast.makeText(context, getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                } else {

                    // The loader is removed only by the event handlers, so it stays until an event
                    // with this request's tag arrives.
                    RiderUtils.showLoader(context)
                    // The two requests differ only in the associate part: true with the associate
                    // name and temperature, or false with both as null.
                    if (rb_associate_present_yes.isChecked) {
                        RetrofitNetworkCalls.makeRetrofitCall(
                            context,
                            RiderApplication.riderService.updateWorkerHealthStatus(
                                HeaderGenerator.createHeaderMap(context),
                                UpdateHealthStatusRequest(
                                    et_worker_name.text.toString(), et_worker_temperature.text.toString().toDouble(),
                                    true, et_associate_name.text.toString(),
                                    et_associate_body_temperature.text.toString().toDouble(), et_checked_by.text.toString()
                                )
                            ),
                            healthStatusRequestTag,
                            null,
                            null
                        )
                    } else {
                        RetrofitNetworkCalls.makeRetrofitCall(
                            context,
                            RiderApplication.riderService.updateWorkerHealthStatus(
                                HeaderGenerator.createHeaderMap(context),
                                UpdateHealthStatusRequest(
                                    et_worker_name.text.toString(), et_worker_temperature.text.toString().toDouble(),
                                    false, null,
                                    null, et_checked_by.text.toString()
                                )
                            ),
                            healthStatusRequestTag,
                            null,
                            null
                        )
                    }
                }
            } else {
                // A rejected submit validates again with true and asks for the missing information
                // instead of sending anything.
                formValidator.validateAll(true)
                Toast.makeText(context, getString(R.string.enter_all_the_required_information), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Only changes visibility; the caller adds or removes the validations.
     */
    private fun enableAssociateFields(enable: Boolean) {
        if (enable) {
            til_associate_name.visibility = View.VISIBLE
            til_associate_body_temperature.visibility = View.VISIBLE
        } else {
            til_associate_name.visibility = View.GONE
            til_associate_body_temperature.visibility = View.GONE
        }
    }

    private fun initToolbar() {
        try {
            tv_toolbar_label.text = getString(R.string.rider_update_health_status)
            // Inside LoadUnloadActivity the activity handles back; anywhere else the fragment's
            // own onBackPressed removes it.
            iv_toolbar_back.setOnClickListener {
                if(activity is LoadUnloadActivity){
                    activity!!.onBackPressed()
                }else{
                    onBackPressed()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Crashlytics.logException(e)
        }
    }


    /**
     * Returns the tag string only when the fragment is visible and removal gets that far;
     * otherwise it returns an empty string. A failed cast of the activity is caught and logged,
     * leaving the tag empty.
     */
    override fun onBackPressed(): String {
        var tag = ""
        try {
            if (this.isVisible) {
                removeSelf(activity as RiderActivity, this)
                (activity as TmsMainLandingActivity).toggleFragmentContainerOff()
                tag = getString(R.string.fragment_change_password)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Crashlytics.logException(e)
        }
        return tag
    }

    /**
     * Valid: the button takes the secondary color, the status frame turns lime green and the
     * "good" layout shows. Invalid: grey colors, and INVISIBLE hides the layout but keeps its
     * space.
     */
    override fun validationResult(result: Boolean) {
        formValidated = result
        if (result) {
            submit_health_information.setBackgroundColor(resources.getColor(R.color.secondaryColor))
            fl_health_status.setBackgroundColor(resources.getColor(R.color.limeGreen))
            ll_health_status_good.visibility = View.VISIBLE
        } else {
            submit_health_information.setBackgroundColor(resources.getColor(R.color.TextTertiaryDark))
            fl_health_status.setBackgroundColor(resources.getColor(R.color.lightGrey))
            ll_health_status_good.visibility = View.INVISIBLE
        }
    }


    /**
     * Runs for every success event on the default bus, not only for this fragment's calls.
     */
    @Subscribe
    fun onRetrofitSuccess(retrofitSuccessEvent: RetrofitSuccessEvent) {
        try {
            val response = retrofitSuccessEvent.response
            val tag = retrofitSuccessEvent.tag
            when {
                // This check ignores case but the one below does not; events carrying this exact
                // tag pass both.
                !tag.equals(healthStatusRequestTag, ignoreCase = true) -> return
                else -> Log.d("hello", "Relax i got this: " + retrofitSuccessEvent.tag)
            }
            if (tag == healthStatusRequestTag) {
                // Navigates only on an HTTP success whose body status is "OK"; any other reply
                // just removes the loader and leaves the form on screen with no message.
                if (response.isSuccessful && (response.body() as ResponseStatus).status == "OK") {
                    val landingActivity = activity as TmsMainLandingActivity
                    landingActivity.switchFragment(landingActivity.supportFragmentManager, TaskListItemFragment.newInstance(), resources.getString(R.string.fragment_task_list_item_tag), "REPLACE")
                }
            }
            // Also removed in the catch block, so the loader does not stay on screen if the body
            // cast or the navigation throws.
            RiderUtils.removeLoader(activity)
        } catch (e: Exception) {
            e.printStackTrace()
            Crashlytics.logException(e)
            RiderUtils.removeLoader(activity)
        }
    }

    /**
     * Calls with this tag that fail end here, where the loader is removed before the error toast.
     */
    @Subscribe
    fun onRetrofitError(retrofitErrorEvent: RetrofitErrorEvent) {
        try {
            val apiError = retrofitErrorEvent.apiError
            val tag = retrofitErrorEvent.tag
            when {
                !tag.equals(healthStatusRequestTag, ignoreCase = true) -> return
                else -> {
                }
            }
            // Removed before the toast so the screen is usable again even if showing the message
            // throws.
            RiderUtils.removeLoader(activity)
            if (tag == healthStatusRequestTag) {
                Toast.makeText(activity, getString(R.string.retrofit_update_health_error), Toast.LENGTH_SHORT).show()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Crashlytics.logException(e)
            RiderUtils.removeLoader(activity)
        }
    }
}
