/*
 * Shows a two-column staggered grid of templates for one subcategory and runs a background-removal
 * flow for images. Pages come from SortTemplateRepo and are appended to the shared templates list,
 * which the adapter displays; a page with few items triggers the next page at once. An image from
 * the gallery, the camera or a template download is scaled, then uploaded with the signed-in
 * user's Firebase ID token, and RemoveBgCallback shows a preview of the result. Companion
 * functions take the activity explicitly so listener classes can start template fetches,
 * downloads, admin editing or background removal. Both result launchers are registered in property
 * initializers, so they exist before the activity starts.
 */
package com.alvovan.adbanao.activities

import android.net.Uri
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.ui.adapter.TemplatePosterAdapter
import app.network.ApiCallback
import app.billing.CreditManager
import app.billing.ImageUploadListener
import app.billing.SortTemplateRepo
import app.collage.template.download.FileDownloader
import app.listeners.SubcategoryBackClickListener
import app.listeners.BaseImageActivity
import app.listeners.SubcategoryCropResultCallback
import app.listeners.SubcategoryDownloadCallback
import app.listeners.SubcategoryImagesCallback
import app.listeners.SubcategoryInsetsListener
import app.listeners.SubcategoryOptionsListener
import app.listeners.SubcategoryPagingListener
import app.listeners.SubcategoryTemplateListener
import app.listeners.TemplatesFetchCallback
import app.ui.dialog.CommonDialog
import app.ui.dialog.ProgressDialog2
import app.ui.dialog.RemoveBgPreviewDialog2
import app.util.DeepLinkHandler
import app.util.ResettableEndlessScrollListener
import app.util.ImageUtils
import app.util.getStringValue
import app.util.openSlideShowWithImages
import app.video.task.ImageUtil
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import java.io.File
import java.io.FileDescriptor
import java.util.ArrayList

class SubcategoryListActivity : BaseImageActivity() {
    /**
     * Shared by the layout manager and the paging listener, so both work with the same two
     * columns.
     */
    val spanCount = 2
    /**
     * The adapter receives this same list instance in onCreate, so pages are appended in place and
     * only need notifyDataSetChanged; assigning a new list would leave the adapter showing the old
     * one.
     */
    var templates = ArrayList<SortTemplateModel>()
    var adapter: TemplatePosterAdapter? = null
    /**
     * Starts at 1 and is overwritten by every successful page with the server's lastPage;
     * loadTemplatePage compares against it before fetching the next page on its own.
     */
    var lastPage = 1
    var fromCarousel = false
    /**
     * Null until onCreate builds it, which is why loadTemplatePage reaches it only through a safe
     * call.
     */
    var scrollListener: ResettableEndlessScrollListener? = null
    /**
     * Exposed as a plain public field, without accessors, for Java callers.
     */
    @JvmField var selectedTemplate: GetTemplatesModel? = null

    /**
     * Callback for a chosen template; the one active instance is kept in the companion's
     * templateListener.
     */
    interface TemplateSelectionListener {
        fun onTemplateSelected(template: GetTemplatesModel)
    }

    companion object {

        /**
         * Stored statically, so it is shared by every instance of this activity and outlives each
         * one until it is replaced or cleared.
         */
        @JvmField
        var templateListener: TemplateSelectionListener? = null

        /**
         * Wraps onSuccess in a TemplatesFetchCallback and asks the repository for the details of
         * the given subcategory id.
         */
        @JvmStatic
        fun fetchTemplates(
            activity: SubcategoryListActivity,
            subcategoryId: String,
            onSuccess: (GetTemplatesModel) -> Unit
        ) {
            SortTemplateRepo.fetchTemplateDetails(
                subcategoryId, TemplatesFetchCallback(onSuccess)
            )
        }

        /**
         * Reads image_url and bg_remove_use_log_id from the selected template's map, downloads the
         * image into the cache directory and lets SubcategoryDownloadCallback carry on with the
         * file; the network check only runs when DeepLinkHandler.pendingIndex is positive.
         */
        @JvmStatic
        fun startBackgroundRemoval(
            activity: SubcategoryListActivity,
            isPremium: Boolean,
            selectedTemplate: Map<String, Any>
        ) {
            // Background removal needs remaining credits
            if (DeepLinkHandler.pendingIndex > 0) {
                // Counts the device as online only if the active network reports a Wi-Fi, cellular
                // or Ethernet transport; before API 23 it uses the deprecated
                // NetworkInfo.isConnected instead. processImage repeats this check.
                val connectivityManager =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val isOnline = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val network = connectivityManager.activeNetwork
                    val capabilities = connectivityManager.getNetworkCapabilities(network)
                    capabilities?.let {
                        it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    } ?: false
                } else {
                    @Suppress("DEPRECATION") val networkInfo = connectivityManager.activeNetworkInfo
                    @Suppress("DEPRECATION") networkInfo != null && networkInfo.isConnected
                }

                if (isOnline) {
                    activity.applicationContext?.let { FirebaseAnalytics.getInstance(it) }
                        ?.logEvent("bg_remove_use", Bundle())
                    // A missing key or a null value gives a null URL, which is passed on to the
                    // downloader as is.
                    val imageUrl = selectedTemplate["image_url"] as String?
                    val progressDialog = ProgressDialog2()
                    progressDialog.show(
                        activity.supportFragmentManager,
                        "CustomProgressDialog"
                    )
                    progressDialog.arguments = Bundle().apply {
                        putString("title", "Downloading image")
                    }
                    // Uses the last six digits of the current time in milliseconds; for
                    // 1234567890123 the file is named 890123_V_output.png.
                    val millis = System.currentTimeMillis().toString()
                    val destFileName =
                        millis.substring(millis.length - 6) + "_V_output.png"

                    // The callback gets the dialog, the file name and isPremium, so it can close
                    // the progress and find the saved file in the cache directory.
                    FileDownloader.downloadFile(
                        imageUrl,
                        activity.cacheDir.path,
                        destFileName,
                        SubcategoryDownloadCallback(activity, progressDialog, destFileName, isPremium)
                    )
                    (selectedTemplate["bg_remove_use_log_id"] as String?)?.let { logId ->
                        activity.bgRemoveLogger.consumeCredit(logId)
                    }
                } else {
                    Toast.makeText(
                        activity,
                        R.string.no_internet_connection,
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                // When pendingIndex is zero or negative, no network check or download happens; the
                // buy-credit dialog is shown instead.
                activity.showNoCreditDialog()
            }

        }

        @JvmStatic
        fun openTemplateDownload(activity: SubcategoryListActivity, template: GetTemplatesModel?) {
            // Forwards bg_removed_crop_image_url from this activity's own launching intent; the
            // template may be null and is put into the extras as it is.
            activity.startActivity(
                Intent(activity, DownloadTemplateImageActivity::class.java).apply {
                    putExtra("user_id", getStringValue("UserId"))
                    putExtra(
                        "bg_removed_crop_image_url",
                        activity.intent.getStringExtra("bg_removed_crop_image_url")
                    )
                    putExtra("is_using_predefine_template", true)
                    putExtra("template", template)
                }
            )
        }

        @JvmStatic
        fun openAdminEditor(activity: SubcategoryListActivity, template: GetTemplatesModel) {
            // Copies the template's fields into separate extras and also passes the whole
            // template.
            val intent = Intent(activity, SubCategoryAdminActivity::class.java).apply {
                putExtra("is_admin", true)
                putExtra("feature_image", template.featureImage)
                putExtra("is_status", template.showInStatus)
                putExtra("category_id", template.categoryId)
                putExtra("aspect_ratio", template.aspect_ratio)
                putExtra("industry", template.industry)
                putExtra("sub_category_id", template.sub_category_id)
                putExtra("language", template.language)
                putExtra("template_name", template.templateName)
                putExtra("caption", template.caption)
                putExtra("event_id", template.eventId)
                // slide_show_create is only added for that template type; for other types the
                // extra is absent rather than false.
                if (template.templateType == "slide_show") {
                    putExtra("slide_show_create", true)
                }
                // Always present; it is an empty list when subIndustryIdList is null.
                putStringArrayListExtra(
                    "sub_industry_type", ArrayList<String>().apply {
                        template.subIndustryIdList?.let { addAll(it) }
                    }
                )
                putExtra("template", template)
            }
            activity.startActivity(intent)
        }

    }

    /**
     * Shows the loader and requests one page for the subcategory_id extra; nothing is requested
     * when that extra is missing. On success the page is appended to templates and lastPage is
     * updated.
     */
    fun loadTemplatePage(page: Int) {
        findViewById<LottieAnimationView>(R.id.loader).visibility = View.VISIBLE
        // Despite its name, this flag reads the poster_only_subcategory extra; the is_crm_user
        // extra is read separately and passed as the next argument.
        val is_crm_user = intent.getBooleanExtra("poster_only_subcategory", false)
        if (intent.getStringExtra("subcategory_id") != null) {
            val subCategoryId = intent.getStringExtra("subcategory_id")!!
            SortTemplateRepo.getSortedTemplates(
                subCategoryId,
                page,
                is_crm_user,
                intent.getBooleanExtra("is_crm_user", false),
                intent.getStringExtra(
                    "user_obj"
                ),
                null,
                callback = object : ApiCallback<SuperResponse<PaginatedResponse<SortTemplateModel>>>() {
                    override fun onSuccess(response: SuperResponse<PaginatedResponse<SortTemplateModel>>?) {
                        val response = response as SuperResponse<PaginatedResponse<SortTemplateModel>>?
                        val loader = findViewById<LottieAnimationView>(R.id.loader)
                        loader.visibility = View.GONE
                        if (response != null) {
                            @Suppress("UNCHECKED_CAST")
                            val paginatedResponse =
                                response.response as PaginatedResponse<SortTemplateModel>?
                            if (paginatedResponse != null) {
                                // Only the first page decides whether the no-data text shows, so
                                // an empty later page never shows it over items already loaded.
                                if (page == 1) {
                                    findViewById<TextView>(R.id.noDataFoundTextView).visibility =
                                        if (paginatedResponse.data.isEmpty()) View.VISIBLE else View.GONE
                                }
                                templates.addAll(paginatedResponse.data)
                                lastPage = paginatedResponse.lastPage
                                adapter?.notifyDataSetChanged()
                                val data = paginatedResponse.data
                                // Few items on this page: load the next one right away
                                if (data.size <= 6 && page < lastPage){
                                    // Example: page 1 returns 4 items and lastPage is 3, so page 2
                                    // is requested at once; if page 2 returns 20 items the chain
                                    // stops. currentPage is moved to the requested page so the
                                    // scroll listener's counter matches the pages loaded.
                                    loadTemplatePage(page + 1)
                                    scrollListener?.currentPage = (page + 1)
                                }
                            }
                        }
                    }

                    // Both failure paths only hide the loader; templates and lastPage keep their
                    // previous values.
                    override fun validationError(validationErrorResponse: Map<*, *>) {
                        val loader = findViewById<LottieAnimationView>(R.id.loader)
                        loader.visibility = View.GONE
                    }

                    override fun showErrorMessage(errorMessage: String) {
                        val loader = findViewById<LottieAnimationView>(R.id.loader)
                        loader.visibility = View.GONE
                    }
                }
            )
        }
    }

    /**
     * Offers a way to buy credits. The positive button opens BackgroundRemovalActivity, and the
     * negative button runs no code of its own.
     */
    fun showNoCreditDialog() {
        val title = "Ohoooo!"
        val message = getString(R.string.remove_bg_credit_over)
        val buy_credit_btn = getString(R.string.buy_credit)
        val cancel_btn = getString(R.string.cancel)

        val dialog = CommonDialog.newInstance(
            R.drawable.no_credit_error, title, message, buy_credit_btn, cancel_btn
        )
        dialog.listener = object : CommonDialog.CommonDialogListener {
            override fun onPositiveClick() {
                startActivity(
                    Intent(this@SubcategoryListActivity, BackgroundRemovalActivity::class.java)
                )
            }

            override fun onNegativeClick() {}
        }
        dialog.show(supportFragmentManager, "PremiumDialog")
    }

    /**
     * The request codes and cameraFile are matched and read in onActivityResult for results
     * delivered through the older startActivityForResult path.
     */
    val cameraRequestCode = 411
    /**
     * Must be set before a camera result arrives; onActivityResult dereferences it with !!.
     */
    var cameraFile: File? = null
    /**
     * Used by startBackgroundRemoval to consume the credit logged for a background-removal use.
     */
    val bgRemoveLogger = CreditManager()
    val galleryRequestCode = 410
    /**
     * AndroidX requires registration before the activity is started; registering in the
     * initializer meets this. Picked URIs go to SubcategoryImagesCallback.
     */
    @JvmField val galleryLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.GetMultipleContents(),
            SubcategoryImagesCallback(this)
        )

    /**
     * Checks connectivity, shows a progress dialog that can't be cancelled, and uploads the image
     * after the Firebase ID token is ready. RemoveBgCallback closes the dialog when the upload
     * answers.
     */
    fun processImage(imagePath: String) {
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val isOnline = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            capabilities?.let {
                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } ?: false
        } else {
            @Suppress("DEPRECATION")
            val networkInfo = connectivityManager.activeNetworkInfo
            @Suppress("DEPRECATION")
            networkInfo != null && networkInfo.isConnected
        }

        if (isOnline) {
            applicationContext?.let { FirebaseAnalytics.getInstance(it) }
                ?.logEvent("bg_remove_start", Bundle())
            val progress = ProgressDialog2()
            progress.isCancelable = false
            progress.arguments = Bundle().apply {
                putString("title", "Processing image")
            }
            progress.show(supportFragmentManager, "CustomProgressDialog")
            val imageFile = File(imagePath)
            val listener = RemoveBgCallback(progress, this)
            // false reuses the cached token unless it has expired. The token request, and so the
            // upload, only happens when a user is signed in.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(ImageUploadListener(imageFile, listener))
        } else {
            Toast.makeText(
                this,
                R.string.no_internet_connection,
                Toast.LENGTH_LONG
            ).show()
        }
    }


    /**
     * Handles the upload reply. On success it shows the server message and a preview dialog; on
     * either failure path it ends the progress and asks the user to try again.
     */
    class RemoveBgCallback(
        private val dialog: ProgressDialog2,
        private val activity: SubcategoryListActivity
    ) : ApiCallback<SuperResponse<*>>() {

        override fun onSuccess(response: SuperResponse<*>?) {

            dialog.dismiss()
            // The !! throws if the call succeeds with a null response.
            Toast.makeText(activity, response!!.message, Toast.LENGTH_LONG).show()
            Log.d("api_response", "api response: " + Gson().toJson(response))

            // The payload is read as a map; its image_url is shown in the preview, and the whole
            // map goes to SubcategoryOptionsListener.
            @Suppress("UNCHECKED_CAST")
            val listener = response.response as Map<String, Any?>?

            if (listener != null) {
                RemoveBgPreviewDialog2().apply {
                    arguments = Bundle().apply {
                        putString("output_image", listener["image_url"] as String?)
                    }
                    @Suppress("UNCHECKED_CAST")
                    this.listener = SubcategoryOptionsListener(this@RemoveBgCallback.activity, listener as Map<String, String>)
                }.show(activity.supportFragmentManager, "RemoveBgImagePreviewDialog")
            }

        }

        override fun validationError(validationErrorResponse: Map<*, *>) {
            dialog.finishProgress()
            Toast.makeText(activity, R.string.try_again, Toast.LENGTH_LONG).show()
        }

        override fun showErrorMessage(errorMessage: String) {
            dialog.finishProgress()
            Toast.makeText(activity, R.string.try_again, Toast.LENGTH_LONG).show()
        }

    }


    /** Slide-show template the picked images are for (set before the picker opens). */
    private var template: GetTemplatesModel? = null

    /**
     * Must be called before the picked images come back, since processSelectedImages reads
     * template at that moment; a later call replaces it.
     */
    fun setTemplate(template: GetTemplatesModel) {
        this.template = template
    }

    /** Opens the slide show of the template set before with the picked images. */
    fun processSelectedImages(imageUri: List<Uri>) = openSlideShowWithImages(this, imageUri, template)

    /**
     * Crop results from the CanHub cropper go to SubcategoryCropResultCallback; registered at
     * construction for the same reason as galleryLauncher.
     */
    @JvmField val photoPickerLauncher: ActivityResultLauncher<com.canhub.cropper.CropImageContractOptions> =
        registerForActivityResult(com.canhub.cropper.CropImageContract(), SubcategoryCropResultCallback(this))

    /**
     * Handles only RESULT_OK. A gallery image is decoded, saved to the cache as JPEG and scaled; a
     * camera image is scaled from cameraFile. Each scaled path goes to processImage.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == galleryRequestCode) {
                // Throws if the result carries no URI.
                val uri = data?.data!!
                val parcelFileDescriptor = contentResolver?.openFileDescriptor(uri, "r")
                val fileDescriptor: FileDescriptor? = parcelFileDescriptor?.fileDescriptor
                val image: Bitmap? = BitmapFactory.decodeFileDescriptor(fileDescriptor)
                parcelFileDescriptor?.close()
                // An image that can't be decoded ends the handling silently, without a toast or
                // upload.
                if (image == null) return
                // Named by the current time in milliseconds, so for 1234567890123 the file is
                // 1234567890123.jpeg in the cache directory.
                val fileName = "${System.currentTimeMillis()}.jpeg"
                val cachePath = cacheDir.path
                val savedPath = ImageUtil.saveBitmap(
                    image,
                    fileName,
                    cachePath,
                    format = Bitmap.CompressFormat.JPEG
                ).path
                // The cache JPEG is deleted right after scaleAndSaveImage returns; only displayPath
                // is passed on.
                val displayPath: String = ImageUtils().scaleAndSaveImage(savedPath, this)
                File(savedPath).delete()
                processImage(displayPath)
            } else if (requestCode == cameraRequestCode) {
                val displayPath: String = ImageUtils().scaleAndSaveImage(cameraFile!!.path, this)
                processImage(displayPath)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // With back_change_industry set, back goes to the dashboard's second tab instead of the
        // previous screen.
        if (intent.getBooleanExtra("back_change_industry", false)) {
            val intent = Intent(this, DashboardActivity::class.java).apply {
                // Clearing the task removes this activity and everything below it, so back from
                // the dashboard can't return here.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("call_planinfo_api", false)
                putExtra("next_page", "second_tab")
            }
            startActivity(intent)
            finish()
        } else {
            @Suppress("DEPRECATION") super.onBackPressed()
        }
    }

    /**
     * Sets up the header, the adapter and the two-column grid, then loads page 1. Building the
     * adapter reads the stored UserData profile.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_industry_select)
        // Insets are only handled on API 35 and above, where apps targeting that level are drawn
        // edge to edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val rootView = findViewById<RelativeLayout>(R.id.rootView)
            ViewCompat.setOnApplyWindowInsetsListener(rootView, SubcategoryInsetsListener.INSTANCE)
        }
        findViewById<ImageView>(R.id.iv_background_back).setOnClickListener(
            SubcategoryBackClickListener(this)
        )
        findViewById<TextView>(R.id.label_background).text =
            intent.getStringExtra("category_name")
        // Only the presence of the extra counts, so even a false value sets fromCarousel.
        fromCarousel = intent.hasExtra("from_carousel")

        // Get the device screen width in pixels.
        val displayMetrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // Example: on a 1080 px screen where the dimension resolves to 40 px, the adapter receives
        // 1040; any fraction is dropped by toInt.
        val screenWidth = displayMetrics.widthPixels - resources.getDimension(
            R.dimen._18sdp
        )

        val brandDetails = Gson().fromJson(
            getStringValue("UserData"), UploadBrandDetailsModel::class.java
        )

        // Initialize the RecyclerView with the StaggeredGridLayoutManager and the adapter.
        val backgroundRecyclerView =
            findViewById<RecyclerView>(R.id.subIndustryRecylerView)
        backgroundRecyclerView.setBackgroundColor(Color.TRANSPARENT)
        // Any exception here, such as reading a field of a null brandDetails, is only printed; the
        // grid then stays empty and page 1 is never requested.
        try {

            // Copying is allowed for content creators or when partner_content_creator is
            // non-empty. Editing is allowed only for master admins.
            adapter = TemplatePosterAdapter(
                this,
                screenWidth.toInt(),
                templates,
                allowCopy = brandDetails.isContentCreator == "YES" || getStringValue(
                    "partner_content_creator"
                ) != "",
                editable = brandDetails.isMasterAdmin == "YES",
                showBookmark = true,
                actionListener = SubcategoryTemplateListener(this)
            )

            val layoutManager =
                StaggeredGridLayoutManager(
                    spanCount,
                    StaggeredGridLayoutManager.VERTICAL
                )
            scrollListener = SubcategoryPagingListener(layoutManager, this, spanCount)
            backgroundRecyclerView.layoutManager = layoutManager
            backgroundRecyclerView.adapter = adapter
            backgroundRecyclerView.addOnScrollListener(scrollListener!!)
            loadTemplatePage(1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
