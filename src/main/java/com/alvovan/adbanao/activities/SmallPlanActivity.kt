/*
 * Shows pricing plans passed as JSON in the "test" intent extra in a horizontal list, lets the
 * user pick one, and starts a payment for it. The first plan is selected on open, and each tap
 * updates the price and validity labels and recomputes amountInPaise. The buy button logs an
 * analytics event, shows the loader, and passes the signed-in user's ID token to
 * PlanOrderTokenListener with the label "Custom Plan". The activity is its own Razorpay result
 * listener: success runs PaymentSuccessRunnable on the UI thread, and failure shows the error
 * text, makes the buy button visible and hides the loader.
 */
package com.alvovan.adbanao.activities

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.PricingPlan
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.razorpay.PaymentResultListener
import shared.app.core.adapters.CustomPlanAdapter
import shared.app.core.screens.PaymentSuccessRunnable
import shared.app.core.screens.PlanOrderTokenListener
import app.util.showSnackbar
class SmallPlanActivity : AppCompatActivity(), PaymentResultListener {

    private lateinit var customPlans: ArrayList<PricingPlan>

    /**
     * Set to the first plan on open and replaced on each tap; it stays null when the "test" extra
     * is absent.
     */
    var selectedPlan: PricingPlan? = null
    private lateinit var gson: Gson
    companion object {
        private const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_small_plan)

        gson = Gson()

        val ivBack = findViewById<ImageView>(R.id.iv_partner_back)

        ivBack.setOnClickListener {
            onBackPressed()
        }

        // Without the "test" extra, customPlans is never initialized and the list gets no adapter;
        // only the layout manager and the buy button are set up.
        if (intent.hasExtra("test")) {
            Log.e("SmallPlanActivity", "here is custom plans")

            val type = PricingPlanListType().type

            customPlans = ArrayList<PricingPlan>()

            val json = intent.getStringExtra("test")

            // Deserialize using type for ArrayList<PricingPlan>
            val flg = gson.fromJson<ArrayList<PricingPlan>>(json, type)

            customPlans.addAll(flg)

            // The JSON must hold at least one plan, because first() throws NoSuchElementException
            // on an empty list.
            selectedPlan = customPlans.first()
            showPlanDetails(customPlans[0])

            findViewById<RecyclerView>(R.id.recyclerViewCustomPlans).adapter = CustomPlanAdapter(customPlans) { plan ->
                selectedPlan = plan
                showPlanDetails(plan)
                // price!! throws if the tapped plan has no price.
                amountInPaise = plan.price!! * 100
            }

        }
        findViewById<RecyclerView>(R.id.recyclerViewCustomPlans).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val planPurchaseBtn = findViewById<RelativeLayout>(R.id.rl_buySubscription)
        planPurchaseBtn.setOnClickListener {
            startPurchase("Custom Plan")
        }

    }

    override fun onStart() {
        super.onStart()
    }

    fun showPlanDetails(plan: PricingPlan) {
        findViewById<TextView>(R.id.totalTextView).text = "Rs ${plan.price}"
        findViewById<TextView>(R.id.expiryTextView).text = " ${plan.validity}"

        findViewById<TextView>(R.id.tv_total_proVersionRate).text =
            "Rs ${plan.price}"

        // Converts rupees to paise, so a price of 299 gives 29900.
        amountInPaise = plan.price!! * 100
    }

    /**
     * The charge amount in paise; it is 0 until showPlanDetails runs for some plan.
     */
    var amountInPaise = DEFAULT_VALUE

    /**
     * The plan argument only reaches PlanOrderTokenListener; the analytics event always records
     * "custom_plan".
     */
    fun startPurchase(plan: String) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val params = Bundle()
        params.putString("plan_id", "custom_plan")
        firebaseAnalytics?.logEvent("pro_plan_purchase_lead", params)

        findViewById<LottieAnimationView>(R.id.loader).visibility = View.VISIBLE

        // If no user is signed in, the safe calls stop here, no token listener is attached and the
        // loader stays visible.
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(PlanOrderTokenListener(this, plan))
    }

    /**
     * p0 is the payment ID that Razorpay reports for the completed payment.
     */
    override fun onPaymentSuccess(p0: String?) {
        // Payment was successful
        Log.d("onPaymentSuccess", "onPaymentSuccess: $p0")

        runOnUiThread(PaymentSuccessRunnable(this))
    }

    /**
     * p0 is Razorpay's error code and p1 its description; the snackbar appears only for a non-null
     * description, but the button and loader are reset in every case.
     */
    override fun onPaymentError(p0: Int, p1: String?) {
        // Payment failed
        p1?.let {
            Log.d("onPaymentError", it)
            val rootView: RelativeLayout = findViewById(R.id.rootView) as RelativeLayout
            showSnackbar(
                rootView,
                it
            )
        }

        findViewById<RelativeLayout>(R.id.rl_buySubscription).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
    }

}
