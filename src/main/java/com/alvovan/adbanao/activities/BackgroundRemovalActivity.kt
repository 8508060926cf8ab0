/*
 * Runs the background-removal screen: it fills a carousel from remote-config URL lists, with one
 * dot ImageView per page, and, when online, asks Firebase for an ID token and hands it to
 * CreditPlansTokenListener. Razorpay reports payment results through onPaymentError and
 * onPaymentSuccess. Gallery and camera results arrive in onActivityResult. Camera photos are
 * scaled and passed to uploadImage, which gets a token and sends the file through
 * ImageUploadListener with an UploadCallback. That callback writes useLogId and imageUrl back onto
 * this activity. Every failure path in uploadImage dismisses the ProgressDialog2 it was given.
 */
package com.alvovan.adbanao.activities

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.CreditPlansModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.razorpay.PaymentResultListener

import java.io.File
import java.util.ArrayList

import app.util.ImageUtils
import app.util.isNetworkAvailable
import app.util.showSnackbar
import app.util.DeepLinkHandler
import app.listeners.BaseImageActivity
import app.listeners.BackgroundRemovalInsetsListener
import app.listeners.BgRemovalCarouselAdapter
import app.listeners.CropResultHandler
import app.listeners.BgRemovalPurchaseRunnable
import app.listeners.BackgroundRemovalProgressRunnable
import app.listeners.BackgroundRemovalClickListener
import app.listeners.BackgroundRemovalClickListener2
import app.listeners.BackgroundRemovalClickListener3
import app.listeners.BackgroundRemovalFinishListener
import app.listeners.BitmapCacheCoroutine
import app.listeners.CreditPlansTokenListener
import app.listeners.CarouselPageListener2
import app.listeners.ProPurchaseDialogRunnable
import app.listeners.ProgressDialogRunnable4
import app.billing.ImageUploadListener
import app.ui.adapter.CreditPlansAdapter
import app.glide.RemoteConfigHelper
import app.ui.dialog.ProgressDialog2
import app.video.task.ImageBitmapUtil
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray

import you.thiago.carouselview.CarouselView

class BackgroundRemovalActivity : BaseImageActivity(), PaymentResultListener {

    var creditPlans: ArrayList<CreditPlansModel>? = null
    /**
     * Holds one dot per carousel entry, in the same order as the pages; it is filled in onCreate
     * before the first dot is highlighted.
     */
    var carouselDots: ArrayList<ImageView>? = null
    lateinit var binding : CreditPlansAdapter
    @JvmField var selectedCreditPlan: CreditPlansModel? = null
    /**
     * Must be set before the camera result arrives; if it is still null on CAMERA_REQUEST, the
     * result is ignored.
     */
    @JvmField var photoFile: File? = null
    @JvmField var outputFile: File? = null

    /**
     * Both are assigned by UploadCallback from the upload response map, and are null until an
     * upload succeeds.
     */
    @JvmField var useLogId : String? = null
    @JvmField var imageUrl : String? = null

    /**
     * Request codes compared in onActivityResult; results with any other code are only passed to
     * super.
     */
    val CAMERA_REQUEST = 101
    val GALLERY_REQUEST = 1000

    /**
     * Registered as a field initializer, so it exists before the activity starts, as
     * registerForActivityResult requires; crop results go to CropResultHandler, not to
     * onActivityResult.
     */
    @JvmField val imagePickerLauncher: ActivityResultLauncher<CropImageContractOptions> =
        registerForActivityResult(CropImageContract(), CropResultHandler(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_background_removal)
        // The insets listener is only installed on API level 35 and up; older devices keep the
        // default inset handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(
                findViewById<ConstraintLayout>(R.id.constraint_bg_removal),
                BackgroundRemovalInsetsListener.INSTANCE
            )
        }

        val analytics = this.applicationContext?.let { FirebaseAnalytics.getInstance(it) }
        analytics?.logEvent("bg_remove_page_open", Bundle())
        findViewById<ImageView>(R.id.backButton).setOnClickListener(BackgroundRemovalFinishListener(this))
        findViewById<LinearLayout>(R.id.linear_buy_now_creditplan).setOnClickListener(BackgroundRemovalClickListener3(this))
        findViewById<LinearLayout>(R.id.linearLayout).setOnClickListener(BackgroundRemovalClickListener(this))
        findViewById<TextView>(R.id.buttonCreateTemplate).setOnClickListener(BackgroundRemovalClickListener2(this))

        // With no signed-in user the safe calls stop the chain, so nothing is requested and no
        // snackbar is shown; getIdToken(false) reuses the cached token unless it has expired.
        if (isNetworkAvailable(this)) {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(CreditPlansTokenListener(this))
        } else {
            showSnackbar(
                findViewById<ConstraintLayout>(R.id.constraint_bg_removal),
                getString(R.string.no_internet_connection)
            )
        }


        // Carousel order is the optional video entry at index 0, then every image URL; for
        // example, video on with 3 images gives 4 entries and 4 dots.
        val carouselUrls = org.json.JSONArray()

        try {
            val showVideo = RemoteConfigHelper.remoteConfig.getBoolean("show_bg_remove_video")
            if (showVideo) {
                val youtubeUrls = RemoteConfigHelper.remoteConfig.getString("background_removal_youtube_url")
                // Uses element 1 of the remote-config JSON array; a parse error or a missing index
                // throws, and the catch below drops only the video entry.
                carouselUrls.put(0, JSONArray(youtubeUrls).get(1))
            }
        } catch (e: Exception) {
            // the video entry is optional; the carousel goes on with the images only
        }


        // The remote-config string is parsed again on every pass, and each element is appended
        // after any video entry.
        for (i in 0 until JSONArray(RemoteConfigHelper.remoteConfig.getString("background_removal_carousel_urls")).length()) {
            carouselUrls.put(JSONArray(RemoteConfigHelper.remoteConfig.getString("background_removal_carousel_urls"))
                .get(i))
        }
        val totalItems: Int = carouselUrls.length()
        carouselDots = ArrayList()
        for (i in 0 until totalItems) {
            carouselDots!!.add(ImageView(this))
            val params = LinearLayout.LayoutParams(
                 ViewGroup.LayoutParams.WRAP_CONTENT,
                 ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // setMargins takes pixels, so the 5 px gap between dots is not scaled for screen
            // density.
            params.setMargins(5, 0, 5, 0)
            carouselDots!![i].setLayoutParams(params)
            carouselDots!![i].setImageResource(R.drawable.default_carousel_dot)
            findViewById<LinearLayout>(R.id.linear_carousel_dots)!!
                .addView(carouselDots!![i])
            // Keeps the dot row drawn above the carousel; it runs on each pass, but only the final
            // call matters.
            findViewById<LinearLayout>(R.id.linear_carousel_dots).bringToFront()
        }

        findViewById<CarouselView>(R.id.carousel_bg_removal).setViewListener(
            BgRemovalCarouselAdapter(this, carouselUrls)
        )
        // The built-in indicator is hidden because the dot ImageViews above stand in for it.
        findViewById<CarouselView>(R.id.carousel_bg_removal).setIndicatorVisibility(View.GONE)

       // The first dot starts selected only when there is at least one entry, so an empty list
       // leaves the row blank without an index error.
       if (carouselDots?.size!! > 0) {
            carouselDots!![0].setImageResource(R.drawable.selected_carousel_dot)
        }

        findViewById<CarouselView?>(R.id.carousel_bg_removal)?.addOnPageChangeListener(CarouselPageListener2(this))
        // The page count equals the length of carouselUrls, so each page index matches one URL and
        // one dot.
        findViewById<CarouselView>(R.id.carousel_bg_removal).setPageCount(carouselUrls.length())
        findViewById<TextView>(R.id.txt_credit_use).text = resources.getString(R.string.credit_left) + DeepLinkHandler.pendingIndex
        val pulse = AnimationUtils.loadAnimation(this, R.anim.infinite_bounce)
        findViewById<LinearLayout>(R.id.buyImageText).animation = pulse
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The purchase dialog runnable is posted 500 ms later, and only when a response string is
     * present; the payment loader is hidden in both cases.
     */
    override fun onPaymentError(code: Int, response: String?) {
        if (response != null) {
            Log.d("onPaymentError", response)
            Handler().postDelayed(
                ProPurchaseDialogRunnable(this),
                500
            )
        }
        findViewById<View>(R.id.loader_payment).visibility = View.GONE
    }

    /**
     * The payment ID is only logged; the follow-up work runs on the UI thread through
     * BgRemovalPurchaseRunnable.
     */
    override fun onPaymentSuccess(razorpayPaymentID: String?) {
        Log.d("onPaymentSuccess", "onPaymentSuccess: $razorpayPaymentID")
        runOnUiThread(BgRemovalPurchaseRunnable(this))
    }

    /**
     * On API 23 and up, a connection counts only if the active network has Wi-Fi, cellular or
     * Ethernet transport; older versions use NetworkInfo.isConnected. With no network or no
     * signed-in user, the dialog is dismissed here. Otherwise UploadCallback becomes responsible
     * for dismissing it.
     */
    fun uploadImage(path: String, progressDialog: ProgressDialog2) {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected
        }
        if (isConnected) {
            FirebaseAnalytics.getInstance(this)?.logEvent(
                "bg_remove_start",
                Bundle()
            )
            val imageFile = File(path)
            val uploadCallback = UploadCallback(progressDialog, this)
            if (FirebaseAuth.getInstance().currentUser != null) {
                FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                    ImageUploadListener(
                        imageFile,
                        uploadCallback
                    )
                )
            } else {
                progressDialog.dismiss()
            }

        } else {
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
            progressDialog.dismiss()
        }
    }

    /**
     * Gallery picks are decoded from the returned Uri and cached off the main thread. Camera shots
     * are read from photoFile, scaled, and uploaded straight away. Cancelled results do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GALLERY_REQUEST) {
            if (resultCode == RESULT_OK) {
                val progressDialog = ProgressDialog2()
                runOnUiThread(ProgressDialogRunnable4(progressDialog, this))
                // Throws if a successful gallery result carries no intent or no Uri.
                val uri = data!!.data!!
                ImageBitmapUtil.decodeUriInto(uri, this) {
                    // Bitmap caching runs on the IO dispatcher, and BitmapCacheCoroutine receives
                    // the same progress dialog.
                    CoroutineScope(Dispatchers.IO).launch { BitmapCacheCoroutine(it, this@BackgroundRemovalActivity, progressDialog).cacheBitmap() }
                }
            }
        } else if (requestCode == CAMERA_REQUEST) {
            if (resultCode == RESULT_OK) {
                if (photoFile != null) {
                    val imageUtils = ImageUtils()
                    val progressDialog = ProgressDialog2()
                    runOnUiThread(BackgroundRemovalProgressRunnable(progressDialog, this))
                    // scaleAndSaveImage runs on the calling thread and returns the path of the
                    // saved image, which is then uploaded.
                    uploadImage(imageUtils.scaleAndSaveImage(photoFile!!.absolutePath, this), progressDialog)
                }
            }
        }
    }

}
