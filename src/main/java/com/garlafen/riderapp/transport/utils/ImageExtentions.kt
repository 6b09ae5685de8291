/*
 * Shrinks an image file in place. The file is decoded once to learn its size, and target
 * dimensions are computed that fit inside the bounds while keeping the aspect ratio. Glide then
 * reloads the file at that size and writes the result back to the same path. The Uri variant only
 * forwards its path to the String variant, and completion is reported through an optional
 * callback.
 */
package com.garlafen.riderapp.transport.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

fun Bitmap?.getCompressedMeasurements(maxWidth: Int, maxHeight: Int): Measurements {
        // A null bitmap, such as when the file cannot be decoded, falls back to the full bounds.
        if(this == null) return Measurements(maxWidth, maxHeight)
        var width = maxWidth
        var height = maxHeight
        val widthOriginal = this.width
        val heightOriginal = this.height
        // Images already inside both bounds keep their size, and equal aspect ratios keep the
        // bounds unchanged.
        if (heightOriginal <= maxHeight && widthOriginal <= maxWidth) {
            width = widthOriginal
            height = heightOriginal
        }
        else {
            val ratioBitmap: Float = widthOriginal.toFloat() / heightOriginal.toFloat()
            val ratioMax: Float = maxWidth.toFloat() / maxHeight.toFloat()
            // For example, 4000x3000 into 1000x1000 gives a ratio of 1.33 against 1.0, so width
            // stays 1000 and height becomes 1000 / 4000 * 3000 = 750.
            if (ratioBitmap < ratioMax) {
                width = (height.toFloat() / heightOriginal * widthOriginal.toFloat()).toInt()
            } else if (ratioBitmap > ratioMax) {
                height = (width.toFloat() / widthOriginal * heightOriginal.toFloat()).toInt()
            }
        }
        return Measurements(width, height)
}

fun Uri.scaleCompressAndStoreImage(context: Context,
                                          maxHeight: Int,
                                          maxWidth: Int,
                                          compressionQuality: Int, onCompressionComplete: (() -> Unit)? = null) {
    val path = this.path ?: ""
    path.scaleCompressAndStoreImage(
        context = context,
        maxHeight = maxHeight,
        maxWidth = maxWidth,
        compressionQuality = compressionQuality,
        onCompressionComplete = onCompressionComplete)
}

fun String.scaleCompressAndStoreImage(context: Context,
                                            maxHeight: Int,
                                            maxWidth: Int,
                                            compressionQuality: Int, onCompressionComplete: (() -> Unit)? = null) {
    val pathToFile = this
    var compressedMeasurements: Measurements
    val bitmap = BitmapFactory.decodeFile(pathToFile)
    compressedMeasurements = bitmap.getCompressedMeasurements(maxWidth, maxHeight)
    context.run {
        Glide.with(context)
            .asBitmap()
            .load(Uri.fromFile(File(pathToFile)))
            .override(compressedMeasurements.width, compressedMeasurements.height)
            .fitCenter()
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // This overwrites the source file at the given quality. The callback runs only
                    // here, after the save, and asynchronously relative to the caller.
                    RiderUtils.saveBitmapToFile(resource, pathToFile, compressionQuality)
                    onCompressionComplete?.invoke()
                }
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }
}
