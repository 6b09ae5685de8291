/*
 * Collects a consignment number from the user and looks it up for hand delivery through
 * ConsignmentViewModel. OK passes the trimmed text to the view model only when it is non-blank;
 * otherwise the field shows an error. The view model's loading, error and result LiveData drive
 * the progress bar, a short toast and consignmentFoundListener respectively.
 */
package com.garlafen.riderapp.transport.handDelivery

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.loadingUnloading.dialogs.BaseDialog
import com.garlafen.riderapp.transport.models.HandDeliveryConsignmentResult

/**
 * Dialog that asks the user for a consignment number and looks it up for hand delivery.
 */
class SearchConsignmentDialog : BaseDialog() {

    /**
     * Called with the found consignment and this dialog. Set by newInstance; a dialog that the
     * system recreates gets it again from HubOpsFragment.
     */
    var consignmentFoundListener: ((HandDeliveryConsignmentResult, Dialog) -> Unit)? = null

    /**
     * Lazy, so the provider is first built inside a click or observer, after the fragment is
     * attached; scoped to this fragment, so the instance survives configuration changes.
     */
    private val viewModel: ConsignmentViewModel by lazy {
        ViewModelProvider(this)[ConsignmentViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_search_consignment, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Blocks back-press and outside-touch dismissal, so the dialog closes only via Cancel or
        // by code holding the Dialog passed to the listener.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.btn_ok).setOnClickListener {
            // Whitespace-only input such as "   " fails here and never reaches the view model.
            if (consignmentNumberValid()) {
                viewModel.fetchHandDeliveryConsignment(
                    requireView().findViewById<EditText>(R.id.edt_consignment_number).text.trim()
                        .toString()
                )
            } else {
                requireView().findViewById<EditText>(R.id.edt_consignment_number).error =
                    getString(R.string.error_consignment_number)
            }
        }

        requireView().findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }

        // Observers use viewLifecycleOwner so they stop once the view is destroyed and are not
        // duplicated when it is recreated.
        viewModel.loading.observe(viewLifecycleOwner) {
            requireView().findViewById<ProgressBar>(R.id.progress).visibility =
                if (it) View.VISIBLE else View.GONE
        }

        viewModel.error.observe(viewLifecycleOwner) {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }

        viewModel.handDeliveryConsignmentResult.observe(viewLifecycleOwner) {
            // With no listener the result is dropped; requireDialog throws if the fragment has no
            // dialog.
            consignmentFoundListener?.invoke(it, requireDialog())
        }
    }

    private fun consignmentNumberValid(): Boolean {
        val consignmentNumber =
            requireView().findViewById<EditText>(R.id.edt_consignment_number).text.trim()
        // For example " AB12 " trims to "AB12" and passes, while "" fails.
        return consignmentNumber.isNotEmpty()
    }

    enum class Action {
        OK,
        CANCEL
    }

    companion object {

        const val TAG = "SearchConsignmentDialog"

        fun newInstance(actionClickListener: (HandDeliveryConsignmentResult, Dialog) -> Unit): DialogFragment {
            return SearchConsignmentDialog().apply { consignmentFoundListener = actionClickListener }
        }
    }
}
