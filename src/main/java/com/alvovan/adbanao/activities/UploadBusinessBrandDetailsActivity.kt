/*
 * A form where a business user enters brand details, toggles four social networks, and picks a
 * logo and an extra element image from the camera or the gallery before saving. Picked images
 * arrive in onActivityResult, which makes a local copy, previews it and stores it in logoFile or
 * extraElementFile. uploadLogo sends such a file to Firebase Storage and hands the resulting
 * download URL to ExtraElementUploadListener. submitBrandDetails gathers the form fields, toggle
 * states, image URLs and referral link into a map and passes it, together with the user's ID
 * token, to BrandDetailsTokenListener. The referral link is built asynchronously in onCreate, and
 * cameraImageFile is saved and restored across recreation so a camera result can still be located.
 */
package com.alvovan.adbanao.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.alvovan.adbanao.R
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.storage.FirebaseStorage
import com.alvovan.adbanao.activities.BaseActivity
import shared.app.core.screens.BrandDetailsTokenListener
import app.feed.listeners.DownloadUrlContinuation
import shared.app.core.screens.ExtraElementClickListener
import shared.app.core.screens.ExtraElementUploadListener
import shared.app.core.screens.LogoUploadClickListener
import app.listeners.ShortLinkBuilder as ReferralLinkBuilder
import app.listeners.ShortLinkFailureListener as ReferralLinkFailureListener
import app.listeners.ShortLinkSuccessListener as ReferralLinkSuccessListener
import shared.app.core.screens.SaveButtonClickListener
import shared.app.core.screens.SkipButtonClickListener
import app.video.task.ImageUtil as BitmapStorage
import app.util.DeepLinkHandler as DynamicLinkHelper
import app.util.ImageUtils
import com.alvovan.adbanao.util.Utility
import app.util.getStringValue
import app.util.isNetworkAvailable
import app.util.showSnackbar
import java.io.File

class UploadBusinessBrandDetailsActivity : BaseActivity() {

    /**
     * Toggle states for the four social buttons; all start off and are sent as "true" or "false"
     * strings by submitBrandDetails.
     */
    private var facebookEnabled = false
    private var instagramEnabled = false
    private var twitterEnabled = false
    private var linkedinEnabled = false

    /**
     * Set by whichever short-link listener fires; it stays null until then, so a submit made
     * before either listener fires sends null.
     */
    private var referralLink: String? = null

    /**
     * Fallback value for "extra_element" when submitBrandDetails receives a null extraElementUrl;
     * this class never assigns it.
     */
    var extraElement: String? = null

        companion object {

            private const val DEFAULT_VALUE = 0

            /**
             * Creates a timestamp-named .png path in the external cache directory and stores it in
             * cameraImageFile before launching, so onActivityResult knows where the photo went.
             * The camera writes to a FileProvider URI under the authority "<package>.provider".
             * externalCacheDir!! throws if external storage is unavailable.
             */
            @JvmStatic
            fun launchCamera(activity:UploadBusinessBrandDetailsActivity, requestCode: Int) {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                activity.cameraImageFile = File(activity.externalCacheDir!!.absolutePath + "/" + System.currentTimeMillis() + ".png")
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.packageName + ".provider", activity.cameraImageFile!!))
                activity.startActivityForResult(intent, requestCode)
            }
        }
        /**
         * Because DEFAULT_VALUE is 0, the codes are 101 and 102 for the camera and 1000 and 1001
         * for the gallery; they must stay distinct so onActivityResult can tell the logo from the
         * extra element.
         */
        val cameraLogoRequest = DEFAULT_VALUE + 101
        val galleryLogoRequest = DEFAULT_VALUE + 1000
        val cameraExtraRequest = DEFAULT_VALUE + 102
        val galleryExtraRequest = DEFAULT_VALUE + 1001
        /**
         * Kept in the saved instance state because this activity may be destroyed while the camera
         * app runs.
         */
        private var cameraImageFile: File? = null

        /**
         * Local copies of the chosen images; each is null until a pick of that kind succeeds.
         */
        var logoFile: File? = null
        var extraElementFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before anything else so that a camera result delivered after recreation still
        // finds the file.
        savedInstanceState?.getString("camera_image_file")?.let { cameraImageFile = File(it) }

        setContentView(R.layout.activity_business_upload_brand_details)

        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        bundle.putString("industry", "Business")
        firebaseAnalytics?.logEvent("register_page_open", bundle)

        // Installs a VM policy with no detections enabled, which turns off VM-level StrictMode
        // checks for the whole process.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

        val facebookButton = findViewById<RelativeLayout>(R.id.rl_facebook_business)

        // Backgrounds are cleared and icons tinted white below, matching the all-off starting
        // state of the toggles.
        facebookButton.background = null

        val instagramButton = findViewById<RelativeLayout>(R.id.rl_instagram_business)

        instagramButton.background = null

        val twitterButton = findViewById<RelativeLayout>(R.id.rl_twitter_business)

        twitterButton.background = null

        val linkedinButton = findViewById<RelativeLayout>(R.id.rl_linkedin_business)

        linkedinButton.background = null

        findViewById<ImageView>(R.id.iv_facebook_business).setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.white1
            )
        )

        findViewById<ImageView>(R.id.iv_instagram_business).setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.white1
            )
        )

        findViewById<ImageView>(R.id.iv_twitter_business).setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.white1
            )
        )

        findViewById<ImageView>(R.id.iv_linkedin_business).setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.white1
            )
        )


        // Click handling for save, skip and both image pickers lives in separate listener classes
        // that receive this activity.
        findViewById<Button>(R.id.bt_save_uploadBrandElements).setOnClickListener(SaveButtonClickListener(this))

        findViewById<TextView>(R.id.skipButton).setOnClickListener(SkipButtonClickListener(this))


        findViewById<RelativeLayout>(R.id.rl_logo_upload).setOnClickListener(LogoUploadClickListener(this))


        findViewById<RelativeLayout>(R.id.extraElementView).setOnClickListener(ExtraElementClickListener(this))


        // Each social toggle flips its flag and restyles itself: on gives a black icon tint and
        // the bordered background, off gives a white tint and no background; the next three
        // handlers follow the same pattern.
        findViewById<LinearLayout>(R.id.ll_facebook_business).setOnClickListener {
            facebookEnabled = !facebookEnabled
            val textColor =
                if (facebookEnabled) ContextCompat.getColor(this, R.color.black1) else ContextCompat.getColor(
                    this,
                    R.color.white1
                )

            findViewById<ImageView>(R.id.iv_facebook_business).setColorFilter(textColor)
            facebookButton.background = if (facebookEnabled) ContextCompat.getDrawable(
                this,
                R.drawable.edit_text_border
            ) else {
                null
            }
        }

        findViewById<LinearLayout>(R.id.ll_instagram_business).setOnClickListener {
            instagramEnabled = !instagramEnabled
            val textColor =
                if (instagramEnabled) ContextCompat.getColor(this, R.color.black1) else ContextCompat.getColor(
                    this,
                    R.color.white1
                )
            findViewById<ImageView>(R.id.iv_instagram_business).setColorFilter(textColor)

            instagramButton.background = if (instagramEnabled) ContextCompat.getDrawable(
                this,
                R.drawable.edit_text_border
            ) else {
                null
            }

        }

        findViewById<LinearLayout>(R.id.ll_twitter_business).setOnClickListener {
            twitterEnabled = !twitterEnabled
            val textColor =
                if (twitterEnabled) ContextCompat.getColor(this, R.color.black1) else ContextCompat.getColor(
                    this,
                    R.color.white1
                )
            findViewById<ImageView>(R.id.iv_twitter_business).setColorFilter(textColor)

            twitterButton.background = if (twitterEnabled) ContextCompat.getDrawable(
                this,
                R.drawable.edit_text_border
            ) else {
                null
            }

        }

        findViewById<LinearLayout>(R.id.ll_linkedin_business).setOnClickListener {
            linkedinEnabled = !linkedinEnabled
            val textColor =
                if (linkedinEnabled) ContextCompat.getColor(this, R.color.black1) else ContextCompat.getColor(
                    this,
                    R.color.white1
                )
            findViewById<ImageView>(R.id.iv_linkedin_business).setColorFilter(textColor)

            linkedinButton.background = if (linkedinEnabled) ContextCompat.getDrawable(
                this,
                R.drawable.edit_text_border
            ) else {
                null
            }

        }

        // A single callback is shared by the success and failure listeners and stores whatever
        // link they deliver.
        val onReferralLink: (String?) -> Unit = { link ->
            referralLink = link
        }
        // Referral link is built from the link prefix and the stored user id
        val userId = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).getString("UserId", "")
        // With no stored UserId, the URL is just the prefix; the null fallback keeps "null" out of
        // the string.
        val referralUrl = DynamicLinkHelper.referralLinkPrefix + (userId ?: "")
        val dynamicLinks = FirebaseDynamicLinks.getInstance()
        // The request is asynchronous, so referralLink can still be null if the user submits
        // quickly.
        val shortLinkTask = dynamicLinks.shortLinkAsync(ShortDynamicLink.Suffix.SHORT, ReferralLinkBuilder(referralUrl))
        shortLinkTask.addOnSuccessListener(ReferralLinkSuccessListener(onReferralLink))
        shortLinkTask.addOnFailureListener(ReferralLinkFailureListener(onReferralLink))


        // Prefills name, contact and email from stored user values; the user can edit them before
        // submitting.
        findViewById<TextInputEditText>(R.id.tie_businessName).setText(getStringValue("full_name"))
        findViewById<TextInputEditText>(R.id.tie_businessContact).setText(getStringValue("mobile_number"))
        findViewById<TextInputEditText>(R.id.tie_businessEmail).setText(getStringValue("user_email"))
    }

    /**
     * Builds the request map in one pass. A null logo URL becomes "", "extra_element" falls back
     * to extraElement, the social flags are sent as strings, and "template_prefer_language" is
     * always null. The map is sent only once an ID token arrives.
     */
    fun submitBrandDetails(logoUrl: String?, extraElementUrl: String?) {

        val params = hashMapOf<String, String?>(
            "name" to findViewById<TextInputEditText>(R.id.tie_businessName).text.toString().trim(),
            "slogan" to findViewById<TextInputEditText>(R.id.tie_slogan).text.toString().trim(),
            "logo" to (logoUrl ?: ""),
            "photo" to "",
            "address" to findViewById<TextInputEditText>(R.id.tie_businessAddress).text.toString()
                .trim(),
            "website" to findViewById<TextInputEditText>(R.id.tie_businessWebsite).text.toString()
                .trim(),
            "contact_no" to findViewById<TextInputEditText>(R.id.tie_businessContact).text.toString()
                .trim(),
            "email_id" to findViewById<TextInputEditText>(R.id.tie_businessEmail).text.toString()
                .trim(),
            "products_services" to findViewById<TextInputEditText>(R.id.tie_productsAndServices).text.toString()
                .trim(),
            "extra_element" to (extraElementUrl ?: extraElement),
            "user_id" to getStringValue("UserId"),
            "profile_type" to getStringValue("BrandFrom"),
            "organization" to "",
            "designation" to "",
            "partylogourl" to "",
            "header_image" to "",
            "sub_industry_id" to intent.getStringExtra("sub_industry_id"),
            "facebook" to facebookEnabled.toString(),
            "instagram" to instagramEnabled.toString(),
            "twitter" to twitterEnabled.toString(),
            "linkedin" to linkedinEnabled.toString(),
            "app_language" to Utility.getAppLanguage(),
            "template_prefer_language" to null,
            "refer_by" to getStringValue("invited_by"),
            "my_referral_link" to referralLink
        )

        // getIdToken(false) reuses the cached token unless it has expired; with no signed-in user,
        // nothing is sent.
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)
            ?.addOnCompleteListener(BrandDetailsTokenListener(params, this))
    }


    /**
     * When offline, hides the loader, shows a no-internet snackbar and uploads nothing. When
     * online, shows the loader, uploads the file under the uploadType folder, chains a
     * continuation that yields the download URL, and passes the outcome with uploadType to
     * ExtraElementUploadListener.
     */
    fun uploadLogo(uploadType: String, imageFileForUpload: File) {
        if (isNetworkAvailable(this)) {
            val user = getStringValue("UserId")
            val firebaseStorage = FirebaseStorage.getInstance()
            findViewById<RelativeLayout>(R.id.rl_loader_uploadBusiness).visibility = android.view.View.VISIBLE
            // The folder is the uploadType, so the logo and the extra element are kept apart; each
            // new upload of the same type for a user replaces the previous object.
            val storageRef = firebaseStorage.getReference(uploadType).child("${user}.jpg")
            val uploadTask = storageRef.putFile(Uri.fromFile(imageFileForUpload))
            val urlTask = uploadTask.continueWithTask(DownloadUrlContinuation(storageRef))
            urlTask.addOnCompleteListener(ExtraElementUploadListener(this, uploadType))

        } else {
            findViewById<RelativeLayout>(R.id.rl_loader_uploadBusiness).visibility = android.view.View.GONE
            val rootView: RelativeLayout = findViewById(R.id.rl_main_uploadBusiness)as RelativeLayout
            showSnackbar(
                rootView,
                getString(R.string.no_internet_error)
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the absolute path is stored; onCreate rebuilds the File from it.
        cameraImageFile?.let { outState.putString("camera_image_file", it.absolutePath) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Gallery picks are decoded from the content URI and re-saved into cacheDir so a plain
        // file path is available.
        if (requestCode == galleryLogoRequest || requestCode == galleryExtraRequest) {
            if (resultCode == Activity.RESULT_OK) {
                // Both !! assertions throw if an OK result carries no URI.
                val selectedUri = data!!.data!!
                val source = contentResolver?.openFileDescriptor(selectedUri, "r")
                // If decoding fails, the descriptor is closed and the method returns, leaving any
                // earlier logoFile or extraElementFile unchanged.
                val bitmap: Bitmap = BitmapFactory.decodeFileDescriptor(source?.fileDescriptor) ?: run {
                    source?.close()
                    return
                }
                source?.close()
                // A millisecond timestamp name keeps successive picks from overwriting each other
                // in cacheDir.
                val file = "${System.currentTimeMillis()}.jpeg"

                val path = BitmapStorage.saveBitmap(bitmap, file, this.cacheDir.path).path

                // The request code chooses the preview: the logo code targets
                // iv_uploadBrandDetails, and the other code targets extraElementImageView.
                Glide.with(this).asBitmap().load(path)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(findViewById<ImageView>(if (requestCode == galleryLogoRequest) R.id.iv_uploadBrandDetails else R.id.extraElementImageView))

                if(path!=null){
                    if(requestCode == galleryLogoRequest){
                        logoFile = File(path)
                    } else {
                        extraElementFile = File(path)
                    }

                }

            }
        } else if (requestCode == cameraLogoRequest || requestCode == cameraExtraRequest) {
            if (resultCode == Activity.RESULT_OK) {
                // cameraImageFile!! throws if the path was lost. The path returned by ImageUtils,
                // not the raw capture, becomes both the preview and the stored file.
                var path = ImageUtils().scaleAndSaveImage(
                    cameraImageFile!!.absolutePath,
                    this
                )
                Glide.with(this).asBitmap().load(path)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(findViewById<ImageView>(if (requestCode == cameraLogoRequest) R.id.iv_uploadBrandDetails else R.id.extraElementImageView))

                // As in the gallery branch, the request code decides whether the new file replaces
                // the logo or the extra element.
                if(requestCode == cameraLogoRequest){
                    logoFile = File(path)
                } else {
                    extraElementFile = File(path)
                }
            }
        }
    }

}
