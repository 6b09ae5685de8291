// A stand-in for the view accessors that the kotlin-android-extensions compiler plugin generated for
// layout/fragment_replacement_task_detail.xml (kotlinx.android.synthetic), not that plugin's output. Written from
// the calls in ReplacementTaskDetailFragment, with the view types of FragmentReplacementTaskDetailBinding and, for
// the included toolbar, ToolbarBinding. Each accessor finds the view by its id in the fragment's view (requireView)
// and fails if it is absent.
package kotlinx.android.synthetic.main.fragment_replacement_task_detail

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

import `in`.garlafen.riderapp.tms.R

val Fragment.btn_delivery: Button
    get() = requireView().findViewById<Button>(R.id.btn_delivery)!!

val Fragment.btn_navigate: Button
    get() = requireView().findViewById<Button>(R.id.btn_navigate)!!

val Fragment.btn_pickup: Button
    get() = requireView().findViewById<Button>(R.id.btn_pickup)!!

val Fragment.iv_toolbar_back: LinearLayout
    get() = requireView().findViewById<LinearLayout>(R.id.iv_toolbar_back)!!

val Fragment.tv_toolbar_label: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_toolbar_label)!!

val Fragment.txt_address: TextView
    get() = requireView().findViewById<TextView>(R.id.txt_address)!!

val Fragment.txt_task_reference_number: TextView
    get() = requireView().findViewById<TextView>(R.id.txt_task_reference_number)!!

val Fragment.txt_time_slot: TextView
    get() = requireView().findViewById<TextView>(R.id.txt_time_slot)!!
