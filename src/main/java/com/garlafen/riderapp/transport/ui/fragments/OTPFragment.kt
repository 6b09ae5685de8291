/*
 * Collects an OTP for the first consignment in the application's bulk array, checks it locally
 * against that consignment's stored otp, and moves on through the delivery state machine. Submit
 * behaviour comes from a delivery-process setting, picked by whether the consignment is reverse.
 * "optional" accepts an empty entry, "mandatory" requires a match and "hidden" skips the check.
 * The result is written to is_otp_validated before the next screen is computed from
 * Screens.OTP_SCREEN and Status.DELIVERED. Resend starts a network call whose answer comes back
 * through EventBus while the view exists.
 */
package com.garlafen.riderapp.transport.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.RiderApplication
import com.garlafen.riderapp.transport.enums.Screens
import com.garlafen.riderapp.transport.enums.Status
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent
import com.garlafen.riderapp.transport.models.GenerateOTPOnDeliveryBody
import com.garlafen.riderapp.transport.network.HeaderGenerator
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls
import com.garlafen.riderapp.transport.ui.activities.RiderActivity
import com.garlafen.riderapp.transport.utils.DeliveryProcessUtility
import com.garlafen.riderapp.transport.utils.RiderUtils
import com.garlafen.riderapp.transport.utils.ScreenLoader
import com.garlafen.riderapp.transport.utils.StateMachine
import com.garlafen.riderapp.transport.utils.isPickup

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class OTPFragment : RiderFragment() {

    companion object {

        @JvmStatic
        fun newInstance() = OTPFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_otp, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeToolbar()

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Only the first consignment is used for resend and validation; an empty consignments list
        // throws here when the view is created.
        val reference_number =
            riderApplication.bulkArray.consignments[0].reference_number
        val task_id = riderApplication.bulkArray.consignments[0].task_id

        requireView().findViewById<Button>(R.id.btn_resend_otp).setOnClickListener {
            RiderUtils.showLoader(activity)
            RetrofitNetworkCalls.makeRetrofitCall(
                activity, RiderApplication.riderService.generateOTPOnDelivery(
                    HeaderGenerator.createHeaderMap(activity), GenerateOTPOnDeliveryBody(
                        reference_number, task_id
                    )
                ), "RiderApp/generateOtpOnDelivery", null, null
            )
        }

        requireView().findViewById<Button>(R.id.btn_submit).setOnClickListener {
            // The reverse flag goes to getOtpKeyBasedOnTask: true gives "show_otp_screen_pickup",
            // false gives "show_validate_otp_screen".
            val isConsignmentReverse = RiderUtils.isConsignmentReverse(
                RiderApplication.getInstance().bulkArray.consignments[0],
                RiderApplication.getInstance()
            )
            // Any value other than these three strings leaves the click with no effect.
            when (DeliveryProcessUtility.isOptional(
                riderActivity.mDeliveryProcessValues,
                getOtpKeyBasedOnTask(isConsignmentReverse)
            )) {
                "optional" -> otpOptional()
                "mandatory" -> otpExecute()
                "hidden" -> loadNextScreen()
            }
        }
    }

    private fun otpOptional() {
        val otpText = requireView().findViewById<EditText>(R.id.edt_otp).text

        // Blank or whitespace-only input counts as no OTP and continues as not validated; any
        // other text must match, as in the mandatory case.
        if (otpText.trim().toString() != "") {
            otpExecute()
        } else {
            riderApplication.bulkArray.consignments[0].is_otp_validated =
                false
            loadNextScreen()
        }
    }

    private fun otpExecute() {
        val otpText = requireView().findViewById<EditText>(R.id.edt_otp).text
        // The input is trimmed before comparing, so " 1234 " matches a stored "1234"; a wrong
        // entry shows a toast and stays on this screen.
        if (validateOTP(otpText.trim().toString())) {
            riderApplication.bulkArray.consignments[0].is_otp_validated =
                true
            loadNextScreen()
        } else {
            Toast.makeText(context, "Invalid OTP", Toast.LENGTH_SHORT).show()
        }
    }

    private fun loadNextScreen() {
        val isCodPresent: Boolean =
            RiderUtils.isCodPresent(riderApplication.bulkArray.consignments)
        // Tells the next screen whether the first consignment is a pickup.
        val dynamicBundle = Bundle().apply {
            putBoolean(
                "KEY_EXTRA_IS_PICKUP_CONSIGNMENT",
                riderApplication.bulkArray.consignments[0].isPickup()
            )
        }
        // The next screen depends on the process settings and whether any consignment in the list
        // carries COD.
        val nextScreen = StateMachine.nextScreenToLoad(
            Screens.OTP_SCREEN,
            Status.DELIVERED,
            riderActivity.mDeliveryProcessValues,
            isCodPresent,
            dynamicBundle
        )
        ScreenLoader.loadNextScreen(riderActivity, nextScreen)
    }

    private fun validateOTP(enteredOTP: String?): Boolean {
        // Exact string equality, so case and any inner spaces must match; a null stored otp never
        // equals the entered text.
        return riderApplication.bulkArray.consignments[0].otp == enteredOTP
    }

    private fun initializeToolbar() {
        requireView().findViewById<TextView>(R.id.tv_toolbar_label)
            .setText(getString(R.string.otp))
        requireView().findViewById<LinearLayout>(R.id.iv_toolbar_back).setOnClickListener {
            onBackPressed()
        }
    }

    override fun onBackPressed(): String {
        // When visible, removes itself and returns this fragment's name; otherwise it defers to
        // the base class.
        return if (isVisible) {
            removeSelf(activity as RiderActivity?, this)
            getString(R.string.fragment_otp)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Removes the loader on every success event, whatever its tag; the resend response body is not
     * read.
     */
    @Subscribe
    fun onRetrofitSuccess(successEvent: RetrofitSuccessEvent) {
        try {
            RiderUtils.removeLoader(activity)
            val retrofitResponse = successEvent.response
            val tag = successEvent.tag
            if (tag == "RiderApp/generateOtpOnDelivery") {
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike the success path, this reacts to any tag and shows the error message as a toast.
     */
    @Subscribe
    fun onRetrofitErrorEvent(errorEvent: RetrofitErrorEvent) {
        RiderUtils.removeLoader(activity)
        Toast.makeText(context, errorEvent.apiError.message, Toast.LENGTH_SHORT).show()
    }


    override fun onDestroyView() {
        // Unregistered here so no event handler runs after the view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * The key picks which delivery-process setting decides whether the OTP is optional, mandatory
     * or hidden.
     */
    private fun getOtpKeyBasedOnTask(isPickupConsignment: Boolean): String {
        return if (isPickupConsignment) {
            "show_otp_screen_pickup"
        } else {
            "show_validate_otp_screen"
        }
    }
}
