/*
 * Plays the video whose address arrives in the video_url extra, with playback controls anchored to
 * the view; the back button closes the screen through VideoCloseClickListener.
 */
package com.alvovan.adbanao.activities

import android.net.Uri
import android.os.Bundle
import android.widget.MediaController

import androidx.appcompat.app.AppCompatActivity

import com.alvovan.adbanao.R

import app.listeners.VideoCloseClickListener
import kotlinx.android.synthetic.main.activity_video.*

class VideoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)

        backButton.setOnClickListener(VideoCloseClickListener(this))

        val mediaController = MediaController(this)
        mediaController.setAnchorView(videoView)
        videoView.setMediaController(mediaController)
        videoView.setVideoURI(Uri.parse(intent.getStringExtra("video_url")))

        // Playback is started right after the URI is set, without waiting for preparation.
        videoView.requestFocus()
        videoView.start()


    }

}
