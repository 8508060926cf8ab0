/*
 * Stores the plan tapped in CreditPlansAdapter as BackgroundRemovalActivity's selectedCreditPlan,
 * replacing any earlier choice. Nothing else happens on selection.
 */
package app.listeners

import app.ui.adapter.CreditPlansAdapter
import com.alvovan.adbanao.activities.BackgroundRemovalActivity
import com.alvovan.adbanao.model.CreditPlansModel

internal class PlanSelectionListener(
    private val activity: BackgroundRemovalActivity,
): CreditPlansAdapter.OnPlanClickListener {

    override fun onPlanSelected(plan: CreditPlansModel) {
        activity.selectedCreditPlan = plan
    }
}
