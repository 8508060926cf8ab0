/*
 * Plays a sample video from the "video_url" argument in a bottom sheet, with a title and a close
 * button. initPlayer creates an ExoPlayer, attaches it to the PlayerView and feeds it a
 * progressive media source that reads through the shared AppController.simpleCache before using
 * the network. A player only exists from view creation or start until stop. onStop releases it,
 * and onStart creates a new one when the view exists and no player is held. A Player.Listener
 * toggles the progress bar while buffering and once playback is ready.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.app.AppController
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

class VideoSampleDialog : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {
    private var player: ExoPlayer? = null

    private var videoUrl: String? = null


    /**
     * Only two cases change the spinner: ready while playWhenReady is true hides it, and buffering
     * shows it. Idle, ended or paused-ready states leave it as it is.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when {
                playWhenReady && playbackState == Player.STATE_READY -> {
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                }
                playbackState == Player.STATE_BUFFERING -> {
                    requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once in onCreate. A null URL yields a player with no media.
        videoUrl = arguments?.getString("video_url")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.adbanao.R.layout.bottom_dialog_video_sample, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The null check prevents a second player on the first start, since onViewCreated has
        // already built one.
        if (player == null && view != null) initPlayer()
    }

    override fun onStop() {
        super.onStop()
        // The player is released here and rebuilt in onViewCreated or onStart.
        player?.release()
        player = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPlayer()
        view.findViewById<TextView>(R.id.howToUseTextView).text = arguments?.getString("title")
        view.findViewById<ImageView>(R.id.closeButton).setOnClickListener(InfoDialogCloseListener(this))
    }

    private fun initPlayer() {
        try {
            player = ExoPlayer.Builder(requireContext()).build()
            requireView().findViewById<PlayerView>(R.id.player_view_story).player = player
            // Playback stays off until media is set, and setContentAndPlay turns it on after
            // prepare.
            player?.playWhenReady = false
            videoUrl?.let { setContentAndPlay(it) }
        } catch (e: MediaCodecRenderer.DecoderInitializationException) {
            initPlayer()
        }
    }

    private fun setContentAndPlay(content: String) {
        try {
            // Reads go through the shared cache first and fall back to HTTP with the "ExoPlayer"
            // user agent. FLAG_IGNORE_CACHE_ON_ERROR makes a cache read error bypass the cache
            // instead of failing playback.
            val cacheDataSourceFactory = CacheDataSource.Factory()
                .setCache(AppController.simpleCache)
                .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory().setUserAgent("ExoPlayer"))
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

            val videoSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory, DefaultExtractorsFactory())
                .createMediaSource(MediaItem.fromUri(content))

            player?.setMediaSource(videoSource)
            // REPEAT_MODE_ONE loops the single video.
            player?.repeatMode = Player.REPEAT_MODE_ONE
            player?.prepare()
            player?.playWhenReady = true
            // The listener is added to each new player, since every rebuilt player starts without
            // listeners.
            player?.addListener(playerListener)

        } catch (e: Exception) {
        }
    }
}
