/*
 * Runs the user's slideshow editor. Image paths arrive from the launching intent and a preview
 * dialog opens. Images, transition and audio chosen there go to a MoviePresenter, which renders
 * onto a GLTextureView and records video. Picker results come back through onActivityResult, which
 * adds cached image copies, sets music or swaps the template and reopens the preview. The preview
 * dialog calls back into onImagePathsSelected to rebuild the movie. Saving and sharing run through
 * handleSaveAction and the permission callbacks, and the finished file returns to onVideoReady.
 * Playback starts in onResume and pauses in onPause.
 */
package com.alvovan.adbanao.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.TransitionItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.hw.photomovie.render.GLTextureView

import java.io.File

import kotlin.jvm.internal.Ref.ObjectRef

import kotlinx.android.synthetic.main.activity_user_slide_show_new.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.listeners.BaseImageActivity
import app.billing.CreditManager
import app.movie.MoviePresenter
import app.movie.StickerHost
import app.util.DeepLinkHandler
import app.util2.AppUtils
import app.glide.BrandKitProvider
import app.glide.CacheUrlResolver
import app.listeners.ShareOptionsListener
import app.listeners.SlideShowBookmarkClickListener
import app.listeners.ClearAudioClickListener
import app.listeners.UserSlideShowAudioClickListener
import app.listeners.SlideShowPlayPauseListener
import app.listeners.ShareClickListener
import app.listeners.SlideShowTransitionListener
import app.listeners.UserSlideShowCloseListener
import app.listeners.SlideShowEditClickListener
import app.listeners.UserSlideShowClickListener
import app.listeners.ProgressDialogRunnable2
import app.listeners.UserSlideShowDismissRunnable
import app.listeners.SlideShowExitAction
import app.listeners.SlideShowDownloadListener
import app.ui.dialog.DialogSlideShowPreview
import app.ui.dialog.ProgressDialog2
import app.ui.dialog.SlideShowDialog
import app.video.task.BitmapFromUriCoroutine
import app.video.task.SignedBitmapTarget
import app.video.task.BitmapTarget
import app.video.task.ImageUtil
import app.video.task.OutputFileGenerator
import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers

/**
 * Acts as the presenter's StickerHost, supplying the activity and GL view, and as the preview
 * dialog's callback receiving the chosen slide images.
 */
class UserSlideShowActivity : BaseImageActivity(), StickerHost,
    DialogSlideShowPreview.SlideShowCallback {

    /**
     * Template from the intent or from a template pick. Its audio, caption, transitionId and
     * deductibleCredits feed the movie and the dialogs. The audio result branch requires it to be
     * non-null.
     */
    @JvmField
    var templateModel: GetTemplatesModel? = null
    /**
     * Index sent to the preview dialog as "scroll_position". A single picked image sets it to the
     * index that image will take, so with 3 paths it becomes 3.
     */
    var scrollPosition = 0
    /**
     * Picked in onCreate by matching a transition id against templateModel.transitionId. It stays
     * null when nothing matches and is passed to buildSlideShow and, as JSON, to the share dialog.
     */
    @JvmField
    var transitionItem: TransitionItem? = null
    var isFromPredefine: Boolean = false
    /** Request code of an image pick, as on the other slideshow screens. */
    val requestCode = 1101
    /**
     * Result for this code carries the "audio_type" and "audio_value" extras.
     */
    @JvmField
    val audioRequestCode = 236
    /**
     * Result for this code carries a parcelable "template" that replaces templateModel.
     */
    @JvmField
    val templateRequestCode = 234
    /**
     * A grant for this code starts exportVideo; a grant for the next code records with action
     * "share".
     */
    @JvmField
    val storagePermissionRequestCode = 301
    val sharePermissionRequestCode = 302
    /**
     * Bound to this activity in onCreate before any other use here; it does the building, music,
     * recording and export.
     */
    @JvmField
    val slideShowController = MoviePresenter()
    /**
     * Images offered in the preview dialog. It starts as the intent's "image_list" and grows by
     * one cached PNG path per picked image.
     */
    @JvmField
    val imagePaths = ArrayList<String>()
    /**
     * Images the movie is actually built from. onImagePathsSelected replaces its contents, and it
     * is sent to the share dialog.
     */
    @JvmField
    val slideImageList = ArrayList<String>()
    /**
     * Used in handleSaveAction to check credits and, when access is refused, to show the upgrade
     * prompt.
     */
    val dialogHelper = CreditManager()
    /**
     * Passed as the share subject when a finished video is shared; starts empty.
     */
    var shareSubject = ""
    /**
     * Serializes transitionItem into the share dialog's "transition" argument.
     */
    private val transitionHelper = Gson()

    override fun onSlidePositionChanged(newIndex: Int) {
    }

    /**
     * Receives the finished video. The "download" action keeps the file and has the media scanner
     * index it as video/mp4 so gallery apps list it. Any other action shares the file with
     * shareSubject. Both paths hide the loader that was shown when recording began.
     */
    override fun onVideoReady(
        videoPath: String?,
        videoTitle: String?,
        isSaveToGallery: Boolean?,
        action: String,
    ) {
        if (action == "download") {
            loaderView.visibility = View.GONE
            Toast.makeText(this, "Video save to gallery", Toast.LENGTH_LONG).show()
            MediaScannerConnection.scanFile(
                this, arrayOf(videoPath.toString()), arrayOf("video/mp4"), null
            )
        } else {
            val videoFile = File(videoPath)
            OutputFileGenerator.sharePackageFile(
                this, videoFile, "video/*", shareSubject, null, false
            )
            loaderView.visibility = View.GONE
        }
    }

    /**
     * Hands this activity to code that works through the StickerHost interface.
     */
    override fun getActivity(): Activity {
        return this@UserSlideShowActivity
    }


    /**
     * Clears and refills the field instead of swapping it, so the same list object later goes to
     * the share dialog. The movie is rebuilt first, then the music is set on it.
     */
    override fun onImagePathsSelected(slideImageList: ArrayList<String>) {
        this.slideImageList.clear()
        this.slideImageList.addAll(slideImageList)
        slideShowController.buildSlideShow(this.slideImageList, transitionItem)
        if (templateModel?.audio != null) {
            slideShowController.setMusic(
                templateModel?.audio,
                !templateModel?.audio!!.startsWith("http")
            )
        }
    }


    /**
     * Launches marked "is_using_predefine_template" go through a credit check, a network check and
     * then a share-options dialog. Other launches record straight away with the given action,
     * showing the loader until onVideoReady.
     */
    fun handleSaveAction(action: String?, templateId: String?) {
        if (intent.getBooleanExtra("is_using_predefine_template", false)) {
            // Charges one credit when the template or its deductibleCredits is null.
            dialogHelper.checkAccess(
                this, templateModel?.deductibleCredits ?: 1, loaderView
            ) {
                    hasAccess ->
                if (hasAccess) {
                    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // On API 23 and above it asks the active network's capabilities for Wi-Fi,
                    // cellular or ethernet transport. Older versions use NetworkInfo.isConnected.
                    // A missing active network counts as offline.
                    val isNetworkAvailable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        cm.getNetworkCapabilities(cm.activeNetwork)?.let {
                            it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || it.hasTransport(
                                NetworkCapabilities.TRANSPORT_CELLULAR
                            ) || it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        } ?: false
                    } else {
                        cm.activeNetworkInfo?.isConnected ?: false
                    }

                    if (isNetworkAvailable) {
                        val dialog = SlideShowDialog()
                        // The same call is made in onPause and is paired with start() in onResume.
                        slideShowController.movieEditor.pause()

                        // Arguments for the share dialog: caption, the slide images, the
                        // transition as JSON and, when present, the audio.
                        val bundle = Bundle().apply {
                            putString(
                                "caption", templateModel?.caption
                            )
                            putStringArrayList(
                                "slide_show_preview_images",
                                slideImageList
                            )
                            putString(
                                "transition",
                                transitionHelper.toJson(transitionItem)
                            )
                            // The "audio" key is added only for non-empty audio, so an absent key
                            // means no music.
                            if (!templateModel?.audio.isNullOrEmpty()) {
                                putString(
                                    "audio",
                                    templateModel?.audio ?: null
                                )
                            }
                        }
                        dialog.arguments = bundle
                        // A null templateId reaches the listener as an empty string.
                        dialog.listener = ShareOptionsListener(this, templateId ?: "")
                        dialog.show(supportFragmentManager, "FreeUseShareDialog")
                    } else {
                        Toast.makeText(
                            this, R.string.no_internet_connection, Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    // Without access, the upgrade prompt opens with SlideShowExitAction attached.
                    dialogHelper.showUpgradePrompt(
                        this, getString(R.string.save), supportFragmentManager,
                        SlideShowExitAction(this)
                    )
                }
            }
        } else {
            // Directly start slide show creation for non-predefined
            loaderView.visibility = View.VISIBLE
            slideShowController.recordVideo(action)
        }
    }

    /**
     * Opens the preview bottom sheet, with this activity as its callback so selections come back
     * through onImagePathsSelected. It is not cancelable, so only its own controls close it.
     */
    fun showSlideShowPreview() {
        // The preview opens when there is at least one image path or a template. With no paths but
        // a template it still opens.
        if (imagePaths.isEmpty() && templateModel == null) {
            Toast.makeText(
                this, "Select Images from gallery or set background first", Toast.LENGTH_LONG
            ).show()
            return
        }
        val args = Bundle().apply {
            putStringArrayList("image_path_list", imagePaths)
            putParcelable("template", templateModel)
            putInt("scroll_position", scrollPosition)
            putBoolean("is_open_for_admin", false)
        }
        val bottomSheetDialog = DialogSlideShowPreview()
        bottomSheetDialog.setCallback(this)
        bottomSheetDialog.isCancelable = false
        bottomSheetDialog.arguments = args
        bottomSheetDialog.show(supportFragmentManager, "slide_show_preview_fragment")
    }


    /**
     * Looks the view up on every call instead of caching it.
     */
    override fun getGLView(): GLTextureView {
        val glTextureSlideShow: GLTextureView = findViewById(R.id.glTextureSlideShow)
        return glTextureSlideShow
    }

    companion object {
        /**
         * Index of the first grant result checked in onRequestPermissionsResult.
         */
        const val initialValue: Int = 0
    }

    /**
     * Branches on requestCode for an image pick, an audio pick or a template pick. Exceptions
     * thrown directly in this block are logged and a generic toast is shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // The image-pick branch matches requestCode, the slideshow screens' pick request code.
            if (resultCode == RESULT_OK && requestCode == this.requestCode && data != null) {
                // Decoding and saving run on the IO dispatcher. The progress dialog is shown and
                // dismissed through runOnUiThread because this coroutine is not on the main
                // thread.
                CoroutineScope(Dispatchers.IO).launch {

                    val dialog = ProgressDialog2()
                    runOnUiThread(ProgressDialogRunnable2(dialog, this@UserSlideShowActivity))
                    // A single selection comes back in data.data; a multiple selection comes back
                    // in clipData.
                    if (data.data != null) {
                        val uri = data.data
                        val bitmap = withContext(Dispatchers.IO) {
                            BitmapFromUriCoroutine(
                                context = this@UserSlideShowActivity, uri = uri!!
                            )
                        }
                        if (bitmap != null) {
                            val outputFile = ImageUtil.saveBitmapInCacheDirectory(
                                bitmap = bitmap,
                                fileName = AppUtils.appendTimeMillis(StringBuilder(), ".png"),
                                outputDir = cacheDir.path
                            )
                            // Set before the add so it points at the new image; with 2 existing
                            // paths it becomes 2.
                            scrollPosition = imagePaths.size
                            imagePaths.add(
                                outputFile.path
                            )
                        }

                    } else if (data.clipData != null) {
                        val clipData = data.clipData
                        val count = clipData!!.itemCount
                        // For a multiple pick it points at the last existing image, so with 3
                        // paths it becomes 2.
                        scrollPosition = imagePaths.size - 1
                        for (i in 0 until count) {
                            val uri = clipData.getItemAt(i).uri
                            // Items that fail to decode are skipped and the rest are still saved.
                            val bitmap = withContext(Dispatchers.IO) {
                                BitmapFromUriCoroutine(
                                    context = this@UserSlideShowActivity, uri = uri
                                )
                            } ?: continue
                            val outputFile = ImageUtil.saveBitmapInCacheDirectory(
                                bitmap = bitmap,
                                fileName = System.currentTimeMillis().toString() + "_$i.png",
                                outputDir = cacheDir.path
                            )
                            imagePaths.add(outputFile.path)
                        }
                    }
                    // Dismissed only after every selected item has been handled.
                    runOnUiThread(UserSlideShowDismissRunnable(dialog, this@UserSlideShowActivity))
                }

            } else if (resultCode == RESULT_OK && requestCode == audioRequestCode) {
                if (data != null) {
                    // Only audio_value drives behavior; audio_type is only logged.
                    val audioType = data.getStringExtra("audio_type")
                    val audioValue = data.getStringExtra("audio_value")
                    Log.e("", "data $audioType $audioValue")
                    if (audioValue != null) {
                        // Storing the value on the template means a later share dialog sends this
                        // audio, and the delete-audio control becomes visible.
                        templateModel!!.audio = audioValue
                        slideShowController.setMusic(
                            audioValue, !templateModel?.audio!!.startsWith("http")
                        )
                        linearDeleteAudio.visibility = View.VISIBLE
                    }
                } else {
                    Log.e("AdminShowCreateActivity", "else data is null  ")
                }
            } else if (resultCode == RESULT_OK && requestCode == templateRequestCode) {
                // The new template replaces the current one, and its sample_image is loaded as a
                // bitmap.
                val template = data!!.getParcelableExtra<GetTemplatesModel>(
                    "template"
                )
                templateModel = template
                val url = template?.sample_image!!
                // When the bitmap arrives it is saved to the cache as a "_bg.png" file and the
                // preview reopens with the new template.
                val callback: (Bitmap) -> Unit =
                    { cropBitmap ->
                        val outputFile = ImageUtil.saveBitmapInCacheDirectory(
                            bitmap = cropBitmap,
                            fileName = AppUtils.appendTimeMillis(StringBuilder(), "_bg.png"),
                            outputDir = cacheDir.path
                        )
                        showSlideShowPreview()
                    }
                // Holder handed to the Glide target along with the callback.
                val bitmapRef = ObjectRef<Bitmap>()
                try {
                    // With a resolved key, ObjectKey becomes part of Glide's cache key, so a
                    // changed key loads a fresh copy instead of the cached one.
                    // DiskCacheStrategy.ALL keeps both source and transformed data on disk.
                    val signatureKey = CacheUrlResolver.resolveCacheValue(url)
                    if (signatureKey != null) {
                        Glide.with(this as Context).asBitmap().load(url).signature(ObjectKey(signatureKey))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(SignedBitmapTarget(bitmapRef, callback))
                    } else {
                        Glide.with(this as Context).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(BitmapTarget(bitmapRef, callback))
                    }
                } catch (e: Exception) {
                    // Loading failures of the background image are ignored
                }
            } else {
                Log.e("AdminShowCreateActivity", "not matching result code  ")
            }
        } catch (e: Exception) {
            Log.e("AdminShowCreateActivity", " Exception " + e.message)
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * When fragments are on the back stack, back pops the top one instead of leaving the screen.
     */
    override fun onBackPressed() {
        Log.e(
            "AdminSlideShowCreate",
            "onbackpressed called " + supportFragmentManager.backStackEntryCount
        )
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_slide_show_new)
        slideShowController.bindView(this)
        // Replaces the VM policy with a freshly built one that has no detections enabled.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        templateModel = intent.getParcelableExtra("template")
        // Set transition item based on transitionId
        val animationType = BrandKitProvider.getTransitionItems()
        for (item in animationType) {
            if (item.id.toString() == templateModel?.transitionId) {
                transitionItem = item
                break
            }
        }
        // Each of the four tool buttons is an included layout with an imageView and a textView,
        // which get an icon and a label below.
        val updateImage = findViewById<View>(R.id.updateImage)
        val slideShowAudio = findViewById<View>(R.id.slideShowAudio)
        val slideShowTransition = findViewById<View>(R.id.slideShowTransition)
        val changeBackground = findViewById<View>(R.id.changeBackground)
        updateImage.findViewById<ImageView>(com.adbanao.R.id.imageView)
            .setImageResource(R.drawable.ic_add_thin)
        slideShowAudio.findViewById<ImageView>(com.adbanao.R.id.imageView)
            .setImageResource(R.drawable.ic_audio)
        slideShowTransition.findViewById<ImageView>(com.adbanao.R.id.imageView)
            .setImageResource(R.drawable.ic_movie_transfer)
        changeBackground.findViewById<ImageView>(com.adbanao.R.id.imageView)
            .setImageResource(R.drawable.ic_background)
        // The delete-audio control is shown only when the template already carries audio.
        if (!templateModel?.audio.isNullOrEmpty()) {
            linearDeleteAudio.visibility = View.VISIBLE

        }
        updateImage.findViewById<TextView>(com.adbanao.R.id.textView).text =
            resources.getString(R.string.update_image)
        slideShowAudio.findViewById<TextView>(com.adbanao.R.id.textView).text =
            resources.getString(R.string.audio)
        slideShowTransition.findViewById<TextView>(com.adbanao.R.id.textView).text =
            resources.getString(R.string.transition)
        changeBackground.findViewById<TextView>(com.adbanao.R.id.textView).text =
            resources.getString(R.string.change_bg)
        // The share Lottie animation follows the night mode. An undefined mode leaves the layout's
        // own animation.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> {
                shareSlideShow.setAnimation("lottie/light/share_animation.json")
            }

            Configuration.UI_MODE_NIGHT_YES -> {
                shareSlideShow.setAnimation("lottie/share_animation.json")
            }
        }
        // "image_list" is required; without it the non-null assertion throws.
        val imagePathsValue = intent.getStringArrayListExtra("image_list")
        imagePaths.addAll(imagePathsValue!!)
        showSlideShowPreview()
        iv_slide_back.setOnClickListener(UserSlideShowCloseListener(this))
        updateImage.setOnClickListener(UserSlideShowClickListener(this))
        slideShowAudio.setOnClickListener(UserSlideShowAudioClickListener(this))
        slideShowTransition.setOnClickListener(SlideShowTransitionListener(this))
        changeBackground.setOnClickListener(SlideShowEditClickListener(this))
        iv_slide_download.setOnClickListener(SlideShowDownloadListener(this))
        shareSlideShow.setOnClickListener(ShareClickListener(this))

        val bookmarkImageView = findViewById<ImageView>(R.id.bookmarkImageView)
        // Set bookmark icon based on whether the template is in the bookmark list
        bookmarkImageView.setImageResource(
            if (DeepLinkHandler.items.contains(templateModel?.id)) R.drawable.ic_bookmark_fill else R.drawable.ic_bookmark_line
        )
        bookmarkImageView.setOnClickListener(SlideShowBookmarkClickListener(this))
        linearDeleteAudio.setOnClickListener(ClearAudioClickListener(this))
        linearMuteAudio.setOnClickListener(SlideShowPlayPauseListener(this))
    }

    /**
     * Pausing the editor and the GL view here is mirrored by start() and onResume() in onResume, so playback
     * and rendering stop while the activity is hidden.
     */
    override fun onPause() {
        super.onPause()
        slideShowController.movieEditor.pause()
        glTextureSlideShow.onPause()
    }

    /**
     * Only the first grant result is checked. A denial, an empty result or any other code does
     * nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == storagePermissionRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[initialValue] == PackageManager.PERMISSION_GRANTED) {
                loaderView.visibility = View.VISIBLE
                slideShowController.exportVideo()
            }
        } else if (requestCode == sharePermissionRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[initialValue] == PackageManager.PERMISSION_GRANTED) {
                loaderView.visibility = View.VISIBLE
                slideShowController.recordVideo("share")
            }
        }
    }

    /**
     * Restarts editor playback and GL rendering that onPause stopped.
     */
    override fun onResume() {
        super.onResume()
        slideShowController.movieEditor.start()
        glTextureSlideShow.onResume()
    }

    /**
     * A finger lift outside slideShowFrameLayout's hit rect hides the layout and consumes the
     * event. With the rect (0,200,1080,800), a lift at (10,10) hides it, while a lift at (10,300)
     * falls through to the default handling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if (slideShowFrameLayout.visibility == View.VISIBLE) {
                val rect = Rect()
                slideShowFrameLayout.getHitRect(rect)
                if (!rect.contains(event.x.toInt(), event.y.toInt())) {

                    slideShowFrameLayout.visibility = View.GONE
                    return true
                }
            }
        }

        return super.onTouchEvent(event)
    }
}
