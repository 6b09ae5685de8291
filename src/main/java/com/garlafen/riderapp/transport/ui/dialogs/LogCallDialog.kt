/*
 * Collects a call status and a message for a reference number and posts them through
 * LogCallViewModel as a "RIDER_LOG" entry. onViewCreated reads the reference number from
 * arguments, fills the status spinner from the list stored under "GET_CALL_LOG_LIST", and wires
 * the OK button; the spinner callback sets selectedStatus, which must be set before posting. The
 * view model's loading and error LiveData drive the progress bar and error toasts, while the
 * LiveData returned by the post shows a success toast and dismisses the dialog when it emits.
 */
package com.garlafen.riderapp.transport.ui.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.loadingUnloading.dialogs.BaseDialog
import com.garlafen.riderapp.transport.utils.RiderUtils
import com.garlafen.riderapp.transport.utils.widget.HintAdapter
import com.garlafen.riderapp.transport.utils.widget.HintSpinner
import com.garlafen.riderapp.transport.viewmodels.LogCallViewModel

/**
 * Create through newInstance so the reference number travels in the
 * arguments.
 */
class LogCallDialog : BaseDialog() {
    /**
     * ViewModelProvider(this) scopes the view model to this dialog fragment; lazy delays creation
     * until first use in onViewCreated.
     */
    private val viewModel: LogCallViewModel by lazy { ViewModelProvider(this).get(
        LogCallViewModel::class.java) }
    /**
     * Stays uninitialized until the user picks a spinner item; the OK handler tests isInitialized
     * rather than null.
     */
    lateinit var selectedStatus:String
    /**
     * Assigned in handleArguments, so reading it requires arguments set through newInstance.
     */
    lateinit var referenceNumber:String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_log_call, container, false)
    }

    /**
     * The empty RelativeLayout is only placeholder content; DialogFragment replaces it with the
     * view from onCreateView. The inset of 40 px on left, top and right and 0 at the bottom keeps
     * the card off the screen edges, with width matching parent and height wrapping.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogLayout = RelativeLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogLayout)
        val backgroundDrawable = ColorDrawable(Color.TRANSPARENT)
        val insetDrawable = InsetDrawable(
            backgroundDrawable,
            40,
            40,
            40,
            0
        )
        dialog.window?.setBackgroundDrawable(insetDrawable)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Only back press or the buttons close it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    private fun handleArguments(){
        arguments?.let {
            // A missing key yields an empty string rather than null.
            referenceNumber = it.getString(ARG_REFERENCE_NUMBER).orEmpty()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleArguments()
        setupSpinner()
        requireView().findViewById<Button>(R.id.tv_okay).setOnClickListener{
            // The spinner starts on its hint, so nothing is selected until the user chooses.
            if(!this::selectedStatus.isInitialized){
                Toast.makeText(context,"Select a status",Toast.LENGTH_SHORT).show()
            }else{
                callPostAPI(selectedStatus)
            }
        }

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            requireView().findViewById<ProgressBar>(R.id.progress).visibility =
                if (isLoading) View.VISIBLE else View.GONE
        }

        viewModel.error.observe(viewLifecycleOwner) {
            Toast.makeText(context,it,Toast.LENGTH_SHORT).show()
        }
    }

    private fun callPostAPI(status: String) {
        val message = requireView().findViewById<EditText>(R.id.message).text.toString()
        // Every tap calls postCallStatus again and observes a new LiveData; any emitted value
        // counts as success, since it is not inspected.
        viewModel.postCallStatus(status,message,referenceNumber,"RIDER_LOG", enableLoading = true).observe(viewLifecycleOwner){
            Toast.makeText(context,"Success",Toast.LENGTH_SHORT).show()
            dismiss()
        }
    }

    private fun setupSpinner() {
        val list = RiderUtils.getSerializeArraylist<String>("GET_CALL_LOG_LIST")
        val hintAdapter = HintAdapter(
            context,
            "Status",
            list
        )

        // The "Status" hint shows in the spinner until an item is picked.
        hintAdapter.setHintSize(16)
        HintSpinner(
            requireView().findViewById(R.id.spinner_log_call),
            hintAdapter,
            object : HintSpinner.Callback<String> {
                override fun onItemSelected(position: Int, itemAtPosition: String) {
                    selectedStatus = itemAtPosition
                }
            }
        ).init()
    }

    companion object {
        const val TAG ="LogCallDialog"
        private const val ARG_REFERENCE_NUMBER = "ARG_REFERENCE_NUMBER"

        @JvmStatic
        fun newInstance(referenceNumber: String) =
            LogCallDialog().apply {
                // The reference number goes into the arguments bundle so it survives fragment
                // recreation, which a constructor parameter would not.
                arguments = Bundle().apply {
                    putString(ARG_REFERENCE_NUMBER, referenceNumber)
                }
            }
    }
}
