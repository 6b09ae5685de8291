/*
 * Builds a request from the navigation arguments, draws it, and on first creation passes it, with
 * any reply handed over, to the shared view model's checkAndValidatePaymentRequest. Two collectors
 * follow that view model. viewState drives the loader, the QR image, the status text and the
 * cancel button, and on paymentComplete it reports success to PaymentManager's callback and
 * finishes the activity. timerStateFlow shows the countdown and asks for the status again when it
 * ends. The three reference fields are kept here, so every status check and the success report use
 * the same values.
 */
package com.garlafen.payment.qrCode

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.garlafen.payment.PaymentManager
import com.garlafen.payment.R
import com.garlafen.payment.config.PaymentConfigManager
import com.garlafen.payment.databinding.FragmentQrCodeBinding
import com.garlafen.payment.qrCode.model.PaymentStatusResponse
import com.garlafen.payment.qrCode.model.TransactionRequest
import com.garlafen.payment.qrCode.model.TransactionResponse
import com.garlafen.payment.qrCode.viewmodel.PaymentState
import com.garlafen.payment.qrCode.viewmodel.PaymentViewModel
import io.garlafen.mobile_library_baseutils.common.timer.TimerState
import io.garlafen.mobile_library_baseutils.common.util.observeOnResume
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Shows the QR code of a payment and follows it to its end. It shares PaymentActivity's
 * PaymentViewModel, so failures and errors are reported and closed there; this screen reports
 * success.
 */
class QRCodeFragment : Fragment() {
    private lateinit var binding: FragmentQrCodeBinding
    private val viewModel: PaymentViewModel by sharedViewModel()
    /**
     * referenceId, referenceNumber and amount are filled from the arguments in onViewCreated.
     * Every manual or timed status check, cancel button update and success report reads them.
     */
    private var referenceId: String = ""
    private var referenceNumber: String = ""
    private var amount: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentQrCodeBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument is read as empty; the view model then refuses the request.
        referenceId = requireArguments().getString("transactionReferenceId") ?: ""
        referenceNumber = requireArguments().getString("transactionReference") ?: ""
        amount = requireArguments().getString("transactionAmount") ?: ""
        // The screen is drawn from the arguments at once, with the loader on, before any state
        // arrives. A later setUpView state redraws it with the view model's request.
        setUpView(TransactionRequest(referenceId, referenceNumber, amount))

        binding.btnCheckPaymentStatus.setOnClickListener {
            // Each manual check builds a new request from the same three fields.
            viewModel.checkTransactionStatus(TransactionRequest(referenceId, referenceNumber, amount))
        }
        // Cancelling goes through the activity's back handling, which asks first and honours
        // PaymentConfigManager's cancel setting.
        binding.btnCancelPayment.setOnClickListener { requireActivity().onBackPressed() }

        // The flows are registered separately because collecting one flow suspends its coroutine.
        // A second collect placed after it could not start until the first one ended.
        viewLifecycleOwner.observeOnResume { observeUiStates() }
        viewLifecycleOwner.observeOnResume { observeTimer() }

        // Only a new screen starts the payment; a recreated one keeps the shared view model's.
        if (savedInstanceState == null) {
            // The last argument is the JSON reply written by PaymentListFragment, or null when
            // this screen was opened without one.
            viewModel.checkAndValidatePaymentRequest(
                referenceId,
                referenceNumber,
                amount,
                requireArguments().getString("paymentResponse")
            )
        }
    }

    private fun setUpView(transactionRequest: TransactionRequest) {
        binding.tvPaymentAmount.text = getString(R.string.payment_module_amount, transactionRequest.amount)
        // referenceNumber is nullable in TransactionRequest, so a missing number is shown as an
        // empty string.
        binding.tvPaymentReference.text =
            getString(R.string.payment_module_reference, transactionRequest.referenceNumber ?: "")
        // The message shown depends on referenceId, which is the payment method the request names.
        binding.tvPaymentMessage.text = PaymentConfigManager.getTextOnPaymentScreen(transactionRequest.referenceId)
        // The loader stays visible until a loading state turns it off.
        binding.pbPaymentLoader.isVisible = true
    }

    private suspend fun observeUiStates() {
        viewModel.viewState.collectLatest {
            when (it) {
                is PaymentState.loading -> binding.pbPaymentLoader.isVisible = it.isLoader

                is PaymentState.setUpView -> setUpView(it.transactionRequest)

                is PaymentState.paymentCreated -> showQRCode(it.response)

                is PaymentState.setQRCodeView -> binding.ivQrCode.setImageBitmap(it.qrCodeBitmap)

                is PaymentState.paymentInProgress -> {
                    // The server's toastMessage is used when present; the waiting string is only a
                    // fallback for null.
                    val message = it.response.toastMessage ?: getString(R.string.payment_module_waiting)
                    binding.tvPaymentStatus.text = message
                    // doNotShowToast is nullable, and only true suppresses the toast.
                    // resolvePaymentStatus sets it for a reply that was passed in, so that reply
                    // only updates the text.
                    if (it.doNotShowToast != true) {
                        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                    }
                }

                is PaymentState.paymentComplete -> {
                    // Success is reported with this fragment's own reference fields and the
                    // server's final reply.
                    PaymentManager.paymentModuleCallback.onPaymentSuccess(
                        TransactionResponse(
                            referenceId,
                            referenceNumber,
                            amount,
                            paymentStatusResponse = it.response
                        )
                    )
                    // The result is set before finish so the activity that started this one
                    // receives RESULT_OK.
                    requireActivity().setResult(Activity.RESULT_OK)
                    requireActivity().finish()
                }

                is PaymentState.cancelButton -> binding.btnCancelPayment.isEnabled = it.isEnable

                else -> {
                    // paymentFailed is handled by PaymentActivity
                }
            }
        }
    }

    /**
     * QR data is drawn here; without it the server's QR image is loaded from its URL.
     */
    private fun showQRCode(response: PaymentStatusResponse) {
        // qrData wins over qrImage, and an empty string counts as missing. With neither field set,
        // the image is left as it is.
        if (!response.qrData.isNullOrEmpty()) {
            // The bitmap is drawn by the view model and comes back as a setQRCodeView state.
            viewModel.generateQRCode(response.qrData)
        } else if (!response.qrImage.isNullOrEmpty()) {
            // Glide ties this load to the fragment's lifecycle.
            Glide.with(this).load(response.qrImage).into(binding.ivQrCode)
        }
    }

    /**
     * Each tick shows the time left and updates the cancel button; when the QR code expires, the
     * status is asked once more to learn how the payment ended.
     */
    private suspend fun observeTimer() {
        viewModel.timerStateFlow.collectLatest {
            when (it) {
                is TimerState.Running -> {
                    // The remaining seconds are split into minutes and seconds; for example, 125
                    // shows as 2 and 5.
                    binding.tvPaymentTimer.text = getString(
                        R.string.payment_module_timer,
                        it.remainingSeconds / 60,
                        it.remainingSeconds % 60
                    )
                    // This is called on every tick with the seconds left, while Idle below passes
                    // null to mean there is no countdown.
                    viewModel.updateCancelButton(referenceId, it.remainingSeconds)
                }

                TimerState.Finished -> {
                    binding.tvPaymentTimer.text = ""
                    // When the QR code expires, exactly one status check is sent with the same
                    // fields.
                    viewModel.checkTransactionStatus(TransactionRequest(referenceId, referenceNumber, amount))
                }

                TimerState.Idle -> {
                    binding.tvPaymentTimer.text = ""
                    viewModel.updateCancelButton(referenceId, null)
                }
            }
        }
    }
}
