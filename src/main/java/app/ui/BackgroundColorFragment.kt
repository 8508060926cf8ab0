/*
 * Lets the user choose a slide background and sends it back to the host activity as a result,
 * after which that activity finishes. Colors come from the brand kit into a horizontal list,
 * gradients leave through returnGradientColors, and pictures or videos arrive from the gallery,
 * the camera, the video trimmer or the stock pickers, which all end in returnResult with a path
 * and a type string. Each request code pairs a startActivityForResult call with one branch of
 * onActivityResult, and each permission code pairs with a branch of onRequestPermissionsResult.
 * tempImageFile is the only state shared across calls: openCamera sets it and the camera branch
 * reads it back.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.collage.template.download.FileDownloader
import app.glide.BrandKitProvider
import app.ui.adapter.BackgroundColorAdapter
import app.ui.dialog.ProgressDialog2
import app.util.ImageUtils
import app.util.getStringValue
import app.util.showSnackbar
import app.video.task.BitmapFromUriCoroutine
import app.video.task.ImageUtil

import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.VideoTrimActivity
import com.alvovan.adbanao.content_creator.model.Source
import com.alvovan.adbanao.model.BackgroundColorModel
import com.alvovan.adbanao.model.SampleGradient
import com.alvovan.adbanao.model.SuperResponse
import app.network.ApiClient
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import gun0912.tedimagepicker.builder.TedImagePicker
import gun0912.tedimagepicker.builder.listener.OnSelectedListener
import gun0912.tedimagepicker.builder.type.MediaType

import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference

class BackgroundColorFragment : TemplateSlideShowFragment() {
    /**
     * Null until openCamera runs; the camera branch of onActivityResult dereferences it with !!,
     * so it must be set before a camera result can arrive.
     */
    private var tempImageFile: File? = null
    /**
     * Request codes for startActivityForResult; each selects one branch in onActivityResult, so
     * the values must stay distinct from each other and from the stock picker codes.
     */
    private val cameraRequestCode = 101
    private val imagePickRequestCode = 1000
    private val videoPickRequestCode = 1001
    private val videoTrimRequestCode = 1002
    /**
     * Permission request codes matched in onRequestPermissionsResult; any other code, or a denial,
     * ends in the permission-denied toast.
     */
    private val cameraPermissionCode = 3
    private val galleryPermissionCode = 2
    private val videoPermissionCode = 7
    /**
     * Unlike the other codes these are public; results that carry them are read from the
     * list_images extra in onActivityResult.
     */
    val pexelsImageRequestCode = 107
    val pexelsVideoRequestCode = 108

    companion object {
        const val defaultRequestCode = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads back the key written by onSaveInstanceState; without it tempImageFile would be
        // null after recreation and the camera branch's !! would throw.
        savedInstanceState?.getString("tempImageFile")?.let { tempImageFile = File(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key is only written once a capture has been started; otherwise it is absent and
        // onCreate leaves the field null.
        tempImageFile?.let { outState.putString("tempImageFile", it.absolutePath) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.adbanao.R.layout.fragment_background_color, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Installs a VM policy built with no detections, replacing whatever VM policy the process
        // had before.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

        val backgroundColors = BrandKitProvider.getBackgroundColors(requireContext())
        // A model with id -1 and the name "custom" is inserted at index 0, so it comes before
        // every brand kit color in the list.
        backgroundColors.add(0, BackgroundColorModel(-1, "custom"))
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_background_color)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        val backgroundColorAdapter = BackgroundColorAdapter(backgroundColors, BackgroundPickCallback(this))
        recyclerView.adapter = backgroundColorAdapter

        requireView().findViewById<RelativeLayout>(R.id.rl_background_gallery).setOnClickListener(StoragePermissionClickListener(this))
        requireView().findViewById<RelativeLayout>(R.id.rl_background_camera).setOnClickListener(BackgroundCameraClickListener(this))
        requireView().findViewById<RelativeLayout>(R.id.chooseVideoFromGallery).setOnClickListener(DelegateClickListener(this))

        // The cached ID token is used without forcing a refresh; with no signed-in user, a failed
        // task or a null token, no gradient request is sent and the gradient list is never filled.
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener { task ->
            val token = if (task.isSuccessful) task.result?.token else null
            if (task.isSuccessful && token != null) {
                // The callback object is cast to the Retrofit callback type the service call
                // expects; the cast is unchecked because generic types are erased at run time.
                @Suppress("UNCHECKED_CAST")
                ApiClient.getApiService().getGradientColors(token)
                    .enqueue(GradientListCallback(this) as retrofit2.Callback<SuperResponse<List<SampleGradient>>>)
            }
        }

        val arguments = arguments
        if (arguments != null) {
            // show_video defaults to true, so both the label and the video row are hidden only
            // when the caller passes false; with no arguments at all they keep the layout's
            // visibility.
            val showVideo = arguments.getBoolean("show_video", true)
            requireView().findViewById<TextView>(R.id.selectVideoTextView).visibility = if(showVideo) View.VISIBLE else View.GONE
            requireView().findViewById<RelativeLayout>(R.id.chooseVideoFromGallery).visibility = if(showVideo) View.VISIBLE else View.GONE
        }
        val jsonData = getStringValue("UserData")
        var showImageGenerator = false
        // With no saved UserData the stock image and video rows keep the layout's visibility and
        // get no click listeners.
        if (jsonData.isNotEmpty()) {
            val uploadBrandDetailsModel = Gson().fromJson(jsonData, UploadBrandDetailsModel::class.java)
            // Any one of three conditions is enough: the user is a content creator, a
            // partner_content_creator value is stored, or the user is a master admin.
            showImageGenerator = uploadBrandDetailsModel.isContentCreator == "YES" ||
                    getStringValue("partner_content_creator") != "" ||
                    uploadBrandDetailsModel.isMasterAdmin == "YES"
        }
        if (showImageGenerator) {
            requireView().findViewById<LinearLayout>(R.id.pexelsImageSelect)
                .setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.pexelsVideoSelect)
                .setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.pexelsImageSelect)
                .setOnClickListener(BackgroundImageGeneratorClickListener(this))
            requireView().findViewById<LinearLayout>(R.id.pexelsVideoSelect)
                .setOnClickListener(VideoBackgroundGeneratorClickListener(this))
        }

    }


    /**
     * Sends the gradient as an integer list under background_color with type gradient_color; when
     * the fragment has no activity nothing is returned.
     */
    fun returnGradientColors(gradientColor: ArrayList<Int>) {
        val returnIntent = Intent()
        returnIntent.putIntegerArrayListExtra("background_color", gradientColor)
        returnIntent.putExtra("background_type", "gradient_color")
        activity?.setResult(Activity.RESULT_OK, returnIntent)
        activity?.finish()
    }

    /**
     * The camera app writes the full-size picture into a file shared through the FileProvider
     * authority built from the package name plus ".provider"; the result comes back under
     * cameraRequestCode.
     */
    fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val outputDir: File = requireActivity().externalCacheDir!!
        // The file is named by the current time in milliseconds, so each capture gets a new file
        // in the external cache directory.
        tempImageFile = File("${outputDir.absolutePath}/${System.currentTimeMillis()}.png")
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(requireContext(),
                "${requireActivity().packageName}.provider",
                tempImageFile!!))
        startActivityForResult(intent, cameraRequestCode)
    }

    fun pickImageFromGallery() {
        try {
            val intent = Intent(Intent.ACTION_PICK).apply {
                type = "image/*"
            }
            startActivityForResult(intent, imagePickRequestCode)
        } catch (ignored: Exception) {
            val imagePicker = TedImagePicker.Builder(WeakReference(requireContext())).apply {
                mediaType(MediaType.IMAGE)
            }
            imagePicker.start(object : OnSelectedListener {
                override fun onSelected(uri: Uri) {
                    onImageUriReceived(uri)
                }
            })
        }
    }

    fun pickVideoFromGallery() {
        try {
            val intent = Intent(Intent.ACTION_PICK).apply {
                type = "video/*"
            }
            startActivityForResult(intent, videoPickRequestCode)
        } catch (ignored: Exception) {
            val imagePicker = TedImagePicker.Builder(WeakReference(requireContext())).apply {
                mediaType(MediaType.VIDEO)
            }
            imagePicker.start(object : OnSelectedListener {
                override fun onSelected(uri: Uri) {
                    onVideoUriReceived(uri)
                }
            })
        }
    }


    /**
     * Routes each result by request code; most branches act only on RESULT_OK, while the trimmer
     * and stock branches just need the expected extra to be present.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == imagePickRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                val uri = data?.data
                if (uri != null)
                    onImageUriReceived(uri)
            }
        } else if (requestCode == cameraRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // This reads tempImageFile set by openCamera, whose path is kept in saved state
                // when the fragment is made anew while the camera is open.
                val path = ImageUtils().scaleAndSaveImage(tempImageFile!!.absolutePath, context)
                // scaleAndSaveImage gives back the path of the scaled copy, and that path, not the
                // camera's file, is what the activity receives.
                returnResult(path, "image_path")
            }
        } else if (requestCode == videoPickRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                val uri = data!!.data
                if (uri != null)
                    onVideoUriReceived(uri)
            }

        } else if (requestCode == videoTrimRequestCode) {
            // The trimmer's output path is size-checked before being returned, so an oversized
            // trimmed video shows a snackbar and the fragment stays open.
            val path = data?.getStringExtra("output_path")
            if (path != null) {
                val allowed = isVideoSizeAllowed(path)
                if (allowed)
                    returnResult(path, "video_path")
                else {
                    showSnackbar(requireView().findViewById<ScrollView>(R.id.rootView), getString(com.adbanao.R.string.video_more_then_ten_mb_not_allowed))
                }
            }
        } else if (requestCode == pexelsImageRequestCode) {
            val pexelsImages = data?.getParcelableArrayListExtra<Source>("list_images")
            if (pexelsImages != null && pexelsImages.isNotEmpty()) {
                // Only the first selected Source is used; its large field is downloaded into the
                // cache directory under a time-stamped png name.
                val source = pexelsImages.first()
                FileDownloader.downloadFile(source.large
                        , context?.cacheDir?.path
                        , "image_${System.currentTimeMillis()}.png"
                        , ActivityFileCallback(this) {
                    // Runs once the download has finished and returns the downloaded file's path
                    // as an image_path result.
                    returnResult(it.path, "image_path")
                })
            }
        } else if (requestCode == pexelsVideoRequestCode) {
            val pexelsVideos = data?.getParcelableArrayListExtra<Source>("list_images")
            if (pexelsVideos != null && pexelsVideos.isNotEmpty()) {
                val source = pexelsVideos.first()
                // Stock videos carry a local filePath, which is size-checked and returned as is; a
                // null path does nothing.
                val path = source.filePath
                if (path != null) {
                    val allowed = isVideoSizeAllowed(path)
                    if (allowed)
                        returnResult(path, "video_path")
                    else {
                        showSnackbar(requireView().findViewById<ScrollView>(R.id.rootView), getString(com.adbanao.R.string.video_more_then_ten_mb_not_allowed))
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked, and an empty array, as when the request was
        // interrupted, counts as denied.
        val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        if (requestCode == cameraPermissionCode && granted) {
            openCamera()
        } else if (requestCode == galleryPermissionCode && granted) {
            pickImageFromGallery()
        } else if (requestCode == videoPermissionCode && granted) {
            pickVideoFromGallery()
        } else {
            Toast.makeText(context, getString(com.adbanao.R.string.permission_denied), Toast.LENGTH_LONG).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Integer division truncates: a file of 53,477,375 bytes gives 52,223 KB and then 50 MB, so it
     * passes, while 53,477,376 bytes gives 51 and fails. A missing file has length 0 and also
     * passes.
     */
    private fun isVideoSizeAllowed(path: String): Boolean {
        val file = File(path)
        val sizeInMb = file.length() / 1024 / 1024
        return sizeInMb <= 50
    }

    /**
     * Every image or video path leaves through here with type image_path or video_path; the
     * gradient case has its own method with different extras.
     */
    fun returnResult(path: String, type: String) {
        val returnIntent = Intent()
        returnIntent.putExtra("background_path", path)
        returnIntent.putExtra("background_type", type)
        activity?.setResult(Activity.RESULT_OK, returnIntent)
        activity?.finish()
    }

    private fun onImageUriReceived(uri: Uri) {
        // Decoding and saving run on the IO dispatcher, so every UI step, from showing the dialog
        // to returning the result, is posted back with runOnUiThread.
        CoroutineScope(Dispatchers.IO).launch {
            val progressDialog = ProgressDialog2()
            activity?.runOnUiThread { progressDialog.show(childFragmentManager, "ProgressDialog") }
            val bitmap = BitmapFromUriCoroutine(requireContext(), uri) ?: run {
                // The dialog is closed all the same, so the user can pick another picture.
                activity?.runOnUiThread { progressDialog.dismiss() }
                return@launch
            }
            // The bitmap is written into the internal cache directory under a time-stamped png
            // name, and that file's path is what is returned.
            val file = ImageUtil.saveBitmapAsync(bitmap, "${System.currentTimeMillis()}.png", requireActivity().cacheDir.path)
            activity?.runOnUiThread {
                returnResult(file.path, "image_path")
                progressDialog.dismiss()
            }
        }
    }

    private fun onVideoUriReceived(uri: Uri) {
        // Only the URI text is checked, so a gif is rejected only when its URI ends in .gif.
        if (uri.toString().endsWith(".gif")) {
            Toast.makeText(context, "Please select video file", Toast.LENGTH_LONG).show()
        } else {
            // The picked video is copied into the cache as .mp4, so the trimmer receives a plain
            // file path instead of a content URI.
            // A video that cannot be opened is skipped, as a picture that cannot be decoded is.
            val inputStream = try {
                this.activity?.contentResolver?.openInputStream(uri)
            } catch (ignored: Exception) {
                null
            } ?: return
            // The copy is named by the current time in milliseconds, so repeated picks do not
            // overwrite each other.
            val videoFile = File(this.activity?.cacheDir, "${System.currentTimeMillis()}.mp4")
            // The copy runs on the IO dispatcher, and the trimmer is started back on the UI thread.
            CoroutineScope(Dispatchers.IO).launch {
                inputStream.use { input ->
                    FileOutputStream(videoFile).use { output ->
                        val buffer = ByteArray(4 * 1024)
                        var byteCount: Int
                        // read returns the number of bytes filled or -1 at end of stream, and only
                        // that many bytes are written, since the last read may fill the buffer
                        // only partly.
                        while (input?.read(buffer)!!.also { byteCount = it } != -1) {
                            output.write(buffer, 0, byteCount)
                        }
                        output.flush()
                    }
                }
                // The trimmer's result comes back under videoTrimRequestCode, where the size check
                // and returnResult take over.
                activity?.runOnUiThread {
                    val intent = Intent(context, VideoTrimActivity::class.java)
                    intent.putExtra("path", videoFile.path)
                    startActivityForResult(intent, videoTrimRequestCode)
                }
            }
        }
    }
}
