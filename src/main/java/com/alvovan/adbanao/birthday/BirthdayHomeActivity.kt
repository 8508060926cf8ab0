/*
 * Shows birthday and anniversary customers in a vertical list and lets the user edit, download or
 * share the sample image of a chosen template. When the device is online, onCreate shows the
 * loader and runs the customer fetch on the IO dispatcher. callAllTemplates fetches, at the same
 * time, whichever of four templates are missing from cacheDir and writes them as JSON, and
 * readTemplateFromFile reads them back. In handleAction, edit opens EditActivity for a result, and
 * download or share go through runWithCredits, then a storage permission check, then a Glide
 * bitmap load whose callback saves or shares off the main thread. selectedTemplate, isPremiumUser
 * and the birthLoader visibility are the state these steps share.
 */
package com.alvovan.adbanao.birthday

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.google.gson.Gson

import java.io.File
import java.io.FileWriter
import java.io.IOException

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import app.billing.CreditManager
import app.glide.BrandKitProvider
import app.glide.CacheUrlResolver
import app.util.isNetworkAvailable
import app.util.showSnackbar
import app.birthday.BirthdayTemplateFetcher
import app.birthday.BirthdayHomeCloseClick
import app.birthday.BirthdayHomeSettingClick
import app.birthday.changeBrandProfileContinuation
import app.birthday.DownloadResultHandler
import app.birthday.fetchCustomersTemplateContinuation
import app.birthday.GalleryImageSaver
import app.birthday.OpenDashboardAction
import app.birthday.Refreshable
import app.birthday.shareImage
import app.birthday.adapter.CustomerAdapter
import app.birthday.model.BirthdayCustomer
import app.birthday.model.BirthdayCustomerTemplateData
import app.ui.dialog.ProgressDialog2
import app.video.task.BitmapTarget
import app.video.task.SignedBitmapTarget

/**
 * Implements Refreshable, but its refresh body is empty, so a call to it does nothing.
 */
class BirthdayHomeActivity : AppCompatActivity(), Refreshable {
    /**
     * Its four ids serve both as template ids for fetching and as prefixes of the cache file names
     * in callAllTemplates. Every read uses a safe call, so a null value still lets that method
     * run, with the text null placed in the ids and the file names.
     */
    @JvmField var cacheKeys: BirthdayCustomerTemplateData? = null
    var bdayTemplateWithPhoto: GetTemplatesModel? = null
    var bdayTemplateWithoutPhoto: GetTemplatesModel? = null
    var anniTemplateWithPhoto: GetTemplatesModel? = null
    var anniTemplateWithoutPhoto: GetTemplatesModel? = null
    /**
     * Either adapter may be null, and onActivityResult then drops the edited image through its
     * safe call.
     */
    var primarySampleListener: CustomerAdapter? = null
    var secondarySampleListener: CustomerAdapter? = null
    /**
     * The codes differ so that onRequestPermissionsResult can tell a pending download from a
     * pending share. 128 tags the EditActivity result.
     */
    private val DOWNLOAD_PERMISSIOIN_REQUEST_CODE = 301
    private val SHARE_PERMISSIOIN_REQUEST_CODE = 302
    private val editRequestCode = 128
    /**
     * When true, runWithCredits skips checkAndUseCredit and goes straight to the permission step.
     */
    var isPremiumUser = false
    /**
     * Gives the sample image URL, id, credits and aspect ratio for edit, download and share. If it
     * is null, the URL becomes an empty string and the credits spent become 0.
     */
    var selectedTemplate: GetTemplatesModel? = null
    var usePrimarySampleListener = true
    /**
     * One CreditManager per activity, used both for the access check and for spending credits.
     */
    private val creditGate = CreditManager()
    @JvmField var pendingAction = ""
    var strMessage = ""
    var type = false

    companion object {
        const val defaultValue = 0

        /**
         * Shares at once when storage access is already there. Otherwise it asks for
         * WRITE_EXTERNAL_STORAGE, and the answer comes back to onRequestPermissionsResult under
         * the share code, which then calls shareBirthdayImage.
         */
        fun shareWithPermission(activity: BirthdayHomeActivity) {
            if (activity.hasStoragePermission()) {
                activity.shareBirthdayImage()
            } else {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    activity.SHARE_PERMISSIOIN_REQUEST_CODE
                )
            }
        }

        /**
         * Same two-way choice as shareWithPermission, but it saves, and a grant returns under the
         * download code.
         */
        fun downloadWithPermission(activity: BirthdayHomeActivity) {
            if (activity.hasStoragePermission()) {
                activity.saveBirthdayImage()
            } else {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    activity.DOWNLOAD_PERMISSIOIN_REQUEST_CODE
                )
            }
        }

        /**
         * Changes the customer's template in place, then hands it on. It returns before
         * changeBrandProfileContinuation runs, so onComplete is called later, if at all, from that
         * continuation and not from here.
         */
        fun fillTemplateElements(
            activity: BirthdayHomeActivity,
            customer: BirthdayCustomer,
            onComplete: (GetTemplatesModel?) -> Unit
        ) {
            try {
                // A null template or image list counts as size 0, so the loop is skipped.
                for (i in 0 until (customer.template?.images?.size ?: 0)) {
                    // An empty brand_element counts as absent. For example, an image with
                    // brand_element "" and isBackgroundPhoto true takes the customer photo and not
                    // a brand-kit value.
                    if (customer.template?.images?.get(i)?.brand_element != null && !customer.template?.images?.get(
                            i
                        )?.brand_element.isNullOrEmpty()
                    ) {
                        customer.template?.images?.get(i)?.image_url =
                            BrandKitProvider.getBrandElementValue(
                                customer.template?.images?.get(i)?.brand_element ?: ""
                            )
                    } else {
                        // A background image is replaced only when the customer photo is
                        // non-empty; otherwise the template's own URL stays.
                        if (customer.template?.images?.get(i)?.isBackgroundPhoto == true && !customer.photo.isNullOrEmpty()) {
                            customer.template?.images?.get(i)?.image_url = customer.photo
                        }
                    }
                }
                // Texts without a brand element keep their template text.
                for (i in 0 until (customer.template?.text?.size ?: 0)) {
                    if (customer.template?.text?.get(i)?.brand_element != null && !customer.template?.text?.get(i)?.brand_element.isNullOrEmpty()) {
                        // The label must match exactly. That one brand element takes the
                        // customer's own name in place of a brand-kit lookup.
                        if (customer.template?.text?.get(i)?.brand_element == "Customer Name") {
                            customer.template?.text?.get(i)?.text = customer.name
                        } else {
                            customer.template?.text?.get(i)?.text =
                                BrandKitProvider.getBrandElementValue(
                                    customer.template?.text?.get(i)?.brand_element ?: ""
                                )
                        }
                    }
                }
                // The async result is never awaited. The work runs on the main scope, so it is
                // cancelled if onDestroy runs first.
                activity.coroutineScope.async {
                    changeBrandProfileContinuation(customer, activity, onComplete)
                }
            } catch (e: Exception) {
                throw e
            }
        }

        /**
         * Turns the fetcher's callback style into a suspending result. The fetcher gets a
         * CompletableDeferred, coroutineScope returns once the block and any child coroutines
         * started in it finish, and await then gives the value the fetcher completed. If the
         * deferred is never completed, await suspends until the caller is cancelled.
         */
        private suspend fun loadTemplate(activity: BirthdayHomeActivity, templateId: String): GetTemplatesModel? {
            val result = CompletableDeferred<GetTemplatesModel?>()
            coroutineScope { BirthdayTemplateFetcher(activity, templateId, result)() }
            return result.await()
        }
    }

    /**
     * Main-thread scope used by callAllTemplates and fillTemplateElements. It is cancelled in
     * onDestroy.
     */
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    // Fetches only the templates that are not cached yet and caches the results.
    suspend fun callAllTemplates(): Boolean {
        val gson = Gson()
        // A fetch starts only when its cache file is absent. Each absent file gives a Deferred and
        // each present file gives null; with two of the four files present, only two fetches run.
        val bdayPhotoDef = if (!File(
                cacheDir,
                "${cacheKeys?.bdayTemplateProfile}_bdayTemplateWithPhoto.json"
            ).exists()
        ) {
            // async on coroutineScope starts the fetches together, and up to four can be in flight
            // before the first await.
            coroutineScope.async {
                loadTemplate(this@BirthdayHomeActivity, "${cacheKeys?.bdayTemplateProfile}")
            }
        } else null
        val noBdayPhotoDef = if (!File(
                cacheDir,
                "${cacheKeys?.bdayTemplateNoProfile}_bdayTemplateWithoutPhoto.json"
            ).exists()
        ) {
            coroutineScope.async {
                loadTemplate(this@BirthdayHomeActivity, "${cacheKeys?.bdayTemplateNoProfile}")
            }
        } else null

        val anniPhotoDef = if (!File(
                cacheDir,
                "${cacheKeys?.annivTemplateProfile}_anniTemplateWithPhoto.json"
            ).exists()
        ) {
            coroutineScope.async {
                loadTemplate(this@BirthdayHomeActivity, "${cacheKeys?.annivTemplateProfile}")
            }
        } else null
        val noAnniPhotoDef = if (!File(
                cacheDir,
                "${cacheKeys?.annivTemplateNoProfile}_anniTemplateWithoutPhoto.json"
            ).exists()
        ) {
            coroutineScope.async {
                loadTemplate(this@BirthdayHomeActivity, "${cacheKeys?.annivTemplateNoProfile}")
            }
        } else null
        // The awaits run in a fixed order. A skipped fetch stays null, and a fetch that returned
        // null writes nothing, so its file is still absent and it is fetched again on the next
        // call.
        val bdayPhoto = bdayPhotoDef?.await()
        val noBdayPhoto = noBdayPhotoDef?.await()
        val anniPhoto = anniPhotoDef?.await()
        val noAnniPhoto = noAnniPhotoDef?.await()
        // These file names must match the existence checks above character for character, or the
        // same template is fetched on every call.
        if (bdayPhoto != null) {
            writeStringToFile(gson.toJson(bdayPhoto), "${cacheKeys?.bdayTemplateProfile}_bdayTemplateWithPhoto.json")
        }
        if (noBdayPhoto != null) {
            writeStringToFile(
                gson.toJson(noBdayPhoto),
                "${cacheKeys?.bdayTemplateNoProfile}_bdayTemplateWithoutPhoto.json"
            )
        }
        if (anniPhoto != null) {
            writeStringToFile(gson.toJson(anniPhoto), "${cacheKeys?.annivTemplateProfile}_anniTemplateWithPhoto.json")
        }
        if (noAnniPhoto != null) {
            writeStringToFile(
                gson.toJson(noAnniPhoto),
                "${cacheKeys?.annivTemplateNoProfile}_anniTemplateWithoutPhoto.json"
            )
        }
        // An exception from a fetch is rethrown by its await, so reaching this line means every
        // started fetch has finished.
        return true
    }

    /**
     * The layout, click listeners and list manager are set up before the network check, so the
     * screen is usable offline. lifecycleScope is cancelled when the activity is destroyed, which
     * stops the customer fetch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_birthday_home)
        findViewById<ImageView>(R.id.imageArrowleft).setOnClickListener(
            BirthdayHomeCloseClick(this)
        )
        findViewById<ImageView>(R.id.imgSetting).setOnClickListener(
            BirthdayHomeSettingClick(this)
        )
        findViewById<RecyclerView>(R.id.recyclerBirthday).layoutManager =
            LinearLayoutManager(
                this@BirthdayHomeActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
        if (isNetworkAvailable(this@BirthdayHomeActivity)) {
            findViewById<RelativeLayout>(R.id.birthLoader).visibility = View.VISIBLE
            lifecycleScope.launch(Dispatchers.IO) {
                fetchCustomersTemplateContinuation(this, this@BirthdayHomeActivity)
            }
        } else {
            // Offline, no fetch starts; the loader is hidden and a snackbar shows the no-internet
            // message.
            findViewById<RelativeLayout>(R.id.birthLoader).visibility = View.GONE
            showSnackbar(
                findViewById<RelativeLayout>(R.id.linearColumnarrowleft),
                getString(R.string.no_internet_error)
            )
        }
    }

    /**
     * On API 29 and above this is always true and no permission is requested. Below that, it
     * checks that WRITE_EXTERNAL_STORAGE is granted.
     */
    private fun hasStoragePermission(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
            this,
            "android.permission.WRITE_EXTERNAL_STORAGE"
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Dispatches on the exact action string; "select" and any unknown string do nothing. Share and
     * download pass the labels "Share" and "Download" to runWithCredits, which then picks the path
     * by those labels.
     */
    fun handleAction(action: String) {
        when (action) {
            "select" -> {
            }

            "edit" -> {
                // Opened for a result with editRequestCode so that onActivityResult can pick up
                // the edited sample image. sub_industry_type is always sent as an empty list.
                val intent = Intent(this@BirthdayHomeActivity, EditActivity::class.java)
                intent.putExtra("is_bday_template", true)
                intent.putExtra("template", selectedTemplate)
                intent.putExtra("all_industry_selected", false)
                intent.putExtra("premium_design", true)
                intent.putExtra("is_using_predefine_template", true)
                intent.putExtra("hide_save_button", true)
                intent.putExtra("aspect_ratio", selectedTemplate?.aspect_ratio)
                intent.putStringArrayListExtra("sub_industry_type", ArrayList())
                startActivityForResult(intent, editRequestCode)
            }

            "wp_share" -> {
                runWithCredits("Share")
            }

            "download" -> {
                runWithCredits("Download")
            }
        }
    }

    /**
     * Reads a cache file written by callAllTemplates and parses it with Gson. It returns null when
     * the file is absent or when reading or parsing throws, and an existing empty file also gives
     * null.
     */
    fun readTemplateFromFile(fileName: String): GetTemplatesModel? {
        val file = File(cacheDir, fileName)
        Log.e("TAG", "readJsonFromFile: $fileName ${file.exists()} ${file.length()}")

        if (file.exists()) {
            Log.e("TAG", "readJsonFromFile: length ${file.length()}")
            return try {
                val json = file.readText()
                val data = Gson().fromJson(json, GetTemplatesModel::class.java)
                Log.e("TAG", "readJsonFromFile: length $data")
                return Gson().fromJson(json, GetTemplatesModel::class.java)
            } catch (e: Exception) {
                Log.e("TAG", "readJsonFromFile: length $e")
                e.printStackTrace()
                null
            }
        }
        return null
    }

    /**
     * FileWriter replaces any existing content, and use closes the writer even if write throws.
     * IOException is printed and swallowed, so callers are not told that a write failed.
     */
    private fun writeStringToFile(content: String, fileName: String) {
        val file = File(cacheDir, fileName)
        try {
            FileWriter(file).use { writer ->
                writer.write(content)
                writer.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Hides the activity loader and shows a progress dialog the user cannot dismiss. Glide then
     * loads the sample image as a bitmap, and the target hands it to ImageSaveCallback, which
     * saves it under fileExt.
     */
    private fun saveBirthdayImage() {
        findViewById<RelativeLayout>(R.id.birthLoader).visibility = View.GONE
        // Example: a millisecond count of 9876543210123 gives 210123_C_appimage.png.
        val timestamp = System.currentTimeMillis().toString()
        // Last six digits of the timestamp make the file name unique
        val fileExt = timestamp.substring(timestamp.length - 6).plus("_C_appimage.png")
        try {
            val progressDialog = ProgressDialog2()
            progressDialog.isCancelable = false
            progressDialog.arguments = Bundle().apply {
                putString("title", "Creating Image")
            }
            progressDialog.showNow(
                this@BirthdayHomeActivity.supportFragmentManager,
                "CustomProgressDialog"
            )
            val sampleImageUrl = selectedTemplate?.sample_image ?: ""
            val onBitmapReady: (Bitmap) -> Unit = ImageSaveCallback(
                fileExt,
                this@BirthdayHomeActivity,
                progressDialog
            )

            // A mutable holder from the Kotlin runtime. It starts empty and is shared with the
            // Glide target.
            val bitmapRef = Ref.ObjectRef<Bitmap>()

            try {
                // A non-null value becomes the Glide signature, so the cached bitmap is keyed on
                // it together with the URL; with no value the URL alone is the key.
                val cacheSignature = CacheUrlResolver.resolveCacheValue(sampleImageUrl)
                if (cacheSignature != null) {
                    Glide.with(this@BirthdayHomeActivity as Context)
                        .asBitmap()
                        .load(sampleImageUrl)
                        .signature(ObjectKey(cacheSignature))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(SignedBitmapTarget(bitmapRef, onBitmapReady))
                } else {
                    Glide.with(this@BirthdayHomeActivity as Context)
                        .asBitmap()
                        .load(sampleImageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(BitmapTarget(bitmapRef, onBitmapReady))
                }
            } catch (_: Exception) {
                // Ignore
            }
        } catch (_: Exception) {
            // Only failures while building or showing the dialog reach this toast. Errors in the
            // Glide setup are caught by the inner block and show no message.
            Toast.makeText(
                this@BirthdayHomeActivity,
                "Failed to save birthday image",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Shows the loader, then asks creditGate whether access is allowed for the deductibleCredits
     * of the launching intent's template extra, or 1 if that extra is missing. On approval, a
     * non-premium user spends selectedTemplate's credits through checkAndUseCredit with a
     * DownloadResultHandler for the action. A premium user goes straight to the permission step.
     */
    private fun runWithCredits(action: String) {
        findViewById<RelativeLayout>(R.id.birthLoader).visibility = View.VISIBLE
        val gate = creditGate
        val intent = intent
        val parcelableExtra = intent.getParcelableExtra<GetTemplatesModel?>("template")
        val i = parcelableExtra?.deductibleCredits ?: 1
        val layout = findViewById<RelativeLayout?>(R.id.birthLoader)
        gate.checkAccess(
            this,
            i,
            layout
        ) { isAllowed ->
            if (isAllowed) {
                if (!isPremiumUser) {
                    creditGate.checkAndUseCredit(
                        action,
                        selectedTemplate?.id,
                        selectedTemplate?.deductibleCredits ?: 0,
                        DownloadResultHandler(this@BirthdayHomeActivity, action)
                    )
                } else if (action == "Download") {
                    downloadWithPermission(this@BirthdayHomeActivity)
                } else {
                    shareWithPermission(this@BirthdayHomeActivity)
                }
            } else {
                // On refusal the loader is hidden before the upgrade prompt, whose action opens
                // the dashboard.
                findViewById<RelativeLayout>(R.id.birthLoader).visibility = View.GONE
                creditGate.showUpgradePrompt(
                    this@BirthdayHomeActivity,
                    getString(R.string.save),
                    supportFragmentManager,
                    OpenDashboardAction(this@BirthdayHomeActivity)
                )
            }
        }
    }


    /**
     * Follows the same loading path as saveBirthdayImage, but the bitmap goes to
     * ShareImageCallback and no file name is built.
     */
    private fun shareBirthdayImage() {
        findViewById<RelativeLayout>(R.id.birthLoader).visibility = View.GONE
        try {
            val progressDialog = ProgressDialog2()
            progressDialog.isCancelable = false
            progressDialog.arguments = Bundle().apply {
                putString("title", "Creating Image")
            }
            progressDialog.showNow(
                this@BirthdayHomeActivity.supportFragmentManager,
                "CustomProgressDialog"
            )
            val sampleImageUrl = selectedTemplate?.sample_image ?: ""
            val onBitmapReady = ShareImageCallback(
                this@BirthdayHomeActivity,
                progressDialog
            )

            val bitmapRef = Ref.ObjectRef<Bitmap>()

            try {
                val cacheSignature = CacheUrlResolver.resolveCacheValue(sampleImageUrl)
                if (cacheSignature != null) {
                    Glide.with(this@BirthdayHomeActivity as Context)
                        .asBitmap()
                        .load(sampleImageUrl)
                        .signature(ObjectKey(cacheSignature))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(SignedBitmapTarget(bitmapRef, onBitmapReady))
                } else {
                    Glide.with(this@BirthdayHomeActivity as Context)
                        .asBitmap()
                        .load(sampleImageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(BitmapTarget(bitmapRef, onBitmapReady))
                }
            } catch (_: Exception) {
                // Ignore
            }
        } catch (_: Exception) {
            Toast.makeText(
                this@BirthdayHomeActivity,
                "Failed to share image",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * A cancelled edit or any other request code changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The edited sample image goes to the primary or secondary adapter
        // according to usePrimarySampleListener. A missing extra is passed on as an empty string.
        if (resultCode == Activity.RESULT_OK && requestCode == editRequestCode) {
            if (usePrimarySampleListener) {
                primarySampleListener?.updateSampleImage(
                    data?.getStringExtra("template_sample_image") ?: ""
                )
            } else {
                secondarySampleListener?.updateSampleImage(
                    data?.getStringExtra("template_sample_image") ?: ""
                )
            }
        }

    }

    /**
     * A function object used as the Glide completion callback. Each bitmap starts a new IO
     * coroutine that runs GalleryImageSaver with the file name and dialog. This scope is separate
     * from coroutineScope, so onDestroy does not cancel the save.
     */
    class ImageSaveCallback(
        private val fileName: String,
        private val activity: BirthdayHomeActivity,
        private val progressDialog: ProgressDialog2
    ) : (Bitmap) -> Unit {
        override fun invoke(bitmap: Bitmap) {
            CoroutineScope(Dispatchers.IO).launch {
                GalleryImageSaver(bitmap, fileName, activity, progressDialog)()
            }
        }
    }

    /**
     * Like ImageSaveCallback, but it passes the bitmap and dialog to shareImage on a new IO
     * coroutine that onDestroy does not cancel.
     */
    class ShareImageCallback(val activity: BirthdayHomeActivity, val progressDialog: ProgressDialog2) : (Bitmap) -> Unit {
        override fun invoke(bitmap: Bitmap) {
            CoroutineScope(Dispatchers.IO).launch {
                activity.shareImage(bitmap, progressDialog)
            }
        }

    }

    /**
     * The two codes are checked separately. A grant restarts the save or share from the beginning.
     * A denial, or an empty result from an interrupted request, only hides the loader.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == DOWNLOAD_PERMISSIOIN_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveBirthdayImage()
            } else {
                findViewById<RelativeLayout>(R.id.birthLoader).visibility = View.GONE
            }
        }
        if (requestCode == SHARE_PERMISSIOIN_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                shareBirthdayImage()
            } else {
                findViewById<RelativeLayout>(R.id.birthLoader).visibility = View.GONE
            }
        }
    }

    /**
     * Cancels the template fetches and brand profile continuations started on coroutineScope. The
     * IO coroutines of the image callbacks keep running.
     */
    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }

    /**
     * Required by Refreshable; the body does nothing.
     */
    override fun refresh() {
    }

}
