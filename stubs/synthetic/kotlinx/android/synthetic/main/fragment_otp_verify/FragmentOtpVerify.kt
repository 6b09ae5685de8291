// A stand-in for the view accessors that the kotlin-android-extensions compiler plugin generated for
// layout/fragment_otp_verify.xml (kotlinx.android.synthetic), not that plugin's output. Written from the calls in
// OTPVerifyDialogFragment, with the view types of FragmentOtpVerifyBinding. Each accessor finds the view by its id
// in the fragment's view (requireView) and fails if it is absent.
package kotlinx.android.synthetic.main.fragment_otp_verify

import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText

import `in`.garlafen.riderapp.tms.R

val Fragment.closeBtn: ImageButton
    get() = requireView().findViewById<ImageButton>(R.id.closeBtn)!!

val Fragment.etOtp: TextInputEditText
    get() = requireView().findViewById<TextInputEditText>(R.id.etOtp)!!

val Fragment.resendOtpTv: TextView
    get() = requireView().findViewById<TextView>(R.id.resendOtpTv)!!

val Fragment.tv_okay: Button
    get() = requireView().findViewById<Button>(R.id.tv_okay)!!
