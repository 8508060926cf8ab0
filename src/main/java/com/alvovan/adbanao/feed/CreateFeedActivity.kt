/*
 * Activity that gathers a feed post and submits it once any new media is uploaded. The post has a
 * description and an optional YouTube link, plus either a single sample image or trimmed video
 * (spinner position 1) or a grid of images and videos (other positions, with position 0 also
 * requiring a chosen template). A "feedObject" extra prefills everything from an existing
 * FeedModel and marks its media as already uploaded. Media arrives through onActivityResult
 * (gallery, camera, trim screen) and the crop launcher. Saving runs validateForm, then
 * uploadFeedFile for the sample or uploadFiles for the image list and then the video list, and
 * finally createFeed. The upload phases are held together by the shared
 * uploadCount/completedUploads counters and by the URL lists that createFeed fills before
 * SaveFeedTokenListener takes over.
 */
package com.alvovan.adbanao.feed

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.provider.MediaStore
import android.util.Log
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.SearchActivity
import com.alvovan.adbanao.activities.VideoTrimActivity
import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.UploadImageViewModel
import com.airbnb.lottie.LottieAnimationView
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import app.billing.SortTemplateRepo
import app.feed.listeners.FeedImageUploadListener
import app.feed.listeners.ImagePickResultListener
import app.feed.listeners.SaveFeedTokenListener
import app.feed.listeners.SearchActivityClickListener
import app.feed.listeners.TokenSuccessListener
import app.feed.model.FeedModel
import app.glide.FileUploadUtils
import app.ui.adapter.UploadImageAdapter
import app.util.BottomOptionDialog
import app.util.ImageUtils
import app.util.isNetworkAvailable
import app.util.getStringValue
import app.util.showSnackbar
import app.util2.AppUtils
import app.video.task.ImageUtil
import fr.ganfra.materialspinner.MaterialSpinner
import java.io.File
import java.io.FileOutputStream

/**
 * Implements the template-selection callback and the grid adapter's callbacks, and keeps all form
 * and upload state in its own fields. Helper listeners such as FeedImageUploadListener,
 * SaveFeedTokenListener and SearchActivityClickListener are handed this activity instance.
 */
class CreateFeedActivity : AppCompatActivity(), SearchActivity.TemplateSelectionListener, UploadImageAdapter.ImageUploadListener{
    /**
     * Set either by the template-details fetch in edit mode or by onTemplateSelected. The save
     * button refuses to continue at spinner position 0 while it is null.
     */
    @JvmField var selectedTemplate: GetTemplatesModel? = null
    /**
     * Request codes are matched in onActivityResult and onRequestPermissionsResult.
     * REQUEST_PICK_IMAGE is also used by the mixed image/video picker, so that branch tells the
     * two apart by MIME type.
     */
    private val REQUEST_IMAGE_CAPTURE = 101
    private val REQUEST_PICK_IMAGE = 1000
    @JvmField
    val REQUEST_PICK_VIDEO = 1001
    private val REQUEST_TRIM_VIDEO = 1002
    private val PERMISSION_CAMERA_REQUEST = 3
    private val PERMISSION_STORAGE_REQUEST = 2
    private val PERMISSION_VIDEO_REQUEST = 7
    /**
     * uploadCount counts uploads started in the current phase (images, or videos plus their
     * thumbnails), and completedUploads counts their results; the phase ends when the two become
     * equal. Both are reset in validateForm and again before the video phase.
     */
    var uploadCount = 0
    var completedUploads = 0
    /**
     * Created in setupRecyclerViews, which both onCreate branches call before any click handler
     * can reach uploadFiles or onActivityResult.
     */
    lateinit var mImageAdapter: UploadImageAdapter
    lateinit var mVideoAdapter: UploadImageAdapter
    /**
     * Filled only in edit mode, from the "feedObject" intent extra.
     */
    @JvmField var feedObject: FeedModel? = null
    /**
     * Local path of the trimmed video chosen as the sample. When it is non-null, validateForm
     * routes to uploadFeedFile; when it is null, validateForm submits the current sampleUrl
     * unchanged.
     */
    @JvmField var videoPath: String? = null
    /**
     * URL lists sent with the feed. In edit mode they start with the feed's existing URLs, and
     * createFeed appends newly uploaded ones without duplicates.
     */
    @JvmField val imageUrls = ArrayList<String>()
    @JvmField val videoUrls = ArrayList<String>()
    @JvmField val videoThumbUrls = ArrayList<String>()
    /**
     * URL of the sample media. It is set from the edited feed or by uploadFeedFile and reset by
     * clearIcon. Spinner position 1 needs either this or videoPath before saving.
     */
    @JvmField var sampleUrl: String = ""
    /**
     * Hold UploadImageViewModel entries typed as Any. Every read casts them back, so no other type
     * may be added.
     */
    lateinit var selectedImagesList: ArrayList<Any>
    lateinit var selectedVideoList: ArrayList<Any>
    /**
     * Decides the extension in uploadFeedFile and whether the extra uploadImageToCloud step runs.
     * Only the trim result for the sample view sets it to false.
     */
    var isImageFeed = true
    /**
     * Builds the form in one of two modes. With a "feedObject" extra it prefills for editing;
     * otherwise it starts empty at spinner position 0. The click handlers are wired after both
     * branches, so they behave the same in either mode.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_feed)

        selectedImagesList=ArrayList()
        selectedVideoList=ArrayList()
        // The template sample thumbnail stays hidden until a template or an edited feed's sample
        // is known.
        findViewById<ImageView>(R.id.imageSampleFeedImage).visibility= View.GONE
        // feedObject is dereferenced with !! right after, so in this branch the extra must hold a
        // FeedModel.
        if (intent.hasExtra("feedObject")) {
            findViewById<TextView>(R.id.txtCreateAndSaveFeed).text = "Update"
            findViewById<TextView>(R.id.label_create_feed).text = "Update Feed"
            feedObject = intent.getParcelableExtra("feedObject")

            // A template feed selects spinner position 1 and hides both view groups, leaving only
            // the sample preview. Any other type passes 2 and shows the image and video grids.
            if (feedObject!!.type == "template") {
                setupFeedTypeSpinner(1)
                findViewById<Group>(R.id.groupTemplateview).visibility = View.GONE
                findViewById<Group>(R.id.groupOtherView).visibility = View.GONE

                // An ".mp4" inside the sample URL is the only test for a video sample, and it
                // decides whether the play icon shows.
                if (feedObject?.samplePimages!!.contains(".mp4")) {
                    findViewById<ImageView>(R.id.imagePlayIcon).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.imagePlayIcon).visibility = View.GONE
                }

                app.glide.ImageLoader.with(findViewById<ImageView>(R.id.img_sample_pic).context)
                    .load(feedObject?.samplePimages).placeholder(R.drawable.placeholder)
                    .into(findViewById<ImageView>(R.id.img_sample_pic))

                findViewById<LinearLayout>(R.id.feedPlaceholderImageView).visibility = View.GONE
                findViewById<ImageView>(R.id.img_sample_pic).visibility =
                    View.VISIBLE
                findViewById<ImageView>(R.id.img_remove_sample_pic).visibility =
                    View.VISIBLE

                // templateId must be present. The details request restores selectedTemplate
                // asynchronously; every failure path only shows a snackbar and leaves
                // selectedTemplate null.
                val id = feedObject!!.templateId!!
                if (isNetworkAvailable(this)) {
                    SortTemplateRepo
                        .fetchTemplateDetails(id.toString(), object : ApiCallback<SuperResponse<GetTemplatesModel>>() {
                            override fun onSuccess(data: SuperResponse<GetTemplatesModel>?) {
                                val model = data?.response
                                if (model!=null){
                                    selectedTemplate = model
                                    findViewById<ImageView>(R.id.imageSampleFeedImage).visibility= View.VISIBLE
                                    Toast.makeText(this@CreateFeedActivity,
                                        "Template Selected", Toast.LENGTH_SHORT).show()
                                }else{
                                    showSnackbar(findViewById(R.id.rootView), "Error in Template Url")
                                }

                            }

                            override fun showErrorMessage(errorMessage: String) {
                                showSnackbar(findViewById(R.id.rootView), "Error in Template Url")
                            }

                            override fun validationError(validationErrorResponse: Map<*, *>) {
                                showSnackbar(findViewById(R.id.rootView), "Error in Template Url")
                            }

                        })
                } else {
                    showSnackbar(findViewById(R.id.rootView), getString(R.string.no_internet_connection))
                }
                // Keeping the existing sample URL lets validateForm accept position 1 without a
                // new pick: with videoPath null it calls createFeed directly.
                sampleUrl = feedObject!!.samplePimages!!
                findViewById<ImageView>(R.id.imageSampleFeedImage).visibility= View.VISIBLE
            } else {
                setupFeedTypeSpinner(2)
                findViewById<Group>(R.id.groupOtherView).visibility = View.VISIBLE
                findViewById<Group>(R.id.groupTemplateview).visibility = View.GONE
                // Existing media become entries flagged isAlreadyUploaded, so uploadFiles skips
                // them. Their URLs go straight into videoUrls and imageUrls.
                feedObject!!.videos?.forEach { video ->
                    val model = UploadImageViewModel()
                    model.uri = Uri.parse(video)
                    model.imageUrl = video
                    model.showDeleteIcon = true
                    model.isImageLoading = false
                    model.isAlreadyUploaded = true
                    model.isImage = false
                    selectedVideoList.add(model)
                    videoUrls.add(video)
                }
                // Thumbnails are copied as one whole list, separately from the videos loop.
                feedObject!!.videoThumbnails?.let {
                    videoThumbUrls.addAll(
                        it
                    )
                }
                feedObject!!.images?.forEach { image ->
                    val model = UploadImageViewModel()
                    model.uri = Uri.parse(image)
                    model.imageUrl = image
                    model.showDeleteIcon = true
                    model.isImageLoading = false
                    model.isAlreadyUploaded = true
                    model.isImage = true
                    selectedImagesList.add(model)
                    imageUrls.add(image)
                }

                feedObject?.youtubeUrl?.let {
                    findViewById<TextInputEditText>(R.id.txtCreateFeedYoutubeUrl).setText(it)
                }
            }

            feedObject?.description?.let {
                findViewById<TextInputEditText>(R.id.txtCreateFeedDescription).setText(it)
            }
            // The field claims touch events from its scrolling parent until the finger lifts, so a
            // drag inside it scrolls the text rather than the page. Returning false leaves normal
            // handling to the field. This listener is set only in edit mode.
            findViewById<TextInputEditText>(R.id.txtCreateFeedDescription).setOnTouchListener { view, motionEvent ->
                view.parent.requestDisallowInterceptTouchEvent(true)
                if (motionEvent.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                    view.parent.requestDisallowInterceptTouchEvent(false)
                }
                return@setOnTouchListener false
            }
            // Runs after the prefill loops, so the adapters are built once the lists already hold
            // the existing entries.
            setupRecyclerViews()
        } else {
            setupFeedTypeSpinner(0)
            setupRecyclerViews()
        }
        findViewById<TextView>(R.id.textSelectTemplateImage).setOnClickListener(SearchActivityClickListener(this))


        findViewById<ImageView>(R.id.iv_creatFeed_back).setOnClickListener { finish() }
        // Position 0 needs a chosen template before validation. Any other position goes straight
        // to validateForm, which also starts the uploads.
        findViewById<TextView>(R.id.txtCreateAndSaveFeed).setOnClickListener {
            if (findViewById<MaterialSpinner>(R.id.spinnerFeedType).selectedItemPosition == 0) {
                if (selectedTemplate != null) {
                    validateForm()
                } else {
                    showSnackbar(findViewById(R.id.rootView), "Please select template")
                }
            } else {
                validateForm()
            }
        }
        findViewById<RelativeLayout>(R.id.rlSelectImageView).setOnClickListener {
            // The image grid is capped at three entries; at three the source dialog is not opened.
            if (selectedImagesList.size>=3){
                showSnackbar(findViewById(R.id.rootView), "Only 3 images are allowed you can change order if required")
            }else{
                showImageSourceDialog()
            }

        }
        findViewById<RelativeLayout>(R.id.rl_feed_sample).setOnClickListener(SearchActivityClickListener(this))
        findViewById<ImageView>(R.id.img_sample_pic).setOnClickListener { _ -> showDialog() }
        // Removing the sample clears videoPath here and sampleUrl in clearIcon, so position 1
        // cannot be saved until new media is picked.
        findViewById<ImageView>(R.id.img_remove_sample_pic).setOnClickListener { _ ->
            clearIcon()
            findViewById<ImageView>(R.id.img_sample_pic).setImageDrawable(null)
            videoPath = null
        }

        findViewById<RelativeLayout>(R.id.rlSelectVideo).setOnClickListener {
            // The picker opens only while the video list has zero or one entries. The picker also
            // offers images, and a picked image goes to the crop screen instead.
            if (selectedVideoList.size>1){
                showSnackbar(findViewById(R.id.rootView), "Only 3 images are allowed you can change order if required")
            }else{
                openGallery(false)
            }

        }
    }

    /**
     * Returns the sample area to its empty placeholder state and forgets the sample URL. The
     * caller clears videoPath itself.
     */
    private fun clearIcon() {
        findViewById<ImageView>(R.id.img_remove_sample_pic).visibility = View.GONE
        findViewById<LinearLayout>(R.id.feedPlaceholderImageView).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_sample_pic).visibility = View.GONE
        findViewById<ImageView>(R.id.imagePlayIcon).visibility = View.GONE
        sampleUrl = ""
    }


    /**
     * Both grids use three columns. The image adapter gets false and the video adapter true as the
     * second argument, and this activity is passed as both context and listener.
     */
    private fun setupRecyclerViews() {
        mImageAdapter = UploadImageAdapter(selectedImagesList, false, this,this)
        findViewById<RecyclerView>(R.id.recyclerSelectedImage).layoutManager =
            GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.recyclerSelectedImage).adapter = mImageAdapter

        mVideoAdapter = UploadImageAdapter(selectedVideoList, true, this,this)
        findViewById<RecyclerView>(R.id.recyclerSelectedVideo).layoutManager =
            GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.recyclerSelectedVideo).adapter = mVideoAdapter
    }


    /**
     * Checks the form and, if it passes, starts the upload chain itself; the returned flag reports
     * only the checks. Example: position 0, description "Sale", no link → counters reset, then
     * uploadFiles(selectedImagesList, true).
     */
    private fun validateForm(): Boolean {
        val description = findViewById<TextInputEditText>(R.id.txtCreateFeedDescription).text.toString()
        val youtubeUrl = findViewById<TextInputEditText>(R.id.txtCreateFeedYoutubeUrl).text.toString()

        var isValid = true
        // Resetting here means a new save attempt counts its uploads from zero.
        uploadCount = 0
        completedUploads = 0

        if (description.isEmpty()) {
            showSnackbar(findViewById(R.id.rootView), getString(R.string.required_value_missing))
            isValid = false
            if (findViewById<MaterialSpinner>(R.id.spinnerFeedType).selectedItemPosition == 1) {
                findViewById<ProgressBar>(R.id.feed_sample_picloading).visibility = View.GONE
            }
        }else if (findViewById<MaterialSpinner>(R.id.spinnerFeedType).selectedItemPosition == 1){
            // Position 1 needs either a freshly trimmed video or an existing sample URL.
            if (videoPath.isNullOrEmpty() && sampleUrl.isEmpty()){
                showSnackbar(findViewById(R.id.rootView), getString(R.string.required_value_missing))
                isValid = false
            }
        }

        if (isValid) {
            if (youtubeUrl.isNotEmpty()) {
                if (ImageUtils.isUrlValid(youtubeUrl)) {
                    if (!youtubeUrl.contains("www.youtu") && !youtubeUrl.contains("youtu.be")) {
                        Toast.makeText(this, "Please use valid Youtube Url", Toast.LENGTH_SHORT)
                            .show()
                        isValid=false
                    } else {
                        // Same dispatch as the no-link branch below. Position 1 uploads the
                        // trimmed video or submits the existing sample; other positions upload the
                        // image list first.
                        if (findViewById<MaterialSpinner>(R.id.spinnerFeedType).selectedItemPosition == 1) {
                            if (videoPath != null) {
                                uploadFeedFile()
                            } else {
                                createFeed()
                            }
                        } else {
                            uploadFiles(selectedImagesList, true)
                        }
                    }
                } else {
                    Toast.makeText(this, "Please use valid Youtube Url", Toast.LENGTH_SHORT).show()
                    isValid = false
                }

            } else {
                if (findViewById<MaterialSpinner>(R.id.spinnerFeedType).selectedItemPosition == 1) {
                    if (videoPath != null) {
                        uploadFeedFile()
                    } else {
                        createFeed()
                    }
                } else {
                    uploadFiles(selectedImagesList, true)
                }

            }

        }
        return isValid


    }

    /**
     * Registered in a property initializer, so it runs during construction;
     * registerForActivityResult must be called before the activity is started. Crop results from
     * startCrop are delivered to ImagePickResultListener.
     */
    val activityResultLauncher: ActivityResultLauncher<CropImageContractOptions> =
        registerForActivityResult(CropImageContract(), ImagePickResultListener(this))

    /**
     * Routes each returning intent by request code. A null data intent is ignored for every code,
     * and an exception in any branch is caught and only printed.
     */
    @Deprecated("Deprecated in Java")
    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        try {
            // Without EXTRA_OUTPUT, the camera app returns only a small preview Bitmap under the
            // "data" extra, and that preview is what gets cropped.
            if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
                // Save the captured bitmap to a file and crop it
                val imageBitmap = data.extras!!["data"] as Bitmap?
                val imageUri = Uri.fromFile(ImageUtils.saveBitmapToCache(this, imageBitmap))
                startCrop(imageUri)
            } else if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
                // Process selected image URI
                val selectedUri = data.data
                // mimeType stays empty when no URI came back, and a null type from getType throws
                // at the !! and is caught below. The branches also match on the URI text, so a URI
                // containing "image" or "video" is routed even without a usable type.
                var mimeType = ""
                if (selectedUri != null) {
                    mimeType = contentResolver.getType(selectedUri)!!
                }
                if (mimeType.contains("image") || selectedUri.toString().contains("image")) {
                    startCrop(selectedUri!!)
                } else if (mimeType.contains("video") || selectedUri.toString().contains("video")) {

                    // The picked video is copied into the cache first, so the trim screen receives
                    // a plain file path.
                    val videoFile = copyUriToFile(selectedUri!!)
                    val filePath = videoFile.path
                    // Open VideoTrimActivity
                    val intent = Intent(this, VideoTrimActivity::class.java)
                    intent.putExtra("path", filePath)
                    startActivityForResult(intent, REQUEST_TRIM_VIDEO)
                }
            } else if (requestCode == REQUEST_PICK_VIDEO) {
                if (resultCode == RESULT_OK) {
                    val videoUri = data.data
                    if (videoUri != null) {
                        // GIFs are filtered only by ".gif" appearing in the URI string.
                        if (videoUri.toString().contains(".gif")) {
                            Toast.makeText(this, "Please select video file", Toast.LENGTH_LONG).show()
                        } else {
                            // Handle the selected video URI
                            val videoFile = copyUriToFile(videoUri)
                            val filePath = videoFile.path
                            // Open VideoTrimActivity
                            val intent = Intent(this, VideoTrimActivity::class.java)
                            intent.putExtra("path", filePath)
                            startActivityForResult(intent, REQUEST_TRIM_VIDEO)
                        }
                    }
                }
            } else if (requestCode == REQUEST_TRIM_VIDEO) {
                // Handle result from VideoTrimActivity
                val outputPath = data.getStringExtra("output_path")
                // The spinner decides where the trimmed video goes. Position 1 makes it the
                // sample, with a preview thumbnail and videoPath set; any other position appends
                // it to the video grid as a not-yet-uploaded entry.
                val selectedSpinnerFeed = findViewById<MaterialSpinner>(R.id.spinnerFeedType).selectedItemPosition
                if (selectedSpinnerFeed == 1) {
                    findViewById<LinearLayout>(R.id.feedPlaceholderImageView).visibility = View.GONE
                    findViewById<ImageView>(R.id.img_sample_pic).visibility =
                        View.VISIBLE
                    findViewById<ImageView>(R.id.img_remove_sample_pic).visibility =
                        View.VISIBLE
                    findViewById<ImageView>(R.id.imagePlayIcon).visibility = View.VISIBLE
                    var thumbnailBitmap: Bitmap? = null
                    // API 29 and later has the File/Size overload of createVideoThumbnail; older
                    // versions use the path with MINI_KIND.
                    thumbnailBitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val thumbnailSize = Size(150, 100)
                        ThumbnailUtils.createVideoThumbnail(
                            File(outputPath.toString()), thumbnailSize, CancellationSignal()
                        )
                    } else {
                        ThumbnailUtils.createVideoThumbnail(
                            outputPath.toString(), MediaStore.Video.Thumbnails.MINI_KIND
                        )
                    }
                    app.glide.ImageLoader.with(this)
                        .load(thumbnailBitmap)
                        .placeholder(R.drawable.progress_amimation)
                        .error(R.mipmap.ic_launcher)
                        .into(findViewById<ImageView>(R.id.img_sample_pic))
                    videoPath = Uri.parse(outputPath).path
                    isImageFeed = false
                } else {
                    // The new entry has no imageUrl yet, so uploadFiles will upload it, and
                    // createFeed ignores it until it has one.
                    if (outputPath != null) {
                        val videoModel = UploadImageViewModel()
                        videoModel.uri = Uri.parse(outputPath)
                        videoModel.showDeleteIcon = true
                        videoModel.isAlreadyUploaded = false
                        videoModel.isAlreadyUploaded = false
                        videoModel.isImage = false
                        selectedVideoList.add(videoModel)
                        mVideoAdapter.notifyDataSetChanged()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Streams the content URI, 4096 bytes at a time until read returns -1, into a new cacheDir
     * file named from the current millisecond time with an .mp4 extension. If the resolver yields
     * no stream, the !! on the first read throws. use closes both streams on every exit.
     */
    fun copyUriToFile(uri: Uri): File {
        val contentResolver = this.contentResolver
        // Open an input stream from the content URI
        val inputStream = contentResolver?.openInputStream(uri)
        // Create a temporary file to copy the content into
        val outputFile = File(cacheDir, "${System.currentTimeMillis()}.mp4")
        // Copy the content from the input stream to the output file
        inputStream.use { input ->
            FileOutputStream(outputFile).use { output ->
                val buffer = ByteArray(4096)
                while (true) {
                    val read = input?.read(buffer)!!
                    if (read == -1) {
                        output.flush()
                        break
                    }
                    output.write(buffer, 0, read)
                }
            }
        }
        return outputFile
    }

    /**
     * Both modes return under REQUEST_PICK_IMAGE. EXTRA_MIME_TYPES lets the picker offer images
     * and videos together, and onActivityResult then splits them by MIME type.
     */
    fun openGallery(isImageOnly: Boolean) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        if (isImageOnly) {
            intent.type = "image/*"
        } else {
            intent.type = "image/* video/*"
            intent.putExtra(
                Intent.EXTRA_MIME_TYPES,
                arrayOf(
                    "image/*", "video/*"
                )
            )
        }
        startActivityForResult(intent, REQUEST_PICK_IMAGE)
    }

    /**
     * Uploads every entry of the given list that is not yet uploaded, counting each start in
     * uploadCount; results are counted in handleUploadResult and onThumbnailUploadDone. The image
     * phase runs first and hands over to selectedVideoList; the video phase ends in createFeed.
     * Example: three images, one already uploaded → uploadCount 2, and the second result starts
     * the video phase.
     */
    fun uploadFiles(selectedItem: ArrayList<Any>, isImage: Boolean) {
        // An empty list stops the chain with an error toast. Since the image list always goes
        // first, this path needs at least one image entry.
        if (selectedItem.isNotEmpty()) {
            var isPendingUpload = false
            if (isImage) {
                mImageAdapter.notifyDataSetChanged()
            } else {
                mVideoAdapter.notifyDataSetChanged()
            }

            for (i in selectedItem.indices) {
                val selectedObject = selectedItem[i] as UploadImageViewModel
                // This is set once any item still needs uploading, so the check after the loop
                // waits for the callbacks instead of moving on at once.
                if (!selectedObject.isAlreadyUploaded) {
                    isPendingUpload = true
                    if (selectedObject.uri != null) {
                        // uploadCount is raised before the try, so the catch keeps the totals
                        // equal by reporting a failed handleUploadResult for the same entry.
                        uploadCount++
                        try {
                            if (isNetworkAvailable(this)) {
                                val userId = getStringValue("UserId")
                                val item = selectedItem[i] as UploadImageViewModel
                                item.isImageLoading = true
                                if (isImage)
                                    mImageAdapter.notifyItemChanged(i)
                                else mVideoAdapter.notifyItemChanged(i)

                                val file = File(item.uri!!.path!!)
                                // The remote name is feed/<UserId>_<millis> plus .jpg or .mp4, and
                                // the same base path is handed to the listener.
                                val feedFilePath = "feed/" + userId + "_" + System.currentTimeMillis()
                                if (!isImage) {
                                    // The thumbnail is uploaded separately and sets
                                    // item.videoThumbUrl in its own callback. That callback is
                                    // counted in the upload counters too.
                                    generateVideoThumbnail(file, item)
                                }
                                FileUploadUtils.compressAndUpload(
                                    file,
                                    feedFilePath + (if (isImage) ".jpg" else ".mp4"),
                                    FeedImageUploadListener(
                                        isImage,
                                        this,
                                        feedFilePath,
                                        item,
                                        i,
                                        selectedItem
                                    )
                                )
                            } else {
                                showSnackbar(findViewById(R.id.rootView), getString(R.string.no_internet_error))
                            }
                        } catch (e: java.lang.Exception) {
                            handleUploadResult(false, i, selectedItem, isImage)
                            e.printStackTrace()
                            showSnackbar(findViewById(R.id.rootView), getString(R.string.try_again))
                        }
                    }
                }
            }
            // Nothing was left to upload (for instance, every entry came from the edited feed), so
            // the phase ends at once. Images move on to videos, or createFeed runs.
            if (!isPendingUpload) {
                if (isImage) {
                    if (selectedVideoList.size != 0) {
                        uploadCount = 0
                        completedUploads=0
                        uploadFiles(selectedVideoList, false)
                    } else {
                        createFeed()
                    }
                } else {
                    createFeed()
                }

            }
        } else {
            Toast.makeText(this, getString(R.string.select_image_error), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds a thumbnail synchronously from the local video: a 500×500 target on API 29 and later,
     * MINI_KIND before that. It saves the thumbnail as a JPEG in cacheDir and uploads it under a
     * millisecond-based name. If no bitmap can be made, nothing is counted and the video gets no
     * videoThumbUrl.
     */
    fun generateVideoThumbnail(file: File, item: UploadImageViewModel) {
        var thumb: Bitmap?=null
        thumb=if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ThumbnailUtils.createVideoThumbnail(file, Size(500,500),CancellationSignal())
        }else{
            ThumbnailUtils.createVideoThumbnail(file.path, MediaStore.Video.Thumbnails.MINI_KIND)
        }

        thumb?.apply {
            val thumbFilePath = "${System.currentTimeMillis()}.png"
            val filePath = cacheDir.path
            val bitmapVideo = ImageUtil.saveBitmap(this, thumbFilePath, filePath, format = Bitmap.CompressFormat.JPEG)
            // Counted before the upload starts; either callback then reports exactly one
            // completion through onThumbnailUploadDone.
            uploadCount++
            FileUploadUtils.compressAndUpload(
                bitmapVideo,
                thumbFilePath,
                object : FileUploadUtils.UploadCallback {
                    override fun onSuccess(feedFileUrl: String) {
                        item.videoThumbUrl = feedFileUrl
                        onThumbnailUploadDone()
                    }

                    override fun onError(exception: String) {
                        onThumbnailUploadDone()
                    }
                }
            )
        }
    }

    /**
     * Counts one finished thumbnail upload. When it is the last outstanding upload of the phase,
     * it calls createFeed, just as handleUploadResult does for the file uploads.
     */
    private fun onThumbnailUploadDone() {
        completedUploads++
        if (completedUploads == uploadCount) {
            createFeed()
        }
    }

    /**
     * Merges uploaded URLs from both grids into imageUrls and videoUrls, skipping entries without
     * an imageUrl and URLs already present. It then checks connectivity and fetches the user's
     * Firebase ID token for SaveFeedTokenListener. When offline, it hides the loader and shows the
     * save button again instead.
     */
    fun createFeed() {
        Log.e("CreateFeed","called create feed")
        // Each entry's isImage flag, not the list it sits in, picks the target URL list.
        selectedImagesList.forEach {
            if ((it as UploadImageViewModel).imageUrl == null) return@forEach
            if ((it as UploadImageViewModel).isImage) {
                if (!imageUrls.contains(it.imageUrl!!)) {
                    imageUrls.add(it.imageUrl!!)
                }
            } else {
                if (!videoUrls.contains(it.imageUrl!!)) {
                    videoUrls.add(it.imageUrl!!)
                }
            }
        }

        selectedVideoList.forEach {
            if ((it as UploadImageViewModel).imageUrl == null) return@forEach
            if ((it as UploadImageViewModel).isImage) {
                if (!imageUrls.contains(it.imageUrl!!)) {
                    imageUrls.add(it.imageUrl!!)
                }
            } else {
                if (!videoUrls.contains(it.imageUrl!!)) {
                    videoUrls.add(it.imageUrl!!)
                    // A video whose thumbnail upload failed still has its URL added. It gets
                    // no thumbnail entry, so videoUrls and videoThumbUrls can differ in length.
                    videoThumbUrls.add(it.videoThumbUrl ?: return@forEach)
                }

            }
        }


        // Online means an active network with Wi-Fi, cellular or Ethernet transport on API 23 and
        // later, or a connected activeNetworkInfo on older versions. Any other transport counts as
        // offline.
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isNetworkAvailable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager.activeNetwork
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

            networkCapabilities != null && (
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    )
        } else {
            // Deprecated approach for Android versions below Marshmallow (API level 23)
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected
        }

        if (isNetworkAvailable) {
            Log.e("CreateFeed",
                "network success ${findViewById<MaterialSpinner>(R.id.spinnerFeedType).selectedItemPosition}",)
            // getIdToken(false) returns the cached token unless it has expired. With no signed-in
            // user, the chain stops here without any message.
            FirebaseAuth.getInstance().currentUser
                ?.getIdToken(false)
                ?.addOnCompleteListener(SaveFeedTokenListener(this))
        } else {
            findViewById<LottieAnimationView>(R.id.createFeedLoader).visibility=View.GONE
            findViewById<TextView>(R.id.txtCreateAndSaveFeed).visibility=View.VISIBLE
        }
    }

    /**
     * A tap on the sample preview picks a new image while no trimmed video is set; otherwise it
     * opens the trimmed file in an external video player.
     */
    private fun showDialog() {
        if (videoPath == null) {
            openGallery(true)
        } else {
            val intent = Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    videoPath
                )
            )
            intent.setDataAndType(Uri.parse(videoPath), "video/*")
            startActivity(intent)
        }
    }

    /**
     * Crops to a square (4:4) with guidelines shown and PNG output. The result goes to
     * ImagePickResultListener through activityResultLauncher.
     */
    fun startCrop(imageUri: Uri) {
        val options = CropImageOptions(
            guidelines = CropImageView.Guidelines.ON,
            aspectRatioX = 4,
            aspectRatioY = 4,
            outputCompressFormat = Bitmap.CompressFormat.PNG,
        )
        activityResultLauncher.launch(CropImageContractOptions(imageUri, options), null)
    }

    /**
     * Uploads the file at videoPath as the sample, naming it .jpg or .mp4 according to
     * isImageFeed. For an image, uploadImageToCloud is asked for a converted URL, and the plain
     * upload URL is kept when it returns null; for a video, the upload URL is used as is. Either
     * way sampleUrl is set before createFeed runs, and an upload error only shows a snackbar.
     */
    fun uploadFeedFile() {
        try {
            if (isNetworkAvailable(this)) {
                val userID = getStringValue("UserId")
                // videoPath must be non-null here; validateForm calls this only after checking it.
                val file = File(videoPath!!)
                val feedFilePath = "feed/" + userID + "_" + System.currentTimeMillis()
                FileUploadUtils.compressAndUpload(
                    file,
                    feedFilePath + (if (isImageFeed) ".jpg" else ".mp4"),
                    object : FileUploadUtils.UploadCallback {
                        override fun onSuccess(feedFileUrl: String) {
                            var pathUrl = feedFileUrl
                            if (isImageFeed) {
                                uploadImageToCloud(
                                    this@CreateFeedActivity,
                                    "$feedFilePath.jpg"
                                ) { result ->
                                    if (result != null) {
                                        pathUrl = result
                                    }
                                    sampleUrl = pathUrl
                                    createFeed()
                                }
                            } else {
                                sampleUrl = feedFileUrl
                                createFeed()
                            }
                        }

                        override fun onError(exception: String) {
                            showSnackbar(findViewById(R.id.rootView), getString(R.string.error_upload_image))
                        }
                    }
                )
            } else {
                showSnackbar(findViewById(R.id.rootView), getString(R.string.no_internet_error))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showSnackbar(findViewById(R.id.rootView), getString(R.string.try_again))
        }
    }

    /**
     * Offers gallery or camera for a single image, and the delete option does nothing. The camera
     * opens only if some app can handle ACTION_IMAGE_CAPTURE; otherwise the tap is ignored.
     */
    fun showImageSourceDialog() {
        val dialog = BottomOptionDialog.newInstance(false, false)
        dialog.listener = object : BottomOptionDialog.OptionListener {
            override fun onGallerySelected() {
                openGallery(true)
            }

            override fun onCameraSelected() {
                val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                if (captureIntent.resolveActivity(packageManager) != null) {
                    startActivityForResult(captureIntent, REQUEST_IMAGE_CAPTURE)
                }
            }

            override fun onDeleteSelected() { // Do nothing here
            }
        }
        dialog.show(supportFragmentManager, "profile_pic")
    }

    /**
     * Fills the spinner with the two feed types, preselects defaultSelection, and toggles the
     * template and other view groups on change; positions other than 0 and 1 change no visibility.
     * validateForm and the save button read selectedItemPosition directly, so these position
     * numbers carry the form's meaning.
     */
    fun setupFeedTypeSpinner(defaultSelection: Int) {
        val feedTypes = arrayOf("Template", "Other")
        val adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_item, feedTypes)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<MaterialSpinner>(R.id.spinnerFeedType).setAdapter(adapter)
        findViewById<MaterialSpinner>(R.id.spinnerFeedType).setSelection(defaultSelection)
        findViewById<MaterialSpinner>(R.id.spinnerFeedType).setOnItemSelectedListener(object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                when (position) {
                    0 -> {
                        // Show template views
                        findViewById<Group>(R.id.groupTemplateview).visibility = View.VISIBLE
                        findViewById<Group>(R.id.groupOtherView).visibility = View.GONE
                    }

                    1 -> {
                        // Show other views
                        findViewById<Group>(R.id.groupOtherView).visibility = View.VISIBLE
                        findViewById<Group>(R.id.groupTemplateview).visibility = View.GONE
                    }

                    else -> {}
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })
    }

    interface ActionListener {
        fun onAction()
    }

    /**
     * Callback from SearchActivity.TemplateSelectionListener. It stores the template, so position
     * 0 can be saved, and shows the template's sample image.
     */
    override fun onTemplateSelected(template: GetTemplatesModel) {
        selectedTemplate = template
        findViewById<ImageView>(R.id.imageSampleFeedImage)?.let {
            app.glide.ImageLoader.with(this)
                .load(template.sample_image)
                .placeholder(R.drawable.placeholder)
                .into(it)
        }
        findViewById<ImageView>(R.id.imageSampleFeedImage).visibility= View.VISIBLE
        Toast.makeText(this, "Template Selected", Toast.LENGTH_SHORT).show()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Camera and storage grants both reopen the image source dialog, and a video grant opens a
     * video picker under REQUEST_PICK_VIDEO. A denial, an empty result or any other request code
     * shows the permission-denied toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_CAMERA_REQUEST && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showImageSourceDialog()
        } else if (requestCode == PERMISSION_STORAGE_REQUEST && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showImageSourceDialog()
        } else if (requestCode == PERMISSION_VIDEO_REQUEST && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(
                AppUtils.newSendIntent(Intent.ACTION_PICK, "video/*"),
                REQUEST_PICK_VIDEO
            )
        } else {
            Toast.makeText(this, getString(R.string.permission_denied), Toast.LENGTH_LONG).show()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Removes the entry at position from a grid and drops its URL from the URL list of the same
     * media kind. This matters in edit mode: those lists were prefilled, and createFeed only ever
     * adds to them.
     */
    override fun onSelectionChanged(position: Int, isImage: Boolean) {
        if (isImage) {
            val selectedObject = selectedVideoList[position]
            if (selectedObject is UploadImageViewModel) {
                selectedObject.showDeleteIcon = false
                if (videoUrls.contains(selectedObject.imageUrl)) {
                    videoUrls.remove(selectedObject.imageUrl)
                }
            }
            selectedVideoList.removeAt(position)
            mVideoAdapter.notifyItemRemoved(position)
            mVideoAdapter.notifyDataSetChanged()
        } else {
            val selectedObject = selectedImagesList[position]
            if (selectedObject is UploadImageViewModel) {
                selectedObject.showDeleteIcon = false
                if (imageUrls.contains(selectedObject.imageUrl)) {
                    imageUrls.remove(selectedObject.imageUrl)
                }
            }
            selectedImagesList.removeAt(position)
            mImageAdapter.notifyItemRemoved(position)
            mImageAdapter.notifyDataSetChanged()
        }
    }

    override fun onRemoveImage(position: Int) {
        TODO("Not yet implemente" +
                "d")
    }

    /**
     * Records one finished upload for the entry at position, refreshes its cell and counts it.
     * When completedUploads reaches uploadCount after the images, the counters reset and the video
     * list is uploaded, or createFeed runs if there are no videos; after the videos, createFeed
     * runs. Example: two new images → uploadCount 2, and the second call sees 2 == 2.
     */
    fun handleUploadResult(success: Boolean, position: Int, selectedItem: ArrayList<Any>, isImage: Boolean) {
        val item = selectedItem[position] as UploadImageViewModel
        item.isImageLoading = false
        item.isImageUploadSuccess = success
        if (isImage) {
            item.isImage = true
            mImageAdapter.notifyItemChanged(position)
        } else {
            item.isImage = false
            mVideoAdapter.notifyItemChanged(position)
        }
        completedUploads++

        // Check if all uploads are completed
        if (completedUploads == uploadCount) {
            if (isImage) {
                if (selectedVideoList.size != 0) {
                    uploadCount = 0
                    completedUploads=0
                    uploadFiles(selectedVideoList, false)
                } else {
                    createFeed()
                }
            } else {
                createFeed()
            }
        }
    }

    companion object {
        var sharedActionListener: ActionListener? = null
        /**
         * Builds the conversion request (path, size 600, webp, quality 100 and a fixed bucket).
         * Once the current user's ID token is ready, it hands the request and updateImagePath to
         * TokenSuccessListener. With no signed-in user, updateImagePath is never called from here.
         */
        fun uploadImageToCloud(
            readyForSearchActivity: CreateFeedActivity,
            filePath: String,
            updateImagePath: (String?) -> Unit
        ) {
            val data = HashMap<String, String>()
            data["path"] = filePath
            data["size"] = "600"
            data["extension"] = "webp"
            data["bucket"] = "media.example"
            data["quality"] = "100"

            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(
                    TokenSuccessListener(
                        data,
                        updateImagePath
                    )
                )
        }
    }
}
