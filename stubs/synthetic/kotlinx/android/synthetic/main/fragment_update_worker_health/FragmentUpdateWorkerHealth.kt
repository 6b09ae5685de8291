// A stand-in for the view accessors that the kotlin-android-extensions compiler plugin generated for
// layout/fragment_update_worker_health.xml (kotlinx.android.synthetic), not that plugin's output. Written from the
// calls in UpdateWorkerHealthFragment, with the view types of FragmentUpdateWorkerHealthBinding and, for the
// included toolbar, ToolbarBinding. Each accessor finds the view by its id in the fragment's view (requireView) and
// fails if it is absent.
package kotlinx.android.synthetic.main.fragment_update_worker_health

import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout

import `in`.garlafen.riderapp.tms.R

/**
 * Each accessor here looks the view up again on every read and throws when the fragment has no
 * view. The plugin's accessors instead cache found views in the fragment and yield null when
 * getView() is null or the id is not found.
 */
val Fragment.et_associate_body_temperature: EditText
    get() = requireView().findViewById<EditText>(R.id.et_associate_body_temperature)!!

val Fragment.et_associate_name: EditText
    get() = requireView().findViewById<EditText>(R.id.et_associate_name)!!

val Fragment.et_checked_by: EditText
    get() = requireView().findViewById<EditText>(R.id.et_checked_by)!!

val Fragment.et_worker_name: EditText
    get() = requireView().findViewById<EditText>(R.id.et_worker_name)!!

val Fragment.et_worker_temperature: EditText
    get() = requireView().findViewById<EditText>(R.id.et_worker_temperature)!!

val Fragment.fl_health_status: FrameLayout
    get() = requireView().findViewById<FrameLayout>(R.id.fl_health_status)!!

val Fragment.iv_toolbar_back: LinearLayout
    get() = requireView().findViewById<LinearLayout>(R.id.iv_toolbar_back)!!

val Fragment.ll_health_status_good: LinearLayout
    get() = requireView().findViewById<LinearLayout>(R.id.ll_health_status_good)!!

val Fragment.rb_associate_present_no: RadioButton
    get() = requireView().findViewById<RadioButton>(R.id.rb_associate_present_no)!!

val Fragment.rb_associate_present_yes: RadioButton
    get() = requireView().findViewById<RadioButton>(R.id.rb_associate_present_yes)!!

val Fragment.rg_associate_present: RadioGroup
    get() = requireView().findViewById<RadioGroup>(R.id.rg_associate_present)!!

val Fragment.submit_health_information: Button
    get() = requireView().findViewById<Button>(R.id.submit_health_information)!!

val Fragment.til_associate_body_temperature: TextInputLayout
    get() = requireView().findViewById<TextInputLayout>(R.id.til_associate_body_temperature)!!

val Fragment.til_associate_name: TextInputLayout
    get() = requireView().findViewById<TextInputLayout>(R.id.til_associate_name)!!

val Fragment.til_checked_by: TextInputLayout
    get() = requireView().findViewById<TextInputLayout>(R.id.til_checked_by)!!

val Fragment.til_worker_name: TextInputLayout
    get() = requireView().findViewById<TextInputLayout>(R.id.til_worker_name)!!

val Fragment.til_worker_temperature: TextInputLayout
    get() = requireView().findViewById<TextInputLayout>(R.id.til_worker_temperature)!!

val Fragment.tv_toolbar_label: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_toolbar_label)!!
