/*
 * Plays the video named by the "video_url" intent extra in an ExoPlayer shown through the layout's
 * PlayerView, and moves the screen into picture-in-picture where the device supports it. onCreate
 * builds the player, attaches it to the view, and registers a state listener that toggles the
 * Lottie loader and closes the screen when playback ends. onStart and onNewIntent load the URL.
 * Unless the intent carries "isPlayInPIPMode", creation, back press and leaving the app all enter
 * PiP. onStop stops the player and, on PiP-capable devices, also ends the task; onDestroy releases
 * the player.
 */
package com.alvovan.adbanao.activities

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.Rational
import android.view.View
import android.widget.RelativeLayout
import app.listeners.EmptyRunnable
import app.listeners.VideoPlayerInsetsListener
import com.alvovan.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.google.android.exoplayer2.ui.PlayerView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem

class VideoPlayerActivity : AppCompatActivity(){

    lateinit var simpleExoPlayerView: PlayerView
    lateinit var player: ExoPlayer

    /**
     * Does nothing below API 24 or without the PiP system feature. On API 26+ it asks for a fixed
     * 400:580 portrait ratio, about 0.69 wide per unit of height. On API 24–25 it uses the
     * parameterless call, which takes no ratio.
     */
    fun enterPipMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && packageManager.hasSystemFeature(
                PackageManager.FEATURE_PICTURE_IN_PICTURE
            )
        ) {
            (player.getCurrentPosition())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val pipBuilder = PictureInPictureParams.Builder()
                val aspectRatio = Rational(400, 580)
                pipBuilder.setAspectRatio(aspectRatio)
                enterPictureInPictureMode(pipBuilder.build())

            } else {
                enterPictureInPictureMode()
            }

        }
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Hides the playback controls while the video sits in the small PiP window and restores
        // them back in full screen; the view is looked up by id each time.
        if (isInPictureInPictureMode) {
                findViewById<PlayerView>(R.id.player_view).useController =
                false
        } else {
            findViewById<PlayerView>(R.id.player_view).useController = true
        }
    }

    /**
     * With PiP available and no "isPlayInPIPMode" extra, back shrinks the video into PiP instead
     * of closing the screen. Otherwise normal back handling runs.
     */
    override fun onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
            && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        ) {
            if (!intent.hasExtra("isPlayInPIPMode")) {
                enterPipMode()
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)
        // The insets listener is only installed on API 35 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(
                findViewById<RelativeLayout>(R.id.rootView56),
                VideoPlayerInsetsListener.INSTANCE
            )
        }

        // The player must exist before onStart, because loadVideoFromIntent uses it there and
        // onCreate always runs first.
        this@VideoPlayerActivity.player = ExoPlayer.Builder(this)
            .build()
        this@VideoPlayerActivity.simpleExoPlayerView =
            (PlayerView(this@VideoPlayerActivity.applicationContext, null))
        this@VideoPlayerActivity.simpleExoPlayerView =
            (findViewById<View>(com.adbanao.R.id.player_view) as PlayerView)
        this@VideoPlayerActivity.simpleExoPlayerView.requestFocus()
        this@VideoPlayerActivity.simpleExoPlayerView.setPlayer(this@VideoPlayerActivity.player)
        // READY with playWhenReady hides the loader, BUFFERING shows it, and ENDED finishes the
        // activity, so the screen closes itself when the video completes.
        player.addListener(object : Player.Listener {
            // playbackState: 3 ready, 2 buffering, 4 ended
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (playWhenReady && playbackState == Player.STATE_READY) {
                    findViewById<LottieAnimationView>(R.id.progressBar).visibility = View.GONE
                }
                else if (playbackState == Player.STATE_BUFFERING) {
                    findViewById<LottieAnimationView>(R.id.progressBar).visibility = View.VISIBLE
                    Handler().postDelayed(EmptyRunnable.INSTANCE, 100)
                }
                else if (playbackState == Player.STATE_ENDED) {
                    finish()
                }
            }
        })
        // A launch without the extra therefore opens straight into the PiP window.
        if (!intent.hasExtra("isPlayInPIPMode")) {
            enterPipMode()
        }
    }

    /**
     * On PiP-capable devices finishAndRemoveTask ends the activity and drops its task from recents
     * once it is no longer visible, for example after a PiP window is dismissed. The player is
     * stopped in every case.
     */
    override fun onStop() {
        Log.d("video_play_duration", "onStop watched ${player.getCurrentPosition()}")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && packageManager.hasSystemFeature(
                PackageManager.FEATURE_PICTURE_IN_PICTURE
            )
        ) {
            finishAndRemoveTask()
        }

        player.stop()
        super.onStop()
    }

    /**
     * After release the player must not be used again.
     */
    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }

    /**
     * Called when the user leaves with Home. Without the extra it enters PiP; with it, the
     * super.onBackPressed call closes the screen.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (!intent.hasExtra("isPlayInPIPMode")) {
            enterPipMode()
        } else {
            super.onBackPressed()
        }
    }
    /**
     * A missing extra leaves the player idle. After prepare, setting playWhenReady starts playback
     * as soon as enough is buffered, which drives the READY branch of the listener.
     */
    fun loadVideoFromIntent() {
        val uri: String? = intent.getStringExtra("video_url")

        if (uri!=null) {
            val mediaItem = MediaItem.fromUri(uri)
            player.setMediaItem(mediaItem)
            player.prepare()
            player.setPlayWhenReady(true)
        }
    }

    /**
     * onStop stopped the player, so the URL is prepared again each time the activity becomes
     * visible.
     */
    override fun onStart() {
        super.onStart()
        loadVideoFromIntent()
    }

    /**
     * setIntent comes first so loadVideoFromIntent and every "isPlayInPIPMode" check read the new
     * intent, not the original launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        loadVideoFromIntent()
    }
}
