/*
 * Builds a request from the arguments and draws the amount and the method's message. On first
 * creation it either creates a new SMS link or feeds the reply passed from PaymentListFragment to
 * paymentStatusResolver. Three collectors follow this fragment's own view model. viewState sets
 * the status text and cancel button, or ends the activity with success or failure. error reports a
 * failure without a reply. timerStateFlow counts down and checks the status when time runs out.
 * Every report to PaymentManager's callback builds its TransactionResponse from the same
 * transactionRequest.
 */
package com.garlafen.payment.smslink

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.garlafen.payment.PaymentManager
import com.garlafen.payment.R
import com.garlafen.payment.config.PaymentConfigManager
import com.garlafen.payment.databinding.FragmentSmsPaymentBinding
import com.garlafen.payment.qrCode.model.PaymentStatusResponse
import com.garlafen.payment.qrCode.model.TransactionRequest
import com.garlafen.payment.qrCode.model.TransactionResponse
import io.garlafen.mobile_library_baseutils.common.base.showMessageDialog
import io.garlafen.mobile_library_baseutils.common.timer.TimerState
import io.garlafen.mobile_library_baseutils.common.util.observeOnResume
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Follows a payment made through a link sent by SMS: it creates the link (or takes the reply the
 * previous screen passed), shows the time left, and reports the end to the host's callback.
 */
class SMSPaymentFragment : Fragment() {
    private lateinit var binding: FragmentSmsPaymentBinding
    /**
     * This view model belongs to this fragment and is not shared with the activity, so its errors
     * are handled here in observeError.
     */
    private val viewModel: SmsLinkPaymentViewModel by viewModel()
    /**
     * The request is built in onViewCreated before any listener or collector is registered, and
     * all of them read it later.
     */
    private lateinit var transactionRequest: TransactionRequest

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentSmsPaymentBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing reference id or amount becomes an empty string, while a missing reference
        // number stays null.
        transactionRequest = TransactionRequest(
            requireArguments().getString("transactionReferenceId") ?: "",
            requireArguments().getString("transactionReference"),
            requireArguments().getString("transactionAmount") ?: ""
        )
        binding.tvPaymentAmount.text = getString(R.string.payment_module_amount, transactionRequest.amount)
        binding.tvPaymentMessage.text = PaymentConfigManager.getTextOnPaymentScreen(transactionRequest.referenceId)
        // The loader shows until the first view state arrives, since every state hides it.
        binding.pbPaymentLoader.isVisible = true

        // A manual check resends the same request.
        binding.btnCheckPaymentStatus.setOnClickListener { viewModel.paymentStatus(transactionRequest) }
        binding.btnCancelPayment.setOnClickListener {
            // Cancel asks first. Only the confirm action sends paymentCancel; the other action
            // does nothing beyond closing the dialog.
            showMessageDialog(getString(R.string.payment_alert_text), requireContext(), {
                viewModel.paymentCancel(transactionRequest)
            }, {}).show()
        }

        viewLifecycleOwner.observeOnResume { observeUiStates() }
        viewLifecycleOwner.observeOnResume { observeError() }
        // Each flow gets its own registration, because a collect suspends until its flow ends and
        // would block any collect placed after it.
        viewLifecycleOwner.observeOnResume { observeTimer() }

        // A recreated screen skips this block, so it neither creates a second link nor resolves
        // the passed reply again.
        if (savedInstanceState == null) {
            val paymentResponse = requireArguments().getString("paymentResponse")
            if (paymentResponse.isNullOrEmpty()) {
                // A missing or empty paymentResponse means this screen creates the link itself.
                viewModel.createSmsPaymentRequest(transactionRequest)
            } else {
                // The JSON that PaymentListFragment wrote is parsed back and resolved without a
                // new create call.
                viewModel.paymentStatusResolver(
                    Gson().fromJson(paymentResponse, PaymentStatusResponse::class.java),
                    transactionRequest
                )
            }
        }
    }

    private suspend fun observeUiStates() {
        viewModel.viewState.collectLatest {
            // Every state hides the loader, cancelButton updates included.
            binding.pbPaymentLoader.isVisible = false
            when (it) {
                is SmsLinkPaymentStates.onError ->
                    Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()

                is SmsLinkPaymentStates.paymentInProgress ->
                    binding.tvPaymentStatus.text =
                        it.response.toastMessage ?: getString(R.string.payment_module_sms_link_sent)

                is SmsLinkPaymentStates.successPayment -> {
                    PaymentManager.paymentModuleCallback.onPaymentSuccess(transactionResponse(it.response))
                    // Success sets RESULT_OK before finishing, so the starting activity receives
                    // it.
                    requireActivity().setResult(Activity.RESULT_OK)
                    requireActivity().finish()
                }

                is SmsLinkPaymentStates.expiredOrCancelled -> {
                    // Expiry, cancellation and every other end that is not pending or success
                    // share this failure report, which carries the server's reply.
                    PaymentManager.paymentModuleCallback.onPaymentFailure(transactionResponse(it.response))
                    requireActivity().setResult(Activity.RESULT_CANCELED)
                    requireActivity().finish()
                }

                is SmsLinkPaymentStates.cancelButton -> binding.btnCancelPayment.isEnabled = it.isEnable
            }
        }
    }

    /**
     * As in PaymentActivity, an error ends the payment as a failure without a server reply.
     */
    private suspend fun observeError() {
        viewModel.error.collectLatest {
            // Any posted error ends the payment with a failure that carries a null reply.
            PaymentManager.paymentModuleCallback.onPaymentFailure(transactionResponse(null))
            requireActivity().finish()
        }
    }

    private suspend fun observeTimer() {
        viewModel.timerStateFlow.collectLatest {
            when (it) {
                is TimerState.Running -> {
                    // The remaining seconds are split into minutes and seconds; for example, 90
                    // shows as 1 and 30.
                    binding.tvPaymentTimer.text = getString(
                        R.string.payment_module_timer,
                        it.remainingSeconds / 60,
                        it.remainingSeconds % 60
                    )
                    viewModel.updateCancelButton(transactionRequest.referenceId, it.remainingSeconds)
                }

                TimerState.Finished -> {
                    binding.tvPaymentTimer.text = ""
                    // When the countdown ends, exactly one status check is sent with the same
                    // request.
                    viewModel.paymentStatus(transactionRequest)
                }

                TimerState.Idle -> {
                    binding.tvPaymentTimer.text = ""
                    // Idle passes null instead of a count of seconds.
                    viewModel.updateCancelButton(transactionRequest.referenceId, null)
                }
            }
        }
    }

    /**
     * All three callback reports use this helper, so they carry the same reference fields and
     * amount; only the reply differs.
     */
    private fun transactionResponse(response: PaymentStatusResponse?) = TransactionResponse(
        transactionRequest.referenceId,
        transactionRequest.referenceNumber,
        transactionRequest.amount,
        paymentStatusResponse = response
    )
}
