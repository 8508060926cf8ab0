/*
 * Fills a business-card form from saved details, checks it, uploads any images picked on the
 * device, then builds the card details and hands them to a sign-in token listener for saving.
 * onCreate pre-fills the fields and attaches listener classes that each receive this activity and
 * call its public methods. The upload steps run as a chain (logo, profile photo, cover, then
 * gallery and product images). Each step clears its local File once its URL comes back and starts
 * the next pending step. Two kinds of state are shared across these methods: the File/URL pair for
 * each single image, and newImageList and newProductImageList. fillDetailsWithMedia pairs product
 * rows with newProductImageList by index, and addProductView appends one list entry for each row
 * it adds, so the two must stay in step.
 */
package com.alvovan.adbanao.neev.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.collage.template.download.FileDownloader
import app.evritia.adapter.MediaImagesAdapter
import app.glide.FileUploadUtils
import app.ralretro.callback.AmazonPayClickListener
import app.ralretro.callback.AmazonPayFocusListener
import app.ralretro.callback.BackPressClickListener
import app.ralretro.callback.BharatPayClickListener
import app.ralretro.callback.BharatPayFocusListener
import app.ralretro.callback.BoldClickListener
import app.ralretro.callback.CardFileDownloadCallback
import app.ralretro.callback.CropImageTask
import app.ralretro.callback.CropResultCallback
import app.ralretro.callback.DetailsClickListener
import app.ralretro.callback.DetailsRefreshClickListener
import app.ralretro.callback.DismissAndRefreshTask
import app.ralretro.callback.EvriTiaImagePickClickListener
import app.ralretro.callback.EvriTiaSaveTokenListener
import app.ralretro.callback.EvriTiaSecondImagePickListener
import app.ralretro.callback.FacebookFocusListener
import app.ralretro.callback.FileUploadTokenListener
import app.ralretro.callback.GoogleFocusListener
import app.ralretro.callback.GooglePayClickListener
import app.ralretro.callback.GpayFocusListener
import app.ralretro.callback.ImageListCallback
import app.ralretro.callback.ImageProgressDialogTask
import app.ralretro.callback.InstaFocusListener
import app.ralretro.callback.ItalicClickListener
import app.ralretro.callback.LayoutResetClickListener
import app.ralretro.callback.LinkedinFocusListener
import app.ralretro.callback.NextStepClickListener
import app.ralretro.callback.PaymentResetClickListener
import app.ralretro.callback.PaytmClickListener
import app.ralretro.callback.PaytmFocusListener
import app.ralretro.callback.PhonePayClickListener
import app.ralretro.callback.PhonePeFocusListener
import app.ralretro.callback.PickImageClickListener
import app.ralretro.callback.PickLogoClickListener
import app.ralretro.callback.ProPurchaseCancelListener
import app.ralretro.callback.ProductRemoveClickListener
import app.ralretro.callback.ProgressDialogTask
import app.ralretro.callback.PurchaseAnalyticsRunnable
import app.ralretro.callback.RemoveViewClickListener
import app.ralretro.callback.ScanCardClickListener
import app.ralretro.callback.StrikeThroughClickListener
import app.ralretro.callback.TwitterFocusListener
import app.ralretro.callback.UpiQrResultCallback
import app.ralretro.callback.CardImageUploadHandler
import app.ralretro.callback.ProductImageUploadHandler
import app.ralretro.callback.YoutubeFocusListener
import app.ui.dialog.ProgressDialog2
import app.util.getStringValue
import app.util.isNetworkAvailable
import app.util.showSnackbar
import app.video.task.ImageUtil
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.UploadImageViewModel
import com.alvovan.adbanao.neev.ICardPurchase
import com.alvovan.adbanao.neev.model.NeevDBCUserDetails
import com.alvovan.adbanao.neev.model.NeevEvriTia
import com.alvovan.adbanao.neev.model.Products
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.razorpay.PaymentResultListener
import com.yalantis.ucrop.UCrop
import io.github.g00fy2.quickie.ScanQRCode
import kotlinx.android.synthetic.main.digi_card_business_details.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Business details form of a digital card (Neev cards). The template comes in "digi_card", the
 * saved details in "DigitalBusinessCardDetails" and the purpose in "from" ("free_trial", "buy" or
 * "edit"). The form has two pages, and a third (products) on multi_page templates.
 */
class NeevEvriTiaDetailsActivity : AppCompatActivity(), PaymentResultListener {

    companion object {
        /** Told of the card made or changed here; set by the screen that opens this one. */
        @JvmField
        var cardPurchaseCallback: ICardPurchase? = null

        /** Downloads an image into the cache dir, then crops it or saves it directly. */
        @JvmStatic
        fun downloadAndSaveImage(activity: NeevEvriTiaDetailsActivity, url: String?, direct: Boolean) {
            // The dialog is shown on the UI thread before the download starts, and the callback
            // gets the same dialog so it can close it when the download finishes.
            val dialog = ProgressDialog2()
            activity.runOnUiThread(ImageProgressDialogTask(dialog, activity))
            // The generated name goes to the callback as well, so it can find the downloaded file
            // in cacheDir; direct is passed through to the callback unchanged.
            val name = "${System.currentTimeMillis()}.png"
            FileDownloader.downloadFile(url, activity.cacheDir.path, name, CardFileDownloadCallback(activity, dialog, name, direct))
        }
    }

    /**
     * Request codes matched in onActivityResult. The `when` there also matches UCrop.REQUEST_CROP,
     * and it takes the first branch that matches, so all of these codes must differ from UCrop's
     * code and from each other.
     */
    @JvmField val pickLogoRequestCode = 1001
    @JvmField val imagePickRequestCode = 1002
    @JvmField val secondImagePickRequestCode = 1003
    @JvmField val pickImageRequestCode = 1004
    @JvmField val scanCardRequestCode = 1005

    @JvmField var formStep = 0
    @JvmField var evriTiaTemplate: NeevEvriTia? = null
    @JvmField var userDetails: NeevDBCUserDetails? = null
    @JvmField var launchSource: String = ""
    @JvmField var cardType: String? = null
    @JvmField var pendingText: String? = null

    /**
     * Logo, profile photo and cover each have a File (picked on the device, not yet uploaded) and
     * a URL (saved earlier or just uploaded). For the logo and profile photo, the pick and upload
     * paths here set one of the pair and null the other.
     */
    @JvmField var logoFile: File? = null
    @JvmField var logoUrl: String? = null
    @JvmField var profileImageFile: File? = null
    @JvmField var profileImageUrl: String? = null
    @JvmField var coverImageFile: File? = null
    @JvmField var coverImageUrl: String? = null

    @JvmField var selectedLayoutId = 0
    @JvmField var selectedProductLayoutId = 0
    /**
     * gallery items with a uri are still on the device and waiting for upload; items with only an
     * imageUrl are already online. uploadMediaAndSave selects by uri, and fillDetailsWithMedia
     * reads imageUrl.
     */
    @JvmField val newImageList = arrayListOf<UploadImageViewModel>()
    /**
     * Holds one entry per product row, in row order. fillDetailsWithMedia reads entry i for row i.
     */
    @JvmField val newProductImageList = arrayListOf<UploadImageViewModel>()
    /**
     * Created on the first call to setupImageAdapter; later calls only refresh it.
     */
    var imageAdapter: MediaImagesAdapter? = null

    /** Scanned UPI QR codes fill the field of the app named by pendingText. */
    @JvmField
    val qrScanLauncher = registerForActivityResult(ScanQRCode(), UpiQrResultCallback(this))

    /**
     * The launchers are registered as fields, so registration happens while the activity is being
     * constructed, before it is started, which the Activity Result API requires.
     */
    @JvmField
    val cropImageLauncher = registerForActivityResult(CropImageContract(), CropResultCallback(this))

    val imagesLauncher = registerForActivityResult(ActivityResultContracts.GetMultipleContents(), ImageListCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.digi_card_business_details)
        // All three extras may be absent. With no saved details the form starts empty, and
        // launchSource becomes "".
        evriTiaTemplate = intent.getParcelableExtra("digi_card")
        userDetails = intent.getParcelableExtra("DigitalBusinessCardDetails")
        launchSource = intent.getStringExtra("from") ?: ""

        userDetails?.let { details ->
            businessNameTextInputLayout.editText?.setText(details.name ?: "")
            phoneNumberTextInputLayout.editText?.setText(details.mobileNumber ?: "")
            whatsAppNumberTextInputLayout.editText?.setText(details.whatsappNumber ?: "")
            addressTextInputLayout.editText?.setText(details.address ?: "")
            emailTextInputLayout.editText?.setText(details.email ?: "")
            websiteTextInputLayout.editText?.setText(details.website ?: "")
            tagLineTextInputLayout.editText?.setText(details.tagline ?: "")
            extraTextInputLayout.editText?.setText(details.extraInformation ?: "")
            facebookTextInputLayout.editText?.setText(details.facebook ?: "")
            instagramTextInputLayout.editText?.setText(details.instagram ?: "")
            twitterTextInputLayout.editText?.setText(details.twitter ?: "")
            linkdinTextInputLayout.editText?.setText(details.linkedIn ?: "")
            youtubeTextInputLayout.editText?.setText(details.youtube ?: "")
            googleTextInputLayout.editText?.setText(details.googleMyBusiness ?: "")
            phonePayUpiId.editText?.setText(details.phonePe ?: "")
            paytmUpiTextInputLayout.editText?.setText(details.paytm ?: "")
            bharatPayTextInputLaypout.editText?.setText(details.bharatPe ?: "")
            googlePayTextInputLaypout.editText?.setText(details.gPay ?: "")
            amazonUpiTextInputLayout.editText?.setText(details.amazonPay ?: "")
            edBusinessDescription.setText(details.description ?: "")
            // A saved URL counts as an existing image: it satisfies the logo check in
            // validateForm, and the placeholder is hidden in favour of the loaded picture.
            if (!details.logo.isNullOrEmpty()) {
                logoUrl = details.logo
                logoPlaceholderImageView.visibility = View.GONE
                Glide.with(this).load(details.logo).into(imageView)
            }
            if (!details.profileImage.isNullOrEmpty()) {
                profileImageUrl = details.profileImage
                linearProfilePhoto.visibility = View.GONE
                Glide.with(this).load(details.profileImage).into(imageViewPhoto)
            }
            if (!details.coverImage.isNullOrEmpty()) {
                coverImageUrl = details.coverImage
                coverPlaceHolderImageView.visibility = View.GONE
                Glide.with(this).load(details.coverImage).into(converImageView)
            }
            // Saved gallery images get only an imageUrl and no uri, so uploadMediaAndSave does not
            // upload them again.
            details.images?.forEach { newImageList.add(UploadImageViewModel(imageUrl = it)) }
            if (newImageList.isNotEmpty()) setupImageAdapter()
            // Each saved product adds one row plus one list entry that is marked as already
            // uploaded when the product has a URL.
            details.products?.forEach { addProductView(it) }
            details.youtubeUrl?.forEach { addYoutubeUrlView(it) }
        }
        // The blank rows are added after the pre-fill, and only when the saved details gave none,
        // so the form always shows at least one product row and one YouTube row.
        if (linearEvriTiaProducts.childCount == 0) addProductView(null)
        if (linearYoutubeUrls.childCount == 0) addYoutubeUrlView(null)

        // Only multi_page templates reveal the gallery, product, about and YouTube sections; other
        // templates keep the visibility set in the layout.
        if (evriTiaTemplate?.cardsType == "multi_page") {
            cardImageGallary.visibility = View.VISIBLE
            cardAddProduct.visibility = View.VISIBLE
            cardAboutBusiness.visibility = View.VISIBLE
            cardViewYoutubeUrl.visibility = View.VISIBLE
            imgDigi2.visibility = View.VISIBLE
        }
        cardScan.visibility = View.GONE
        evriTiaToolabarTitle.text = getString(R.string.add_business_details)

        // Each control's behaviour lives in a listener class that is given this activity.
        backButton.setOnClickListener(BackPressClickListener(this))
        saveDetailsButton.setOnClickListener(NextStepClickListener(this))
        linearEvriTiaButton.setOnClickListener(DetailsClickListener(this))
        cardScan.setOnClickListener(ScanCardClickListener(this))
        gallerySelectView.setOnClickListener(PickLogoClickListener(this))
        coverSelectView.setOnClickListener(EvriTiaSecondImagePickListener(this))
        imageViewPhoto.setOnClickListener(EvriTiaImagePickClickListener(this))
        imageViewBold.setOnClickListener(BoldClickListener(this))
        imageViewItalic.setOnClickListener(ItalicClickListener(this))
        imageViewUnderline.setOnClickListener(StrikeThroughClickListener(this))
        selectImage.setOnClickListener(DetailsRefreshClickListener(this))
        addProductButton.setOnClickListener(PaymentResetClickListener(this))
        img_add_youtube.setOnClickListener(LayoutResetClickListener(this))
        phonePayScan.setOnClickListener(PhonePayClickListener(this))
        paytmScan.setOnClickListener(PaytmClickListener(this))
        bharatPayScan.setOnClickListener(BharatPayClickListener(this))
        googlePayScan.setOnClickListener(GooglePayClickListener(this))
        amazhonPayScan.setOnClickListener(AmazonPayClickListener(this))

        // Focus listeners are attached to the social-link fields and the UPI ID fields.
        facebookTextInputLayout.editText?.onFocusChangeListener = FacebookFocusListener(this)
        instagramTextInputLayout.editText?.onFocusChangeListener = InstaFocusListener(this)
        twitterTextInputLayout.editText?.onFocusChangeListener = TwitterFocusListener(this)
        linkdinTextInputLayout.editText?.onFocusChangeListener = LinkedinFocusListener(this)
        youtubeTextInputLayout.editText?.onFocusChangeListener = YoutubeFocusListener(this)
        googleTextInputLayout.editText?.onFocusChangeListener = GoogleFocusListener(this)
        phonePayUpiId.editText?.onFocusChangeListener = PhonePeFocusListener(this)
        paytmUpiTextInputLayout.editText?.onFocusChangeListener = PaytmFocusListener(this)
        bharatPayTextInputLaypout.editText?.onFocusChangeListener = BharatPayFocusListener(this)
        googlePayTextInputLaypout.editText?.onFocusChangeListener = GpayFocusListener(this)
        amazonUpiTextInputLayout.editText?.onFocusChangeListener = AmazonPayFocusListener(this)
    }

    /**
     * Goes through the button so that the same NextStepClickListener handling runs as for a real
     * tap.
     */
    fun handleSubmitClick() {
        saveDetailsButton.performClick()
    }

    /**
     * Inflates one product row with no image set, or fills it from a saved product. Each row gets
     * a generated id, and both row listeners are given the row view itself.
     */
    fun addProductView(product: Products?) {
        val view = LayoutInflater.from(this).inflate(R.layout.digi_card_product_layout, linearEvriTiaProducts, false)
        view.id = View.generateViewId()
        val productImageView = view.findViewById<ImageView>(R.id.imageProduct)
        // A new row's entry has neither uri nor imageUrl, so uploadMediaAndSave skips it until an
        // image is put on it, and the row's product gets url "".
        newProductImageList.add(UploadImageViewModel(imageUrl = product?.url, isAlreadyUploaded = product?.url != null))
        view.findViewById<TextInputEditText>(R.id.editProductName).setText(product?.productName ?: "")
        view.findViewById<TextInputEditText>(R.id.editProductDescription).setText(product?.serviceDescription ?: "")
        // With a saved image URL the picker placeholder is hidden and the image is shown in its
        // place.
        if (product?.url != null) {
            view.findViewById<RelativeLayout>(R.id.productImage).visibility = View.GONE
            productImageView.visibility = View.VISIBLE
            Glide.with(this).load(product.url).into(productImageView)
        }
        view.findViewById<RelativeLayout>(R.id.productImage).setOnClickListener(PickImageClickListener(this, view))
        view.findViewById<ImageView>(R.id.delete_product).setOnClickListener(ProductRemoveClickListener(this, view))
        linearEvriTiaProducts.addView(view)
    }

    /**
     * A null link leaves the field empty; empty rows stay on screen and are dropped when
     * fillDetailsWithMedia collects the links.
     */
    fun addYoutubeUrlView(youtubeLink: String?) {
        val view = LayoutInflater.from(this).inflate(R.layout.youtube_url, linearYoutubeUrls, false)
        view.id = View.generateViewId()
        if (youtubeLink != null) view.findViewById<EditText>(R.id.editYoutubeUrl).setText(youtubeLink)
        view.findViewById<ImageView>(R.id.deleteYoutube).setOnClickListener(RemoveViewClickListener(view, this))
        linearYoutubeUrls.addView(view)
    }

    /**
     * Wraps the selected text of the description in a marker character. For example, "Fresh tea
     * daily" with 6..9 ("tea") selected and "italic" becomes "Fresh _tea_ daily". Nothing changes
     * when nothing is selected; an unknown style inserts an empty marker, which leaves the text as
     * it was.
     */
    fun applyTextStyle(style: String) {
        val textEdit = edBusinessDescription.text.toString()
        val start = edBusinessDescription.selectionStart
        val end = edBusinessDescription.selectionEnd
        if (start != -1 && end != -1 && start != end) {
            val mark = when (style) {
                "bold" -> "*"
                "strike_through" -> "~"
                "italic" -> "_"
                else -> ""
            }
            edBusinessDescription.setText(textEdit.substring(0, start) + mark + textEdit.substring(start, end) + mark + textEdit.substring(end))
        }
    }

    /**
     * Opens the system picker for any number of images; the result is delivered to
     * ImageListCallback.
     */
    fun pickImages() {
        imagesLauncher.launch("image/*")
    }

    /**
     * Keeps only the elements that are Uris.
     */
    fun onImagesSelected(uriList: List<*>) {
        onCollageImageSelected(uriList.filterIsInstance<Uri>())
    }

    /** Copies each picked image into the cache dir as a pending gallery item. */
    fun onCollageImageSelected(images: List<Uri>) {
        val dialog = ProgressDialog2()
        runOnUiThread(ProgressDialogTask(dialog, this))
        CoroutineScope(Dispatchers.IO).launch {
            images.forEachIndexed { index, uri ->
                FileDownloader.getBitmapFromUri(this@NeevEvriTiaDetailsActivity, uri)?.let {
                    val file = ImageUtil.saveBitmap(it, "${System.currentTimeMillis()}_$index.png", cacheDir.path)
                    newImageList.add(UploadImageViewModel(uri = Uri.fromFile(file)))
                }
            }
            runOnUiThread(DismissAndRefreshTask(dialog, this@NeevEvriTiaDetailsActivity))
        }
    }

    /**
     * On the first call this sets a horizontal layout manager and an adapter over newImageList
     * itself (the same list object), so later additions only need a notify.
     */
    fun setupImageAdapter() {
        rv_digital_card_images.visibility = View.VISIBLE
        if (imageAdapter != null) {
            imageAdapter!!.notifyDataSetChanged()
        } else {
            rv_digital_card_images.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            // The removal callback receives a position, removes that item from the shared list,
            // and hides the strip when the last item is gone.
            imageAdapter = MediaImagesAdapter(newImageList) {
                newImageList.removeAt(it)
                if (newImageList.isEmpty()) rv_digital_card_images.visibility = View.GONE
                imageAdapter!!.notifyDataSetChanged()
            }
            rv_digital_card_images.adapter = imageAdapter
        }
    }

    /** The first page: the logo, business name, mobile number, e-mail and address are required. */
    fun validateForm(): Boolean {
        val required = listOf(
            businessNameTextInputLayout to "Please enter business name",
            phoneNumberTextInputLayout to "Please enter mobile number",
            emailTextInputLayout to "Please enter email address",
            addressTextInputLayout to "Please enter address"
        )
        if (logoFile == null && logoUrl.isNullOrEmpty()) {
            showSnackbar(rootView, "Please add the business logo")
            return false
        }
        for ((layout, message) in required) {
            if (layout.editText?.text.toString().trim().isEmpty()) {
                layout.error = getString(R.string.this_field_required)
                Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                return false
            }
            // Turns off the error left by an earlier failed attempt on a field that is now filled.
            layout.isErrorEnabled = false
        }
        return true
    }

    /** Multi-page cards also need a gallery image and a name and description on every product. */
    fun validateMultiPageForm(): Boolean {
        if (evriTiaTemplate?.cardsType != "multi_page") return true
        if (newImageList.isEmpty()) {
            Toast.makeText(this, "Please select at least 1 image for gallery", Toast.LENGTH_SHORT).show()
            return false
        }
        for (i in 0 until linearEvriTiaProducts.childCount) {
            val row = linearEvriTiaProducts.getChildAt(i)
            if (row.findViewById<EditText>(R.id.editProductName).text.toString().trim().isEmpty()
                || row.findViewById<EditText>(R.id.editProductDescription).text.toString().trim().isEmpty()
            ) {
                Toast.makeText(this, "Please fill the all product details", Toast.LENGTH_SHORT).show()
                return false
            }
        }
        return true
    }

    /**
     * Upload chain, in the order logo, profile photo, cover, media. Each step starts the next one
     * whose File is still set, so starting at any step skips the images already done. The upload
     * functions return Unit, not null, so each `?:` fallback runs only when the File before it is
     * null.
     */
    fun uploadBusinessLogo(file: File) {
        upload(file, "business_logo") {
            logoUrl = it
            // Clearing the File after success means a retry after a later failure does not upload
            // this image again.
            logoFile = null
            profileImageFile?.let { photo -> uploadProfilePhoto(photo) }
                ?: coverImageFile?.let { cover -> uploadCoverImage(cover) }
                ?: uploadMediaAndSave()
        }
    }

    fun uploadProfilePhoto(file: File) {
        upload(file, "profile_image") {
            profileImageUrl = it
            profileImageFile = null
            coverImageFile?.let { cover -> uploadCoverImage(cover) } ?: uploadMediaAndSave()
        }
    }

    fun uploadCoverImage(file: File) {
        upload(file, "cover_image") {
            coverImageUrl = it
            coverImageFile = null
            uploadMediaAndSave()
        }
    }

    /**
     * Without a network it shows a message and returns without calling onUploaded, so the chain
     * stops there. The loader is not hidden on success, so it stays visible into the next step. On
     * error the loader is hidden and the chain ends. The storage path is
     * folder/UserId_time_filename. Both callbacks switch to the UI thread.
     */
    private fun upload(file: File, folder: String, onUploaded: (String) -> Unit) {
        if (!isNetworkAvailable(this)) {
            showSnackbar(rootView, getString(R.string.no_internet_error))
            return
        }
        loaderView.visibility = View.VISIBLE
        FileUploadUtils.compressAndUpload(
            file,
            "$folder/" + getStringValue("UserId") + "_${System.currentTimeMillis()}_${file.name}",
            object : FileUploadUtils.UploadCallback {
                override fun onSuccess(fileUrl: String) {
                    runOnUiThread { onUploaded(fileUrl) }
                }

                override fun onError(error: String) {
                    runOnUiThread {
                        loaderView.visibility = View.GONE
                        showSnackbar(rootView, getString(R.string.try_again))
                    }
                }
            })
    }

    /** Uploads the gallery and product images still on the device, then saves the details. */
    fun uploadMediaAndSave() {
        // The details are built from the fields now, before any media upload starts.
        val details = buildDetails()
        // When nothing is pending it saves straight away. Otherwise every pending upload starts at
        // once; for example 2 new gallery images and 1 product image give three uploads with
        // pending.size 3. Each handler receives its item, the shared counter, that total, this
        // activity and the details built here.
        val pending = (newImageList + newProductImageList).filter { it.uri != null }
        if (pending.isEmpty()) {
            fillDetailsWithMedia(details)
            return
        }
        val counter = Ref.IntRef()
        for (item in newImageList.filter { it.uri != null }) {
            upload(File(item.uri!!.path!!), "digi_card", CardImageUploadHandler(item, counter, pending.size, this, details))
        }
        for (item in newProductImageList.filter { it.uri != null }) {
            upload(File(item.uri!!.path!!), "digi_card", ProductImageUploadHandler(item, counter, pending.size, this, details))
        }
    }

    /**
     * Copies the saved details, keeping any fields the form does not show, or starts new details
     * for the stored UserId. Blank fields become "" rather than null. Images, products and YouTube
     * links are not set here; fillDetailsWithMedia adds them.
     */
    private fun buildDetails(): NeevDBCUserDetails {
        fun text(layout: com.google.android.material.textfield.TextInputLayout) = layout.editText?.text.toString().trim()
        return (userDetails ?: NeevDBCUserDetails(userId = getStringValue("UserId"))).copy(
            name = text(businessNameTextInputLayout),
            mobileNumber = text(phoneNumberTextInputLayout),
            whatsappNumber = text(whatsAppNumberTextInputLayout),
            address = text(addressTextInputLayout),
            email = text(emailTextInputLayout),
            website = text(websiteTextInputLayout),
            tagline = text(tagLineTextInputLayout),
            extraInformation = text(extraTextInputLayout),
            facebook = text(facebookTextInputLayout),
            instagram = text(instagramTextInputLayout),
            twitter = text(twitterTextInputLayout),
            linkedIn = text(linkdinTextInputLayout),
            youtube = text(youtubeTextInputLayout),
            googleMyBusiness = text(googleTextInputLayout),
            phonePe = text(phonePayUpiId),
            paytm = text(paytmUpiTextInputLayout),
            bharatPe = text(bharatPayTextInputLaypout),
            gPay = text(googlePayTextInputLaypout),
            amazonPay = text(amazonUpiTextInputLayout),
            description = edBusinessDescription.text.toString().trim(),
            logo = logoUrl,
            profileImage = profileImageUrl,
            coverImage = coverImageUrl
        )
    }

    /** Puts the uploaded gallery, products and YouTube links on the details and saves them. */
    fun fillDetailsWithMedia(userDetails: NeevDBCUserDetails) {
        // Only gallery items that have a URL are kept, so any item that has not been uploaded is
        // left out.
        userDetails.images = ArrayList(newImageList.mapNotNull { it.imageUrl })
        val products = arrayListOf<Products>()
        for (i in 0 until linearEvriTiaProducts.childCount) {
            val row = linearEvriTiaProducts.getChildAt(i)
            products.add(
                Products(
                    url = newProductImageList.getOrNull(i)?.imageUrl ?: "",
                    serviceDescription = row.findViewById<EditText>(R.id.editProductDescription).text.toString().trim(),
                    productName = row.findViewById<EditText>(R.id.editProductName).text.toString().trim()
                )
            )
        }
        userDetails.products = products
        val youtubeUrls = arrayListOf<String>()
        for (i in 0 until linearYoutubeUrls.childCount) {
            val link = linearYoutubeUrls.getChildAt(i).findViewById<EditText>(R.id.editYoutubeUrl).text.toString().trim()
            if (link.isNotEmpty()) youtubeUrls.add(link)
        }
        userDetails.youtubeUrl = youtubeUrls
        // getIdToken(false) returns the cached token unless it has expired. With no signed-in user
        // nothing further runs, and the loader stays visible.
        if (isNetworkAvailable(this)) {
            loaderView.visibility = View.VISIBLE
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(EvriTiaSaveTokenListener(this, userDetails))
        } else {
            loaderView.visibility = View.GONE
            showSnackbar(rootView, getString(R.string.no_internet_connection))
        }
    }

    /** The details as the card service takes them, under their JSON names. */
    fun getEvriTiaParams(details: NeevDBCUserDetails): Map<String?, Any?> {
        val gson = Gson()
        return gson.fromJson(gson.toJson(details), object : TypeToken<Map<String?, Any?>>() {}.type)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a result without data is ignored for every request code.
        if (resultCode != RESULT_OK || data == null) return
        when (requestCode) {
            // The logo is copied to the cache and then passed to CropImageTask behind a progress
            // dialog. The UCrop output branch below takes the cropped file as the new logo and
            // drops the old URL.
            pickLogoRequestCode -> {
                val file = saveToCache(data.data) ?: return
                val dialog = ProgressDialog2()
                runOnUiThread(ProgressDialogTask(dialog, this))
                runOnUiThread(CropImageTask(this, file.path, dialog))
            }
            UCrop.REQUEST_CROP -> {
                val output = UCrop.getOutput(data) ?: return
                logoFile = File(output.path!!)
                logoUrl = null
                logoPlaceholderImageView.visibility = View.GONE
                Glide.with(this).asBitmap().load(logoFile).placeholder(R.drawable.progress_amimation).error(R.drawable.ic_error).into(imageView)
            }
            // A profile photo is used as picked, without cropping.
            imagePickRequestCode -> {
                val file = saveToCache(data.data) ?: return
                profileImageFile = file
                profileImageUrl = null
                linearProfilePhoto.visibility = View.GONE
                Glide.with(this).asBitmap().load(file).placeholder(R.drawable.progress_amimation).error(R.drawable.ic_error).into(imageViewPhoto)
            }
            // The cover goes through the CanHub cropper with guidelines and PNG output; its result
            // is handled by CropResultCallback.
            secondImagePickRequestCode -> {
                val file = saveToCache(data.data) ?: return
                cropImageLauncher.launch(
                    CropImageContractOptions(
                        Uri.fromFile(file),
                        CropImageOptions(guidelines = CropImageView.Guidelines.ON, outputCompressFormat = Bitmap.CompressFormat.PNG)
                    )
                )
            }
            pickImageRequestCode -> CoroutineScope(Dispatchers.Main).launch {
                BitmapSaveCoroutine(data, this@NeevEvriTiaDetailsActivity).invokeSuspend()
            }
            scanCardRequestCode -> {
                val path = data.getStringExtra("card") ?: return
                val file = File(path)
                val part = MultipartBody.Part.createFormData("image", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
                val dialog = ProgressDialog2()
                runOnUiThread(ProgressDialogTask(dialog, this))
                FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                    ?.addOnCompleteListener(FileUploadTokenListener(part, dialog, this))
            }
        }
    }

    /**
     * Returns null when the uri is null or does not decode to a bitmap, which makes the callers
     * above return early.
     */
    private fun saveToCache(uri: Uri?): File? {
        val bitmap = uri?.let { FileDownloader.getBitmapFromUri(this, it) } ?: return null
        return ImageUtil.saveBitmap(bitmap, "${System.currentTimeMillis()}.png", cacheDir.path)
    }

    override fun onPaymentSuccess(paymentId: String?) {
        Log.d("onPaymentSuccess", "onPaymentSuccess: $paymentId")
        // Razorpay reports success here; the follow-up runs on the UI thread.
        runOnUiThread(PurchaseAnalyticsRunnable(this))
    }

    override fun onPaymentError(code: Int, description: String?) {
        if (description != null) {
            Log.d("onPaymentError", description)
            // The cancel handling runs 500 ms later and only when an error description is present;
            // the loader is hidden in every case.
            Handler().postDelayed(ProPurchaseCancelListener(this), 500)
        }
        loaderView.visibility = View.GONE
    }
}
