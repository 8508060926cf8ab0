/*
 * Runs the pro subscription purchase screen and receives Razorpay Checkout results through
 * PaymentResultListener. onCreate logs an analytics event, preloads Checkout and shows the plan
 * loader. After two separate connectivity checks, it requests the signed-in user's Firebase ID
 * token twice: once for PlanCheckoutListener with the carousel and once for PlanRetryListener. The
 * plan lists, adapters and selection fields are public and only initialized in this class. A
 * payment error brings the buy button back and hides the loader, while success hands off to
 * ProPurchaseRunnable on the main thread.
 */
package com.alvovan.adbanao.activities

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.PricingPlan
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener
import com.synnapps.carouselview.CarouselView
import com.alvovan.adbanao.activities.BaseActivity
import app.main.core.activities.BuySubscriptionClickListener
import app.main.core.activities.NewProBackClickListener
import app.main.core.activities.PlanCheckoutListener
import app.main.core.activities.PlanRetryListener
import app.main.core.activities.ProPurchaseRunnable
import app.adapters.PricingAdapter
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_new_pro_version.*

class NewProVersionActivity : BaseActivity(), PaymentResultListener {
    var primaryPlans: ArrayList<PricingPlan>? = null
    var secondaryPlans: ArrayList<PricingPlan>? = null
    var pricingAdapter: PricingAdapter? = null
    var featureAdapter: PricingAdapter? = null
    var selectedPlanPosition: Int = 0
    var selectedPlan: PricingPlan? = null

    init {
        Gson()
    }

    companion object {

        const val defaultPlanIndex = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_pro_version)

        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val params = Bundle()
        firebaseAnalytics?.logEvent("purchase_page_open", params)

        backButton.setOnClickListener(NewProBackClickListener(this))
        // Loads Checkout's resources ahead of time so that starting a purchase later has less to
        // load.
        Checkout.preload(applicationContext)
        // The plan loader is made visible here, and nothing in this class hides it again.
        loader_plans.visibility = View.VISIBLE
        val carouselView: CarouselView = findViewById(R.id.carouselProPage)
        val connectivityManager = this
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and later, a Wi-Fi, cellular or Ethernet transport counts as connected; below
        // that, NetworkInfo.isConnected decides.
        val isConnected: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            val activeNetwork = connectivityManager.activeNetworkInfo
            activeNetwork != null && activeNetwork.isConnected
        }
        if (isConnected) {
            FirebaseAuth.getInstance().getCurrentUser()?.getIdToken(false)?.addOnCompleteListener(PlanCheckoutListener(this, carouselView))
        } else {

            // When offline, only a toast is shown, and the plan loader stays visible.
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show()
        }

        Gson()
        val connectivityManagerRetry = this
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Connectivity is checked again from scratch, so if the network drops between the two
        // checks, only the first request is made.
        val isConnectedRetry: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManagerRetry.activeNetwork
            val capabilities = connectivityManagerRetry.getNetworkCapabilities(network)
            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            val activeNetwork = connectivityManagerRetry.activeNetworkInfo
            activeNetwork != null && activeNetwork.isConnected
        }
        if (isConnectedRetry) {
            // If no user is signed in, neither token request is made.
            FirebaseAuth.getInstance().getCurrentUser()?.getIdToken(false)?.addOnCompleteListener(PlanRetryListener(this))
        } else {

            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show()
        }
        rl_buySubscription.setOnClickListener(BuySubscriptionClickListener(this))
    }


    // Called by Checkout when a payment fails. response may be null, in which case nothing is
    // logged or shown, and only the button and loader are reset.
    override fun onPaymentError(errorCode: Int, response: String?) {

        if (response != null) {
            Log.d("onPaymentError", response)
            app.util.showSnackbar(rootView, response)

        }
        // Restores the buy button so the user can try again.
        rl_buySubscription.visibility = View.VISIBLE
        loader!!.visibility = View.GONE
    }

    override fun onPaymentSuccess(razorpayPaymentID: String?) {
        Log.d("onPaymentSuccess", "onPaymentSuccess: $razorpayPaymentID")
        // runOnUiThread runs the runnable at once if already on the main thread; otherwise it
        // posts the runnable there.
        runOnUiThread(ProPurchaseRunnable(this))
    }


}
