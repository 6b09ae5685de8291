/*
 * Event that pairs an upload response code with the ClickedImagesModal it belongs to.
 */
package com.garlafen.riderapp.transport.events

import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.adapter.ClickedImagesModal

class MultipleImageUploadEvent(
    val responseCode: Int,
    var urlModel: ClickedImagesModal
)
