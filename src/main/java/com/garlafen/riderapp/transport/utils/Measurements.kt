package com.garlafen.riderapp.transport.utils

/**
 * A width and height in pixels, as getCompressedMeasurements computes them.
 */
data class Measurements(val width: Int, val height: Int)
