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
import kotlinx.android.synthetic.main.fragment_exo_player_view.*
import o.l.a.c.f2
import o.l.a.c.h3.p0
import o.l.a.c.l1
import o.l.a.c.m1
import o.l.a.c.v1
import java.util.Collections

class ExoPlayerViewFragment : ShareFragment(R.layout.fragment_exo_player_view) {
    companion object{
        /**
         * Items of this type are shared as StatusListModel. Any other type goes through
         * toLearnModel.
         */
        const val initialValue: Int = 0
    }
    var videoUrl: String? = null
    var player: l1? = null
    val logTag = "ExoPlayerViewFragment"
    lateinit var localContext: Context

    val playerListener: f2.d = object : f2.d {
        override fun X(playWhenReady: Boolean, playbackState: Int) {
            Log.e("OnplayerStateChanged", "onPlayerStateChanged $playWhenReady $playbackState")
        }
    }
    var statusItem: StatusListModel? = null

    /**
     * Any returning activity, including SearchActivity started from a caption link, re-binds the
     * caption.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        updateCaption()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        videoUrl = arguments?.getString("video_url")
        // Callers must supply "status_list": the click handlers and onDestroy dereference
        // statusItem with !!.
        statusItem = arguments?.getParcelable("status_list")

    }

    override fun onDestroy() {
        super.onDestroy()

        // Any exception, such as a null statusItem, silently ends the block, and the steps after
        // it are skipped.
        try {
            // The whole set is read, extended with this item's id as a string, and written back.
            val watchedSet: MutableSet<String> = getStringSet("watched_status_video")

            watchedSet.add(statusItem!!.itemId.toString())

            saveStringSet("watched_status_video", watchedSet)
            (player as m1?)?.v0(true)
            (player as m1?)?.release()
            player_view_story.player?.release()
            player_view_story.setPlayer(null)
            player = null
        } catch (e: Exception) {

        }

    }

    override fun onPause() {
        super.onPause()
        resetPlaybackUi()
        (player as m1?)?.u0()


    }

    override fun onResume() {
        super.onResume()
        playImageView.visibility = View.GONE
    }


    override fun onStart() {
        super.onStart()

        // While started, the screen stays on and the video can show over the lock screen.
        activity?.window?.addFlags(
            WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Captured once so that later click handlers do not call requireContext.
        localContext = requireContext()

        view.findViewById<ConstraintLayout>(R.id.options_container)
            .setOnTouchListener(SwipeTouchListener(localContext,SwipeCallbackImpl()))

        linear_browse_more.setOnClickListener { AppUtils.openGalleryEditor(activity, "") }
        constrain_play_pause.setOnClickListener {
            resetPlaybackUi()
            (player as m1?)?.r0(false)
            playImageView.visibility = View.VISIBLE
        }
        img_share_whatsapp.setOnClickListener {
            // When CallBacks.anyAction() returns false, the click is ignored.
            if (!CallBacks.anyAction()) {
                return@setOnClickListener
            }
            (player as m1?)?.u0()
            // statusItem must be non-null here, or !! throws.
            if (statusItem!!.type == initialValue) {
                statusItem?.let {
                    // A null caption becomes "" before a StatusListModel share.
                    if (statusItem?.caption == null){
                        statusItem!!.caption = ""
                    }
                    // The hider is passed as onShareDownloadDone so the loader can be hidden when
                    // the share flow ends.
                    shareStatus(localContext, it, Constants.PKG_NAME_WHATSAPP, WhatsAppShareLoaderHider(this))
                }
            } else {
                statusItem?.let {
                    shareLearnStatus(localContext, it.toLearnModel(), Constants.PKG_NAME_WHATSAPP, WhatsAppShareLoaderHider(this))
                }
            }
        }
        img_share_vid.setOnClickListener {
            if (!CallBacks.anyAction()) {
                return@setOnClickListener
            }
            (player as m1?)?.u0()
            if (statusItem!!.type == initialValue) {
                statusItem?.let {
                    if (statusItem?.caption == null){
                        statusItem!!.caption = ""
                    }
                    // Share and download pass the same package constant and differ only in the
                    // hider instance.
                    shareStatus(localContext, it, Constants.PKG_NAME_EMPTY, VideoShareLoaderHider(this))
                }
            } else {
                statusItem?.let {
                    shareLearnStatus(localContext, it.toLearnModel(), Constants.PKG_NAME_EMPTY, VideoShareLoaderHider(this))
                }
            }
        }
        img_download.setOnClickListener {
            if (!CallBacks.anyAction()) {
                return@setOnClickListener
            }
            (player as m1?)?.u0()
            if (statusItem!!.type == initialValue) {
                statusItem?.let {

                    if (statusItem?.caption == null){
                        statusItem!!.caption = ""
                    }
                    shareStatus(localContext, it, Constants.PKG_NAME_EMPTY, DownloadLoaderHider(this))
                }
            } else {
                statusItem?.let {
                    shareLearnStatus(localContext, it.toLearnModel(), Constants.PKG_NAME_EMPTY, DownloadLoaderHider(this))
                }
            }
        }
        // The swipe hint shows only until the flag is stored. The flag is written as soon as the
        // hint is made visible.
        if (!AppUtils.getBooleanPref(
                R.string.app_name,
                AppController.getInstance().appContext,
                0,
                "status_swipe_tooltips",
                false
            )
        ) {
            // The context check guards the synthetic view lookups.
            if (context != null) {
                swipeLottie.visibility = View.VISIBLE
                AppUtils.putBooleanPref(
                    R.string.app_name,
                    AppController.getInstance().appContext,
                    0,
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
     * The player is created lazily and cached in player. A null or empty videoUrl throws before
     * any player is built.
     */
    fun ensurePlayer(): l1 = player
        ?: run {
            if ((videoUrl.isNullOrEmpty()) || (videoUrl?.length == 0)) {
                throw RuntimeException("Video URL not provided")
            }
            l1.b(requireContext()).a().also {
                player = it
            }
        }

    fun preparePlayer() {
        try {
            player = ensurePlayer()
            player_view_story.player = player
            (player as m1?)?.r0(false)
            videoUrl?.let { prepareMedia(it) }
            options_container.setOnClickListener { resetPlaybackUi() }
        } catch (e: MediaCodecRenderer.DecoderInitializationException) {
            // A decoder initialization failure repeats the whole preparation, and ensurePlayer
            // returns the already cached player.
            preparePlayer()
        }
    }

    /**
     * With no context nothing changes. Other exceptions are only printed.
     */
    fun resetPlaybackUi() {
        try {
            if (context != null) {
                swipeLottie.visibility = View.GONE
                (player as m1?)?.r0(false)
                playImageView.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun prepareMedia(videoUrl: String) {
        try {
            // Media is read through AppController.simpleCache, with the HTTP factory as the
            // upstream source.
            val cacheDataSourceFactory = o.l.a.c.l3.i0.c.c_2()
            cacheDataSourceFactory.a_4 = AppController.simpleCache
            val httpDataSourceFactory = o.l.a.c.l3.v_2.b()
            httpDataSourceFactory.b = "ExoPlayer"
            cacheDataSourceFactory.d = httpDataSourceFactory
            cacheDataSourceFactory.e = 2

            val defaultBandwidthMeter = o.l.a.c.d3.h()
            val mediaSourceFactory = o.l.a.c.h3.p_2(defaultBandwidthMeter)
            val drmSessionManager = o.l.a.c.c3.r_2()
            val loadErrorHandlingPolicy = o.l.a.c.l3.w_2()

            val mediaItem = v1.b(videoUrl)
            val ad: p0 = p0(
                mediaItem,
                cacheDataSourceFactory,
                mediaSourceFactory,
                drmSessionManager.a(mediaItem),
                loadErrorHandlingPolicy,
                1048576, null
            )
            // Calls are skipped when no player has been created yet.
            player?.let {
                val playerImpl = it as m1
                playerImpl.B0()
                playerImpl.B0()
                playerImpl.p0(Collections.singletonList(ad), true)
            }
            (player as m1?)?.d()
            (player as m1?)?.E(1)
            (player as m1?)?.r0(true)
            (player as m1?)?.u(playerListener)

        } catch (e: Exception) {
            // Failures are only logged, and the player keeps whatever state it had reached.
            Log.d(logTag, "prepareMedia: error playing player" + e.localizedMessage)

        }
    }



    @SuppressLint("SetTextI18n")
    fun updateCaption() {

        // With a null caption nothing is bound, so earlier views and listeners stay as they were.
        if (statusItem?.caption != null) {
            captionTextView.setLinkTextColor(Color.parseColor("#3D79E0"))
            captionTextView.setTextClickCallback { caption ->
                val intent = Intent(context, SearchActivity::class.java)
                    .putExtra("search_term", "$caption")

                // Tapping linked caption text opens SearchActivity with that text as
                // "search_term". On return, onActivityResult re-binds the caption.
                startActivityForResult(intent, 1)
            }
            captionTextView.movementMethod = LinkMovementMethod.getInstance()
            captionTextView.isClickable = true
            var fullText =
                if (statusItem?.caption == null || (statusItem?.caption == "NULL")) {
                    ""
                } else {
                    // The substring spans the full length, so fullText equals the caption.
                    StringBuilder().append(statusItem?.caption).toString().substring(
                        0, StringBuilder().append(statusItem?.caption).toString().length
                    )
                }

            if (fullText.isNotEmpty()) {
                captionTextView.visibility = View.VISIBLE
                // Captions over 100 characters get the range 0 to 100 with a " ..." suffix plus
                // the More button. For example, a 150-character caption shows its first 100.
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
                // Runs after the text is set, since it links whatever text the view holds now.
                Linkify.addLinks(captionTextView, Linkify.ALL)
            } else {

                moreButtonView.visibility = View.GONE
                captionTextView.visibility = View.GONE
            }

            // More shows the full caption, capped at 20 lines with an ending ellipsis, then hides
            // itself.
            moreButtonView.setOnClickListener {
                captionTextView.text = fullText
                captionTextView.maxLines = 20
                captionTextView.ellipsize = android.text.TextUtils.TruncateAt.END

                moreButtonView.visibility = View.GONE
            }
        }


    }

}
