/*
 * Callbacks for image and video clicks, and for a deletion, which passes on the updated list of
 * items.
 */
package com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.callbacks

import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.adapter.ClickedImagesModal

import java.util.ArrayList

interface OnImageClickedListener {

    fun onImageClicked()

    fun onVideoClicked()

    fun onImageDeleted(updatedList: ArrayList<ClickedImagesModal>)
}
