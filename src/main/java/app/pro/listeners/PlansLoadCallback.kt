/*
 * Handles the pricing-plan reply for Redesign1HomeProActivity. Success, error and validation error
 * all hide the plans loader. On success the plans are filtered by the remote config lists, the
 * brand's sub-industry, the lapsed flag and the user's current plan, and the result fills a
 * two-column grid whose taps open Redesign1ProActivity. A pending deep-link plan id is used once
 * and opens its plan directly.
 */
package app.pro.listeners

import app.adapters.PricingAdapter
import app.network.ApiCallback
import app.util.DeepLinkHandler
import app.glide.RemoteConfigHelper
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.PricingPlan
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.alvovan.adbanao.pro_upgrade.activity.Redesign1HomeProActivity
import com.alvovan.adbanao.pro_upgrade.activity.Redesign1ProActivity
import com.airbnb.lottie.LottieAnimationView
import kotlin.jvm.internal.Ref

class PlansLoadCallback(
    private val activity: Redesign1HomeProActivity,
    private val model: UploadBrandDetailsModel,
    private val lapsedFilter: Ref.ObjectRef<Boolean?>,
) : ApiCallback<SuperResponse<ArrayList<PricingPlan>>>() {
    override fun onSuccess(data: SuperResponse<ArrayList<PricingPlan>>?) {
        val response = data as SuperResponse<ArrayList<PricingPlan>>?
        activity.findViewById<LottieAnimationView>(R.id.loader_plans).visibility = View.GONE
        // A null reply ends here with the loader hidden and the grid left as it was.
        val plans = response?.response as ArrayList<PricingPlan>? ?: return

        // Plans shown in the app or whitelisted remotely, not hidden remotely, matching the user's sub-industry,
        // lapsed state and current subscription
        val brandDetailsModel = plans.filterTo(ArrayList<PricingPlan>()) { plan ->
            (plan.showInApp == 1 || RemoteConfigHelper.remoteConfig.getString("show_pricing_plan")
                .contains(plan.keyId ?: "")) &&
                ! (RemoteConfigHelper.remoteConfig.getString("hide_pricing_plan")
                    .contains(plan.keyId ?: "")) &&
                (plan.subIndustryId == null || plan.subIndustryId == model.subIndustryId) &&
                ((plan.isForLapsed == null) || (plan.isForLapsed == lapsedFilter.element)) &&
                (plan.currentPlan == null || plan.currentPlan == DeepLinkHandler.subscribePlan?.userPlan)
        }
        val popularPlans = brandDetailsModel.filter { plan->
            plan.isHighlight == 1
        }
        if (popularPlans.isNotEmpty()) {
        }

        // The adapter and the tap action share the filtered list, so a tapped position indexes the
        // same list that is sent on.
        activity.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            GridLayoutManager(activity, 2)
        activity.findViewById<RecyclerView>(R.id.recyclerView).adapter =
            PricingAdapter(
                brandDetailsModel,
                HomePlanOpenAction(activity, brandDetailsModel),
            )

        // With no pending deep-link plan id, the method ends after building the grid.
        val cta = DeepLinkHandler.planId ?: return
        val loadedPlan = brandDetailsModel.find {
            it.keyId == cta
        }
        // Cleared before the match is checked, so the deep link is used up even when no filtered
        // plan matches and a later reply will not reopen it.
        DeepLinkHandler.planId = null
        if (loadedPlan != null) {
            val intent = Intent(activity, Redesign1ProActivity::class.java)
            intent.putExtra("plan_list", brandDetailsModel)
            // The position is taken within the filtered list, matching what a tap on that tile
            // would pass.
            intent.putExtra("position", brandDetailsModel.indexOf(loadedPlan))
            intent.putExtra("edit_page", activity.intent.getBooleanExtra("edit_page", false))
            activity.startActivity(intent)
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loader_plans).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loader_plans).visibility = View.GONE
    }
}
