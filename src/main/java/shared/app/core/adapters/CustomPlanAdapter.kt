package shared.app.core.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PlanSelectAdapter
import com.alvovan.adbanao.model.PricingPlan

/**
 * The custom plans of the small plan page as the old pro page shows its small plans: PlanSelectAdapter
 * cards without details, one selectable at a time; a tap reports the plan.
 */
class CustomPlanAdapter(
    plans: List<PricingPlan>, onSelect: (PricingPlan) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val cards = PlanSelectAdapter(plans, true) { position, _ -> onSelect(plans[position]) }

    init {
        // The cards adapter redraws itself on a tap; pass that on to the list showing this one.
        cards.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
        })
    }

    override fun getItemCount(): Int = cards.itemCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = cards.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        cards.onBindViewHolder(holder, position)
}
