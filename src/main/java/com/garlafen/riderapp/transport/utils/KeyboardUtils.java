/*
 * Detects the soft keyboard being shown or hidden by comparing a content view's height across
 * global layout passes. A smaller height reports shown and a larger height reports hidden.
 */
package com.garlafen.riderapp.transport.utils;

import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardUtils {

    public static void setKeyboardVisibilityListener(final View contentView, final KeyboardVisibilityListener keyboardVisibilityListener) {
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at 0, so the first layout only records a baseline and reports nothing.
            private int mPreviousHeight;

            @Override
            public void onGlobalLayout() {
                int newHeight = contentView.getHeight();
                // Any change in height is reported, whatever its cause; an equal height reports
                // nothing. The listener is never removed.
                if (mPreviousHeight != 0) {
                    if (mPreviousHeight > newHeight) {
                        // Height decreased: keyboard was shown
                        keyboardVisibilityListener.onKeyboardVisibilityChanged(true);
                    } else if (mPreviousHeight < newHeight) {
                        // Height increased: keyboard was hidden
                        keyboardVisibilityListener.onKeyboardVisibilityChanged(false);
                    }
                }
                mPreviousHeight = newHeight;
            }
        });
    }

    public interface KeyboardVisibilityListener {
        void onKeyboardVisibilityChanged(boolean keyboardVisible);
    }
}
