package app.main.core.activities

import android.view.View
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.NewProVersionActivity
import com.alvovan.adbanao.model.PricingPlan
import com.alvovan.adbanao.model.SuperResponse

/**
 * Plan list of the new pro page, sorted as OldPlansCallback does: plans shown in the app with
 * isSmallPlan 0 are the primary plans, the other shown plans the secondary (small) ones. The
 * highlighted primary plan, else the first, is selected and the buy button shown.
 */
class NewProPlansCallback(
    private val activity: NewProVersionActivity
) : ApiCallback<SuperResponse<ArrayList<PricingPlan>>>() {
    override fun onSuccess(data: SuperResponse<ArrayList<PricingPlan>>?) {
        activity.findViewById<View>(R.id.loader_plans).visibility = View.GONE
        val plans = data?.response
        if (plans.isNullOrEmpty()) return
        val shown = plans.filter { it.showInApp == 1 }
        activity.primaryPlans = ArrayList(shown.filter { it.isSmallPlan == 0 })
        activity.secondaryPlans = ArrayList(shown.filter { it.isSmallPlan != 0 })
        val primary = activity.primaryPlans!!
        if (primary.isEmpty()) return
        val selected = primary.firstOrNull { it.isHighlight == 1 } ?: primary.first()
        activity.selectedPlanPosition = primary.indexOf(selected)
        activity.selectedPlan = selected
        activity.findViewById<View>(R.id.rl_buySubscription).visibility = View.VISIBLE
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<View>(R.id.loader_plans).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<View>(R.id.loader_plans).visibility = View.GONE
    }
}
