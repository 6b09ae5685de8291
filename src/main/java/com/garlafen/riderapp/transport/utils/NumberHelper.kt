package com.garlafen.riderapp.transport.utils

/**
 * Parses a string as Double, returning 0.0 when empty or unparseable. Example: "3.5" gives 3.5,
 * while "abc" gives 0.0.
 */
object NumberHelper {
    fun parseDoubleSafe(numberString: String): Double {
        var parsedNumber = 0.0 //default value
        if (numberString.isNotEmpty()) {
            try {
                parsedNumber = numberString.toDouble()
            } catch (ignored: Exception) {
            }
        }
        return parsedNumber
    }
}
