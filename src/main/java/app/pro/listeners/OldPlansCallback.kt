package app.pro.listeners

import android.content.Intent
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PlanSelectAdapter
import app.network.ApiCallback
import app.util.DeepLinkHandler
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.PricingPlan
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.pro_upgrade.activity.OldProVersionActivity
import com.alvovan.adbanao.pro_upgrade.activity.PlanDetailsActivity
import com.airbnb.lottie.LottieAnimationView

// Handles the plan list response for the old pro version screen.
class OldPlansCallback(
    private val activity: OldProVersionActivity
) : ApiCallback<SuperResponse<ArrayList<PricingPlan>>>() {
    /**
     * The loader is hidden before any check, so it also disappears for a null or empty response.
     */
    override fun onSuccess(response: SuperResponse<ArrayList<PricingPlan>>?) {
        // hide loader
        activity.findViewById<LottieAnimationView>(R.id.loader_plans).isVisible = false

        // cast response payload to expected pricing plan list
        @Suppress("UNCHECKED_CAST")
        val pricingPlans = response?.response as ArrayList<PricingPlan>?

        // Only continue if there are plans
        if (pricingPlans.isNullOrEmpty()) return

        // assign to activity-level lists (so other parts of activity can use them)
        activity.pricingPlans = ArrayList()
        // Both lists are replaced rather than appended, so a repeated response does not duplicate
        // plans.
        activity.discountedPlans = ArrayList()

        // ----------------- Categorize returned plans -----------------
        // Walk through returned plans and put them into either discount (small) or pro (large) lists.
        for (plan in pricingPlans!!) {               // non-null because of isNullOrEmpty check
            // only consider plans that are enabled to show in the app
            if (plan.showInApp != null && plan.showInApp?.toInt() == 1) {
                // every plan not flagged as a regular plan (isSmallPlan != 0) is a small plan
                if (plan.isSmallPlan == null || plan.isSmallPlan != 0) {
                    // small-plan -> discounted plans
                    activity.discountedPlans?.add(plan)
                } else {
                    // otherwise -> pro plans
                    activity.pricingPlans?.add(plan)
                }
            }
        }

        // ----------------- Setup custom plan (discount) RecyclerView -----------------
        activity.findViewById<RecyclerView>(R.id.customPlanRecyclerView).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        // Adapter for the discount plans
        activity.customPlanAdapter = PlanSelectAdapter(
            activity.discountedPlans!!,
            true,
            OldProPlanClick(activity)
        )
        activity.findViewById<RecyclerView>(R.id.customPlanRecyclerView).adapter =
            activity.customPlanAdapter

        // ----------------- Setup pro plans RecyclerView -----------------
        // Vertical list
        AppUtils.setLinearLayout(
            LinearLayoutManager.VERTICAL,
            false,
            activity.findViewById<RecyclerView>(R.id.proPlanRecyclerView)
        )

        // start from the first plan's discount amount
        if (activity.pricingPlans?.isNotEmpty() == true) {
            // selectedIndex holds a discount amount, not a list position. Every regular plan needs
            // a non-null discountAmt.
            activity.selectedIndex = activity.pricingPlans!!.first().discountAmt!!
        }
        activity.proPlanListAdapter = PlanSelectAdapter(
            activity.pricingPlans!!,
            false,
            OldPlanDetailsClick(activity) // screen-specific click handler
        )
        activity.findViewById<RecyclerView>(R.id.proPlanRecyclerView).adapter =
            activity.proPlanListAdapter

        // Make bottom subscription area visible
        activity.findViewById<LinearLayout>(R.id.buttonBottomView).isVisible = true

        // ----------------- Select highlighted plan (if any) and update UI -----------------
        val highlightedPlan = activity.pricingPlans!!.firstOrNull { it.isHighlight == 1 }
            ?: activity.pricingPlans!!.firstOrNull() ?: return

        // The first plan with isHighlight == 1 wins; otherwise the first regular plan is used.
        // Without any regular plan only the discount plans are shown.
        activity.selectedPlan = highlightedPlan
        // store the selected plan's discount amount
        val discountAmt = activity.selectedPlan!!.discountAmt!!
        activity.selectedIndex = discountAmt

        // update UI: show subscription block and set selected plan in adapter
        activity.findViewById<RelativeLayout>(R.id.rl_buySubscription).isVisible = true
        // selectedPlan was taken from pricingPlans, so indexOf finds it and the adapter gets a
        // valid position.
        val index = activity.pricingPlans!!.indexOf(activity.selectedPlan!!)
        activity.proPlanListAdapter.apply {
            selectedIndex = index
            notifyDataSetChanged()
        }

        // update text view with price and validity
        activity.findViewById<TextView>(R.id.tv_total_proVersionRate).text =
            "Rs." + discountAmt + " / " + activity.selectedPlan!!.validity

        // A pending deep-link plan id opens the details screen once the plans are loaded. It is
        // cleared only when it matches a regular plan, so an unmatched id stays set.
        val planId: String? = DeepLinkHandler.planId
        if (planId != null) {
            val plan = activity.pricingPlans?.firstOrNull { it.keyId == planId }
            if (plan != null) {
                DeepLinkHandler.planId = null
                val planIntent = Intent(activity, PlanDetailsActivity::class.java)
                // The whole regular list is passed together with the matched plan's index in that
                // list.
                planIntent.putExtra("plan_list", activity.pricingPlans!!)
                val planIndex = activity.pricingPlans!!.indexOf(plan)
                planIntent.putExtra("position", planIndex)
                planIntent.putExtra(
                    "plan_type",
                    activity.resources.getString(com.adbanao.R.string.popular_plan)
                )
                activity.startActivity(planIntent)
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        // hide loader and show the error
        activity.findViewById<LottieAnimationView>(R.id.loader_plans).isVisible = false
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        // No-op
    }
}
