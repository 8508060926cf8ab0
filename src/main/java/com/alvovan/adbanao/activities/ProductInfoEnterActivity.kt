/*
 * Collects product details for an automatic ad: an image, a title and description, a price and a
 * tagline. A picked image is decoded, saved to the cache as a JPEG and scaled by ImageUtils, and
 * the unscaled copy is deleted. While online, the scaled file is then uploaded with the user's
 * Firebase ID token, behind a progress dialog that cannot be dismissed. Network and auth work is
 * async: each call passes this activity to a token listener. onCreate requests tokens twice, once
 * for taglines and once through refreshTokenIfOnline. Leaving by back press needs two presses
 * within two seconds.
 */
package com.alvovan.adbanao.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.ProductTaglineItem
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth

import java.io.File

import app.listeners.BaseImageActivity
import app.listeners.CarouselBindListener
import app.listeners.DiscountCheckedListener
import app.listeners.FinishProductInfoClickListener
import app.listeners.PickImageClickListener
import app.listeners.PickImageClickListener2
import app.listeners.ProductImageResponseHandler
import app.listeners.ProductInfoClickListener2
import app.listeners.ProductInfoTokenListener2
import app.listeners.ProductTaglineListener
import app.listeners.TaglineDialogClickListener
import app.video.task.ImageUtil
import app.billing.ImageUploadListener
import app.ui.dialog.ProgressDialog2
import app.ui.dialog.AutoProductAdsDialog
import app.util.ImageUtils
import kotlinx.android.synthetic.main.activity_product_info_enter.*
import com.google.gson.Gson

class ProductInfoEnterActivity : BaseImageActivity(),AutoProductAdsDialog.TaglineSelectListener {

    /**
     * Called when a slogan is chosen in AutoProductAdsDialog; it fills the description field,
     * focuses it and puts the cursor after the last character so typing continues from there.
     */
    override fun onSloganSelected(slogan: String) {
        descriptionTetInputLayout.editText?.setText(slogan)
        descriptionTetInputLayout.editText?.requestFocus()
        descriptionTetInputLayout.editText?.setSelection(slogan.length)
    }

    @JvmField var taglines:ArrayList<ProductTaglineItem>?=null

    /**
     * On API 23 and later the active network must report a Wi-Fi, cellular or Ethernet transport;
     * older versions fall back to NetworkInfo.isConnected. onActivityResult repeats the same
     * check.
     */
    fun refreshTokenIfOnline(requestCode: Int, showLoader: Boolean) {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE)as ConnectivityManager
        val isConnected: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val nw = cm.activeNetwork
            val actNw = cm.getNetworkCapabilities(nw)
            actNw != null && (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || actNw.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR) || actNw.hasTransport(
                NetworkCapabilities.TRANSPORT_ETHERNET))

        } else {
            val ni = cm.activeNetworkInfo
            ni != null && ni.isConnected
        }
        if(isConnected)
        {
            if (showLoader) loader.visibility = View.VISIBLE
            // requestCode and showLoader go unchanged to ProductInfoTokenListener2; with no
            // signed-in user nothing happens, not even the no-internet toast.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(ProductInfoTokenListener2(requestCode,this,showLoader))
        }
        else
        {
            Toast.makeText(this,getString(R.string.no_internet_connection),Toast.LENGTH_LONG).show()
        }
    }

    /**
     * onActivityResult handles a result only when its request code equals this value.
     */
    @JvmField val pickImageRequestCode = 410
    val templates = ArrayList<GetTemplatesModel>()
    var productTitle = ""
    var productDescription = ""
    var productPrice = ""
    var productCategory = ""
    @JvmField var selectedLabel = ""
    /**
     * Starts at 0, so the first back press always falls outside the two-second window.
     */
    var lastBackPressTime: Long = 0

    init {
        Gson()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == pickImageRequestCode && resultCode == Activity.RESULT_OK) {
            // The !! throws when an OK result carries no data URI.
            val resultUri = data?.data!!

            val parcelFileDescriptor =
                contentResolver?.openFileDescriptor(resultUri, "r")
            // The bitmap is decoded at full size before scaling, and the descriptor is closed
            // right after.
            val image = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor?.fileDescriptor)
            parcelFileDescriptor?.close()
            // The file name comes from the current time in milliseconds, e.g.
            // "1700000000000.jpeg", so picks made in different milliseconds do not overwrite each
            // other.
            val imageToSave = ImageUtil.saveBitmap(
                image, "${System.currentTimeMillis()}.jpeg",
                cacheDir.path,
                format = Bitmap.CompressFormat.JPEG
            )
            val savedImagePath = imageToSave.path

            // Returns the path of the scaled copy, which is kept and later opened as the upload
            // file.
            val scaledImage = ImageUtils()
                .scaleAndSaveImage(savedImagePath, this)

            val originalFile = File(savedImagePath)
            // Only the unscaled intermediate is deleted; the scaled file stays in cacheDir even
            // when the device is offline.
            originalFile.delete()

            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val isConnected: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val nw = cm.activeNetwork
                val actNw = cm.getNetworkCapabilities(nw)
                actNw != null && (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || actNw.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                ) || actNw.hasTransport(
                    NetworkCapabilities.TRANSPORT_ETHERNET
                ))
            } else {
                val ni = cm.activeNetworkInfo
                ni != null && ni.isConnected
            }

            if (isConnected) {
                var mFirebaseAnalytics: FirebaseAnalytics? = null
                val context = applicationContext
                if (context != null) {
                    mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
                }
                val bundle = Bundle()
                if (mFirebaseAnalytics != null) {
                    mFirebaseAnalytics.logEvent("bg_remove_start", bundle)
                }

                val showProgress = ProgressDialog2()
                // isCancelable is false so the user cannot dismiss the dialog while the image is
                // processed; the dialog and the scaled path are handed to
                // ProductImageResponseHandler.
                showProgress.isCancelable = false
                val dialog2Data = Bundle()
                dialog2Data.putString("title", "Processing image")
                showProgress.arguments = dialog2Data
                showProgress.show(supportFragmentManager, "CustomProgressDialog")

                val file = File(scaledImage)
                val responseHandler = ProductImageResponseHandler(showProgress, this, scaledImage)

                // ImageUploadListener gets the token task along with the file and the handler;
                // with no signed-in user the progress dialog is never dismissed here.
                FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                    ?.addOnCompleteListener(ImageUploadListener(file, responseHandler))
            }
            else
            {
                Toast.makeText(this,R.string.no_internet_connection,Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onBackPressed() {
        // A press at 10000 ms shows the toast; a second press at 11500 ms passes 10000 + 2000 >
        // 11500 and exits.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed()
        } else {
            showToast(getString(R.string.press_once_again_to_exit))
        }
        // Set after either branch, so every press, even one that only shows the toast, restarts
        // the two-second window.
        lastBackPressTime = System.currentTimeMillis()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_info_enter)
        val carouselImages = ArrayList<Drawable>()
        carouselImages.add(resources.getDrawable(R.drawable.auto_product_ads))

        carousel_auto_product.setImageListener(CarouselBindListener(carouselImages))
        // The page count follows the list size, which is one here.
        carousel_auto_product.pageCount = carouselImages.size


        backButton.setOnClickListener(FinishProductInfoClickListener(this))
        sameOriginalCheckbox.setOnCheckedChangeListener(DiscountCheckedListener(this))
        createButton.setOnClickListener(ProductInfoClickListener2(this))
        relativeProductImg.setOnClickListener(PickImageClickListener(this))
        imgProductEdit.setOnClickListener(PickImageClickListener2(this))
        relativeChooseTagline.setOnClickListener(TaglineDialogClickListener(this))

        // ProductTaglineListener receives this activity with the token result.
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)
            ?.addOnCompleteListener(ProductTaglineListener(this))

        // Request code 1 with no loader, so this background token refresh shows nothing while it
        // runs.
        refreshTokenIfOnline(1,false)

    }

    companion object {
        const val NO_VALUE = 0
    }
}
