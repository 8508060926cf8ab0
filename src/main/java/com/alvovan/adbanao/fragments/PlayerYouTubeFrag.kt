/*
 * A fragment whose whole view is one YouTube player; the player loads the video named by the
 * "videoId" argument once it is ready.
 */
package com.alvovan.adbanao.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * A YouTube player that plays the video named by the "videoId" argument.
 */
class PlayerYouTubeFrag : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val playerView = YouTubePlayerView(requireContext())
        // Registers the player as an observer of the view's lifecycle, so the library can pause
        // and release it with the view rather than with the fragment.
        viewLifecycleOwner.lifecycle.addObserver(playerView)
        // Without a videoId the player still starts, but no video is loaded.
        val videoId = arguments?.getString("videoId")
        playerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // loadVideo starts playback at second 0; the call waits for onReady because the
                // player takes no commands before that.
                if (videoId != null) youTubePlayer.loadVideo(videoId, 0f)
            }
        })
        return playerView
    }
}
