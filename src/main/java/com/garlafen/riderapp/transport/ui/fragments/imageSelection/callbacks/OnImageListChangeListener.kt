/*
 * Single-method callback that receives a PreviewImageModel typed by a caller-chosen Extra.
 */
package com.garlafen.riderapp.transport.ui.fragments.imageSelection.callbacks

interface OnImageListChangeListener<Extra> {
    fun onImageListChange(previewImageModel: PreviewImageModel<Extra>)
}
