/*
 * Asks the user to confirm paperwork with OK or Cancel in a title-less dialog that a tap outside
 * cannot dismiss. OK calls onOkClickListener on the target fragment, cast to PaperworkListener,
 * before dismissing; Cancel only dismisses. The caller must set a target fragment for OK to reach
 * anyone.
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
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.interfaces.PaperworkListener

class PaperworkDialog : DialogFragment() {

    companion object {
        fun newInstance() = PaperworkDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_paperwork, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.paperwork_dialog_ok_btn).setOnClickListener {
            // With no target the callback is skipped; a target not implementing PaperworkListener
            // makes this cast throw ClassCastException.
            val listener = targetFragment as PaperworkListener?
            listener?.onOkClickListener()
            dismiss()
        }
        requireView().findViewById<Button>(R.id.paperwork_dialog_cancel_btn).setOnClickListener {
            dismiss()
        }
    }

    /**
     * The placeholder RelativeLayout is swapped for the onCreateView layout by DialogFragment.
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
        // Window styling only runs when a window exists: transparent background inset 40 px on
        // left, top and right, 0 at the bottom, full width and wrapped height.
        if (dialog.window != null) {
            val backgroundDrawable = ColorDrawable(Color.TRANSPARENT)
            val insetDrawable = InsetDrawable(backgroundDrawable, 40, 40, 40, 0)
            dialog.window!!.setBackgroundDrawable(insetDrawable)
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // Only the two buttons or back press close it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
}
