/*
 * Plays a YouTube video whose id is the "v" query parameter of the "youtube_url" extra. That id
 * and the optional "youtube_urls" list go to a YoutubeReadyListener attached to the player view.
 * The view follows the activity lifecycle and is released in onDestroy. Entering
 * picture-in-picture switches the player to full screen and hides the back and share icons, and
 * leaving it reverses both.
 */
package com.alvovan.adbanao.activities

import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import com.alvovan.adbanao.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import app.listeners.BaseImageActivity
import app.listeners.YoutubeCloseClickListener
import app.listeners.YoutubeInsetsListener
import app.listeners.YoutubeReadyListener

class YoutubePlayActivity : BaseImageActivity(){

    private var playerView: YouTubePlayerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_you_tube)
        // From API 35 the root view receives the shared insets listener, and earlier versions
        // leave insets at their default handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<RelativeLayout>(R.id.rootview), YoutubeInsetsListener.INSTANCE)
        }
        val url = intent.getStringExtra("youtube_url")
        var videoId = Uri.parse(url).getQueryParameter("v")
        val isPIPModeOn = intent.getBooleanExtra("is_pip_mode_on", true)
        if (videoId != null) {
            val videoIds = intent.getStringArrayListExtra("youtube_urls")

            playerView = findViewById(R.id.youtube_player_view)
            // Registering the view as a lifecycle observer lets it follow the activity's lifecycle
            // events.
            lifecycle.addObserver(playerView!!)

            playerView!!.addYouTubePlayerListener(
                YoutubeReadyListener(videoIds, videoId, this)
            )
        }

        var backButton = findViewById<ImageView>(R.id.backButton)
        backButton.setOnClickListener(YoutubeCloseClickListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // playerView is still null when no video id was found, and the safe call then skips
        // release.
        playerView?.release()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Full screen lets the small picture-in-picture window show only the video, with the back
        // and share icons hidden.
        if (isInPictureInPictureMode) {
            playerView?.enterFullScreen()
            findViewById<ImageView>(R.id.backButton).visibility = View.GONE
            findViewById<ImageView>(R.id.shareImageView).visibility = View.GONE
        } else {
            playerView?.exitFullScreen()
            findViewById<ImageView>(R.id.backButton).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.shareImageView).visibility = View.VISIBLE
        }
    }

    companion object {
        val INITIAL_VALUE = 0
    }


}
