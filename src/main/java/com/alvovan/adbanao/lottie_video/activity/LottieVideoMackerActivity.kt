/*
 * Hosts an editor that previews a Lottie template loaded from a URL, lets the user change its
 * brand texts, images and a looping audio track, and exports it as a video. onCreate reads the
 * template model from the intent, attaches listener objects to the views and starts loading the
 * composition. Those helpers call back into the public fields and methods here, so they share most
 * of its state: lottieDrawable, imageAssets, selectedIndex, textDelegate, textReplacements, player
 * and the audio choice. Export passes through onDownloadClicked's access checks and a share
 * dialog, then startDownload and saveAndShare.
 */
package com.alvovan.adbanao.lottie_video.activity

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.alvovan.adbanao.R
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.activities.BaseActivity
import app.collage.template.download.FileDownloader
import com.alvovan.adbanao.content_creator.model.Source
import app.glide.BrandKitProvider
import app.glide.CacheUrlResolver
import app.lottie.adapter.LogoAdapter
import app.lottie.video.listeners.AudioClipClickListener
import app.lottie.video.listeners.CloseActivityClickListener
import app.lottie.video.listeners.ChangeImageClickListener
import app.lottie.video.listeners.CropResultCallback
import app.lottie.video.listeners.CropResultTask
import app.lottie.video.listeners.HidePauseButtonRunnable
import app.lottie.video.listeners.ExportFinishTask
import app.lottie.video.listeners.DownloadClickListener
import app.lottie.video.listeners.EditTextClickListener
import app.lottie.video.listeners.ImageAspectLayoutListener
import app.lottie.video.listeners.ImeInsetsPaddingListener
import app.lottie.video.listeners.ExportListener
import app.lottie.video.listeners.PlayClickListener
import app.lottie.video.listeners.PlayPauseToggleClickListener
import app.lottie.video.listeners.PreviewImagesClickListener
import app.lottie.video.listeners.MainThreadResultListener
import app.lottie.video.listeners.ClearBusyFlagRunnable
import app.lottie.video.listeners.DownloadOptionListener
import app.lottie.video.listeners.ShowControlsClickListener
import app.lottie.video.listeners.ShowProgressTask
import app.lottie.video.listeners.LoadSampleImageTask
import app.lottie.video.listeners.StopPlaybackClickListener
import app.lottie.video.listeners.OpenDashboardSizePage
import app.lottie.video.listeners.OpenDashboardSizePageAlt
import app.lottie.video.listeners.OutputFileCallback
import app.lottie.video.listeners.RecordingStarter
import app.lottie.video.listeners.ConfigHolder
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel
import app.video.task.BitmapTarget
import app.video.task.ImageBitmapUtil
import app.video.task.SignedBitmapTarget
import app.video.task.ImageUtil
import app.video.task.OutputFileGenerator
import app.video.task.VideoGeneratorUtil
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import app.ui.dialog.CommonDialog
import app.ui.dialog.LowCreditDialog
import app.ui.dialog.ProgressDialogFragment
import app.ui.dialog.TemplatePreviewDialog
import app.ui.dialog.VideoCreatingDialog
import app.ui.dialog.ProgressDialog2
import app.talnedor.RemoveBackgroundDialogFragment
import androidx.core.content.ContextCompat
import app.util.FileDownloadListener
import app.util.getStringValue
import app.util.DeepLinkHandler
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieImageAsset
import com.airbnb.lottie.TextDelegate
import com.airbnb.lottie.model.layer.Layer
import com.airbnb.lottie.model.layer.LayerAccess
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LottieVideoMackerActivity : BaseActivity() {

    /**
     * cropAndSaveBitmap compares this with the selected asset's id; a match forces the cropped
     * image to be saved as PNG.
     */
    @JvmField
    var selectedAssetName: String = ""
    /**
     * Both scopes share this SupervisorJob, so one failing child does not cancel its siblings, and
     * job.cancel() in onDestroy cancels every coroutine in either scope.
     */
    val job = SupervisorJob()
    val mainScope = CoroutineScope(job + Dispatchers.Main)
    val ioScope = CoroutineScope(job + Dispatchers.IO)
    /**
     * Set by the first back press in onBackPressed; while it is true, the next press either leaves
     * or asks to discard changes.
     */
    @JvmField
    var backPressedOnce = false
    /**
     * Set here by cropAndSaveBitmap and by the audio merge path in saveAndShare. On the second
     * back press it decides between a discard prompt and a plain exit.
     */
    @JvmField
    var hasChanges = false
    /**
     * Registered while the activity is being constructed, because registerForActivityResult must
     * be called before the activity reaches STARTED; crop results arrive in CropResultCallback.
     */
    @JvmField
    val cropLauncher: ActivityResultLauncher<CropImageContractOptions> =
        registerForActivityResult(CropImageContract(), CropResultCallback(this))

    /**
     * Filled by loadBrandTexts with the template text of each editable text layer, in layer order;
     * it is a list, so a text used by two layers appears twice.
     */
    @JvmField
    val changeableKeys = ArrayList<String>()


    // Data
    @JvmField
    val imageAssets = arrayListOf<LottieImageAsset>()
    /**
     * Index into imageAssets of the asset being replaced; -1 means none, and onActivityResult then
     * ignores a picked image.
     */
    @JvmField
    var selectedIndex = -1

    /**
     * Audio player for the chosen track, rebuilt by setupVideoPlayer; it is set to null here only
     * in onDestroy.
     */
    @JvmField
    var player: ExoPlayer? = null
    /**
     * Set to true by startPlayback and to false by pausePlayback; resumePlayback leaves it
     * unchanged.
     */
    @JvmField
    var isPlaying = false
    /**
     * Stays null until something assigns it, so each use here goes through a safe call.
     */
    @JvmField
    var lottieDrawable: LottieDrawable? = null



    companion object {
        /**
         * Fallback for lottie_height, lottie_width and deductible_credits in the share dialog when
         * the model or the value is missing.
         */
        const val DEFAULT_VALUE = 0

        /**
         * Final step after rendering. With audio chosen, the merge reports progress to
         * progressDialog and hands the output to OutputFileCallback; otherwise the file is
         * finished on the UI thread without a merge.
         */
        @JvmStatic
        fun saveAndShare(
            activity: LottieVideoMackerActivity,
            file: File,
            progressDialog: ProgressDialogFragment
        ) {
            val audioValue = activity.audioValue
            // Without chosen audio no export runs, and the progress dialog goes straight to
            // ExportFinishTask with the existing file; hasChanges is set only on the export
            // path.
            if (audioValue != null) {
                activity.hasChanges = true
                VideoGeneratorUtil.mergeAudioWithProgress(
                    activity,
                    activity,
                    activity.audioType,
                    audioValue,
                    file,
                    progressDialog,
                    OutputFileCallback(activity, progressDialog)
                )
            } else {
                activity.runOnUiThread(ExportFinishTask(progressDialog, activity, file))
            }

        }

        /**
         * Fills the caller's bundle in place with preview settings (empty caption and template
         * name, video mode, watermark hidden) plus the template size and credit cost, then shows
         * TemplatePreviewDialog with the live drawable. Keys the caller set earlier, such as
         * membership_type and action, are kept, and is_video is written again as true. Example:
         * with no model, lottie_height, lottie_width and deductible_credits are all 0.
         */
        @JvmStatic
        fun showFreeUseShareDialog(
            activity: LottieVideoMackerActivity,
            bundle: Bundle,
            videGenerated: Boolean
        ) {
            val dialog = TemplatePreviewDialog()
            bundle.apply {
                putString("caption", "")
                putString("template_name", "")
                putBoolean("is_video", true)
                putBoolean("is_hide_watermark", true)
                putInt(
                    "lottie_height",
                    activity.lottieModel?.height?.toInt() ?: DEFAULT_VALUE
                )
                putInt(
                    "lottie_width",
                    activity.lottieModel?.width?.toInt() ?: DEFAULT_VALUE
                )
                putInt("deductible_credits", activity.lottieModel?.deductibleCredit ?: DEFAULT_VALUE)
            }
            with(dialog) {
                drawable = activity.lottieDrawable
                arguments = bundle
                // videGenerated is forwarded unchanged from the checkAccess callback in
                // onDownloadClicked.
                listener = DownloadOptionListener(activity, videGenerated)
                show(activity.supportFragmentManager, "FreeUseShareDialog")
            }
        }



        /**
         * Returns at once. Because the launch is in ioScope, a launch that has not started yet
         * when onDestroy cancels job never runs.
         */
        @JvmStatic
        fun startDownload(
            activity: LottieVideoMackerActivity,
            progressDialog: ProgressDialogFragment,
            videGenerated: Boolean
        ) {
            // Rendering runs on ioScope, so the recording is started off the main thread.
            activity.ioScope.launch {
                RecordingStarter(activity, progressDialog).start()
            }
        }


        /**
         * Used by onDownloadClicked for premium templates when the user is not admin. The title
         * and description are fixed English strings, while the action label comes from resources.
         */
        @JvmStatic
        fun showUpgradeDialog(activity: LottieVideoMackerActivity, action: () -> Unit) {
            val dialog = LowCreditDialog()
            val bundle = Bundle()
            // The dialog hides its free option, and the given action is handed to
            // ExportListener.
            bundle.putString("action", activity.getString(R.string.download))
            bundle.putBoolean("free_button_show", false)
            bundle.putString(
                "description",
                "Go Premium to use this Feature & create your Professional Videos in just 1 click!"
            )
            bundle.putString("title", "Update to Pro")
            dialog.arguments = bundle
            dialog.listener = ExportListener(activity, action)
            dialog.show(activity.supportFragmentManager, LowCreditDialog::class.java.simpleName)
        }
    }


    fun cropAndSaveBitmap(oldBitmap: Bitmap, uri: Uri) {
        CoroutineScope(Dispatchers.IO).launch {
            // Set before loading, so the exit prompt appears even if decoding fails and nothing is
            // saved.
            hasChanges = true
            // Posted to the UI thread because this coroutine runs on Dispatchers.IO.
            runOnUiThread(ShowProgressTask(this@LottieVideoMackerActivity))
            // The coroutine is already on Dispatchers.IO, so this withContext does not switch
            // threads.
            val bitmap = withContext(Dispatchers.IO) {
                ImageBitmapUtil.loadBitmapFromUri(uri, this@LottieVideoMackerActivity)
            }
            // A null bitmap ends the coroutine here, and CropResultTask is not posted.
            bitmap?.let {
                val file = ImageUtil.saveBitmap(
                    bitmap = it,
                    imageName = "" + System.currentTimeMillis() + "." + if (uri.toString()
                            .contains(".png") || isAdmin || selectedAssetName == imageAssets[selectedIndex].id
                    ) "png" else "jpg",
                    path = cacheDir.path,
                    format = if (uri.toString()
                            .contains(".png") || isAdmin || selectedAssetName == imageAssets[selectedIndex].id
                    ) Bitmap.CompressFormat.PNG
                    else Bitmap.CompressFormat.JPEG
                )
                runOnUiThread(CropResultTask(this@LottieVideoMackerActivity, file, uri, oldBitmap))
            }
        }
    }

    // Change Image
    @JvmField
    val imagePickRequestCode = 102
    /**
     * Request code for the multi-image source picker; onActivityResult downloads only the first
     * Source returned.
     */
    @JvmField
    val selectImageRequestCode = 107


    /**
     * lateinit, and BitmapLoadCallback reads it when an image arrives, so it must be assigned
     * before any image load completes or an UninitializedPropertyAccessException is thrown.
     */
    lateinit var sampleImageAdapter: LogoAdapter

    // Change Audio
    @JvmField
    val audioRequestCode = 345

    /**
     * Only a result for this code whose first entry is granted retries onDownloadClicked.
     */
    @JvmField
    val permissionRequestCode = 301

    /**
     * updateTextLayer writes replacements into it and attaches it to the drawable; while it is
     * null, that attach sets the drawable's delegate to null.
     */
    @JvmField
    var textDelegate: TextDelegate? = null

    /**
     * Template read from the lottie intent extra in onCreate; it is nullable, and the readers here
     * fall back to defaults.
     */
    @JvmField
    var lottieModel: LottieVideoModel? = null

    // High-level state
    @JvmField
    var textReplacements = HashMap<String, String>()
    /**
     * Read from the is_admin extra. Admins skip the premium branch in onDownloadClicked and always
     * get PNG crops.
     */
    @JvmField
    var isAdmin: Boolean = false
    /**
     * Set together with audioValue from the audio picker result; the value audio_path makes
     * setupVideoPlayer treat audioValue as a local source.
     */
    @JvmField
    var audioType: String? = null
    /**
     * Path or URL of the chosen audio; while it is non-null, saveAndShare merges it into the
     * export.
     */
    @JvmField
    var audioValue: String? = null

    val videoCreatingDialog = VideoCreatingDialog()

    /** The "Processing image" dialog shown while a picked image is cropped and applied. */
    @JvmField
    val helper = ProgressDialog2()

    @JvmField
    var removeBackgroundDialog: RemoveBackgroundDialogFragment? = null

    /** Set once the credit for this video is taken, so later saves skip the check. */
    @JvmField
    var isDirty = false

    /**
     * Set by onVideoExported and never reset here.
     */
    @JvmField
    var isDownloaded = false

    @JvmField
    var isLogoRemoved = false

    /**
     * From Android 10 (Q), the MediaStore insert in saveVideoToGallery needs no storage
     * permission, so only older versions check WRITE_EXTERNAL_STORAGE.
     */
    fun hasStoragePermission(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
            this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun onVideoExported() {
        isDownloaded = true
    }

    /** Hides the audio player once the chosen audio is removed. */
    fun refreshAudioUi() {
        findViewById<PlayerView>(R.id.audioPlayerView).visibility = View.GONE
    }


    // Moves the template's line break in front of the word at the same position in the new text
    fun wrapText(originalText: String, observedText: String): String {
        // Looks for the template's first break (\n, else \r) and then for the first space at or
        // after that index in the new text, with breaks flattened for the search only. A \n is
        // placed at that space, the template break becomes a space, and the call recurses for the
        // next break, so the depth is at most the template's break count. Example: template
        // "Hello\nWorld" and new text "Good morning all" give index 5 and space 12, so the result
        // is "Good morning\nall".
        try {
            var index = originalText.indexOf("\n")
            if (index == -1) {
                index = originalText.indexOf("\r")
            }
            // A template with no break, or a break at or beyond the new text's length, returns the
            // new text as given.
            if (index != -1 && index < observedText.length) {
                observedText.replace("\n", " ").replace("\r", " ")
                    .let {
                        val spaceIndex = it.indexOf(" ", index)
                        // With no space after the break position, the text is returned without
                        // this break.
                        if (spaceIndex != -1) {
                            return wrapText(
                                originalText.substring(
                                    0,
                                    index
                                ) + " " + originalText.substring(index + 1),
                                observedText.substring(0, spaceIndex) + "\n" + observedText.substring(spaceIndex + 1)
                            )
                        }
                    }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached when nothing more can be wrapped or an exception was caught; the text is
        // returned as it stands.
        return observedText
    }



    /**
     * Passed to sharePackageFile by shareVideo; it may be null.
     */
    @JvmField
    var shareTitle: String? = null

    /**
     * Downloads the source's large image into cacheDir under one fixed file name, then hands the
     * file to LoadSampleImageTask. Both callbacks go through runOnUiThread, which runs the task at
     * once if already on the UI thread and posts it otherwise.
     */
    fun downloadSourceImage(source: Source) {
        val url = source.large
        val fileName = "image_.png"
        FileDownloader.downloadFile(
            url,
            cacheDir?.path,
            fileName,
            object : FileDownloadListener {
                override fun onDownloaded(file: File) {
                    runOnUiThread(LoadSampleImageTask(this@LottieVideoMackerActivity, file))
                }

                override fun onError(e: IOException) {
                    runOnUiThread {
                        Toast.makeText(this@LottieVideoMackerActivity, "Error downloading the image", Toast.LENGTH_LONG).show()
                    }
                }
            }
        )
    }

    /**
     * Entry point for export once ConfigHolder.helper.checkAccess calls back with videGenerated.
     * Free templates, or any template for an admin, go straight to the share dialog with the
     * user's plan, forced to premium for CRM users. For premium templates and other users:
     * videGenerated false gives the upgrade dialog with OpenDashboardSizePage. Otherwise a premium
     * plan with a connection opens the share dialog, no connection shows a toast, and any other
     * plan gets the upgrade dialog with OpenDashboardSizePageAlt.
     */
    fun onDownloadClicked() {
        ConfigHolder.helper.checkAccess(
            this,
            1,
            findViewById<RelativeLayout>(R.id.loaderView)
        ) { videGenerated ->
            val isPremium = lottieModel?.isPremium == 1
            if (isPremium && !isAdmin) {
                if (videGenerated) {
                    var memberShipPlan: String? = DeepLinkHandler.subscribePlan?.membershipType
                    // The is_crm_user extra overrides whatever plan DeepLinkHandler holds.
                    if (intent.getBooleanExtra("is_crm_user", false)) {
                        memberShipPlan = "premium"
                    }
                    if (memberShipPlan == "premium") {

                        val connectivityManager =
                            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        // From API 23 (M), a connection counts only when the active network has a
                        // Wi-Fi, cellular or Ethernet transport; older versions use
                        // NetworkInfo.isConnected.
                        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            val network = connectivityManager.activeNetwork
                            val capabilities =
                                connectivityManager.getNetworkCapabilities(network)


                            // capabilities is null when there is no active network, which counts
                            // as offline.
                            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                        } else {
                            val networkInfo = connectivityManager.activeNetworkInfo
                            networkInfo != null && networkInfo.isConnected
                        }
                        // Check if internet connection is available
                        if (isConnected) {
                            val bundle = Bundle()
                            bundle.putString("membership_type", memberShipPlan)
                            bundle.putString("action", getString(R.string.download))
                            bundle.putBoolean("is_video", true)
                            showFreeUseShareDialog(this, bundle, videGenerated)
                        } else {
                            Toast.makeText(
                                this,
                                R.string.no_internet_connection,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        showUpgradeDialog(this, OpenDashboardSizePageAlt(this))
                    }
                } else {
                    showUpgradeDialog(this, OpenDashboardSizePage(this))
                }
            } else {
                // The bundle carries no template fields yet; showFreeUseShareDialog adds them to
                // this same bundle.
                showFreeUseShareDialog(
                    this,
                    Bundle().apply {
                        putString(
                            "membership_type",
                            if (!intent.getBooleanExtra(
                                    "is_crm_user",
                                    false
                                )
                            ) DeepLinkHandler.subscribePlan?.membershipType else "premium"
                        )
                        putString("action", getString(R.string.download))
                        putBoolean("is_video", true)
                    }, videGenerated
                )
            }
        }
    }

    /**
     * Walks every text layer of the loaded composition. A layer whose name contains brand_ gets
     * its text replaced with the matching brand kit value, or keeps its template text when there
     * is none; it is then recorded in textReplacements and changeableKeys under its template text.
     * A layer whose name contains changeable is recorded with its own text as both key and value.
     * The drawable must already have a composition, since the !! throws otherwise.
     */
    fun loadBrandTexts(drawable: LottieDrawable) {
        val layers = drawable.composition?.layers!!
        for (layer: Layer in layers) {
            if (layer.layerType == Layer.LayerType.TEXT) {
                val layerName = LayerAccess.getName(layer)
                if (layerName.contains("brand_")) {
                    var value: String? = null
                    for (key: String in BrandKitProvider.getBrandKeys()) {
                        // Keys match on the first 8 characters of the layer name (a shorter name
                        // is used whole); when several keys match, the last one wins.
                        if (key.startsWith(layerName.take(8))) {
                            value = BrandKitProvider.getBrandElementValue(key)
                        }
                        // An address takes over the line breaks of the template text
                        if (key == "brand_address") {
                            if (!value.isNullOrEmpty()) {
                                value = wrapText(LayerAccess.getText(layer)?.keyframes!![0].startValue?.text.toString(), value)
                            }
                        }
                    }
                    // Without a brand value the template text stays
                    if (value.isNullOrEmpty()) {
                        value = LayerAccess.getText(layer)?.keyframes!![0].startValue?.text
                    }
                    // updateTextLayer wraps the value to the template's breaks once more before it
                    // reaches the drawable.
                    updateTextLayer(LayerAccess.getText(layer)?.keyframes!![0].startValue?.text.toString(), value!!)
                    val originalText = LayerAccess.getText(layer)?.keyframes!![0].startValue?.text.toString()
                    // Keyed by template text, so two layers with the same template text share one
                    // entry and the last one wins.
                    textReplacements[originalText] = value
                    changeableKeys.add(originalText)

                } else {
                    if (layerName.contains("changeable")) {
                        val text = LayerAccess.getText(layer)?.keyframes!![0].startValue?.text
                        textReplacements[text.toString()] = text.toString()
                        changeableKeys.add(text.toString())
                    }
                }
            }
        }
    }

    /**
     * Pauses both the animation and the audio, shows play and hides pause, and sets the drawable
     * on the ImageView again before pausing.
     */
    fun pausePlayback() {
        isPlaying = false
        findViewById<ImageButton>(R.id.pauseImageButton).apply {
            visibility = View.GONE
        }
        findViewById<ImageButton>(R.id.playImageButton).apply {
            visibility = View.VISIBLE
        }
        findViewById<ImageView>(R.id.imageView).setImageDrawable(lottieDrawable)
        lottieDrawable?.pauseAnimation()
        // getPlaybackState() only reads the state. setPlayWhenReady(false) pauses while keeping
        // the player prepared at its position.
        player?.let {
            (it as ExoPlayer).setPlayWhenReady(false)
            (it as ExoPlayer).getPlaybackState()
        }
        lottieDrawable?.pauseAnimation()
        findViewById<ImageButton>(R.id.playImageButton).apply {
            visibility = View.VISIBLE
        }
        findViewById<ImageButton>(R.id.pauseImageButton).apply {
            visibility = View.GONE
        }


    }

    /**
     * Unlike resumePlayback alone, this restarts the animation from its start through
     * playAnimation, then sets the audio playing through resumePlayback.
     */
    fun startPlayback() {
        isPlaying = true
        findViewById<ImageButton>(R.id.pauseImageButton).apply {
            visibility = View.VISIBLE
        }
        findViewById<ImageButton>(R.id.playImageButton).apply {
            visibility = View.GONE
        }
        findViewById<ImageView>(R.id.imageView).setImageDrawable(lottieDrawable)
        lottieDrawable?.playAnimation()
        resumePlayback()

        // HidePauseButtonRunnable runs on the main thread half a second after playback starts.
        Handler(Looper.getMainLooper()).postDelayed(
            HidePauseButtonRunnable(this),
            500
        )
    }

    /**
     * Continues both the animation and the audio from their current positions; onResume and
     * startPlayback use it. With no player yet, only the animation resumes.
     */
    fun resumePlayback() {
        player?.let {
            (it as ExoPlayer).setPlayWhenReady(true)
            (it as ExoPlayer).getPlaybackState()
        }
        lottieDrawable?.resumeAnimation()
        findViewById<ImageButton>(R.id.playImageButton).apply {
            visibility = View.GONE
        }
        findViewById<ImageButton>(R.id.pauseImageButton).apply {
            visibility = View.VISIBLE
        }
    }

    /**
     * Copies the finished video into a folder under DCIM. From Android 10, it inserts a MediaStore
     * video row marked pending, streams the file in through the row's descriptor, then clears the
     * flag and deletes the row on error. Older versions copy straight into a public DCIM folder,
     * falling back to app storage. The toast is shown before the copy starts.
     */
    fun saveVideoToGallery(filePath: String, fileName: String) {
        Toast.makeText(this, getString(R.string.video_save_to_gallery), Toast.LENGTH_LONG).show()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            values.put("_display_name", fileName)
            values.put("mime_type", "video/mp4")
            values.put("relative_path", "DCIM/MakerStudio")
            // While is_pending is 1, other apps do not see the row; setting it to 0 below
            // publishes it.
            values.put("is_pending", 1)
            // external_primary selects the primary shared storage volume.
            val contentUri = MediaStore.Video.Media.getContentUri("external_primary")
            val uri = contentResolver?.insert(contentUri, values)
            // A null insert result skips saving without a message.
            if (uri != null) {
                try {
                contentResolver?.openFileDescriptor(uri, "w").use { descriptor ->
                    if (descriptor != null) {
                        FileOutputStream(descriptor.fileDescriptor).use { output ->
                            FileInputStream(File(filePath)).use { input ->
                                val buffer = ByteArray(8192)
                                while (true) {
                                    val read = input.read(buffer)
                                    // read returns -1 at the end of the stream, and 0 is treated
                                    // the same way.
                                    if (read <= 0) {
                                        break
                                    }
                                    output.write(buffer, 0, read)
                                }
                            }
                        }
                    }
                }
                // Publish the finished file to the gallery
                values.clear()
                values.put("is_pending", 0)
                contentResolver?.update(uri, values, null, null)
                MediaScannerConnection.scanFile(this, arrayOf(uri.toString()), arrayOf("video/mp4"), null)
                File(filePath).deleteOnExit()
                } catch (e: Exception) {
                    e.printStackTrace()
                    contentResolver?.delete(uri, null, null)
                    Toast.makeText(this, "Error saving the video file", Toast.LENGTH_LONG).show()
                }
            }
        } else {
            try {
                // If building the public DCIM path throws, the app-specific Pictures directory is
                // used instead.
                val directory = try {
                    File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath,
                        "MakerStudio/"
                    )
                } catch (e: Exception) {
                    File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "MakerStudio/")
                }
                if (!directory.exists()) {
                    directory.mkdirs()
                }
                val sourceFile = File(filePath)
                // If mkdirs did not create the directory, the copy goes to a folder in cacheDir.
                val targetFile = if (directory.exists()) {
                    File(directory, sourceFile.name)
                } else {
                    val fallback = File(cacheDir, "MakerStudio/")
                    fallback.mkdirs()
                    File(fallback, sourceFile.name)
                }
                FileInputStream(sourceFile).use { input ->
                    FileOutputStream(targetFile).use { output ->
                        val buffer = ByteArray(1024)
                        while (true) {
                            val read = input.read(buffer)
                            if (read <= 0) {
                                break
                            }
                            output.write(buffer, 0, read)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this, "Error saving the video file", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Loads url as a bitmap with Glide and caches it on disk. When CacheUrlResolver returns a
     * value for the URL, that value becomes the cache signature, so a new value gives a new cache
     * key and a fresh fetch. BitmapLoadCallback is handed to the target, and it scales the bitmap
     * to width by height and applies it to the asset whose id is assetId.
     */
    fun loadImageAsset(url: String, assetId: String, width: Int, height: Int) {
        val scaledBitmap = Ref.ObjectRef<Bitmap?>()
        // scaledBitmap and loadedBitmap are mutable holders for the callback and the target to
        // write into; this method does not read them afterwards.
        val onBitmapCreated = BitmapLoadCallback(scaledBitmap, width, height, this, assetId)
        val loadedBitmap = Ref.ObjectRef<Bitmap>()
        try {
            val signature = CacheUrlResolver.resolveCacheValue(url)
            if (signature != null) {
                Glide.with(this as Context).asBitmap().load(url)
                    .signature(ObjectKey(signature))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(SignedBitmapTarget(loadedBitmap, onBitmapCreated))
            } else {
                Glide.with(this as Context).asBitmap().load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(BitmapTarget(loadedBitmap, onBitmapCreated))
            }
        } catch (e: Exception) {
            // A failed image load leaves the asset unchanged
        }
    }

    fun shareVideo(file: File) {
        OutputFileGenerator.sharePackageFile(this, file, "video/*", shareTitle, null)
    }

    /**
     * Rebuilds the audio player for audioPathUrl and starts it playing on repeat. Local sources
     * load directly as a MediaItem. Remote URLs stream through a CacheDataSource over
     * AppController's cache with an HTTP upstream. The PlayerView is shrunk to the one_dp
     * dimension with its controller off, and a listener shows the progress bar only while
     * buffering.
     */
    fun setupVideoPlayer(audioPathUrl: String, isLocal: Boolean) {
        // The previous player is paused and then released before it is replaced.
        releasePlayer()
        player?.release()

        findViewById<ImageButton>(R.id.pauseImageButton).apply {
            visibility = View.GONE
        }
        findViewById<PlayerView>(R.id.audioPlayerView).apply {
            visibility = View.VISIBLE
        }
        findViewById<LinearLayout>(R.id.playPauseControl).apply {
            visibility = View.VISIBLE
        }
        findViewById<PlayerView>(R.id.audioPlayerView).apply {
            layoutParams.height = resources.getDimension(R.dimen.one_dp).toInt()
        }
        findViewById<PlayerView>(R.id.audioPlayerView).setBackgroundResource(0)
        findViewById<PlayerView>(R.id.audioPlayerView).postInvalidate()
        findViewById<PlayerView>(R.id.audioPlayerView).requestLayout()

        player =
                ExoPlayer.Builder(this).build()
        (player as ExoPlayer).setPlayWhenReady(
            true
        )
        findViewById<PlayerView>(R.id.audioPlayerView).apply {
            useController = false
            setKeepContentOnPlayerReset(true)
        }

        (player as ExoPlayer).setRepeatMode(Player.REPEAT_MODE_ALL)

        if (isLocal) {
            // Handle local audio
            findViewById<PlayerView>(R.id.audioPlayerView).player = player
            (player as ExoPlayer).setMediaItem(MediaItem.fromUri(audioPathUrl))
            (player as ExoPlayer).prepare()
        } else {
            // Remote audio is streamed through the app's media cache
            val cacheDataSourceFactory = CacheDataSource.Factory()
                .setCache(AppController.getCache())
                .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory().setUserAgent("ExoPlayer"))
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            val mediaSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                .createMediaSource(MediaItem.fromUri(audioPathUrl))
            findViewById<PlayerView>(R.id.audioPlayerView).player = player
            (player as ExoPlayer).setMediaSource(mediaSource)
            (player as ExoPlayer).prepare()
        }
        (player as ExoPlayer).addListener(
            object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_BUFFERING -> {
                            findViewById<ProgressBar>(R.id.videoProgressBar).apply { visibility = View.VISIBLE }
                        }

                        Player.STATE_READY -> {
                            Log.d("animation_test", "Player.STATE_READY get called")
                            findViewById<ProgressBar>(R.id.videoProgressBar).apply { visibility = View.GONE }
                        }

                        // For remote audio, an ended state rebuilds the whole player with the same
                        // URL; local audio stays ended.
                        Player.STATE_ENDED -> {
                            if (!isLocal) {
                                setupVideoPlayer(audioPathUrl, isLocal)
                            }
                        }

                        else -> {
                            findViewById<ProgressBar>(R.id.videoProgressBar).apply { visibility = View.GONE }
                        }
                    }
                }
            }
        )
    }

    /**
     * Only pauses: the player stays prepared and assigned, so resumePlayback can continue it.
     * onDestroy and setupVideoPlayer are where it is released.
     */
    fun releasePlayer() {
        player?.let {
            (it as ExoPlayer).setPlayWhenReady(false)
            (it as ExoPlayer).getPlaybackState()
        }
    }

    /**
     * Maps originalText to text, wrapped to the template's line breaks, in the TextDelegate, then
     * attaches the delegate and sets the drawable again so the preview redraws. TextDelegate
     * replaces by exact input text, so originalText must match the layer's template text.
     */
    fun updateTextLayer(originalText: String, text: String) {
        val wrappedText = wrapText(originalText, text)
        textDelegate?.let {
            it.setText(originalText, wrappedText)
        }
        lottieDrawable?.textDelegate = textDelegate
        findViewById<ImageView>(R.id.imageView).setImageDrawable(lottieDrawable)
    }

    /**
     * Handles three request codes. An image pick decodes the selected asset's current image as the
     * old bitmap and passes it to cropAndSaveBitmap. A source list downloads its first entry. An
     * audio pick stores type and value and rebuilds the player. Results other than OK are ignored,
     * and any exception, for example from a fileName that is not valid base64, is only logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode == imagePickRequestCode && resultCode == RESULT_OK) {
                val uri = data?.data
                if (uri != null) {
                    if (imageAssets.isNotEmpty()) {
                        if (selectedIndex != -1) {
                            // The current asset image is embedded as a base64 data URI
                            val fileName = imageAssets[selectedIndex].fileName
                            // Only the JPEG and PNG data URI prefixes are stripped before
                            // decoding.
                            val bytes = Base64.decode(
                                fileName.replace("data:image/jpeg;base64,", "")
                                    .replace("data:image/png;base64,", ""),
                                Base64.DEFAULT
                            )
                            val oldBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                            cropAndSaveBitmap(oldBitmap, uri)
                        }
                    }
                }
            } else if (requestCode == selectImageRequestCode && resultCode == RESULT_OK) {
                val list = data?.getParcelableArrayListExtra<Source>("list_images")
                if (list != null && list.isNotEmpty()) {
                    downloadSourceImage(list.first())
                }
            } else if (requestCode == audioRequestCode && resultCode == RESULT_OK) {
                // audio_path marks a local file; any other type is streamed through the cache.
                audioType = data?.getStringExtra("audio_type")
                audioValue = data?.getStringExtra("audio_value")
                Toast.makeText(this, "Audio added successfully", Toast.LENGTH_SHORT).show()
                audioValue?.let {
                    setupVideoPlayer(it, audioType == "audio_path")
                }
            }
        } catch (e: Exception) {
            Log.e("LottieVideoMacker", "bad image selected ${e.message}")
        }
    }

    override fun onBackPressed() {
        // Exiting needs two presses. The first sets backPressedOnce, shows a toast and posts
        // ClearBusyFlagRunnable for 2000 ms later.
        if (backPressedOnce) {
            // On the second press, changes lead to a confirm dialog; with no changes, the activity
            // finishes with RESULT_CANCELED.
            if (hasChanges) {
                val dialog = CommonDialog.newInstance(
                    R.drawable.ic_logout,
                    "Discard changes",
                    "Do you want to discards changes",
                    "Yes",
                    "No"
                )
                dialog.listener = object : CommonDialog.CommonDialogListener {
                    override fun onPositiveClick() {
                        // RESULT_CANCELED is set explicitly only when the is_whatsapp_sticker
                        // extra is true.
                        if (intent.getBooleanExtra("is_whatsapp_sticker", false)) {
                            setResult(RESULT_CANCELED)
                        }
                        finish()
                    }

                    override fun onNegativeClick() {}
                }
                dialog.show(supportFragmentManager, "CommonDialogFragment")
            } else {
                setResult(RESULT_CANCELED)
                finish()
            }
            return
        }
        backPressedOnce = true
        Toast.makeText(this, R.string.click_back_to_exit, Toast.LENGTH_SHORT).show()
        // Handler() with no argument binds to the current thread's looper, which is the main
        // looper here.
        Handler().postDelayed(ClearBusyFlagRunnable(this), 2000)
    }

    /**
     * Pauses the audio; the player keeps its resources until onDestroy.
     */
    override fun onStop() {
        super.onStop()
        releasePlayer()
    }

    /**
     * Cancels every coroutine in mainScope and ioScope through job, then frees the player and
     * clears the field.
     */
    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
        player?.let {
            (it as ExoPlayer).release()
            player = null
        }
    }

    override fun onPause() {
        super.onPause()
        releasePlayer()
    }

    /**
     * Also runs after onCreate. resumePlayback then shows the pause button that onCreate hid, even
     * with no player yet.
     */
    override fun onResume() {
        super.onResume()
        resumePlayback()
    }

    /**
     * Retries the download flow when the permission requested with permissionRequestCode is
     * granted; a denial or an empty result does nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onDownloadClicked()
            }
        }
    }
    /**
     * Uses the saved user data to decide screen protection, reads the admin flag and template
     * model from the intent, and logs an analytics event. It then attaches each view to its
     * listener class and starts loading the composition. The composition loads asynchronously
     * through MainThreadResultListener, so lottieDrawable may still be null when it is set on the
     * ImageView below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null model counts as having no recording access.
        val model: UploadBrandDetailsModel? = Gson().fromJson(
            getStringValue("UserData"),
            UploadBrandDetailsModel::class.java
        )
        // Block screenshots and screen recording unless the user has recording access
        if (model?.videoRecordingAccess != true) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        isAdmin = intent.getBooleanExtra("is_admin", false)
        setContentView(R.layout.activity_lottie_video_macker)

        // The insets listener is installed on the root layout only from API 35
        // (VANILLA_ICE_CREAM).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val root = findViewById<ConstraintLayout>(R.id.constraintLottieMacker)
            ViewCompat.setOnApplyWindowInsetsListener(root, ImeInsetsPaddingListener.INSTANCE)
        }
        findViewById<ImageView>(R.id.iv_edit_back).setOnClickListener(CloseActivityClickListener(this))
        // Receive model
        lottieModel = intent.getParcelableExtra("lottie")
        // With no model, the event logs an empty category, isPremium false and the lottieId string
        // "null".
        val categoryName = lottieModel?.videoCategoryName ?: ""
        val isPremium = lottieModel?.isPremium == 1
        val lottieId = lottieModel?.id.toString()

        val bundle = Bundle()
        bundle.putString("lottieCategoryName", categoryName)
        bundle.putBoolean("isPremium", isPremium)
        bundle.putString("lottieId", lottieId)
        FirebaseAnalytics.getInstance(this)?.logEvent("onLottieVideoClicked", bundle)

        findViewById<LinearLayout>(R.id.linearChangeImage)
            .setOnClickListener(PreviewImagesClickListener(this))

        findViewById<LinearLayout>(R.id.linearChangeText)
            .setOnClickListener(EditTextClickListener(this))

        findViewById<LinearLayout>(R.id.linearChangeAudio)
            .setOnClickListener(ChangeImageClickListener(this))

        findViewById<RelativeLayout>(R.id.containerView)
            .viewTreeObserver
            .addOnGlobalLayoutListener(ImageAspectLayoutListener(this))
        // Both buttons start hidden; onResume shows the pause button through resumePlayback.
        findViewById<ImageButton>(R.id.pauseImageButton)
            .apply {
                visibility = View.GONE
            }
        findViewById<ImageButton>(R.id.playImageButton)
            .apply {
                visibility = View.GONE
            }
        findViewById<RelativeLayout>(R.id.containerView)
            .setOnClickListener(PlayPauseToggleClickListener(this))

        // Load the animation from its URL, cached per lottie id
        try {
            // The cache key embeds the template id, so each template is cached separately; with no
            // model, the key becomes video_maker_null.
            LottieCompositionFactory.fromUrl(
                this,
                lottieModel?.lottieUrl,
                "video_maker_${lottieModel?.id}"
            ).addListener(
                MainThreadResultListener(this)
            )
        } catch (e: Exception) {
            Log.e("LottieVideoMacker", "cachefile ${e.message}")
        }

        // UI wiring
        findViewById<LinearLayout>(R.id.ivDownloadLottieVideo).setOnClickListener(
            DownloadClickListener(this)
        )
        findViewById<ImageView>(R.id.imgAddAudio).setOnClickListener(
            AudioClipClickListener(this)
        )
        findViewById<ImageView>(R.id.imageView)
            .setImageDrawable(lottieDrawable)
        findViewById<ImageButton>(R.id.pauseImageButton).setOnClickListener(
            ShowControlsClickListener(this)
        )
        findViewById<ImageButton>(R.id.playImageButton).setOnClickListener(
            PlayClickListener(this)
        )
        findViewById<ImageView>(R.id.deleteAudioButton).setOnClickListener(
            StopPlaybackClickListener(this)
        )
    }


}
