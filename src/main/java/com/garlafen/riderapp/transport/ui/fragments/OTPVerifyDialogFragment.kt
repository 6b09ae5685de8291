/*
 * Shows an OTP entry dialog for one task and checks the typed code against the OTP passed to
 * newInstance, locally, with no server check. The task id, reference number and OTP live in the
 * fragment arguments and are read lazily, while the success callback is a plain field. Tapping
 * resend asks OtpViewModel to send a new code. A match dismisses the dialog and then reports true
 * to the callback.
 */
package com.garlafen.riderapp.transport.ui.fragments

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.loadingUnloading.dialogs.BaseDialog
import com.garlafen.riderapp.transport.viewmodels.OtpViewModel

import kotlinx.android.synthetic.main.fragment_otp_verify.*

class OTPVerifyDialogFragment : BaseDialog() {

    /**
     * The task, its reference number and its OTP come from the arguments, so a dialog that the
     * system recreates has them too.
     */
    val taskId: String by lazy { requireArguments().getString(ARG_TASK_ID, "") }
    val refNo: String by lazy { requireArguments().getString(ARG_REF_NO, "") }
    val otp: String? by lazy { requireArguments().getString(ARG_OTP) }

    /**
     * Called with true once the typed OTP matches. Set by newInstance; a dialog that the system
     * recreates gets it again from RetailTaskDetailFragment.
     */
    var otpSuccessListener: ((Boolean) -> Unit)? = null

    // Scoped to this dialog through ViewModelProvider(this), so the same view model outlives
    // configuration changes of the dialog.
    private val viewModel: OtpViewModel by lazy { ViewModelProvider(this).get(OtpViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_otp_verify, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    // Builds a title-less dialog whose window spans the screen width and wraps its height; the
    // transparent InsetDrawable leaves a 40 px gap on the left, top and right and none at the
    // bottom.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view: View = ConstraintLayout(requireContext())
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        val inset = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 40, 40, 40, 0)
        dialog.window?.setBackgroundDrawable(inset)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Touches outside do not close it, leaving the close button, a matching OTP or the back
        // key.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }


    private fun callResendAPI() {
        // Each tap attaches a new observer to the LiveData returned by postOtpStatus; every value
        // it emits shows the toast whatever the value holds, and observers stop when the view is
        // destroyed.
        viewModel.postOtpStatus(taskId, refNo).observe(viewLifecycleOwner, Observer {
            Toast.makeText(context, getString(R.string.otp_resent), Toast.LENGTH_SHORT).show()
        })
    }

    fun setupListeners(){
        closeBtn.setOnClickListener {
            dismiss()
        }
        resendOtpTv.setOnClickListener{
            callResendAPI()
        }

        tv_okay.setOnClickListener{
            // If no OTP was passed, tapping okay does nothing; the match is an exact string
            // comparison, so a stray space makes it fail.
            otp?.let {
                if(etOtp.text.toString()==it) {
                    // The dialog dismisses before the callback runs, so the caller acts while the
                    // dialog is already closing.
                    dismiss()
                    otpSuccessListener?.invoke(true)
                } else {
                    Toast.makeText(context, getString(R.string.otp_error), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    companion object {
        @JvmField
        val TAG = "OTPVerifyFragment"

        private const val ARG_TASK_ID = "arg_task_id"
        private const val ARG_REF_NO = "arg_ref_no"
        private const val ARG_OTP = "arg_otp"

        @JvmStatic
        fun newInstance(taskId: String, refNo: String, otp: String?, otpSuccessListener: (Boolean) -> Unit) =
            OTPVerifyDialogFragment().apply {
                // Only the three strings fit the bundle, so the listener is kept as a field
                // instead.
                arguments = bundleOf(ARG_TASK_ID to taskId, ARG_REF_NO to refNo, ARG_OTP to otp)
                this.otpSuccessListener = otpSuccessListener
            }
    }
}
