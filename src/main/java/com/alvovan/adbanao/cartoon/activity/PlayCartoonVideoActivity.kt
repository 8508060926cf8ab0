/*
 * Plays one cartoon video from a URL passed in the launching intent, looping it with ExoPlayer
 * through a disk cache, and offers download, share and send-for-approval actions. onCreate reads
 * the URL and wires the click listeners, then initPlayer gets the player from obtainPlayer and
 * hands the URL to prepareMedia, which builds the cached media source and starts playback. The
 * player field is shared by every method and is released in onDestroy. Download and share wait for
 * a permission result, then pause playback and run the share work on a background thread.
 */
package com.alvovan.adbanao.cartoon.activity

import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.view.ViewCompat

import app.listeners.BaseImageActivity
import app.cartoon.ui.PlayCartoonClickListener
import app.cartoon.ui.PlayCartoonDownloadListener
import app.cartoon.ui.PlayCartoonInsetsListener
import app.cartoon.ui.PlayCartoonPlayClickListener
import app.cartoon.ui.PlayCartoonPlayPauseListener
import app.cartoon.ui.PlayCartoonShareRunnable

import com.alvovan.adbanao.R
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer

import kotlinx.android.synthetic.main.activity_play_cartoon_video.*

import java.util.Collections

import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.MediaItem

class PlayCartoonVideoActivity :    BaseImageActivity() {

    // Media Player
    @JvmField
    var player: ExoPlayer? = null

    companion object {
        /**
         * Used as the index of the first entry in grantResults.
         */
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun onDownloaded(activity: PlayCartoonVideoActivity, context: Context, path: String, mediaType: String) {
            MediaScannerConnection.scanFile(context,  arrayOf(path),  arrayOf(mediaType), null)
            Toast.makeText(context, "Downloaded successfully", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Request codes that tell the download permission result apart from the share one in
     * onRequestPermissionsResult.
     */
    val downloadRequestCode = 301
    val shareRequestCode = 302
    @JvmField
    var videoUrl : String = ""

    /**
     * Builds the player only once, and later calls return the same instance. The URL check runs
     * only when no player exists yet, so an empty URL throws at first build, for example when the
     * intent carried no "videoUrl".
     */
    fun obtainPlayer(): ExoPlayer? {
        if (player == null) {
            if(videoUrl == "" || videoUrl.isEmpty() ){
                throw RuntimeException("Video URL not provided")
            }
            player = ExoPlayer.Builder(this).build()
        }

        return player
    }

    fun initPlayer() {
        try {
            player = obtainPlayer()
            player_view_story.player = player
            (player as ExoPlayer?)?.setPlayWhenReady(false)
            // Passing true here overrides the false set just above, so the video starts playing as
            // soon as it is buffered.
            prepareMedia(videoUrl,true)
            options_container.setOnClickListener(PlayCartoonPlayPauseListener(this))
        } catch (e: MediaCodecRenderer.DecoderInitializationException) {
            // A decoder that fails to initialize is retried by running the whole setup again.
            initPlayer()
        }
    }
    fun showPlayButton(){
        try {
            (player as ExoPlayer?)?.setPlayWhenReady(false)
            // Pausing rather than stopping keeps the playback position while the play icon is
            // shown.
            playImageView.visibility = View.VISIBLE
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    fun prepareMedia(filePath: String, playWhenReady: Boolean) {
        try {
            // Create associated media object viz. media source
            val cacheDataSourceFactory = Factory()
            // Reads go through the app-wide cache, and data not already cached is fetched over
            // HTTP.
            cacheDataSourceFactory.setCache(AppController.getSimpleCache())
            val upstreamDataSourceFactory = DefaultHttpDataSource.Factory()
            upstreamDataSourceFactory.setUserAgent("ExoPlayer")
            cacheDataSourceFactory.setUpstreamDataSourceFactory(upstreamDataSourceFactory)
            // If reading from the cache fails, the data is read from the network instead.
            cacheDataSourceFactory.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            val mediaItem = MediaItem.fromUri(filePath)
            // The loader checks whether to keep loading every 1048576 bytes, which is 1 MiB.
            val mediaSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory, DefaultExtractorsFactory()).setDrmSessionManagerProvider(DefaultDrmSessionManagerProvider()).setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy()).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(mediaItem)

            // Provide media source to the player
            (player as ExoPlayer?)?.setMediaSources(Collections.singletonList<MediaSource>(mediaSource),true)

            // Update play status
            (player as ExoPlayer?)?.setPlayWhenReady(playWhenReady)

            // Proceed to play
            (player as ExoPlayer?)?.prepare()

            // Loop the video
            (player as ExoPlayer?)?.setRepeatMode(Player.REPEAT_MODE_ONE)
        }catch (e:Exception){
            // Any failure while building or preparing the source is only logged, so the screen
            // stays open without playback.
            Log.d("TAG", "prepareMedia: error playing player" + e.localizedMessage)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play_cartoon_video)
        // The insets listener is attached only on API 35 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(cartoonRootView, PlayCartoonInsetsListener.INSTANCE)
        }
        // A missing extra becomes an empty string, which makes obtainPlayer throw when initPlayer
        // runs.
        videoUrl = intent.getStringExtra("videoUrl") ?: ""
        val cartoon = intent.getParcelableExtra<CartoonListData>("cartoon")
        constrain_play_pause.setOnClickListener(PlayCartoonPlayClickListener(this))
        textViewDownload.setOnClickListener(PlayCartoonDownloadListener(this))
        // The approval button is shown only when the intent carries a "video_id" extra.
        sendForApproval.setVisibility(if (intent.getStringExtra("video_id") != null) View.VISIBLE else View.GONE)
        sendForApproval.setOnClickListener(PlayCartoonClickListener(this))
        // This must run after videoUrl is set above, because obtainPlayer checks it.
        initPlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (player != null) {
            (player as ExoPlayer).release()
            // Clearing the field lets obtainPlayer build a fresh player if it is asked again, and
            // keeps later safe calls off the released one.
            player = null
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: kotlin.Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first entry of grantResults is checked.
        // A granted result starts the action it was asked for, on its own thread; a denial or
        // another request code starts nothing.
        if (requestCode == downloadRequestCode && grantResults.isNotEmpty() && grantResults[DEFAULT_VALUE] == PackageManager.PERMISSION_GRANTED) {
            // Playback is paused before the background work starts; the lambda that hides the
            // loader is handed to the runnable as its completion callback.
            showPlayButton()
            shareVideo("download") {
                loader.visibility = View.GONE
            }
        }
        if (requestCode == shareRequestCode && grantResults.isNotEmpty() && grantResults[DEFAULT_VALUE] == PackageManager.PERMISSION_GRANTED) {
            showPlayButton()
            shareVideo("share") {
                loader.visibility = View.GONE
            }
        }
    }
    fun showLoader() {
        // This is the counterpart to the callbacks in onRequestPermissionsResult, which set the
        // loader back to GONE.
        loader.visibility = View.VISIBLE
    }

    fun shareVideo(shareVia: String, onShareDownloadDone: () -> Unit): Unit {
        // Each call starts a new thread and returns at once; the callback is passed to the
        // runnable unchanged.
        val shareThread = Thread(
            PlayCartoonShareRunnable(
                this, shareVia, onShareDownloadDone
            )
        )
        shareThread.start()
    }

}
