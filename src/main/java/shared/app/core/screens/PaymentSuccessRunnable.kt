package shared.app.core.screens

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import app.collage.template.download.FileDownloader
import app.glide.logPurchase
import app.util.DeepLinkHandler
import app.util.getIntValue
import app.util.saveInt
import app.util.saveString
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.SmallPlanActivity
import com.alvovan.adbanao.model.PricingPlan
import com.alvovan.adbanao.model.SubscribePlan
import com.alvovan.adbanao.pro_upgrade.activity.AfterProPlanPurchaseActivity
import java.util.Calendar

/**
 * Runs on the UI thread after Razorpay reports the small plan's payment as successful; the
 * selected plan is applied at the price paid (amountInPaise / 100).
 */
class PaymentSuccessRunnable(private val activity: SmallPlanActivity) : Runnable {
    override fun run() {
        applyPaidPlan(activity, activity.selectedPlan!!, activity.amountInPaise / 100)
    }
}

/**
 * What the pro pages do once Razorpay reports a payment as successful (see
 * SubscriptionActivateRunnable): the buy button comes back and the loader hides, the plan is stored
 * as the paid subscription with its brand-account counts, the purchase is logged at price, and
 * the after-purchase screen opens a second later.
 */
fun applyPaidPlan(activity: Activity, plan: PricingPlan, price: Int) {
    activity.findViewById<View>(R.id.rl_buySubscription).visibility = View.VISIBLE
    activity.findViewById<View>(R.id.loader).visibility = View.GONE
    val expiry = Calendar.getInstance()
    expiry.add(Calendar.DAY_OF_YEAR, plan.validity_in_days!!)
    DeepLinkHandler.subscribePlan = SubscribePlan(
        plan.credit, plan.keyId.toString(), FileDownloader.formatDate(expiry.time), "paid", null
    )
    saveString("membership_type", "paid")
    val allowed = plan.allowBrandAccounts
    if (allowed == null) {
        saveInt("allow_brand_account", 1)
        saveInt("remaining_brand_accounts", 0)
    } else {
        saveInt("allow_brand_account", allowed)
        // With an allowance of 5: a stored 0 gives 4, a stored 2 gives 3, a stored 7 stays 7.
        val remaining = getIntValue("remaining_brand_accounts")
        saveInt(
            "remaining_brand_accounts",
            if (remaining == 0) allowed - 1 else if (allowed >= remaining) allowed - remaining else remaining
        )
    }
    logPurchase(activity, plan.keyId!!, price)
    Handler(Looper.getMainLooper()).postDelayed({
        val intent = Intent(activity, AfterProPlanPurchaseActivity::class.java)
        intent.putExtra("pricing_plan", plan)
        activity.startActivity(intent)
    }, 1000L)
}
