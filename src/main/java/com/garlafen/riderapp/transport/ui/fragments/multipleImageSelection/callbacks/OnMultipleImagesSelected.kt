/*
 * A single callback through which a selection arrives as one list of ClickedImagesModal items.
 */
package com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.callbacks

import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.adapter.ClickedImagesModal

import java.util.ArrayList

interface OnMultipleImagesSelected {
    fun onImagesSelected(clickedImages: ArrayList<ClickedImagesModal>)
}
