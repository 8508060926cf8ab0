/*
 * Builds a slide show for an admin screen from a background image plus gallery images, previews it
 * on a GL texture view, and exports it. Background and gallery results arrive in onActivityResult
 * and are cached as PNG files in imagePaths, where index 0 holds the background. The preview
 * dialog returns the confirmed list through onImagePathsSelected, which rebuilds the show in
 * MoviePresenter and reapplies any stored audio. When a video is ready, onVideoReady either
 * registers a download with the media scanner, uploads the audio track, or turns the video into a
 * GIF and uploads it. saveTemplate then fills the shared template object and requests an ID token
 * for AdminSlideShowLoadListener.
 */
package com.alvovan.adbanao.admin.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.alvovan.adbanao.R
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.TransitionItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.google.firebase.auth.FirebaseAuth
import com.hw.photomovie.render.GLTextureView

import java.io.File
import java.io.FileDescriptor

import kotlin.jvm.internal.Ref

import app.admin.callbacks.AdminSlideShowLoadListener
import app.admin.callbacks.AudioClipClickListener
import app.admin.callbacks.AudioSetCallback
import app.admin.callbacks.SlideShowAddImagesClickListener
import app.admin.callbacks.SlideShowCancelClickListener
import app.admin.callbacks.SlideShowEditClickListener
import app.admin.callbacks.SlideShowNextClickListener
import app.admin.callbacks.SlideShowPermissionClickListener
import app.admin.callbacks.SlideShowResultHandler
import app.admin.callbacks.SlideShowSaveClickListener
import app.admin.callbacks.GifUrlCallbackAdapter
import app.admin.callbacks.UrlCallbackAdapter
import app.glide.BrandKitProvider
import app.glide.CacheUrlResolver
import app.glide.FileUploadUtils
import app.movie.MoviePresenter
import app.movie.StickerHost
import app.ui.dialog.DialogSlideShowPreview
import app.ui.dialog.TransitionFragment
import app.util.getStringValue
import app.video.task.BitmapTarget
import app.video.task.ImageUtil
import app.video.task.SignedBitmapTarget
import app.video.task.VideoGeneratorUtil

/**
 * Bound to MoviePresenter in onCreate as its StickerHost, supplying the GL view and activity, and
 * set as the preview dialog's callback so confirmed image lists come back here.
 */
class AdminSlideShowCreateActivity: AppCompatActivity(), StickerHost, DialogSlideShowPreview.SlideShowCallback {
    /**
     * Set from the launching intent or from a template-picker result, and mutated in place by
     * audio picks, transition picks and saveTemplate.
     */
    @JvmField
    var template: GetTemplatesModel? = null
    /**
     * Stays null when a template's transitionId matches no known transition; saveTemplate then
     * stores "0".
     */
    var transition: TransitionItem? = null
    /**
     * Request codes are matched in onActivityResult to decide which result branch runs.
     */
    @JvmField
    val templateRequestCode = 233
    @JvmField
    val audioRequestCode = 231
    @JvmField
    val slideShowManager = MoviePresenter()
    /**
     * Index 0 is reserved for the background image; entries from index 1 on are the added gallery
     * images passed to the preview.
     */
    @JvmField
    val imagePaths = ArrayList<String>()
    /**
     * Holds the list last confirmed by the preview dialog; a non-empty list means a slide show has
     * been built, which gates applying a new transition.
     */
    @JvmField
    val slideImages = ArrayList<String>()
    var backgroundPath = ""
    val galleryRequestCode = 1101
    @JvmField
    val previewRequestCode = 301
    /**
     * Tells the preview which item to show first; set to the position of the first newly added
     * image, or 0 after a background change.
     */
    var scrollPosition = 0


    /**
     * Binds the presenter before anything else so onPause and onResume can reach its movie editor.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_slide_show_create)
        slideShowManager.bindView(this)
        intent.apply {
            // With a template, its sample GIF is shown, its transition is looked up, and the
            // sample URL fills index 0 of imagePaths as the background.
            if (hasExtra("template")) {
                template = intent.getParcelableExtra("template")
                Glide.with(this@AdminSlideShowCreateActivity).asGif().load(template?.sample_image)
                    .into(findViewById<ImageView>(R.id.imageSlideShow))

                // Ids are compared as strings because transitionId is stored as a string; no match
                // leaves transition null.
                transition =
                    BrandKitProvider.getTransitionItems().find { it.id.toString() == template?.transitionId }

                // Throws if the template has no sample image.
                imagePaths.add(template?.sample_image!!)

                findViewById<LinearLayout>(R.id.linearSlideShowActions).visibility = View.GONE
                findViewById<Button>(R.id.saveVideo).visibility = View.GONE
                findViewById<Button>(R.id.addImages).visibility = View.VISIBLE
                findViewById<Button>(R.id.createBackground).text = "Change Background"

            } else {
                // Without a template the first known transition is the default; this throws if the
                // list is empty.
                transition = BrandKitProvider.getTransitionItems()[0]
            }
        }




        // Each button delegates to a listener object that receives this activity, so the actions
        // live in those classes.
        findViewById<ImageView>(R.id.iv_admin_slideshow_back).setOnClickListener(
            SlideShowCancelClickListener(this@AdminSlideShowCreateActivity)
        )

        findViewById<Button>(R.id.createBackground).setOnClickListener(
            SlideShowEditClickListener(this@AdminSlideShowCreateActivity)
        )

        findViewById<Button>(R.id.addImages).setOnClickListener(
            SlideShowAddImagesClickListener(this@AdminSlideShowCreateActivity)
        )

        findViewById<LinearLayout>(R.id.addAudio).setOnClickListener(
            AudioClipClickListener(this@AdminSlideShowCreateActivity)
        )

        findViewById<LinearLayout>(R.id.addTransition).setOnClickListener(
            SlideShowNextClickListener(this@AdminSlideShowCreateActivity)
        )

        findViewById<Button>(R.id.saveVideo).setOnClickListener(
            SlideShowSaveClickListener(this@AdminSlideShowCreateActivity)
        )

        findViewById<ImageView>(R.id.iv_admin_slideshow_download).setOnClickListener(
            SlideShowPermissionClickListener(this@AdminSlideShowCreateActivity)
        )
    }

    override fun onPause() {
        super.onPause()
        // Assumes bindView created the movie editor; playback pauses before the GL surface does.
        slideShowManager.movieEditor!!.pause()
        findViewById<GLTextureView>(R.id.glTextureSlideShow).onPause()
    }

    override fun onResume() {
        super.onResume()
        // Restarts playback and then the GL surface, mirroring onPause.
        slideShowManager.movieEditor!!.start()
        findViewById<GLTextureView>(R.id.glTextureSlideShow).onResume()
    }

    // A tap outside the visible transition panel hides it
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only finger lifts are checked, and only while the transition panel is shown, so other
        // touches fall through.
        if (event.action == MotionEvent.ACTION_UP && findViewById<FrameLayout>(R.id.slideShowFrameLayout).visibility == View.VISIBLE) {
            val outRect = Rect()
            // The hit rectangle is in the parent's coordinates, matching the activity-level touch
            // position used below.
            findViewById<View>(R.id.slideShowFrameLayout).getHitRect(outRect)
            if (!outRect.contains(event.x.toInt(), event.y.toInt())) {
                findViewById<FrameLayout>(R.id.slideShowFrameLayout).visibility = View.GONE
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Action "download" means the export was for the gallery; otherwise the video still needs
     * uploading, with the audio first when it has one.
     */
    override fun onVideoReady(videoPath: String?, audioPath: String?, isAudioIncluded: Boolean?, action: String) {
        // Throws if the caller passes null for the audio flag.
        val audioIncluded = isAudioIncluded!!
        val isDownload = action == "download"

        if (isDownload) {
            findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
            Toast.makeText(this,
                "Video save to gallery",
                Toast.LENGTH_LONG).show()
            // Registers the file as video/mp4 so the gallery can list it without waiting for a
            // rescan.
            MediaScannerConnection.scanFile(this, arrayOf(videoPath.toString()), arrayOf("video/mp4"), null)
        } else if (audioIncluded) {
            // The file uploaded here is the audio path, not the video; the video path goes to
            // AudioSetCallback.
            val videoFile = File(audioPath)
            // The user counts as admin when either the content creator or master admin flag is
            // true in the preferences file named after the app.
            val isAdmin = AppController.getInstance().getAppContext().let {
                it.getSharedPreferences(it.getString(R.string.app_name), Context.MODE_PRIVATE)
                    .getBoolean("is_content_creator", false)
            } || AppController.getInstance().getAppContext().let {
                it.getSharedPreferences(it.getString(R.string.app_name), Context.MODE_PRIVATE)
                    .getBoolean("is_master_admin", false)
            }

            // The remote name is folder, slash, current millis, underscore, file name, e.g.
            // "user_audio_files/<millis>_clip.mp3", so repeated uploads of the same file do not
            // share a name.
            FileUploadUtils.compressAndUpload(videoFile, StringBuilder().run {
                if (isAdmin) {
                    append("admin_audio_files")
                } else {
                    append("user_audio_files")
                }

                append('/')
                append(System.currentTimeMillis())
                append('_')
                append(videoFile.name)
                toString()
            }, UrlCallbackAdapter(AudioSetCallback(this, videoPath)))
        } else {
            generateGif(videoPath)
        }
    }

    /**
     * Converts the video to a GIF while the loader view is passed along, then uploads the GIF as
     * the template's sample image.
     */
    fun generateGif(videoPath: String?) {
        VideoGeneratorUtil.createGifFromVideo(
            this,
            this,
            findViewById<RelativeLayout>(R.id.loaderView),
            File(videoPath)
        ) { gifFile ->
            val isAdmin = AppController.getInstance().getAppContext().let {
                it.getSharedPreferences(it.getString(R.string.app_name), Context.MODE_PRIVATE)
                    .getBoolean("is_content_creator", false)
            } || AppController.getInstance().getAppContext().let {
                it.getSharedPreferences(it.getString(R.string.app_name), Context.MODE_PRIVATE)
                    .getBoolean("is_master_admin", false)
            }

            // E.g. "admin_poster_slide_show/sample_image/<millis>_out.gif" for an admin;
            // SlideShowResultHandler receives the uploaded URL.
            FileUploadUtils.compressAndUpload(gifFile, StringBuilder().run {
                if (isAdmin) {
                    append("admin_poster_slide_show")
                } else {
                    append("user_poster_slide_show")
                }

                append("/sample_image/")
                append(System.currentTimeMillis())
                append('_')
                append(gifFile.name)
                toString()
            }, GifUrlCallbackAdapter(SlideShowResultHandler(this@AdminSlideShowCreateActivity)))
        }
    }

    /**
     * Opens the content URI read-only, decodes the whole bitmap at full size, then closes the
     * descriptor.
     */
    fun decodeBitmapFromUri(uri: Uri): Bitmap {
        val parcelFileDescriptor = contentResolver?.openFileDescriptor(uri, "r")
        val fileDescriptor: FileDescriptor? = parcelFileDescriptor?.fileDescriptor
        val image = BitmapFactory.decodeFileDescriptor(fileDescriptor)
        parcelFileDescriptor?.close()
        return image
    }


    /**
     * Every branch runs inside one try block, so a decode, cache or null failure shows a toast
     * instead of crashing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Shared by both Glide targets: caches the downloaded background, replaces index 0, and
        // either builds the show directly when the background is the only image or opens the
        // preview.
        val onBitmap: (Bitmap) -> Unit = {
            val localPath = ImageUtil.saveBitmapInCacheDirectory(it, "${System.currentTimeMillis()}_bg.png", cacheDir.path)
            backgroundPath = localPath.path
            scrollPosition = 0
            if (imagePaths.size > 0) {
                // Drops the old background so the added gallery images keep their positions from
                // index 1 on.
                imagePaths.removeAt(0)
            }
            imagePaths.add(0, backgroundPath)
            if (imagePaths.size == 1) {
                // With only a background there is nothing to pick in the preview, so the show is
                // built from imagePaths at once.
                slideShowManager.buildSlideShow(imagePaths, transition)
            } else {
                openSlideShowPreview()
            }
        }
        try {
            when {
                // Gallery results come either as one URI in data or as several in clipData; each
                // image is cached as a PNG before its path is kept.
                resultCode == Activity.RESULT_OK && requestCode == galleryRequestCode && data != null -> {
                    // Once the user has picked images, the static GIF preview gives way to the
                    // action row.
                    findViewById<LinearLayout>(R.id.linearSlideShowActions).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.imageSlideShow).visibility = View.GONE
                    if (data.data != null) {
                        val imageUri = data.data
                        val srcBitmap = decodeBitmapFromUri(imageUri!!)

                        val localPath = ImageUtil.saveBitmapInCacheDirectory(srcBitmap, "${System.currentTimeMillis()}.png", cacheDir.path)

                        // Set before adding: with imagePaths of size 3, this gives 2, which is the
                        // new image's index in the preview list that skips index 0.
                        scrollPosition = imagePaths.size - 1
                        imagePaths.add(localPath.path)
                    }  else if (data.clipData != null) {
                        val count = data.clipData!!.itemCount
                        // Computed once before the loop, so it points at the first of the newly
                        // added images.
                        scrollPosition = imagePaths.size - 1

                        for (i in 0 until count) {
                            val imageUri = data.clipData!!.getItemAt(i).uri
                            val srcBitmap = decodeBitmapFromUri(imageUri)
                            // The loop index is part of the file name so images saved within the
                            // same millisecond do not collide.
                            val localPath = ImageUtil.saveBitmapInCacheDirectory(srcBitmap, "${System.currentTimeMillis()}_$i.png", cacheDir.path)
                            imagePaths.add(localPath.path)
                        }
                    }

                    openSlideShowPreview()
                }

                // A picked template becomes the background: its sample image is fetched as a
                // bitmap and passed to onBitmap.
                resultCode == Activity.RESULT_OK && requestCode == templateRequestCode -> {
                    findViewById<Button>(R.id.addImages).visibility = View.VISIBLE
                    findViewById<Button>(R.id.createBackground).text = "Change Background"
                    findViewById<ImageView>(R.id.imageSlideShow).visibility = View.GONE
                    template = data!!.getParcelableExtra("template")
                    val sampleImage = template?.sample_image!!
                    // Holder handed to the bitmap targets along with onBitmap.
                    val bitmapRef = Ref.ObjectRef<Bitmap>()
                    try {
                        val cacheKey = CacheUrlResolver.resolveCacheValue(sampleImage)
                        // When a cache value is known it becomes the Glide signature, so a changed
                        // value fetches a fresh copy instead of reusing the disk cache entry.
                        if (cacheKey != null) {
                            Glide.with(this as Context).asBitmap().load(sampleImage)
                                .signature(ObjectKey(cacheKey))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(SignedBitmapTarget(bitmapRef, onBitmap))
                        } else {
                            Glide.with(this as Context).asBitmap().load(sampleImage)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(BitmapTarget(bitmapRef, onBitmap))
                        }
                    } catch (e: Exception) {
                        // A failed background load is ignored
                    }
                }

                // An audio result sets the music only when a value came back; type "audio_path"
                // marks a local file, anything else is treated as non-local.
                resultCode == Activity.RESULT_OK && requestCode == audioRequestCode -> {
                    if (data != null) {
                        val type = data.getStringExtra("audio_type")
                        val value = data.getStringExtra("audio_value")
                        Log.e("AdminslideShow", " audio data $type $value")
                        // Returns from onActivityResult, leaving the current music unchanged.
                        if (value == null) return
                        slideShowManager.setMusic(value, type == "audio_path")
                        // The audio is stored on the template, when there is one, so it can be set
                        // again when the slide show is rebuilt.
                        template?.audio = value
                    } else {
                        Log.e("AdminShowCreateActivity", "else data is null  ")
                    }
                }

                else -> {
                    Log.e("AdminShowCreateActivity", "not matching result code  ")
                }
            }
        } catch (e: Exception) {
            Log.e("AdminShowCreateActivity", " Exception ${e.message}")
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show()
            return
        }
    }

    /**
     * Pops the transition panel fragment first, so back closes the panel before leaving the
     * screen.
     */
    override fun onBackPressed() {
        Log.e("AdminSlideShowCreate", "onbackpressed called ${supportFragmentManager.backStackEntryCount}")
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Must run only when template is set; compactTemplate is the same object, so every change
     * below also changes template.
     */
    fun saveTemplate(thumbnailURL: String?) {
        findViewById<RelativeLayout>(R.id.loaderView).visibility = View.VISIBLE
        var compactTemplate: GetTemplatesModel = template!!
        compactTemplate.sample_image = thumbnailURL
        compactTemplate.templateType = "slide_show"

        // Partner and designer ids come from the launching intent; missing designer extras become
        // empty strings.
        if (intent.hasExtra("partner_cc_id"))
            compactTemplate.partnerCCId = intent.getStringExtra("partner_cc_id")
        compactTemplate.userId = getStringValue("UserId")

        // Falls back to "0" when no transition is known.
        if (transition != null)
            compactTemplate.transitionId = transition!!.id.toString()
        else
            compactTemplate.transitionId = "0"

        compactTemplate.templateType = "slide_show"

        // A template that already has an id keeps it as adminTemplateId, linking the saved copy to
        // its source.
        if (template?.id?.isNotEmpty() == true)
            compactTemplate.adminTemplateId = compactTemplate.id

        compactTemplate.active = true
        compactTemplate.designerName = if(intent.hasExtra("designer_name")) intent.getStringExtra("designer_name") else ""
        compactTemplate.designerId = if (intent.hasExtra("designer_id")) intent.getStringExtra("designer_id") else ""

        // Asks for the current user's ID token without forcing a refresh; if no user is signed in,
        // no request is made.
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(AdminSlideShowLoadListener(this))
    }

    override fun getGLView(): GLTextureView = findViewById(R.id.glTextureSlideShow)

    /**
     * Slide position changes are ignored on this screen.
     */
    override fun onSlidePositionChanged(position: Int) {}

    override fun getActivity(): Activity {
        return this
    }

    /**
     * Shows TransitionFragment inside the panel frame and puts it on the back stack so back or an
     * outside tap can dismiss it.
     */
    fun openTransitionSelector() {
        val slideTransitionFragment =
            TransitionFragment().apply {
                listener = object : TransitionFragment.OnTransitionSelectedListener {
                    override fun onTransitionSelected(newTranstion: TransitionItem) {
                        Log.e("adminSlideShow", "Transition select ${newTranstion.transitionName}")
                        // The choice is written to the template at once, so it survives into
                        // saveTemplate.
                        template?.transitionId = newTranstion.id.toString()
                        // Applying needs a built slide show; before that, the choice is only kept
                        // for the next build.
                        if (slideImages.isNotEmpty()) {
                            slideShowManager.applyTransition(newTranstion)
                        }
                        transition = newTranstion
                    }
                }
            }

        supportFragmentManager.beginTransaction().apply {
            this.addToBackStack("slide_show_transition_fragment")
            this.add(R.id.slideShowFrameLayout, slideTransitionFragment, "slide_show_transition_fragment")
            this.commit()
        }
    }

    /**
     * Needs either images or a template; images after index 0 go to the dialog, and with only a
     * background the list extra is left out.
     */
    fun openSlideShowPreview() {
        if (imagePaths.isEmpty() && template == null) {
            Toast.makeText(this, "Select Images from gallery or set background first", Toast.LENGTH_LONG).show()
            return
        } else {
            val extras = Bundle()
            if (imagePaths.size > 1) {
                val addedImagePath = ArrayList<String>().apply {
                    addAll(imagePaths.subList(1, imagePaths.size))
                }
                extras.putStringArrayList("image_path_list", addedImagePath)
            }
            extras.putParcelable("template", template)
            extras.putInt("scroll_position", scrollPosition)

            extras.putBoolean("is_open_for_admin", true)
            val dialog = DialogSlideShowPreview().apply {
                this.callback = this@AdminSlideShowCreateActivity
                // Not cancelable, so the dialog ends only through its own controls.
                isCancelable = false
                arguments = extras
            }
            dialog.show(supportFragmentManager, "slide_show_preview_fragment")
        }
    }

    companion object {
        const val NO_VALUE = 0
    }

    /**
     * Called by the preview dialog with the final ordered images; it replaces the previous list,
     * rebuilds, and shows the save button.
     */
    override fun onImagePathsSelected(slideImageList: ArrayList<String>) {
        findViewById<Button>(R.id.saveVideo).visibility = View.VISIBLE
        slideImages.apply {
            clear()
            addAll(slideImageList)
        }

        slideShowManager.buildSlideShow(slideImages, transition)
        // Stored audio is reapplied after each rebuild; URLs starting with "http" are treated as
        // remote, anything else as a local path.
        if (template?.audio != null) {
            slideShowManager.setMusic(
                template?.audio!!,
                !template?.audio!!.startsWith("http")
            )
        }
    }
}
