/*
 * Hosts a camera preview that records one video and hands the result to a listener. A factory
 * stores the clip length in arguments; view setup reads it, configures recording limits from saved
 * compression settings, and wires the capture button. The button toggles between starting and
 * stopping a recording and stays disabled while a request is pending. Camera listener callbacks
 * re-enable it and change its icon. Once a video file is ready, the fragment passes it to the
 * listener and removes itself.
 */
package com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.video

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraLogger
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.size.AspectRatio
import com.otaliastudios.cameraview.size.SizeSelectors
import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.databinding.FragmentCaptureVideoBinding
import com.garlafen.riderapp.transport.ui.fragments.RiderFragment
import com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.callbacks.OnVideoSelectedListener
import com.garlafen.riderapp.transport.utils.Crashlytics
import com.garlafen.riderapp.transport.utils.getNonZeroValueOrDefault
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The capture button's enabled state and icon follow the camera callbacks rather than the tap, so
 * the state after each tap depends on which callback arrives next.
 */
class CaptureVideoFragment : RiderFragment() {
    companion object {
        /**
         * Bundle key for the recording length in seconds, read back by handleArguments.
         */
        private const val MAX_VIDEO_DURATION = "max_video_duration"
        private val LOG = CameraLogger.create("GarlafenCamera")

        /**
         * Build instances through this method so the duration reaches handleArguments through the
         * arguments bundle.
         */
        @JvmStatic
        fun newInstance(
            maxVideoDuration: Int,
        ): CaptureVideoFragment {
            return CaptureVideoFragment().apply {
                arguments = bundleOf(
                    MAX_VIDEO_DURATION to maxVideoDuration,
                )
            }
        }
    }

    private lateinit var databinding: FragmentCaptureVideoBinding
    /**
     * Set through setOnVideoSelectedListener; when it is null, a finished video is dropped but the
     * fragment still closes.
     */
    private var onVideoSelectedListener: OnVideoSelectedListener? = null
    /**
     * Recording length in seconds; it stays 0 if the fragment has no arguments at all.
     */
    private var videoMaxDuration = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // On an inflate failure the fragment returns no view, so databinding is never assigned.
        return try {
            databinding = FragmentCaptureVideoBinding.inflate(inflater, container, false)
            databinding.root
        } catch (e: Exception) {
            e.printStackTrace()
            Crashlytics.logException(e)
            null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All setup runs inside one try, so a failure part way leaves the camera or the button
        // unconfigured without crashing.
        try {
            super.onViewCreated(view, savedInstanceState)
            handleArguments()
            setUpCamera()
            databinding.captureVideo.setOnClickListener {
                checkVideoStatus()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Crashlytics.logException(e)
        }
    }

    private fun handleArguments() {
        arguments?.let {
            // The default of 5 applies only when arguments exist but lack the key.
            videoMaxDuration = it.getInt(MAX_VIDEO_DURATION, 5)
        }
    }

    private fun setUpCamera() {
        CameraLogger.setLogLevel(CameraLogger.LEVEL_VERBOSE)
        // Every limit below goes through getNonZeroValueOrDefault with a fallback value, for
        // example 1080 for the width.
        val videoCompressionConfig = appSharedPrefManager.getAttemptProofCompression().videoCompressionConfig
        val maxWidth = videoCompressionConfig?.maxWidth.getNonZeroValueOrDefault(1080)
        val maxHeight = videoCompressionConfig?.maxHeight.getNonZeroValueOrDefault(1920)
        val maxFileSize = videoCompressionConfig?.maxFileSize.getNonZeroValueOrDefault(10_000_000L)
        val bitRate = videoCompressionConfig?.bitRate.getNonZeroValueOrDefault(1_000_000)

        // With the defaults, a 1080x1920 size passes this selector and a 1440x2560 size does not.
        val validSize = SizeSelectors.and(
            SizeSelectors.maxWidth(maxWidth),
            SizeSelectors.maxHeight(maxHeight),
        ) // (width <= maxWidth && height <= maxHeight)

        // CameraView's or uses the first selector that yields any sizes, so an exact 9:16 size
        // within the limits wins. If no such size exists, any size within the limits is used.
        val size = SizeSelectors.or(
            SizeSelectors.and(validSize, SizeSelectors.aspectRatio(AspectRatio.of(9, 16), 0f)),
            validSize,
        ) // (validSize && ar == 9/16) || (validSize)

        databinding.videoCamera.apply {
            mode = Mode.VIDEO
            setVideoSize(size)
            // File size limit in bytes; 10_000_000 is about 10 MB when no config is given.
            setVideoMaxSize(maxFileSize)
            setVideoBitRate(bitRate)
            setAudioBitRate(64_000)
            // Binding to the fragment lifecycle lets CameraView open and close the camera with the
            // fragment, so no manual open is needed here.
            setLifecycleOwner(this@CaptureVideoFragment)
        }

        databinding.videoCamera.addCameraListener(
            object : CameraListener() {
                // Reached after stopVideo, the duration limit or the size limit. The button is
                // restored before the fragment closes itself.
                override fun onVideoTaken(result: VideoResult) {
                    super.onVideoTaken(result)
                    databinding.captureVideo.setImageResource(R.drawable.video_icon)
                    databinding.captureVideo.isEnabled = true
                    onVideoSelectedListener?.onVideoSelected(result)
                    onBackPressed()
                }

                override fun onVideoRecordingStart() {
                    super.onVideoRecordingStart()
                    databinding.captureVideo.setImageResource(R.drawable.ic_baseline_stop_circle_24)
                    databinding.captureVideo.isEnabled = true
                }

                override fun onCameraError(exception: CameraException) {
                    super.onCameraError(exception)
                    databinding.captureVideo.setImageResource(R.drawable.video_icon)
                    databinding.captureVideo.isEnabled = true
                }

                // The button stays disabled here until onVideoTaken or onCameraError enables it
                // again.
                override fun onVideoRecordingEnd() {
                    super.onVideoRecordingEnd()
                    Toast.makeText(activity, "Video taken. Processing...", Toast.LENGTH_SHORT)
                        .show()
                    databinding.captureVideo.isEnabled = false
                }
            }
        )
    }

    /**
     * Returns the fragment tag when it removed itself and an empty string when it is not visible.
     */
    override fun onBackPressed(): String {
        return if (isVisible) {
            removeSelf(riderActivity, this)
            getString(R.string.fragment_capture_video_tag)
        } else ""
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        riderActivity?.setCurrentScreen(
            riderActivity,
            "SelectMultipleImagesFragment",
            "SelectMultipleImagesFragment"
        )
    }

    private fun captureVideo() {
        // A tap while the camera is busy only re-enables the button that checkVideoStatus
        // disabled.
        if (!databinding.videoCamera.isTakingPicture && !databinding.videoCamera.isTakingVideo) {
            showToast("Recording for $videoMaxDuration seconds..")
            // Each clip gets a new millisecond-timestamp name in app storage. The limit is
            // converted to milliseconds, for example 5 seconds becomes 5000.
            databinding.videoCamera.takeVideo(File(requireContext().filesDir, "${System.currentTimeMillis()}.mp4"), TimeUnit.SECONDS.toMillis(videoMaxDuration.toLong()).toInt())
        } else {
            databinding.captureVideo.isEnabled = true
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The camera opens only if it is not already open, so a second result does not reopen it.
        val granted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        // Open the camera once all requested permissions are granted
        if (granted && !databinding.videoCamera.isOpened) databinding.videoCamera.open()
    }

    /**
     * Decides between stopping and starting based on the camera's own isTakingVideo state, not on
     * the button icon.
     */
    private fun checkVideoStatus() {
        if (databinding.videoCamera.isTakingVideo) {
            // The button is disabled in both branches so a second tap cannot stop or start twice;
            // recording start, a skipped start, a camera error or onVideoTaken enables it again.
            databinding.captureVideo.isEnabled = false
            databinding.videoCamera.stopVideo()
        } else {
            databinding.captureVideo.isEnabled = false
            captureVideo()
        }
    }

    /**
     * Replaces any earlier listener; only the latest one receives the video.
     */
    fun setOnVideoSelectedListener(onVideoSelectedListener: OnVideoSelectedListener) {
        this.onVideoSelectedListener = onVideoSelectedListener
    }
}
