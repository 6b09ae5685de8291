/*
 * Shows the image at imageUri in a title-less dialog with a transparent window background, loading
 * it with Glide into ivImagePreview. The dialog is its own click listener for the ivCloseIdCard
 * icon and also stays cancelable by back press.
 */
package com.garlafen.riderapp.transport.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.garlafen.riderapp.transport.R

class ImageCardDialog(
    context: Context,
    private val imageUri: Uri,
) :
    Dialog(context),
    View.OnClickListener {

    init {
        setCancelable(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_image)
        Glide.with(context)
            .load(imageUri)
            .into(findViewById<ImageView>(R.id.ivImagePreview))
        findViewById<ImageView>(R.id.ivCloseIdCard).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Only the close icon is registered, but the view is compared so any other view passed in
        // is ignored.
        if (v == findViewById<ImageView>(R.id.ivCloseIdCard))
            this.dismiss()
    }
}
