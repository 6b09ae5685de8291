/*
 * Context extensions that show an image preview dialog and a two-button alert, resolve colors
 * through RiderUtils and open the shared preferences file. The image dialog sizes its image view
 * after layout, then hands the path to Glide. It runs the caller's delete callback only after the
 * dialog is dismissed.
 */
package com.garlafen.riderapp.transport.utils

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.garlafen.riderapp.transport.R

fun Context.openImageDialog(imagePath: String, shouldShowRetakeOrDelete: Boolean = false, deleteListener : () -> Unit) {
    val dialog = Dialog(this)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(R.layout.dialog_quality_check_image)

    val closeBtn: ImageView = dialog.findViewById(`in`.garlafen.riderapp.tms.R.id.closeBtn)!!
    val btnRetake: Button = dialog.findViewById(R.id.btnRetake)!!
    val btnDelete: Button = dialog.findViewById(R.id.btnDelete)!!
    val ivPopupImage: ImageView = dialog.findViewById(R.id.ivPopupImage)!!

    // The delete button is hidden unless the caller asks for it, so deleteListener can only fire
    // when the flag is true.
    btnDelete.isVisible = shouldShowRetakeOrDelete

    val circularProgressDrawable = CircularProgressDrawable(this)
    circularProgressDrawable.strokeWidth = 5f
    circularProgressDrawable.centerRadius = 30f
    circularProgressDrawable.start()
    ivPopupImage.doOnLayout { view ->
        // Update the height using LayoutParams so the image keeps a 3:4 ratio
        val params = view.layoutParams
        // For example, a laid-out width of 300 px gives a height of 400 px.
        params.height = (view.width * 4 / 3f).toInt()
        view.layoutParams = params

        // Load only once the new height has been applied
        view.doOnLayout {
            Glide.with(this@openImageDialog).load(imagePath).into(ivPopupImage)
        }
    }

    closeBtn.setOnClickListener {
        dialog.dismiss()
    }


    // The dialog is dismissed first, so the callback runs with it already closed.
    btnDelete.setOnClickListener {
        dialog.dismiss()
        deleteListener()
    }

    dialog.show()
}


/**
 * Only message and onPositiveClickListener are required. The title and button labels default to
 * fixed English strings, and the negative callback defaults to a no-op.
 */
fun Context.showSimpleAlertDialog(title: String = "Alert",
                                  message: String,
                                  positiveBtn: String = "Okay",
                                  negativeBtn: String = "Cancel",
                                  onPositiveClickListener: () -> Unit,
                                  onNegativeClickListener: () -> Unit = {}) {

    val builder = AlertDialog.Builder(this@showSimpleAlertDialog)
    builder.setTitle(title)
    builder.setMessage(message)
    // The positive callback runs and the dialog is then dismissed. The negative button instead
    // calls cancel after its callback.
    builder.setPositiveButton(positiveBtn) { dialog, which ->
        onPositiveClickListener()
        dialog.dismiss()
    }
    builder.setNegativeButton(negativeBtn) { dialog, _ ->
        onNegativeClickListener()
        dialog.cancel()
    }
    val alert = builder.create()
    alert.show()
}

fun Context.getColor(resourceId: Int): Int {
    return RiderUtils.getColor(this, resourceId)
}

/**
 * Reads the app-private "garlafen_rider_app" file on every access. All callers share that one file.
 */
val Context.defaultSharedPref: SharedPreferences
    get() {
        return this.getSharedPreferences(
                "garlafen_rider_app", Context.MODE_PRIVATE
        )
    }
