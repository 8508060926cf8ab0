/*
 * Shows one category's stickers and turns a picked template into a WhatsApp sticker pack. onCreate
 * reads the category, can list other categories, and loads page 1 through a Firebase ID token
 * handed to SortTemplateCompleteListener. A template chosen elsewhere returns under
 * templateRequestCode: brand_booster users download its image at once, and other users confirm in
 * a premium dialog first. startCreatingStickers then saves imageUrls as a pack on a background
 * thread or hands the work to StickerUploadListener. The add-to-WhatsApp outcome returns under
 * addStickerRequestCode.
 */
package com.alvovan.adbanao.whatsppsticker

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.model.SortTemplateModel
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth
import app.billing.CreditManager
import app.util.DeepLinkHandler
import app.util.FileDownloadListener
import app.util.isNetworkAvailable
import app.util.showSnackbar
import app.sticker.async.CategorySelectedHandler
import app.sticker.async.CloseActivityClickListener
import app.sticker.async.CommonDialogFragment
import app.sticker.async.InsetsPaddingListener
import app.sticker.async.PackActionListener
import app.sticker.async.ScrollToCategoryTask
import app.sticker.async.SortTemplateCompleteListener
import app.sticker.async.StickerDownloadClickListener
import app.sticker.async.StickerFileSaveTask
import app.sticker.async.StickerPackSaver
import app.sticker.async.StickerUploadListener
import app.sticker.async.WhatsAppLauncher
import app.sticker.ui.adapter.CalendarCategoryAdapter
import app.sticker.ui.adapter.StickerAdapter
import app.glide.logWhatsappPackPro
import app.collage.template.download.FileDownloader
import app.ui.dialog.AddInstructionDialog
import app.ui.dialog.ProgressDialog2
import java.io.File
import java.io.IOException

@Suppress("IMPLICIT_CAST_TO_ANY")
class WhatsappStickerAllActivity : AppCompatActivity() {

    companion object {
        const val defaultCode = 0

        /**
         * Static so the listener objects can call it with the activity. Offline, it only hides the
         * loader and shows a snackbar. Otherwise it shows a non-cancelable progress dialog and
         * passes it on to the pack saver or the upload listener.
         */
        @JvmStatic fun startCreatingStickers(act: WhatsappStickerAllActivity) {
            if (!isNetworkAvailable(act)) {
                act.findViewById<LottieAnimationView>(R.id.loader).visibility =
                    View.GONE
                showSnackbar(
                    act.findViewById<ConstraintLayout>(R.id.constraintWappSticker),
                    act.getString(R.string.no_internet_error)
                )

                return
            }
            // Declared outside the try so the catch block can dismiss it if anything after its
            // creation throws.
            var progressDialog: ProgressDialog2? = null
            try {
                progressDialog = ProgressDialog2()
                val bundle = Bundle()
                bundle.putString("title", "Creating Stickers")
                progressDialog.arguments = bundle
                progressDialog.show(act.supportFragmentManager, "CustomProgressDialog")
                progressDialog.isCancelable = false

                act.findViewById<LottieAnimationView>(R.id.loader).visibility =
                    View.VISIBLE

                // For "brand_booster", the pack is saved locally with a fixed identifier and
                // publisher, and the first image becomes the tray icon. Any other plan, including
                // a null plan, goes through the token and StickerUploadListener. A null category
                // or an empty imageUrls throws here and lands in the catch.
                if (DeepLinkHandler.subscribePlan?.userPlan == "brand_booster") {
                    act.findViewById<LottieAnimationView>(R.id.loader).visibility =
                        View.GONE
                    logWhatsappPackPro(act, act.category!!.categoryName)
                    act.saveStickerPack(
                        act.imageUrls,
                        "Brandify Premium",
                        "Brandify",
                        act.imageUrls[0],
                        progressDialog
                    )
                } else {
                    val muser = FirebaseAuth.getInstance().currentUser
                    if (muser != null) {
                        muser.getIdToken(false).addOnCompleteListener(StickerUploadListener(act, progressDialog))
                    }
                }
            } catch (e: Exception) {
                // Any exception in the block undoes the UI; dismissAllowingStateLoss avoids the
                // exception that dismiss throws after state has been saved.
                Log.e("whats_app_sticker", "Creating stickers failed", e)
                progressDialog?.dismissAllowingStateLoss()
                act.findViewById<LottieAnimationView>(R.id.loader).visibility =
                    View.GONE
                showSnackbar(
                    act.findViewById<ConstraintLayout>(R.id.constraintWappSticker),
                    "Could not create stickers. Please try again."
                )
            }

        }
    }

    var stickerAdapter: StickerAdapter? = null
    @JvmField var category: WhatsappCategoryList? = null
    @JvmField var pendingPath: String? = null
    /**
     * Both count and position start at defaultCode (0), and nothing in this class reads or changes
     * them.
     */
    @JvmField var count: Int = defaultCode
    @JvmField var position: Int = defaultCode
    @JvmField var templates = arrayListOf<SortTemplateModel>()
    /**
     * onActivityResult dispatches on these codes (200 for adding to WhatsApp, 128 for a template
     * pick); any other code gets only the super call.
     */
    val addStickerRequestCode = 200

    val templateRequestCode = 128

    val stickerBuilder = CreditManager()

    /**
     * URIs of the sticker images. startCreatingStickers uses all of them, with the first as the
     * tray image, and every template result clears the list first.
     */
    @JvmField var imageUrls = arrayListOf<Uri>()

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_whatsapp_sticker_all)
        // The insets listener is set only on API 35 and later, where edge-to-edge drawing is
        // enforced for apps that target it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<ConstraintLayout>(R.id.constraintWappSticker), InsetsPaddingListener.INSTANCE)
        }
        // Null when the extra is missing, and then category!! below throws inside onCreate, so
        // callers must supply it.
        category =
            intent.getParcelableExtra<WhatsappCategoryList?>("category")


        findViewById<ImageView>(R.id.ivWappAllStickerBack).setOnClickListener(CloseActivityClickListener(this))


        // Defaults to true, so the category strip shows unless the caller passes false.
        val showCategory = intent.getBooleanExtra("show_category", true)

        if (showCategory) {
            val categories = intent.getParcelableArrayListExtra<WhatsappCategoryList>("sticker_categories")

            findViewById<RecyclerView>(R.id.recyclerWappCategories).apply {
                layoutManager = LinearLayoutManager(this@WhatsappStickerAllActivity, RecyclerView.HORIZONTAL, false)
                // With no sticker_categories extra the adapter stays null. The selected id is
                // passed as a string, which is "null" when category is null.
                adapter = categories?.let { CalendarCategoryAdapter(it, category?.id.toString(), CategorySelectedHandler(this@WhatsappStickerAllActivity)) }
            }

            // Posted with a 500 ms delay so the scroll runs after onCreate returns and the list
            // has had time to lay out; the task gets the list even when it is null.
            findViewById<RecyclerView>(R.id.recyclerWappCategories).postDelayed(ScrollToCategoryTask(categories, this), 500)
        } else {
            findViewById<RecyclerView>(R.id.recyclerWappCategories).visibility = View.GONE
        }
        
        fetchStickers(1)

        // Only isFree == 1 shows the add button, but the click listener is attached in either
        // case.
        if (category!!.isFree == 1) {
            findViewById<LinearLayout>(R.id.btnAddToWapp).visibility =
                View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.btnAddToWapp).visibility =
                View.GONE
        }

        findViewById<LinearLayout>(R.id.btnAddToWapp).setOnClickListener(StickerDownloadClickListener(this))


    }

    fun saveStickerImage(imagePath: String) {
        // Saves into the cache directory, named by the current time in milliseconds plus ".png".
        FileDownloader.downloadFile(
            imagePath,
            cacheDir.path,
            "${System.currentTimeMillis()}.png",
            object : FileDownloadListener {
                override fun onDownloaded(file: File) {
                    // Both callbacks post to the UI thread, so StickerFileSaveTask and the error
                    // toast run there whatever thread the downloader reports on.
                    runOnUiThread(StickerFileSaveTask(file, this@WhatsappStickerAllActivity))
                }

                override fun onError(e: IOException) {
                    Log.e("whats_app_sticker", "Sticker image download failed", e)
                    runOnUiThread {
                        Toast.makeText(
                            this@WhatsappStickerAllActivity,
                            "Could not download the sticker. Please try again.",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

            })
    }


    /**
     * page is passed to SortTemplateCompleteListener, and onCreate asks for 1. Offline, the loader
     * is hidden and a snackbar shown; with no signed-in user nothing is requested and the loader
     * stays visible.
     */
    fun fetchStickers(
        page: Int
    ) {
        if (isNetworkAvailable(this)) {
            findViewById<LottieAnimationView>(R.id.loader).visibility =
                View.VISIBLE
            val muser = FirebaseAuth.getInstance().currentUser
            if (muser != null) {
                muser.getIdToken(false).addOnCompleteListener(
                    SortTemplateCompleteListener(this, page)
                )
            }
        } else {
            findViewById<LottieAnimationView>(R.id.loader).visibility =
                View.GONE
            showSnackbar(
                findViewById<ConstraintLayout>(R.id.constraintWappSticker),
                getString(R.string.no_internet_error)
            )
        }
    }


    fun saveStickerPack(
        imageUrls: List<Uri>,
        identifier: String,
        publisher: String,
        trayImageUri: Uri,
        progressDialog: ProgressDialog2
    ) {
        // Runs StickerPackSaver on a new plain thread, off the main thread; the saver also
        // receives the progress dialog.
        val thread = Thread(StickerPackSaver(identifier, this, publisher, imageUrls, trayImageUri, progressDialog))
        thread.start()
    }


    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        if (requestCode == templateRequestCode) {

            // Cleared on every template result, even a cancelled one, so earlier images are
            // dropped before a new pick is handled.
            imageUrls.clear()
            if (resultCode == Activity.RESULT_OK) {
                // data!! assumes an OK result always carries an intent; a missing
                // template_sample_image extra just skips the rest.
                val result = data!!.getStringExtra("template_sample_image")

                result?.let { imagePath ->
                    if(DeepLinkHandler.subscribePlan?.userPlan == "brand_booster"){
                        saveStickerImage(imagePath)
                    }else{
                        val title = getString(R.string.premium_sticker)
                        val description = getString(R.string.one_credit_use_acount)
                        val positiveButton = getString(R.string.ok)
                        val negativeButton = getString(R.string.cancel)
                        val dialogArguments = Bundle()
                        dialogArguments.putString("dialogImage", imagePath)
                        dialogArguments.putString("title", title)
                        dialogArguments.putString("description", description)
                        dialogArguments.putString("positiveButtonTitle", positiveButton)
                        dialogArguments.putString("negativeButtonTitle", negativeButton)

                        // The dialog texts travel in the arguments bundle; the callback is set
                        // directly on the instance.
                        CommonDialogFragment().apply {
                            this.arguments = dialogArguments
                            this.callback = PackActionListener(
                                this@WhatsappStickerAllActivity,
                                imagePath
                            )
                        }.show(
                            supportFragmentManager, "PremiumDialog"
                        )

                    }
                }
            }
        } else if (requestCode == addStickerRequestCode) {
            // On RESULT_OK, both the instruction dialog with WhatsAppLauncher and a success toast
            // are shown. On RESULT_CANCELED, only a log line is written: the validation_error
            // extra if present, or a fixed message when no intent came back.
            if (resultCode == Activity.RESULT_OK) {
                val dialog = AddInstructionDialog()
                dialog.listener = WhatsAppLauncher(this)
                dialog.show(supportFragmentManager, "wpStickerInstructionsDialog")
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                if (data != null) {
                    val error = data.getStringExtra("validation_error")
                    if (error != null) {
                        Log.d("whats_app_sticker", "error: $error")
                    }
                } else {
                    Log.d("whats_app_sticker", "StickerPackNotAddedMessageFragment")
                }
            } else if (resultCode == Activity.RESULT_OK) {
                // Sticker pack was successfully added to WhatsApp
                Toast.makeText(this, "Sticker added to WhatsApp successfully.", Toast.LENGTH_LONG)
                    .show()
            }
        }
    }


}
