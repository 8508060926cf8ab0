/*
 * Drives a form where the user fills in digital business card details and saves them, either as a
 * single-page card or, when layoutMode is "multipage", as one that also carries a description,
 * products, gallery images, videos and YouTube links. onCreate reads the template, the mode and
 * any existing card from the launching intent, prefills the fields and chooses which inputs to
 * show. In the save chain, uploadLogo goes on to uploadCover when coverFile is set and otherwise
 * to uploadMediaAndSave, and uploadCover also goes on to uploadMediaAndSave. uploadMediaAndSave
 * builds the details with buildCardDetails, uploads pending media through uploadFile and leads to
 * prepareAndSave, whose last steps request a Firebase ID token for the save listeners. The media
 * lists, the pending logo and cover files, their URLs and cardDetails are shared state that these
 * steps read in turn.
 */
package com.alvovan.adbanao.evritia.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.UploadImageViewModel
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.razorpay.PaymentResultListener

import io.github.g00fy2.quickie.ScanQRCode

import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference

import kotlin.jvm.internal.Ref

import kotlinx.android.synthetic.main.digi_card_business_details.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.util.getStringValue
import app.util.isNetworkAvailable
import app.util.showSnackbar
import app.glide.FileUploadUtils
import app.collage.template.download.FileDownloader
import app.video.task.ImageUtil
import app.evritia.adapter.MediaImagesAdapter
import app.evritia.model.EvriTiaTemplate
import app.evritia.model.DigitalBusinessCardDetails
import app.evritia.model.Product
import app.evritia.listeners.AmazonPayClickListener
import app.evritia.listeners.BackClickListener
import app.evritia.listeners.BharatPayClickListener
import app.evritia.listeners.BoldClickListener
import app.evritia.listeners.BusinessDetailsClickListener
import app.evritia.listeners.BusinessDetailsSaveClickListener
import app.evritia.listeners.CollageImageCallback
import app.evritia.listeners.collageImageSelectCoroutine
import app.evritia.listeners.CoverCropResultListener
import app.evritia.listeners.EvriTiaSaveListener
import app.evritia.listeners.EvriTiaTokenListener
import app.evritia.listeners.DownloadPermissionClickListener
import app.evritia.listeners.GooglePayClickListener
import app.evritia.listeners.ItalicClickListener
import app.evritia.listeners.ImageUploadCompleteListener
import app.evritia.listeners.PaytmSelectListener
import app.evritia.listeners.PermissionRequestClickListener
import app.evritia.listeners.PhonePayClickListener
import app.evritia.listeners.pickGalleryImageCoroutine
import app.evritia.listeners.PickImageClickListener
import app.evritia.listeners.PickImageClickListener2
import app.evritia.listeners.ProxyClickListener
import app.evritia.listeners.PurchaseAnalyticsRunnable
import app.evritia.listeners.RemoveProductClickListener
import app.evritia.listeners.RemoveViewClickListener
import app.evritia.listeners.ResetClickListener
import app.evritia.listeners.SampleLogoClickListener
import app.evritia.listeners.StoragePermissionClickListener
import app.evritia.listeners.StrikeThroughClickListener
import app.evritia.listeners.TokenFetchListener
import app.evritia.listeners.UpiQrResultListener
import app.ui.dialog.RemoveBackgroundDialog
import gun0912.tedimagepicker.builder.TedImagePicker.Builder

/**
 * Also receives Razorpay payment results through onPaymentSuccess and onPaymentError, declared at
 * the end of the class.
 */
class EvriTiaBusinessDetailsActivity : AppCompatActivity(), PaymentResultListener {
    /**
     * Request code matched in onActivityResult. A RESULT_OK result with this code turns the picked
     * image into a bitmap and opens RemoveBackgroundDialog on it.
     */
    @JvmField
    val removeBackgroundRequest = 1000


    /**
     * Time in milliseconds of the last back press on form step 0. onBackPressed finishes only when
     * the next press comes within 3000 ms of this value.
     */
    var lastBackPressTime: Long = 0
    /**
     * Permission request code. onRequestPermissionsResult calls pickVideo when this request is
     * granted.
     */
    @JvmField
    val videoPermissionRequest = 4
    /**
     * Created on the first showImageList call. Later calls only notify it, so its non-null state
     * tells showImageList that the RecyclerView is already set up.
     */
    var imageAdapter: MediaImagesAdapter? = null
    var videoAdapter: MediaImagesAdapter? = null

    /**
     * Template read from the "digi_card" intent extra. It supplies templateId for a card that has
     * no id yet, and its availableInputs list is checked first when onCreate decides which fields
     * to show.
     */
    @JvmField
    var evriTia: EvriTiaTemplate? = null
    /**
     * Existing card read from the "DigitalBusinessCardDetails" intent extra, or null for a new
     * card. A non-empty id here makes prepareAndSave and uploadMediaAndSave take the update path
     * through requestTokenAndSave.
     */
    var cardDetails: DigitalBusinessCardDetails? = null
    /**
     * Local logo image waiting to be uploaded. The background-removal result sets it, and
     * uploadLogo sets it back to null once the upload succeeds.
     */
    @JvmField
    var logoFile: File? = null
    /**
     * Local cover image waiting to be uploaded. uploadLogo checks it to decide whether uploadCover
     * runs next, and uploadCover clears it on success.
     */
    @JvmField
    var coverFile: File? = null
    /**
     * Remote logo URL that buildCardDetails sends. It is prefilled from cardDetails.logo, replaced
     * by uploadLogo on success, and set to null when a new background-removed logo is chosen.
     */
    @JvmField
    var logoUrl: String? = null
    /**
     * Remote cover URL that buildCardDetails sends. It is prefilled for "Personal" cards that have
     * a cover and replaced by uploadCover on success.
     */
    @JvmField
    var coverUrl: String? = null
    /**
     * Current step of the multi-step form. onBackPressed treats 0 as the first form and 1 as the
     * second, and any other value as the third, and it decrements the value when moving back.
     */
    @JvmField
    var currentFormStep: Int = 0
    @JvmField
    var pendingText: String? = null
    @JvmField
    var pendingIndex = INITIAL_VALUE
    /**
     * Request code for the ACTION_PICK video intent started by pickVideo. onActivityResult copies
     * the chosen video into the cache under this code.
     */
    val videoPickRequest = 1006
    /**
     * pickMedia compares its argument with this value. A match opens the multi-image picker, and
     * any other value opens the single-image picker.
     */
    @JvmField
    val imagePickRequest = 1001
    @JvmField
    var extraText = ""
    @JvmField
    val mediaRequest = 1002



    /**
     * Permission request code. A granted result opens the gallery image picker through
     * pickMedia(imagePickRequest).
     */
    @JvmField
    val storagePermissionRequest = 2
    /**
     * Request code whose RESULT_OK result is saved as a PNG in cacheDir and then opened in the
     * cropper through cropLauncher.
     */
    @JvmField
    val cropRequest = 1009

    /**
     * Registered during construction because registerForActivityResult has to be called before the
     * activity is started. The cropped result is delivered to CoverCropResultListener.
     */
    val cropLauncher = registerForActivityResult(
        CropImageContract(),
        CoverCropResultListener(this)
    )

    /**
     * Appends one product row to linearEvriTiaProducts and one UploadImageViewModel to
     * productItems in the same call. That pairing is what lets prepareAndSave read row i with
     * productItems[i]. A null product gives a blank row with the image picker showing, and the
     * entry counts as already uploaded only when the product has a URL.
     */
    fun addProductView(product2: Product?) {
        val inflater = LayoutInflater.from(this)
        val view =
            inflater.inflate(R.layout.digi_card_product_layout, linearEvriTiaProducts, false)
        val productImage = view.findViewById<RelativeLayout>(R.id.productImage)
        val edtProductName = view.findViewById<TextInputEditText>(R.id.editProductName)
        val edtProductDescription = view.findViewById<TextInputEditText>(R.id.editProductDescription)
        val imgDelete = view.findViewById<ImageView>(R.id.delete_product)
        val productImageView = view.findViewById<ImageView>(R.id.imageProduct)
        // For an existing product, the empty picker area is hidden and the image view is shown
        // instead. The image view's clicks are routed through ProxyClickListener, which is given
        // the picker area.
        if (product2 != null) {
            productImage.visibility = View.GONE
            productImageView.visibility = View.VISIBLE
        }
        // This has to stay matched with the addView at the end of the method. Adding a row without
        // an entry, or an entry without a row, would shift the index pairing that prepareAndSave
        // relies on.
        productItems.add(
            UploadImageViewModel(
                imageUrl = product2?.url,
                isAlreadyUploaded = if (product2?.url != null) true else false
            )
        )
        edtProductName.setText(
            if (product2?.productName != null)
                product2.productName
            else
                ""
        )
        edtProductDescription.setText(
            if (product2?.serviceDescription != null)
                product2.serviceDescription
            else
                ""
        )
        // The logo imageView only supplies a context, which is this activity. For a null product
        // the model is null, so the row shows no product image.
        Glide.with(imageView.context)
            .load(product2?.url).into(productImageView)
        // Generate a unique ID for the view
        view.id = View.generateViewId()
        productImage.setOnClickListener(PermissionRequestClickListener(this, view))
        productImageView.setOnClickListener(ProxyClickListener(productImage))
        // The delete listener is given both the activity and this row view.
        imgDelete.setOnClickListener(RemoveProductClickListener(this, view))
        linearEvriTiaProducts.addView(view)
    }

    /**
     * Appends one YouTube URL row to linearYoutubeUrls. uploadMediaAndSave later reads
     * editYoutubeUrl from every child in order, so a row left blank is sent as an empty string. A
     * null link leaves the new row empty.
     */
    fun addYoutubeView(youtubeLink: String?) {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.youtube_url, linearYoutubeUrls, false)
        val delete = view.findViewById<ImageView>(R.id.deleteYoutube)
        val editYoutubeUrl = view.findViewById<EditText>(R.id.editYoutubeUrl)
        // Generate a unique ID for the view
        view.id = View.generateViewId()
        if (youtubeLink != null)
            editYoutubeUrl.setText(youtubeLink)
        delete.setOnClickListener(RemoveViewClickListener(view, this))
        linearYoutubeUrls.addView(view)
    }

    /**
     * True only when WRITE_EXTERNAL_STORAGE is granted to this context.
     */
    fun hasStoragePermission() =
        ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == android.content.pm.PackageManager.PERMISSION_GRANTED


    /**
     * Shows the loader and requests the current user's ID token without forcing a refresh.
     * EvriTiaTokenListener receives the task together with the details. When no user is signed in,
     * the safe call skips the request, so no listener runs.
     */
    fun requestTokenAndSave(details: DigitalBusinessCardDetails) {
        loaderView.visibility = View.VISIBLE
        val currentUser = FirebaseAuth.getInstance().currentUser

        currentUser?.getIdToken(false)
            ?.addOnCompleteListener(EvriTiaTokenListener(this, details))
    }


    /**
     * Registered at construction, like cropLauncher. It runs the quickie QR scanner and delivers
     * the scan result to UpiQrResultListener.
     */
    @JvmField
    val qrScanLauncher = registerForActivityResult(
        ScanQRCode(),
        UpiQrResultListener(this)
    )

    /**
     * Adapts a (String) -> Unit to FileUploadUtils.UploadCallback. On error the message is only printed
     * and the callback is never called.
     */
    class UrlCallback(val callback: (String) -> Unit) : FileUploadUtils.UploadCallback {
            override fun onSuccess(businessLogo: String) {
                callback(businessLogo)
            }

            override fun onError(exception: String) {
                println("error -> $exception")
            }

    }

    /**
     * Set in onCreate from the required "from" intent extra. "multipage" reveals the gallery,
     * video, product, description and YouTube cards, and any value other than "singlepage" makes
     * uploadMediaAndSave upload media first.
     */
    @JvmField
    var layoutMode: String = "singlepage"

    /**
     * Gallery entries. Entries restored in onCreate carry an imageUrl and no uri, while entries
     * with a uri are uploaded by uploadMediaAndSave.
     */
    @JvmField
    val imageItems = arrayListOf<UploadImageViewModel>()
    /**
     * Video entries. onActivityResult adds picked videos with only a uri set, and restored videos
     * carry only their imageUrl.
     */
    val videoItems = arrayListOf<UploadImageViewModel>()
    /**
     * Product image entries, kept index-aligned with the child rows of linearEvriTiaProducts by
     * addProductView.
     */
    @JvmField
    val productItems = arrayListOf<UploadImageViewModel>()

    /**
     * Builds a fresh details object from the trimmed text of every form field plus logoUrl,
     * coverUrl and layoutMode. Coordinates are fixed at 0.0, and the gallery, product and YouTube
     * lists start as null. Only the multipage path of uploadMediaAndSave, together with
     * prepareAndSave, fills those lists; the single-page path saves them as null.
     */
    fun buildCardDetails(): DigitalBusinessCardDetails {

        Log.e("GetEvritiaData","template id ${cardDetails?.templateId} ${cardDetails?.id} ${evriTia?.id}")
        return DigitalBusinessCardDetails(
            id = if (cardDetails != null) cardDetails?.id else null,
            userId = getStringValue("UserId"),
            templateId = if (cardDetails?.id.isNullOrEmpty()) evriTia?.id else cardDetails?.templateId,
            address =
                addressTextInputLayout.editText?.text.toString().trim(),
            logo = logoUrl,
            coverImage = coverUrl,
            name =
                businessNameTextInputLayout.editText?.text.toString().trim(),
            tagLine =
                tagLineTextInputLayout.editText?.text.toString().trim(),
            businessExtraInfo =
                extraTextInputLayout.editText?.text.toString().trim(),
            mobileNumber =
                phoneNumberTextInputLayout.editText?.text.toString().trim(),
            email =
                emailTextInputLayout.editText?.text.toString().trim(),
            whatsapp =
                whatsAppNumberTextInputLayout.editText?.text.toString().trim(),
            lat = 0.0,
            lng = 0.0,
            website =
                websiteTextInputLayout.editText?.text.toString().trim(),
            facebook =
                facebookTextInputLayout.editText?.text.toString().trim(),
            twitter =
                twitterTextInputLayout.editText?.text.toString().trim(),
            instagram =
                instagramTextInputLayout.editText?.text.toString().trim(),
            linkedIn =
                linkdinTextInputLayout.editText?.text.toString().trim(),
            googlePay =
                googlePayTextInputLaypout.editText?.text.toString().trim(),
            youtube =
                youtubeTextInputLayout.editText?.text.toString().trim(),
            googleMyBusiness =
                googleTextInputLayout.editText?.text.toString().trim(),
            phonePay =
                phonePayUpiId.editText?.text.toString().trim(),
            paytm =
                paytmUpiTextInputLayout.editText?.text.toString().trim(),
            amazonPay =
                amazonUpiTextInputLayout.editText?.text.toString().trim(),
            bharatPe =
                bharatPayTextInputLaypout.editText?.text.toString().trim(),
            availableInputs = when {
                // The card's own input list wins whenever it is non-null, even if empty; otherwise
                // the template's list is used.
                cardDetails?.availableInputs != null -> cardDetails?.availableInputs
                else -> evriTia?.availableInputs
            },
            evriTiaType = layoutMode,
            createdFrom = "",
            description = "",
            youtubeUrl = null,
            imageGallery = null,
            productImages = null
        )
    }

    /**
     * Turns the media lists into URL lists on details, then saves. A saved card goes through
     * requestTokenAndSave, while a new card logs an analytics event and calls continueWithToken.
     * updateEvriTia then runs in both cases, so two token requests are issued for each save.
     */
    fun prepareAndSave(details: DigitalBusinessCardDetails) {
        val uploadedImageList = arrayListOf<String>()

        val uploadedVideoList = arrayListOf<String>()

        val productUploadUrls = arrayListOf<Product>()


        // Each entry contributes exactly one element, using "" when it has no URL, so positions
        // match the list order. For example, three images where the second has no URL give ["a",
        // "", "c"].
        imageItems.forEach { it.imageUrl?.let { uploadedImageList.add(it) } ?: uploadedImageList.add("") }
        videoItems.forEach { it.imageUrl?.let { uploadedVideoList.add(it) } ?: uploadedVideoList.add("") }


        // This replaces any gallery copied from cardDetails in uploadMediaAndSave, and the product
        // list below does the same for products.
        details.imageGallery = uploadedImageList
        details.videoUrls = uploadedVideoList

        repeat(productItems.size) {
            // Child i of linearEvriTiaProducts is read as product i. addProductView appends the
            // row view and its productItems entry together, which keeps the two in the same order.
            val view = linearEvriTiaProducts.getChildAt(it)

            productUploadUrls.add(
                Product(
                    productName =
                        view.findViewById<EditText>(R.id.editProductName)
                            .text.toString().trim(),
                    serviceDescription =
                        view.findViewById<EditText>(R.id.editProductDescription)
                            .text.toString().trim(),
                    url = productItems[it].imageUrl ?: ""
                )
            )

        }
        details.productImages = productUploadUrls

        if (!cardDetails?.id.isNullOrEmpty()) {
            // Update card if card details has previously saved.
            requestTokenAndSave(details)
        } else {
            // The analytics event is logged only for cards that have no id yet, and it is sent
            // with an empty bundle.
            val firebaseAnalytics =
                FirebaseAnalytics.getInstance(this)
            val eventName = "digi_card_info_fill"
            val textBundle = Bundle()

            firebaseAnalytics?.logEvent(eventName, textBundle)
            continueWithToken()


        }

        // This runs after either branch, using the same details object that already holds the
        // gallery, video and product lists.
        updateEvriTia(details)
    }

    /**
     * Does nothing but show a snackbar when offline. In single-page mode it saves the built
     * details straight away. Otherwise it gathers the YouTube rows, uploads every entry that has a
     * local uri, and moves on to prepareAndSave once a counter reaches the total number of
     * entries.
     */
    fun uploadMediaAndSave() {
        if (isNetworkAvailable(this)) {
            loaderView.visibility = View.VISIBLE
            // Any layoutMode other than "singlepage" takes this path, which sets evriTiaType to
            // "multipage" whatever layoutMode holds.
            if (layoutMode != "singlepage") {
                if (isNetworkAvailable(this)) {
                    loaderView.visibility = View.VISIBLE
                    val details = buildCardDetails()
                    val youtubeUrl = arrayListOf<String>()
                    // Every row is read, including blank ones. The list is assigned even when
                    // empty, so a multipage save always sends a non-null youtubeUrl.
                    if (linearYoutubeUrls.childCount > 0)
                        repeat(linearYoutubeUrls.childCount) {
                            youtubeUrl.add(
                                linearYoutubeUrls.getChildAt(it).findViewById<EditText>(R.id.editYoutubeUrl).text.toString().trim()
                            )
                        }
                    details.youtubeUrl = youtubeUrl
                    details.createdFrom = "android"
                    details.description = edBusinessDescription.text.toString().trim()
                    details.evriTiaType = "multipage"

                    // The stored gallery and product lists are carried over as defaults.
                    // prepareAndSave replaces both when it runs.
                    if (cardDetails?.imageGallery != null)
                        details.imageGallery = cardDetails?.imageGallery!!
                    if (cardDetails?.productImages != null)
                        details.productImages = cardDetails?.productImages!!
                    // Total number of entries across the three lists. For example, 2 images, 1
                    // product and 0 videos give 3.
                    val uploadImageCount =
                        imageItems.size + productItems.size + videoItems.size
                    // A mutable Int box shared by this method and every upload callback, so all of
                    // them advance the same counter.
                    val id = Ref.IntRef()
                    id.element = 0

                    // An entry that is already remote counts as done straight away. A local entry
                    // is passed, together with the counter, the total and the details, to its
                    // upload listener.
                    for (viewAt in imageItems) {
                        if (viewAt.uri != null) {
                            // The uri's path is used as a local file path. This suits file URIs
                            // such as the ones onActivityResult builds with Uri.fromFile.
                            val file = File(viewAt.uri!!.path)
                            uploadFile(
                                file,
                                ImageUploadCompleteListener(
                                    viewAt,
                                    id,
                                    uploadImageCount,
                                    this,
                                    details
                                )
                            )
                        } else id.element++
                    }
                    for (viewAt in videoItems) {
                        if (viewAt.uri != null) {
                            val file = File(viewAt.uri!!.path)
                            uploadFile(
                                file,
                                ImageUploadCompleteListener(
                                    viewAt,
                                    id,
                                    uploadImageCount,
                                    this,
                                    details
                                )
                            )
                        } else id.element++
                    }
                    // Product uploads report to CollageImageCallback instead of
                    // ImageUploadCompleteListener.
                    for (viewAt in productItems) {
                        if (viewAt.uri != null) {
                            val file = File(viewAt.uri!!.path)
                            uploadFile(
                                file,
                                CollageImageCallback(
                                    viewAt,
                                    id,
                                    uploadImageCount,
                                    this,
                                    details
                                )
                            )
                        } else id.element++
                    }

                    // True here only when no upload was started; for example, 3 entries that all
                    // lack a uri bring the counter to 3. When any upload is pending, the counter
                    // is below the total at this point and this call does not save.
                    if (uploadImageCount == id.element) {
                        prepareAndSave(details)
                    }
                } else {
                    loaderView.visibility = View.GONE
                    showSnackbar(rootView, getString(R.string.no_internet_connection))
                }

            } else {
                // The single-page path uploads no media and leaves the gallery, video, product and
                // YouTube lists null.
                if (!cardDetails?.id.isNullOrEmpty()) {
                    // Update card if card details has previously saved.
                    requestTokenAndSave(buildCardDetails())
                } else {
                    val firebaseAnalytics =
                        FirebaseAnalytics.getInstance(this)
                    val eventName = "digi_card_info_fill"
                    val textBundle = Bundle()

                    firebaseAnalytics?.logEvent(eventName, textBundle)
                    continueWithToken()


                }

                // buildCardDetails is called a second time here, so this object is separate from
                // the one given to requestTokenAndSave, although both are built from the same
                // field values.
                updateEvriTia(buildCardDetails())
            }
        } else
            showSnackbar(rootView, getString(R.string.no_internet_connection))
    }

    /**
     * Opens TedImagePicker, which holds this activity only through a WeakReference. For
     * imagePickRequest it allows 1 to 10 images; any other code picks a single image. In both
     * cases the selection is passed to a coroutine on Dispatchers.IO for processing.
     */
    fun pickMedia(requestCode: Int) {
        if (requestCode == imagePickRequest) {
            val imagePicker = Builder(WeakReference(this))
            imagePicker.min(1, "Minimum one images is required")
            imagePicker.max(10, "Maximum 10 images are allowed")
            imagePicker.showCameraTile(false)
            imagePicker.startMultiImage {
                CoroutineScope(Dispatchers.IO).launch { collageImageSelectCoroutine(this@EvriTiaBusinessDetailsActivity, it) }
            }
        } else {
            val imagePicker = Builder(WeakReference(this))
            imagePicker.showCameraTile(false)
            imagePicker.start({
                CoroutineScope(Dispatchers.IO).launch { pickGalleryImageCoroutine(this@EvriTiaBusinessDetailsActivity, it) }
            })
        }
    }


    /**
     * Only the first grant result is checked. Any request code other than storagePermissionRequest
     * or videoPermissionRequest, as well as any denial, ends in the permission-denied toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == storagePermissionRequest && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickMedia(imagePickRequest)
        } else if (requestCode == videoPermissionRequest && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickVideo()
        } else {
            Toast.makeText(this, getString(R.string.permission_denied), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Picking is allowed while fewer than 5 video entries exist. The chosen video comes back to
     * onActivityResult under videoPickRequest.
     */
    fun pickVideo() {
        if (videoItems.size < 5) {
            startActivityForResult(Intent(Intent.ACTION_PICK).setType("video/*"),videoPickRequest)
        } else {
            val toast =
                Toast.makeText(this, "You can not upload more then 4 video", Toast.LENGTH_LONG)
            toast.show()
        }
    }

    /**
     * Offline, it hides the loader and shows a snackbar instead of saving.
     */
    fun updateEvriTia(businessDetails: DigitalBusinessCardDetails) {
        if (isNetworkAvailable(this)) {
            loaderView.visibility = View.VISIBLE
            val currentUser = FirebaseAuth.getInstance().currentUser

            // This follows the same token rule as requestTokenAndSave; the result goes to
            // EvriTiaSaveListener.
            currentUser?.getIdToken(false)?.addOnCompleteListener(
                EvriTiaSaveListener(
                    this,
                    businessDetails
                )
            )
        }else{
            loaderView.visibility = View.GONE
            showSnackbar(rootView,getString(R.string.no_internet_connection))
        }
    }


    /**
     * Unlike the other token requests, this one neither shows the loader nor checks it, and
     * TokenFetchListener gets only the activity and no details.
     */
    fun continueWithToken() {
        if (isNetworkAvailable(this)) {
            val currentUser = FirebaseAuth.getInstance().currentUser

            currentUser?.getIdToken(false)?.addOnCompleteListener(TokenFetchListener(this))
        }else{
            showSnackbar(rootView,getString(R.string.no_internet_connection))
        }
    }

    /**
     * The first call sets a horizontal layout manager and creates the adapter over imageItems;
     * later calls only notify it. The remove callback receives a position, removes that entry and
     * hides the list once it is empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun showImageList() {
        rv_digital_card_images.visibility = View.VISIBLE
        if (imageAdapter!=null)
            imageAdapter!!.notifyDataSetChanged()
        else {
            rv_digital_card_images.layoutManager =
                LinearLayoutManager(rv_digital_card_images.context, RecyclerView.HORIZONTAL, false)
             imageAdapter =
                MediaImagesAdapter(
                    imageItems
                ) {
                    imageItems.removeAt(it)
                    if (imageItems.size == 0)
                        rv_digital_card_images.visibility = View.GONE
                    imageAdapter!!.notifyDataSetChanged()
                }
            rv_digital_card_images.adapter = imageAdapter
        }
    }

    /**
     * Wraps the selected text in a marker ("*" for bold, "~" for strike_through, "_" for italic)
     * and adds a space after the closing marker. With "hello world" and selection 0..5, bold gives
     * "*hello*  world", with two spaces. An empty selection or a missing selection leaves the text
     * unchanged.
     */
    fun applyTextStyle(style: String) {
        val textEdit = edBusinessDescription.text.toString()
        var start = edBusinessDescription.selectionStart
        var end = edBusinessDescription.selectionEnd

        if (start != -1 && end != -1 && start != end) {
            val selectedText = when (style) {
                "bold" -> textEdit.substring(0, start) + "*"+textEdit.substring(start, end) + "* "+textEdit.substring(end)
                "strike_through" -> textEdit.substring(0, start) + "~"+textEdit.substring(start, end) + "~ "+textEdit.substring(end)
                "italic" -> textEdit.substring(0, start) + "_"+textEdit.substring(start, end) + "_ "+textEdit.substring(end)
                else -> ""
            }
            // setText replaces the whole text, so the previous selection is not kept.
            edBusinessDescription.setText(selectedText)
        }
    }

    /**
     * Works like showImageList but over videoItems and rv_digital_card_videos.
     */
    fun showVideoList() {
        rv_digital_card_videos.visibility = View.VISIBLE
        if (videoAdapter!=null)
            videoAdapter!!.notifyDataSetChanged()
        else {
            rv_digital_card_videos.layoutManager =
                LinearLayoutManager(rv_digital_card_videos.context, RecyclerView.HORIZONTAL, false)
            videoAdapter =
                MediaImagesAdapter(
                    videoItems
                ) {
                    videoItems.removeAt(it)
                    if (videoItems.size == 0)
                        rv_digital_card_videos.visibility = View.GONE
                    videoAdapter!!.notifyDataSetChanged()
                }
            rv_digital_card_videos.adapter = videoAdapter
        }
    }

    /**
     * Reads the intent extras, prefills and shows fields for an existing card, reveals the
     * multipage sections and wires every click listener.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.digi_card_business_details)
        // A VM policy built with no detections replaces any earlier one, so no VM-level StrictMode
        // checks apply afterwards.
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        evriTia = intent.getParcelableExtra<EvriTiaTemplate>("digi_card")
        // The "from" extra is required. Without it, the !! throws and the activity fails to start.
        layoutMode = intent.getStringExtra("from")!!
        cardDetails = intent.getParcelableExtra<DigitalBusinessCardDetails>(
            "DigitalBusinessCardDetails"
        )

        // A new card starts with one blank product row. An existing card gets rows only from its
        // stored products, and only in multipage mode.
        if(cardDetails == null){
            addProductView(null)
        }
        if (cardDetails != null) {
            // Keeping the stored logo URL means buildCardDetails sends it unchanged unless a new
            // logo replaces it.
            cardDetails?.logo?.let {
                logoUrl = it
                logoPlaceholderImageView.visibility = View.GONE
                Glide.with(this).load(cardDetails!!.logo).into(imageView)
            }

            // String?.equals is false for a null template, so the cover picker is hidden unless
            // the type is exactly "Personal". The tag line hint changes only when such a card
            // already has a cover.
            if (evriTia?.cardsType.equals("Personal")) {
                cardDetails?.coverImage?.let {
                    tagLineTextInputLayout.hint = "Tag Line/ Designation"
                    coverUrl = it
                    coverPlaceHolderImageView.visibility = View.GONE
                    Glide.with(this).load(cardDetails!!.coverImage).into(converImageView)
                }
            } else
                coverSelectView.visibility = View.GONE


            businessNameTextInputLayout.editText?.setText(if (cardDetails?.name != null) cardDetails?.name else "")
            phoneNumberTextInputLayout.editText?.setText(if (cardDetails?.mobileNumber != null) cardDetails?.mobileNumber else "")
            whatsAppNumberTextInputLayout.editText?.setText(if (cardDetails?.whatsapp != null) cardDetails?.whatsapp else "")
            addressTextInputLayout.editText?.setText(if (cardDetails?.address != null) cardDetails?.address else "")
            emailTextInputLayout.editText?.setText(if (cardDetails?.email != null) cardDetails?.email else "")
            websiteTextInputLayout.editText?.setText(if (cardDetails?.website != null) cardDetails?.website else "")
            tagLineTextInputLayout.editText?.setText(if (cardDetails?.tagLine != null) cardDetails?.tagLine else "")
            extraTextInputLayout.editText?.setText(if (cardDetails?.businessExtraInfo != null) cardDetails?.businessExtraInfo else "")
            linkdinTextInputLayout.editText?.setText(if (cardDetails?.linkedIn != null) cardDetails?.linkedIn else "")
            instagramTextInputLayout.editText?.setText(if (cardDetails?.instagram != null) cardDetails?.instagram else "")
            twitterTextInputLayout.editText?.setText(if (cardDetails?.twitter != null) cardDetails?.twitter else "")
            facebookTextInputLayout.editText?.setText(if (cardDetails?.facebook != null) cardDetails?.facebook else "")
            phonePayUpiId.editText?.setText(if (cardDetails?.phonePay != null) cardDetails?.phonePay else "")
            paytmUpiTextInputLayout.editText?.setText(if (cardDetails?.paytm != null) cardDetails?.paytm else "")
            bharatPayTextInputLaypout.editText?.setText(if (cardDetails?.bharatPe != null) cardDetails?.bharatPe else "")
            googlePayTextInputLaypout.editText?.setText(if (cardDetails?.googlePay != null) cardDetails?.googlePay else "")
            amazonUpiTextInputLayout.editText?.setText(if (cardDetails?.amazonPay != null) cardDetails?.amazonPay else "")
            // Restored gallery and video entries get a URL and no uri, so uploadMediaAndSave
            // counts them as done without uploading them again.
            if (layoutMode == "multipage") {
                edBusinessDescription.setText(if (cardDetails?.description != null) cardDetails?.description else "")
                if (!cardDetails?.productImages.isNullOrEmpty())
                    cardDetails?.productImages!!.forEach {
                        addProductView(it)
                    }
                cardDetails?.imageGallery?.let { images ->
                    if (images.isNotEmpty()) {
                        images.forEach {
                            imageItems.add(
                                UploadImageViewModel(
                                    imageUrl = it,
                                    isAlreadyUploaded = true
                                )
                            )
                        }
                        showImageList()
                    }
                }
                cardDetails?.videoUrls?.let {
                    if (!it.isNullOrEmpty()) {
                        it.forEach {
                            videoItems.add(
                                UploadImageViewModel(
                                    imageUrl = it,
                                    isAlreadyUploaded = true
                                )
                            )
                        }
                        showVideoList()
                    }
                }

                cardDetails?.youtubeUrl?.let {
                    if (!it.isNullOrEmpty()) {
                        it.forEach {
                            addYoutubeView(it)
                        }
                    }
                }
            }

            // This visibility logic runs only for an existing card. The template's list is used
            // when it is non-empty, then the card's own list, and when both are empty the main
            // sections are all shown. Names only make fields visible, except within the social and
            // payment groups, where missing names also hide fields.
            val availableInputsTemplate = evriTia?.availableInputs
            if (!availableInputsTemplate.isNullOrEmpty()) {

                if (availableInputsTemplate.contains("BusinessName")) {
                    businessNameTextInputLayout.visibility = View.VISIBLE
                }
                if (availableInputsTemplate.contains("BusinessLogo")) {
                    gallerySelectView.visibility = View.VISIBLE
                }
                if (availableInputsTemplate.contains("TagLine")) {
                    tagLineTextInputLayout.visibility = View.VISIBLE
                }
                if (availableInputsTemplate.contains("BusinessInfo")) {
                    extraTextInputLayout.visibility = View.VISIBLE
                }
                if (availableInputsTemplate.contains("Mobile Number")) {
                    phoneNumberTextInputLayout.visibility = View.VISIBLE
                }
                if (availableInputsTemplate.contains("Email")) {
                    emailTextInputLayout.visibility = View.VISIBLE
                }
                if (availableInputsTemplate.contains("WhatsApp")) {
                    whatsAppNumberTextInputLayout.visibility = View.VISIBLE
                }
                if (availableInputsTemplate.contains("Location")) {
                    addressTextInputLayout.visibility = View.VISIBLE
                }
                if (availableInputsTemplate.contains("Website")) {
                    websiteTextInputLayout.visibility = View.VISIBLE
                }
                // The social card opens when any of the listed names is present, and inside it
                // each absent name hides its field. "YouTube" on its own does not open the card.
                // For example, ["Facebook", "YouTube"] shows the card with only the Facebook and
                // YouTube fields.
                if (availableInputsTemplate.contains("LinkdIn")
                    || availableInputsTemplate.contains("Twitter")
                    || availableInputsTemplate.contains("Instagram")
                    || availableInputsTemplate.contains("Facebook")
                    || availableInputsTemplate.contains("LinkdIn")
                    || availableInputsTemplate.contains("GoogleMyBusiness")
                ) {
                    cardSocialMedia.visibility = View.VISIBLE

                    if (!availableInputsTemplate.contains("Facebook")) {
                        facebookTextInputLayout.visibility = View.GONE
                    }
                    if (!availableInputsTemplate.contains("Instagram")) {
                        instagramTextInputLayout.visibility = View.GONE
                    }
                    if (!availableInputsTemplate.contains("Twitter")) {
                        twitterTextInputLayout.visibility = View.GONE
                    }

                    if (!availableInputsTemplate.contains("LinkdIn")) {
                        linkdinTextInputLayout.visibility = View.GONE
                    }

                    if (!availableInputsTemplate.contains("GoogleMyBusiness")) {
                        googleTextInputLayout.visibility = View.GONE
                    }

                    if (!availableInputsTemplate.contains("YouTube")) {
                        youtubeTextInputLayout.visibility = View.GONE
                    }
                } else
                    cardSocialMedia.visibility = View.GONE

                // The payment card is shown exactly when "PaymentInfo" is present.
                if (!availableInputsTemplate.contains("PaymentInfo"))
                    cardPaymentInfo.visibility = View.GONE
                else
                    cardPaymentInfo.visibility = View.VISIBLE
            } else {
                // Reached only when the template list is null or empty. It applies the same name
                // rules to the card's own list.
                val availableInputs = cardDetails?.availableInputs
                if (!availableInputs.isNullOrEmpty()) {
                    if (availableInputs.contains("BusinessName")) {
                        businessNameTextInputLayout.visibility = View.VISIBLE
                    }
                    if (availableInputs.contains("BusinessLogo")) {
                        gallerySelectView.visibility = View.VISIBLE
                    }
                    if (availableInputs.contains("TagLine")) {
                        tagLineTextInputLayout.visibility = View.VISIBLE
                    }
                    if (availableInputs.contains("BusinessInfo")) {
                        extraTextInputLayout.visibility = View.VISIBLE
                    }
                    if (availableInputs.contains("Mobile Number")) {
                        phoneNumberTextInputLayout.visibility = View.VISIBLE
                    }
                    if (availableInputs.contains("Email")) {
                        emailTextInputLayout.visibility = View.VISIBLE
                    }
                    if (availableInputs.contains("WhatsApp")) {
                        whatsAppNumberTextInputLayout.visibility = View.VISIBLE
                    }
                    if (availableInputs.contains("Location")) {
                        addressTextInputLayout.visibility = View.VISIBLE
                    }
                    if (availableInputs.contains("Website")) {
                        websiteTextInputLayout.visibility = View.VISIBLE
                    }

                    if (availableInputs.contains("LinkdIn")
                        || availableInputs.contains("Twitter")
                        || availableInputs.contains("Instagram")
                        || availableInputs.contains("Facebook")
                        || availableInputs.contains("LinkdIn")
                        || availableInputs.contains("GoogleMyBusiness")
                    ) {
                        cardSocialMedia.visibility = View.VISIBLE

                        if (!availableInputs.contains("Facebook")) {
                            facebookTextInputLayout.visibility = View.GONE
                        }
                        if (!availableInputs.contains("Instagram")) {
                            instagramTextInputLayout.visibility = View.GONE
                        }
                        if (!availableInputs.contains("Twitter")) {
                            twitterTextInputLayout.visibility = View.GONE
                        }

                        if (!availableInputs.contains("LinkdIn")) {
                            linkdinTextInputLayout.visibility = View.GONE
                        }

                        if (!availableInputs.contains("GoogleMyBusiness")) {
                            googleTextInputLayout.visibility = View.GONE
                        }

                        if (!availableInputs.contains("YouTube")) {
                            youtubeTextInputLayout.visibility = View.GONE
                        }
                    } else
                        cardSocialMedia.visibility = View.GONE

                    if (!availableInputs.contains("PaymentInfo"))
                        cardPaymentInfo.visibility = View.GONE
                    else
                        cardPaymentInfo.visibility = View.VISIBLE

                } else {
                    cardPaymentInfo.visibility = View.VISIBLE
                    cardSocialMedia.visibility = View.VISIBLE
                    businessNameTextInputLayout.visibility = View.VISIBLE
                    gallerySelectView.visibility = View.VISIBLE
                    tagLineTextInputLayout.visibility = View.VISIBLE
                    extraTextInputLayout.visibility = View.VISIBLE
                    phoneNumberTextInputLayout.visibility = View.VISIBLE
                    emailTextInputLayout.visibility = View.VISIBLE
                    businessNameTextInputLayout.visibility = View.VISIBLE
                    addressTextInputLayout.visibility = View.VISIBLE
                    websiteTextInputLayout.visibility = View.VISIBLE
                }
            }
        }

        // Applied regardless of cardDetails, so a new multipage card also gets the gallery, video,
        // product, description and YouTube cards.
        if (layoutMode == "multipage") {
            cardImageGallary.visibility = View.VISIBLE
            cardVideoGallary.visibility = View.VISIBLE
            cardAddProduct.visibility = View.VISIBLE
            cardAboutBusiness.visibility = View.VISIBLE
            cardViewYoutubeUrl.visibility = View.VISIBLE
        }

        // Every listener is given this activity and works through its public members and fields.
        backButton.setOnClickListener(BackClickListener(this))

        gallerySelectView.setOnClickListener(PickImageClickListener(this))

        coverSelectView.setOnClickListener(PickImageClickListener2(this))

        dontHaveLogoView.setOnClickListener(SampleLogoClickListener(this))

        linearEvriTiaButton.setOnClickListener(BusinessDetailsSaveClickListener(this))

        imageViewUnderline.setOnClickListener(
            StrikeThroughClickListener(this)
        )

        imageViewBold.setOnClickListener(
            BoldClickListener(this)
        )

        imageViewItalic.setOnClickListener(
            ItalicClickListener(this)
        )

        selectImage.setOnClickListener(StoragePermissionClickListener(this))

        selectVideo.setOnClickListener(DownloadPermissionClickListener(this))

        addProductButton.setOnClickListener(BusinessDetailsClickListener(this))

        img_add_youtube.setOnClickListener(ResetClickListener(this))

        phonePayScan.setOnClickListener(PhonePayClickListener(this))

        paytmScan.setOnClickListener(PaytmSelectListener(this))

        bharatPayScan.setOnClickListener(BharatPayClickListener(this))

        googlePayScan.setOnClickListener(GooglePayClickListener(this))

        amazhonPayScan.setOnClickListener(AmazonPayClickListener(this))

        // onBackPressed on step 1 resets imgDigi2 in this mode and imgDigi3 in single-page mode.
        if (layoutMode == "multipage")
            imgDigi2.visibility = View.VISIBLE
        evriTiaToolabarTitle.text=getString(R.string.add_business_details)
    }

    /**
     * Moves back one form step instead of leaving. On step 0, a second press within 3000 ms
     * finishes the activity. For example, a press at 10000 ms followed by one at 12500 finishes,
     * while a press at 13500 only shows the toast again. The timestamp is updated on every step-0
     * press.
     */
    override fun onBackPressed() {
        when (currentFormStep) {
            0 -> {
                if (lastBackPressTime + 3000 > System.currentTimeMillis()) {
                    finish()
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.press_once_again_to_exit),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                lastBackPressTime = System.currentTimeMillis()

            }
            1 -> {
                if (layoutMode == "singlepage")
                    imgDigi3.setImageResource(R.drawable.ic_digi_default)
                else
                    imgDigi2.setImageResource(R.drawable.ic_digi_default)
                // Going from step 1 returns to the first form, and from any other step the third
                // form gives way to the second.
                linearFormTwo.visibility = View.GONE
                linearFirstForm.visibility = View.VISIBLE
                saveDetailsButton.text = getString(R.string.save_and_next)
                imgDigiButtonIcon.setImageResource(R.drawable.ic_digi_lefft)
                evriTiaToolabarTitle.text = getString(R.string.add_business_details)
                currentFormStep--
            }

            else -> {
                imgDigi3.setImageResource(R.drawable.ic_digi_default)
                linearFormThree.visibility = View.GONE
                linearFormTwo.visibility = View.VISIBLE
                saveDetailsButton.text = getString(R.string.save_and_next)
                imgDigiButtonIcon.setImageResource(R.drawable.ic_digi_lefft)
                evriTiaToolabarTitle.text = getString(R.string.social_payemnt_details)
                currentFormStep--
            }
        }
    }


    /**
     * Uploads the logo as "business_logo/<userId>_<millis>.jpg", so userId u1 at millis 123 gives
     * "business_logo/u1_123.jpg". On success it stores the URL, clears logoFile and continues the
     * save chain. On error it shows a snackbar and hides the loader. Offline, it only shows a
     * snackbar and leaves the loader as it was.
     */
    fun uploadLogo(selectedImageUri: File) {
        if (isNetworkAvailable(this)) {
            val userId = getStringValue("UserId")
            loaderView.visibility = View.VISIBLE

            FileUploadUtils.compressAndUpload(
                selectedImageUri,
                "business_logo/$userId" + "_${System.currentTimeMillis()}.jpg",
                object : FileUploadUtils.UploadCallback {
                    override fun onSuccess(businessLogo: String) {
                        logoUrl = businessLogo
                        logoFile = null

                        if (coverFile != null) {
                            coverFile?.let {
                                uploadCover(it)
                            }

                        } else
                            uploadMediaAndSave()
                    }

                    override fun onError(exception: String) {
                        showSnackbar(rootView, getString(R.string.try_again))
                        loaderView.visibility = View.GONE
                    }

                })
        } else {
            showSnackbar(rootView, getString(R.string.no_internet_error))
        }
    }

    /**
     * Uploads the cover as "cover_image/<userId>_<millis>.jpg" and, on success, stores the URL and
     * continues to uploadMediaAndSave.
     */
    fun uploadCover(coverFile: File) {
        if (isNetworkAvailable(this)) {
            val userId = getStringValue("UserId")
            loaderView.visibility = View.VISIBLE

            FileUploadUtils.compressAndUpload(
                coverFile,
                "cover_image/$userId" + "_${System.currentTimeMillis()}.jpg",
                object : FileUploadUtils.UploadCallback {
                    override fun onSuccess(businessLogo: String) {
                        coverUrl = businessLogo
                        // The parameter shadows the field of the same name, so the qualified this
                        // is needed to clear the field itself.
                        this@EvriTiaBusinessDetailsActivity.coverFile = null

                        uploadMediaAndSave()
                    }

                    override fun onError(exception: String) {
                        showSnackbar(rootView, getString(R.string.try_again))
                        loaderView.visibility = View.GONE
                    }

                })
        } else {
            showSnackbar(rootView, getString(R.string.no_internet_error))
        }
    }


    fun uploadFile(selectedImageUri: File, callback: (String) -> Unit) {
        FileUploadUtils.compressAndUpload(
            selectedImageUri,
            "digi_card/" + getStringValue("UserId") + "_${System.currentTimeMillis()}_${selectedImageUri.name}",
            object : FileUploadUtils.UploadCallback {
                override fun onSuccess(businessLogo: String) {
                    callback(businessLogo)
                }

                override fun onError(exception: String) {
                    showSnackbar(rootView, getString(R.string.try_again))
                    loaderView.visibility = View.GONE
                }
            }
        )
    }

    /**
     * Checks fields in a fixed order and stops at the first failure: logo, business name, phone,
     * email, address, and in multipage mode at least one gallery image, at least one product row
     * and a name and description in every row. The final branch, which clears the error flags, is
     * reached only when layoutMode is not "multipage".
     */
    fun validateForm(logoPath: String?): Boolean {
        return when {

            logoPath.isNullOrEmpty() -> {
                showSnackbar(rootView, "Please add the business logo")
                false
            }

            businessNameTextInputLayout.editText?.text.toString().trim().isEmpty() -> {
                businessNameTextInputLayout?.error = getString(R.string.this_field_required)
                businessNameTextInputLayout.isErrorEnabled = true
                Toast.makeText(this, "Please enter business name", Toast.LENGTH_LONG).show()
                false
            }
            phoneNumberTextInputLayout.editText?.text.toString().trim().isEmpty() -> {
                phoneNumberTextInputLayout?.error = getString(R.string.this_field_required)
                phoneNumberTextInputLayout.isErrorEnabled = true
                Toast.makeText(this, "Please enter mobile number", Toast.LENGTH_LONG).show()
                false
            }

            emailTextInputLayout.editText?.text.toString().trim().isEmpty() -> {
                emailTextInputLayout?.error = getString(R.string.this_field_required)
                emailTextInputLayout.isErrorEnabled = true
                Toast.makeText(this, "Please enter email address", Toast.LENGTH_LONG).show()
                false
            }
            addressTextInputLayout.editText?.text.toString().trim().isEmpty() -> {
                addressTextInputLayout?.error = getString(R.string.this_field_required)
                addressTextInputLayout.isErrorEnabled = true
                Toast.makeText(this, "Please enter address", Toast.LENGTH_LONG).show()
                false
            }
            layoutMode == "multipage" -> {
                if (imageItems.isEmpty()) {
                    Toast.makeText(
                        this,
                        "Please select at least 1 image for gallery",
                        Toast.LENGTH_SHORT
                    ).show()
                    false
                } else if (linearEvriTiaProducts.childCount == 0) {
                    Toast.makeText(
                        this,
                        "Please add at least 1 product",
                        Toast.LENGTH_SHORT
                    ).show()
                    false
                } else if (
                    with(linearEvriTiaProducts) {
                        repeat(childCount) {
                            val editProductName =
                                getChildAt(it).findViewById<EditText>(R.id.editProductName)


                            val editProductDescription =
                                getChildAt(it).findViewById<EditText>(R.id.editProductDescription)



                            if (editProductName.text.toString().trim().isNotEmpty()
                                && editProductDescription.text.toString().trim().isNotEmpty()
                            ) {
                            } else {
                                Toast.makeText(
                                    this@EvriTiaBusinessDetailsActivity,
                                    "Please fill the all product details",
                                    Toast.LENGTH_SHORT
                                ).show()
                                return false
                            }
                        }
                        true
                    }
                ) {
                    true
                } else false

            }
            else -> {
                phoneNumberTextInputLayout?.isErrorEnabled = false
                businessNameTextInputLayout?.isErrorEnabled = false
                emailTextInputLayout?.isErrorEnabled = false
                addressTextInputLayout?.isErrorEnabled = false
                true
            }
        }
    }

    /**
     * Handles three request codes. Background removal replaces the logo, cropRequest opens the
     * cropper, and videoPickRequest copies and size-checks a picked video. Other codes and non-OK
     * results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The chosen image is handed to RemoveBackgroundDialog, whose ready bitmap becomes the
            // logo.
            removeBackgroundRequest -> if (resultCode == RESULT_OK) {
                val imageUri = data!!.data
                val bitmap = FileDownloader.getBitmapFromUri(
                    this,
                    imageUri!!
                )
                val dialog = RemoveBackgroundDialog()
                dialog.originalBitmap = bitmap
                // When the dialog delivers its bitmap, the bitmap is saved as a PNG in cacheDir
                // and shown. It becomes logoFile, and logoUrl is cleared so the stored remote logo
                // is no longer sent until a new upload sets it.
                dialog.listener = object : RemoveBackgroundDialog.OnBitmapReadyListener { override fun onBitmapReady(transparentBitmap: Bitmap) {
                    if (transparentBitmap != null) {
                        val file =
                            ImageUtil.saveBitmap(
                                transparentBitmap,
                                "${System.currentTimeMillis()}.png",
                                cacheDir.path
                            )
                        val path = file.path

                        Glide.with(this@EvriTiaBusinessDetailsActivity).asBitmap().load(File(path))
                            .placeholder(R.drawable.progress_amimation).error(R.drawable.ic_error)
                            .into(imageView)
                        logoFile = File(path)
                        logoUrl=null
                        logoPlaceholderImageView.visibility=View.GONE
                    }
                } }

                dialog.show(supportFragmentManager, "removeBackgroundDialog")
            }
            cropRequest -> {
                if (resultCode == RESULT_OK) {
                    val imageUri = data!!.data
                    // The bitmap is required here; a null result from getBitmapFromUri throws at
                    // the !!.
                    val bitmap = FileDownloader.getBitmapFromUri(
                        this,
                        imageUri!!
                    )!!
                    val file =
                        ImageUtil.saveBitmap(
                            bitmap,
                            "${System.currentTimeMillis()}.png",
                            cacheDir.path
                        )

                    // The saved PNG is opened in the cropper with guidelines on and PNG output.
                    // The crop result goes to CoverCropResultListener through cropLauncher.
                    cropLauncher.launch(
                        CropImageContractOptions(
                            Uri.fromFile(file),
                            CropImageOptions(
                                guidelines = CropImageView.Guidelines.ON,
                                outputCompressFormat = Bitmap.CompressFormat.PNG
                            )
                        )
                    )
                }

            }
            videoPickRequest -> {
                if (resultCode == RESULT_OK) {
                    val selectedvideouri = data!!.data
                    if (selectedvideouri != null) {
                        // Only the URI text is checked, so a GIF whose URI does not end in ".gif"
                        // is not caught here.
                        if (selectedvideouri.toString().endsWith(".gif")) {
                           Toast.makeText(this,"Please select video file", Toast.LENGTH_LONG).show()
                        } else {
                            val input =
                                contentResolver?.openInputStream(selectedvideouri)
                            val file = File(
                                cacheDir, System.currentTimeMillis()
                                    .toString() + ".mp4"
                            )

                            // Copy the picked video into the cache file
                            input.use { inputStream ->
                                FileOutputStream(file).use { fileOut ->
                                    val buffer = ByteArray(4096)
                                    while (true) {
                                        // A null stream from openInputStream makes this !! throw.
                                        // Otherwise the video is copied in 4096-byte chunks until
                                        // read returns -1.
                                        val read = inputStream?.read(buffer)!!
                                        if (read == -1) {
                                            fileOut.flush()
                                            break
                                        }
                                        fileOut.write(buffer, 0, read)
                                    }
                                }
                            }
                            val fileSizeInBytes = file.length()
                            // Integer division rounds down to whole MiB, so 6,000,000 bytes gives
                            // 5 and is accepted, while 6,291,456 bytes gives 6 and is rejected.
                            val sizeInMB = fileSizeInBytes / 1048576
                            if (sizeInMB <=5) {
                                val uploadImageViewModel = UploadImageViewModel()
                                uploadImageViewModel.uri = Uri.fromFile(file)
                                videoItems.add(uploadImageViewModel)
                                showVideoList()
                            } else {
                                Toast.makeText(
                                    this,
                                    "Video should be less then 5 MB",
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            }
                        }
                    }

                }
            }


        }

    }

    /**
     * Razorpay calls this with the payment id. The id is logged, and PurchaseAnalyticsRunnable is
     * posted to the UI thread.
     */
    override fun onPaymentSuccess(p0: String?) {
        Log.d("onPaymentSuccess", "onPaymentSuccess: $p0")
        runOnUiThread(PurchaseAnalyticsRunnable(this))
    }

    /**
     * The description is shown only when Razorpay supplies one, and the loader is hidden in every
     * case.
     */
    override fun onPaymentError(p0: Int, p1: String?) {
        if (p1 != null) {
            Log.d("onPaymentError", "$p1")
            showSnackbar(rootView, p1)
        }
        loaderView.visibility = View.GONE
    }

    /**
     * INITIAL_VALUE is the starting value of pendingIndex.
     */
    companion object {
        const val INITIAL_VALUE = 0
    }
}
