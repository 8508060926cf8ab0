/*
 * Collects brand and product details plus up to five reference images, then uploads the local
 * images to Firebase Storage one at a time before asking for the user's ID token and handing the
 * filled ProductOtherInfo to a token listener. The form is prefilled either from a
 * ProductOtherInfo passed in the intent or from stored brand details. selectedImagesList is shared
 * by reference with the adapter and holds UploadImageViewModel entries, sometimes followed by a
 * single "add more" String. In the upload chain, saveProductInfo starts the first upload,
 * uploadImageAt sends one file, and onImageUploaded records each result and moves on until
 * fetchTokenAndSubmit runs. Results that arrive while the screen is paused wait in
 * pendingUploadResult until onResume.
 */
package com.alvovan.adbanao.activities

import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.ProductOtherInfo
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.alvovan.adbanao.model.UploadImageViewModel
import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import com.google.gson.Gson
import app.ui.adapter.UploadImageAdapter
import app.listeners.ProcessingDialogRunnable
import app.listeners.DismissAndRefreshTask
import app.listeners.ProductRequirementRunnable
import app.listeners.ProductInfoTokenListener
import app.listeners.ProductImageUploadListener
import app.listeners.StorageUrlContinuation
import app.listeners.ImageSelectionCallback
import app.listeners.ProductInfoClickListener
import app.listeners.ProductRequirementInfoClickListener
import app.listeners.ProductRequirementBackListener
import app.ui.dialog.ProgressDialog2
import app.feed.listeners.getBitmapFromUri
import app.video.task.ImageUtil
import app.util.BottomOptionDialog
import app.util.ImageUtils
import app.util.getStringValue
import app.util.isNetworkAvailable
import app.util.showSnackbar
import app.collage.template.file.getDataColumn
import gun0912.tedimagepicker.builder.TedImagePicker.Builder
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Also acts as the adapter's ImageUploadListener, so the adapter's remove and selection callbacks
 * change the same list it draws from.
 */
class ProductRequirementInfoActivity : AppCompatActivity(), UploadImageAdapter.ImageUploadListener {
    var productOtherInfo: ProductOtherInfo? = null
    /**
     * Stays true after the first back press, and only a press made while it is true leaves the
     * screen.
     */
    var backPressedOnce = false
    /**
     * A plain field with no accessor; it decides whether onImageUploaded carries the chain forward
     * now or waits for onResume.
     */
    @JvmField var isResumed = false
    /**
     * Entries are cast to UploadImageViewModel by index during upload, so the trailing String
     * placeholder must be gone before the chain starts.
     */
    lateinit var selectedImagesList: ArrayList<Any>
    lateinit var mAdapter: UploadImageAdapter
    val REQUEST_GALLERY = 102
    val REQUEST_CAMERA = 101
    /**
     * -1 means no upload has started yet; otherwise it is the index of the entry currently being
     * uploaded.
     */
    var currentUploadIndex = -1
    /**
     * Collects the URLs of entries that already have a remote imageUrl and no local uri, in list
     * order, as the chain passes over them.
     */
    val uploadedImageUrls = ArrayList<String>()
    /**
     * Holds only one result, the latest one delivered while paused.
     */
    private var pendingUploadResult: Boolean? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }
    /**
     * Reads the JSON stored under "UserData" and maps it with Gson onto UploadBrandDetailsModel.
     */
    fun loadBrandDetails(): UploadBrandDetailsModel {
        val brandDetailsJson = getStringValue("UserData")
        return Gson().fromJson(brandDetailsJson, UploadBrandDetailsModel::class.java)
    }
    /**
     * Trace with productOtherInfo set and the list [A(url), B(uri), C(url)]: saveProductInfo adds
     * A's URL and uploads index 1. On success, B is marked and row 1 refreshed. The index becomes
     * 2, the loop adds C's URL and moves the index to 3, which equals the size, so the data is
     * submitted.
     */
    fun onImageUploaded(success: Boolean) {
        // Uses the field rather than a parameter, so the field must still point at the entry whose
        // upload just finished.
        val uploadImageViewModel = selectedImagesList[currentUploadIndex] as UploadImageViewModel
        uploadImageViewModel.isImageLoading = false
        if (success) {
            uploadImageViewModel.isImageUploadSuccess = true
        } else {
            uploadImageViewModel.uploadFail = true
        }
        // While the activity is paused, the entry is only marked. The adapter is not notified, the
        // index does not advance and no further upload or submit starts until onResume replays it.
        if (isResumed) {
            mAdapter.notifyItemChanged(currentUploadIndex)

            currentUploadIndex++
            if (currentUploadIndex < selectedImagesList.size) {
                if (productOtherInfo != null) {
                    // Skips entries that are already remote and collects their URLs, then starts
                    // the next local upload. The index and i move together, so
                    // uploadImageAt(currentUploadIndex) uploads entry i.
                    for (i in currentUploadIndex until selectedImagesList.size) {
                        val uploadVM = selectedImagesList[i] as UploadImageViewModel
                        if (uploadVM.uri != null) {
                            uploadImageAt(currentUploadIndex)
                            break
                        } else {
                            uploadedImageUrls.add(uploadVM.imageUrl!!)
                            currentUploadIndex++
                        }
                    }
                    // Reached only when the loop ran past the last entry without finding another
                    // local image.
                    if (currentUploadIndex == selectedImagesList.size) {
                        fetchTokenAndSubmit(productOtherInfo!!)
                    }
                } else uploadImageAt(currentUploadIndex)
            } else {
                // The finished upload was the last entry, so nothing is left to upload.
                fetchTokenAndSubmit(productOtherInfo!!)
            }
        } else pendingUploadResult = success
    }
    /**
     * Registered as a property initializer so registration happens before the activity is started,
     * which the Activity Result API requires; it is launched only on API 33 and above.
     */
    val pickImages = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents(), ImageSelectionCallback(this)
    )
    /**
     * Decodes each picked URI on an IO coroutine and writes it as a PNG into cacheDir, so every
     * new entry points at a local file. Example: 3 images plus the placeholder, then 3 picked: the
     * placeholder is removed, 2 are added to reach 5, the third is dropped, and no placeholder is
     * added back.
     */
    fun onCollageImageSelected(uris: List<Uri>) {
        CoroutineScope(Dispatchers.IO).launch {
            val progressDialog = ProgressDialog2()
            // The coroutine runs off the main thread, so showing the dialog is posted to the UI
            // thread.
            this@ProductRequirementInfoActivity.runOnUiThread(
                ProcessingDialogRunnable(
                    progressDialog, this@ProductRequirementInfoActivity
                )
            )
            val pickedImages = ArrayList<UploadImageViewModel>()
            uris.forEachIndexed { index, uri ->
                val bitmap =
                    withContext(Dispatchers.IO) {
                        getBitmapFromUri(
                            this@ProductRequirementInfoActivity, uri
                        )
                    }
                // Each name joins the bitmap's toString, the current milliseconds and the batch
                // index, so files from one batch get different names.
                val bitmapName = StringBuilder().append(bitmap).append(System.currentTimeMillis())
                    .append("_${index}").append(".png").toString()
                val file = File(ImageUtil.saveBitmap(bitmap!!, bitmapName, cacheDir!!.path).path)
                val uploadVM = UploadImageViewModel()
                uploadVM.uri = Uri.fromFile(file)

                uploadVM.showDeleteIcon = true
                pickedImages.add(uploadVM)
            }
            // The list is changed on the UI thread because the adapter reads the same instance.
            this@ProductRequirementInfoActivity.runOnUiThread {
                if (selectedImagesList.isNotEmpty() && selectedImagesList[selectedImagesList.size - 1] is String) {
                    selectedImagesList.removeAt(selectedImagesList.size - 1)
                }
                for (picked in pickedImages) if (selectedImagesList.size < 5) selectedImagesList.add(picked)
                // The trailing "add more" entry is the adapter's placeholder for picking further images
                if (selectedImagesList.size < 5) selectedImagesList.add("add more")
                // Already on the UI thread, so the task is run directly instead of being posted.
                DismissAndRefreshTask(progressDialog, this@ProductRequirementInfoActivity).run()
            }
        }
    }

    /**
     * With no "product_other_info" extra, only the brand name, slogan and contact fields are
     * filled from stored brand details. Otherwise all five fields are filled, and each
     * referenceImage URL becomes an entry with imageUrl but no uri. Neither path adds the "add
     * more" placeholder.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_other_info)
        productOtherInfo = intent.getParcelableExtra("product_other_info")
        selectedImagesList = ArrayList()
        // The adapter receives this exact list, so later changes plus notify calls are enough for
        // it to redraw.
        mAdapter = UploadImageAdapter(selectedImagesList, false, this, this)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        if (productOtherInfo == null) {
            val brandDetails = loadBrandDetails()
            findViewById<TextInputLayout>(R.id.brandNameTextInputLayout).editText?.setText(
                brandDetails.name
            )

            findViewById<TextInputLayout>(R.id.sloganTextInputLayout).editText?.setText(
                brandDetails.slogan
            )

            findViewById<TextInputLayout>(R.id.contactNumberTextInputLayout).editText?.setText(
                brandDetails.mobile_number
            )
        } else {
            findViewById<TextInputLayout>(R.id.brandNameTextInputLayout).editText?.setText(
                productOtherInfo?.brandName
            )
            findViewById<TextInputLayout>(R.id.sloganTextInputLayout).editText?.setText(
                productOtherInfo?.slogan
            )
            findViewById<TextInputLayout>(R.id.punchLineTextInputLayout).editText?.setText(
                productOtherInfo?.punchLine
            )
            findViewById<TextInputLayout>(R.id.contactNumberTextInputLayout).editText?.setText(
                productOtherInfo?.contactNumber
            )
            findViewById<TextInputLayout>(R.id.messageTextInputLayout).editText?.setText(
                productOtherInfo?.message
            )
            productOtherInfo?.referenceImage?.forEach { image ->
                val uploadVM = UploadImageViewModel()
                // Strip surrounding quotes from stored image URLs
                uploadVM.imageUrl = image.replace("\"(.+)\"".toRegex(), "$1")
                uploadVM.showDeleteIcon = true
                selectedImagesList.add(uploadVM)
            }
            mAdapter.notifyDataSetChanged()

            // The empty-state picker view is hidden once any prefilled image exists.
            if (selectedImagesList.isNotEmpty()) findViewById<View>(R.id.selectImageView).visibility =
                View.GONE

        }
        findViewById<ImageView>(R.id.backButton).setOnClickListener(
            ProductRequirementBackListener(this)
        )
        findViewById<RelativeLayout>(R.id.referenceImageBorderView).setOnClickListener(
            ProductRequirementInfoClickListener(this)
        )
        findViewById<Button>(R.id.saveButton).setOnClickListener(
            ProductInfoClickListener(this)
        )

    }

    override fun onPause() {
        super.onPause()
        // Cleared before any later upload result can arrive, so onImageUploaded stores that result
        // instead of advancing.
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // The slot is cleared before replaying so the same result is not replayed on a later
        // resume.
        pendingUploadResult?.let {
            pendingUploadResult = null
            onImageUploaded(it)
        }
    }

    /**
     * Despite the callback name, nothing is removed here; the image source dialog opens.
     */
    override fun onRemoveImage(position: Int) {
        showImageSourceDialog()
    }

    /**
     * Removes the entry at position and ignores isChecked. Example: 5 images and no placeholder,
     * remove one: the size becomes 4 and the last entry is an image, so "add more" is appended
     * again.
     */
    override fun onSelectionChanged(position: Int, isChecked: Boolean) {
        selectedImagesList.removeAt(position)
        mAdapter.notifyItemRemoved(position)
        mAdapter.notifyItemRangeChanged(position, selectedImagesList.size)
        if (selectedImagesList.size == 4 && selectedImagesList[selectedImagesList.size - 1] !is String) selectedImagesList.add("add more")
        // With every entry gone, the empty-state picker view is shown again.
        if (selectedImagesList.isEmpty()) findViewById<LinearLayout>(R.id.selectImageView).setVisibility(
            View.VISIBLE
        )
    }

    /**
     * The gallery branch turns one picked URI into a file path and a scaled local copy. The camera
     * branch stores the thumbnail bitmap that ACTION_IMAGE_CAPTURE returns in the "data" extra
     * when no output URI is given.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_GALLERY) {
            if (resultCode == RESULT_OK) {
                val uri: Uri = data!!.data!!
                // Resolve the picked content URI to a file system path
                val path: String? = when {
                    // Document URIs are resolved by provider. Example: "primary:DCIM/a.jpg"
                    // becomes the external storage root plus "/DCIM/a.jpg". A non-primary volume
                    // gives null. A download ID is appended to public_downloads. A media ID such
                    // as "image:42" picks the image table, and 42 becomes the _id argument.
                    DocumentsContract.isDocumentUri(
                        this, uri
                    ) -> when {
                        "com.android.externalstorage.documents" == uri.authority -> {
                            val doc = DocumentsContract.getDocumentId(uri)
                            val documentId = doc.split(":")
                            if ("primary".equals(documentId[0], ignoreCase = true)) {
                                "${Environment.getExternalStorageDirectory()}/${documentId[1]}"
                            } else {
                                null
                            }
                        }
                        "com.android.providers.downloads.documents" == uri.authority -> {
                            val contentUri: Uri = ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"),
                                java.lang.Long.valueOf(DocumentsContract.getDocumentId(uri))
                            )
                            getDataColumn(
                                this, contentUri, null, null
                            )
                        }
                        "com.android.providers.media.documents" == uri.authority -> {
                            val doc = DocumentsContract.getDocumentId(uri)
                            val documentId = doc.split(":")

                            val type = documentId[0]
                            val contentUri: Uri? = when (type) {
                                "image" -> {
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                }
                                "video" -> {
                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                }
                                "audio" -> {
                                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                }
                                else -> null
                            }
                            val selection = "_id=?"
                            val selectionArgs = arrayOf(
                                documentId[1]
                            )
                            getDataColumn(
                                this, contentUri, selection, selectionArgs
                            )
                        }
                        else -> null
                    }
                    "content".equals(
                        uri.scheme, ignoreCase = true
                    ) -> if ("com.google.android.apps.photos.content" == uri.authority) {
                        uri.lastPathSegment
                    } else {
                        getDataColumn(this, uri, null, null)
                    }
                    "file".equals(uri.scheme, ignoreCase = true) -> uri.path
                    else -> null
                }
                // The scaled copy, not the original file, becomes the entry's file URI.
                val scaledImagePath = ImageUtils().scaleAndSaveImage(path!!, this)
                // The placeholder is removed first so the new image lands after the other images,
                // and then it is re-added only while fewer than 5 entries remain.
                if (selectedImagesList.isNotEmpty()) {
                    if (selectedImagesList[selectedImagesList.size - 1] is String) {
                        selectedImagesList.removeAt(selectedImagesList.size - 1)
                    }
                }
                val uploadVM = UploadImageViewModel()
                uploadVM.uri = Uri.fromFile(File(scaledImagePath))
                uploadVM.showDeleteIcon = true
                selectedImagesList.add(uploadVM)
                if (selectedImagesList.size < 5) selectedImagesList.add("add more")
                mAdapter.notifyDataSetChanged()
                findViewById<View>(R.id.selectImageView).visibility = View.GONE

            }

        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // The count here leaves out the "add more" placeholder when it is present.
            if (selectedImagesList.count { it is UploadImageViewModel } >= 5) {
                showSnackbar(findViewById(R.id.rootView), getString(R.string.max_5_photos))
            } else {
                val extras = data!!.extras
                // ACTION_IMAGE_CAPTURE without an output URI returns only a small thumbnail bitmap
                // in this extra.
                val imageBitmap = extras!!["data"] as Bitmap
                val uploadVM = UploadImageViewModel()
                val file = ImageUtils.saveBitmapToCache(this, imageBitmap)
                if (selectedImagesList.isNotEmpty()) {
                    if (selectedImagesList[selectedImagesList.size - 1] is String) {
                        selectedImagesList.removeAt(selectedImagesList.size - 1)
                    }
                }
                uploadVM.uri = Uri.fromFile(file)
                uploadVM.showDeleteIcon = true
                selectedImagesList.add(uploadVM)
                if (selectedImagesList.size < 5) selectedImagesList.add("add more")
                mAdapter.notifyDataSetChanged()
            }
            // Runs even when the 5-photo limit blocked the capture.
            findViewById<View>(R.id.selectImageView).visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed()
            return
        }
        backPressedOnce = true
        Toast.makeText(this, R.string.click_back_to_exit, Toast.LENGTH_SHORT).show()
        // Handler() binds to the calling thread's looper, which is the main thread here.
        // ProductRequirementRunnable gets this activity after 2000 ms.
        Handler().postDelayed(
            ProductRequirementRunnable(this), 2000
        )
    }
    /**
     * The camera option starts ACTION_IMAGE_CAPTURE only when some app can handle it. The gallery
     * option uses the system GetMultipleContents picker on API 33 and above, and TedImagePicker
     * with 1 to 5 images below that. TedImagePicker's limit does not count images already in the
     * list; onCollageImageSelected enforces the cap of 5 entries. The delete option does nothing.
     */
    fun showImageSourceDialog() {
        val bottomOptionDialog = BottomOptionDialog.newInstance(false, false)
        bottomOptionDialog.listener = object : BottomOptionDialog.OptionListener {
            override fun onCameraSelected() {
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                if (takePictureIntent.resolveActivity(this@ProductRequirementInfoActivity.packageManager) != null) {
                    startActivityForResult(takePictureIntent, REQUEST_CAMERA)
                }
            }
            override fun onGallerySelected() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pickImages.launch("image/*")
                } else {
                    val imagePicker = Builder(WeakReference(this@ProductRequirementInfoActivity))
                    with(imagePicker) {
                        min(1, "Minimum one images is required")
                        max(5, "Maximum 5 images are allowed")
                        showCameraTile(false)
                        startMultiImage { uriList -> onCollageImageSelected(uriList) }
                    }
                }
            }
            override fun onDeleteSelected() {
            }
        }
        bottomOptionDialog.show(supportFragmentManager, "logo")
    }

    /**
     * The parameter shadows the field of the same name; onImageUploaded reads the field, so every
     * caller passes the field's current value.
     */
    fun uploadImageAt(currentUploadIndex: Int) {
        val uploadImageViewModel = selectedImagesList[currentUploadIndex] as UploadImageViewModel
        // The entry's uri must be a file URI, because only its path is used to build the File.
        val imageFile = File(uploadImageViewModel.uri?.path)
        try {
            // The row is marked as loading and redrawn before the network call starts.
            uploadImageViewModel.isImageLoading = true
            mAdapter.notifyItemChanged(currentUploadIndex)
            val storage = FirebaseStorage.getInstance()
            val storageReference: StorageReference = storage.reference
            val productReferenceImageRef: StorageReference =
                storageReference.child("product_reference_image")
            val ref: StorageReference =
                productReferenceImageRef.child(System.currentTimeMillis().toString())
            val uploadTask: UploadTask = ref.putFile(Uri.fromFile(imageFile))
            val urlTask: Task<Uri> = uploadTask.continueWithTask(
                StorageUrlContinuation(
                    ref
                )
            )
            // The completion listener gets this activity; the continuation on the upload task is
            // built with the same reference.
            urlTask.addOnCompleteListener(
                ProductImageUploadListener(this)
            )
        } catch (e: Exception) {
            // A failure thrown synchronously is recorded as a failed upload through the same path
            // as an async result, so the chain still moves to the next entry.
            onImageUploaded(false)
            e.printStackTrace()
            showSnackbar(findViewById(R.id.rootView), getString(R.string.try_again))
        }
    }

    /**
     * Without a network connection, only a snackbar is shown. Otherwise a new ProductOtherInfo
     * with just productId is created when none was passed in, and the five field texts are copied
     * onto it.
     */
    fun saveProductInfo(productId: String) {
        if (isNetworkAvailable(this)) {
            if (productOtherInfo == null) {
                productOtherInfo = ProductOtherInfo()
                productOtherInfo!!.id = productId
            }
            productOtherInfo?.brandName =
                findViewById<TextInputLayout>(R.id.brandNameTextInputLayout).editText?.text.toString()
            productOtherInfo?.slogan =
                findViewById<TextInputLayout>(R.id.sloganTextInputLayout).editText?.text.toString()
            productOtherInfo?.punchLine =
                findViewById<TextInputLayout>(R.id.punchLineTextInputLayout).editText?.text.toString()
            productOtherInfo?.contactNumber =
                findViewById<TextInputLayout>(R.id.contactNumberTextInputLayout).editText?.text.toString()
            productOtherInfo?.message =
                findViewById<TextInputLayout>(R.id.messageTextInputLayout).editText?.text.toString()
            if (selectedImagesList.isEmpty()) {
                // No images at all, so the data is submitted right away.
                fetchTokenAndSubmit(productOtherInfo!!)

            } else {
                if (selectedImagesList.isNotEmpty()) {
                    if (selectedImagesList[selectedImagesList.size - 1] is String) selectedImagesList.removeAt(
                        selectedImagesList.size - 1
                    )
                    // The walk starts one before the first entry and increments before each check,
                    // so a break leaves the index on the entry being uploaded. Example: [A(url),
                    // B(url)] adds both URLs and ends at index 1, which equals size - 1, so the
                    // data is submitted with no upload.
                    currentUploadIndex = -1
                    if (productOtherInfo != null) {
                        var uploadStarted = false
                        for (i in selectedImagesList.indices) {
                            val uploadVM = selectedImagesList[i] as UploadImageViewModel
                            currentUploadIndex++
                            if (uploadVM.uri != null) {
                                uploadImageAt(currentUploadIndex)
                                uploadStarted = true
                                break
                            } else {
                                uploadVM.imageUrl?.let { uploadedImageUrls.add(it) }
                            }
                        }
                        // Submit right away only when no local image is waiting for upload
                        if (!uploadStarted && currentUploadIndex == selectedImagesList.size - 1) fetchTokenAndSubmit(
                            productOtherInfo!!
                        )
                    } else {
                        currentUploadIndex = 0
                        uploadImageAt(0)
                    }
                    // All delete icons are hidden and the save button is disabled together, so
                    // neither the list nor the chain can be changed or restarted by the user
                    // during upload.
                    for (i in selectedImagesList) if (i is UploadImageViewModel) i.showDeleteIcon =
                        false
                    mAdapter.notifyDataSetChanged()
                    findViewById<Button>(R.id.saveButton).isEnabled = false
                } else {
                    showSnackbar(findViewById(R.id.rootView), getString(R.string.select_image_error))
                }
            }
        } else {
            showSnackbar(findViewById(R.id.rootView), getString(R.string.no_internet_error))
        }
    }
    /**
     * The loader is shown first. getIdToken(false) returns the cached token unless it has expired.
     * With no signed-in user, no listener is attached and the loader stays visible.
     */
    fun fetchTokenAndSubmit(info: ProductOtherInfo) {
        findViewById<RelativeLayout>(R.id.loader).visibility = View.VISIBLE
        val mUser: FirebaseUser? = FirebaseAuth.getInstance().currentUser
        mUser?.getIdToken(false)?.addOnCompleteListener(ProductInfoTokenListener(info, this))

    }
}
