/*
 * Shows the pricing plans passed in the intent, one per page of a pager, and mirrors the selected
 * plan's price, validity, name and auto-subscribe option into the activity's own views. The plans
 * live in a companion list that the nested adapter reads, so onCreate fills it before the adapter,
 * the starting page and showPlan use it. showPlan records the plan and then calls
 * updateDiscountDisplay, which turns appliedDiscount into the price to pay. Payment results come
 * back through the Razorpay PaymentResultListener callbacks.
 */
package com.alvovan.adbanao.pro_upgrade.activity

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.PricingPlan
import com.alvovan.adbanao.util.CustomViewPager
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.razorpay.PaymentResultListener
import app.api.tasks.FaqCategoryTokenListener
import app.api.tasks.FaqViewModel
import app.pro.listeners.CancelledPurchaseDialogRunnable
import app.pro.listeners.HideDownArrowRunnable
import app.pro.listeners.PlanPageChangeListener
import app.pro.listeners.ProPageLoadTokenListener
import app.pro.listeners.PurchaseCompleteRunnable
import app.pro.listeners.PreviousPageClickListener
import app.pro.listeners.RedesignInsetsListener
import app.pro.listeners.RedesignProPurchaseClickListener
import app.pro.listeners.ScrollDownClickListener
import app.pro.listeners.TrialPurchaseLeadTokenListener
import app.pro.listeners.ViewPagerNextClickListener
import app.pro.listeners2.RedesignProFragment

class Redesign1ProActivity : AppCompatActivity(), PaymentResultListener {

    @JvmField var payableAmount = 0
    /**
     * Zero hides the discount panel; any other value shows it, but its texts are filled only when
     * the value is positive.
     */
    var appliedDiscount = 0
    @JvmField var selectedPlan: PricingPlan? = null
    @JvmField var pagerAdapter: PlanPagerAdapter? = null
    @JvmField var currentPosition = 0


    /**
     * Kept in the companion because the nested PlanPagerAdapter is not an inner class and cannot
     * reach instance fields. Each onCreate replaces it, so it is shared by every instance of this
     * activity.
     */
    companion object {
        var planList = ArrayList<PricingPlan>()
    }

    fun setToolbarHidden(hidden: Boolean) {
        if (hidden) {
            findViewById<View>(R.id.proToolbar).visibility = View.GONE
        } else {
            findViewById<View>(R.id.proToolbar).visibility = View.VISIBLE
        }
    }

    class PlanPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {


        var currentFragment: RedesignProFragment? = null

        /**
         * Pairs the plan at this position with the plan whose id, as a string, equals its
         * planCompareWith, or with null if none matches. For example, a plan with planCompareWith
         * "3" is sent along with the plan whose id is 3. Both go to the fragment as parcelable
         * arguments.
         */
        override fun getItem(position: Int): Fragment {
            var basePlan: PricingPlan? = null
            for (plan in planList) {
                if (plan.id.toString() == planList[position].planCompareWith) {
                    basePlan = plan
                    break
                }
            }
            val selectedPlan = planList[position]

            val fragment = RedesignProFragment()
            val bundle = Bundle()
            bundle.putParcelable("plan_item", selectedPlan)
            bundle.putParcelable("plan_item_2", basePlan)
            fragment.arguments = bundle

            // Holds the fragment most recently built by getItem. FragmentPagerAdapter reuses
            // fragments it has already added, so this is not always the fragment on screen.
            currentFragment = fragment

            return fragment
        }

        override fun getCount(): Int {
            return planList.size
        }
    }

    /**
     * Must run after selectedPlan is set, because the !! lookups of discountAmt below throw when
     * the plan or its amount is null.
     */
    fun updateDiscountDisplay() {
        findViewById<LinearLayout>(R.id.discountView).visibility =
            if (appliedDiscount == 0) View.GONE else View.VISIBLE

        if (appliedDiscount <= 0) return

        // A discounted purchase clears and hides the auto-subscribe box, overriding what showPlan
        // set for it.
        findViewById<CheckBox>(R.id.autoSubscribeCheckbox).isChecked = false
        findViewById<CheckBox>(R.id.autoSubscribeCheckbox).visibility = View.GONE
        findViewById<TextView>(R.id.totalWithoutDiscount).text =
            getString(R.string.rupees_symbol) + " " + selectedPlan?.discountAmt?.toString()
        var discountApplied = appliedDiscount
        // Worked cases for discountAmt 199: a discount of 50 gives 149 to pay with 50 shown off;
        // 195 gives 4, raised to 10 with 189 shown off; 250 gives -51, which becomes 0 to pay with
        // 199 shown off.
        var planReqCost = (selectedPlan?.discountAmt!! - appliedDiscount)
        // The price is either free (discount covers it all) or at least 10
        if (planReqCost <= 0) {
            discountApplied = selectedPlan?.discountAmt!!
            planReqCost = 0
        } else if (planReqCost < 10) {
            discountApplied = selectedPlan?.discountAmt!! - 10
            planReqCost = 10
        }
        findViewById<TextView>(R.id.referralDiscount).text =
            "- " + getString(R.string.rupees_symbol) + " " + discountApplied
        findViewById<TextView>(R.id.priceAfterDiscount).text =
            getString(R.string.rupees_symbol) + " " + planReqCost
        findViewById<TextView>(R.id.planPriceTextView).text =
            getString(R.string.rupees_symbol) + " " + planReqCost
        payableAmount = planReqCost
        // A zero price swaps the paid purchase block for the free-buy label.
        if (payableAmount == 0) {
            findViewById<LinearLayout>(R.id.noFreePurchase).visibility = View.GONE
            findViewById<TextView>(R.id.freeBuy).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.noFreePurchase).visibility = View.VISIBLE
            findViewById<TextView>(R.id.freeBuy).visibility = View.GONE
        }
    }

    fun showPlan(pricingPlan: PricingPlan) {
        selectedPlan = pricingPlan
        findViewById<TextView>(R.id.planPriceTextView).text =
            getString(R.string.rupees_symbol) + " " + selectedPlan?.discountAmt?.toString()
        findViewById<TextView>(R.id.validityText).text = "/ " + (selectedPlan?.validity)
        findViewById<TextView>(R.id.txtExtraText).text = (selectedPlan?.planName ?: "") + " Plan"
        findViewById<TextView>(R.id.discountedText).text = selectedPlan?.discountText ?: ""
        findViewById<TextView>(R.id.textViewPlanName).text = selectedPlan?.planName

        // Auto-subscribe is offered, and pre-checked, only when isSubscriptionAvailable is exactly
        // 1 and razPlayId is present.
        if (pricingPlan.isSubscriptionAvailable != 1 || pricingPlan.razPlayId == null) {
            findViewById<CheckBox>(R.id.autoSubscribeCheckbox).isChecked = false
            findViewById<CheckBox>(R.id.autoSubscribeCheckbox).visibility = View.GONE
        } else {

            findViewById<CheckBox>(R.id.autoSubscribeCheckbox).isChecked = true
            findViewById<CheckBox>(R.id.autoSubscribeCheckbox).visibility = View.VISIBLE
            findViewById<CheckBox>(R.id.autoSubscribeCheckbox).text =
                "Auto subscribe Next " + selectedPlan?.validity

        }
        // Called last so that a discount can override the price text and the checkbox set above.
        updateDiscountDisplay()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_redesign1_pro)

        // The insets listener is attached only on API 35 and above, where edge-to-edge display is
        // enforced for apps that target that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {

            val rootView: ConstraintLayout = findViewById(R.id.relativeRedesignPro1)

            ViewCompat.setOnApplyWindowInsetsListener(
                rootView,
                RedesignInsetsListener.INSTANCE
            )
        }

        // The !! throws if the extra is missing. planList must be set before the adapter is
        // attached and before showPlan reads planList[currentPosition].
        planList = intent.getParcelableArrayListExtra<PricingPlan>("plan_list")!!

        // Initialize Adapter & Set it to ViewPager
        pagerAdapter = PlanPagerAdapter(supportFragmentManager)
        findViewById<CustomViewPager>(R.id.viewPagerRedesign1Pro).adapter = pagerAdapter

        // Get Initial Position
        currentPosition = intent.getIntExtra("position", 0)
        // The position from the intent must be a valid index into planList, or the showPlan call
        // below throws.
        findViewById<CustomViewPager>(R.id.viewPagerRedesign1Pro).currentItem = currentPosition

        // Set Initial Plan
        showPlan(planList[currentPosition])


        findViewById<CustomViewPager>(R.id.viewPagerRedesign1Pro).addOnPageChangeListener(
            PlanPageChangeListener(this)
        )

        findViewById<ImageView>(R.id.imgPrevious).setOnClickListener(PreviousPageClickListener(this))
        findViewById<ImageView>(R.id.imgNext).setOnClickListener(ViewPagerNextClickListener(this))

        // Swiping is turned off on the custom pager, so the page changes only through code such as
        // the arrow click listeners set above.
        findViewById<CustomViewPager>(R.id.viewPagerRedesign1Pro).setPagingEnabled(false)


        val faqViewModel: FaqViewModel =
            ViewModelProvider(this).get(FaqViewModel::class.java)
        // getIdToken(false) returns the cached token unless it has expired. With no signed-in
        // user, the FAQ request is skipped.
        FirebaseAuth.getInstance().currentUser
            ?.getIdToken(false)?.addOnCompleteListener(
                FaqCategoryTokenListener(faqViewModel)
            )

        // selectedPlan was set by showPlan above. keyId must be non-null, or the lead event throws
        // before it is logged.
        val planId = selectedPlan!!.keyId!!
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        bundle.putString("plan_id", planId)
        mFirebaseAnalytics?.logEvent(
            "pro_plan_purchase_lead",
            bundle
        )


        FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
            TrialPurchaseLeadTokenListener(
            this
        )
        )
        findViewById<RelativeLayout>(R.id.buttonBuy)
            .setOnClickListener(RedesignProPurchaseClickListener(this))


        var animation = AnimationUtils.loadAnimation(this, R.anim.infinite_bounce)
        findViewById<ImageView>(R.id.imageDownArrow).startAnimation(animation);
        // The no-argument Handler is bound to the main looper here, so the arrow is hidden on the
        // UI thread 6000 ms after its bounce starts.
        android.os.Handler().postDelayed(HideDownArrowRunnable(this),6000)

        findViewById<ImageView>(R.id.imageDownArrow).setOnClickListener(
            ScrollDownClickListener(
                this
            )
        )


        val cManager: ConnectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        var connected = false
        // On API 23 and above, the device counts as online when the active network has a Wi-Fi,
        // cellular or Ethernet transport. Older versions use the deprecated
        // NetworkInfo.isConnected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val nwInfo =
                cManager.getNetworkCapabilities(cManager.getActiveNetwork())
            connected =
                nwInfo != null && (nwInfo.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || nwInfo.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                )
                        || nwInfo.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            val nwInfo =
                cManager.activeNetworkInfo
            connected = nwInfo != null && nwInfo!!.isConnected()
        }
        // The page-load request needs both a connection and a signed-in user.
        if (connected)
            FirebaseAuth.getInstance().currentUser
                ?.getIdToken(false)?.addOnCompleteListener(
                    ProPageLoadTokenListener(this)
                )
    }


    /**
     * The cancellation dialog is posted 500 ms later and only when an error description arrives.
     * The buy button comes back and the loader hides in every case.
     */
    override fun onPaymentError(i: Int, s: String?) {
        if (s != null) {
            android.os.Handler().postDelayed(CancelledPurchaseDialogRunnable(this), 500)
        }
        findViewById<RelativeLayout>(R.id.buttonBuy).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.purchaseLoader).visibility = View.GONE
    }

    /**
     * The completion runnable is posted with runOnUiThread, so it touches views on the main thread
     * even if this callback arrives on another thread.
     */
    override fun onPaymentSuccess(s: String?) {

        Log.d("onPaymentSuccess", "onPaymentSuccess: $s")
        runOnUiThread(PurchaseCompleteRunnable(this))

    }
}
