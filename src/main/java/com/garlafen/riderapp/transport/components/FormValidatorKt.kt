/*
 * Defines the checks used by FormValidator. Each check takes the text, its TextInputLayout, a
 * Context for error strings and a showError flag, and returns whether the text is valid.
 * mapOfValidators registers each check by ValidationType.
 */
@file:JvmName("FormValidatorKt")

package com.garlafen.riderapp.transport.components

import android.content.Context
import com.google.android.material.textfield.TextInputLayout
import com.garlafen.riderapp.transport.R

fun validateName(name: String, textInputLayout: TextInputLayout, context: Context, showError: Boolean): Boolean {
    // The trimmed length must be at least 3, so "  Al " fails with length 2.
    val validity = name.trim().length >= 3
    if (validity == false) {
        setErrorOnTextInputLayout(showError, textInputLayout, context.getString(R.string.error_valid_name))
    } else {
        setErrorOnTextInputLayout(showError, textInputLayout, null)
    }
    return validity
}

fun validateCovidTemperature(temperature: String, textInputLayout: TextInputLayout, context: Context, showError: Boolean): Boolean {
    try {
        // The trimmed text must parse as a number in 97.5 to 99.5 inclusive. "98.6" passes and
        // "100" gets the out-of-range message. "abc" throws and falls through to the invalid-value
        // message.
        val temperatureDouble = temperature.trim().toDouble()
        val validity = temperatureDouble in 97.5..99.5
        if (temperature.isEmpty()) {
            setErrorOnTextInputLayout(showError, textInputLayout, context.getString(R.string.error_invalid_temperature_value))
            return false
        }
        if (validity == true) {
            setErrorOnTextInputLayout(showError, textInputLayout, null)
        } else {
            setErrorOnTextInputLayout(showError, textInputLayout, context.getString(R.string.error_invalid_covid_temperature))
        }
        return validity
    } catch (ex: Exception) {

    }
    setErrorOnTextInputLayout(showError, textInputLayout, context.getString(R.string.error_invalid_temperature_value))
    return false
}

private fun setErrorOnTextInputLayout(showError: Boolean, textInputLayout: TextInputLayout, error: String?) {
    // When showError is false, any error already shown is left in place rather than cleared.
    if (showError) {
        textInputLayout.error = error
    }
}

val mapOfValidators: Map<ValidationType, (String, TextInputLayout, Context, Boolean) -> Boolean> = mapOf(
        ValidationType.COVID_TEMPERATURE to ::validateCovidTemperature,
        ValidationType.NAME to ::validateName
)
