/*
 * Shows the plans in a ViewPager, one ProPlanDetails page per plan, read from the static planList.
 * In onCreate this activity registers itself as ProPlanDetails.paymentStartListener, and it clears
 * that in onDestroy only if the listener still points at it. When a page starts a payment, the
 * chosen plan and amount are stored here for the Razorpay success path.
 */
package com.alvovan.adbanao.pro_upgrade.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.pro.listeners.PlanDetailsFinishClickListener
import app.pro.listeners.PlanNextClickListener
import app.pro.listeners.PlanPreviousClickListener
import app.pro.listeners.PlanValidityRunnable
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.PricingPlan
import com.alvovan.adbanao.pro_upgrade.fragment.ProPlanDetails
import com.razorpay.PaymentResultListener
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.activity_plan_details.*

/**
 * The plans of one kind (plan_type) side by side, one ProPlanDetails page each, opened at
 * position; a page's purchase reports here and a paid one ends in AfterProPlanPurchaseActivity.
 */
class PlanDetailsActivity : AppCompatActivity(), PaymentResultListener, ProPlanDetails.IpaymentStart {
    @JvmField var pricingPlan: PricingPlan? = null
    @JvmField var purchaseCount = 0

    companion object {
        /**
         * Static and replaced in onCreate; the adapter reads it each time it builds a page, so
         * another instance that loads a new list changes what this pager serves.
         */
        var planList = ArrayList<PricingPlan>()
    }

    class PlanDetailsPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            val fragment = ProPlanDetails()
            val bundle = Bundle()
            bundle.putParcelable("plan_item", planList[position])
            fragment.arguments = bundle
            return fragment
        }

        override fun getCount(): Int = planList.size
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_details)
        // Throws if "plan_list" is missing.
        planList = intent.getParcelableArrayListExtra<PricingPlan>("plan_list")!!
        textPlanType.text = intent.getStringExtra("plan_type")
        ProPlanDetails.paymentStartListener = this
        viewPagerProPlan.adapter = PlanDetailsPagerAdapter(supportFragmentManager)
        // The previous and next listeners share this one IntRef, so they move the same position.
        val currentPosition = Ref.IntRef()
        currentPosition.element = intent.getIntExtra("position", 0)
        viewPagerProPlan.currentItem = currentPosition.element
        imageViewPrevious.setOnClickListener(PlanPreviousClickListener(currentPosition, this))
        imageViewNext.setOnClickListener(PlanNextClickListener(currentPosition, this))
        backButton.setOnClickListener(PlanDetailsFinishClickListener(this))
    }

    override fun onDestroy() {
        // Clears the listener only when it still points at this activity, so a newer instance's
        // registration is left in place.
        if (ProPlanDetails.paymentStartListener === this) {
            ProPlanDetails.paymentStartListener = null
        }
        super.onDestroy()
    }

    override fun onPaymentFlowStart(selectedPlan: PricingPlan?, amount: Int) {
        pricingPlan = selectedPlan
        purchaseCount = amount
    }

    override fun onPaymentSuccess(razorpayPaymentId: String?) {
        runOnUiThread(PlanValidityRunnable(this))
    }

    override fun onPaymentError(code: Int, response: String?) {
        // After a failed payment, the purchase button is shown again and the loader hidden; both
        // are looked up by id across the activity's whole view tree.
        findViewById<View>(R.id.buttonPurchasePlan).visibility = View.VISIBLE
        findViewById<View>(R.id.loader).visibility = View.GONE
    }
}
