/*
 * Collects a politician's profile (name, contact, website, party, designation and social toggles)
 * and up to three optional images: a party logo, a personal photo and a header. It uploads the
 * chosen images to Firebase Storage and then sends the profile with their download URLs. An image
 * slot is picked by storing "PoliticianFrom" in preferences before the image dialog opens. The
 * camera or gallery result comes back through onActivityResult, is scaled and saved, and
 * setPoliticianImage files it into the matching slot. Saving runs the uploads one after another
 * and ends in uploadProfile, which hands the parameters to SaveProfileListener once the user's ID
 * token task completes. A referral short link is fetched asynchronously at start and is included
 * if it has arrived by then.
 */
package com.alvovan.adbanao.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.provider.MediaStore
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.alvovan.adbanao.R
import app.ui.BusinessPrefDialog as CategoryDialogFragment
import com.alvovan.adbanao.fragments.UploadImageDialogFragment
import app.video.task.ImageUtil
import app.util.ImageUtils
import app.util.DeepLinkHandler
import com.alvovan.adbanao.util.Utility
import app.util.isNetworkAvailable
import app.util.saveString
import app.util.saveBoolean
import app.util.getStringValue
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Timestamp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.storage.FirebaseStorage

import kotlinx.android.synthetic.main.activity_upload_politician_elements.*

import java.io.File
import java.io.FileDescriptor

class UploadPoliticianElementsActivity : BaseActivity() {
    /**
     * The three image files stay null until setPoliticianImage fills them; the save button and
     * each upload step test them to decide which upload runs next.
     */
    private var photoFile: File? = null
    private var headerImageFile: File? = null
    private var partyLogoFile: File? = null
    /**
     * Target file the camera writes into, set by launchCamera just before the camera starts and
     * read back in onActivityResult.
     */
    private var cameraFile: File? = null
    /**
     * Social toggles, all starting false; each tap flips one, and uploadProfile sends them as
     * "true" or "false".
     */
    private var facebook: Boolean = false
    private var instagram: Boolean = false
    private var twitter: Boolean = false
    private var linkedin: Boolean = false
    /**
     * Stays null until the short-link request in onCreate finishes, and is set to "" if that
     * request fails, so a profile saved before then carries null for my_referral_link.
     */
    private var referralLink: String? = null
    private var defaultHeaderImage: String? = null

    companion object {
        const val DEFAULT_FLAG = 0
        fun launchCamera(activity: UploadPoliticianElementsActivity) {
            val intent =
                Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            activity.cameraFile = File(
                "${activity.externalCacheDir!!.absolutePath}/${System.currentTimeMillis()}.png"
            )
            val photoURI =
                FileProvider.getUriForFile(
                    activity,
                    "${activity.packageName}.provider",
                    activity.cameraFile!!
                )
            intent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                photoURI
            )
            activity.startActivityForResult(
                intent,
                activity.cameraRequestCode
            )
        }

        /**
         * Opens a picker for any image type; the chosen item's Uri comes back in onActivityResult
         * under galleryRequestCode.
         */
        fun launchGallery(activity: UploadPoliticianElementsActivity) {
            val intent =
                Intent(Intent.ACTION_PICK)
            intent.type = "image/*"
            activity.startActivityForResult(
                intent,
                activity.galleryRequestCode
            )
        }
    }

    /**
     * Distinct request codes let onActivityResult tell a camera result from a gallery one.
     */
    private val cameraRequestCode = 101
    private val galleryRequestCode = 1000
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload_politician_elements)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        bundle.putString("industry", "Politician")
        firebaseAnalytics?.logEvent("register_page_open", bundle)

        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        // Start every social button in the off look, matching the four flags' false start.
        rl_facebook_politics.background = null
        rl_instagram_politics.background=null
        rl_twitter_politics.background=null
        rl_linkedin_politics .background=null
        iv_facebook_politics.setColorFilter(
            ContextCompat.getColor(this, R.color.white1)
        )
        iv_instagram_politics.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.white1
            ))

        iv_twitter_politics.setColorFilter(ContextCompat.getColor(this, R.color.white1))

        iv_linkedin_politics.setColorFilter(ContextCompat.getColor(this, R.color.white1))

        // Uploads are chained party logo, then photo, then header, then profile, so that each step
        // can pass its URL on.
        bt_save_politicalUpload.setOnClickListener {
            // The loader is shown before the first upload; a failed logo or photo upload, or no
            // network, hides it again.
            if (isNetworkAvailable(this)) {
                findViewById<RelativeLayout>(R.id.rl_loader_uploadPolitician).visibility =
                    View.VISIBLE
                // Starts from the first chosen image. For example, with only a header picked,
                // uploadHeaderImage runs with null logo and photo URLs, and with nothing picked
                // uploadProfile runs directly.
                if (partyLogoFile != null) {
                    uploadPartyLogo(partyLogoFile!!)
                } else if (photoFile != null) {
                    uploadPoliticianPhoto(photoFile!!, null)
                } else if (headerImageFile != null) {
                    uploadHeaderImage(headerImageFile!!, null, null)
                } else {
                    uploadProfile(null, null, defaultHeaderImage)
                }

            } else {
                findViewById<RelativeLayout>(R.id.rl_loader_uploadPolitician).visibility =
                    View.GONE
                val layout: RelativeLayout = findViewById(R.id.rl_main_uploadPolitical)
                Snackbar.make(layout, getString(R.string.no_internet_error), Snackbar.LENGTH_SHORT).show()
            }
        }
        // Records that the name was not saved and opens the category dialog without uploading
        // anything.
        skipButton.setOnClickListener {
            saveBoolean(
                "nameNotSaved",
                true
            )
            CategoryDialogFragment().show(
                supportFragmentManager,
                "Category"
            )
        }

        // On Android 6 and later the dialog opens only when CAMERA is granted and, on Android 10
        // and lower, WRITE_EXTERNAL_STORAGE as well; otherwise this tap requests them under code 2
        // and opens nothing. "PoliticianFrom" must be stored before the dialog, because
        // setPoliticianImage reads it later to decide which slot the returned image fills.
        rl_party_logo_upload.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                ) {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ), 2
                    )
                } else {
                    saveString(
                        "PoliticianFrom",
                        "partyLogo"
                    )
                    UploadImageDialogFragment().show(
                        supportFragmentManager,
                        "Image"
                    )
                }
            } else {
                saveString(
                    "PoliticianFrom",
                    "partyLogo"
                )
                UploadImageDialogFragment().show(
                    supportFragmentManager,
                    "Image"
                )
            }
        }

        // Same permission flow as the party-logo button, but it requests only CAMERA and
        // WRITE_EXTERNAL_STORAGE and marks the header slot.
        updateHeaderView .setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                ) {
                    requestPermissions(
                        arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        2)
                } else {
                    saveString(
                        "PoliticianFrom",
                        "headerImage"
                    )
                    UploadImageDialogFragment().show(
                        supportFragmentManager,
                        "Image"
                    )
                }
            } else {
                saveString(
                    "PoliticianFrom",
                    "headerImage"
                )
                UploadImageDialogFragment().show(
                    supportFragmentManager,
                    "Image"
                )
            }
        }

        // Same permission flow again, marking the personal photo slot.
        rl_photo_upload.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                ) {
                    requestPermissions(
                        arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        2
                    )
                } else {
                    saveString(
                        "PoliticianFrom",
                        "photo"
                    )
                    UploadImageDialogFragment().show(
                        supportFragmentManager,
                        "Image"
                    )
                }
            } else {
                saveString(
                    "PoliticianFrom",
                    "photo"
                )
                UploadImageDialogFragment().show(
                    supportFragmentManager,
                    "Image"
                )
            }
        }
        // Each tap flips the flag and its look: a pink icon on a white circle when on, a white
        // icon with no background when off.
        ll_facebook_politics.setOnClickListener {
            if (!facebook) {
                facebook = true
                iv_facebook_politics.setColorFilter(ContextCompat.getColor(this, R.color.pink_dark2))
                rl_facebook_politics.setBackgroundResource(R.drawable.white_circle)

            } else {
                facebook = false
                iv_facebook_politics.setColorFilter(ContextCompat.getColor(this, R.color.white1))
                rl_facebook_politics.background = null

            }
        }
        ll_instagram_politics.setOnClickListener {
            if (!instagram) {
                instagram = true
                iv_instagram_politics.setColorFilter(ContextCompat.getColor(this, R.color.pink_dark2))
                rl_instagram_politics.setBackgroundResource(R.drawable.white_circle)

            } else {
                instagram = false
                iv_instagram_politics.setColorFilter(ContextCompat.getColor(this, R.color.white1))
                rl_instagram_politics.background = null

            }
        }
        ll_twitter_politics.setOnClickListener {
            if (!twitter) {
                twitter = true
                iv_twitter_politics.setColorFilter(ContextCompat.getColor(this, R.color.pink_dark2))
                rl_twitter_politics.setBackgroundResource(R.drawable.white_circle)

            } else {
                twitter = false
                iv_twitter_politics.setColorFilter(ContextCompat.getColor(this, R.color.white1))
                rl_twitter_politics.background = null

            }
        }
        ll_linkedin_politics.setOnClickListener {
            if (!linkedin) {
                linkedin = true
                iv_linkedin_politics.setColorFilter(ContextCompat.getColor(this, R.color.pink_dark2))
                rl_linkedin_politics.setBackgroundResource(R.drawable.white_circle)

            } else {
                linkedin = false
                iv_linkedin_politics.setColorFilter(ContextCompat.getColor(this, R.color.white1))
                rl_linkedin_politics.background = null


            }
        }
        // Stores whatever the link request produces; it runs in a Task callback after onCreate has
        // returned.
        val code: (String) -> Unit = { referLink ->
            referralLink = referLink

        }
        // Builds the short dynamic link that points to the user's referral URL
        val userId = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).getString("UserId", "")
        // With no stored UserId the link is built from the prefix alone.
        val referralUrl = DeepLinkHandler.referralLinkPrefix + (userId ?: "")
        FirebaseDynamicLinks.getInstance()
            .shortLinkAsync(2) {
                setLink(Uri.parse(referralUrl))
                setDomainUriPrefix(DeepLinkHandler.domainUriPrefix)
            }
            .addOnSuccessListener { shortDynamicLink ->
                code(shortDynamicLink.shortLink.toString())
            }
            .addOnFailureListener {
                code("")
            }
        // Prefills from stored values; the website field takes the stored user_email value.
        tie_politician_name.setText(getStringValue("full_name"))
        tie_politicalContact.setText(getStringValue("mobile_number"))
        tie_politicalWebsite.setText(getStringValue("user_email"))
    }

    /**
     * Routes the image by the stored "PoliticianFrom" value. "partyLogo", "photo" or "headerImage"
     * sets the matching file and preview, while an empty or any other value leaves every slot
     * unchanged. A later pick for the same slot replaces the earlier file.
     */
    fun setPoliticianImage(imagePath: String) {
        if (getStringValue("PoliticianFrom").isNotEmpty()) {
            if (getStringValue("PoliticianFrom") == "partyLogo") {
                partyLogoFile = File(imagePath)
                Glide.with(this).asBitmap().load(imagePath)
                    .placeholder(R.drawable.ic_default_profile)
                    .error(R.drawable.ic_default_profile)
                    .into(iv_uploadPartLogo)
            } else if (getStringValue("PoliticianFrom") == "photo") {
                photoFile = File(imagePath)
                Glide.with(this).asBitmap().load(imagePath)
                    .placeholder(R.drawable.ic_default_profile)
                    .error(R.drawable.ic_default_profile)
                    .into(
                        iv_uploadPhoto
                    )
            } else if (getStringValue("PoliticianFrom") == "headerImage") {
                headerImageFile = File(imagePath)
                Glide.with(this).asBitmap().load(imagePath)
                    .placeholder(R.drawable.ic_default_profile)
                    .error(R.drawable.ic_default_profile)
                    .into(headerImageView)
            }
        }
    }

    /**
     * Uploads to party_logo/user_<UserId>.jpg, then goes on to the photo, header or profile step
     * with the logo's URL. On failure the chain stops and the loader is hidden. Only the save
     * button calls it, right after its own network check, so it checks none itself.
     */
    fun uploadPartyLogo(logoFile: File) {
        // The object name depends only on UserId, so a new upload for the same user replaces the
        // previous logo object.
        val userId = getStringValue("UserId")
        val storageRef = FirebaseStorage.getInstance().getReference("party_logo").child("user_$userId.jpg")
        // Rethrowing the upload's exception makes the chained task fail, so the listener below
        // sees the upload error instead of a download-URL result.
        storageRef.putFile(Uri.fromFile(logoFile)).continueWithTask { task ->
            if (!task.isSuccessful) {
                task.exception?.let {
                    throw it
                }
            }
            storageRef.downloadUrl
        }.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val logoUrl = task.result.toString()
                if (photoFile != null) {
                    uploadPoliticianPhoto(photoFile!!, logoUrl)
                } else if (headerImageFile != null) {
                    uploadHeaderImage(headerImageFile!!, logoUrl, null)
                } else {
                    uploadProfile(logoUrl, null, defaultHeaderImage)
                }
            } else {
                findViewById<RelativeLayout>(R.id.rl_loader_uploadPolitician).visibility =
                    View.GONE
                Toast.makeText(
                    this,
                    "Failed to upload party logo",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Uploads to politician_photo/<UserId>.jpg (UserId 42 gives politician_photo/42.jpg). It then
     * passes the logo URL it was given, plus the new photo URL, to the header step, or straight to
     * uploadProfile when no header was chosen. When offline or when the upload fails, it hides the
     * loader and the chain stops.
     */
    fun uploadPoliticianPhoto(elementFile: File, logoUrl: String?) {
        if (isNetworkAvailable(this)) {
            val userId = getStringValue("UserId")
            val storage = FirebaseStorage.getInstance()
            findViewById<RelativeLayout>(R.id.rl_loader_uploadPolitician).visibility =
                View.VISIBLE
            val storageRef = storage.getReference("politician_photo").child("$userId.jpg")
            val uploadTask = storageRef.putFile(Uri.fromFile(elementFile))
            uploadTask.continueWithTask { task ->
                if (!task.isSuccessful) {
                    task.exception?.let {
                        throw it
                    }
                }
                storageRef.downloadUrl
            }.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val downloadUri = task.result
                    if (headerImageFile != null) {
                        uploadHeaderImage(headerImageFile!!, logoUrl, downloadUri.toString())
                    } else {
                        uploadProfile(logoUrl, downloadUri.toString(), defaultHeaderImage)
                    }
                } else {
                    findViewById<RelativeLayout>(R.id.rl_loader_uploadPolitician).visibility =
                        View.GONE
                    Toast.makeText(
                        this,
                        "Failed to upload photo",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else {
            findViewById<RelativeLayout>(R.id.rl_loader_uploadPolitician).visibility =
                View.GONE
            val layout: RelativeLayout = findViewById(R.id.rl_main_uploadPolitical)
            Snackbar.make(
                layout,
                getString(R.string.no_internet_error),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }
    /**
     * Uploads to header/<UserId>.jpg. Unlike the logo and photo steps, a failed header upload
     * still goes on to uploadProfile, using defaultHeaderImage in place of the new URL, so the
     * profile is sent without the header. When offline it hides the loader and stops.
     */
    fun uploadHeaderImage(headerFile: File, logoUrl: String?, photoUrl: String?) {
        if (isNetworkAvailable(this)) {
            val userId = getStringValue("UserId")
            val storage = FirebaseStorage.getInstance()
            findViewById<RelativeLayout>(R.id.rl_loader_uploadPolitician).visibility =
                View.VISIBLE
            val storageRef = storage.getReference("header").child(userId + ".jpg")
            val uploadTask =
                storageRef.putFile(Uri.fromFile(headerFile))
            uploadTask.continueWithTask { task ->
                if (!task.isSuccessful) {
                    task.exception?.let {
                        throw it
                    }

                }
                storageRef.downloadUrl

            }.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val downloadUri =
                        task.result
                    downloadUri.let {
                        uploadProfile(logoUrl, photoUrl, it.toString())
                    }

                } else {
                    uploadProfile(logoUrl, photoUrl, defaultHeaderImage)

                }
            }
        } else {
            findViewById<RelativeLayout>(R.id.rl_loader_uploadPolitician).visibility =
                View.GONE
            val layout: RelativeLayout = findViewById(R.id.rl_main_uploadPolitical)
            Snackbar.make(
                layout,
                getString(R.string.no_internet_error),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Any of the three URLs may be null when its image was not chosen. Logo and photo then become
     * "", while header_image falls back to defaultHeaderImage and may stay null. For example, with
     * a logo and a photo uploaded but no header, partylogourl and photo carry their URLs and
     * header_image carries defaultHeaderImage.
     */
    fun uploadProfile(logoUrl: String?, photoUrl: String?, headerImageUrl : String?) {
        findViewById<RelativeLayout>(R.id.rl_loader_uploadPolitician).visibility =
            View.VISIBLE
        val params = HashMap<String, String?>()
        params["name"] =
            tie_politician_name.text.toString()
                .trim()
        // Fields this form does not collect are sent as empty strings; the party logo URL goes in
        // partylogourl while logo stays "".
        params["slogan"] = ""
        params["photo"] = photoUrl ?: ""
        params["logo"] = ""
        params["address"] = ""
        params["website"] =
            tie_politicalWebsite.text.toString()
                .trim()
        params["contact_no"] =
            tie_politicalContact.text.toString()
                .trim()
        params["email_id"] = ""
        params["products_services"] = ""
        params["extra_element"] = ""
        params["user_id"] = getStringValue("UserId")
        params["profile_type"] =
            getStringValue("BrandFrom")
        params["organization"] =
            tie_party.text.toString().trim()
        params["designation"] =
            tie_designation.text.toString()
                .trim()
        params["partylogourl"] =
            logoUrl ?: ""
        params["header_image"] = headerImageUrl ?: defaultHeaderImage
        // Null when the launching intent has no sub_industry_id extra; the map allows null values.
        params["sub_industry_id"] =
            intent.getStringExtra("sub_industry_id")
        params["facebook"] = facebook.toString()
        params["instagram"] = instagram.toString()
        params["twitter"] = twitter.toString()
        params["linkedin"] = linkedin.toString()
        params["app_language"] = Utility.getAppLanguage()
        // Always sent as null from this screen, while refer_by comes from the stored invited_by
        // value.
        params["template_prefer_language"] = null
        params["refer_by"] = getStringValue("invited_by")
        params["my_referral_link"] = referralLink
        // With no signed-in user the safe calls skip the request, so nothing is sent.
        // getIdToken(false) returns the cached token unless it has expired, and
        // SaveProfileListener receives the params and this activity when that token task
        // completes.
        val user = FirebaseAuth.getInstance().currentUser

        user?.getIdToken(false)
            ?.addOnCompleteListener(
                SaveProfileListener(
                    params,
                    this
                )
            )

    }


    /**
     * Both sources end in setPoliticianImage; a result other than RESULT_OK, such as a cancelled
     * pick, changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        if (requestCode == galleryRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                val selectedImage =
                    data!!.data!!
                // Decodes the picked image through a read-only descriptor; if decoding gives null,
                // the descriptor is closed and the result is ignored.
                val parcelFileDescriptor = contentResolver?.openFileDescriptor(selectedImage, "r")
                val fileDescriptor: FileDescriptor? = parcelFileDescriptor?.fileDescriptor
                val image: Bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor)
                    ?: run { parcelFileDescriptor?.close(); return }
                parcelFileDescriptor?.close()
                // The bitmap is written to cacheDir under a name built from the current date's
                // text form. scaleAndSaveImage then takes that path and this context and returns
                // the path handed to setPoliticianImage.
                setPoliticianImage(
                    ImageUtils().scaleAndSaveImage(
                        ImageUtil.saveBitmap(
                            image,
                            "${Timestamp.now().toDate()}.jpeg",
                            cacheDir.path
                        ).path,
                        this
                    )
                )
            }
        } else if (requestCode == cameraRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The camera wrote straight into cameraFile, so the returned intent's data is not
                // read.
                setPoliticianImage(
                    ImageUtils().scaleAndSaveImage(
                        cameraFile!!.absolutePath,
                        this
                    )

                )
            }
        }
    }
}
