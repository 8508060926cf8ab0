/*
 * Plays one cartoon preview video with ExoPlayer and turns it into a branded video that the user
 * can download or share. The URL and the cartoon record come from the fragment arguments. The
 * player is built lazily in setupPlayer, stopped in onPause and released in onDestroy. When the
 * dialog's apply action is chosen, an optional Lottie outro download and a template fetch run side
 * by side, and a shared counter starts VideoGenerateTask once both have reported. The result
 * reaches onVideoReady, while first-time tooltips and the swipe hint are shown once each through
 * saved preference flags.
 */
package app.cartoon.player

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.cartoon.repo.CartoonRepo
import app.collage.template.download.FileDownloader
import app.glide.FileUploadUtils
import app.status.share.ShareFragment
import app.swipe.SwipeTouchListener
import app.ui.LogoFragment2
import app.ui.UploadPoliticsBrandFragment
import app.ui.dialog.CommonDialog
import app.ui.dialog.VideoCreatingDialog
import app.util.Refreshable
import app.util.getBooleanValue
import app.util.getIntValue
import app.util.getStringSet
import app.util.getStringValue
import app.util.isNetworkAvailable
import app.util.saveBoolean
import app.util.saveString
import app.util.saveStringSet
import app.util.showSnackbar
import app.video.task.OutputFileGenerator
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.adbanao.R
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import java.util.Collections
import java.util.Date
import kotlinx.android.synthetic.main.fragment_cartoon_player_view.*
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.MediaItem
import com.google.gson.Gson

/**
 * The Refreshable hook, refresh, is the entry point for downloading or sharing: it checks the
 * saved brand profile and storage permission before opening the share dialog.
 */
class CartoonPlayerFragment : ShareFragment(R.layout.fragment_cartoon_player_view), Refreshable {
    lateinit var localContext: Context
    /**
     * Exposed as a plain Java field, so outside listeners can read or replace the player directly;
     * stays null until setupPlayer runs while a context is attached.
     */
    @JvmField
    var player: ExoPlayer? = null

    var videoUrl: String? = null
    /**
     * True from the moment an option is applied in the share dialog until onVideoReady runs or the
     * offline branch of createVideoWithNetworkCheck resets it.
     */
    var isDownloading = false
    @JvmField
    var cartoonData: CartoonListData? = null
    var shareText: String? = null
    private val logTag = "video_log"
    val STORAGE_PERMISSION_CODE = 301
    /**
     * Coroutine scope on the IO dispatcher with its own Job, so it is not tied to the fragment's
     * lifecycle.
     */
    val scope = CoroutineScope(Dispatchers.IO + Job())

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "video_url" leaves videoUrl null, which makes initializePlayer throw once
        // playback is requested.
        videoUrl = arguments?.getString("video_url")
        Log.e("cartoonPlayerFragmnet","OnfragmentCreated "+videoUrl)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            cartoonData = arguments?.getParcelable("cartoon_data", CartoonListData::class.java)
        } else {
            cartoonData = arguments?.getParcelable("cartoon_data")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The watched-id bookkeeping shares one try with the release calls. An exception here
            // skips every release step below.
            var list = getStringSet("watched_cartoon_video")
            // The current cartoon id is added to the saved "watched_cartoon_video" set before the
            // player is torn down; with no cartoonData the set is saved back unchanged.
            cartoonData?.let { list.add(it.id.toString()) }
            saveStringSet("watched_cartoon_video", list)


            player?.stop()
            player?.release()
            // Releases whatever player the view still holds, then detaches it, so the view keeps
            // no reference to a released player.
            player_view_story.player?.release()
            player_view_story.player = null
            player = null
        } catch (e: Exception) {

        }

    }


    /**
     * Returns the existing player if there is one; otherwise validates the URL and builds a new
     * one. With no attached context, player stays null and null is returned.
     */
    private fun initializePlayer(): ExoPlayer? {
        if (player == null) {
            // The RuntimeException is not caught by setupPlayer, which only catches decoder
            // initialisation errors, so it propagates to whoever called startPlayback.
            if (videoUrl == null || videoUrl == "" || videoUrl!!.length == 0) {
                throw RuntimeException("Video URL not provided")
            }

            context?.let {
                player = ExoPlayer.Builder(
                    it
                )
                    .build()
            }

            return player
        }
        return player
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onPause() {
        super.onPause()

        // stop() moves ExoPlayer to its idle state, so the media has to be prepared again before
        // it can play; onResume does not do this, but startPlayback does, through setupPlayer and
        // prepareMedia.
        pausePlayer()
        player?.stop()
    }


    override fun onResume() {
        super.onResume()

        // Only hides the play icon; playback is not restarted here.
        playImageView.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()

        // Keep the screen on and show the player over the lock screen
        activity?.window?.addFlags(
            WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )
    }

    private fun setupPlayer() {
        try {
            swipeLottie.visibility = View.GONE
            // Reuses the current player or builds one, then binds it to the view before media is
            // attached.
            player = initializePlayer()

            player_view_story.player = player
            // Playback is held off while the view is bound; prepareMedia(it, true) then sets
            // playWhenReady back to true, so playback starts once buffering allows.
            player?.setPlayWhenReady(false)
            videoUrl?.let {
                prepareMedia(it, true)
            }

            options_container.setOnClickListener(PlayPauseClickListener(this))

        } catch (e: MediaCodecRenderer.DecoderInitializationException) {
            // A decoder initialisation failure reruns the whole setup, including building a player
            // if none exists.
            setupPlayer()

        }
    }

    /**
     * Acts only while the fragment has a context. It pauses without releasing anything and shows
     * the play icon, so a later play-pause tap can resume from the same position.
     */
    fun pausePlayer() {
        try {
            context?.let {
                player?.setPlayWhenReady(false)
                playImageView.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Builds a progressive media source whose bytes are read through the app-wide SimpleCache,
     * with HTTP as the upstream source. It attaches the source, starts preparing, and adds an
     * end-of-playback listener. Any exception is only logged under logTag, which leaves the player
     * without new media.
     */
    private fun prepareMedia(mediaUrl: String, autoStart: Boolean) {
        try {
            // Cache-backed data source with an HTTP upstream
            val dataSourceFactory = Factory()
            dataSourceFactory.setCache(AppController.getSimpleCache())
            val upstreamFactory = DefaultHttpDataSource.Factory()
            upstreamFactory.setUserAgent("ExoPlayer")
            dataSourceFactory.setUpstreamDataSourceFactory(upstreamFactory)
            // FLAG_IGNORE_CACHE_ON_ERROR
            dataSourceFactory.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

            val extractorsFactory = DefaultExtractorsFactory()

            val mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)

            val drmSessionManagerProvider = DefaultDrmSessionManagerProvider()
            val loadErrorHandlingPolicy = DefaultLoadErrorHandlingPolicy()
            val mediaItem = MediaItem.fromUri(mediaUrl)

            // The loader checks whether to keep loading after each 1 MiB, that is 1024 * 1024 =
            // 1048576 bytes.
            val mediaSource = mediaSourceFactory.setDrmSessionManagerProvider(drmSessionManagerProvider).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).setContinueLoadingCheckIntervalBytes(1024 * 1024).createMediaSource(mediaItem)

            player?.let { playerImpl ->
                val mediaSources = Collections.singletonList<MediaSource>(mediaSource)
                // Passing true resets the position, so each prepared URL starts from the beginning
                // rather than from a position carried over.
                playerImpl.setMediaSources(mediaSources, true)
            }
            player?.setPlayWhenReady(autoStart)
            player?.prepare()
            player?.setRepeatMode(Player.REPEAT_MODE_OFF)

            player?.addListener(object : Player.Listener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    // 4: playback has ended
                    if (playbackState == Player.STATE_ENDED) {
                        playImageView.visibility = View.VISIBLE
                        var show_swipe_up = AppController.getInstance().appContext.getSharedPreferences(
                            AppController.getInstance().appContext.getString(R.string.app_name),
                            Context.MODE_PRIVATE
                        ).getBoolean("cartoon_swipe_up", false)
                        // The swipe-up animation appears only if it has never been shown before,
                        // based on the saved "cartoon_swipe_up" flag, and only when the caller
                        // passed show_swipe_up = true in the arguments.
                        if (show_swipe_up == false && (arguments != null && requireArguments().getBoolean(
                                "show_swipe_up"
                            ))
                        ) {
                            swipeLottie.visibility = View.VISIBLE
                            // The flag is saved as soon as the hint is shown, so later videos that
                            // reach the end never show it again.
                            AppController.getInstance().appContext.getSharedPreferences(
                                AppController.getInstance().appContext.getString(R.string.app_name),
                                Context.MODE_PRIVATE
                            ).edit().putBoolean("cartoon_swipe_up", true).apply()

                        }

                    }

                }

            })


        } catch (e: Exception) {
            Log.d(logTag, "prepareMedia: error playing player" + e.localizedMessage)
        }
    }

    /**
     * Public entry point to begin playback; it always goes through setupPlayer, so a player that
     * onPause stopped gets its media prepared again.
     */
    fun startPlayback() {
        Log.d("flow_data_2", "Simple exoplayer " + (player == null))
        setupPlayer()
        playImageView.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        localContext = requireContext()

        val swipeUpTouchListener = EmptyDismissListener()

        options_container.setOnTouchListener(
            SwipeTouchListener(
                localContext,
                swipeUpTouchListener
            )
        )

        // Replaces the process-wide VM policy with an empty one that detects nothing; this affects
        // the whole app, not just this fragment.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

        linear_browse_more.setOnClickListener(PlanCheckClickListener(this))
        constrain_play_pause.setOnClickListener(PlayerClickListener(this))

        // The saved page count chooses which tooltip to show. A count of 2 shows a guide view and
        // a count of 1 or 3 shows a simple tooltip; any other count shows nothing. Either tooltip
        // appears only while "cartoon_tooltips_showed" is false.
        val tooltipCount = getIntValue("cartoon_page_count")
        if (tooltipCount == 2 && getBooleanValue("cartoon_tooltips_showed") == false) {
            val tooltipContext = requireContext()
            val align = smartdevelop.ir.eram.showcaseviewlib.config.Gravity.auto
            val anchor = linear_browse_more
            var accentColor = ContextCompat.getColor(
                requireContext(),
                R.color.colorAccent
            )
            val dismissType = smartdevelop.ir.eram.showcaseviewlib.config.DismissType.targetView

            val close = TooltipCloseListener()
            val guideView = smartdevelop.ir.eram.showcaseviewlib.GuideView(tooltipContext, anchor, null)
            guideView.gravity = align
            guideView.dismissType = dismissType
            guideView.setTitle("What is Dot Dot Dot?")
            guideView.setContentText("This will be replaced with your Business Info once you Download the video.")
            guideView.guideListener = close
            // A resolved color of 0 leaves the guide view's own indicator and background colors in
            // place.
            if (accentColor != 0) {
                guideView.indicatorColor = accentColor
                guideView.setBackgroundColor(accentColor)
            }
            val messageView = guideView.messageView
            messageView.stepText.text = "1/1"
            messageView.backButton.visibility = View.GONE
            messageView.nextButton.text = "Done"
            messageView.skipButton.visibility = View.GONE
            guideView.show()
            // Saved right after show(), so the guide view appears at most once, even if it is
            // dismissed without being read.
            saveBoolean("cartoon_tooltips_showed", true)

        } else if ((tooltipCount == 1 || tooltipCount == 3) && getBooleanValue("cartoon_tooltips_showed") == false) {
            val anchor = linear_browse_more
            val tooltipBuilder = io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip.Builder(requireContext())
            tooltipBuilder.anchorView = anchor
            tooltipBuilder.text = "\u0935\u0940\u0921\u093f\u092f\u094b \u0921\u093e\u0909\u0928\u0932\u094b\u0921 \u0915\u0930\u0928\u0947 \u092a\u0930,\n\u0921\u0949\u091f \u0921\u0949\u091f \u0921\u0949\u091f \u0915\u0947 \u091c\u0917\u0939 \u092a\u0947 \u0906\u092a \u0915\u0947 \u092c\u093f\u095b\u0928\u0947\u0938 \u0915\u0947 \u0921\u093f\u091f\u0947\u0932\u094d\u0938 \u0905\u092a\u0928\u0947 \u0906\u092a \u0906 \u091c\u093e\u092f\u0947\u0902\u0917\u0947\u0964"
            tooltipBuilder.gravity = Gravity.TOP
            tooltipBuilder.dismissOnInsideTouch = true
            tooltipBuilder.contentView(R.layout.tooltip_layout, R.id.textTooltip)
            tooltipBuilder.arrowHeight = 45f
            tooltipBuilder.padding = 0
            tooltipBuilder.dismissOnOutsideTouch = true
            tooltipBuilder.arrowColor = Color.BLACK
            tooltipBuilder.build().show()
            // Shares the same flag as the guide view, so only one of the two tooltip styles is
            // ever shown.
            saveBoolean("cartoon_tooltips_showed", true)
        }


    }

    /**
     * Runs in three stages. If the brand profile is incomplete, a dialog asks the user to fill it
     * in. If it is complete, the share dialog opens when storage access is available. Otherwise
     * permission is requested and onRequestPermissionsResult opens the share dialog once it is
     * granted.
     */
    override fun refresh() {
        var profile = getStringValue("UserData")
        // A missing or empty "UserData" string parses to null, so brandDetails is null and the
        // dialog branch below is taken.
        var parsed: Any? = Gson().fromJson(profile, UploadBrandDetailsModel::class.java)
        var brandDetails: UploadBrandDetailsModel? = com.google.gson.internal.Primitives.wrap(UploadBrandDetailsModel::class.java)
            .cast(parsed)

        // Because && binds tighter than ||, contact details count as missing only when both
        // mobile_number and contact_no are empty. For example, name "A", address "B", mobile empty
        // and contact_no "123" passes the check.
        if (brandDetails?.name.isNullOrEmpty() || brandDetails?.address.isNullOrEmpty() || brandDetails?.mobile_number.isNullOrEmpty() && brandDetails?.contact_no.isNullOrEmpty()) {
            showBrandDetailsDialog("Seems like your Business Name, Address & Contact details are blank.\nPlease add them")
            return
        } else {
            if (hasStoragePermission()) {

                showShareDialog()
            } else {
                // Reached only below Android 10, since hasStoragePermission returns true from Q
                // onward.
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    STORAGE_PERMISSION_CODE
                )
            }
            return
        }
    }



    /**
     * Logs a "cartoon_download" analytics event and opens TemplatePreviewDialog with the cartoon's
     * caption, preview URL, aspect ratio and credit cost. Choosing an option there starts the
     * two-step build that ends in VideoGenerateTask.
     */
    fun showShareDialog() {
        val context = requireContext()
        // toString() on a null value gives the text "null", so with no sub-category the analytics
        // event records "null", while the dialog argument below falls back to "0".
        var categoryId  = cartoonData?.subCategoryId.toString()

        var cartoonId  = cartoonData?.id.toString()

        var analytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        bundle.putString("cartoon_category_id", categoryId)
        bundle.putString("cartoon_id", cartoonId)
        analytics.logEvent("cartoon_download", bundle)

        val shareDialogParams = Bundle().apply {
            putString("caption", cartoonData?.caption)
            putString("template_name", "")
            putBoolean("is_video", true)
            putBoolean("is_hide_watermark", true)
            putString("cartoon_video", cartoonData?.previewUrl)
            putString("aspect_ratio", cartoonData?.aspectRatio)
            // Requires cartoonData and its deductibleCredits to be non-null; otherwise the !!
            // throws before the dialog is built.
            putInt("deductible_credits", cartoonData?.deductibleCredits!!)


            var sub_category_id = "0"
            // Both a null and an empty subCategoryId produce "0".
            if (cartoonData?.subCategoryId != null && !cartoonData?.subCategoryId.isNullOrEmpty()) {
                sub_category_id = cartoonData?.subCategoryId.toString()
            }

            putString("sub_category_id", sub_category_id)
        }

        val dialog = TemplatePreviewDialog().apply {
            arguments = shareDialogParams
            isCancelable = true
        }
        dialog.listener = object : TemplatePreviewDialog.PreviewListener {
            override fun onApply(shareOption: String, type: Boolean, text: String?) {
                try {
                    shareText = text

                    isDownloading = true

                    val videoCreatingDialog = VideoCreatingDialog()
                    videoCreatingDialog.isCancelable = false
                    videoCreatingDialog.show(childFragmentManager, "DialogVideoCreating")
                    // Counts finished prerequisites. The outro branch calls setDoneFlag exactly
                    // once, either from the Lottie callback or immediately, and the template fetch
                    // calls it once. The second call, whichever finishes last, posts
                    // VideoGenerateTask with the paths and fps captured at that moment.
                    var apiCallingDoneFlag = 0

                    var lottieOutroPath = ""
                    var outroPath = ""
                    var fps = 30

                    // Video generation starts once both the outro and the cartoon video are ready
                    val setDoneFlag = {
                        apiCallingDoneFlag += 1
                        Log.e("CreateAOutro", "apiCallingDoneFlag ${apiCallingDoneFlag} ${lottieOutroPath} ${outroPath}")
                        if (apiCallingDoneFlag == 2) {
                            activity?.runOnUiThread(VideoGenerateTask(this@CartoonPlayerFragment, outroPath, videoCreatingDialog, lottieOutroPath, shareOption, fps))
                        }
                    }
                    // The Lottie outro is downloaded only when type is true and the saved
                    // "story_lottie_id" is neither 0 nor -1. In every other case the outro path is
                    // empty and fps stays at 30.
                    if (type && AppController.getInstance().appContext.getSharedPreferences(
                            AppController.getInstance().appContext.getString(R.string.app_name),
                            Context.MODE_PRIVATE
                        ).getInt("story_lottie_id", 0) != -1 && AppController.getInstance().appContext.getSharedPreferences(
                            AppController.getInstance().appContext.getString(R.string.app_name),
                            Context.MODE_PRIVATE
                        ).getInt("story_lottie_id", 0) != 0
                    ) {
                        // The callback overwrites fps with the composition's value, so a failed
                        // download that reports 0 also sets fps to 0.
                        this@CartoonPlayerFragment.downloadLottieOutro { file,value->

                            Log.e("CartoonPlayerNew","outroFile "+file)
                            if (file != null) {
                                lottieOutroPath = file.absolutePath
                            } else {
                                lottieOutroPath = ""

                            }
                            fps = value
                            setDoneFlag.invoke()
                        }
                    } else {
                        lottieOutroPath = ""
                        setDoneFlag.invoke()
                    }
                    // Offline, this callback is never invoked, so the counter stays at 1 and
                    // VideoGenerateTask is not posted.
                    createVideoWithNetworkCheck((cartoonData?.id).toString(), videoCreatingDialog, shareOption, type) { result ->
                        outroPath = result ?: ""
                        setDoneFlag.invoke()
                    }
                } catch (e: Exception) {
                    Log.e("CreateAOutro", "apiCallingDoneFlag error got here")
                }


            }


            override fun onCancel() {
            }


        }

        dialog.show(childFragmentManager, "FreeUseShareDialog")
    }

    // Moves the template's line break in front of the word at the same position in the brand text
    fun formatBrandText(originalText: String, observedText: String): String {
        // Uses the first "\n" in originalText, or the first "\r" if there is no "\n". For example,
        // original "ab\ncd" with observed "hello world foo" gives index 2, and the next space at
        // or after 2 is at 5. The recursive call gets "ab cd" and "hello\nworld foo"; that
        // original has no break left, so "hello\nworld foo" is returned.
        val index = originalText.indexOf("\n").takeIf { it != -1 } ?: originalText.indexOf("\r")
        if (index != -1 && index < observedText.length) {
            val spaceIndex = observedText.replace("\n", " ").replace("\r", " ").indexOf(" ", index)
            if (spaceIndex != -1) {
                // Each call removes one line break from originalText, so the recursion depth is at
                // most the number of breaks in it. Breaks already inserted into observedText are
                // read as spaces in the next search.
                return formatBrandText(
                    originalText.substring(0, index) + " " + originalText.substring(index + 1),
                    observedText.substring(0, spaceIndex) + "\n" + observedText.substring(spaceIndex + 1)
                )
            }
        }
        return observedText
    }

    /**
     * Always reports through callback. It delivers the downloaded composition through
     * BrandCompositionListener, or null and 0 if starting the request throws.
     */
    private fun downloadLottieOutro(callback: (File?, Int) -> Unit) {
        try {
            val context = requireContext()
            val lottieUrl = getStringValue("story_lottie_url")
            val lottieId = AppController.getInstance().appContext.getSharedPreferences(
                AppController.getInstance().appContext.getString(R.string.app_name),
                Context.MODE_PRIVATE
            ).getInt("story_lottie_id", 0)
            // The id is part of the Lottie cache key, so a different "story_lottie_id" is not
            // served from another id's cached composition.
            com.airbnb.lottie.LottieCompositionFactory.fromUrl(context, lottieUrl, "video_maker_$lottieId")
                .addListener(BrandCompositionListener(this, callback))
        } catch (e: Exception) {
            Log.e("LottieVideoMacker", "cachefile " + e.message)
            // Reporting here keeps the done-counter in showShareDialog moving, so a failed outro
            // does not block video generation.
            callback(null, 0)
        }
    }

    private fun createVideoWithNetworkCheck(
        cartoonId: String,
        videoCreatingDialog: VideoCreatingDialog,
        shareOption: String,
        type: Boolean,
        callback: (String?) -> Unit
    ) {
        // Offline, a snackbar is shown, the creating dialog is closed and callback is not invoked.
        if (isNetworkAvailable(requireContext())) {
            // Online, the result string passed to callback becomes outroPath in showShareDialog,
            // with null turned into an empty string.
            CartoonRepo.fetchTemplate(
                cartoonId,
                ScriptPlaceholderCallback(this, videoCreatingDialog, shareOption, type, callback)
            )
        } else {
            isDownloading = false
            videoCreatingDialog.dismiss()
            showSnackbar(rootView, getString(R.string.no_internet_connection))
        }
    }

    /**
     * Called with the finished file. "download" registers the file with the media scanner and then
     * shows a confirmation. Every other option is passed to OutputFileGenerator.shareFile together
     * with the caption text.
     */
    fun onVideoReady(shareOption: String, file: File) {
        isDownloading = false
        if (shareOption == "download") {
            MediaScannerConnection.scanFile(
                requireContext(),
                arrayOf(file.absolutePath),
                arrayOf("video/*"),
                null
            )
            // The confirmation is posted to the main thread 300 ms later rather than shown at
            // once.
            Handler(Looper.getMainLooper()).postDelayed(DownloadToastRunnable(this), 300L)
        } else {
            // The share text is the caption the dialog returned, followed by the app link string.
            OutputFileGenerator.shareFile(
                requireContext(),
                file,
                "video/*",
                shareOption,
                shareText + getString(R.string.app_link)
            )
        }
    }

    /**
     * Turns the callback-based upload into a suspend call. await() returns the uploaded file's URL
     * on success, or throws an Exception carrying the error text on failure.
     */
    suspend fun uploadCartoonFile(file: File): String {
        val uploadResult = CompletableDeferred<String>()
        // The remote path combines the formatted current date, the current epoch milliseconds and
        // the local file name, so repeated uploads of the same file get different names.
        FileUploadUtils.compressAndUpload(
            file,
            "cartoon_user/" + FileDownloader.formatDate(Date()) + '/' + System.currentTimeMillis() + '_' + file.name,
            object : FileUploadUtils.UploadCallback {
                override fun onSuccess(fileUrl: String) {
                    uploadResult.complete(fileUrl)
                }

                override fun onError(error: String) {
                    uploadResult.completeExceptionally(Exception(error))
                }
            }
        )
        return uploadResult.await()
    }


    /**
     * Shows a confirm dialog. On Ok it opens the profile editor that matches the saved
     * "ProfileType" and passes this fragment as the editor's callback.
     */
    fun showBrandDetailsDialog(desc: String) {
        val arguments = Bundle().apply {
            putInt("dialogImage", R.drawable.ic_illustration)
            putString("title", "Add your Brand Details")
            putString("description", desc)
            putString("positiveButtonTitle", "Ok")
            putString("negativeButtonTitle", "Cancel")
        }

        val dialog = CommonDialog().apply {
            this.arguments = arguments
        }

        dialog.listener = object : CommonDialog.CommonDialogListener {
            override fun onPositiveClick() {
                // A "Business" profile, or a blank type, opens LogoFragment2; any other non-blank
                // type opens UploadPoliticsBrandFragment. "EntryToProfile" is saved only when a
                // type exists.
                if (!getStringValue("ProfileType").isBlank()) {
                    saveString("EntryToProfile", "DashBoard")
                    val dialog = if (getStringValue("ProfileType").equals("Business")) {
                        LogoFragment2()
                            .apply { callback = this@CartoonPlayerFragment }
                    } else {
                        UploadPoliticsBrandFragment()
                            .apply { parentCallback = this@CartoonPlayerFragment }
                    }
                    dialog.show(childFragmentManager, "DialogFragment")
                } else {
                    LogoFragment2()
                        .apply { callback = this@CartoonPlayerFragment }
                        .show(childFragmentManager, "DialogFragment")
                }
                // This refers to the outer CommonDialog, not the editor just shown, because the
                // editor's own dialog value is scoped to the if branch.
                dialog.dismiss()
            }

            override fun onNegativeClick() {
            }
        }

        dialog.show(childFragmentManager, "CommonDialogFragment")
    }


    fun hasStoragePermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Scoped Storage is enabled, so no storage permission is needed
            true
        } else {
            // Check WRITE_EXTERNAL_STORAGE permission for devices below Android 10
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == STORAGE_PERMISSION_CODE) {
            // Only the first result is checked. A denial or an empty result does nothing, so no
            // dialog or message follows.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showShareDialog()
            }
        }
    }


    /**
     * Does the same line-break transfer as formatBrandText, searching for "\n" and then "\r". Any
     * exception is printed and sentences is returned unchanged. For example, description "x\ny"
     * with sentences "one two" gives index 1 and a space at 3, which yields "one\ntwo" on the next
     * pass.
     */
    fun wrapDescription(description: String, sentences: String): String {
        try {
            var urlQuotes = description.indexOf("\n", 0, false)
            if (urlQuotes == -1) {
                urlQuotes = description.indexOf("\r", 0, false)
            }
            if (urlQuotes != -1 && urlQuotes < sentences.length) {
                val sens = sentences.replace("\n", " ").replace("\r", " ")
                val spaceIndex = sens.indexOf(" ", urlQuotes, false)
                if (spaceIndex != -1) {
                    val temp1 = description.substring(0, urlQuotes)
                    val temp2 = description.substring(urlQuotes + 1)
                    val tempNewDesc = "$temp1 $temp2"
                    val temp3 = sentences.substring(0, spaceIndex)
                    val temp4 = sentences.substring(spaceIndex + 1)
                    val tempNewSentences = "$temp3\n$temp4"
                    return wrapDescription(tempNewDesc, tempNewSentences)
                }
            }
            return sentences
        } catch (ex: Exception) {
            ex.printStackTrace()
            return sentences
        }
    }


    companion object {
        const val defaultValue = 0
    }

}
