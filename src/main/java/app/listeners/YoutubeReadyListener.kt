/*
 * Listener for the YouTube player's ready event that starts playback of the one video ID it holds.
 */
package app.listeners

import com.alvovan.adbanao.activities.YoutubePlayActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

/**
 * Starts the video once the player is ready.
 */
class YoutubeReadyListener(
    private val videoIds: ArrayList<String>?,
    private val videoId: String,
    private val activity: YoutubePlayActivity
) : AbstractYouTubePlayerListener() {
    override fun onReady(youTubePlayer: YouTubePlayer) {
        // The start time of 0 seconds makes videoId always play from its beginning.
        youTubePlayer.loadVideo(videoId, 0f)
    }
}
