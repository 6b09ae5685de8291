/*
 * Feeds each intercepted touch to a GestureDetector. A single tap on a row becomes onClick and a
 * long press becomes onLongClick, each with the row under the touch and that row's adapter
 * position. Touches are never consumed, so scrolling and the rows' own handlers keep working.
 */
package com.garlafen.riderapp.transport.listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.riderapp.transport.interfaces.RecyclerClickListener;

/**
 * Turns taps and long presses on a RecyclerView's rows into RecyclerClickListener calls with the
 * row's view and adapter position. Touches outside any row call nothing.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    private final GestureDetector gestureDetector;
    private final RecyclerClickListener clickListener;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final RecyclerClickListener clickListener) {
        this.clickListener = clickListener;
        // Returning true here is what makes gestureDetector.onTouchEvent report the tap-up to
        // onInterceptTouchEvent.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && clickListener != null) {
                    // getChildAdapterPosition may be RecyclerView.NO_POSITION (-1) for a row being
                    // removed; it is passed on unchanged.
                    clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // Evaluation stops early, so events over empty space never reach the detector and a
        // gesture there is neither tracked nor reported.
        if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
            clickListener.onClick(child, rv.getChildAdapterPosition(child));
        }
        // Returning false leaves the touch with the RecyclerView, so onTouchEvent below is never
        // called for this listener.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
