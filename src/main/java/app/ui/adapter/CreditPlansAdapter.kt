/*
 * Lists credit plans as single-choice rows, each showing a credit count and a price. A tap on a
 * row or on its radio button stores that row in selectedPosition and redraws every row so only the
 * chosen one is highlighted. The tap then hands the chosen plan to the OnPlanClickListener. The
 * shown code never reads the context it is given except for the credits and rs strings.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.alvovan.adbanao.model.CreditPlansModel
import com.adbanao.R

class CreditPlansAdapter(
    var context: Context, var list: List<CreditPlansModel>, val callback: OnPlanClickListener
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Holds the index of the chosen row, or -1 while no plan has been chosen, in which case every
     * row draws unselected.
     */
    @JvmField var selectedPosition = -1

    interface OnPlanClickListener {
        fun onPlanSelected(plan: CreditPlansModel)
    }

    class CreditPlanViewHolder(itemView: View) : ViewHolder(itemView) {
        val planLayout = itemView.findViewById<ConstraintLayout>(R.id.constraint_bg_removal_plans)
        val radioButton = itemView.findViewById<RadioButton>(R.id.radio_button_plan)
        val creditsText = itemView.findViewById<TextView>(R.id.txt_credits)
        val priceText = itemView.findViewById<TextView>(R.id.txt_plan_price)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return CreditPlanViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_bg_removal_plans,
                parent,false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder as CreditPlanViewHolder
        // Both branches set the border and the check state, so a recycled holder never keeps a
        // highlight from another row.
        if (selectedPosition == position) {
            holder.planLayout.setBackgroundResource(R.drawable.yellow_round_border)
            holder.radioButton.isChecked = true
        } else {
            holder.planLayout.setBackgroundResource(R.drawable.white_round_border)
            holder.radioButton.isChecked = false
        }

        // The adapter sets the selection first and then calls notifyDataSetChanged, which rebinds
        // all rows so the old highlight clears. Only after that does it report the plan. Example:
        // with row 0 selected, tapping row 2 redraws row 2 yellow and checked and row 0 white.
        holder.itemView.setOnClickListener {
            selectedPosition = position
            notifyDataSetChanged()
            callback.onPlanSelected(list[selectedPosition])
        }
        // The radio button gets the same handler as the row, so a tap lands the same way whether
        // it hits the button or the row.
        holder.radioButton.setOnClickListener {
            selectedPosition = position
            notifyDataSetChanged()
            callback.onPlanSelected(list[selectedPosition])
        }

        // For example, a plan with credit 50 shows 50 followed by a space and the credits string.
        holder.creditsText.text =
            list[position].credit.toString() + " ${context.getResources().getString(R.string.credits)}"
        holder.priceText.text =
            "${context.getResources().getString(R.string.rs)} ${list.get(position).price}"
    }

    override fun getItemCount(): Int = list.size

}
