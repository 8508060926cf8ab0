/*
 * Lets the user pick a graphic for the hosting activity and hands it back as a local file path.
 * The sources are a camera shot, a gallery image or video, and, for some accounts, an image or
 * video from ImageGeneratorActivity; recently used graphics are also listed. Each source starts an
 * activity for result with its own request code, and onActivityResult routes the answer by that
 * code. Gallery content is first copied into the cache on an IO coroutine: images are re-encoded
 * as PNG, GIFs are kept as they are, and videos go through VideoTrimActivity first. Successful
 * picks end in finishWithResult, which sets the activity result and finishes the activity.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.content_creator.model.Source
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.alvovan.adbanao.model.GraphicsDetails
import com.alvovan.adbanao.activities.VideoTrimActivity
import com.alvovan.adbanao.content_creator.activites.ImageGeneratorActivity
import java.io.FileOutputStream
import app.ui.adapter.GraphicsDetailsAdapter
import app.util.GraphicsListToken
import app.util.ImageUtils
import app.util.getStringValue
import app.util.showSnackbar
import app.util2.AppUtils
import app.video.task.BitmapFromUriCoroutine
import app.video.task.ImageUtil
import app.collage.template.download.FileDownloader
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.lang.ref.WeakReference
import com.alvovan.adbanao.activities.SplashActivity

class GraphicsSelectFragment : Fragment() {
    /**
     * Request codes for startActivityForResult. onActivityResult tests them in an if/else chain,
     * so if two codes were equal only the first matching branch would ever run.
     */
    val requestCodeCameraCapture = 101
    val requestCodeImagePick = 1000
    val requestCodeVideoPick = 1001
    val requestCodeVideoTrim = 1002
    /**
     * Permission request codes, matched in onRequestPermissionsResult, where a grant reopens the
     * matching camera, image or video picker.
     */
    val requestCodeCameraPermission = 3
    val requestCodeImagePermission = 2
    val requestCodeVideoPermission = 7
    val requestCodeMultiImage = 107

    // The picked file's IO coroutines print an exception, e.g. on a detached fragment, instead of
    // raising it.
    private val printErrors = CoroutineExceptionHandler { _, ex -> ex.printStackTrace() }
    @JvmField
    val requestCodeMultiVideo = 108
    /**
     * Set by openCamera before the camera starts and read when requestCodeCameraCapture returns.
     * The capture branch takes the file from here, not from the result intent.
     */
    private var cameraImageFile: File? = null
    companion object {
        const val REQUEST_NONE = 0
    }

    /**
     * Routes each result by its request code. Only the image pick, camera and video pick branches
     * check RESULT_OK; the trim and ImageGenerator branches act whenever their expected extra is
     * present.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestCodeImagePick) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // data!! throws when no URI comes back; the catch below prints the error and
                    // nothing is returned to the activity.
                    val uri = data?.data!!
                    // check is it GIF
                    val contentResolver = requireContext().contentResolver
                    // The type comes from the content provider, so a GIF is recognised by its
                    // reported MIME type, not by its file name.
                    val mimeType = contentResolver.getType(uri)

                    // GIFs are copied byte for byte so their frames survive; other images go
                    // through onImageUriReceived, which decodes them and re-encodes them as PNG.
                    if (mimeType == "image/gif") {
                        CoroutineScope(Dispatchers.IO + printErrors).launch {
                            val gifFile = saveUriToFile(uri, ".gif")
                            val gifPath = gifFile.path

                            // finishWithResult works on the activity, so it is posted to the UI
                            // thread; if activity is null by then, nothing is posted.
                            activity?.runOnUiThread {
                                finishWithResult(gifPath, "image")
                            }

                        }
                    } else {
                        onImageUriReceived(uri)
                    }
                }
                catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        else if(requestCode == requestCodeCameraCapture){
            if(resultCode == Activity.RESULT_OK){
                // If cameraImageFile is null, this branch returns nothing.
                cameraImageFile?.let {
                    val imageUtils = ImageUtils()
                    // The activity receives the path that scaleAndSaveImage returns, not the raw
                    // capture file.
                    val convertedPath = imageUtils.scaleAndSaveImage(it.absolutePath, context)
                    finishWithResult(convertedPath, "image")
                }
            }
        }
        else if(requestCode == requestCodeVideoPick){
            if(resultCode == Activity.RESULT_OK){
                val videoUri = data?.data
                videoUri?.let {
                    onVideoUriReceived(it)
                }
            }
        }
        else if(requestCode == requestCodeVideoTrim){
            val videoPath = data?.getStringExtra("output_path")
            videoPath?.let {
                // Integer division truncates. For example, a 50.9 MB file gives 50 and is
                // returned, while a 51 MB file gives 51 and shows the snackbar instead.
                val fileSizeMB = File(it).length() / 1024 /1024
                Log.d("file_size", "File size $fileSizeMB")
                if (fileSizeMB <= 50) {
                    finishWithResult(it, "video")
                } else {
                    requireView().findViewById<LinearLayout>(R.id.rootView1).showSnackbar(getString(com.adbanao.R.string.video_more_then_ten_mb_not_allowed))
                }
            }
        }
        else if(requestCode == requestCodeMultiImage){
            // Only the first Source is used; a missing or empty list leaves the activity open.
            val resultList = data?.getParcelableArrayListExtra<Source>("list_images")
            if (!resultList.isNullOrEmpty()) {
                val content = resultList.first()
                val fileName = "image_" + AppUtils.appendTimeMillis(StringBuilder(), ".png")
                // The Source's large URL is downloaded into the cache directory, and the lambda
                // given to FileDownloadListenerImpl calls finishWithResult with the downloaded
                // file's path.
                FileDownloader.downloadFile(
                    content.large,
                    context?.cacheDir?.path,
                    fileName,
                    FileDownloadListenerImpl(this) {
                        finishWithResult(it.path, "image")
                    }
                )
            }
        }

        else if(requestCode == requestCodeMultiVideo){
            val resultList = data?.getParcelableArrayListExtra<Source>("list_images")
            if (!resultList.isNullOrEmpty()) {
                val content = resultList.first()
                // Videos use the Source's filePath directly with no download; a null filePath
                // returns nothing.
                content.filePath?.let {
                    finishWithResult(it, "video")
                }
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.adbanao.R.layout.fragment_own_graphics_select, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only the first grant result is checked. An empty array gives null, which counts as denied,
     * and any unmatched request code also shows the denial toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == requestCodeCameraPermission && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
            openCamera()
        else if (requestCode == requestCodeImagePermission && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
            openImagePicker()
        else if (requestCode == requestCodeVideoPermission && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
            openVideoPicker()
        else
            Toast.makeText(context, getString(com.adbanao.R.string.permission_denied), Toast.LENGTH_LONG).show()
    }
    /**
     * Builds the screen: recent graphics from preferences, click handlers for gallery, camera and
     * video, video visibility from the arguments, and the ImageGenerator entries for qualifying
     * accounts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gson = Gson()
        val sharedPreferences = AppController.getInstance().getAppContext().getSharedPreferences(
            AppController.getInstance().getAppContext().getString(com.adbanao.R.string.app_name),
            Context.MODE_PRIVATE
        )
        // recently_used_graphics holds a JSON list of GraphicsDetails. GraphicsListToken supplies
        // the generic List type so Gson can rebuild the elements. A missing key gives an empty
        // list, and then the recent section's visibility is left as the layout sets it.
        val storedValue = sharedPreferences.getString("recently_used_graphics", null)
        val list = storedValue?.let {
            val contentType = GraphicsListToken().type
            gson.fromJson<List<GraphicsDetails>>(storedValue, contentType)
        } ?: emptyList()

        if (!list.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.recentlyUsedView).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recentlyUsedRecyclerView).layoutManager = GridLayoutManager(context, 5)
            requireView().findViewById<RecyclerView>(R.id.recentlyUsedRecyclerView).adapter = GraphicsDetailsAdapter(requireContext(),list, GraphicsResultHandler(this))
        }
        requireView().findViewById<RelativeLayout>(R.id.chooseVideoFromGallery).setOnClickListener{ openVideoPicker() }
        requireView().findViewById<RelativeLayout>(R.id.gallerySelectView).setOnClickListener{ openImagePicker() }
        requireView().findViewById<RelativeLayout>(R.id.cameraSelectView).setOnClickListener { openCamera() }
        // With no arguments, showVideo is null and the video views keep their layout visibility.
        // With arguments but no show_video key, the default true shows them.
        val showVideo = arguments?.getBoolean("show_video", true)
        showVideo?.let {
            requireView().findViewById<TextView>(R.id.selectVideoTextView).visibility = if (it) View.VISIBLE else View.GONE
            requireView().findViewById<RelativeLayout>(R.id.chooseVideoFromGallery).visibility = if(it) View.VISIBLE else View.GONE
        }
        var showPexelsContent = false
        val savePreferences = getStringValue("UserData")
        // When the stored UserData string is empty, the ImageGenerator entries are left as the
        // layout sets them.
        if (savePreferences.isNotEmpty()) {
            val model = Gson().fromJson(
                savePreferences,
                UploadBrandDetailsModel::class.java
            )

            // Access is given to content creators, to users with a non-empty
            // partner_content_creator value, and to master admins. The flags are compared with the
            // exact string YES.
            if (model.isContentCreator == "YES"
            ) {
                showPexelsContent = true
            } else if (getStringValue("partner_content_creator") != "" || model.isMasterAdmin == "YES") {
                showPexelsContent = true
            }
        }
        if (showPexelsContent) {
            requireView().findViewById<LinearLayout>(R.id.pexelsImageSelect).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.pexelsVideoSelect).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.pexelsImageSelect).setOnClickListener {
                // The picked image comes back under requestCodeMultiImage as "list_images".
                val intent = Intent(requireContext(), ImageGeneratorActivity::class.java)
                intent.putExtra("background_image", 1)
                startActivityForResult(intent, requestCodeMultiImage)
            }
            requireView().findViewById<LinearLayout>(R.id.pexelsVideoSelect).setOnClickListener {
                // The picked video comes back under requestCodeMultiVideo as "list_images".
                val intent = Intent(requireContext(), ImageGeneratorActivity::class.java)
                intent.putExtra("background_image", 1)
                // The type extra is the only one that differs from the image request.
                intent.putExtra("type", "Video")
                startActivityForResult(intent, requestCodeMultiVideo)
            }
        }
    }

    /**
     * media_type is either image or video in every call in this class. Does nothing when the
     * fragment has no activity.
     */
    fun finishWithResult(path: String, type: String) {
        val resultIntent = Intent()
        resultIntent.putExtra("graphics_path", path)
        resultIntent.putExtra("media_type", type)
        activity?.setResult(Activity.RESULT_OK, resultIntent)
        activity?.finish()
    }

    /**
     * Copies the URI's bytes into a cache file named by the current millis plus the extension.
     * When openInputStream returns null, copyTo is skipped and the returned file is empty.
     */
    private suspend fun saveUriToFile(uri: Uri, extension: String): File {
        return withContext(Dispatchers.IO) {
            // requireContext throws if the fragment is detached by the time this runs; the
            // exception reaches the launch and printErrors prints it.
            val file = File(requireContext().cacheDir, "${System.currentTimeMillis()}$extension")
            requireContext().contentResolver.openInputStream(uri).use { input ->
                FileOutputStream(file).use { output -> input?.copyTo(output) }
            }
            file
        }
    }

    fun onImageUriReceived(uri: Uri) {
        // Decodes the URI with BitmapFromUriCoroutine off the main thread; a null bitmap ends the
        // coroutine with no result.
        CoroutineScope(Dispatchers.IO + printErrors).launch {
            val bitmap = withContext(Dispatchers.IO) {
                BitmapFromUriCoroutine(requireContext(), uri)
            } ?: return@launch
            val fileName = AppUtils.appendTimeMillis(StringBuilder(), ".png")
            // Re-encodes the bitmap as PNG in the cache under a time-based name, so non-GIF images
            // come back as .png files.
            val croppedFile = ImageUtil.saveBitmapAsync(
                bitmap,
                fileName,
                requireActivity().cacheDir.path,
                format = Bitmap.CompressFormat.PNG
            )
            activity?.runOnUiThread {
                finishWithResult(croppedFile.path, "image")
            }
        }
    }

    /**
     * Non-GIF content is copied as .mp4 and sent to VideoTrimActivity, whose output returns under
     * requestCodeVideoTrim. GIFs picked here skip trimming and return with media_type video.
     */
    fun onVideoUriReceived(videoUri: Uri) {
        CoroutineScope(Dispatchers.IO + printErrors).launch {
            if (requireContext().contentResolver.getType(videoUri) != "image/gif") {
                val videoFile = saveUriToFile(videoUri, ".mp4")

                val videoPath = videoFile.path

                // Started from the fragment so that the trim result comes back to this fragment's
                // onActivityResult.
                activity?.runOnUiThread {
                    val intent = Intent(requireContext(), VideoTrimActivity::class.java)
                    intent.putExtra("path", videoPath)
                    startActivityForResult(intent, requestCodeVideoTrim)
                }
            } else {
                val gifFile = saveUriToFile(videoUri, ".gif")
                val gifPath = gifFile.path
                activity?.runOnUiThread {
                    finishWithResult(gifPath, "video")
                }
            }
        }
    }

    /**
     * The camera writes into a new .png-named file in the external cache through a FileProvider
     * URI.
     */
    fun openCamera() {
        val cameraIntent = Intent("android.media.action.IMAGE_CAPTURE");
        // externalCacheDir is null when shared storage is unavailable, so the !! throws in that
        // case.
        val tempDir = requireActivity().externalCacheDir!!
        val tempName = System.currentTimeMillis().toString()
        val tempFile = File(tempDir.absolutePath + "/" + tempName + ".png")
        cameraImageFile = tempFile
        // The authority is the package name plus .provider, and it must match a FileProvider
        // declared for the app, or getUriForFile throws.
        val outPutfileUri = FileProvider.getUriForFile(
                requireContext(),
                requireActivity().getPackageName() + ".provider",
                tempFile!!
            )
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outPutfileUri);
        startActivityForResult(Intent(cameraIntent), requestCodeCameraCapture)
    }

    /**
     * ACTION_PICK is tried first. If starting it throws, for example when no app handles it,
     * TedImagePicker is used instead, and its pick goes straight to onImageUriReceived, skipping
     * the GIF check in onActivityResult.
     */
    fun openImagePicker() {
        try {
            val holderIntent = Intent(Intent.ACTION_PICK)
            holderIntent.type = "image/*"
            startActivityForResult(holderIntent, requestCodeImagePick)
        } catch (ex: Exception) {
            val picker = gun0912.tedimagepicker.builder.TedImagePicker.Builder(WeakReference(requireContext()))
            picker.mediaType(gun0912.tedimagepicker.builder.type.MediaType.IMAGE)
            picker.start(object : gun0912.tedimagepicker.builder.listener.OnSelectedListener {
                override fun onSelected(uri: Uri) {
                    onImageUriReceived(uri)
                }
            })
        }
    }

    /**
     * Same fallback as openImagePicker, but TedImagePicker's pick goes to onVideoUriReceived,
     * which still separates GIFs from videos.
     */
    fun openVideoPicker() {
        try {
            val holderIntent = Intent(Intent.ACTION_PICK)
            holderIntent.type = "video/*"
            startActivityForResult(holderIntent, requestCodeVideoPick)
        } catch (ex: Exception) {
            val picker = gun0912.tedimagepicker.builder.TedImagePicker.Builder(WeakReference(requireContext()))
            picker.mediaType(gun0912.tedimagepicker.builder.type.MediaType.VIDEO)
            picker.start(object : gun0912.tedimagepicker.builder.listener.OnSelectedListener {
                override fun onSelected(uri: Uri) {
                    onVideoUriReceived(uri)
                }
            })
        }
    }

}
