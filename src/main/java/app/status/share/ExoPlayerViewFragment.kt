/*
 * Plays one status video in a looping ExoPlayer page and shows its caption, share, WhatsApp and
 * download controls. onCreate reads the video URL and status item from the arguments.
 * preparePlayer then builds the player through ensurePlayer, attaches it to player_view_story and
 * loads the URL with prepareMedia. While the page is started the window stays awake and shows over
 * the lock screen. Pausing, tapping the controls or leaving the page goes through resetPlaybackUi
 * to halt playback and show the play icon. On destroy the item id joins the watched set and the
 * player is released.
 */
package app.status.share

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import app.status2.StatusListModel
import app.swipe.SwipeTouchListener
import app.util.getStringSet
import app.util.saveStringSet
import app.util2.AppUtils
import com.alvovan.adbanao.app.AppController
import com.adbanao.R
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.source.MediaSource
import kotlinx.android.synthetic.main.fragment_exo_player_view.*
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import java.util.Collections
import com.alvovan.adbanao.activities.SearchActivity

class ExoPlayerViewFragment : ShareFragment(R.layout.fragment_exo_player_view) {
    companion object{
        const val initialValue: Int = 0
    }
    /**
     * Read from the "video_url" argument; ensurePlayer refuses to build a player while it is null
     * or empty.
     */
    var videoUrl: String? = null
    /**
     * Shared by all playback methods; it is null until ensurePlayer builds a player, and onDestroy
     * sets it back to null.
     */
    @JvmField var player: ExoPlayer? = null
    val logTag = "ExoPlayerViewFragment"
    lateinit var localContext: Context

    /**
     * Attached in prepareMedia; it only logs state changes.
     */
    val playerListener: Player.Listener = object : Player.Listener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            Log.e("OnplayerStateChanged", "onPlayerStateChanged $playWhenReady $playbackState")
        }
    }
    /**
     * Parsed from the "status_list" argument; its caption feeds updateCaption and its itemId is
     * recorded as watched in onDestroy.
     */
    @JvmField var statusItem: StatusListModel? = null

    /**
     * Rebuilds the caption after returning from the SearchActivity that a caption link starts with
     * request code 1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        updateCaption()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        videoUrl = arguments?.getString("video_url")
        statusItem = arguments?.getParcelable("status_list")

    }

    override fun onDestroy() {
        super.onDestroy()

        // All steps sit in one try whose catch is empty, so an exception at any step, such as a
        // null statusItem, skips the later ones.
        try {
            // Reads the stored set of watched ids, adds this item's id and writes the set back; a
            // repeated id leaves the set unchanged.
            val watchedSet: MutableSet<String> = getStringSet("watched_status_video")

            watchedSet.add(statusItem!!.itemId.toString())

            saveStringSet("watched_status_video", watchedSet)
            // The player is released both directly and through the view before the view is
            // detached and the field cleared, so a later ensurePlayer builds a fresh one.
            player?.stop()
            player?.release()
            player_view_story.player?.release()
            player_view_story.setPlayer(null)
            player = null
        } catch (e: Exception) {

        }

    }

    /**
     * Pauses through resetPlaybackUi, then stops the player, which leaves it idle until it is
     * prepared again.
     */
    override fun onPause() {
        super.onPause()
        resetPlaybackUi()
        player?.stop()


    }

    /**
     * Only hides the play icon; playback is not restarted here.
     */
    override fun onResume() {
        super.onResume()
        playImageView.visibility = View.GONE
    }


    override fun onStart() {
        super.onStart()

        // Keeps the screen on and shows the page over the lock screen while it is started; onStop
        // clears these through clearVideoWindowFlags.
        activity?.window?.addFlags(
            WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )


    }

    override fun onStop() {
        super.onStop()
        clearVideoWindowFlags()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        localContext = requireContext()

        // Swipe gestures on the options container go to SwipeCallbackImpl.
        view.findViewById<ConstraintLayout>(R.id.options_container)
            .setOnTouchListener(SwipeTouchListener(localContext,SwipeCallbackImpl()))

        linear_browse_more.setOnClickListener(OpenPickerClickListener(this))
        // Pauses without stopping, so the loaded media and position are kept, and shows the play
        // icon.
        constrain_play_pause.setOnClickListener {
            resetPlaybackUi()
            player?.setPlayWhenReady(false)
            playImageView.visibility = View.VISIBLE
        }
        img_share_whatsapp.setOnClickListener(ShareWhatsAppClickListener(this))
        img_share_vid.setOnClickListener(ShareClickListener(this))
        img_download.setOnClickListener(DownloadButtonListener(this))
        // The swipe hint shows once. While the preference is still false the hint is shown and the
        // preference set to true, so every later page hides it.
        if (!AppUtils.getBooleanPref(
                R.string.app_name,
                AppController.getInstance().appContext,
                Context.MODE_PRIVATE,
                "status_swipe_tooltips",
                false
            )
        ) {
            if (context != null) {
                swipeLottie.visibility = View.VISIBLE
                AppUtils.putBooleanPref(
                    R.string.app_name,
                    AppController.getInstance().appContext,
                    Context.MODE_PRIVATE,
                    "status_swipe_tooltips",
                    true
                )
            }
        } else {
            if (context != null) {
                swipeLottie.visibility = View.GONE
            }
        }
        updateCaption()
    }

    /**
     * Returns the existing player, or builds one and stores it in player; a null or empty videoUrl
     * throws RuntimeException before anything is built.
     */
    fun ensurePlayer(): ExoPlayer = player
        ?: run {
            if ((videoUrl.isNullOrEmpty()) || (videoUrl?.length == 0)) {
                throw RuntimeException("Video URL not provided")
            }
            ExoPlayer.Builder(requireContext()).build().also {
                player = it
            }
        }

    /**
     * Starts paused while media is set up, and prepareMedia then sets playWhenReady to true. A
     * later tap on the options container pauses through resetPlaybackUi.
     */
    fun preparePlayer() {
        try {
            player = ensurePlayer()
            player_view_story.player = player
            player?.setPlayWhenReady(false)
            videoUrl?.let { prepareMedia(it) }
            options_container.setOnClickListener { resetPlaybackUi() }
        } catch (e: MediaCodecRenderer.DecoderInitializationException) {
            preparePlayer()
        }
    }

    /**
     * The context check skips view access once the fragment is detached; any other exception is
     * printed, not thrown.
     */
    fun resetPlaybackUi() {
        try {
            if (context != null) {
                swipeLottie.visibility = View.GONE
                player?.setPlayWhenReady(false)
                playImageView.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun prepareMedia(videoUrl: String) {
        try {
            // Reads go through AppController.simpleCache and fetch over HTTP on a miss;
            // FLAG_IGNORE_CACHE_ON_ERROR bypasses the cache after a cache error.
            val cacheDataSourceFactory = com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory()
            cacheDataSourceFactory.setCache(AppController.simpleCache)
            val httpDataSourceFactory = com.google.android.exoplayer2.upstream.DefaultHttpDataSource.Factory()
            httpDataSourceFactory.setUserAgent("ExoPlayer")
            cacheDataSourceFactory.setUpstreamDataSourceFactory(httpDataSourceFactory)
            cacheDataSourceFactory.setFlags(com.google.android.exoplayer2.upstream.cache.CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

            val defaultBandwidthMeter = com.google.android.exoplayer2.extractor.DefaultExtractorsFactory()
            // A progressive source: the media is a single file parsed by the default extractors,
            // not an adaptive stream.
            val mediaSourceFactory = ProgressiveMediaSource.Factory(cacheDataSourceFactory, defaultBandwidthMeter)
            val drmSessionManager = com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider()
            val loadErrorHandlingPolicy = com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy()

            val mediaItem = MediaItem.fromUri(videoUrl)
            // 1048576 bytes (1 MiB) are loaded between each check on whether loading should
            // continue.
            val ad: ProgressiveMediaSource = mediaSourceFactory.setDrmSessionManagerProvider(drmSessionManager).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(mediaItem)
            // Passing true resets the position, so playback starts from the beginning of the new
            // source.
            player?.let {
                it.setMediaSources(Collections.singletonList<MediaSource>(ad), true)
            }
            // Prepared, looped with REPEAT_MODE_ONE and set to play once ready; the listener is
            // added on each call.
            player?.prepare()
            player?.setRepeatMode(Player.REPEAT_MODE_ONE)
            player?.setPlayWhenReady(true)
            player?.addListener(playerListener)

        } catch (e: Exception) {
            Log.d(logTag, "prepareMedia: error playing player" + e.localizedMessage)

        }
    }



    @SuppressLint("SetTextI18n")
    fun updateCaption() {

        // Nothing runs when the item has no caption, so the caption views keep their current
        // state.
        if (statusItem?.caption != null) {
            captionTextView.setLinkTextColor(Color.parseColor("#3D79E0"))
            // Clicked caption text opens SearchActivity with that text as "search_term"; the
            // result returns to onActivityResult, which runs this method again.
            captionTextView.setTextClickCallback { caption ->
                val intent = Intent(context, SearchActivity::class.java)
                    .putExtra("search_term", "$caption")

                startActivityForResult(intent, 1)
            }
            captionTextView.movementMethod = LinkMovementMethod.getInstance()
            captionTextView.isClickable = true
            // A caption holding the literal "NULL" counts as empty, which hides both the caption
            // and the More button.
            var fullText =
                if (statusItem?.caption == null || (statusItem?.caption == "NULL")) {
                    ""
                } else {
                    StringBuilder().append(statusItem?.caption).toString().substring(
                        0, StringBuilder().append(statusItem?.caption).toString().length
                    )
                }

            if (fullText.isNotEmpty()) {
                captionTextView.visibility = View.VISIBLE
                // Captions over 100 characters go to AppUtils.setSubstringText with range 0 to 100
                // and a " ..." suffix, and More is shown. For example, a 150-character caption
                // shows More, while a 100-character one is set in full.
                if (fullText.length > 100) {
                    AppUtils.setSubstringText(
                        fullText, 0, 100,
                        "this as java.lang.String\u2026ing(startIndex, endIndex)", " ...",
                        captionTextView
                    )
                    moreButtonView.visibility = View.VISIBLE
                } else {
                    captionTextView.text = fullText
                    moreButtonView.visibility = View.GONE
                }
                // Linkify.ALL turns web URLs, email addresses and phone numbers, among others,
                // into links.
                Linkify.addLinks(captionTextView, Linkify.ALL)
            } else {

                moreButtonView.visibility = View.GONE
                captionTextView.visibility = View.GONE
            }

            // More sets the fullText captured when this method ran, allows up to 20 lines with an
            // end ellipsis, and hides itself.
            moreButtonView.setOnClickListener {
                captionTextView.text = fullText
                captionTextView.maxLines = 20
                captionTextView.ellipsize = android.text.TextUtils.TruncateAt.END

                moreButtonView.visibility = View.GONE
            }
        }


    }

}
