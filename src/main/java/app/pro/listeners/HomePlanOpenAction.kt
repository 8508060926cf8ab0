/*
 * Tap action for a plan tile on the home pricing screen that opens Redesign1ProActivity with the
 * full plan list and the tapped position.
 */
package app.pro.listeners

import android.content.Intent
import com.alvovan.adbanao.model.PricingPlan
import com.alvovan.adbanao.pro_upgrade.activity.Redesign1HomeProActivity
import com.alvovan.adbanao.pro_upgrade.activity.Redesign1ProActivity

class HomePlanOpenAction(
    private val activity: Redesign1HomeProActivity,
    private val plans: ArrayList<PricingPlan>,
) : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        val intent = Intent(activity, Redesign1ProActivity::class.java)
        intent.putExtra("plan_list", plans)
        intent.putExtra("position", it)
        // The edit_page flag passes through from the home screen's own intent, and it is false if
        // that intent never set it.
        intent.putExtra("edit_page", activity.intent.getBooleanExtra("edit_page", false))
        activity.startActivity(intent)
    }
}
