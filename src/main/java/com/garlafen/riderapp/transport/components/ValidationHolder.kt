/*
 * Records one registered field: its EditText, its check type, and the layout that shows its
 * errors.
 */
package com.garlafen.riderapp.transport.components

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

data class ValidationHolder(val editText: EditText, val validationType: ValidationType, val textInputLayout: TextInputLayout)
