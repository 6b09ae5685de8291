package com.garlafen.riderapp.transport.ui.fragments.multipleImageSelection.video

import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import androidx.appcompat.app.AppCompatActivity
import com.otaliastudios.cameraview.VideoResult
import com.garlafen.riderapp.transport.databinding.ActivityVideoPreviewBinding

/**
 * Plays a recorded video with the standard playback controls. The caller hands the video over
 * with setVideoResult just before starting the activity; without one the activity closes.
 */
class VideoPreviewActivity : AppCompatActivity() {

    companion object {
        private var videoResult: VideoResult? = null

        @JvmStatic
        fun setVideoResult(result: VideoResult?) {
            videoResult = result
        }
    }

    private lateinit var binding: ActivityVideoPreviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val result = videoResult
        if (result == null) {
            finish()
            return
        }
        binding = ActivityVideoPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val controller = MediaController(this)
        controller.setAnchorView(binding.video)
        binding.video.setMediaController(controller)
        binding.video.setVideoURI(Uri.fromFile(result.file))
        binding.video.setOnPreparedListener { player ->
            player.isLooping = true
            binding.video.start()
        }
    }

    override fun onDestroy() {
        // The video stays set while the screen rotates; it is dropped once the screen is left.
        if (isFinishing) {
            videoResult = null
        }
        super.onDestroy()
    }
}
