package app.main.core.activities

import com.alvovan.adbanao.activities.NewProVersionActivity
import shared.app.core.screens.applyPaidPlan

/**
 * Runs on the UI thread after Razorpay reports the new pro page's payment as successful; the
 * selected plan is applied as SubscriptionActivateRunnable does on the old pro page.
 */
class ProPurchaseRunnable(private val activity: NewProVersionActivity) : Runnable {
    override fun run() {
        val plan = activity.selectedPlan!!
        applyPaidPlan(activity, plan, plan.discountAmt!!)
    }
}
