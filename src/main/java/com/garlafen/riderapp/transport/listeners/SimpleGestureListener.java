/*
 * Reports down and single-tap-up events as handled, while long press keeps the base behaviour.
 */
package com.garlafen.riderapp.transport.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener that consumes down and single tap events.
 */
class SimpleGestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onDown(MotionEvent e) {
        // Reporting down as handled lets a view that passes this result on receive the rest of the
        // gesture.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }


}
