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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.loadingUnloading.dialogs.BaseDialog
import com.garlafen.riderapp.transport.viewmodels.OtpViewModel

import kotlinx.android.synthetic.main.fragment_otp_verify.*

class OTPVerifyDialogFragment(var taskId: String, var refNo: String, var otp: String?, var otpSuccessListener: (Boolean) -> Unit) : BaseDialog() {
    private val viewModel: OtpViewModel by lazy { ViewModelProvider(this).get(OtpViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_otp_verify, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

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
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }


    private fun callResendAPI() {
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
            otp?.let {
                if(etOtp.text.toString()==it) {
                    dismiss()
                    otpSuccessListener(true)
                } else {
                    Toast.makeText(context, getString(R.string.otp_error), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    companion object {
        @JvmField
        val TAG = "OTPVerifyFragment"
    }
}
