/*
 * Same selection pattern as the popular list, but over discountedPlans. Selecting stores the plan
 * and price on the activity and redraws proPlanListAdapter, while the other branch opens
 * Redesign1ProActivity with the discounted list, the index and the custom plan label.
 */
package app.pro.listeners

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.pro_upgrade.activity.OldProVersionActivity
import com.alvovan.adbanao.pro_upgrade.activity.Redesign1ProActivity

class OldProPlanClick(private val activity: OldProVersionActivity) : Function2<Int, Boolean, Unit> {
    override fun invoke(
        index: Int,
        isSelect: Boolean,
    ) {
        if (isSelect) {
            activity.findViewById<LinearLayout>(R.id.buttonBottomView).visibility = View.VISIBLE
            val selected = activity.selectedPlan?.keyId == activity.discountedPlans!![index].keyId
            // The displayed price comes from discountAmt, so discountAmt 499 with validity "1
            // Year" shows "Rs.499 / 1 Year"; discountedPlans must be non-null and hold index.
            activity.selectedIndex = activity.discountedPlans!![index].discountAmt!!
            activity.selectedPlan = activity.discountedPlans!![index]
            activity.findViewById<TextView>(R.id.tv_total_proVersionRate).text = "Rs." + activity.selectedIndex + " / " + activity.selectedPlan!!.validity
            activity.proPlanListAdapter.selectedIndex = -1
            // Each row rebinds after the reset, so every row reads the -1 value.
            activity.proPlanListAdapter.notifyDataSetChanged()
        } else {
            val intent = Intent(activity, Redesign1ProActivity::class.java)
            intent.putExtra("plan_list",  activity.discountedPlans)
            intent.putExtra("position", index)
            intent.putExtra("plan_type", activity.resources.getString(com.adbanao.R.string.custom_plan))
            activity.startActivity(intent)
        }
    }

}
