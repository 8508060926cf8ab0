/*
 * Runs the pro home screen: a feature strip that scrolls itself, plus a subscription check. The
 * activity is its own Runnable. onCreate posts it on the RecyclerView after 25 ms, and each run()
 * scrolls one step and posts itself again, which keeps the loop going. When the strip can scroll
 * no further, the adapter's list is rotated so the items already scrolled past move to the end. If
 * the device is online, the current user's ID token is requested for SubscriptionCheckListener
 * while the plans loader is shown; if it is offline, the loader is hidden and a toast appears.
 */
package com.alvovan.adbanao.pro_upgrade.activity

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.HomeCtaAdapter
import app.pro.listeners.ProInsetsListener
import app.pro.listeners.SubscriptionCheckListener
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.HomeCtaModel
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import androidx.appcompat.app.AppCompatActivity

class Redesign1HomeProActivity : AppCompatActivity(), Runnable {

    lateinit var proFeatureAdapter: HomeCtaAdapter
    val SCROLL_DELAY_MS = 25L // scroll speed (lower = smoother/faster)
    /**
     * At 8 px every 25 ms, the strip moves about 320 px per second, leaving aside frame timing.
     */
    val SCROLL_STEP = 8       // pixels per frame (higher = faster)
    /**
     * Passing 1 to canScrollHorizontally asks about scrolling toward the end of the list.
     */
    val SCROLL_DIRECTION = 1
    private fun scrollFeatureList() {
        if (findViewById<RecyclerView>(R.id.horizontalFeatureRecylerView).canScrollHorizontally(
                SCROLL_DIRECTION
            )) {
            findViewById<RecyclerView>(R.id.horizontalFeatureRecylerView).smoothScrollBy(SCROLL_STEP, 0)
        } else {
            // At the end: rotate the list so the first visible item becomes the first one
            val firstVisibleItem =
                (findViewById<RecyclerView>(R.id.horizontalFeatureRecylerView).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            // NO_POSITION (-1) means no item is laid out, so the rotation is skipped.
            if (firstVisibleItem != RecyclerView.NO_POSITION) {
                val currentList = proFeatureAdapter.currentList
                val first = currentList.subList(0, firstVisibleItem)
                val second = currentList.subList(firstVisibleItem, currentList.size)
                // With 6 items and index 3 first visible, [0..5] becomes [3,4,5,0,1,2]. The +
                // builds a new list, so the subList views are not kept. When the index is 0, the
                // order is unchanged.
                proFeatureAdapter.submitList(second + first)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_redesign1_home_pro)

        // The insets listener is installed only on API 35 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(
                findViewById<NestedScrollView>(R.id.rootView3),
                ProInsetsListener.INSTANCE
            )
        }
// Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(this).apply {
            val bundle = Bundle()
            logEvent("purchase_page_open", bundle)
        }

        findViewById<RecyclerView>(R.id.horizontalFeatureRecylerView).layoutManager =
            LinearLayoutManager(
                this,
                RecyclerView.HORIZONTAL,
                false
            )
        // The last two HomeCtaModel arguments are 0 for every feature.
        proFeatureAdapter = HomeCtaAdapter()
        proFeatureAdapter.submitList(
            listOf(
                HomeCtaModel("5Lac+\nBusiness Ads", R.drawable.pro_business_ads, 0, 0),
                HomeCtaModel("2Lac+\nEvent Posters", R.drawable.pro_event_ads, 0, 0),
                HomeCtaModel("2000+\nWhatsApp Stickers", R.drawable.pro_stickers, 0, 0),
                HomeCtaModel("1000+\nAudio Jingles", R.drawable.pro_audio_jingle, 0, 0),
                HomeCtaModel("800+\nPremium Fonts", R.drawable.pro_premium_fonts, 0, 0),
                HomeCtaModel("5000+\nFrames", R.drawable.pro_frames, 0, 0),
            )
        )
        findViewById<RecyclerView>(R.id.horizontalFeatureRecylerView).adapter = proFeatureAdapter
            // This first post starts the scroll loop; run() posts each tick after it.
            findViewById<RecyclerView>(R.id.horizontalFeatureRecylerView).postDelayed(this, SCROLL_DELAY_MS)
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // Online means the active network has a WiFi, cellular or Ethernet transport; before API
        // 23, a null NetworkInfo counts as offline.
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            capabilities?.run {
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            }?:false
        } else {
            @Suppress("DEPRECATION")
            connectivityManager.activeNetworkInfo?.isConnected?:false
        }
        if (isConnected) {
            findViewById<LottieAnimationView>(R.id.loader_plans).visibility = View.VISIBLE
            // With no signed-in user no request is made, and the loader stays visible.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(SubscriptionCheckListener(this))
        } else {
            findViewById<LottieAnimationView>(R.id.loader_plans).visibility = View.GONE
            Toast.makeText(
                this,
                getString(R.string.no_internet_connection),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun run() {
        // An early return here skips the re-post, which ends the loop.
        if (findViewById<RecyclerView>(R.id.horizontalFeatureRecylerView)?.context == null) return
        // An exception from scrollFeatureList is printed and skips the re-post, so the strip stops
        // scrolling.
        try {
            scrollFeatureList()
            findViewById<RecyclerView>(R.id.horizontalFeatureRecylerView).postDelayed(this, SCROLL_DELAY_MS)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
