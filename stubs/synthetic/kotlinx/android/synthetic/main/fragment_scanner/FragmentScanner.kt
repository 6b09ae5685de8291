// A stand-in for the view accessors that the kotlin-android-extensions compiler plugin generated for
// layout/fragment_scanner.xml (kotlinx.android.synthetic), not that plugin's output. Written from the calls in
// ScannerFragment, with the view types of FragmentScannerBinding and, for the included toolbar and scanner,
// ToolbarBinding and SmallScannerLayoutBinding. Each accessor finds the view by its id in the fragment's view
// (requireView) and fails if it is absent.
package kotlinx.android.synthetic.main.fragment_scanner

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.otaliastudios.cameraview.CameraView

import `in`.garlafen.riderapp.tms.R

val Fragment.btAddConsignment: Button
    get() = requireView().findViewById<Button>(R.id.btAddConsignment)!!

val Fragment.btnToggleScanner: ImageView
    get() = requireView().findViewById<ImageView>(R.id.btnToggleScanner)!!

val Fragment.btnValidate: Button
    get() = requireView().findViewById<Button>(R.id.btnValidate)!!

val Fragment.etReferenceNumber: TextInputEditText
    get() = requireView().findViewById<TextInputEditText>(R.id.etReferenceNumber)!!

val Fragment.firebase_camera_view: CameraView
    get() = requireView().findViewById<CameraView>(R.id.firebase_camera_view)!!

val Fragment.iv_flash: ImageView
    get() = requireView().findViewById<ImageView>(R.id.iv_flash)!!

val Fragment.iv_toolbar_back: LinearLayout
    get() = requireView().findViewById<LinearLayout>(R.id.iv_toolbar_back)!!

val Fragment.listOfScannedConsignment: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.listOfScannedConsignment)!!

val Fragment.scannerContainer: LinearLayout
    get() = requireView().findViewById<LinearLayout>(R.id.scannerContainer)!!

val Fragment.tvCnCount: TextView
    get() = requireView().findViewById<TextView>(R.id.tvCnCount)!!

val Fragment.tv_toolbar_label: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_toolbar_label)!!

val Fragment.tv_toolbar_scan_count: TextView
    get() = requireView().findViewById<TextView>(R.id.tv_toolbar_scan_count)!!

val Fragment.zxing_camera_view: DecoratedBarcodeView
    get() = requireView().findViewById<DecoratedBarcodeView>(R.id.zxing_camera_view)!!
