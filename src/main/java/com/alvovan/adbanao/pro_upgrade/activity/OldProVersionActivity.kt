/*
 * Runs the pro plan purchase page and receives Razorpay payment results. onCreate logs an
 * analytics event, preloads Checkout and shows the plans loader. It then makes two connectivity
 * checks; on each success it requests the current user's Firebase ID token, one for
 * CarouselLoadTokenListener and one for OldProPlanTokenListener, each getting this activity. The
 * plan lists, adapters and selection are public fields with no accessors, and this class only
 * gives them their starting values. A failed payment restores the buy button and hides its loader,
 * and a successful payment runs SubscriptionActivateRunnable on the UI thread.
 */
package com.alvovan.adbanao.pro_upgrade.activity

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import app.adapters.PlanSelectAdapter
import app.listeners.BaseImageActivity
import app.pro.listeners.BuyProClickListener
import app.pro.listeners.CarouselLoadTokenListener
import app.pro.listeners.OldProFinishClickListener
import app.pro.listeners.OldProPlanTokenListener
import app.pro.listeners.SubscriptionActivateRunnable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.PricingPlan
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener
import com.google.gson.Gson
import you.thiago.carouselview.CarouselView

class OldProVersionActivity : BaseImageActivity(), PaymentResultListener {
    /**
     * Both lists start as null, and nothing in this class fills them.
     */
    @JvmField var pricingPlans: ArrayList<PricingPlan>? = null
    @JvmField var discountedPlans: ArrayList<PricingPlan>? = null
    /**
     * Reading either adapter before it is assigned throws UninitializedPropertyAccessException,
     * because lateinit has no default.
     */
    lateinit var proPlanListAdapter: PlanSelectAdapter
    lateinit var customPlanAdapter: PlanSelectAdapter
    @JvmField var selectedPlan: PricingPlan? = null
    /**
     * Starts at 0, which points at the first plan once a list exists.
     */
    @JvmField var selectedIndex: Int = 0

    init {
        // The instance is created but not kept
        Gson()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_old_version)
        // The event is logged with an empty Bundle, so it carries no parameters.
        FirebaseAnalytics.getInstance(this).apply {
            val bundle = Bundle()
            logEvent("purchase_page_open", bundle)
        }
        findViewById<ImageView>(R.id.backButton).setOnClickListener(OldProFinishClickListener(this))
        // Preloading Checkout here makes the payment screen ready before the buy button is tapped.
        Checkout.preload(applicationContext)

        // This loader is shown before any result arrives, and nothing in this class hides it
        // again.
        findViewById<LottieAnimationView>(R.id.loader_plans).visibility = View.VISIBLE
        val carouselView = findViewById<CarouselView>(R.id.carouselProPage)
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23 on, the device counts as connected only if the active network reports a
        // WiFi, cellular or Ethernet transport. A missing network or missing capabilities give
        // false.
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            capabilities?.run {
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } ?: false
        } else {
            // Older releases fall back to NetworkInfo.isConnected; a null NetworkInfo counts as
            // offline.
            @Suppress("DEPRECATION")
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected
        }
        if (isConnected) {
            // If no user is signed in, the safe-call chain stops and no token is requested.
            // getIdToken(false) reuses a cached token unless it has expired.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(CarouselLoadTokenListener(this, carouselView))
        } else {
            Toast.makeText(
                this@OldProVersionActivity, getString(R.string.no_internet_connection), Toast.LENGTH_LONG
            ).show()
        }

        // This check is evaluated again on its own, and its result decides only the plans token
        // request below.
        val connectivityManager2 =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected2 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager2.activeNetwork
            val capabilities = connectivityManager2.getNetworkCapabilities(network)
            capabilities?.run {
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } ?: false
        } else {
            @Suppress("DEPRECATION")
            val networkInfo = connectivityManager2.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected
        }
        if (isConnected2) {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(OldProPlanTokenListener(this))
        } else {
            Toast.makeText(
                this@OldProVersionActivity, getString(R.string.no_internet_connection), Toast.LENGTH_LONG
            ).show()
        }

        findViewById<RelativeLayout>(R.id.rl_buySubscription).setOnClickListener(BuyProClickListener(this))
    }

    /**
     * A null response skips the log and the snackbar, but the UI reset below still runs.
     */
    override fun onPaymentError(code: Int, response: String?) {
        if (response != null) {
            Log.d("onPaymentError", response)
            showSnackbar(
                findViewById(R.id.rootView),
                response
            )
        }
        // This shows the buy button again and hides the payment loader (R.id.loader, which is not
        // the plans loader), so the user can retry.
        findViewById<RelativeLayout>(R.id.rl_buySubscription).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
    }


    /**
     * runOnUiThread runs the runnable immediately when already on the UI thread and posts it
     * otherwise. The catch therefore covers the runnable's exceptions only in the immediate case.
     */
    override fun onPaymentSuccess(r: String?) {
        try {
            Log.d("onPaymentSuccess", "onPaymentSuccess: $r")
            runOnUiThread(SubscriptionActivateRunnable(this))
        } catch (e: Exception) {
            Log.e("NewProVersion", "exception " + e.message)
        }
    }
}
