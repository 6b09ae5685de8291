/*
 * Shows a notice whose behaviour comes from the config returned by
 * RiderUtils.getTmsDeprecatedConfig. OK opens config.link in a browser and dismisses, while
 * config.optional decides both whether Cancel shows and whether the dialog can be cancelled at
 * all. The layout is inflated through view binding in onCreateView, and onCreateDialog supplies
 * the title-less, inset window it sits in.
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
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import com.garlafen.riderapp.transport.databinding.DialogTmsDeprecatedBinding
import com.garlafen.riderapp.transport.utils.RiderUtils
import com.garlafen.riderapp.transport.utils.toggleVisibleGone

class TMSDeprecatedDialog : DialogFragment() {

    /**
     * Assigned in onCreateView and used only while that view exists.
     */
    private lateinit var binding: DialogTmsDeprecatedBinding

    companion object {
        fun newInstance() = TMSDeprecatedDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogTmsDeprecatedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once per view creation, so config changes show up only the next time the dialog
        // opens.
        val config = RiderUtils.getTmsDeprecatedConfig(context)
        binding.dialogOkBtn.setOnClickListener {
            RiderUtils.openBrowser(context, config.link)
            dismiss()
        }
        // With optional false, Cancel's visibility follows that value and isCancelable blocks back
        // press, so OK is the only way out.
        binding.dialogCancelBtn.toggleVisibleGone(config.optional)
        isCancelable = config.optional
        binding.dialogCancelBtn.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Same window setup as the other dialogs: placeholder layout replaced by the bound view,
     * transparent background inset 40 px on three sides, full width.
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
        if (dialog.window != null) {
            val backgroundDrawable = ColorDrawable(Color.TRANSPARENT)
            val insetDrawable = InsetDrawable(backgroundDrawable, 40, 40, 40, 0)
            dialog.window!!.setBackgroundDrawable(insetDrawable)
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // A tap outside never closes it, even when optional is true.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

}
