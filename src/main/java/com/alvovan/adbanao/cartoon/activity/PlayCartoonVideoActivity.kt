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

import o.l.a.c.c3.r_2
import o.l.a.c.d3.h
import o.l.a.c.h3.p0
import o.l.a.c.h3.p_2
import o.l.a.c.l1
import o.l.a.c.l3.i0.c.c_2
import o.l.a.c.l3.v_2
import o.l.a.c.l3.w_2
import o.l.a.c.m1
import o.l.a.c.v1

class PlayCartoonVideoActivity :    BaseImageActivity() {

    // Media Player
    var player: l1? = null

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun onDownloaded(activity: PlayCartoonVideoActivity, context: Context, path: String, mediaType: String) {
            // Registers the saved file with the media store so it becomes visible to other apps.
            // No scan callback is needed.
            MediaScannerConnection.scanFile(context,  arrayOf(path),  arrayOf(mediaType), null)
            Toast.makeText(context, "Downloaded successfully", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * These codes must match the ones used when the permissions are requested.
     */
    val downloadRequestCode = 301
    val shareRequestCode = 302
    var videoUrl : String = ""

    fun obtainPlayer(): l1? {
        if (player == null) {
            // Fails fast when no URL was supplied, before any player is built. onCreate must
            // therefore set videoUrl before initPlayer runs.
            if(videoUrl == "" || videoUrl.isEmpty() ){
                throw RuntimeException("Video URL not provided")
            }
            player = l1.b(this).a()
        }

        return player
    }

    fun initPlayer() {
        try {
            player = obtainPlayer()
            player_view_story.player = player
            (player as m1?)?.r0(false)
            prepareMedia(videoUrl,true)
            options_container.setOnClickListener(PlayCartoonPlayPauseListener(this))
        } catch (e: MediaCodecRenderer.DecoderInitializationException) {
            // A decoder initialization failure reruns the whole setup. On the rerun obtainPlayer
            // returns the player it already built.
            initPlayer()
        }
    }
    fun showPlayButton(){
        try {
            (player as m1?)?.r0(false)
            playImageView.visibility = View.VISIBLE
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    fun prepareMedia(filePath: String, playWhenReady: Boolean) {
        try {
            // Create associated media object viz. media source
            val cacheDataSourceFactory = c_2()
            cacheDataSourceFactory.a_4 = AppController.getSimpleCache()
            val upstreamDataSourceFactory = v_2.b()
            upstreamDataSourceFactory.b = "ExoPlayer"
            cacheDataSourceFactory.d = upstreamDataSourceFactory
            cacheDataSourceFactory.e = 2
            val mediaItem = v1.b(filePath)
            val mediaSource = p0(
                mediaItem,
                cacheDataSourceFactory,
                p_2(h()),
                r_2().a(mediaItem),
                w_2(),
                1048576,
                null
            )

            // Provide media source to the player
            (player as m1?)?.p0(Collections.singletonList(mediaSource),true)

            // Update play status
            (player as m1?)?.r0(playWhenReady)

            // Proceed to play
            (player as m1?)?.d()

            // Loop the video
            (player as m1?)?.E(1)
        }catch (e:Exception){
            // Any failure while building or starting the source is only logged, so the screen
            // stays without playback.
            Log.d("TAG", "prepareMedia: error playing player" + e.localizedMessage)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play_cartoon_video)
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(cartoonRootView, PlayCartoonInsetsListener)
        }
        // Must be read before initPlayer, which throws on an empty URL.
        videoUrl = intent.getStringExtra("videoUrl") ?: ""
        val cartoon = intent.getParcelableExtra<CartoonListData>("cartoon")
        constrain_play_pause.setOnClickListener(PlayCartoonPlayClickListener(this))
        textViewDownload.setOnClickListener(PlayCartoonDownloadListener(this))
        // The approval action is shown only when a video id was passed in.
        sendForApproval.setVisibility(if (intent.getStringExtra("video_id") != null) View.VISIBLE else View.GONE)
        sendForApproval.setOnClickListener(PlayCartoonClickListener(this))
        initPlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release and clear the player so a later obtainPlayer builds a new instance instead of
        // handing back a released one.
        if (player != null) {
            (player as m1).release()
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
        if (requestCode == downloadRequestCode && grantResults.isNotEmpty() && grantResults[DEFAULT_VALUE] == PackageManager.PERMISSION_GRANTED) {
            showPlayButton()
        }
        // Both shareVideo calls start on every permission result, whatever the request code or
        // grant, each on its own thread. Only showPlayButton is gated.
        shareVideo("download") {
            loader.visibility = View.GONE
        }
        if (requestCode == shareRequestCode && grantResults.isNotEmpty() && grantResults[DEFAULT_VALUE] == PackageManager.PERMISSION_GRANTED) {
            showPlayButton()
        }
        shareVideo("share") {
            loader.visibility = View.GONE
        }
    }
    fun shareVideo(shareVia: String, onShareDownloadDone: () -> Unit): Unit {
        val shareThread = Thread(
            PlayCartoonShareRunnable(
                this, shareVia, onShareDownloadDone
            )
        )
        shareThread.start()
    }

}
