/*
 * Row handler for OldProVersionActivity's pricingPlans list. When isSelect is true it selects the
 * plan on the same screen: it shows the bottom buy bar, stores the plan and its price on the
 * activity, writes the total line and redraws the custom plan list. When isSelect is false it
 * opens PlanDetailsActivity for the same list and index, labelled with the popular plan string.
 */
package app.pro.listeners

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.pro_upgrade.activity.OldProVersionActivity
import com.alvovan.adbanao.pro_upgrade.activity.PlanDetailsActivity

class OldPlanDetailsClick(private val activity: OldProVersionActivity) : Function2<Int, Boolean, Unit> {
    override fun invoke(
        index: Int,
        isSelect: Boolean,
    ) {
        if (isSelect) {
            activity.findViewById<LinearLayout>(R.id.buttonBottomView).visibility = View.VISIBLE
            val selected = activity.selectedPlan?.keyId == activity.pricingPlans!![index].keyId
            // selectedIndex holds the plan's discountAmt, not its row index, and the total text
            // below reads it back; pricingPlans must be set and index must fall within it.
            activity.selectedIndex = activity.pricingPlans!![index].discountAmt!!
            activity.selectedPlan =  activity.pricingPlans!![index]
            activity.findViewById<TextView>(R.id.tv_total_proVersionRate).text = "Rs." +  activity.selectedIndex + " / " + activity.selectedPlan!!.validity

            // -1 sets the custom plan adapter's selectedIndex before every row is redrawn.
            activity.customPlanAdapter.selectedIndex = -1
            activity.customPlanAdapter.notifyDataSetChanged()
        } else {
            val intent = Intent(activity, PlanDetailsActivity::class.java)
            // The whole list goes in the intent with the index, so the details screen resolves the
            // plan itself.
            intent.putExtra("plan_list",  activity.pricingPlans)
            intent.putExtra("position", index)
            intent.putExtra("plan_type", activity.resources.getString(com.adbanao.R.string.popular_plan))
            activity.startActivity(intent)
        }
    }
}
