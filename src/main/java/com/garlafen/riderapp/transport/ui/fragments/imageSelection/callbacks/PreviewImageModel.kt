/*
 * Pairs a list of ClickedImagesModal items with one extra value of a caller-chosen type.
 */
package com.garlafen.riderapp.transport.ui.fragments.imageSelection.callbacks

import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.adapter.ClickedImagesModal

data class PreviewImageModel<Extra>(val imageList: ArrayList<ClickedImagesModal>, val extra: Extra)
