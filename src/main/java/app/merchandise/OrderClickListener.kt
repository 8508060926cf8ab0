/*
 * Handles the order button on the merchandise details screen. It requires a selected size and then
 * a selected colour, and it shows a toast and stops at the first one that is missing. With both
 * set, it joins the design's image URLs, shows the loader and logs an analytics order event for
 * ordinary users. When a network is available, it requests the signed-in user's Firebase ID token
 * and passes the token result and the URL list to MerchandiseUploadCallback. Without a network, it
 * hides the loader and shows a toast.
 */
package app.merchandise

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.util.getStringValue
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.alvovan.adbanao.shop.MerchandiseDetailsActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.internal.Primitives
import com.google.gson.Gson

class OrderClickListener(private val activity: MerchandiseDetailsActivity) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View?) {

        if (activity.selectedSize == null || activity.selectedSize!!.isEmpty()) {
            Toast.makeText(activity, "Please select size", Toast.LENGTH_SHORT).show()
        } else if (activity.selectedColor == null || activity.selectedColor!!.isEmpty()) {
            Toast.makeText(activity, "Please select colour", Toast.LENGTH_SHORT).show()
        } else {
            var imagesList = ""
            activity.apply {
                // comma-separated urls of the front and back design images
                val front = product?.frontImgData
                val back = product?.backImgData
                // Front URLs come before back URLs, with no leading comma: front images a and b
                // and back image c give a,b,c, and a product with no images leaves an empty
                // string.
                front?.images?.forEach {
                    imagesList = "$imagesList${if(imagesList.isNotEmpty()) "," else ""}${it.image_url}"
                }
                back?.images?.forEach {
                    imagesList = "$imagesList${if(imagesList.isNotEmpty()) "," else ""}${it.image_url}"
                }

                findViewById<View>(R.id.loader).visibility = View.VISIBLE
                val productId = product?.id.toString()
                val productName = product?.productName.toString()
                val data = Primitives.wrap(UploadBrandDetailsModel::class.java).cast(Gson().fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java))
                // The event is skipped for content creators, for master admins and for anyone
                // whose stored partner_content_creator string is not empty.
                if (data.isContentCreator != "YES" && getStringValue("partner_content_creator") == "" && data.isMasterAdmin != "YES") {
                    FirebaseAnalytics.getInstance(activity)?.logEvent("print_media_product_ordered",
                            Bundle().apply {
                                putString("print_media_product_id", productId)
                                putString("print_media_product_name", productName)
                            })
                }

                val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                var haveConnectedWifi = false
                var haveConnectedMobile = false

                // On API 23 and newer, the active network's transports decide, and ethernet counts
                // toward the mobile flag; older versions set both flags from the legacy
                // isConnected, so they always agree there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val network = connectivityManager.activeNetwork
                    val capabilities = connectivityManager.getNetworkCapabilities(network)
                    if (capabilities != null) {
                    haveConnectedWifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    haveConnectedMobile = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    }
                } else {
                    val netInfo = connectivityManager.activeNetworkInfo
                    if(netInfo != null){
                    haveConnectedWifi = netInfo.isConnected
                    haveConnectedMobile = netInfo != null && netInfo.isConnected
                    }
                }

                if (haveConnectedWifi || haveConnectedMobile) {
                    val auth = FirebaseAuth.getInstance()
                    // getIdToken(false) returns the cached token unless it has expired; with no
                    // signed-in user, no request is made.
                    auth.currentUser?.getIdToken(false)?.addOnCompleteListener(MerchandiseUploadCallback(activity, imagesList))
                } else {
                    findViewById<View>(R.id.loader).visibility = View.GONE
                    Toast.makeText(activity, activity.getString(com.adbanao.R.string.no_internet_connection), Toast.LENGTH_LONG).show()
                }
            }
        }

    }
}
