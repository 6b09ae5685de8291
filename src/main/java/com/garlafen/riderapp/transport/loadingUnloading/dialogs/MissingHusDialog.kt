/*
 * Shows the HUs of the current trip that have not yet been handled in the current phase, and lets
 * the user finish anyway or go back. Trip details and hub-ops state come from a
 * CompleteLoadingUnloadingViewModel scoped to the parent fragment, so the dialog must be shown as
 * a child of the fragment that owns that model. In loading state an HU counts as missing unless
 * isLoaded is true; in any other state it counts as missing unless isUnloaded is true. Finish
 * dismisses the dialog and calls completeLoadingUnloading on the shared model, while Continue only
 * dismisses.
 */
package com.garlafen.riderapp.transport.loadingUnloading.dialogs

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
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.loadingUnloading.models.HU
import com.garlafen.riderapp.transport.loadingUnloading.viewModels.CompleteLoadingUnloadingViewModel
import com.garlafen.riderapp.transport.loadingUnloading.viewModels.CurrentHubOpsState
import com.garlafen.riderapp.transport.loadingUnloading.views.MissingHusAdapter

class MissingHusDialog : BaseDialog() {
    companion object {
        const val TAG = "MissingHusDialog"
    }

    private lateinit var missingHus: List<HU>
    private lateinit var missingHusAdapter: MissingHusAdapter
    lateinit var viewModel: CompleteLoadingUnloadingViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_fragment_missing_hus, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The layout inflated in onCreateView replaces this empty RelativeLayout when
        // DialogFragment sets its view as the dialog content.
        val view = RelativeLayout(activity)
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = ViewGroup.LayoutParams(width, height)

        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        //Set background for container
        val inset = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 40, 40, 40, 0)
        dialog.window?.setBackgroundDrawable(inset)

        // Set layout params for dialog
        dialog.window?.setLayout(width, height)

        //Disable touch outside
        dialog.setCanceledOnTouchOutside(false)

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
        // requireParentFragment throws if this dialog was shown from an activity's fragment
        // manager instead of from a fragment.
        viewModel = ViewModelProvider(requireParentFragment())[CompleteLoadingUnloadingViewModel::class.java]
            val missingHuList =viewModel.tripDetails.value
            // Null trip details or null huDetails give an empty list; for example, in loading
            // state HUs whose isLoaded is null or false are listed and those with true are not.
            missingHus = if(missingHuList != null && missingHuList.huDetails != null) {
                missingHuList.huDetails?.filter { hu -> if (viewModel.currentHubOpsState.value == CurrentHubOpsState.LoadingState) hu.isLoaded != true else hu.isUnloaded != true } ?: emptyList()
            } else{
                emptyList()
            }
        }
        missingHusAdapter = MissingHusAdapter()
        requireView().findViewById<RecyclerView>(R.id.rvMissingHUs).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvMissingHUs).adapter = missingHusAdapter
        missingHusAdapter.updateData(missingHus)
        // If trip details are null, the header shows the text "null" as the trip number.
        requireView().findViewById<TextView>(R.id.tvMissingDialogHeader).text = "Missing HU [Trip No.  ${viewModel.tripDetails.value?.tripNumber}]"
        requireView().findViewById<Button>(R.id.tvFinish).setOnClickListener {
            // The dialog is dismissed before completion is triggered on the parent-scoped model,
            // which outlives this dialog.
            dismiss()
            viewModel.completeLoadingUnloading()
        }
        requireView().findViewById<Button>(R.id.tvContinue).setOnClickListener {
            dismiss()
        }
    }

}
