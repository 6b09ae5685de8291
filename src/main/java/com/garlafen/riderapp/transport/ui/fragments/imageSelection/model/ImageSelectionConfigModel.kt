/*
 * Mutable holder of integer media-selection limits and settings, with every field defaulting to
 * zero.
 */
package com.garlafen.riderapp.transport.ui.fragments.imageSelection.model

data class ImageSelectionConfigModel(
    var selectionType: Int = 0,
    var minimumImages: Int = 0,
    var maximumImages: Int = 0,
    var minimumVideos: Int = 0,
    var maximumVideos: Int = 0,
    var videoDuration: Int = 0,
)
