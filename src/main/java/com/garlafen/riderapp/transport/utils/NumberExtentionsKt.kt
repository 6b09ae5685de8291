/*
 * Null-tolerant conversions of strings and numbers that return zero, or a supplied default, for
 * null, empty or unparseable input. Also includes checks for empty or literal "null" strings and
 * for zero values.
 */
package com.garlafen.riderapp.transport.utils

/**
 * An empty string reaches toInt and throws, so the stack trace is printed before 0 is returned.
 * toIntOrDefault gives the same result without printing.
 */
fun String?.getIntValueOrDefault(): Int {
    if (this == null) return 0
    try {
        return this.toInt()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return 0
}

fun Double?.calculatePercent(percentage: Double): Double {
    if (this == null) return 0.0
    // Example: 200.0.calculatePercent(15.0) gives 200 × 0.15 = 30.0.
    return this * (percentage/100)
}

fun String?.toDoubleOrDefault(): Double {
    if (this == null || this.isEmpty()) return 0.0
    return try {
        this.toDouble()
    } catch (exp: Exception) {
        0.0
    }
}

fun String?.toIntOrDefault(): Int {
    if (this == null || this.isEmpty()) return 0
    return try {
        this.toInt()
    } catch (exp: Exception) {
        0
    }
}

fun String?.isEmptyOrEqualsNull(): Boolean {
    if (this == null || this.isEmpty()) {
        return true
    }

    // "NULL" and "Null" also count as empty, because the match ignores case.
    if (this.equals("null", true)) {
        return true
    }

    return false
}

/**
 * Examples: "0" and "0.00" give true, while "", "null" and "abc" give false.
 */
fun String?.isNumberWithZeroValue(): Boolean {
    if (this.isEmptyOrEqualsNull()) {
        return false
    }

    return try {
        val value = this?.toDouble()

        value == 0.0
    } catch (exp: NumberFormatException) {
        false
    }
}

/**
 * Null and zero both return the default. Example: 0.getNonZeroValueOrDefault(5) is 5, and 3 stays
 * 3.
 */
fun Int?.getNonZeroValueOrDefault(defaultValue: Int): Int {
    if (this == null) return defaultValue

    return if (this == 0) {
        defaultValue
    } else {
        this
    }
}

fun Long?.getNonZeroValueOrDefault(defaultValue: Long): Long {
    if (this == null) return defaultValue

    return if (this == 0L) {
        defaultValue
    } else {
        this
    }
}
