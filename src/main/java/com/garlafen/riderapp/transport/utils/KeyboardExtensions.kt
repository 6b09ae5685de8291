package com.garlafen.riderapp.transport.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment

/**
 * Extension function for Hiding Keyboard from any Activity
 * This Extension function checks for view and context nullability
 *
 * @return A Boolean value.
 * `true` if successfully hidden the keyboard.
 * `false` if keyboard was already hidden.
 */
fun Activity.hideKeyboard(): Boolean {
    // Without focus, a new unattached View stands in. It has no window token.
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    return inputMethodManager.hideSoftInputFromWindow(
        (currentFocus ?: View(this)).windowToken, 0
    )
}

/**
 * Extension function for Hiding Keyboard from any Fragment
 * This Extension function checks for view and context nullability
 *
 * @return A Boolean value.
 * `true` if successfully hidden the keyboard.
 * `false` if keyboard was already hidden.
 */
fun Fragment.hideKeyboard(): Boolean {
    val inputMethodManager = context?.getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager

    // Falls back to a detached view when the activity has no focused view.
    return inputMethodManager.hideSoftInputFromWindow(
        (activity?.currentFocus ?: View(
            context
        )).windowToken, 0
    )
}

/**
 * Extension function for Hiding Keyboard from an EditText.
 *
 * @return A Boolean value.
 * `true` if successfully hidden the keyboard.
 * `false` if keyboard was already hidden.
 */
fun EditText.hideKeyboard(): Boolean {
    val inputMethodManager =
        context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    // Uses this field's own window token, so the field must be attached.
    return inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun EditText.showKeyboard(): Boolean {
    val inputMethodManager =
        context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    // Returns false when the input method did not accept the request, for example when this field
    // is not focused.
    return inputMethodManager.showSoftInput(this, 0)
}
