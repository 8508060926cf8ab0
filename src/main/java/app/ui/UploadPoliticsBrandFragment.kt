/*
 * Edits a politician brand profile, either as a bottom sheet or embedded in an activity. It loads
 * a stored brand model into fields and images, lets the user pick, crop and clean a photo or party
 * logo, and saves the result. Images go from the picker dialogs through onActivityResult to
 * handleSelectedImage, which dispatches on the stored "PoliticianFrom" value and ends with
 * photoFile or logoFile set. Saving runs validateFields and saveBrandWithFiles, which chains logo
 * upload, photo upload and saveBrandDetails, passing URLs along. State is shared through
 * brandDetails, the pending files and the isNewBrand and isBrandSaved flags.
 */
package app.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.ImageUploadListener
import app.billing.RemoveBackgroundCallback
import app.collage.template.download.FileDownloader
import app.glide.FileUploadSimpleListener
import app.glide.FileUploadUtils
import app.ui.adapter.SocialMediaAdapter
import app.ui.dialog.ImageSourceDialog2
import app.ui.dialog.MultiAccountDialog
import app.ui.dialog.NoAccessDialog
import app.ui.dialog.ProgressDialog2
import app.ui.dialog.RemoveBackgroundDialog
import app.util.DeepLinkHandler
import app.util.ImageUtils
import app.util.Refreshable
import app.util.getStringValue
import app.util.isNetworkAvailable
import app.util.saveString
import app.util.showSnackbar
import app.video.task.BitmapFromUriCoroutine
import app.video.task.ImageUtil
import com.alvovan.adbanao.activities.SubIndustryForNewAccountActivity
import com.alvovan.adbanao.model.Party
import com.alvovan.adbanao.model.SocialMedia
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.adbanao.R
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.yalantis.ucrop.UCrop
import java.io.File
import kotlin.math.max
import kotlinx.android.synthetic.main.fragment_upload_politics_brand.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.canhub.cropper.CropImageContract

/**
 * Implements MultiAccountDialog.AccountListener, so the account dialog can switch to another brand
 * through onAccountSelected or start a new account through onAddAccount. The same class runs as a
 * standalone bottom sheet or, with isEmbedded set, as plain content inside a host activity.
 */
class UploadPoliticsBrandFragment : BottomSheetDialogFragment(), MultiAccountDialog.AccountListener {

    /**
     * onActivityResult tells camera results (101) and gallery results (1000) apart by these
     * request codes. Crop results arrive separately under UCrop.REQUEST_CROP.
     */
    private val cameraRequestCode = 101
    val pickRequestCode = 1000
    /**
     * Local photo waiting to be uploaded on the next save. A background-removed download sets it,
     * and choosing a ready path clears it. When it is non-null, the save chain uploads it before
     * saving details.
     */
    @JvmField var photoFile: File? = null
    /**
     * Local party logo waiting to be uploaded on save. onBitmapReady sets it from the
     * background-removal dialog, and choosing a ready path in showLogoPicker clears it.
     */
    @JvmField var logoFile: File? = null
    /**
     * launchCamera creates this file and hands it to the camera app as the output target. The
     * result handler reads the capture from here, not from the returned intent.
     */
    private var cameraFile: File? = null
    /**
     * IDs of the chosen social media entries. setupSocialMedia seeds it, and the adapter callback
     * replaces the whole list on each change.
     */
    @JvmField var selectedSocialMedia = ArrayList<String>()
    private val gson = Gson()

    /**
     * The launcher is created in a property initializer, so registration happens during
     * construction, before the fragment is created, as registerForActivityResult requires. The
     * handler is cast to the callback type that CropImageContract delivers.
     */
    @Suppress("UNCHECKED_CAST")
    val imageResultLauncher = registerForActivityResult(CropImageContract(), CropResultHandler(this) as androidx.activity.result.ActivityResultCallback<com.canhub.cropper.CropImageView.CropResult>)

    /**
     * Model that the form edits and sends. Most methods dereference it with !!, so it must be
     * non-null before the pickers, saves or account switches run.
     */
    @JvmField var brandDetails: UploadBrandDetailsModel? = null
    /**
     * onBrandSaved refreshes this callback only when the fragment is not embedded.
     */
    var parentCallback: Refreshable? = null
    var isEmbedded: Boolean = false
    /**
     * onAccountSelected indexes this list with the position the account dialog reports, so its
     * order has to match the dialog's list.
     */
    var brandInfoList: ArrayList<UploadBrandDetailsModel>? = null
    /**
     * saveBrandDetails indexes this list directly with partySpinner.selectedItemPosition, so list
     * index and spinner position must line up, starting from position 0.
     */
    var partyList: ArrayList<Party>? = null
    private var logoDialog : RemoveBackgroundDialog? = null

    /**
     * Set to true only in the is_new_account branch of onActivityCreated, and cleared by
     * onAccountSelected. When true, saveBrandWithFiles saves the details before any file upload.
     */
    @JvmField var isNewBrand = false
    /**
     * Chooses between the "added" and "updated" snackbars in onBrandSaved. Only
     * button_save_political sets it to true, and onBrandSaved clears it after each save.
     */
    var isBrandSaved = false

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
        const val intf = 0
    }


    /**
     * Handles three kinds of result. Gallery picks are decoded and copied into cacheDir off the
     * main thread. Camera captures are read from cameraFile. Both then continue in
     * handleSelectedImage. Crop results are sent for background removal when a network is present.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == pickRequestCode) {
            if (resultCode == Activity.RESULT_OK) {

                // Decoding and saving run off the main thread; UI work is posted back to it
                CoroutineScope(Dispatchers.IO).launch {
                // The dialog is built on the IO thread but shown from the UI thread. The same
                // instance is dismissed on the normal path and when decoding returns null.
                val progressDialog = ProgressDialog2()
                activity?.runOnUiThread {
                    progressDialog.show(
                        requireActivity().supportFragmentManager,
                        "CustomProgressDialog"
                    )
                    val bundle = Bundle()
                    bundle.putString("title", "Downloading image")
                    progressDialog.arguments = bundle

                }

                    // Both !! operators throw if the result intent or its URI is null.
                    val uri: Uri = data!!.data!!
                    // A null bitmap ends the coroutine early, after the progress dialog is closed,
                    // so handleSelectedImage never receives an image that could not be decoded.
                    val fullBitmap = BitmapFromUriCoroutine(requireContext(), uri) ?: run {
                        activity?.runOnUiThread { progressDialog.dismiss() }
                        return@launch
                    }

                    // The copy is named after the current millisecond, so each pick writes a
                    // separate .jpeg file in cacheDir instead of overwriting an earlier one.
                    val file = ImageUtil.saveBitmapAsync(
                        bitmap = fullBitmap,
                        imageName = "${System.currentTimeMillis()}.jpeg",
                        path = requireActivity().cacheDir.path
                    )

                    // Switches back to the UI thread because handleSelectedImage shows dialogs and
                    // updates views.
                    activity?.runOnUiThread {
                        progressDialog.dismiss()
                        handleSelectedImage(file.path)
                    }

                }

            }

        } else if (requestCode == cameraRequestCode) {

            if (resultCode == Activity.RESULT_OK) {

                    // The local copy lets the compiler smart-cast inside let. A null value means
                    // launchCamera prepared no file in this fragment instance, and the result is
                    // ignored.
                    val cameraFile = cameraFile

                    cameraFile?.let {
                        var imageUtils = ImageUtils()

                        // handleSelectedImage receives the path returned here, not the capture's
                        // own path.
                        val scaledImagePath =
                            imageUtils.scaleAndSaveImage(cameraFile.absolutePath, context)

                        handleSelectedImage(scaledImagePath)

                    }

            }


        } else if (requestCode == UCrop.REQUEST_CROP && data != null) {


            // Only crop results that carry an intent are handled. UCrop.getOutput reads the output
            // URI from that intent; a null URI or a null path ends handling without any message.
            val resultUri = UCrop.getOutput(data)

            resultUri?.let { it ->
                val path = it.path
                if (path != null) {
                    // On API 23 and up, the device counts as online when the active network has a
                    // Wi-Fi, cellular or Ethernet transport. Below that, the legacy active network
                    // info must report connected. No active network gives false.
                    val isNetworkAvailable = (requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).run {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            getNetworkCapabilities(activeNetwork)?.run {
                                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || hasTransport(
                                    NetworkCapabilities.TRANSPORT_CELLULAR) || hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                            } ?: false
                        } else {
                            @Suppress("DEPRECATION")
                            activeNetworkInfo?.run {
                                isConnected
                            } ?: false
                        }
                    }
                    if (isNetworkAvailable) {

                        // The event is logged before the upload starts, so it counts attempts, not
                        // successful removals.
                        FirebaseAnalytics.getInstance(requireContext()).logEvent("bg_remove_start", Bundle())

                        val file = File(path)

                        val progressDialog = ProgressDialog2()
                        // The dialog cannot be cancelled by the user. Only the callback below
                        // closes it, on success or on failure.
                        progressDialog.isCancelable = false
                        val bundle = Bundle()
                        bundle.putString("title", "Processing image")

                        progressDialog.arguments = bundle

                        progressDialog.show(
                            childFragmentManager,
                            "CustomProgressDialog"
                        )

                        // On success the processed image is fetched by downloadImage with
                        // fromBackgroundRemove set to true, which turns it into photoFile. On
                        // failure the dialog closes and the photo stays as it was.
                        val callback = object : RemoveBackgroundCallback() {
                            override fun onSuccess(processedImageUrl: String) {
                                try {

                                    progressDialog.dismiss()

                                    downloadImage(processedImageUrl, true)

                                } catch (ex: java.lang.Exception) {
                                    ex.printStackTrace()

                                    progressDialog.dismiss()
                                }

                            }

                            override fun onFailure(exception: java.lang.Exception) {
                                progressDialog.dismiss()
                            }

                        }

                        // Upload the image, then remove its background on the server
                        FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                            ?.addOnCompleteListener(
                                ImageUploadListener(file, callback)
                            )

                    } else {
                        // Without a network the cropped file stays in the cache and nothing else
                        // changes.
                        Toast.makeText(
                            requireContext(),
                            R.string.no_internet_connection,
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                }
            }

        }
    }



    /**
     * Routes a local image path by the "PoliticianFrom" value that the pickers store before
     * opening. "partyLogo" scales the image and opens the background-removal dialog. "photo"
     * starts a square UCrop. "headerImage" scales the image and opens the same dialog. When no
     * value is stored, or the value is something else, nothing happens.
     */
    fun handleSelectedImage(scaledImagePath: String?) {

            if(getStringValue("PoliticianFrom").length > 0){
                if(getStringValue("PoliticianFrom") == "partyLogo") {

                    // decodeFile returns null when the file cannot be decoded, and the scaling
                    // step is then skipped.
                    var bitmap : Bitmap? = BitmapFactory.decodeFile(scaledImagePath)

                    if(bitmap != null) {
                        // Images larger than 1080px are scaled down to 1080px wide
                        if(max(bitmap.height, bitmap.width) > 1080){
                            val processingWidth = 1080
                            // The height keeps the aspect ratio using integer math. For example, a
                            // 2160x1440 image gives 1440 * 1080 / 2160 = 720.
                            val processingHeight: Int = bitmap.height * processingWidth / bitmap.width
                            try {
                                val newBitmap = Bitmap.createBitmap(
                                    processingWidth, processingHeight,
                                    Bitmap.Config.ARGB_8888
                                )
                                val scaleX = processingWidth / bitmap.width.toFloat()
                                val scaleY = processingHeight / bitmap.height.toFloat()
                                val pivotX = processingWidth / 2f
                                val pivotY = processingHeight / 2f
                                // Scaling about the centre of the new bitmap, with the source
                                // drawn centred there, maps the source exactly onto it. For
                                // 2160x1440, the scale is 0.5 about (540, 360) and the draw offset
                                // is (-540, -360). The left edge lands at 540 + (-540 - 540) * 0.5
                                // = 0 and the right edge at 1080.
                                val scaleMatrix = Matrix()
                                scaleMatrix.setScale(scaleX, scaleY, pivotX, pivotY)
                                val canvas = Canvas(newBitmap)
                                canvas.setMatrix(scaleMatrix)
                                // FILTER_BITMAP_FLAG turns on bilinear filtering, so the downscale
                                // samples smoothly instead of taking the nearest pixel.
                                canvas.drawBitmap(
                                    bitmap, pivotX - (bitmap.width / 2),
                                    pivotY - (bitmap.height / 2), Paint(Paint.FILTER_BITMAP_FLAG)
                                )

                                bitmap = newBitmap
                            } catch (ex: Exception) {
                                // If any step here throws an Exception, the trace is printed and
                                // bitmap keeps the original, unscaled image.
                                ex.printStackTrace()
                            }
                        }
                    }

                    // The dialog is kept in logoDialog and receives the bitmap through
                    // originalBitmap before it is shown. Its output comes back through
                    // onBitmapReady.
                    logoDialog = RemoveBackgroundDialog()
                    logoDialog?.showCrop = true
                    logoDialog?.listener = object : RemoveBackgroundDialog.OnBitmapReadyListener{
                        override fun onBitmapReady(bitmap: Bitmap) {
                            bitmap?.let {

                                // The result is saved in cacheDir as a PNG named after the current
                                // millisecond, which keeps the bitmap's alpha channel. It becomes
                                // logoFile for the next save and is previewed in the logo view.
                                val fileName = StringBuilder().apply{
                                    append(System.currentTimeMillis())
                                    append(".png")
                                }.toString()
                                val file = ImageUtil.saveBitmap(
                                    bitmap = it,
                                    imageName = fileName,
                                    path = activity!!.cacheDir.path
                                )

                                val dpi = file.path
                                logoFile = File(dpi)
                                Glide.with(requireContext())
                                    .asBitmap()
                                    .load(dpi)
                                    .placeholder(R.drawable.placeholder)
                                    .into(iv_uploadPartLogo_fragment)

                            }
                        }

                    }
                    logoDialog?.originalBitmap = bitmap
                    logoDialog?.show(childFragmentManager,"removeBackgroundDialog")

                } else if (getStringValue("PoliticianFrom") == "photo"){
                        // A null path skips cropping. The output name includes the current
                        // millisecond, so each crop writes a new file in the cache directory.
                        scaledImagePath?.let {
                            val sourceUri = Uri.fromFile(File(it))
                            val destinationUri =
                                Uri.fromFile(
                                    File(context?.getCacheDir(), StringBuilder().apply {
                                        append("crop_")
                                        append(System.currentTimeMillis())
                                        append(".png")
                                    }.toString())
                                )

                            val options = UCrop.Options()
                            options.setCompressionFormat(Bitmap.CompressFormat.PNG)

                            // The crop uses a fixed 1:1 aspect ratio and PNG output. Passing this
                            // fragment to start makes the result come back to this fragment's
                            // onActivityResult under UCrop.REQUEST_CROP.
                            val uCrop = UCrop.of(sourceUri, destinationUri)
                                .withOptions(options)
                                .withAspectRatio(1f, 1f)
                            uCrop.start(requireContext(), this)
                        }

                } else if (getStringValue("PoliticianFrom") == "headerImage"){
                    // Applies the same 1080-wide downscale as the party logo branch before the
                    // dialog is shown.
                    var bitmap : Bitmap? = BitmapFactory.decodeFile(scaledImagePath)

                    if(bitmap != null) {
                        if(max(bitmap.height, bitmap.width) > 1080){
                            val processingWidth = 1080
                            val processingHeight: Int = bitmap.height * processingWidth / bitmap.width
                            try {
                                val newBitmap = Bitmap.createBitmap(
                                    processingWidth, processingHeight,
                                    Bitmap.Config.ARGB_8888
                                )
                                val scaleX = processingWidth / bitmap.width.toFloat()
                                val scaleY = processingHeight / bitmap.height.toFloat()
                                val pivotX = processingWidth / 2f
                                val pivotY = processingHeight / 2f
                                val scaleMatrix = Matrix()
                                scaleMatrix.setScale(scaleX, scaleY, pivotX, pivotY)
                                val canvas = Canvas(newBitmap)
                                canvas.setMatrix(scaleMatrix)
                                canvas.drawBitmap(
                                    bitmap, pivotX - (bitmap.width / 2),
                                    pivotY - (bitmap.height / 2), Paint(Paint.FILTER_BITMAP_FLAG)
                                )

                                bitmap = newBitmap
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }

                    // The bitmap is shown in a new dialog that is not kept in a field, unlike
                    // logoDialog.
                    var dialog = RemoveBackgroundDialog().apply {
                        showCrop = true
                        listener = object : RemoveBackgroundDialog.OnBitmapReadyListener{
                            override fun onBitmapReady(bitmap: Bitmap) {
                            }

                        }
                    }
                    dialog.originalBitmap = bitmap
                    dialog.show(childFragmentManager,"removeBackgroundDialog")

                }

            }

}
    /**
     * First step of the save chain for an existing brand that has a new logo. The file is
     * uploaded, then the pending photo is uploaded with the logo URL, or the details are saved
     * directly if there is no photo. The loader stays visible between steps; the error path and
     * onBrandSaved hide it.
     */
    fun uploadPartyLogo(file: File) {

            val isNetworkAvailable = requireContext().isNetworkAvailable()
            if (isNetworkAvailable) {
                // The upload path is built from UserId, so a given user always gets the same name;
                // for example, UserId 42 gives party_logo/user_42.jpg.
                val userId = getStringValue("UserId")

                rl_loader_uploadPolitician.visibility = View.VISIBLE

                rl_loader_uploadPolitician.visibility = View.VISIBLE
                val callback = object : FileUploadUtils.UploadCallback {
                        override fun onSuccess(partyLogoUrl: String) {
                            try {
                                if (context != null) {
                                    // The context check skips all work when the fragment has been
                                    // detached by the time the callback arrives, because
                                    // saveString and the views need an attached fragment.
                                    saveString(
                                        "cache_party_logo",
                                        System.currentTimeMillis().toString()
                                    )
                                    rl_loader_uploadPolitician.visibility =
                                        View.VISIBLE

                                    // The logo URL is passed on so the photo upload can hand both
                                    // URLs to saveBrandDetails in a single save.
                                    if (photoFile != null)
                                        uploadPoliticianPhoto(photoFile!!, partyLogoUrl)
                                    else
                                        saveBrandDetails(partyLogoUrl, null, null)
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }

                        override fun onError(exception: String) {

                            // A detached fragment ignores the error. Otherwise the loader is
                            // hidden and a try-again snackbar is shown.
                            if (context == null) return
                            try {
                                rl_loader_uploadPolitician.visibility =
                                    View.GONE
                                rl_main_uploadPolitical_fragment.showSnackbar(
                                    getString(
                                        R.string.try_again
                                    )

                                )

                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }

                    }
                // getIdToken(false) returns the cached ID token unless it needs refreshing. With
                // no signed-in user, nothing is uploaded.
                FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                    ?.addOnCompleteListener(
                        FileUploadSimpleListener("party_logo/user_$userId.jpg", file, callback)
                    )
            } else {
                rl_main_uploadPolitical_fragment.showSnackbar(getString(R.string.no_internet_error))
            }

    }

    /**
     * Uploads the photo to politician_photo/user_<UserId>.jpg, then saves the details with the
     * photo URL and whatever logo URL was passed in. A null partyLogoUrl leaves the model's
     * current logo URL unchanged in saveBrandDetails.
     */
    fun uploadPoliticianPhoto(photo: File, partyLogoUrl: String?) {

            val isNetworkAvailable = requireContext().isNetworkAvailable()
            if (isNetworkAvailable) {
                val userId = getStringValue("UserId")

                rl_loader_uploadPolitician.visibility = View.VISIBLE

                val callback = object : FileUploadUtils.UploadCallback {
                        override fun onSuccess(photoUrl: String) {
                            try {
                                if (context != null) {

                                    // The timestamp saved under cache_politician_photo is the
                                    // value populateFields turns into a Glide signature for the
                                    // photo.
                                    saveString(
                                        "cache_politician_photo",
                                        System.currentTimeMillis().toString()
                                    )
                                    rl_loader_uploadPolitician.visibility =
                                        View.VISIBLE
                                    saveBrandDetails(partyLogoUrl, photoUrl, null)

                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }

                        override fun onError(exception: String) {

                            if (context == null) return
                            rl_loader_uploadPolitician.visibility = View.GONE
                            rl_main_uploadPolitical_fragment.showSnackbar(
                                getString(
                                    R.string.try_again
                                )
                            )
                        }

                    }
                FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                    ?.addOnCompleteListener(
                        FileUploadSimpleListener("politician_photo/user_$userId.jpg", photo, callback)
                    )
            } else {
                rl_main_uploadPolitical_fragment.showSnackbar(getString(R.string.no_internet_error))
            }

    }

    /**
     * A new brand is saved first; BrandKitUploadCallback then uploads its files. An existing brand
     * uploads its new logo or photo first, and that upload saves the details.
     */
    private fun saveBrandWithFiles() {
        // When both a logo and a photo are pending, the logo is uploaded first and its success
        // callback starts the photo upload.
        if (isNewBrand) saveBrandDetails(null, null, null)
        else if (logoFile != null) uploadPartyLogo(logoFile!!)
        else if (photoFile != null) uploadPoliticianPhoto(photoFile!!, null)
        else saveBrandDetails(null, null, null)
    }

    /**
     * Copies the form into brandDetails, applies the URLs from finished uploads, and sends the
     * model through BrandUploadCompleteListener once a token is ready. A null URL argument leaves
     * the model's current value in place. Any exception, including one from a null brandDetails,
     * is printed and nothing is sent.
     */
    fun saveBrandDetails(
        partyLogoUrl: String?,
        photoUrl: String?,
        headerImage: String?
    ) {
        try {
            // Returns without doing anything when the fragment is detached, because the view
            // references below need an attached fragment.
            if (context == null) return

            if (requireContext().isNetworkAvailable()) {
                rl_loader_uploadPolitician.visibility =
                    View.VISIBLE

                brandDetails!!.name =
                    tie_politician_name_fragment.text.toString()
                brandDetails!!.designation =
                    tie_designation_fragment.text.toString()
                brandDetails!!.organization =
                    tie_party_fragment.text.toString()
                brandDetails!!.contact_no =
                    tie_politicalContact_fragment.text.toString()
                brandDetails!!.website =
                    tie_politicalWebsite_fragment.text.toString()
                brandDetails!!.address =
                    tie_businessAddress_fragment.text.toString()
                brandDetails!!.email_id =
                    tie_businessEmail_fragment.text.toString()

                // Spinner position 0 stores partyId "0". Any other position reads the party at the
                // same index of partyList, or stores null when partyList is missing; for example,
                // position 2 stores the id of partyList[2].
                if (partySpinner.selectedItemPosition != 0) {
                    brandDetails!!.partyId =
                        if (partyList != null && partyList!!.get(partySpinner.selectedItemPosition) != null) {
                            partyList!!.get(partySpinner.selectedItemPosition).id
                        } else null
                } else {
                    brandDetails!!.partyId =
                       "0"
                }
                // The four network flags are always sent as the text "false", and isPrimary is
                // always 1, so every save sends this brand as the primary one.
                brandDetails!!.facebook = false.toString()
                brandDetails!!.instagram = false.toString()
                brandDetails!!.linkedin = false.toString()
                brandDetails!!.twitter = false.toString()
                brandDetails!!.isPrimary = 1

                partyLogoUrl?.let {
                    brandDetails!!.partylogourl = it
                }
                photoUrl?.let {
                    brandDetails!!.photo = it
                }

                // A list holding a single empty entry is sent as null
                var reqTemplateLanguageList = brandDetails?.templatePreferLanguageList
                // For example, a one-item list holding a language code, or any list with two or
                // more items, is sent unchanged.
                if(reqTemplateLanguageList?.size == 1) {
                    reqTemplateLanguageList?.last()?.let {
                        if (it.isEmpty())
                            reqTemplateLanguageList = null
                    }
                }

                brandDetails?.templatePreferLanguageList = reqTemplateLanguageList


                headerImage?.let {
                    brandDetails!!.header_image = it
                }

                // brand_id is rebuilt from id on every save, so the two values always match in the
                // request.
                brandDetails!!.brand_id = brandDetails!!.id.toString()

                FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                    ?.addOnCompleteListener(
                        BrandUploadCompleteListener(this)
                    )

            } else {
                rl_main_uploadPolitical_fragment.showSnackbar(getString(R.string.no_internet_error))
            }
        }
        catch (ex:Exception){
            ex.printStackTrace()
        }


    }


    /**
     * Fills the images, text fields and counters from a model, then lets string arguments
     * overwrite individual fields, so argument values take precedence over stored ones. A missing
     * or empty value clears its field or shows the default placeholder.
     */
    private fun populateFields(userModel: UploadBrandDetailsModel) {
        if (userModel.photo.isNullOrEmpty()) {
            Glide.with(requireContext())
                .load(R.drawable.ic_defualt_picture_placeholder)
                .placeholder(R.drawable.ic_defualt_picture_placeholder)
                .into(iv_uploadPhoto_fragment)
        } else {

            // When a timestamp is stored, it is replaced with the current time and used as the
            // Glide signature. Glide's cache key then changes, so the photo is fetched again even
            // if its URL has not changed.
            var cacheTimeStamp = getStringValue("cache_politician_photo")

            if (cacheTimeStamp.length > 0) {
                cacheTimeStamp = System.currentTimeMillis().toString()
                saveString("cache_politician_photo", cacheTimeStamp)

            }
            Glide.with(requireContext())
                .load(userModel.photo)
                .signature(ObjectKey(cacheTimeStamp))
                .placeholder(R.drawable.placeholder)
                .into(iv_uploadPhoto_fragment)
        }
        if (userModel.partylogourl.isNullOrEmpty()) {
            Glide.with(requireContext())
                .load(R.drawable.ic_defualt_picture_placeholder)
                .placeholder(R.drawable.ic_defualt_picture_placeholder)
                .into(iv_uploadPartLogo_fragment)
        } else {

            // The logo's signature always comes from the current time, so Glide reloads it on
            // every call. The cache_party_logo value is only updated here, never read for the key.
            if (getStringValue("cache_party_logo").length > 0) {
                saveString("cache_party_logo", System.currentTimeMillis().toString())
            }

            Glide.with(requireContext())
                .load(userModel.partylogourl)
                .signature(ObjectKey(System.currentTimeMillis()))
                .placeholder(R.drawable.placeholder)
                .into(iv_uploadPartLogo_fragment)
        }



        // A name also updates the header label. Without a name, the label falls back to
        // R.string.your_business.
        if (!userModel.name.isNullOrEmpty()) {
            var editable = FileDownloader.toEditable(userModel.name!!)
            tie_politician_name_fragment.text = editable
            labelCurrentBusinessName.text = editable
        }else{
            tie_politician_name_fragment.setText("")
            labelCurrentBusinessName.text = resources.getString(R.string.your_business)
        }

        if (!userModel.designation.isNullOrEmpty() && userModel.designation!!.length != 0) {
            var editable = FileDownloader.toEditable(userModel.designation!!)
            tie_designation_fragment.text = editable
        }else{
            tie_designation_fragment.setText("")
        }

        if (!userModel.contact_no.isNullOrEmpty() && userModel.contact_no!!.length != 0) {
            var editable = FileDownloader.toEditable(userModel.contact_no!!)
            tie_politicalContact_fragment.text = editable
        }else{
            tie_politicalContact_fragment.setText("")
        }

        // The address also sets the counter in the same format the text watcher uses. For example,
        // a 42-character address shows "42/" followed by DeepLinkHandler.maxItems.
        if (!userModel.address.isNullOrEmpty() && userModel.address!!.length != 0) {
            var editable = FileDownloader.toEditable(userModel.address!!)
            tie_businessAddress_fragment.text = editable
            Log.e("UploadPolitics", "business " + editable.length)
            textAddressCounter.text = "${editable.length}/${DeepLinkHandler.maxItems.toString()}"
        }else{
            tie_businessAddress_fragment.setText("")
            textAddressCounter.text = "0/${DeepLinkHandler.maxItems.toString()}"
        }

        if (!userModel.email_id.isNullOrEmpty() && userModel.email_id!!.length != 0) {
            var editable = FileDownloader.toEditable(userModel.email_id!!)
            tie_businessEmail_fragment.text = editable
        }else{
            tie_businessEmail_fragment.setText("")
        }

        if (!userModel.organization.isNullOrEmpty() && userModel.organization!!.length != 0) {
            var editable = FileDownloader.toEditable(userModel.organization!!)
            tie_party_fragment.text = editable
        }else{
            tie_party_fragment.setText("")
        }

        if (!userModel.website.isNullOrEmpty() && userModel.website!!.length != 0) {
            var editable = FileDownloader.toEditable(userModel.website!!)
            tie_politicalWebsite_fragment.text = editable
        }else{
            tie_politicalWebsite_fragment.setText("")
        }


        // For the sub-industry that matches DeepLinkHandler.primaryId, the free-text party field
        // is replaced by the container holding the party spinner.
        if((userModel.subIndustryId == DeepLinkHandler.primaryId) ) {
            til_party_fragment.visibility = View.GONE
            relativeParty.visibility = View.VISIBLE
        }

        // Each non-null argument string replaces the value the model put into that field.
        if(arguments != null) {

            if (arguments?.getString("Name") != null)
                tie_politician_name_fragment.setText(arguments?.getString("Name"))

            if (arguments?.getString("Designation") != null)
                tie_designation_fragment.setText(arguments?.getString("Designation"))
            if (arguments?.getString("Contact") != null)
                tie_politicalContact_fragment.setText(arguments?.getString("Contact"))
            if (arguments?.getString("Party") != null)
                tie_party_fragment.setText(arguments?.getString("Party"))
            if (arguments?.getString("Website") != null)
                tie_politicalWebsite_fragment.setText(arguments?.getString("Website"))
            if (arguments?.getString("Email") != null)
                tie_businessEmail_fragment.setText(arguments?.getString("Email"))

        }
    }

    /**
     * Stores the whole model as JSON under "UserData", which onActivityCreated reads back with
     * Gson, and stores profile_type separately under "ProfileType".
     */
    fun saveUserData(userModel: UploadBrandDetailsModel) {
        saveString("UserData", Gson().toJson(userModel))
        saveString("ProfileType", userModel.profile_type)
    }

    /**
     * action runs only when the user confirms. Cancel just closes the dialog.
     */
    fun showDeleteConfirmation(action: () -> Unit) {

        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.delete))
            .setMessage(getString(R.string.delete_image_description))
            .setPositiveButton(getString(R.string.yes)) { _, _ ->

                action()

            }
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }

            .show()
    }

    /**
     * Switches to another brand from the list. Selecting the current brand's id returns at once. A
     * "free" membership shows a non-cancelable NoAccessDialog instead. Otherwise the chosen entry
     * is marked primary and sent through UserDetailsTokenListener. The entry is the list's own
     * object, so these changes are also visible in brandInfoList.
     */
    override fun onAccountSelected(accountIndex: Int) {
        isNewBrand = false
        if (brandInfoList?.get(accountIndex)!!.id == brandDetails!!.id) return

        val subscribePlan = DeepLinkHandler.subscribePlan
        if (subscribePlan?.membershipType == "free") {

            val dialog = NoAccessDialog()
            dialog.arguments=Bundle()
            dialog.isCancelable = false
            if (!dialog.isAdded)
                dialog.show(childFragmentManager, "NoAccessMultiAccountDialog")
        } else {

            var brandInfo = brandInfoList?.get(accountIndex)!!

            val isNetworkAvailable = requireContext().isNetworkAvailable()

            if (isNetworkAvailable) {
                brandInfo.brand_id = brandInfo.id.toString()
                brandInfo.isPrimary = 1

                // Applies the same rule as saveBrandDetails: a one-item list whose only item is
                // empty is sent as null.
                var reqTemplateLanguageList = brandInfo.templatePreferLanguageList
                if(reqTemplateLanguageList?.size == 1) {
                    reqTemplateLanguageList?.last()?.let {
                        if (it.isEmpty())
                            reqTemplateLanguageList = null
                    }
                }

                brandInfo.templatePreferLanguageList = reqTemplateLanguageList

                rl_loader_uploadPolitician.visibility = View.VISIBLE

                FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                    ?.addOnCompleteListener(
                        UserDetailsTokenListener(
                            brandInfo, this
                        )
                    )
            }
            else{
                rl_loader_uploadPolitician.visibility = View.GONE
                rl_main_uploadPolitical_fragment.showSnackbar(getString(R.string.no_internet_connection))
            }

        }
    }
    /**
     * Starts the new-account activity and finishes the host activity, so the current form does not
     * stay open behind it.
     */
    override fun onAddAccount() {
        startActivity(
            Intent(
                activity,
                SubIndustryForNewAccountActivity::class.java
            )

        )
        requireActivity().finish()
    }

    /**
     * isEmbedded is read here, so callers must set it before the fragment is created. setStyle
     * also has to run before onCreateDialog builds the dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!isEmbedded)
            setStyle(STYLE_NORMAL, R.style.TransparentBottomDialog)
    }

    /**
     * The dialog uses the theme chosen in onCreate. In standalone mode, the sheet is set to
     * EXPANDED each time it is shown, so the whole form appears at once.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = BottomSheetDialog(requireContext(), theme)
        if (!isEmbedded) {
            dialog.setOnShowListener { dialog2 ->
                val bottomSheetDialog = dialog2 as BottomSheetDialog
                // design_bottom_sheet is the container view inside a BottomSheetDialog, and its
                // behavior controls the sheet's state.
                val bottomSheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
        }
        return dialog
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_upload_politics_brand, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Window settings are applied in onStart because the dialog window exists by then. They give
     * full width, a height that wraps the content, a transparent background behind the content,
     * and bottom gravity.
     */
    override fun onStart() {
        super.onStart()

        if (!isEmbedded) {
            if (dialog != null && dialog!!.window != null) {
                dialog!!.window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            if (dialog != null && dialog!!.window != null) {
                dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            if (dialog != null && dialog!!.window != null) {
                dialog!!.window!!.setGravity(Gravity.BOTTOM)
            }
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

// The back arrow appears only in embedded mode, where tapping it finishes the host activity.
if(isEmbedded) {
    backArrow.visibility = View.VISIBLE

}else{
    backArrow.visibility = View.GONE
}
        backArrow.setOnClickListener { requireActivity().finish() }

    // Live counter for the address field: it shows the current length over
    // DeepLinkHandler.maxItems. Going past the limit shows textAddressCounterError and puts the
    // layout into its error state. The single-space error text turns on the error styling without
    // showing a message of its own.
    tie_businessAddress_fragment.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            textAddressCounter.text = "${s.length}/${DeepLinkHandler.maxItems.toString()}"
            if (s.length <= DeepLinkHandler.maxItems) {
                textAddressCounterError.visibility = View.INVISIBLE
                til_address_fragment.error = null
            }else {
                textAddressCounterError.visibility = View.VISIBLE
                til_address_fragment.error = " "
            }
        }

        override fun afterTextChanged(s: Editable) {
        }
    })

        // Applies the same counter and error behaviour to the name field, with
        // DeepLinkHandler.pageSize as the limit.
        tie_politician_name_fragment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                textNameCounter.text = "${s.length}/${DeepLinkHandler.pageSize.toString()}"
                if (s.length <= DeepLinkHandler.pageSize) {
                    textNameCounterError.visibility = View.INVISIBLE
                    til_politician_name_fragment.error = null
                }else {
                    textNameCounterError.visibility = View.VISIBLE
                    til_politician_name_fragment.error = " "
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

    }

    /**
     * Hides the loader and shows an added or updated message based on isBrandSaved. It reloads
     * brand data through refreshAuthToken and copies the name field into the header label. In
     * standalone mode it also refreshes parentCallback and dismisses the sheet. A non-null host
     * activity is then cast to RefreshListener and refreshed.
     */
    fun onBrandSaved() {

        rl_loader_uploadPolitician.visibility = View.GONE

        if(isBrandSaved) {
            rl_main_uploadPolitical_fragment.showSnackbar("Brand info added successfully")

        }
        else{
            rl_main_uploadPolitical_fragment.showSnackbar("Brand info updated successfully")

        }

        refreshAuthToken()

        labelCurrentBusinessName.text = tie_politician_name_fragment.text.toString()


        if (!isEmbedded) {
            parentCallback?.refresh()
            dismiss()
        }

        isBrandSaved = false

        activity?.window?.decorView?.clearFocus()
        (activity as RefreshListener?)?.refresh()

    }

    /**
     * Runs BrandListTokenListener with this fragment once a token is available. It is called at
     * the end of onActivityCreated and after each save.
     */
    fun refreshAuthToken() {
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)
            ?.addOnCompleteListener(
                BrandListTokenListener(this)
            )
    }

    /**
     * Checks the name first, then the contact number, but the contact only when
     * til_contact_fragment is visible. The first blank field gets an error on its layout and a
     * message (a snackbar when embedded, a toast otherwise), and the method returns false. Because
     * of trim, whitespace-only input counts as blank.
     */
    fun validateFields(): Boolean {

        if (til_politician_name_fragment.editText!!.text.toString().trim()
                .isEmpty()
        ) {
            til_politician_name_fragment.error =
                getString(R.string.error_enter_name)
            til_politician_name_fragment.isErrorEnabled = true
            if (isEmbedded)
                rl_main_uploadPolitical_fragment.showSnackbar(
                        getString(R.string.error_enter_name)
                )
            else
                Toast.makeText(
                    activity,
                    getString(R.string.error_enter_name),
                    Toast.LENGTH_SHORT
                ).show()
            return false
        } else if (til_contact_fragment.isVisible && til_contact_fragment.editText!!.text.toString()
                .trim()
                .isEmpty()
        ) {
            til_contact_fragment.error =
                getString(R.string.error_enter_mobile_number)
            til_contact_fragment.isErrorEnabled = true
            if (isEmbedded)
                rl_main_uploadPolitical_fragment.showSnackbar(
                        getString(R.string.error_enter_mobile_number)
                )
            else
                Toast.makeText(
                    activity,
                    getString(R.string.error_enter_mobile_number),
                    Toast.LENGTH_SHORT
                ).show()
            return false
        }

        return true
    }

    /**
     * Sets up the layout for embedded or sheet mode, requests parties and social media, loads the
     * stored brand, and wires up the buttons. It runs after onViewCreated, so the synthetic view
     * references are already bound.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A builder with nothing enabled replaces the process-wide VM policy with one that detects
        // nothing, which clears any VM checks installed earlier.
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())

        if(isEmbedded){
            bt_save_politicalUpload_fragment.visibility = View.VISIBLE
            button_save_political.visibility = View.GONE
            // EntryToProfile decides the title's visibility: hidden when the value is "DashBoard",
            // shown when it is "MyProfile", and left as the layout defines it for any other value.
            if(getStringValue("EntryToProfile") == "DashBoard") {
                lable_title.visibility = View.GONE
            }else if(getStringValue("EntryToProfile") == "MyProfile"){
                lable_title.visibility = View.VISIBLE
            }
            nestedScrollView.background = ContextCompat.getDrawable(requireContext(), R.drawable.white_rect)
        }else {
            rl_toolbar_upload_brandElement_fragment.visibility = View.GONE
            button_save_political.visibility = View.VISIBLE
            addBrandElementInfo.visibility = View.VISIBLE
            rl_toolbar_upload_brandElement_fragment.visibility = View.GONE
            bt_save_politicalUpload_fragment.visibility =
                View.GONE
            lable_title.visibility = View.VISIBLE
            // The template's element names decide which inputs are shown. When there is no list,
            // every input stays visible.
            val item: ArrayList<String>? = getArguments()?.getStringArrayList("template_brand_element_list")

            // Hide the inputs for brand elements the template does not use
            item?.let{it ->
                if(!it.contains("Photo"))
                    rl_photo_upload_fragment.visibility = View.GONE
                if(!it.contains("Organisation Logo"))
                    rl_party_logo_upload_fragment.visibility = View.GONE
                if(!it.contains("Name"))
                    til_politician_name_fragment.visibility = View.GONE
                if(!it.contains("Designation"))
                    til_designation_fragment.visibility = View.GONE
                if(!it.contains("Address")) {
                    til_address_fragment.visibility = View.GONE
                    textAddressCounter.visibility = View.GONE
                }
                if(!it.contains("Email"))
                    til_email_fragment.visibility = View.GONE
                if(!it.contains("Party"))
                    til_party_fragment.visibility = View.GONE
                if(!it.contains("Website"))
                    til_politicalWebsite_fragment.visibility = View.GONE
                if(!it.contains("Social Media")) {
                    selectSocialMedia.visibility = View.GONE
                    selectSocialMediaPresence.visibility = View.GONE
                }

            }

            // Converts a 12dp margin to pixels, truncating the result; for example, density 2.75
            // gives 33 px. The scroll view gets no top margin.
            val finalMargin = (resources.displayMetrics.density * 12).toInt()
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            params.setMargins(finalMargin, 0, finalMargin, finalMargin)

            nestedScrollView.layoutParams = params
            nestedScrollView.background = ContextCompat.getDrawable(requireContext(),
                R.drawable.round_corner_white_dialog)
        }


        // Parties are requested only when online. Offline, no request is made and no message is
        // shown here.
        val isNetworkAvailable = (requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getNetworkCapabilities(activeNetwork)?.run {
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR) || hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                } ?: false
            } else {
                @Suppress("DEPRECATION")
                activeNetworkInfo?.run {
                    isConnected
                } ?: false
            }
        }
        if(isNetworkAvailable) {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                FetchPartiesTokenListener(this)
            )
        }


        // Choosing any position after 0 reveals the party and organisation text. Going back to
        // position 0 does not hide it again.
        partySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if(position != 0) {
                    textViewPartyAndOrganizastion.visibility = View.VISIBLE
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }


        // With no arguments, or with "from" other than "edit", or with "edit", the stored
        // "UserData" JSON is loaded only when isEmptyValue returns false. Only the second case can
        // turn it into a new brand.
        if (arguments == null) {
            if (!context?.let {
                    FileDownloader.isEmptyValue(it, getStringValue("UserData"))
                }!!
            ) {
                brandDetails = Gson().fromJson(
                    getStringValue("UserData"),
                    UploadBrandDetailsModel::class.java
                )
                populateFields(brandDetails!!)
            }
        } else if (!arguments?.containsKey("from")!! || arguments?.getString("from") != "edit") {
            if (!context?.let {
                    FileDownloader.isEmptyValue(it, getStringValue("UserData"))
                }!!
            ) {
                brandDetails = Gson().fromJson(
                    getStringValue("UserData"),
                    UploadBrandDetailsModel::class.java
                )
                // A new account starts from a copy of the stored model. The sub-industry comes
                // from the arguments and the profile type from storage. Identity, contact, image
                // and social fields are cleared. isNewBrand then makes saveBrandWithFiles save the
                // details before uploading any files.
                if (arguments?.containsKey("is_new_account")!!) {

                    brandDetails?.subIndustryId = requireArguments().getString("sub_industry_id")
                    brandDetails?.subIndustryName =
                        requireArguments().getString("sub_industry_name")
                    brandDetails?.profile_type = getStringValue("ProfileType")
                    brandDetails?.fcm_token = brandDetails?.fcm_token
                    labelCurrentBusinessName.text=resources.getString(R.string.your_business)
                    brandDetails?.templatePreferLanguageList?.let {
                        if (it.size == 1) {
                            if (it.last().isEmpty())
                                brandDetails?.templatePreferLanguageList = null
                        }
                    }
                    labelCurrentBusinessName.text = resources.getString(R.string.your_business)
                    isNewBrand = true
                    brandDetails?.id = ""
                    brandDetails?.brand_id = ""
                    brandDetails?.name = ""
                    brandDetails?.slogan = ""
                    brandDetails?.logo = null
                    brandDetails?.address = ""
                    brandDetails?.photo = null
                    brandDetails?.contact_no = ""
                    brandDetails?.address = ""
                    brandDetails?.email_id= ""
                    brandDetails?.website= ""
                    brandDetails?.products_services= ""
                    brandDetails?.extra_element= null
                    brandDetails?.designation= ""
                    brandDetails?.organization= ""
                    brandDetails?.facebook= ""
                    brandDetails?.twitter= ""
                    brandDetails?.linkedin= ""
                    brandDetails?.partylogourl= null
                    brandDetails?.header_image= null
                    brandDetails?.socialMediaList= null
                    brandDetails?.isPrimary = 1

                    populateFields(brandDetails!!)

                }
                else

                    populateFields(brandDetails!!)
            }
        } else if (!context?.let {
                FileDownloader.isEmptyValue(it, getStringValue("UserData"))
            }!!
        ) {
            brandDetails = Gson().fromJson(
                getStringValue("UserData"),
                UploadBrandDetailsModel::class.java
            )
            populateFields(brandDetails!!)
        }

        // Social media options are requested whenever the device is online. Offline, the
        // no-internet snackbar is shown instead.
        val isNetworkAvailable1 = requireContext().isNetworkAvailable()
        if (isNetworkAvailable1) {

            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(
                    SocialMediaTokenListener(this)
                )

        } else {
            rl_main_uploadPolitical_fragment.showSnackbar(getString(R.string.no_internet_error))
        }


        linearBusiness.setOnClickListener {
            showNewBrandSelection()
        }


        // Opens the photo picker, which stores "photo" as PoliticianFrom.
        dontHaveLogoView.setOnClickListener {
            showPhotoPicker()
        }

        // This button resets the party spinner to position 0 before validating, so the save that
        // follows stores partyId "0". It also marks the save as a new addition for the snackbar in
        // onBrandSaved.
        button_save_political.setOnClickListener {
            isBrandSaved = true
            partySpinner.setSelection(0)
            if (validateFields()) {
                saveBrandWithFiles()
            }

        }
        // The embedded save button leaves the spinner selection and isBrandSaved unchanged.
        bt_save_politicalUpload_fragment.setOnClickListener {
            if (validateFields()) {
                saveBrandWithFiles()
            }
        }
        // PoliticianFrom is written before the picker opens because the result comes back later
        // through onActivityResult, and handleSelectedImage reads the value then.
        rl_party_logo_upload_fragment.setOnClickListener {
            saveString("PoliticianFrom", "partyLogo")


            showLogoPicker()

        }

        rl_photo_upload_fragment.setOnClickListener {
            showPhotoPicker()
        }

        // Requests the brand list once the screen has been set up.
        refreshAuthToken()
    }



    /**
     * Shows a non-cancelable info sheet whose only action closes it and calls onAddAccount. It is
     * shown on the parent fragment manager, not this fragment's child manager.
     */
    private fun showNewBrandSelection() {

        val bottomSheetDialogFragment =
            BottomSheetInfoFragment().apply {
                isCancelable = false
            bottomSheetDescriptionUtil = BottomSheetDescription(
                inflater = this@UploadPoliticsBrandFragment.layoutInflater,
                imageRes = (R.drawable.fetch_first_synch_options),
                title = "Add New Business",
                description = "Select the type of business you own and follow the guide to set up your business to star branding for your business",


                    actionOneText = "CHOOSE A BUSINESS",
                actionOne = {

                    dismiss()
                    onAddAccount()
                },
            )
        }
            parentFragmentManager.let {
                bottomSheetDialogFragment.show(it, bottomSheetDialogFragment.tag)
            }

    }


    /**
     * Creates a PNG path named after the current millisecond in the external cache, keeps it in
     * cameraFile, and passes a content URI for it as EXTRA_OUTPUT. FileProvider needs a provider
     * registered with the authority packageName + ".provider" whose paths cover the external
     * cache; otherwise getUriForFile throws.
     */
    fun launchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val file = File(requireActivity().externalCacheDir!!.absolutePath + "/${System.currentTimeMillis()}.png")
        cameraFile = file
        intent.putExtra(
            MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                requireContext(),
                requireActivity().packageName + ".provider",
                cameraFile!!
            )
        )
        startActivityForResult(intent, cameraRequestCode)


    }

    /**
     * Stores "photo" as the image target and opens ImageSourceDialog2. The delete option is
     * enabled only when a stored photo or a pending photoFile exists. brandDetails and its
     * subIndustryId must be non-null, or the !! operators throw.
     */
    private fun showPhotoPicker() {

        saveString("PoliticianFrom", "photo")

        val s = brandDetails!!
        val hasImage = s.photo != null || photoFile != null
        val industryId = "Politician"
        var company: String? = brandDetails!!.subIndustryName
        if (company == null) company = ""
        val subIndustry = brandDetails!!.subIndustryId!!


        val bundle = Bundle()
        bundle.putBoolean("DELETE_OPTION", hasImage)
        bundle.putBoolean("FILE_OPTION", false)
        bundle.putString("industry", industryId)
        bundle.putString("sub_industry", company)
        bundle.putString("subIndustryId", subIndustry)
        val dialog = ImageSourceDialog2()
        dialog.arguments = bundle
        dialog.listener = object : ImageSourceDialog2.ImageSourceListener {
            override fun onDeleteSelected() {
                showDeleteConfirmation {
                }
            }

            // Gallery picks use the same pickRequestCode as the logo picker. The stored
            // PoliticianFrom value is what tells them apart later.
            override fun onGallerySelected() {
                val intent = Intent(Intent.ACTION_PICK)
                intent.type = "image/*"
                startActivityForResult(intent, pickRequestCode)
            }

            // A ready path replaces the model's photo directly and clears any pending photoFile,
            // so the next save does not upload an older local file over it.
            override fun onFileSelected(path: String) {

                brandDetails?.photo = path
                Glide.with(requireContext())
                    .load(path)
                    .into(iv_uploadPhoto_fragment)
                photoFile = null


            }

            override fun onCameraSelected() {
                launchCamera()
            }
        }



        dialog.show(childFragmentManager, "photo")

    }

    /**
     * Mirrors showPhotoPicker for the party logo. Delete is offered when a logo URL or a pending
     * logoFile exists, and choosing a ready path clears logoFile.
     */
    fun showLogoPicker() {
        saveString("PoliticianFrom", "partyLogo")
        val s = brandDetails!!
        val hasImage = s.partylogourl != null  || logoFile != null
        var company: String? = brandDetails!!.subIndustryName
        if (company == null) company = ""

        val subIndustryId = brandDetails!!.subIndustryId!!

        val bundle = Bundle()
        bundle.putBoolean("DELETE_OPTION", hasImage)
        bundle.putBoolean("FILE_OPTION", false)
        bundle.putString("industry", "Politician")
        bundle.putString("sub_industry", company)
        bundle.putString("subIndustryId", subIndustryId)
        val dialog = ImageSourceDialog2()
        dialog.arguments = bundle
        dialog.listener = object : ImageSourceDialog2.ImageSourceListener {
                override fun onGallerySelected() {
                    val intent = Intent(Intent.ACTION_PICK)
                    intent.type = "image/*"
                    startActivityForResult(intent, pickRequestCode)
                }

                override fun onFileSelected(path: String) {
                    brandDetails?.partylogourl = path
                    Glide.with(requireContext())
                        .load(path)
                        .into(iv_uploadPartLogo_fragment)
                    logoFile = null
                }

                override fun onCameraSelected() {
                    launchCamera()
                }

                override fun onDeleteSelected() {
                    showDeleteConfirmation {
                    }
                }
            }



        dialog.show(childFragmentManager, "logo")

    }

    /**
     * Lays out the options five per row and seeds selectedSocialMedia from the saved list, or from
     * the first three option IDs when none is saved. subList(0, 3) requires at least three
     * options. The adapter reports each change as a new list, which replaces the field.
     */
    fun setupSocialMedia(socialMediaList: List<SocialMedia>) {
        recyclerSocialMedia.layoutManager =
            GridLayoutManager(activity, 5, RecyclerView.VERTICAL, false)


        if (brandDetails!!.socialMediaList != null) {
            selectedSocialMedia.clear()
            selectedSocialMedia.addAll(brandDetails!!.socialMediaList!!)
        } else {
            // Without a saved selection, the first three entries are preselected
            val selectedSocialMediaId: List<String> =
                socialMediaList.subList(0, 3).map { socialMedia -> socialMedia.id.toString() }


            selectedSocialMedia.addAll(selectedSocialMediaId)
        }
        recyclerSocialMedia.adapter = SocialMediaAdapter(
            socialMediaList, selectedSocialMedia
        ) { newList ->
            selectedSocialMedia = newList
        }
    }

    /**
     * Downloads a URL into cacheDir under a short generated name while a progress dialog is shown.
     * With fromBackgroundRemove set, the file becomes photoFile and is previewed. Otherwise it
     * goes through handleSelectedImage like any picked image. On failure the dialog closes, and a
     * try-again message is shown if the fragment is still attached.
     */
    fun downloadImage(imageUrl: String?, fromBackgroundRemove: Boolean) {


        val progressDialog = ProgressDialog2()
            progressDialog.show(
                childFragmentManager,
                "CustomProgressDialog"
            )
            val bundle = Bundle()
            bundle.putString("title", "Downloading image")
            progressDialog.arguments = bundle


                    val postfix = "_V_output.png"
                    // The last six digits of the current time prefix the file name
                    val fileName = StringBuilder().apply {
                        append(
                            run {
                                // For example, a time value ending in 123456 gives
                                // 123456_V_output.png. The six digits repeat every 1,000,000 ms.
                                val timestamp = System.currentTimeMillis().toString()
                                val startIndex = timestamp.length - 6
                                timestamp.substring(startIndex)

                            }


                        )
                        append(postfix)
                    }.toString()

                    FileDownloader.downloadFile(
                        imageUrl,
                        requireContext().cacheDir.path,
                        fileName,
                        object : FileDownloader.Companion.FileDownloadCallback {
                            override fun onSuccess(path: String) {
                                progressDialog.dismiss()
                                // A download for background removal becomes the photo. Other
                                // downloads go through handleSelectedImage.
                                if(!fromBackgroundRemove)
                                    handleSelectedImage(path)
                                else {
                                    photoFile = File(path)
                                    Glide.with(requireContext())
                                        .load(path)
                                        .into(iv_uploadPhoto_fragment)
                                }


                            }

                            override fun onFailed(exception: Exception) {
                                progressDialog.dismiss()
                                // The context check avoids calling getString and touching views on
                                // a detached fragment.
                                if (context != null)
                                    rl_main_uploadPolitical_fragment.showSnackbar(getString(R.string.try_again))
                            }

                        })


    }
}
