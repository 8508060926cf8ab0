/*
 * Fills the profile screen's plan section when the pricing plan list arrives. A non-empty list is
 * copied into the activity's allPlanPricingInfo. The plan name, credits and expiry are then read
 * from the shared DeepLinkHandler.subscribePlan, which must be non-null at that point. A plan
 * whose expiry has passed, or that has no credits left and is not brand_booster, has its labels
 * overwritten to show an expired free plan. A null or empty list, validation errors and error
 * messages leave the screen untouched.
 */
package app.listeners

import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.collage.template.download.FileDownloader
import app.network.ApiCallback
import app.util.DeepLinkHandler
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.MyProfileActivity
import com.alvovan.adbanao.model.PricingPlan
import com.alvovan.adbanao.model.SuperResponse
import java.util.ArrayList
import java.util.Date

class ProfilePlanCallback(private val activity: MyProfileActivity) : ApiCallback<SuperResponse<ArrayList<PricingPlan>>>() {

    override fun onSuccess(response: SuperResponse<ArrayList<PricingPlan>>?) {
        val superResponse = response as SuperResponse<ArrayList<PricingPlan>>?

        if (superResponse != null && (superResponse.response as ArrayList<*>?)?.isNotEmpty() == true) {
            activity.allPlanPricingInfo = ArrayList<PricingPlan>().apply {
                addAll(superResponse.response!! as Collection<PricingPlan>)
            }

            // The first plan whose keyId equals the user's plan is kept; with no match it stays
            // null.
            var currentFeature: PricingPlan? = null

            // Find the current plan from the list of plans
            for (plan in activity.allPlanPricingInfo) {
                if (plan.keyId == DeepLinkHandler.subscribePlan!!.userPlan) {
                    currentFeature = plan
                    break
                }
            }

            // Update UI with user plan details
            activity.findViewById<TextView>(R.id.userPlanName).text =
                if (AppUtils.isUserPlan(DeepLinkHandler.subscribePlan, "social_media_branding_plan")) {
                    "Trial Plan"
                } else {
                    // Other plans show their key with underscores turned into spaces and the first
                    // letter capitalized, so brand_booster reads Brand booster.
                    DeepLinkHandler.subscribePlan!!.userPlan.replace(
                        "_",
                        " "
                    ).capitalize()
                }

            activity.findViewById<TextView>(R.id.imageCreditTextView).text =
                if (AppUtils.isUserPlan(DeepLinkHandler.subscribePlan, "brand_booster") ||
                    AppUtils.isUserPlan(DeepLinkHandler.subscribePlan, "businessvalue")
                ) {
                    "Unlimited*"
                } else {
                    DeepLinkHandler.subscribePlan!!.userCredit.toString()
                }

            // A null expiry date shows LifeTime; otherwise the stored date is parsed and
            // reformatted for display.
            activity.findViewById<TextView>(R.id.expiryOn).text =
                DeepLinkHandler.subscribePlan!!.planExpiryDate?.let {
                    FileDownloader.formatDate(
                        FileDownloader.parseDate(
                            DeepLinkHandler.subscribePlan!!.planExpiryDate!!
                        )
                    )
                } ?: "LifeTime"

            // Check if the plan has expired
            if (DeepLinkHandler.subscribePlan!!.planExpiryDate != null) {
                // The expiry is parsed again with 23:59:00 appended, so the plan stays active
                // until that minute of its last day.
                val planExpiryDate = FileDownloader.parseDate(
                    DeepLinkHandler.subscribePlan!!.planExpiryDate + " 23:59:00"
                )

                // A null credit counts as 0. For example, an unexpired plan other than
                // brand_booster with 0 credits still takes the expired branch.
                if (Date().before(planExpiryDate) &&
                    (AppUtils.isUserPlan(DeepLinkHandler.subscribePlan, "brand_booster") ||
                            (DeepLinkHandler.subscribePlan!!.userCredit ?: 0) > 0)
                ) {
                    activity.findViewById<TextView>(R.id.expiryOn).setTextColor(
                        ContextCompat.getColor(activity, com.adbanao.R.color.colorAccent)
                    )
                    activity.findViewById<TextView>(R.id.expiredOnText).text =
                        activity.getString(com.adbanao.R.string.expire_on)
                } else {
                    // These lines overwrite the name and credit labels set above.
                    activity.findViewById<TextView>(R.id.expiredOnText).text = "Expired on:"
                    activity.findViewById<TextView>(R.id.expiryOn).setTextColor(Color.RED)
                    activity.findViewById<TextView>(R.id.userPlanName).text = "Free Plan"
                    activity.findViewById<TextView>(R.id.imageCreditTextView).text = "0"
                }
            }
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }

    override fun showErrorMessage(errorMessage: String) {
    }
}
