/*
 * Callback that passes a CameraView VideoResult to its implementer.
 */
package com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.callbacks

import com.otaliastudios.cameraview.VideoResult

interface OnVideoSelectedListener {
    fun onVideoSelected(result: VideoResult)
}
