/*
 * View helpers for visibility, enabled state and clicks, including a listener that drops repeated
 * taps within a debounce window.
 */
package com.garlafen.riderapp.transport.utils

import android.os.SystemClock
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.garlafen.riderapp.transport.R

const val DEBOUNCE_DEFAULT = 1000L

fun Button.toggleState(isEnable: Boolean) {
    if (isEnable) {
        isEnabled = true
        setTextColor(resources.getColor(R.color.secondaryColor))
    } else {
        isEnabled = false
        setTextColor(resources.getColor(R.color.pickup_gray))
    }
}

fun View.toggleVisibleGone(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.lock() {
    isEnabled = false
    isClickable = false
}

fun View.unlock() {
    isEnabled = true
    isClickable = true
}

fun View.setOnclickListenerWithDebounce(
    debounceTime: Long = DEBOUNCE_DEFAULT,
    action: () -> Unit
) {
    this.setOnClickListener(object : View.OnClickListener {

        // Each listener keeps its own stamp; starting at 0 lets the first click through once
        // uptime exceeds the window.
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) return
            else action()

            // Stamped after action returns: with the 1000 ms default, a click at 5000 ms runs and,
            // if the action is quick, one at 5600 is dropped while one at 6100 runs.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.toggleVisibility() {
    // INVISIBLE counts as not visible, so it becomes VISIBLE.
    if (visibility == View.VISIBLE) hide() else show()
}

fun View.enableVisibility(enable: Boolean) {
    if (enable) { show() } else { hide() }
}


fun EditText.toggleState(isEnable:Boolean){
    isClickable  = isEnable
    isFocusable = isEnable
}
