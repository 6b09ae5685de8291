/*
 * Screen shown while an existing transaction's payment status is checked, before deciding where to
 * go next. It reads the transaction values from its arguments, asks the view model to validate the
 * payment, and collects the view model's states while resumed. Each state navigates. In-progress
 * payments go to the SMS or QR screen depending on the configured payment flow. Success reports to
 * the module callback and closes the activity, and a new payment goes to the payment list.
 */
package com.garlafen.payment.redirect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.garlafen.payment.PaymentManager
import com.garlafen.payment.R
import com.garlafen.payment.config.PaymentConfigManager
import com.garlafen.payment.databinding.FragmentRedirectBinding
import com.garlafen.payment.qrCode.model.TransactionRequest
import com.garlafen.payment.qrCode.model.TransactionResponse
import io.garlafen.mobile_library_baseutils.common.util.observeOnResume
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedirectFragment : Fragment() {
    private lateinit var binding: FragmentRedirectBinding
    private val viewModel: RedirectViewModel by viewModel()
    /**
     * Copied from the arguments in initQRPaymentRequest and reused to build the success response.
     */
    private var referenceId: String? = null
    private var referenceNumber: String? = null
    private var amount: String? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =  FragmentRedirectBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.observeOnResume { observeUiStates() }
        initQRPaymentRequest()
    }


    private suspend fun observeUiStates() {
        viewModel.viewState.collectLatest {
            when (it) {
                is RedirectStates.paymentInProgress -> {
                    // Stores the serialized status in this fragment's arguments, so the next
                    // screen receives it in the bundle passed to navigate.
                    requireArguments().putString("paymentResponse", Gson().toJson(it.paymentStatusResponse))
                    val paymentMethod = PaymentConfigManager.getPaymentByReferenceId(referenceId!!)
                    // Case-sensitive substring match: a flow such as "sms_otp" picks the SMS
                    // screen, while a missing method, a missing flow or "SMS" goes to the QR
                    // screen.
                    if(paymentMethod?.paymentFlow?.contains("sms", false) == true){
                        findNavController().navigate(R.id.action_RedirectFragment_to_SMSPaymentFragment, requireArguments())
                    }else{
                        findNavController().navigate(R.id.action_RedirectFragment_to_QRCodeFragment, arguments)
                    }
                }

                is RedirectStates.paymentSuccess -> {
                    PaymentManager.paymentModuleCallback.onPaymentSuccess(
                        response = TransactionResponse(
                            referenceId,
                            referenceNumber,
                            amount,
                            paymentStatusResponse = it.paymentStatusResponse
                        )
                    )
                    // Success ends the whole payment flow once the callback returns.
                    requireActivity().finish()
                }

                RedirectStates.newPayment -> {
                    findNavController().navigate(R.id.action_RedirectFragment_to_PaymentListFragment, requireArguments())
                }
            }
        }
    }

    private fun initQRPaymentRequest() {
        // Reference id and amount are required, so the !! below fails if either argument is
        // absent; only the reference number may be null.
        referenceId = requireArguments().getString("transactionReferenceId")
        referenceNumber = requireArguments().getString("transactionReference")
        amount = requireArguments().getString("transactionAmount")
        val request = TransactionRequest(
            referenceId = referenceId!!,
            referenceNumber = referenceNumber,
            amount = amount!!
        )
        viewModel.checkAndValidatePayment(request)
    }

}
