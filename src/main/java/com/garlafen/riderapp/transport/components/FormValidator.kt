/*
 * Keeps a list of EditText fields, each paired with a ValidationType, and reports whether the
 * whole form passes to one listener. addValidation attaches a text watcher and records the field.
 * Each text change re-checks that field with its error shown, then runs validateAll silently over
 * every recorded field. Checks are looked up in mapOfValidators by type.
 */
package com.garlafen.riderapp.transport.components

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

class FormValidator(internal val context: Context) {

    private val viewList = arrayListOf<ValidationHolder>()

    private var allValidationsListener: AllValidationsListener? = null


    fun addValidation(editText: EditText, textInputLayout: TextInputLayout, validationType: ValidationType) {

        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mapOfValidators[validationType]?.invoke(s.toString(), textInputLayout, context, true)
                validateAll(false)
            }

        })

        viewList.add(ValidationHolder(
                editText = editText,
                validationType = validationType,
                textInputLayout = textInputLayout
        ))

    }

    fun removeFromFinalValidation(et: EditText) {
        viewList.filter { it.editText.hashCode() == et.hashCode() }.forEach { viewList.remove(it) }
    }

    fun validateAll(showError: Boolean) {
        // Nothing is validated or reported until setAllValidationsListener has been called.
        allValidationsListener?.let {
            var allValid = true
            viewList.forEach {
                val validateResult = mapOfValidators[it.validationType]?.invoke(it.editText.text.toString(), it.textInputLayout, context, showError)
                // Fields are still checked after a failure, so with showError true every invalid
                // field gets its message. Once allValid is false it stays false. A type with no
                // validator counts as valid.
                if (allValid == true) {
                    allValid = if (validateResult == null) true else validateResult
                }
            }
            it.validationResult(allValid)
        }
    }

    fun setAllValidationsListener(allValidationsListener: AllValidationsListener) {
        this.allValidationsListener = allValidationsListener
    }

}
