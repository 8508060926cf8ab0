/*
 * Builds a shop screen with two lists: a horizontal strip made from a JSON array in remote config,
 * and a vertical product list that loads page by page. Every fetch first checks connectivity, then
 * asks Firebase for the signed-in user's ID token. The token result goes to ShopTokenListener for
 * the shop data, or to ProductTokenListener for a product page, and each listener is given this
 * activity. When offline, the loader is hidden and a toast is shown instead. totalPages caps which
 * pages scrolling may request.
 */
package com.alvovan.adbanao.shop

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.glide.RemoteConfigHelper
import app.merchandise.FinishClickListener
import app.merchandise.ProductTokenListener
import app.merchandise.ShopTokenListener
import app.merchandise.detail.adapter.WhatsMoreAdapter
import app.merchandise.model.MerchandiseProductImage
import app.util.ResettableEndlessScrollListener
import app.util.getStringValue
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_shop.*
import org.json.JSONArray

@Suppress("DEPRECATION")
class ShopActivity : AppCompatActivity() {
    val visibleThreshold = 4
    /**
     * Starts at 1, so until something raises it, only page 1 passes the check in onLoadMore.
     */
    var totalPages = 1
    val items: ArrayList<MerchandiseProductImage> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView (R.layout.activity_shop)
        val userModel: UploadBrandDetailsModel = Gson().fromJson(
            getStringValue("UserData"),
            UploadBrandDetailsModel::class.java)
            // The page-view event is logged only for a user who is neither a content creator nor a
            // master admin and has an empty stored partner_content_creator value.
            if (
                (userModel.isContentCreator != "YES") && getStringValue("partner_content_creator") == "" && userModel.isMasterAdmin != "YES"
            ) {
                FirebaseAnalytics.getInstance(
                    this@ShopActivity )?.logEvent(
                    "print_media_page_view",
                    Bundle()
                )
            }
        val merchandiseMoreProducts = RemoteConfigHelper.remoteConfig.getString("merchandise_more_products")
        // JSONArray throws JSONException if the remote value is not a JSON array, which would end
        // onCreate here.
        val jsonArray = JSONArray(merchandiseMoreProducts)
        val whatsMoreAdapter = WhatsMoreAdapter(jsonArray)
        recyclerWhatsMore.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerWhatsMore.adapter = whatsMoreAdapter
        recyclerProductGallary.setHasFixedSize(true)
        loader.visibility = View.VISIBLE
        val systemService = this.getSystemService(Context.CONNECTIVITY_SERVICE)
        val connectivityManager = systemService as ConnectivityManager
        // On API 23 and up, the device counts as online only if the active network has a Wi-Fi,
        // cellular or Ethernet transport. Older versions fall back to the deprecated
        // NetworkInfo.isConnected, which is why DEPRECATION is suppressed.
        val networkInfo =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork())
                networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            } else {
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                activeNetworkInfo != null && activeNetworkInfo.isConnected
            }
        if (networkInfo) {
            val currentUser = FirebaseAuth.getInstance().currentUser
            if (currentUser != null) {
                // getIdToken(false) reuses a cached token unless it has expired, and the listener
                // runs when the task completes. With no signed-in user nothing is requested and
                // the loader stays visible.
                val tokenTask: com.google.android.gms.tasks.Task<GetTokenResult>? = currentUser.getIdToken(false)
                if (tokenTask != null) {
                    tokenTask.addOnCompleteListener(ShopTokenListener(this))
                }
            }
        } else {
            loader.visibility = View.GONE
            Toast.makeText(this, this.getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show()
        }
        // Runs even when the check above found no network; in that case loadProducts shows its own
        // toast as well.
        loadProducts("", 1)
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Requests for pages past totalPages are dropped. For example, with totalPages 3,
        // onLoadMore(4) does nothing, while onLoadMore(3) calls loadProducts("", 3).
        val scrollListener = object : ResettableEndlessScrollListener(
            linearLayoutManager,
            visibleThreshold
        ) {
            override fun onLoadMore(current_page: Int) {
                if (current_page <= totalPages) {
                    loadProducts("", current_page)
                }
            }
        }
        recyclerShopProduct.layoutManager = linearLayoutManager
        recyclerShopProduct.addOnScrollListener(scrollListener)
        backButton.setOnClickListener(FinishClickListener(this))
    }

    /**
     * page is the page number (1 for the first call). The loader is shown first and hidden again only
     * on the offline path here.
     */
    fun loadProducts(productId: String, page: Int) {
        // Repeats the same connectivity check as onCreate, so each page request is gated on its
        // own. The page number and productId travel only inside the ProductTokenListener given to
        // the token task.
        loader.visibility = View.VISIBLE
        val systemService = this.getSystemService(Context.CONNECTIVITY_SERVICE)
        val connectivityManager = systemService as ConnectivityManager
        val networkInfo =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork())
                networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            } else {
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                activeNetworkInfo != null && activeNetworkInfo.isConnected
            }
        if (networkInfo) {
            val currentUser = FirebaseAuth.getInstance().currentUser
            if (currentUser != null) {
                val tokenTask: com.google.android.gms.tasks.Task<GetTokenResult>? = currentUser.getIdToken(false)
                if (tokenTask != null) {
                    tokenTask.addOnCompleteListener(ProductTokenListener(productId, page, this))
                }
            }
        } else {
            loader.visibility = View.GONE
            Toast.makeText(this, this.getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
