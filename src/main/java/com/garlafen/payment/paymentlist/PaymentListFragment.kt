/*
 * Builds a TransactionRequest from the navigation arguments and lists the view model's whitelisted
 * methods through PaymentListAdapter. When Proceed is pressed with a row selected, it asks the
 * view model to create a payment for that method. The states that come back drive the loader, a
 * failure toast or navigation. selectedPayment is stored when Proceed is pressed, so
 * openPaymentScreen knows which method a reply belongs to and can choose the QR or SMS screen from
 * its paymentType.
 */
package com.garlafen.payment.paymentlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.garlafen.payment.R
import com.garlafen.payment.databinding.FragmentPaymentListBinding
import com.garlafen.payment.paymentlist.model.PaymentItem
import com.garlafen.payment.paymentlist.model.PaymentType
import com.garlafen.payment.qrCode.model.PaymentStatusResponse
import com.garlafen.payment.qrCode.model.TransactionRequest
import io.garlafen.mobile_library_baseutils.common.util.observeOnResume
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lists the configured payment methods; the chosen one is created on the server, and its QR or
 * SMS screen opens with the reply.
 */
class PaymentListFragment : Fragment() {
    private lateinit var binding: FragmentPaymentListBinding
    private val viewModel: PaymentListViewModel by viewModel()
    private lateinit var adapter: PaymentListAdapter
    /**
     * This is a plain field and is not kept when the fragment is recreated. While it is null, a
     * generated payment opens nothing.
     */
    private var selectedPayment: PaymentItem? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentPaymentListBinding.inflate(inflater, container, false).also {
        // binding is lateinit and is assigned here, so nothing may touch it before onCreateView
        // has run.
        binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing amount becomes an empty string, which is both shown and sent in the request.
        val amount = requireArguments().getString("transactionAmount") ?: ""
        // The request is stored on the view model for its later calls. createPayment below is
        // passed only the chosen method's reference id.
        viewModel.transactionRequest = TransactionRequest(
            requireArguments().getString("transactionReferenceId") ?: "",
            requireArguments().getString("transactionReference"),
            amount
        )
        binding.tvPaymentAmount.text = getString(R.string.payment_module_amount, amount)

        // The adapter changes the PaymentItem objects of the list it receives. Proceed reads the
        // selection back through adapter.items, not from the view model.
        adapter = PaymentListAdapter(viewModel.getPaymentWhiteListedList())
        binding.rvPaymentMethods.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPaymentMethods.adapter = adapter

        binding.btnProceedPayment.setOnClickListener {
            // Nothing selected shows a prompt instead of creating a payment.
            if (adapter.items.none { it.isSelected == true }) {
                Toast.makeText(requireContext(), R.string.payment_module_select_method, Toast.LENGTH_SHORT).show()
            } else {
                // getSelectedPayment gets the adapter's items. If it returns null, no payment is
                // created even though a row was checked.
                selectedPayment = viewModel.getSelectedPayment(adapter.items)
                selectedPayment?.let { viewModel.createPayment(it.payment_reference_id) }
            }
        }

        // The collector is tied to viewLifecycleOwner rather than the fragment, because it writes
        // to binding, which belongs to the current view.
        viewLifecycleOwner.observeOnResume { observeUiStates() }
    }

    private suspend fun observeUiStates() {
        // collectLatest drops the handling of an older state when a newer one arrives; each branch
        // here is short and does not suspend.
        viewModel.viewState.collectLatest {
            when (it) {
                is PaymentListState.paymentLoader -> {
                    binding.pbPaymentLoader.isVisible = it.isLoading
                    // Proceed stays disabled while a request is loading, so a second create call
                    // cannot start before the first one answers.
                    binding.btnProceedPayment.isEnabled = !it.isLoading
                }

                is PaymentListState.paymentGenerated -> openPaymentScreen(it.paymentStatusResponse)

                PaymentListState.paymentFailure -> Toast.makeText(
                    requireContext(),
                    R.string.payment_module_create_failed,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * The next screen gets this screen's arguments with the chosen method as transactionReferenceId
     * and the reply as "paymentResponse", so it shows the payment without creating it again.
     */
    private fun openPaymentScreen(paymentStatusResponse: PaymentStatusResponse) {
        val payment = selectedPayment ?: return
        // The arguments are copied into a new Bundle, so overwriting keys does not change this
        // fragment's own arguments.
        val arguments = Bundle(requireArguments()).apply {
            putString("transactionReferenceId", payment.payment_reference_id)
            // The reply is serialized with Gson, and SMSPaymentFragment parses it back into a
            // PaymentStatusResponse the same way.
            putString("paymentResponse", Gson().toJson(paymentStatusResponse))
        }
        when (payment.paymentType) {
            PaymentType.SMS_LINK ->
                findNavController().navigate(R.id.action_PaymentListFragment_to_SMSPaymentFragment, arguments)

            PaymentType.QR_CODE ->
                findNavController().navigate(R.id.action_PaymentListFragment_to_QRCodeFragment, arguments)
        }
    }
}
