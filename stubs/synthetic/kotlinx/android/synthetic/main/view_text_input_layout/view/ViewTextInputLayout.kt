// A stand-in for the view accessors that the kotlin-android-extensions compiler plugin generated for
// layout/view_text_input_layout.xml (kotlinx.android.synthetic ... .view), not that plugin's output. Written from
// the calls in BoxedTextInputLayout, which inflates that layout into itself; each accessor finds the view by its id
// among the receiver's descendants and fails if it is absent. The types are the framework classes whose members the
// caller uses.
package kotlinx.android.synthetic.main.view_text_input_layout.view

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView

import `in`.garlafen.riderapp.tms.R

val View.boxed_edit_text: EditText
    get() = findViewById<EditText>(R.id.boxed_edit_text)!!

val View.boxed_edit_text_error: TextView
    get() = findViewById<TextView>(R.id.boxed_edit_text_error)!!

val View.boxed_auto_complete_view: AutoCompleteTextView
    get() = findViewById<AutoCompleteTextView>(R.id.boxed_auto_complete_view)!!

val View.tv_boxed_input_label: TextView
    get() = findViewById<TextView>(R.id.tv_boxed_input_label)!!
