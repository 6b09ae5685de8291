/*
 * Callbacks for a consignment row: checking a consignment, showing its image with optional retake
 * or delete, and deleting its image.
 */
package com.garlafen.riderapp.transport.adapters

import com.garlafen.riderapp.transport.models.Consignment

interface CameraImageListener {
    fun checkedCnList(consignments: Consignment, position: Int)
    fun showImage(
        consignment: Consignment,
        position: Int,
        imagePath: String,
        shouldShowRetakeOrDelete: Boolean
    )

    fun onImageDelete(consignments: Consignment, position: Int)
}
