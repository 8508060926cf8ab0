/*
 * Plays one learn video in a looping ExoPlayer and shows its caption, share, download,
 * call-to-action and play/pause controls. onCreate reads the video URL and LearnModel from the
 * arguments, and onViewCreated wires the listeners, shows the one-time swipe hint and fills the
 * caption. Nothing plays until onStartPlaying runs initPlayer, which reuses or builds the shared
 * player field and loads the URL through a cache-backed progressive source. onPause pauses and
 * stops playback, while onDestroy records the video as watched and releases the player.
 */
package app.learn.detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.status.share.ShareFragment
import app.swipe.SwipeTouchListener
import app.util.getStringSet
import app.util.saveStringSet
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.learn.model.LearnModel
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.cooltechworks.views.WhatsAppTextView
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import java.util.Collections
import java.util.Objects

class LearnPlayerFragment : ShareFragment(R.layout.fragment_learn_player_view) {
    /**
     * Read from the "video_url" argument; createPlayer throws if it is still null or empty when
     * playback starts.
     */
    private var videoUrl: String? = null

    /**
     * Created lazily by createPlayer and kept until onDestroy sets it to null; it is exposed as a
     * plain field so the helper listener classes can reach it.
     */
    @JvmField var player: ExoPlayer? = null
    /**
     * Assigned in onViewCreated; as a lateinit property, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var localContext: Context
    /**
     * Parcelable from the "status_list" argument; when it is null, updateCaption does nothing and
     * onDestroy records no id.
     */
    @JvmField var learnModel: LearnModel? = null
    private val logTag = "video_log"

    /**
     * Runs only when the model has a caption. The literal text "NULL" counts as no caption and
     * hides both the caption and the more button. Longer captions are cut: a 150-character caption
     * shows characters 0–99 plus " ..." and makes the more button visible.
     */
    @SuppressLint("SetTextI18n")
    private fun updateCaption() {
        if (learnModel?.caption != null) {
            val browseMoreButton: TextView =
                requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.browseMoreButton)
            browseMoreButton.text = learnModel?.buttonLabel

            val captionTextView =
                requireView().findViewById<WhatsAppTextView>(com.alvovan.adbanao.R.id.captionTextView)
            captionTextView.setLinkTextColor(Color.parseColor("#3D79E0"))
            captionTextView.setTextClickCallback(VideoHashtagListener(this))
            captionTextView.movementMethod = LinkMovementMethod.getInstance()
            captionTextView.isClickable = true
            val builder = StringBuilder()
            // Both substring calls span the whole builder, so any caption other than "NULL" is
            // copied unchanged.
            val string: String = if (learnModel?.caption == "NULL") {
                if (learnModel?.caption == "NULL") {
                    ""
                } else {
                    builder.append(learnModel?.caption)
                    builder.toString().substring(
                            0,
                            builder.toString().length
                    )
                }
            } else {
                builder.append(learnModel?.caption)
                builder.toString().substring(
                    0,
                    builder.toString().length
                )
            }
            val moreButtonView =
                requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.moreButtonView)
            if (string.isNotEmpty()) {
                captionTextView.visibility = View.VISIBLE
                if (string.length > 100) {
                    // Long captions are cut to 100 characters until "more" is tapped
                    captionTextView.text = string.substring(0, 100) + " ..."
                    moreButtonView.visibility = View.VISIBLE
                } else {
                    captionTextView.text = string
                    moreButtonView.visibility = View.GONE
                }
                // Linkify runs after the final text is set; with LinkMovementMethod set above, the
                // detected links respond to taps.
                Linkify.addLinks(captionTextView, Linkify.ALL)
            } else {
                moreButtonView.visibility = View.GONE
                captionTextView.visibility = View.GONE
            }

            // The listener is attached in every case and receives the full, untruncated caption
            // rather than the shortened text.
            moreButtonView.setOnClickListener(ShowMoreClickListener(this, string))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        updateCaption()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoUrl = arguments?.getString("video_url")
        learnModel = arguments?.getParcelable("status_list")
    }

    /**
     * The id is recorded first (skipped when learnModel is null), then the player is stopped and
     * released; the view may already be gone here.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            // The watched ids are saved before any player cleanup, so the id is stored even if a
            // later step in this block throws.
            val watchedSet = getStringSet("watched_learn_video")
            learnModel?.let { watchedSet.add(it.id.toString()) }
            saveStringSet("watched_learn_video", watchedSet)
            // Stop comes before release; a released instance cannot be reused, which is why the
            // field is cleared below.
            player?.let { player2: ExoPlayer ->
                player2.stop()
            }
            player?.let { player2: ExoPlayer ->
                player2.release()
            }
            val playerView =
                view?.findViewById<PlayerView>(com.alvovan.adbanao.R.id.player_view_story)
            playerView?.player?.release()
            playerView?.player = null
            // Clearing the field makes a later createPlayer build a new instance instead of
            // returning the released one.
            player = null
        } catch (e: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        // After the pause, stop() drops the loaded media, so playback needs onStartPlaying to
        // prepare the video again.
        onStopPlayingVideo()
        player?.let { player2: ExoPlayer ->
            player2.stop()
        }
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.playImageView).visibility =
            View.GONE
    }

    override fun onStart() {
        super.onStart()
        // Keep the screen on and show the player over the lock screen
        activity?.window?.addFlags(
            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
        )
    }

    override fun onStop() {
        super.onStop()
        clearVideoWindowFlags()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        localContext = requireContext()
        // Touches on the options container go to a SwipeTouchListener; initPlayer later gives the
        // same container a play/pause click listener.
        view.findViewById<ConstraintLayout>(R.id.options_container).setOnTouchListener(
            SwipeTouchListener(
                localContext,
                NoOpStoriesListener()
            )
        )
        requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.img_share_whatsapp).setOnClickListener(
            VideoWhatsAppClickListener(this)
        )
        requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.img_share_vid).setOnClickListener(
            ShareClickListener(this)
        )
        requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.img_download).setOnClickListener(
            DownloadClickListener(this)
        )
        requireView().findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.linear_browse_more).setOnClickListener(
            VideoCtaClickListener(this)
        )
        requireView().findViewById<ConstraintLayout>(com.alvovan.adbanao.R.id.constrain_play_pause).setOnClickListener(
            PlayPauseClickListener(this)
        )

        // The "learn_swipe_tooltips" flag defaults to false. While it is false, the swipe hint is
        // shown and true is stored, so later visits take the else branch and hide the hint.
        if (context != null) {
            val appContext = AppController.getInstance().appContext
            val isFirstTime = appContext.getSharedPreferences(
                appContext.getString(R.string.app_name), Context.MODE_PRIVATE
            ).getBoolean("learn_swipe_tooltips", false)
            if (!isFirstTime) {
                requireView().findViewById<LottieAnimationView>(com.alvovan.adbanao.R.id.swipeLottie).visibility =
                    View.VISIBLE
                val editor = AppController.getInstance()
                    .appContext.getSharedPreferences(
                        AppController.getInstance().appContext.getString(
                            R.string.app_name
                        ), Context.MODE_PRIVATE
                    ).edit()
                editor.putBoolean("learn_swipe_tooltips", true)
                editor.apply()
                editor.commit()
                // Handler() binds to the calling thread's looper, here the main thread, so
                // VideoHideLottieRunnable runs there after 5000 ms.
                Handler().postDelayed(VideoHideLottieRunnable(this), 5000)
            } else {
                requireView().findViewById<LottieAnimationView>(com.alvovan.adbanao.R.id.swipeLottie).visibility =
                    View.GONE
            }
        }
        updateCaption()
    }

    /**
     * Returns the existing player unchanged if there is one. Otherwise a null or empty URL throws
     * RuntimeException before anything is built, and without a context the result is null.
     */
    private fun createPlayer(): ExoPlayer? {
        if (player != null) {
            return player
        }
        when {
            videoUrl.equals("") -> {
                throw RuntimeException("Video URL not provided")
            }
            videoUrl.isNullOrEmpty() -> {
                throw RuntimeException("Video URL not provided")
            }
        }
        context?.let {
            player = ExoPlayer.Builder(it).build()
        }
        return player
    }

    /**
     * Attaches the player paused, then prepareMedia loads the URL with autoPlay true so playback
     * begins once ready. A decoder initialization failure reruns this setup; other exceptions,
     * including createPlayer's RuntimeException, reach the caller.
     */
    private fun initPlayer() {
        try {
            player = createPlayer()
            requireView().findViewById<PlayerView>(com.alvovan.adbanao.R.id.player_view_story).setPlayer(player)
            player?.let { player2: ExoPlayer ->
                player2.setPlayWhenReady(false)
            }
            videoUrl?.let {
                prepareMedia(it, true)
            }
            // The play/pause click listener is set only here, so it exists only after
            // onStartPlaying has run.
            requireView().findViewById<ConstraintLayout>(com.alvovan.adbanao.R.id.options_container)
                .setOnClickListener(VideoPlayPauseListener(this))
        } catch (e: MediaCodecRenderer.DecoderInitializationException) {
            initPlayer()
        }
    }

    /**
     * Pauses without stopping or releasing, so the position is kept. The view updates happen only
     * while a context exists, and any exception is printed rather than thrown.
     */
    fun onStopPlayingVideo() {
        try {
            if (context != null) {
                player?.let { player2: ExoPlayer ->
                    player2.setPlayWhenReady(false)
                }
                requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.playImageView).visibility =
                    View.VISIBLE
                requireView().findViewById<LottieAnimationView>(com.alvovan.adbanao.R.id.swipeLottie).visibility =
                    View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a source for a single progressive file and hands it to the player. Each player step
     * is skipped when player is null, and any exception is only logged under logTag.
     */
    private fun prepareMedia(videoPath: String, autoPlay: Boolean) {
        try {
            // Reads go to AppController's simple cache first and fall back to HTTP with the user
            // agent "ExoPlayer". FLAG_IGNORE_CACHE_ON_ERROR makes a cache error bypass the cache
            // instead of failing the read.
            val dataSourceFactory = com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory()
            dataSourceFactory.setCache(AppController.getSimpleCache())
            dataSourceFactory.setUpstreamDataSourceFactory(com.google.android.exoplayer2.upstream.DefaultHttpDataSource.Factory().apply {
                this.setUserAgent("ExoPlayer")
            })
            dataSourceFactory.setFlags(com.google.android.exoplayer2.upstream.cache.CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

            val allocator = com.google.android.exoplayer2.extractor.DefaultExtractorsFactory()
            val allocatorWrapper = com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory, allocator)

            val drmSessionManagerProvider = com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider()
            val loadErrorHandlingPolicy = com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy()

            val videoItem = MediaItem.fromUri(videoPath)
            // Throws NullPointerException when localConfiguration is null, which the catch below logs.
            Objects.requireNonNull(videoItem.localConfiguration)

            // The continue-loading check interval is 1048576 bytes, that is 1 MiB.
            val mediaSource = allocatorWrapper.setDrmSessionManagerProvider(drmSessionManagerProvider).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(videoItem)
            player?.let { player2: ExoPlayer ->
                val mediaSources = Collections.singletonList<MediaSource>(
                    mediaSource
                )
                // The true flag resets the position, so this single source replaces anything
                // loaded before and plays from the beginning.
                player2.setMediaSources(mediaSources, true)
            }
            player?.let { player2: ExoPlayer ->
                player2.setPlayWhenReady(autoPlay)
            }
            player?.let { player2: ExoPlayer ->
                player2.prepare()
            }
            player?.let { player2: ExoPlayer ->
                player2.setRepeatMode(Player.REPEAT_MODE_ONE)
            }
        } catch (e: Exception) {
            Log.d(logTag, "prepareMedia: error playing player" + e.localizedMessage)
        }
    }

    /**
     * Schedules VideoButtonAnimator on the call-to-action layout after 1000 ms, sets up the player
     * and hides the play icon. It needs the view, since requireView throws otherwise.
     */
    fun onStartPlaying() {
        val bgMain =
            requireView().findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.linear_browse_more)
        bgMain.postDelayed(VideoButtonAnimator(this, bgMain), 1000L)

        Log.d("flow_data_2", "Simple exoplayer " + (player == null))
        initPlayer()
        requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.playImageView).visibility =
            View.GONE
    }

    companion object {
        const val initialValue = 0
    }
}
