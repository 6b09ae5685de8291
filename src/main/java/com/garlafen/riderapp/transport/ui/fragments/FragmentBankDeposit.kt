/*
 * Lets a rider record a bank deposit by entering a bank name and deposit date, photographing the
 * deposit slip, and submitting. Submitting runs a chain of steps. validate checks the inputs, then
 * a request tagged BANK_SLIP_UPLOAD_TAG fetches upload URLs. Its success event starts a Glide
 * resize of the photo, the resized JPEG overwrites the captured file, a background thread uploads
 * it to the signed URL, and on HTTP 200 the deposit is posted. Network results arrive through
 * EventBus handlers matched by tag string, so registering in onViewCreated and unregistering in
 * onDestroyView bracket the whole flow.
 */
package com.garlafen.riderapp.transport.ui.fragments

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.LinearLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.RiderApplication
import com.garlafen.riderapp.transport.databinding.FragmentBankDepositBinding
import com.garlafen.riderapp.transport.events.RetrofitErrorEvent
import com.garlafen.riderapp.transport.events.RetrofitSuccessEvent
import com.garlafen.riderapp.transport.models.BankDepositRequest
import com.garlafen.riderapp.transport.models.BankImageUrlModel
import com.garlafen.riderapp.transport.models.ResponseStatus
import com.garlafen.riderapp.transport.network.HeaderGenerator
import com.garlafen.riderapp.transport.network.RetrofitNetworkCalls
import com.garlafen.riderapp.transport.ui.activities.RiderActivity
import com.garlafen.riderapp.transport.utils.Crashlytics
import com.garlafen.riderapp.transport.utils.RiderUtils
import com.garlafen.riderapp.transport.utils.lock
import com.garlafen.riderapp.transport.utils.setOnclickListenerWithDebounce
import com.garlafen.riderapp.transport.utils.toggleVisibleGone
import com.garlafen.riderapp.transport.utils.unlock
import com.garlafen.riderapp.transport.utils.image.ImageUtility

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar
import java.util.UUID

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements OnDateSetListener itself, so the dialog built in setupDatePicker calls back into
 * onDateSet.
 */
class FragmentBankDeposit: RiderFragment(),DatePickerDialog.OnDateSetListener {
    companion object {

        const val TAG = "FragmentBankDeposit"

        /**
         * Fragment result key and bundle entry sent to the parent when OK is pressed on the error
         * dialog.
         */
        const val BANK_RESULT = "BANK_RESULT"
        const val BANK_BUNDLE_KEY = "BANK_BUNDLE_KEY"
        const val BANK_BUNDLE_VALUE = "BANK_BUNDLE_VALUE"

        @JvmStatic
        fun newInstance(): FragmentBankDeposit {
            return FragmentBankDeposit()
        }
    }
    /**
     * Two-state flag type for cashDepositApiCallLock.
     */
    enum class ApiLock {
        LOCKED,
        UNLOCKED
    }
    private var _binding: FragmentBankDepositBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, so code that can run after the view is
     * gone, such as the upload thread's callback, checks _binding first.
     */
    private val binding get() = _binding!!

    // Keeps the deposit call from being made more than once
    private var cashDepositApiCallLock: ApiLock = ApiLock.UNLOCKED

    lateinit var imageToUploadURI: Uri
    lateinit var datePickerDialog: DatePickerDialog
    /**
     * Deposit date as year-MM-dd, empty until onDateSet runs, and sent as bankDepositDate.
     */
    var finalDate = ""
    /**
     * Lasting URL of the uploaded slip, taken from the upload-URL response and sent as imageUrl.
     */
    var uploadedImageUrl = ""
    lateinit var riderEmpCode: String
    lateinit var hubId : String
    /**
     * Random UUID made once per view creation and sent with the deposit.
     */
    lateinit var receiptId: String

    /**
     * File that holds the photo; its path is read for validation, resizing and upload.
     */
    private var uriSavedImage: Uri? = null
    /**
     * Derived from uriSavedImage and handed to the camera, so the capture lands in the file that
     * uriSavedImage points to.
     */
    private var fileSharingUri: Uri? = null

    private lateinit var getContent : ActivityResultLauncher<Uri>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBankDepositBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        riderEmpCode = RiderUtils.getRiderEmployeeCode()
        hubId = RiderUtils.getRiderHubCode()
        receiptId = UUID.randomUUID().toString()
        initializeToolbar()

        // Guarded so a second onViewCreated on the same instance does not register twice, which
        // EventBus refuses.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.tvHeaderRight.text = RiderUtils.getTripCredits(true).toString()
        binding.etDepositAmount.setText(RiderUtils.getTripCredits(true).toString())

        binding.viewAttemptProofPlaceholder.setOnclickListenerWithDebounce {
            openCamera()
        }
        binding.tvRetake.setOnclickListenerWithDebounce {
            openCamera()
        }
        // Longer debounce on submit; validate also locks the button for the whole chain.
        binding.btSubmit.setOnclickListenerWithDebounce(1500) {
            validate()
        }

        setupDatePicker()

        binding.etDepositDate.setOnClickListener {
            datePickerDialog.show()
        }

        // Both fields are filled by code, the amount from trip credits and the date from the
        // picker.
        RiderUtils.disableInput(binding.etDepositAmount)
        RiderUtils.disableInput(binding.etDepositDate)

        uriSavedImage = ImageUtility.generateNewImageUri(activity)
        fileSharingUri = ImageUtility.getFileSharingUri(uriSavedImage, context)

        // A true result means the camera wrote the file, so the photo is shown and the placeholder
        // swapped for the retake link; a cancelled capture changes nothing.
        getContent = registerForActivityResult(ActivityResultContracts.TakePicture()){ result ->
             if (result) {
                 Glide.with(requireContext())
                     .load(uriSavedImage)
                     .into(binding.ivAttemptProof)
                 toggleCameraView(false)
             }
        }

    }

    fun validate() {
        // Each rejection below unlocks the button; once the inputs pass, it stays locked until a
        // failure path unlocks it or the screen is left.
        binding.btSubmit.lock()
        if(binding.etBankName.text.isBlank()) {
            showToast("Please enter bank name")
            binding.btSubmit.unlock()
            return
        }
        else if(binding.etDepositDate.text.isEmpty()) {
            showToast("Please enter deposit date")
            binding.btSubmit.unlock()
            return
        } else if (uriSavedImage == null || File(uriSavedImage!!.path ?: "").length() == 0L) {
            showToast("Please add an proof image")
            binding.btSubmit.unlock()
            return
        }

        makeImageGetURLCall()
        return
    }

    private fun initializeToolbar() {
        binding.appToolbar.tvToolbarLabel.text = getString(R.string.cash_balance)
        view!!.findViewById<LinearLayout>(R.id.iv_toolbar_back).setOnClickListener {
            onBackPressed()
        }
    }

    override fun onBackPressed(): String {
        // When visible, the fragment removes itself and returns TAG; otherwise the parent class
        // decides.
        return if (isVisible) {
            removeSelf(activity as RiderActivity, this)
            TAG
        } else {
            super.onBackPressed()
        }
    }

    private fun callDepositAPI() {
        // Set before the call, and nothing in this class sets it back, so the check in uploadImage
        // lets at most one deposit post through per instance.
        cashDepositApiCallLock = ApiLock.LOCKED
        // The endpoint string doubles as the event tag that onRetrofitSuccess and
        // onRetrofitErrorEvent match on.
        RetrofitNetworkCalls.makeRetrofitCall(activity,RiderApplication.riderService.postBankDeposit(HeaderGenerator.createHeaderMap(activity),getBankDepositRequest()),"RiderApp/bank-deposit/transaction/v1/create",null,null)
    }

    @Subscribe
    fun onRetrofitSuccess(successEvent: RetrofitSuccessEvent) {
        try {
            val response = successEvent.response
            val tag = successEvent.tag
            // The body casts below throw if the body has another type; the catch then hides the
            // loader, frees the button and asks for a retry.
            if(tag == "BANK_SLIP_UPLOAD_TAG") {
                val imageUrlResponse = response.body() as BankImageUrlModel
                if (imageUrlResponse.status.equals("OK", true)) {
                    // This starts an asynchronous Glide load. The compress and S3 upload finish
                    // later, and uploadImage posts the deposit once the slip is uploaded.
                    scaleCompressAndProcess(imageUrlResponse)
                    // Assigning after starting the load still works, because getBankDepositRequest
                    // reads this only after the upload finishes, on a later main-thread callback.
                    uploadedImageUrl = imageUrlResponse.data.imageUploadUrl
                } else {
                    showLoader(false)
                    binding.btSubmit.unlock()
                    showToast(getString(R.string.try_again))
                }
            } else if(tag == "RiderApp/bank-deposit/transaction/v1/create") {
                    val depositResponse = response.body() as ResponseStatus?
                    if(depositResponse?.status.equals("OK", true)) {
                        showToast("Successfully Deposited")
                        // Success leaves this screen for the main activity, so the button is not
                        // unlocked.
                        RiderUtils.moveToMainActivity(riderActivity)
                    } else {
                        // OK on this dialog closes the screen, so the button is not freed here.
                        showAlertDialog(getString(R.string.error_title), getString(R.string.try_again))
                    }
            }
        }catch (e: Exception){
            e.printStackTrace()
            Crashlytics.logException(e)
            showLoader(false)
            binding.btSubmit.unlock()
            showToast(getString(R.string.try_again))
        }
    }

    private fun scaleCompressAndProcess(
        imageResponse: BankImageUrlModel
    ) {
        // Bounds and JPEG quality come from shared prefs with defaults of 600x600 at 85, and a
        // stored 0 also falls back to those defaults.
        val prefs = RiderUtils.getSharedPrefs(activity)
        var desiredHeight = prefs.getInt("kyc_image_height", 600)
        var desiredWidth = RiderUtils.getSharedPrefs(activity).getInt(
            "kyc_image_width", 600)
        var compressFactor = RiderUtils.getSharedPrefs(activity).getInt(
            "kyc_image_quality", 85
        )
        if (desiredHeight == 0) {
            desiredHeight = 600
        }
        if (desiredWidth == 0) {
            desiredWidth = 600
        }
        if (compressFactor == 0) {
            compressFactor = 85
        }

        // Fit the image within the configured bounds, keeping its aspect ratio
        val bitWidth = getImageBitMap().width
        val bitHeight = getImageBitMap().height
        val bitRatio = bitWidth.toFloat() / bitHeight.toFloat()
        val desiredRatio = desiredWidth.toFloat() / desiredHeight.toFloat()
        var newWidth: Int = desiredWidth
        var newHeight: Int = desiredHeight
        // With 600x600 bounds, a 3000x4000 photo has ratio 0.75 < 1, so width = 600/4000*3000 =
        // 450 and height stays 600; a 4000x3000 photo gets height 450 instead. A photo within
        // bounds keeps its size, and a larger one with exactly the bound ratio takes the bounds
        // unchanged.
        if (bitHeight <= desiredHeight && bitWidth <= desiredWidth) {
            newWidth = bitWidth
            newHeight = bitHeight
        } else if (bitRatio < desiredRatio) {
            newWidth = (desiredHeight.toFloat() / bitHeight.toFloat() * bitWidth).toInt()
        } else if (bitRatio > desiredRatio) {
            newHeight = (desiredWidth.toFloat() / bitWidth.toFloat() * bitHeight).toInt()
        }

        // Glide decodes off the main thread and hands the bitmap, fitted within newWidth x
        // newHeight, to onResourceReady.
        uriSavedImage?.let { uri ->
            Glide.with(requireActivity())
                .asBitmap()
                .load(uriSavedImage)
                .override(newWidth, newHeight)
                .fitCenter()
                .into(object : CustomTarget<Bitmap?>() {
                    override fun onResourceReady(
                        result: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        RiderUtils.removeSimpleProgressDialog()
                        saveBitmapToFile(result, uri, compressFactor, imageResponse)
                    }
                    // The bitmap is written out and not kept, so there is nothing to release here.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }

    }

    private fun getImageBitMap(): Bitmap {
        // Decodes the full-size file on every call; scaleCompressAndProcess calls it twice to read
        // the dimensions.
        return BitmapFactory.decodeFile(uriSavedImage!!.path)
    }

    private fun saveBitmapToFile(result: Bitmap?, uri: Uri, compressFactor: Int, imageResponse: BankImageUrlModel) {
        if (result != null) {
            var outputStream: FileOutputStream? = null
            try {
                // Overwrites the captured photo in place with the resized JPEG, so uploadImage
                // reads the compressed version from the same path.
                outputStream = FileOutputStream(uri.path)
                result.compress(Bitmap.CompressFormat.JPEG, compressFactor, outputStream)
                uriSavedImage = uri
                // The upload starts only if compress did not throw; an exception here is only
                // printed, and the chain stops.
                uploadImage(imageResponse)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    outputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun uploadImage(response: BankImageUrlModel) {
        // The signed URL receives the bytes, and the other is the address already stored in
        // uploadedImageUrl for the deposit.
        val signedURL = response.data.imageUploadSignedURL
        val uploadedURL = response.data.imageUploadUrl
        val file = File(uriSavedImage!!.path)
        if (file.exists() && !file.isDirectory) {
            var uploadResponse: Int
            // Network I/O can't run on the main thread. The result comes back to the main thread:
            // 200 posts the deposit, anything else frees the button to try again.
            Thread {
                uploadResponse = RiderUtils.uploadImageToS3(activity, "bank_deposit", uriSavedImage!!.path, URL(signedURL))
                Log.d(TAG, "uploadImage: RESPONSE IS $uploadResponse")
                activity?.runOnUiThread {
                    // The view may have been destroyed while the upload ran; returning here avoids
                    // touching a null binding.
                    if (_binding == null) return@runOnUiThread
                    if (uploadResponse == HttpURLConnection.HTTP_OK) {
                        // Stops a second deposit post if another upload completes after the first
                        // post has gone out.
                        if(cashDepositApiCallLock == ApiLock.UNLOCKED)
                            callDepositAPI()
                    } else {
                        showLoader(false)
                        binding.btSubmit.unlock()
                        showToast(getString(R.string.try_again))
                    }
                }
            }.start()
        }
    }

    @Subscribe
    fun onRetrofitErrorEvent(errorEvent: RetrofitErrorEvent) {
        // Hides the loader for every error event, but only the two tags used here raise the
        // dialog.
        showLoader(false)
        val apiError = errorEvent.apiError
        val tag = errorEvent.tag
        if(tag == "BANK_SLIP_UPLOAD_TAG" || tag == "RiderApp/bank-deposit/transaction/v1/create") {
            showAlertDialog(getString(R.string.error_title), getString(R.string.try_again))
        }
    }

    private fun toggleCameraView(show: Boolean) {
        // true shows the empty placeholder; false shows the photo with the retake link.
        if(show) {
            binding.ivAttemptProof.visibility = View.GONE
            binding.viewAttemptProofPlaceholder.visibility = View.VISIBLE
            binding.tvRetake.visibility = View.GONE
        } else {
            binding.ivAttemptProof.visibility = View.VISIBLE
            binding.viewAttemptProofPlaceholder.visibility = View.GONE
            binding.tvRetake.visibility = View.VISIBLE
        }
    }

    private fun getBankDepositRequest(): BankDepositRequest {
        // amount is read fresh from trip credits rather than from the disabled amount field, and
        // the bank name is trimmed.
        return BankDepositRequest (
            amount = RiderUtils.getTripCredits(false),
            bankDepositDate = finalDate,
            bankName = binding.etBankName.text.trim().toString(),
            imageUrl = uploadedImageUrl,
            receiptId = receiptId,
            )
    }

    private fun openCamera() {
        // TakePicture writes into the given URI, and the callback registered in onViewCreated
        // handles the outcome.
        getContent.launch(fileSharingUri)
    }

    private fun makeImageGetURLCall() {
        // The loader stays up through the whole chain until a failure path hides it.
        showLoader(true)
        RetrofitNetworkCalls.makeRetrofitCall(context, RiderApplication.riderService.getBankImageUploadURL(
            HeaderGenerator.createHeaderMap(context)), "BANK_SLIP_UPLOAD_TAG",null,null)
    }

    private fun showLoader(show : Boolean) {
        binding.loader.root.toggleVisibleGone(show)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering stops network events from reaching a fragment that has no view.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        _binding = null
    }

    private fun setupDatePicker() {
        datePickerDialog = RiderUtils.getDatePickerDialog(requireContext(), this)
        val currentDate = Calendar.getInstance()
        // Setting maxDate to now blocks future deposit dates, and the dialog opens on today.
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        val c = Calendar.getInstance()
        val mYear = c[Calendar.YEAR]
        val mMonth = c[Calendar.MONTH]
        val mDay = c[Calendar.DAY_OF_MONTH]
        val hour = c[Calendar.HOUR_OF_DAY]
        val minute = c[Calendar.MINUTE]
        val mydate = Calendar.getInstance()
        datePickerDialog.updateDate(mYear, mMonth, mDay)
    }



    override fun onDateSet(dateView: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        var day: String? = null
        // Zero-pads the day and the month, shifting the month from Calendar's 0-based value:
        // dayOfMonth 5 and monthOfYear 0 give 05 and 01, so finalDate ends in -01-05.
        day = if (dayOfMonth < 10) "0$dayOfMonth" else dayOfMonth.toString() + ""
        val mMonth: String? = if (monthOfYear + 1 < 10) {
            "0" + (monthOfYear + 1)
        } else {
            (monthOfYear + 1).toString() + ""
        }
        finalDate = "$year-$mMonth-$day"
        dateView?.updateDate(year, monthOfYear, dayOfMonth)
        // The field shows a readable form while finalDate keeps the form sent to the server.
        binding.etDepositDate.setText(RiderUtils.formatDateToReadable(finalDate))
    }

    private fun showAlertDialog(dialogTitle: String, dialogMessage: String) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(dialogTitle)
        builder.setMessage(dialogMessage)
        builder.setIcon(android.R.drawable.ic_dialog_alert)
        // OK sends BANK_RESULT to the parent through the fragment result, then closes this screen.
        builder.setPositiveButton(getString(R.string.ok)) { dialogInterface: DialogInterface?, which: Int ->
            setFragmentResult(BANK_RESULT, bundleOf(BANK_BUNDLE_KEY to BANK_BUNDLE_VALUE))
            onBackPressed()
        }
        val alertDialog = builder.create()
        // Not cancelable, so OK is the only way out and the result is always sent.
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

}
