/*
 * A dialog with a fixed layout whose only action, the okay button, closes it. onCreateDialog
 * builds a full-width, wrap-height window with no title and a transparent inset background, and it
 * turns off dismissal on outside touches. The view inflated in onCreateView then becomes the
 * dialog's content.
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

import com.garlafen.riderapp.transport.R

class NoTripsFoundDialog : BaseDialog() {
    companion object {
        const val TAG = "NoTripsFoundDialog"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_fragment_no_trips_found, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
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
        // requireView returns the view inflated in onCreateView, which is the same view passed in
        // as the parameter.
        requireView().findViewById<Button>(R.id.tv_okay).setOnClickListener {
            dismiss()
        }
    }
}
