package app.main.core.activities

import android.os.Bundle
import android.view.View
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.NewProVersionActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import shared.app.core.screens.PlanOrderTokenListener

/**
 * Buy button of the new pro page, like BuyProClickListener on the old one: with a plan selected it
 * swaps the button for the loader, logs the purchase lead and starts the order once the ID token
 * is ready. Without a selected plan a tap does nothing.
 */
class BuySubscriptionClickListener(private val activity: NewProVersionActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val plan = activity.selectedPlan ?: return
        activity.findViewById<View>(R.id.rl_buySubscription).visibility = View.GONE
        activity.findViewById<View>(R.id.loader).visibility = View.VISIBLE
        val params = Bundle()
        params.putString("plan_id", plan.keyId)
        FirebaseAnalytics.getInstance(activity).logEvent("pro_plan_purchase_lead", params)
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)
            ?.addOnCompleteListener(PlanOrderTokenListener(activity))
    }
}
