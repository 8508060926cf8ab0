/*
 * Plays a list of templates as timed stories. StoriesProgressView sets the timing, and each slot
 * calls loadCurrentTemplate. That method fetches the template by id, fills product, price and
 * customer placeholders from the fragment arguments, sizes the canvas to the template's aspect
 * ratio and rebuilds the image, video and text layers inside txt_stkr_rel. When currentStoryIndex
 * reaches the end of statusList, a closing "explore all" slot is shown instead and a further list
 * is requested. Sharing captures the canvas as a bitmap, with video frames copied through
 * PixelCopy, and passes it through creditManager. template3, currentStoryIndex, canvasWidth and
 * canvasHeight are shared across these paths, so a template load must finish before capture,
 * download or sharing code reads them.
 */
package app.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import com.adbanao.R
import com.alvovan.adbanao.activities.BackgroundRemovalActivity
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.activities.DownloadTemplateImageActivity
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.activities.StoryViewActivity
import com.alvovan.adbanao.activities.SubcategoryListActivity
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.imagelibrary.view.VideoStickerView
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SocialMediaPacks
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.SubscribePlan
import com.alvovan.adbanao.model.TemplateTextModel
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson

import app.billing.CreditManager
import app.billing.SortTemplateRepo
import app.birthday.model.BirthdayCustomer
import app.collage.template.download.FileDownloader
import gun0912.tedimagepicker.builder.TedImagePicker
import app.glide.BrandKitProvider
import app.network.ApiClient
import app.sticker.model.StickerData
import app.sticker.model.TextStyle
import app.video.task.ImageBitmapUtil
import app.sticker.AutofitTextView
import app.sticker.StickerView
import app.ui.dialog.CommonDialog
import app.ui.dialog.RemoveBgPreviewDialog2
import app.ui.dialog.TemplatePreviewDialog
import app.util.getStringValue
import app.util.isNetworkAvailable
import app.util.showSnackbar
import app.util.DeepLinkHandler
import app.util.FileDownloadListener

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

import jp.shts.android.storiesprogressview.StoriesProgressView
import kotlinx.android.synthetic.main.fragment_story_view.*

class StoryFragment : TemplateSlideShowFragment(), StoriesProgressView.StoriesListener {
    // Set once in onViewCreated from the "status_array" argument. Its size plus one sets the story
    // count. currentStoryIndex indexes into it, and an index equal to its size means the closing
    // "explore all" slot.
    var statusList:                               ArrayList<SortTemplateModel>? = null
    // Holds the template last received in loadCurrentTemplate. Capture, sharing, credit checks and
    // downloadGifsThen all read it, and several use !!, so they assume a load has already
    // finished.
    var template3:                                GetTemplatesModel? = null
    var shareOption:                              String? = null
    var defaultDuration                           = 500L
    var videoSticker:                             VideoStickerView? = null
    // Both counters are reset to zero at the start of each downloadGifsThen pass. pendingDownloads
    // goes up once for every GIF download started there.
    @JvmField var pendingDownloads                          = 0
    @JvmField var completedDownloads                        = 0
    var isAutoCreate                              = false
    // Becomes true on the first resume in updateStoryPlayback. From then on, onPause and onResume
    // also pause and resume the progress bars, and a later resume restarts the sequence instead of
    // setting it up again.
    var isStoryStarted                            = false
    var isAdvancePending                          = false
    // Pixel size of the template canvas, computed from the template's aspect ratio in
    // loadCurrentTemplate. Every layer's fractional size and position is multiplied by these
    // values. If a template has no aspect_ratio, they keep the previous template's values, or 0
    // before any load.
    var canvasWidth                               = 0f
    var canvasHeight                              = 0f
    var screenWidth                               = 0
    var screenHeight                              = 0
    var aspectRatio:                              String? = null
    // onNext raises this index, onPrev lowers it but never below 0, and updateStoryPlayback resets
    // it to 0 when the sequence is replayed.
    @JvmField var currentStoryIndex                         = 0
    // Always true, so the setComponentInfoWithMargin and setTextInfoWithMargin branches are the
    // ones that run.
    val useMarginLayout                           = true
    val creditManager                             = CreditManager()
    var isShared                                  = false
    // downloadWithPermission uses code 301 and downloadWithPermissionCheck uses 302. The
    // permission result can then tell which of the two flows to continue.
    val storagePermissionRequest                  = 301
    val storagePermissionRequestRetry             = 302
    // Registered in a field initializer so that registration happens during construction, which
    // the Activity Result API requires. onEditClicked launches it only on API 33 and above, for
    // slide-show templates, and every selected URI goes to ImageCountCallback.
    val imagePickerLauncher =
        registerForActivityResult(
            ActivityResultContracts.GetMultipleContents(),
            ImageCountCallback(this)
        )
    var startTime:          Long                         = 0L
    // One listener instance is shared by both the reverse and skip tap areas.
    val touchListener       = StoriesTouchListener(this)

    companion object {
        const val INITIAL_INDEX = 0

        // Requests an ID token only when the plan is not "free", the user plan is not
        // "custom_plan" and a template is given. A null subscribePlan gives null for both fields,
        // and null differs from both strings, so it passes both checks. getIdToken(false) returns
        // the cached token unless it has expired, and the result goes to
        // TemplateFetchTokenListener together with the template.
        @JvmStatic
        fun refreshAuthToken(fragment: StoryFragment, template: GetTemplatesModel?) {
            if (DeepLinkHandler.subscribePlan?.membershipType != "free" &&
                DeepLinkHandler.subscribePlan?.userPlan != "custom_plan" && template != null) {
                FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                    ?.addOnCompleteListener(
                    TemplateFetchTokenListener(
                        template,
                        fragment
                    )
                )
            }
        }

        @JvmStatic
        fun downloadWithPermission(fragment: StoryFragment) {
            // With storage permission, GIF layers are downloaded first and TemplateApplyAction
            // runs once downloadGifsThen decides they are done. Without permission, request code
            // 301 is asked for, so the permission result can resume this flow.
            if (fragment.hasStoragePermission()) {
                fragment.downloadGifsThen(TemplateApplyAction(fragment))
            } else {
                fragment.requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    fragment.storagePermissionRequest
                )
            }
        }

        // Opens the dashboard with "next_page" set to "size_page".
        @JvmStatic
        fun openSizePage(fragment: StoryFragment): Unit =
            fragment.startActivity(Intent(fragment.requireContext(), DashboardActivity::class.java).apply {
                putExtra("next_page", "size_page")
            })

        @JvmStatic
        fun loadSocialIcons(
            fragment: StoryFragment,
            list: List<SocialMediaPacks.Icon>,
            onImageReady: (String) -> Unit
        ) {
            // Every Glide target receives the same counter and the same bitmap list, together with
            // the profile and the callback.
            val socialIconsDownloaded = Ref.IntRef()
            val socialIcons           = ArrayList<Bitmap>()
            val userDetails           = fragment.getUserProfile()

            // Each stored social media id is matched against the icon pack by comparing
            // social_media_id as a string. An id with no match still starts a load, with a null
            // model.
            userDetails.socialMediaList?.forEach { socialMediaId ->
                val icon = list.find { it.social_media_id.toString() == socialMediaId }
                fragment.requireContext()?.let { context ->
                    Glide
                        .with(context)
                        .asBitmap()
                        .load(icon?.icon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(
                            BrandImageTarget(
                                fragment, socialIconsDownloaded, socialIcons,
                                userDetails, onImageReady
                            )
                        )
                }
            }
        }

        @JvmStatic
        fun saveVideoToGallery(fragment: StoryFragment, videoPath: String, fileName: String) {
            // On API 29 and above the video goes through MediaStore into a relative folder under
            // Movies. Older versions copy the file into a folder at the external storage root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, "Movies/AdBanao")
                    // IS_PENDING set to 1 keeps the new row hidden from other apps until it is
                    // cleared after the copy below.
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }

                // insert can return null, for example without a context. In that case nothing is
                // written and no error is shown.
                val uri = fragment.context?.contentResolver?.insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues)
                uri?.let {
                    val output = fragment.context?.contentResolver?.openFileDescriptor(it, "w")
                    output?.use { descriptor ->
                        FileOutputStream(descriptor.fileDescriptor).use { outputStream ->
                            FileInputStream(File(videoPath)).use { inputStream ->
                                val buffer     = ByteArray(8192)
                                var bytesRead: Int
                                // Copies in 8 KB chunks until read returns -1 at end of stream.
                                // The use blocks close the descriptor and both streams even if a
                                // write fails.
                                while (inputStream.read(buffer).also { read -> bytesRead = read } > 0) {
                                    outputStream.write(buffer, 0, bytesRead)
                                }
                            }
                        }
                    }
                    // Mark the entry as complete so it becomes visible in the gallery
                    contentValues.clear()
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    fragment.context?.contentResolver?.update(it, contentValues, null, null)
                }

            } else {
                try {
                    // The destination keeps the source file's name, so saving the same path twice
                    // overwrites the earlier copy. mkdirs creates any missing parent folders.
                    val dir  = File("${Environment.getExternalStorageDirectory().absolutePath}/AdBanao/")
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    val file = File(videoPath)
                    val dest = File(dir, file.name)
                    FileInputStream(file).use { input ->
                        FileOutputStream(dest).use { output ->
                            val buffer = ByteArray(1024)
                            var length: Int
                            while (input.read(buffer).also { readLen -> length = readLen } > 0) {
                                output.write(buffer, 0, length)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Only this legacy branch catches failures and shows a toast. Exceptions in
                    // the MediaStore branch reach the caller.
                    e.printStackTrace()
                    Toast.makeText(fragment.requireContext(), "Error saving the video file", Toast.LENGTH_LONG).show()
                }
            }
        }

        @JvmStatic
        fun captureStoryAndShare(fragment: StoryFragment, shareOption: String) {
            val membershipType = DeepLinkHandler.subscribePlan?.membershipType
            // These analytics parameters travel with the bitmap. When template3 is null,
            // deductible_credits defaults to 1 and is_video to false.
            val eventParams = Bundle().apply {
                putString("membership_type", membershipType)
                putString("action", shareOption)
                putBoolean("is_video", fragment.template3?.isVideo ?: false)
                putInt("deductible_credits", fragment.template3?.deductibleCredits ?: 1)
            }
            // A SurfaceView's video content is not drawn by normal view drawing, so video
            // backgrounds capture the overlay and the video frame separately. PixelCopy needs API
            // 24 (N), which the version check ensures. Below that, video templates fall through to
            // the plain capture in the else branch.
            if (fragment.template3!!.background_type == "video" && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val bitmap = ImageBitmapUtil.captureViewWithAspect(
                    fragment.main_rel,
                    fragment.txt_stkr_rel,
                    fragment.effectImageView,
                    fragment.template3!!.aspect_ratio!!,
                    false,
                    false
                )
                // The destination bitmap has main_rel's current size, and PixelCopy scales the
                // surface's frame into it. The listener receives both the overlay capture and this
                // frame.
                val screenshotBitmap = Bitmap.createBitmap(
                    fragment.main_rel.width,
                    fragment.main_rel.height,
                    Bitmap.Config.ARGB_8888
                )
                // The video frame is copied separately from the overlay views
                PixelCopy.request(
                    fragment.playerView.videoSurfaceView as SurfaceView,
                    screenshotBitmap,
                    PixelCopyFinishedListener(
                        bitmap,
                        screenshotBitmap,
                        fragment,
                        eventParams,
                        shareOption
                    ),
                    Handler()
                )
            } else {
                // Only the "free" membership adds the logo watermark on top of the capture. Every
                // other value, including a null plan, shares the plain capture. Both branches fit
                // the capture to template3's aspect_ratio, which must be non-null.
                val combinedBitmap = if (membershipType == "free") {
                    ImageBitmapUtil.drawLogoWatermark(
                        fragment.requireContext(),
                        ImageBitmapUtil.captureViewWithAspect(
                            fragment.main_rel,
                            fragment.txt_stkr_rel,
                            fragment.effectImageView,
                            fragment.template3!!.aspect_ratio!!,
                            false,
                            false
                        )
                    )
                } else {
                    ImageBitmapUtil.captureViewWithAspect(
                        fragment.main_rel,
                        fragment.txt_stkr_rel,
                        fragment.effectImageView,
                        fragment.template3!!.aspect_ratio!!,
                        false,
                        false
                    )
                }
                fragment.shareOrCreditStory(combinedBitmap, eventParams, shareOption)
            }
        }
    }

    // Builds a single image layer and adds it to parentView. The pixel position and size are
    // passed in from loadCurrentTemplate.
    fun addImageSticker(
        path: String?,
        url: String?,
        xPos: Float,
        yPos: Float,
        width: Float,
        height: Float,
        alpha: Int,
        rotation: Float,
        color: Int,
        isShape: Boolean,
        isInteractive: Boolean,
        isVisible: Boolean,
        brandElement: String?,
        sticker: String?,
        gradientColors: List<Int>?,
        parentView: FrameLayout?
    ) {
        // StickerData carries the image in borrowed fields: opacity holds the width and alignment
        // the height, both truncated to Int. maxLines holds the alpha, width holds the colour,
        // fontName holds the local path and fontStyle holds the URL.
        val styleData = StickerData().apply {
            x = xPos
            y = yPos
            opacity = width.toInt()
            alignment = height.toInt()
            this.rotation = rotation
            fontName = path
            text = null
            backgroundPath = "STICKER"
            text = "white"
            maxLines = alpha
            this.width = color
            fontStyle = url
            fontPath = "0,0"
        }

        // mainWidth and mainHeight are read from main_rel's current measured size. The
        // margin-based layout uses them as the reference frame.
        StickerView(context).apply {
            setShape(isShape)
            this@StoryFragment.main_rel.let {
                mainWidth = it.width.toFloat()
                mainHeight = it.height.toFloat()
            }
            setGradientWithoutApply(gradientColors?.toIntArray())

            if (useMarginLayout){
                setComponentInfoWithMargin(styleData)
            } else {
                setComponentInfo1(styleData)
            }

            id = View.generateViewId()
            parentView?.addView(this)
            // Any non-null extra_info value mirrors the image horizontally by setting rotationY to
            // -180.
            if (sticker!=null) {
                mainImage.rotationY = -180f
            }
            // The brand element name is kept on the view, so later code can tell which layers are
            // brand-kit items.
            savedPath = brandElement
            setInteractive(!isInteractive)
            // Visibility is applied to parentView as a whole. With isVisible false, the container
            // and every layer already in it are hidden.
            parentView?.visibility = if (isVisible) View.VISIBLE else View.GONE
            setBorderVisibility(false)
        }
    }

    // Same permission flow as downloadWithPermission, but once the GIFs are ready it shows the
    // template preview, and it uses request code 302.
    fun downloadWithPermissionCheck() {
        if (hasStoragePermission()) {
            downloadGifsThen(ShowTemplatePreview(this))
        } else {
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), storagePermissionRequestRetry)
        }
    }

    // Downloads every remote GIF the current layers need, then runs onComplete. If nothing needs
    // downloading, onComplete runs here, synchronously. Otherwise running it is left to the
    // download callbacks. For example, two GIF stickers plus an https effect give pendingDownloads
    // of 3, and onComplete is not called in this method.
    fun downloadGifsThen(onComplete: () -> Unit) {
        pendingDownloads = 0
        completedDownloads = 0
        val stickerLayout = txt_stkr_rel

        (0 until stickerLayout.childCount).forEach { index ->
            val child = txt_stkr_rel.getChildAt(index)

            if (child is StickerView) {
                // drawableId holds the sticker's image source. Only sources whose path contains
                // ".gif" are downloaded, each to a cache file named after the current time in
                // milliseconds.
                val imagePath = child.drawableId
                if (imagePath != null && imagePath.contains(".gif")) {
                    pendingDownloads++

                    FileDownloader.downloadFile(
                        child.drawableId,
                        requireContext().cacheDir.path,
                        "${System.currentTimeMillis()}.gif",
                        StickerDownloadCallback(this,
                            child, onComplete
                        )
                    )
                }
            }
        }

        // Throws if no template has loaded yet, because template3 is read with !!.
        val template = template3!!
        if (template.effect != null && template.effect!!.contains("https://")) {
            pendingDownloads++
            FileDownloader.downloadFile(
                template.effect,
                requireActivity().cacheDir.path,
                "${System.currentTimeMillis()}.gif",
                object : FileDownloadListener {
                    override fun onError(exception: IOException) {
                        // Callbacks that arrive after the fragment has detached are dropped, so no
                        // UI work runs without a context.
                        if (context != null) {
                            activity?.runOnUiThread(GifDownloadErrorRunnable(this@StoryFragment))
                        }
                    }

                    override fun onDownloaded(file: File) {
                        if (context != null) {
                            activity?.runOnUiThread(
                                TemplateEffectRunnable(
                                    template,
                                    file,
                                    this@StoryFragment,
                                    onComplete
                                )
                            )
                        }
                    }
                }
            )
        }

        // Reached only when no sticker and no effect needed a download.
        if (pendingDownloads == 0) {
            onComplete()
        }
    }

    // Returns null while detached. It assumes the host activity is a StoryViewActivity; any other
    // host makes the cast throw.
    fun getStoryPlayer(): com.google.android.exoplayer2.ExoPlayer? = activity?.let {
        (it as StoryViewActivity).player
    }

    // Parses the brand profile from the "user_obj" argument, or from the stored "UserData" string
    // when that argument is absent. A new object is parsed on each call. The five fields that were
    // serialized as the literal string "null" are reset to real nulls, so brand-kit lookups treat
    // them as missing.
    fun getUserProfile(): UploadBrandDetailsModel = Gson()
        .fromJson(
            arguments?.getString("user_obj") ?: getStringValue("UserData"),
            UploadBrandDetailsModel::class.java
        )
        .apply {
            if (slogan                  == "null") slogan           = null
            if (extra_element           == "null") extra_element    = null
            if (mobile_number           == "null") mobile_number    = null
            if (address                 == "null") address          = null
            if (name                    == "null") name             = null
        }

    // True only when the loaded template has a product_image layer that is not a background photo.
    // Returns false while template3 or its image list is null.
    fun hasProductImage(): Boolean = template3?.images?.any { image ->
        image.brand_element == "product_image" && !image.isBackgroundPhoto
    } ?: false

    @SuppressLint("SetTextI18n")
    fun loadCurrentTemplate() {
        try {
            val isCrmUser = arguments?.getBoolean("is_crm_user") ?: false
            val arguments1 = arguments
            // True only when arguments exist and "auto_create_ads" is false. A null arguments
            // Bundle counts as auto-create here.
            val notAutoCreate = !(arguments1 == null || arguments1.getBoolean("auto_create_ads", false))
            // Past the last story: show the "explore all" page instead of a template
            if (notAutoCreate && statusList!!.size == currentStoryIndex && !isCrmUser) {
                viewAll.visibility = View.GONE
                bottomBarActionView.visibility = View.GONE
                main_rel.visibility = View.GONE
                playerView.visibility = View.GONE
                bottomMessageTextView.text =
                    "Explore all " + arguments?.getString("status_category_name") + " posts"

                // An empty statusList returns with the closing page already shown and nothing
                // fetched.
                val remainingTemplate = statusList?.firstOrNull() ?: return
                // Subcategories other than "153" and "8" fetch page 1 of sorted templates for the
                // first story's subcategory. Those two go through an ID-token request instead.
                // Both paths pause the progress bars first, so the closing slot does not complete
                // while its content loads.
                if (remainingTemplate.subCategoryId != "153" && remainingTemplate.subCategoryId != "8") {
                    val subCategoryId = remainingTemplate.subCategoryId!!
                    storiesProgressView.pause()
                    SortTemplateRepo.getSortedTemplates(
                        subCategoryId,
                        1,
                        false,
                        arguments?.getBoolean("is_crm_user", false) ?: false,
                        arguments?.getString("user_obj"),
                        null,
                        StorySuccessCallback(this@StoryFragment))
                    return
                }
                storiesProgressView.pause()
                FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(UploadTokenCompleteListener(this@StoryFragment))
                return
            }

            // Auto-create mode keeps the view-all button and bottom bar hidden.
            if (!isAutoCreate) {
                viewAll.visibility = View.VISIBLE
                bottomBarActionView.visibility = View.VISIBLE
            }
            // A birthday customer swaps the bottom bar for linearAction, whatever the mode.
            if (arguments?.getParcelable<BirthdayCustomer>("customer") != null) {
                viewAll.visibility = View.GONE
                bottomBarActionView.visibility = View.GONE
                linearAction.visibility = View.VISIBLE
            }

            main_rel.visibility = View.VISIBLE
            playerView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            gradientBottomView.visibility =
                View.GONE

            // The id is taken from the current index. The template itself arrives later through
            // TemplatesResponseCallback, and everything below runs in that callback.
            val templateId = statusList!![currentStoryIndex].id
            progressBar.visibility = View.VISIBLE

            SortTemplateRepo.fetchTemplateDetails(
                templateId,
                TemplatesResponseCallback(this) { receivedTemplate ->
                    val unwantedTexts = ArrayList<TemplateTextModel>()
                    // Text Replacement Logic
                    receivedTemplate.text?.forEach { textItem ->
                        Log.e("ProductInfoEnter", "Product brand _element " + textItem.brand_element)
                        // A filled placeholder has brand_element cleared. Otherwise the text pass
                        // further down would replace the filled text with the brand-kit value. The
                        // product name is copied even when the argument is null.
                        if (textItem.brand_element == "product_name") {
                            textItem.text =
                                arguments?.getString("product_name")
                            textItem.brand_element = null
                        }
                        // Price, discounted price and punch line layers are kept only when their
                        // argument is non-empty. Otherwise they go to unwantedTexts and are
                        // removed before any view is built.
                        if (textItem.brand_element == "product_price") {
                            val price = arguments?.getString("product_price")
                            if (price != null && price.isNotEmpty()) {
                                textItem.text = "\u20B9 $price"
                                textItem.brand_element = null
                            } else unwantedTexts.add(textItem)
                        }
                        if (textItem.brand_element == "discounted_price") {
                            val price = arguments?.getString("discounted_price")
                            if (price != null && price.isNotEmpty()) {
                                textItem.text = "\u20B9 $price"
                                textItem.brand_element = null
                            } else unwantedTexts.add(textItem)
                        }
                        if (textItem.brand_element == "punch_line") {
                            val punchLine = arguments?.getString("punch_line")
                            if (punchLine != null && punchLine.isNotEmpty()) {
                                textItem.text = punchLine
                                textItem.brand_element = null
                            } else unwantedTexts.add(textItem)
                        }
                        // Example: price "500" and discounted "400" give "₹ 100.0" for the amount,
                        // computed as a Double, and for the percentage 400*100/500 = 80, so 100-80
                        // gives "20 %". Equal prices drop the layer. Text that does not parse
                        // keeps its original text and brand_element, and the exception is only
                        // printed.
                        if (textItem.brand_element == "discount_percentage" || textItem.brand_element == "discount_amount") {
                            val price           = arguments?.getString("product_price")
                            val discountedPrice = arguments?.getString("discounted_price")
                            if (price != null && price.isNotEmpty() && discountedPrice != null && discountedPrice.isNotEmpty() && price != discountedPrice) {
                                try {
                                    textItem.text = if (textItem.brand_element == "discount_amount")
                                        "\u20B9 ${price.toDouble() - discountedPrice.toDouble()}"
                                    else
                                        "${100 - ((discountedPrice.toDouble() * 100) / price.toDouble()).toInt()} %"
                                    textItem.brand_element = null
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            } else unwantedTexts.add(textItem)
                        }
                    }

                    // Converting to a set matches the layers collected above, so each is removed
                    // once.
                    receivedTemplate.text?.removeAll(unwantedTexts.toSet())
                    receivedTemplate.images?.forEach { imageItem ->
                        if ((imageItem.brand_element == "product_image" || imageItem.isBackgroundPhoto == true)) {
                            // A background photo takes the "original_file" argument only when one
                            // is present. A product image always takes "bg_remove_file_path", even
                            // when that is null. Both have image_url cleared when replaced.
                            if (imageItem.isBackgroundPhoto) {
                                val originalPath    = arguments?.getString("original_file")
                                if (originalPath != null) {
                                    imageItem.imagePath = arguments?.getString("original_file")
                                    imageItem.image_url = null
                                }
                            } else {
                                imageItem.imagePath = arguments?.getString("bg_remove_file_path")
                                imageItem.image_url = null
                            }
                        }
                    }

                    // template3 is assigned before any layer is built, so a capture started from
                    // here on sees this template.
                    template3 = receivedTemplate
                    Log.d("data_counter_info", "Counter : $currentStoryIndex")

                    when (receivedTemplate.background_type) {
                        "gradient_color" -> {
                            main_rel.visibility = View.VISIBLE
                            playerView.visibility = View.GONE

                            val shapeDrawable = ShapeDrawable(RectShape())
                            // The gradient runs diagonally across backgroundImageView's current
                            // size. Its colours are spread evenly, because no positions are
                            // passed. backgroundGradientList must be non-null.
                            shapeDrawable.paint.shader = LinearGradient(
                                0f, 0f,
                                backgroundImageView.width.toFloat(),
                                backgroundImageView.height.toFloat(),
                                receivedTemplate.backgroundGradientList!!.toIntArray(),
                                null,
                                Shader.TileMode.CLAMP
                            )
                            backgroundImageView.visibility = View.GONE
                            main_rel.background = shapeDrawable
                            // Only the gradient and colour branches resume the progress bars and
                            // hide the spinner here. The video and default branches hand that work
                            // to delayed runnables.
                            storiesProgressView.resume()
                            progressBar.visibility = View.GONE
                            showSwipeTooltip()
                        }
                        "video" -> {
                            backgroundImageView.visibility = View.GONE
                            main_rel.setBackgroundColor(Color.TRANSPARENT)
                            playerView.visibility = View.VISIBLE

                            // Video backgrounds are loaded by TemplateVideoLoader 500 ms later
                            // rather than inline.
                            Handler().postDelayed(TemplateVideoLoader(this, receivedTemplate), 500L)
                        }
                        "color" -> {
                            main_rel.visibility = View.VISIBLE
                            playerView.visibility = View.GONE
                            main_rel
                                .setBackgroundColor(receivedTemplate.background_color!!)
                            storiesProgressView.resume()
                            backgroundImageView.visibility = View.GONE
                            progressBar.visibility = View.GONE
                            showSwipeTooltip()
                        }
                        else -> {
                            main_rel.setBackgroundColor(
                                ContextCompat.getColor(requireContext(), R.color.white1)
                            )
                            main_rel.visibility = View.VISIBLE
                            playerView.visibility = View.GONE
                            // Any other background type is treated as an image. Players are paused
                            // and TemplateLoadRunnable builds the background after 50 ms.
                            pausePlayers()
                            progressBar.visibility = View.VISIBLE
                            Handler().postDelayed(
                                TemplateLoadRunnable(this@StoryFragment, receivedTemplate),
                                50L
                            )
                        }
                    }

                    // A null or empty effect hides effectImageView. Any non-empty effect is shown
                    // through Glide. Only https effects are also downloaded to the cache, and
                    // EffectPathCallback receives the template.
                    if (receivedTemplate.effect != null) {
                        if (receivedTemplate.effect!!.isNotEmpty()) {
                            effectImageView.visibility = View.VISIBLE
                            if (receivedTemplate.effect!!.contains("https://")) {
                                FileDownloader.downloadFile(
                                    receivedTemplate.effect,
                                    requireActivity().cacheDir.path,
                                    "${System.currentTimeMillis()}.gif",
                                    EffectPathCallback(receivedTemplate)
                                )
                            }
                            Glide.with(requireContext()).load(receivedTemplate.effect)
                                .into(effectImageView)
                        } else effectImageView.visibility = View.GONE
                    } else effectImageView.visibility = View.GONE

                    // Clears the previous story's layers before this template's layers are added.
                    txt_stkr_rel.removeAllViews()
                    // Fits the canvas to whichever screen side limits it. Example on a 1080x2340
                    // screen, ratio 0.4615: "9:16" is 0.5625, which is larger, so the width limits
                    // it and the height is 1080/9*16 = 1920. "9:20" is 0.45, so the height limits
                    // it and the width is 2340*9/20 = 1053. Both ratio parts must parse as
                    // integers, because toInt is used on this path.
                    if (receivedTemplate.aspect_ratio != null) {
                        aspectRatio = receivedTemplate.aspect_ratio
                        val displayMetrics = DisplayMetrics()
                        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
                        screenWidth          = displayMetrics.widthPixels
                        screenHeight         = displayMetrics.heightPixels

                        val ratios              = aspectRatio?.split(":")
                        val screenAspectRatio   = screenWidth.toFloat() / screenHeight
                        val contentAspectRatio  = ratios!![0].toFloat() / ratios[1].toFloat()

                        // Fit the canvas to the screen width or height, whichever limits it
                        if (contentAspectRatio > screenAspectRatio) {
                            canvasWidth = screenWidth.toFloat()
                            canvasHeight = (canvasWidth / ratios[0].toInt()) * ratios[1].toInt()

                            main_rel.layoutParams.width = screenWidth
                            main_rel.layoutParams.height = canvasHeight.toInt()
                            playerView.layoutParams.width = screenWidth
                            playerView.layoutParams.height = canvasHeight.toInt()
                        } else {
                            canvasHeight = screenHeight.toFloat()
                            canvasWidth = (canvasHeight * ratios[0].toInt()) / ratios[1].toInt()

                            main_rel.layoutParams.width = canvasWidth.toInt()
                            main_rel.layoutParams.height = canvasHeight.toInt()
                            playerView.layoutParams.width = canvasWidth.toInt()
                            playerView.layoutParams.height = canvasHeight.toInt()
                        }
                        // Only the layout params change here. requestLayout applies the new size
                        // on the next layout pass, and postInvalidate schedules a redraw.
                        main_rel.postInvalidate()
                        main_rel.requestLayout()
                        playerView.postInvalidate()
                        playerView.requestLayout()
                    }

                    receivedTemplate.images?.forEach { imageItem ->
                        val imageWidth = Ref.FloatRef()
                        // Layer geometry is stored as fractions of the canvas. For example, width
                        // 0.5 and positionX 0.25 on a 1080 px canvas give a 540 px layer at x 270.
                        imageWidth.element = imageItem.width * canvasWidth
                        val imageHeight = imageItem.height * canvasHeight
                        val defaultImagePan = Ref.FloatRef()
                        defaultImagePan.element = canvasWidth * imageItem.positionX
                        val defaultImagePan2 = canvasHeight * imageItem.positionY
                        var imageUrl = imageItem.image_url
                        // Brand-kit image layers other than product_image take their source from
                        // the user's profile. "Social Media" layers are not added directly. When
                        // the user has social media entries, they are built asynchronously through
                        // a token request and StickerImageCallback. Offline, only a snackbar is
                        // shown.
                        if (imageItem.brand_element != null) {
                            if (imageItem.brand_element != "product_image") {
                                imageUrl = BrandKitProvider.getBrandElementValueFrom(imageItem.brand_element!!, getUserProfile())
                            }
                            if (imageItem.brand_element == "Social Media" &&
                                BrandKitProvider.getSocialMediaCount() != 0) {
                                val socialMediaPack = receivedTemplate.shocialMediaPack ?: "1"
                                val nh1 = StickerImageCallback(this, defaultImagePan, defaultImagePan2, imageWidth, imageHeight, imageItem)
                                if (isNetworkAvailable(requireContext())) {
                                    FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                                        SocialPacksTokenListener(socialMediaPack, this, nh1)
                                    )
                                } else showSnackbar(
                                    containerView,
                                    getString(R.string.no_internet_error)
                                )
                            }
                        }

                        // For a birthday customer, the customer's photo replaces every
                        // background-photo layer's URL, and the template item is updated too.
                        if (arguments?.getParcelable<BirthdayCustomer>("customer") != null && imageItem.isBackgroundPhoto == true) {
                            imageUrl = arguments?.getParcelable<BirthdayCustomer>("customer")?.photo
                            imageItem.image_url = imageUrl
                        }

                        // Layers whose resolved URL is the string "null" are skipped. strColor
                        // must be non-null for the others. Background photos go into
                        // backgroundItemView, and everything else goes into txt_stkr_rel.
                        if (imageItem.brand_element != "Social Media" && imageUrl != "null") {
                            addImageSticker(
                                path            = imageItem.imagePath,
                                url             = imageUrl,
                                xPos            = defaultImagePan.element,
                                yPos            = defaultImagePan2,
                                width           = imageWidth.element,
                                height          = imageHeight,
                                alpha           = imageItem.opacity,
                                rotation        = imageItem.roation,
                                color           = imageItem.strColor!!,
                                isShape         = imageItem.imageType == "SHAPE",
                                isInteractive   = true,
                                isVisible       = imageItem.islayervisible,
                                brandElement    = imageItem.brand_element,
                                sticker         = imageItem.extra_info,
                                gradientColors  = imageItem.gradientImageColor,
                                parentView      = when (imageItem.isBackgroundPhoto) {
                                    true ->   backgroundItemView
                                    else ->   txt_stkr_rel
                                }
                            )
                        }
                    }

                    receivedTemplate.video?.forEach { videoItem ->
                        val calculatedWidth = videoItem.width * canvasWidth
                        val calculatedHeight = videoItem.height * canvasHeight
                        val calculatedXPos = videoItem.positionX * canvasWidth
                        val calculatedYPos = videoItem.positionY * canvasHeight
                        val videoUrl = videoItem.image_url
                        val widthInt = calculatedWidth.toInt()
                        val heightInt = calculatedHeight.toInt()

                        // Set up the sticker metadata; a zero position centres the video
                        val stickerMetadata = StickerData().apply {
                            val halfWidth = widthInt / 2
                            val halfHeight = heightInt / 2
                            x = if (calculatedXPos == 0f)
                                (main_rel.width / 2 - halfWidth).toFloat() else calculatedXPos
                            y = if (calculatedYPos == 0f)
                                (main_rel.height / 2 - halfHeight).toFloat() else calculatedYPos
                            // Like the image layers, opacity holds the height and alignment the
                            // width, and fontStyle holds the video URL.
                            opacity = heightInt
                            alignment = widthInt
                            fontName = null
                            maxLines = 10070
                            fontStyle = videoUrl
                        }

                        VideoStickerView(context).apply {
                            mainWidth = this@StoryFragment.main_rel.width.toFloat()
                            mainHeight = this@StoryFragment.main_rel.height.toFloat()

                            if (useMarginLayout){
                                setComponentInfoWithMargin(stickerMetadata)
                            } else {
                                setComponentInfo1(stickerMetadata)
                            }

                            id = View.generateViewId()
                            val layout = this@StoryFragment.txt_stkr_rel
                            layout?.addView(this)
                            setBorderVisibility(true)
                            this.setUnlocked(true)
                            // videoSticker keeps the last video layer built. That is the one
                            // pausePlayers and onNext stop. Registering it as a lifecycle observer
                            // lets it follow this fragment's lifecycle.
                            videoSticker = this
                            this@StoryFragment.lifecycle.addObserver(this)
                        }
                    }

                    receivedTemplate.text?.forEach { textItem ->
                        val textWidth = textItem.width * canvasWidth
                        val textHeight = textItem.height * canvasHeight
                        val textXPos = textItem.positionX * canvasWidth
                        val textYPos = textItem.positionY * canvasHeight
                        var displayText = textItem.text

                        // Any layer that still has a brand_element takes its text from the brand
                        // kit. Placeholders filled earlier had theirs cleared, so they keep the
                        // filled text.
                        if (textItem.brand_element != null) {
                            displayText = BrandKitProvider.getBrandElementValueFrom(textItem.brand_element!!, getUserProfile())
                        }

                        // Check for birthday customer
                        if (arguments?.getParcelable<BirthdayCustomer>("customer") != null) {
                            // For a birthday customer, the "Your Name" default text and "Customer
                            // Name" layers show the customer's name. The template item is updated
                            // to match.
                            if (displayText == "Your Name" || textItem.brand_element == "Customer Name") {
                                displayText = arguments?.getParcelable<BirthdayCustomer>("customer")?.name
                                textItem.text = displayText
                            }
                        }

                        // Render only if text is not empty
                        if (displayText?.isNotEmpty() == true) {
                            Log.d("data_counter_info", "Setting the text $displayText")
                            // TextStyle carries the layer in borrowed fields, as in
                            // AutofitTextView.setTextInfo1.
                            val textStyle = TextStyle().apply {
                                // Borrowed fields again: the shadow offsets hold the position,
                                // strokeWidth and shadowRadius hold the size, alignment holds the
                                // text, shadowColor holds the text colour and letterSpacing holds
                                // the rotation. textColor must be non-null.
                                shadowDx = textXPos
                                shadowDy = textYPos
                                strokeWidth = textWidth.toInt()
                                shadowRadius = textHeight.toInt()
                                alignment = displayText
                                fontFile = textItem.font
                                shadowColor = textItem.textColor!!.toInt()
                                opacity = textItem.textAlph
                                padding = 5
                                underline = 0
                                angle = "0"
                                alpha = 255
                                letterSpacing = textItem.roation
                                text = "C"
                            }
                            AutofitTextView(context).apply {
                                // The view is added before its text info is set, so the margin
                                // layout can work against the parent.
                                this@StoryFragment.txt_stkr_rel.addView(this)
                                setBrandkitElement(textItem.brand_element)
                                if (useMarginLayout){
                                    setTextInfoWithMargin(textStyle)
                                } else {
                                    setTextInfo1(textStyle)
                                }
                                id = View.generateViewId()
                                setBorderVisibility(true)
                                setTextBold(textItem.style == "bold")
                                setTextItalic(textItem.isItalic)
                                setUnderLineText(textItem.isunderline)
                                setTextBackgroundColor(textItem.textBackground)
                                setTextGravity(textItem.textAlignment)
                                // A stored line spacing of 0 is treated as 1.0, the normal
                                // spacing.
                                setLineSpacing(if (textItem.lineSpacing.toFloat() == 0f) 1.0f else textItem.lineSpacing.toFloat())
                                setLetterSpacing(textItem.letterSpacing)
                                setInteractive(true)
                                visibility = if (textItem.islayervisible) View.VISIBLE else View.GONE
                                this@StoryFragment.main_rel.let {
                                    mainWidth = it.width.toFloat()
                                    mainHeight = it.height.toFloat()
                                }

                                // Shadow colour and strength are set only when present in the
                                // template. The offsets are always set.
                                textItem.shadowColor?.let { setTextShadowColor(it) }
                                textItem.shadowProgress?.let { setTextShadowProg(it) }
                                setShadowDx(textItem.shadowDx)
                                setShadowDy(textItem.shadowDy)

                                // Border, gradient and texture styling is posted 600 ms later on
                                // the view's own queue, so it runs after all of the setters above.
                                postDelayed(TextStyleApplier(
                                    textItem.borderColor,
                                    textItem.borderStroke,
                                    textItem.gradientBgColor,
                                    textItem.gradientTextColor,
                                    textItem.textureUrl,
                                    this), 600L)

                                // The cache name comes from the URL's hashCode, so the same URL
                                // always maps to the same file. A cached file is used at once.
                                // Otherwise FileDownloadCallback gets the view and the URL once
                                // the download finishes.
                                if (textItem.textureUrl != null) {
                                    val textureUrl = textItem.textureUrl!!
                                    val textureFileName = "texture_${textureUrl.hashCode()}.png"
                                    val localFile = File("${requireContext().cacheDir?.path}/$textureFileName")

                                    if (localFile.exists()) {
                                        setTextureUrl(textureUrl)
                                    } else {
                                        FileDownloader.downloadFile(
                                            textureUrl,
                                            context?.cacheDir?.path,
                                            "texture_${textureUrl.hashCode()}.png",
                                            FileDownloadCallback(this@StoryFragment, this@apply, textureUrl)
                                        )
                                    }
                                }

                                // Fonts are cached under their own file name. A missing font is
                                // downloaded from ApiClient.fontBaseUrl plus the name. A cached
                                // font needs no action here.
                                if (textItem.font != null) {
                                    val fontFileName = textItem.font!!
                                    val fontFile = File("${requireContext().cacheDir?.path}/$fontFileName")

                                    if (!fontFile.exists()) {
                                        val fontUrl = "${ApiClient.fontBaseUrl}$fontFileName"
                                        FileDownloader.downloadFile(
                                            fontUrl,
                                            context?.cacheDir?.path,
                                            fontFileName,
                                            StoryFontDownloadCallback(this@StoryFragment, this@apply, fontFileName)
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // Hides the editing border on every kind of layer once the whole template has
                    // been built.
                    val textCount = txt_stkr_rel.childCount
                    for (j in 0 until textCount) {
                        when (val child = txt_stkr_rel.getChildAt(j)) {
                            is AutofitTextView -> child.setBorderVisibility(false)
                            is StickerView -> child.setBorderVisibility(false)
                            is VideoStickerView -> child.setBorderVisibility(false)
                        }
                    }

                    // Auto-create views are logged as "auto_ad_view" with only the template name.
                    // Other views log "view_status" with the category, subcategory, festival and a
                    // media type. The media type is "video" for both "video" and "video_path"
                    // backgrounds and "image" for all others.
                    if (isAutoCreate) {
                        val appContext = activity?.applicationContext
                        val analytics = if (appContext == null) null else FirebaseAnalytics.getInstance(appContext)
                        val bundle = Bundle().apply {
                            putString("auto_ad_name", receivedTemplate.templateName)
                        }
                        analytics?.logEvent("auto_ad_view", bundle)
                    } else {
                        val appContext = activity?.applicationContext
                        val mediaType =
                            if (receivedTemplate.background_type == "video_path" || receivedTemplate.background_type == "video") "video" else "image"
                        val analytics = if (appContext == null) null else FirebaseAnalytics.getInstance(appContext)
                        val bundle = Bundle().apply {
                            putString("status_view_name", receivedTemplate.templateName)
                            putString("media_type", mediaType)
                            Log.d("template_info", "name: ${receivedTemplate.templateName}, category: ${receivedTemplate.categoryName}, sub: ${receivedTemplate.sub_category_name}, festival: ${receivedTemplate.festivalName}")

                            putString(
                                "status_view_category",
                                receivedTemplate.categoryName
                            )
                            putString(
                                "status_view_subcategory",
                                receivedTemplate.sub_category_name
                            )
                            putString(
                                "status_view_festival",
                                receivedTemplate.festivalName
                            )
                        }
                        analytics?.logEvent("view_status", bundle)
                    }

                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Pauses the stories and logs the edit, then opens one of four paths. CRM users go to
    // EditActivity with the save button hidden. Slide-show templates go to an image picker.
    // Auto-created ads with a product image show the background-removal dialog first. Everything
    // else opens DownloadTemplateImageActivity directly.
    fun onEditClicked() {
        val isCrmUser = arguments?.getBoolean("is_crm_user") ?: false
        storiesProgressView.pause()

        val template = template3

        if (isAutoCreate) {
            FirebaseAnalytics.getInstance(requireContext()).logEvent("auto_create_ad_edit", Bundle().apply {
                putString("template_id", template?.id)
            })
        } else {
            FirebaseAnalytics.getInstance(requireContext()).logEvent("story_view_edit", Bundle().apply {
                putString("template_id", template?.id)
            })
        }

        if (isCrmUser) {
            startActivity(Intent(requireContext(), EditActivity::class.java).apply {
                putExtra("cc_user_id",                   getStringValue("UserId"))
                putExtra("is_crm_user",                  true)
                putExtra("user_obj",                     arguments?.getString("user_obj"))
                putExtra("template",                     template)
                putExtra("all_industry_selected",        false)
                putExtra("premium_design",               false)
                putExtra("is_using_predefine_template",  true)
                putExtra("hide_save_button",             true)
            })

        } else {
            if (template?.templateType == "slide_show") {
                Toast.makeText(context, "Select image for slide show", Toast.LENGTH_SHORT)
                    .show()
                // The slide-show template is stored before the picker opens, so
                // processSelectedImages can work with it. The 2-to-10 image bounds configure only
                // TedImagePicker, which is used below API 33.
                if (template != null) setTemplate(template)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    imagePickerLauncher.launch("image/*")
                } else {
                    TedImagePicker.Builder(WeakReference(requireContext())).apply {
                        min(2, "Minimum two images is required")
                        max(10, "Maximum 10 images are allowed")
                        showCameraTile(false)
                        startMultiImage { uriList ->
                            processSelectedImages(uriList)
                        }

                    }

                }
            } else {
                if (hasProductImage() && arguments?.getBoolean("auto_create_ads") == true) {
                    showRemoveBgDialog {
                        startActivity(Intent(context, DownloadTemplateImageActivity::class.java).apply {
                            putExtra("user_id", getStringValue("UserId"))
                            putExtra("is_using_predefine_template", true)
                            putExtra("template", template)
                            putExtra("is_bday_template", true)
                        })
                    }
                } else {
                    startActivity(Intent(context, DownloadTemplateImageActivity::class.java).apply {
                        putExtra("user_id", getStringValue("UserId"))
                        putExtra("is_using_predefine_template", true)
                        putExtra("template", template)
                        putExtra("is_bday_template", true)
                    })
                }
            }
        }
    }

    // setPlayWhenReady(false) pauses both the video layer's player and the activity's background
    // player without releasing them.
    fun pausePlayers() {
        videoSticker?.let {
            (it.player as com.google.android.exoplayer2.ExoPlayer).setPlayWhenReady(false)
            (it.player as com.google.android.exoplayer2.ExoPlayer).getPlaybackState()
        }
        getStoryPlayer()?.let { (it as com.google.android.exoplayer2.ExoPlayer).setPlayWhenReady(false) }
        getStoryPlayer()?.let { (it as com.google.android.exoplayer2.ExoPlayer).getPlaybackState() }
    }

    // The dialog previews the image from the "remove_bg_url" argument with its edit button hidden.
    // onProceed runs only after a credit has been handled in onCropAndUse.
    fun showRemoveBgDialog(onProceed: () -> Unit) {
        val dialog = RemoveBgPreviewDialog2()
        val bundle = Bundle()
        bundle.putString("output_image", arguments?.getString("remove_bg_url"))
        bundle.putBoolean("hide_edit_button", true)
        dialog.arguments = bundle
        dialog.listener = object : RemoveBgPreviewDialog2.RemoveBgPreviewListener {
            override fun onBuyCredit() {
                startActivity(Intent(requireContext(), BackgroundRemovalActivity::class.java))
            }

            override fun onCropAndUse() {
                // When DeepLinkHandler.pendingIndex is above zero, the network is checked. On API
                // 23 and above, the active network must have a Wi-Fi, cellular or ethernet
                // transport. Older versions use activeNetworkInfo.isConnected. When offline, a
                // toast is shown and nothing is consumed.
                if (DeepLinkHandler.pendingIndex > 0) {
                    // A background removal credit is only spent while a network is available
                    val context = requireContext()
                    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    var isConnected = false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                        if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                            isConnected = true
                        }
                    } else {
                        val activeNetworkInfo = manager.activeNetworkInfo
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                            isConnected = true
                        }
                    }
                    if (isConnected) {
                        // The credit is consumed only when a "bg_remove_use_log_id" argument
                        // exists. onProceed runs either way once connected.
                        arguments?.getString("bg_remove_use_log_id")?.let {
                            creditManager.consumeCredit(it)
                        }
                        onProceed()
                    } else {
                        Toast.makeText(requireContext(), R.string.no_internet_connection, Toast.LENGTH_LONG).show()
                    }
                } else {
                    // With pendingIndex at zero or below, a credit dialog is shown instead, and
                    // its choice goes to BackgroundRemovalOptionListener.
                    val message = getString(R.string.remove_bg_credit_over)
                    val buttonText = getString(R.string.buy_credit)
                    val creditDialog = CommonDialog.newInstance(
                        R.drawable.no_credit_error, "Ohoooo!", message,
                        buttonText, getString(R.string.cancel)
                    )
                    creditDialog.listener = BackgroundRemovalOptionListener(this@StoryFragment)
                    creditDialog.show(childFragmentManager, "PremiumDialog")
                }
            }

            override fun onDismiss() {}
        }
        dialog.show(childFragmentManager, "RemoveBgImagePreviewDialog")
    }

    // For a birthday customer, the preview is skipped and the credit check runs straight away with
    // ShareResultCallback. Otherwise a non-cancellable preview shows the bitmap with the caption.
    // onConfirm only resumes the stories. onSave stores the chosen option and share flag, then
    // runs the credit check with DownloadResultCallback. Both paths need "action" in the bundle
    // and a loaded template3.
    fun shareOrCreditStory(bitmap: Bitmap, bundle: Bundle, shareOption: String) {
        if (arguments?.getParcelable<BirthdayCustomer>("customer") != null) {
            isShared = false
            val action = bundle.getString("action")!!
            creditManager.checkAndUseCredit(
                action,
                template3!!.id,
                template3!!.deductibleCredits,
                ShareResultCallback(shareOption, this)
            )
        } else {
            val dialog = TemplatePreviewDialog()
            val template = template3!!
            bundle.putString("caption", template.caption)
            bundle.putBoolean("show_action_save_button", false)
            dialog.bitmap = bitmap
            dialog.arguments = bundle
            dialog.isCancelable = false
            dialog.listener = object : TemplatePreviewDialog.PreviewListener {
                override fun onConfirm() {
                    storiesProgressView.resume()
                }

                override fun onSave(
                    shareOption: String,
                    isShared: Boolean,
                    saveFlag: Boolean,
                    targetApp: String,
                    statusFlag: Boolean
                ) {
                    this@StoryFragment.shareOption = shareOption
                    this@StoryFragment.isShared = isShared
                    val action = bundle.getString("action")!!
                    creditManager.checkAndUseCredit(
                        action,
                        template.id,
                        template.deductibleCredits,
                        DownloadResultCallback(shareOption, this@StoryFragment)
                    )
                }
            }
            dialog.show(childFragmentManager, "FreeUseShareDialog")
        }
    }

    // Shows the swipe hint only the first time. The flag lives in preferences named after the
    // app_name string and is set as soon as the hint is shown. Every later call hides the hint.
    fun showSwipeTooltip() {
        val appContext = AppController.getInstance().getAppContext()
        if (!appContext.getSharedPreferences(appContext.getString(R.string.app_name), Context.MODE_PRIVATE)
                .getBoolean("isStatusTooltipShown", false)) {
            swipeLeftLottie.visibility = View.VISIBLE
            val prefContext = AppController.getInstance().getAppContext()
            prefContext.getSharedPreferences(prefContext.getString(R.string.app_name), Context.MODE_PRIVATE)
                .edit()
                .putBoolean("isStatusTooltipShown", true)
                .apply()
        } else {
            swipeLeftLottie.visibility = View.GONE
        }
    }

    // Only video backgrounds are resumed. The video layer player is left as it is.
    fun resumePlayers() {
        if (activity != null && statusList != null) {
            if (template3?.background_type == "video") {
                getStoryPlayer()?.let { (it as com.google.android.exoplayer2.ExoPlayer).setPlayWhenReady(true) }
                getStoryPlayer()?.let { (it as com.google.android.exoplayer2.ExoPlayer).getPlaybackState() }
            }
        }
    }

    // The first resume schedules player setup after 100 ms and marks the stories as started. A
    // later resume replays the sequence from index 0 by destroying and restarting the progress
    // bars, then resumes the player 100 ms later. false only pauses.
    fun updateStoryPlayback(resume: Boolean) {
        if (resume) {
            if (!isStoryStarted) {
                Handler().postDelayed(PlayerSetupRunnable(this), 100L)
                isStoryStarted = true
            } else {
                currentStoryIndex = 0
                storiesProgressView.destroy()
                storiesProgressView.startStories(currentStoryIndex)
                Handler().postDelayed(PlayerResumeRunnable(this), 100L)
            }
        } else {
            storiesProgressView?.pause()
        }
    }

    // Returns null while detached. The template's credit cost defaults to 1, and the result of the
    // access check goes to ConnectivityDownloadCallback.
    fun consumeCreditsForDownload() = context?.let {
        val deductibleCredits = template3?.deductibleCredits ?: 1
        creditManager.checkAccess(
            it, deductibleCredits, progressBar,
            ConnectivityDownloadCallback(it, this)
        )
    }

    // Same check as for download, but the result goes to ConnectivityShareCallback.
    fun consumeCreditsForShare() = context?.let {
        val deductibleCredits = template3?.deductibleCredits ?: 1
        creditManager.checkAccess(
            it, deductibleCredits, progressBar,
            ConnectivityShareCallback(it, this)
        )
    }

    fun openAllStatuses() {
        val context = requireContext()
        val categoryName = arguments?.getString("status_category_name")

        FirebaseAnalytics.getInstance(context).logEvent(
            "story_view_all",
            Bundle().apply { putString("story_category", categoryName) }
        )

        // For category "153", the "category_id" argument is returned to the calling activity as an
        // OK result and the activity finishes. Any other category opens SubcategoryListActivity
        // for this category.
        if (arguments?.getString("status_category_id") == "153") {
            val intent = Intent().apply {
                putExtra(
                    "category_id",
                    arguments?.getString("category_id")
                )
            }
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        } else {
            startActivity(
                Intent(context, SubcategoryListActivity::class.java).apply {
                    putExtra(
                        "category_name",
                        arguments?.getString("status_category_name")
                    )
                    putExtra(
                        "subcategory_id",
                        arguments?.getString("status_category_id")
                    )
                }
            )
        }
    }

    override fun onNext() {
        // Advancing can reach statusList.size, which loads the closing slot. The reload is posted
        // 100 ms later, after the video layer has stopped.
        currentStoryIndex++
        videoSticker?.stopPlayback()
        Handler().postDelayed(ReloadRunnable(this), 100L)
    }

    override fun onPrev() {
        // Already at the first story, so onPrev does nothing.
        if (currentStoryIndex - 1 < 0) return
        currentStoryIndex--
        loadCurrentTemplate()
    }

    override fun onComplete() {
        Log.d("adapterOnComp", "Called on complete")
        // StoryAutoAdvance runs 100 ms after the last bar completes.
        Handler().postDelayed(StoryAutoAdvance(this), 100L)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_story_view, container, false)

    // Clearing each progress animation's listener before cancelling it keeps the cancellation from
    // calling back into this fragment as it is destroyed.
    override fun onDestroy() {
        if (context != null) {
            val progressView = storiesProgressView
            progressView?.let {
                for (animatable in it.progressBars) {
                    val animation = animatable.progressAnimation
                    if (animation != null) {
                        animation.setAnimationListener(null)
                        animatable.progressAnimation.cancel()
                        animatable.progressAnimation = null
                    }
                }
            }
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        pausePlayers()
        // Players are always paused, but the progress bars only once the stories have started.
        // onResume matches this.
        if (isStoryStarted) storiesProgressView.pause()
    }

    override fun onResume() {
        super.onResume()
        if (isStoryStarted) {
            try {
                storiesProgressView.resume()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before the plan is forced below. It is read again after the assignment, with the
        // same result.
        var isCrmUser = arguments?.getBoolean("is_crm_user") ?: false
        isAutoCreate  = arguments?.getBoolean("auto_create_ads") ?: false

        // CRM users get a fixed "free" plan in the shared DeepLinkHandler. This makes
        // captureStoryAndShare add the watermark and makes refreshAuthToken skip the token
        // request.
        if (isCrmUser) {
            DeepLinkHandler.subscribePlan = SubscribePlan(
                0,
                "social_media_branding_plan",
                null,
                "free",
                null
            )
        }
        isCrmUser = arguments?.getBoolean("is_crm_user") ?: false

        downloadButton.setOnClickListener { consumeCreditsForDownload() }

        arguments?.getParcelable<BirthdayCustomer>("customer")?.let {
            mobileNumberTextView.text = it.contactNumber
            copyNumberButton.setOnClickListener(CopyMessageClickListener(this, it))
        }

        imgDownloadCard.setOnClickListener { consumeCreditsForDownload() }
        // Every click target hands off to a small listener class bound to this fragment. Share
        // also receives the CRM flag.
        linearWpShare.setOnClickListener(ActionClickListener(this))
        imgEditCard.setOnClickListener(ShowDialogClickListener(this))
        shareButton.setOnClickListener(StoryClickListener(isCrmUser, this))
        editButton.setOnClickListener(RetryClickListener(this))

        // CRM users cannot use the download button or view-all.
        if (isCrmUser) {
            downloadButton.visibility = View.GONE
            viewAll.visibility = View.GONE
        }

        playerView.useController = false

        reverse.setOnClickListener(StoriesBackClickListener(this))
        reverse.setOnTouchListener(touchListener)
        skip.setOnClickListener(StoryTouchListener(this))
        skip.setOnTouchListener(touchListener)
        backArrow.setOnClickListener(ActivityCloseClickListener(this))

        if (!isAutoCreate) {
            if (arguments?.getParcelable<BirthdayCustomer>("customer") != null) viewAll.visibility = View.GONE
        } else {
            viewAll.visibility = View.GONE
        }

        viewAll.setOnClickListener(ToolbarClickListener(this))
        ViewAllBottomBar.setOnClickListener(ToolbarClickListener(this))

        // "status_array" must be present, because the !! throws without it.
        statusList = arguments?.getParcelableArrayList<SortTemplateModel>("status_array")!!

        // The extra slot is for the closing page. setStoriesCountWithDurations below sets the
        // final count from the durations array.
        storiesProgressView.setStoriesCount(statusList!!.size + 1)
        storiesProgressView.setStoriesListener(this)
        categoryNameTextView.text = arguments?.getString("status_category_name")

        val durations = ArrayList<Long>()

        statusList!!.forEach { status ->
            durations.add(
                if (status.isVideo == "true") {
                    try { 12000L } catch (e: Exception) {
                        e.printStackTrace();
                        6000L
                    }
                } else 6000L
            )
        }

        // An extra slot for the closing "explore all" page
        if (arguments?.getParcelable<BirthdayCustomer>("customer") == null) {
            // The closing slot is added only without a birthday customer, with arguments present,
            // and outside auto-create and CRM modes. For example, 5 regular statuses give 6 bars,
            // while in CRM mode they give 5.
            if ((arguments != null) && ((arguments?.getBoolean("auto_create_ads", false) != true) && !isCrmUser))
                durations.add(6000L)
        }

        storiesProgressView.setStoriesCountWithDurations(durations.toLongArray())
    }

}
