/*
 * Drives the slideshow editing screen. Images picked from the gallery are decoded on an IO
 * coroutine, stored as PNGs in the cache directory and confirmed in a preview dialog before the
 * presenter builds the slideshow into the GL view. Audio, transition and filter choices come back
 * through navigation or activity results and are handed to the presenter. Saving or sharing first
 * checks storage permission and asks the presenter to record. When onVideoReady fires, the chosen
 * audio is merged in if one is set, and saveVideo then copies the result into shared storage or
 * shares it.
 */
package app.ui

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity.RESULT_OK
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.os.StrictMode
import android.provider.MediaStore
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import com.alvovan.adbanao.model.TransitionItem
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.hw.photomovie.render.GLTextureView
import app.ui.dialog.DialogSlideShowPreview
import app.ui.dialog.ProgressDialog2
import app.ui.dialog.VideoCreatingDialog
import app.movie.MoviePresenter
import app.movie.StickerHost
import o.a.a.sticker.filter.FilterConfig
import app.util2.AppUtils
import app.video.task.BitmapFromUriCoroutine
import app.video.task.ImageUtil
import app.video.task.OutputFileGenerator
import app.video.task.VideoGeneratorUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class ProcessingFragment : TemplateSlideShowFragment(), StickerHost,
    DialogSlideShowPreview.SlideShowCallback {
    /**
     * onActivityResult matches this code before it accepts an audio choice; it is protected, so
     * subclasses can read it.
     */
    protected val REQUEST_PICK_AUDIO = 231
    /**
     * onActivityResult checks this code before it decodes picked images from the Intent's data or
     * clipData.
     */
    private val REQUEST_PICK_IMAGES = 1101

    @JvmField
    val presenter = MoviePresenter()
    @JvmField
    val imagePaths = ArrayList<String>()

    @JvmField
    var audioPath = ""

    /**
     * The request code tells onRequestPermissionsResult whether the user asked to download (301)
     * or share (302).
     */
    private val STORAGE_PERMISSION_CODE = 301
    private val STORAGE_PERMISSION_SHARE_CODE = 302

    /**
     * GetMultipleContents yields an empty list when nothing is picked, and onSlideShowItemSelected
     * then adds no paths.
     */
    val pickImagesLauncher = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uriList ->
        onSlideShowItemSelected(uriList)
    }

    @JvmField
    var transitionItem: TransitionItem? = null
    var filterConfig: FilterConfig? = null

    /**
     * requireView throws if this is called before the view exists or after it is destroyed.
     */
    override fun getGLView(): GLTextureView = requireView().findViewById<GLTextureView>(R.id.glImageSlideShow)

    /**
     * Replaces the empty-state picker with the GL preview and the update button, then has the
     * presenter build the slideshow from the given paths with the current transition, which may be
     * null.
     */
    override fun onImagePathsSelected(slideImageList: java.util.ArrayList<String>) {
        requireView().findViewById<GLTextureView>(R.id.glImageSlideShow).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.updateImageSlideImage).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.linearBottomItem).visibility = View.GONE
        Log.e("CreateImageSlideShow", "slideImageList " + slideImageList.size)
        presenter.buildSlideShow(slideImageList, transitionItem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replace the VM policy with one that has no checks enabled
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_create_image_slide_show, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireView().findViewById<View>(R.id.updateImageSlideImage)
            .findViewById(R.id.imageView) as ImageView).setImageResource(R.drawable.ic_add_thin)
        (requireView().findViewById<View>(R.id.imageSlideShowAudio)
            .findViewById(R.id.imageView) as ImageView).setImageResource(R.drawable.ic_audio)
        (requireView().findViewById<View>(R.id.imageSlideTransition)
            .findViewById(R.id.imageView) as ImageView).setImageResource(R.drawable.ic_movie_transfer)
        (requireView().findViewById<View>(R.id.imageSlideFilter)
            .findViewById(R.id.imageView) as ImageView).setImageResource(R.drawable.ic_movie_filter)
        requireView().findViewById<LinearLayout>(R.id.linearBottomItem)
            .setOnClickListener { onClickAddIcon1() }
        (requireView().findViewById<View>(R.id.updateImageSlideImage)
            .findViewById(R.id.textView) as TextView).text = resources.getString(R.string.update_image)
        (requireView().findViewById<View>(R.id.imageSlideShowAudio)
            .findViewById(R.id.textView) as TextView).text = resources.getString(R.string.audio)
        (requireView().findViewById<View>(R.id.imageSlideTransition)
            .findViewById(R.id.textView) as TextView).text = resources.getString(R.string.transition)
        (requireView().findViewById<View>(R.id.imageSlideFilter)
            .findViewById(R.id.textView) as TextView).text = resources.getString(R.string.filter)

        // Set Animation Based on current UI mode
        when (resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)) {
            // Only NIGHT_NO and NIGHT_YES set an animation; any other night-mode value leaves the
            // share view without one from this code.
            Configuration.UI_MODE_NIGHT_NO -> {
                (requireView().findViewById(R.id.shareImageSlide) as LottieAnimationView).setAnimation(
                    "lottie/light/share_animation.json"
                )
            }
            Configuration.UI_MODE_NIGHT_YES -> {
                (requireView().findViewById(R.id.shareImageSlide) as LottieAnimationView).setAnimation(
                    "lottie/share_animation.json"
                )
            }
        }
        presenter.bindView(this)

        requireView().findViewById<ImageView>(R.id.ivImageSlideBack)
            .setOnClickListener { onClickBack() }

        requireView().findViewById<View>(R.id.updateImageSlideImage).setOnClickListener { onClickRemoveImages() }

        requireView().findViewById<View>(R.id.imageSlideFilter).setOnClickListener { onClickUpdateFilter() }

        requireView().findViewById<View>(R.id.imageSlideShowAudio).setOnClickListener { onClickAddAudio() }

        requireView().findViewById<View>(R.id.imageSlideTransition).setOnClickListener { onClickUpdateTransition() }

        requireView().findViewById<LinearLayout>(R.id.imgImageSlideDownload).setOnClickListener { onClickShareVideo() }

        requireView().findViewById<LinearLayout>(R.id.slideShowDownload).setOnClickListener { onClickSaveVideo() }

        requireView().findViewById<LinearLayout>(R.id.linearDeleteAudio).setOnClickListener { onClickDeleteAudio() }

        requireView().findViewById<LinearLayout>(R.id.linearMuteAudio).setOnClickListener { onClickMuteAudio() }

        //Navigation back press handler
        requireView().findViewById<FrameLayout>(R.id.imageSlideFrameLayout).setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (presenter.songId == "0") {
                    findNavController().navigate(R.id.action_create_slideshow_to_dash_board)
                } else {
                    findNavController().navigate(R.id.action_create_slideshow_to_movie_list)
                }
            }
            return@setOnKeyListener true
        }

        //To ignore on touch listener on toolbar
        requireView().findViewById<ConstraintLayout>(R.id.containerView)
            .setOnClickListener { Toast.makeText(context, "", Toast.LENGTH_LONG).show() }
    }

    /**
     * Opens the system picker for any image type; the chosen URIs arrive in
     * onSlideShowItemSelected.
     */
    private fun onClickAddIcon1() {
        pickImagesLauncher.launch("image/*")
    }

    /**
     * Uses the same songId rule as the key handler, where "0" goes to the dashboard.
     */
    private fun onClickBack() {
        if (presenter.songId == "0") {
            findNavController().navigate(R.id.action_create_slideshow_to_dash_board)
        } else {
            findNavController().navigate(R.id.action_create_slideshow_to_movie_list)
        }
    }

    /**
     * Navigates with an empty bundle, so the filter screen receives no current filter from here.
     */
    private fun onClickUpdateFilter() {
        val bundle = Bundle()
        findNavController().navigate(R.id.action_create_slideshow_to_slide_show_filter, bundle)
    }

    /**
     * Tells the current state by comparing the icon's constantState with the mute drawable's. Both
     * branches call togglePlayback and differ only in the icon shown next, so the icon has to stay
     * in step with playback. Example: while the mute icon shows, a tap toggles playback and
     * switches to the unmute icon.
     */
    private fun onClickMuteAudio() {
        if (requireView().findViewById<ImageView>(R.id.ivSlideShowMuteUnmute).getDrawable()
                .constantState === requireContext().getDrawable(R.drawable.ic_audio_mute)!!
                .constantState
        ) {
            presenter.togglePlayback()
            requireView().findViewById<ImageView>(R.id.ivSlideShowMuteUnmute)
                .setImageDrawable(requireContext().getDrawable(R.drawable.ic_audio_unmute))
        } else {
            presenter.togglePlayback()
            requireView().findViewById<ImageView>(R.id.ivSlideShowMuteUnmute)
                .setImageDrawable(requireContext().getDrawable(R.drawable.ic_audio_mute))
        }
    }

    /**
     * Clearing audioPath also makes onVideoReady skip the audio merge; the empty path is passed to
     * setMusic with false.
     */
    private fun onClickDeleteAudio() {
        audioPath = ""
        presenter.setMusic(audioPath, false)
        requireView().findViewById<LinearLayout>(R.id.linearDeleteAudio).visibility = View.GONE
    }

    /**
     * The current transition, possibly null, is passed under the key transitionItem.
     */
    private fun onClickUpdateTransition() {
        val bundle = Bundle()
        bundle.putParcelable("transitionItem", transitionItem)
        findNavController().navigate(R.id.action_create_slideshow_to_slide_transition, bundle)
    }

    /**
     * The current audioPath is sent under audio_type, together with the presenter's songId under
     * song_id.
     */
    private fun onClickAddAudio() {
        val bundle = Bundle()
        bundle.putString("song_id", presenter.songId)
        bundle.putString("audio_type", audioPath)
        findNavController().navigate(R.id.action_processingFragment_to_audioSelectionFragment, bundle)
    }

    /**
     * Only clears the paths and restores the picker UI, so the next pick starts from an empty list
     * and opens the preview again.
     */
    private fun onClickRemoveImages() {
        imagePaths.clear()
        requireView().findViewById<LinearLayout>(R.id.linearBottomItem).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.updateImageSlideImage).visibility = View.GONE
        requireView().findViewById<GLTextureView>(R.id.glImageSlideShow).visibility = View.GONE

    }

    /**
     * Share and save differ only by the action string, which later selects the permission code and
     * the branch taken in saveVideo.
     */
    private fun onClickShareVideo() {
        saveOrRequestPermission("share")
    }

    private fun onClickSaveVideo() {
        saveOrRequestPermission("download")
    }

    /**
     * The editor starts and the GL view resumes together; onPause pauses both in the same order.
     */
    override fun onResume() {
        super.onResume()
        presenter.movieEditor.start()
        requireView().findViewById<GLTextureView>(R.id.glImageSlideShow).onResume()

    }

    override fun onPause() {
        super.onPause()
        presenter.movieEditor.pause()
        requireView().findViewById<GLTextureView>(R.id.glImageSlideShow).onPause()
    }

    /**
     * Handles two result codes. For images, the empty-list check runs before launch, so a preview
     * appears only for the first batch. Each image is decoded and saved as a PNG in the cache
     * directory on an IO coroutine while a progress dialog shows on the UI thread. A single pick
     * arrives in data.data and several arrive in clipData.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            val isNowSelected = imagePaths.size == 0
            if (resultCode == RESULT_OK && requestCode == REQUEST_PICK_IMAGES && data != null) {
                CoroutineScope(IO).launch {
                    val dialogUploading = ProgressDialog2()
                    activity?.runOnUiThread { dialogUploading.show(childFragmentManager, null) }
                    if (data.data == null) {
                        val clipData = data.clipData
                        if (clipData != null) {
                            for (i in 0 until clipData.itemCount) {
                                val uri = data.clipData!!.getItemAt(i).uri
                                val ctx = context
                                val bitmap: Bitmap? = if (ctx == null) null else withContext(IO) { BitmapFromUriCoroutine(ctx, uri) }
                                // The index i keeps names distinct within one batch even when
                                // currentTimeMillis returns the same value twice.
                                val dest = AppUtils.newBuilderFromBitmap(bitmap).append(System.currentTimeMillis()).append('_').append(i).append(".png").toString()
                                val directory = activity?.cacheDir?.path
                                val savedFile = ImageUtil.saveBitmap(bitmap!!, dest, directory!!)
                                imagePaths.add(savedFile.path)
                            }
                        }
                    } else {
                        val uri = data.data!!
                        val ctx = context
                        val bitmap: Bitmap? = if (ctx == null) null else withContext(IO) { BitmapFromUriCoroutine(ctx, uri) }
                        val dest = AppUtils.appendTimeMillis(AppUtils.newBuilderFromBitmap(bitmap), ".png")
                        val directory = activity?.cacheDir?.path
                        val savedFile = ImageUtil.saveBitmap(bitmap!!, dest, directory!!)
                        imagePaths.add(savedFile.path)
                    }
                    // The dialog is dismissed and the preview opened on the UI thread, only after
                    // every image in the batch has been saved.
                    activity?.runOnUiThread {
                        dialogUploading.dismiss()
                        if (isNowSelected) showPreview()
                    }
                }
            } else if (resultCode == RESULT_OK && requestCode == REQUEST_PICK_AUDIO) {
                if (data != null) {
                    data.getStringExtra("audio_type")
                    val value = data.getStringExtra("audio_value")
                    if (value != null) {
                        audioPath = value
                        presenter.setMusic(value, !value.contains("http"))
                        requireView().findViewById<LinearLayout>(R.id.linearDeleteAudio).visibility =
                            View.VISIBLE
                    }
                } else {
                    Log.e("AdminShowCreateActivity", "else data is null  " )
                }
            } else {
                Log.e("AdminShowCreateActivity", "not matching result code  " )
            }
        } catch (e: Exception) {
            Log.e("AdminShowCreateActivity", " Exception " + e.message)
            Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Called with the presenter's output file. With audio set, a VideoCreatingDialog shows while
     * the audio is merged; import == true marks audioPath as a local path, otherwise as a URL, and
     * OutputFileCallback closes the dialog and hands the merged file to saveVideo. Example:
     * audioPath "" and onClick "share" lead straight to saveVideo(outputFile, "share").
     */
    override fun onVideoReady(outputFile: String, actionType: String?, import: Boolean?, onClick: String?) {
        if (!audioPath.isNullOrEmpty()) {
            if (context != null) {
                try {
                    val pBar = VideoCreatingDialog()
                    pBar.show(childFragmentManager, "CustomProgressDialog")
                    VideoGeneratorUtil.mergeAudioWithProgress(requireContext(), requireActivity(), if (import == true) "audio_path" else "audio_url", audioPath, File(outputFile), pBar, OutputFileCallback(pBar, this, onClick))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            saveVideo(outputFile, onClick)
        }
    }

    /**
     * With permission already granted the presenter records at once. Otherwise "download" requests
     * with code 301, and any other value, null included, requests with 302.
     */
    fun saveOrRequestPermission(onClick: String?) {
        if (hasStoragePermission()) {
            presenter.recordVideo(onClick)
        } else {
            this.requestPermissions(arrayOf(WRITE_EXTERNAL_STORAGE), if (onClick == "download") STORAGE_PERMISSION_CODE else STORAGE_PERMISSION_SHARE_CODE)
        }
    }

    /**
     * Only the first grant result is checked. A granted download shows the loader and calls
     * exportVideo, a granted share shows it and calls recordVideo("share"), and a denial does
     * nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        if (requestCode == STORAGE_PERMISSION_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requireView().findViewById<RelativeLayout>(R.id.loaderView).visibility = View.VISIBLE
                presenter.exportVideo()
            }
        } else if (requestCode == STORAGE_PERMISSION_SHARE_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requireView().findViewById<RelativeLayout>(R.id.loaderView).visibility = View.VISIBLE
                presenter.recordVideo("share")
            }
        }
    }

    /**
     * isNowSelected is captured before the coroutine adds any paths, so the preview opens only
     * when the list started empty. Example: picking three images into an empty list saves three
     * PNGs and opens the preview once. Picking none into an empty list ends in the toast from
     * showPreview.
     */
    fun onSlideShowItemSelected(uriList: List<Uri>) {
        val isNowSelected = imagePaths.isEmpty()
        CoroutineScope(IO).launch {
            val dialogUploading = ProgressDialog2()
            activity?.runOnUiThread { dialogUploading.show(childFragmentManager, null) }
            uriList.forEachIndexed { i, uri ->
                val bitmap: Bitmap? = withContext(IO) { BitmapFromUriCoroutine(requireContext(), uri) }
                val dest = AppUtils.newBuilderFromBitmap(bitmap).append(System.currentTimeMillis()).append('_').append(i).append(".png").toString()
                val directory = context?.cacheDir!!.path
                val savedFile = ImageUtil.saveBitmap(bitmap!!, dest, directory)
                imagePaths.add(savedFile.path)
            }
            activity?.runOnUiThread {
                dialogUploading.dismiss()
                if (isNowSelected) showPreview()
            }
        }
    }

    /**
     * This screen ignores slide position changes.
     */
    override fun onSlidePositionChanged(position: Int) {}

    /**
     * The preview receives the live path list under image_path_list, reports back through this
     * fragment as its callback, and cannot be dismissed by back presses or outside touches.
     */
    fun showPreview() {
        if (imagePaths.isNotEmpty()) {
            val bundle = Bundle()
            bundle.putStringArrayList("image_path_list", imagePaths)
            val dialogFragment = DialogSlideShowPreview()
            dialogFragment.setCallback(this)
            dialogFragment.isCancelable = false
            dialogFragment.arguments = bundle
            dialogFragment.show(childFragmentManager, "slide_show_preview_fragment")
        } else {
            Toast.makeText(context, "Select Images from gallery or set background first", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Any action other than "download" is treated as a share. A download copies the file into a
     * DCIM subfolder of shared storage, through MediaStore on Android Q and later and by writing a
     * file directly on earlier versions.
     */
    fun saveVideo(outputFile: String?, onClick: String?) {
        if (onClick == "download") {
            if (context != null) {
                requireView().findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
                Toast.makeText(context, "Video save to gallery", Toast.LENGTH_LONG).show()
            }
            // Throws if outputFile is null, before any copy starts.
            outputFile!!
            // The display name is a fixed prefix plus the current millis and ".mp4".
            val video = AppUtils.appendTimeMillis(StringBuilder("AdBanao_"), ".mp4")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = ContentValues()
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, video)
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/AdBanao")
                // IS_PENDING 1 keeps the entry hidden from other apps until it is reset to 0
                // below, after the copy.
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)
                val collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                val uriSaveMedia: Uri? = activity?.contentResolver?.insert(collection, contentValues)
                var pdf: ParcelFileDescriptor?

                if (uriSaveMedia != null) {
                    pdf = activity?.contentResolver?.openFileDescriptor(uriSaveMedia, "w")
                    if (pdf != null) {
                        // use closes the descriptor and both streams even if the copy throws;
                        // bytes move in 8 KB chunks.
                        pdf.use { parcelFileDescriptor ->
                            FileOutputStream(parcelFileDescriptor!!.fileDescriptor).use { out ->
                                FileInputStream(File(outputFile)).use { inputStream ->
                                    var `val`: Int
                                    val buf = ByteArray(8192)
                                    while (inputStream.read(buf).also { `val` = it } > 0) {
                                        out.write(buf, 0, `val`)
                                    }
                                }
                                ImageUtil.writeExifMetadata(File(outputFile))
                            }
                        }
                    }
                    // Everything went well above, publish it!
                    contentValues.clear()
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    activity?.contentResolver?.update(uriSaveMedia, contentValues, null, null)

                    //MediaScannerConnection to scan the video otherwise it will not appear in gallery app
                    MediaScannerConnection.scanFile(context, arrayOf(uriSaveMedia.toString()), arrayOf("video/mp4"), null)
                    // deleteOnExit only schedules removal of the source file for when the process
                    // exits; it does not delete it now.
                    File(outputFile).deleteOnExit()
                }
            } else {
                // Falls back to the app's external pictures directory if resolving the public DCIM
                // path throws, and to a cache subfolder if the directory still doesn't exist after
                // mkdirs. The copy keeps the source file's name.
                try {
                    var directory: File
                    try {
                        directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath, "AdBanao/")
                    } catch (e: Exception) {
                        directory = File(requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "AdBanao/")
                    }
                    if (!directory.exists()) {
                        directory.mkdirs()
                    }
                    val temFile = File(outputFile)
                    val destFile: File = if (directory.exists()) {
                        File(directory, temFile.name)
                    } else {
                        val storageDir = File(requireActivity().cacheDir, "AdBanao/")
                        storageDir.mkdirs()
                        File(storageDir, temFile.name)
                    }
                    FileInputStream(temFile).use { `is` ->
                        FileOutputStream(destFile).use { os ->
                            // Copies in 1 KB chunks; use() closes the streams even if the copy throws.
                            val buffer = ByteArray(1024)
                            var read: Int
                            while (`is`.read(buffer).also { read = it } > 0) {
                                os.write(buffer, 0, read)
                            }
                        }
                    }

                    //MetaData
                    ImageUtil.writeExifMetadata(destFile)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(context, "Error saving the video file", Toast.LENGTH_LONG).show()
                }
            }
        } else {
            // A share hands the file to OutputFileGenerator with a video MIME type; the loader is
            // hidden only while the fragment still has a context.
            OutputFileGenerator.sharePackageFile(context, File(outputFile), "video/*", "Whatsapp", null, false, false)
            if (context != null) {
                requireView().findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
            }
        }
    }

    companion object {
        const val ZERO_INDEX = 0
    }
}
