package io.garlafen.mobile_library_baseutils.common.base

import android.content.Context
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.google.android.material.snackbar.Snackbar

/**
 * Builds, but does not show, a confirm dialog: OK runs onPositive, Cancel runs onNegative, and
 * either button closes it.
 */
fun showMessageDialog(
    message: String,
    context: Context,
    onPositive: () -> Unit,
    onNegative: () -> Unit
): AlertDialog {
    return AlertDialog.Builder(context)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok) { dialog, _ ->
            dialog.dismiss()
            onPositive()
        }
        .setNegativeButton(android.R.string.cancel) { dialog, _ ->
            dialog.dismiss()
            onNegative()
        }
        .create()
}

/**
 * duration is a Snackbar length constant or a time in milliseconds.
 */
fun showSnackBarMessage(message: String, view: View, duration: Int) {
    Snackbar.make(view, message, duration).show()
}
