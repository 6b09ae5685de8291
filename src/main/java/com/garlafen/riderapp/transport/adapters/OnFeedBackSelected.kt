/*
 * Receives the feedback item whose checkbox in FeedbackAdapter becomes checked.
 */
package com.garlafen.riderapp.transport.adapters

import com.garlafen.riderapp.transport.models.FeedBackData

interface OnFeedBackSelected {
    fun feedBackSelected(feedBackData: FeedBackData)
}
