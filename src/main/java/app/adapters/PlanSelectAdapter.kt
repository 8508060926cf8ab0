/*
 * Shows pricing plans as selectable cards, with at most one card marked as chosen through
 * selectedIndex. Each bind builds the card from its PricingPlan: prices in rupees, credit count,
 * validity, a media label picked by keyId, and a discount badge shown only when discountText is
 * set. A tap on the card or its arrow stores the position and rebinds every row so the old
 * highlight clears. It then reports the position to planSelectCallback with a flag that is true
 * only for the arrow and its details button.
 */
package app.adapters

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.PricingPlan
import com.adbanao.R

class PlanSelectAdapter(
    private val list: List<PricingPlan>, private val hideDetails: Boolean,
    val planSelectCallback: (Int, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 means no card is selected, so every card first binds in its unselected style.
     */
    @JvmField var selectedIndex: Int = -1

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.pro_plan_card_adapter, parent, false)
        return PlanViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val planViewHolder = holder as PlanViewHolder
        val currentPlan = list[position]
        val isSelected = selectedIndex == position

        // hideDetails applies to every row alike and removes both controls that raise the details
        // flag.
        if (hideDetails) {
            planViewHolder.rightArrow.visibility = View.GONE
            planViewHolder.viewDetailsButton.visibility = View.GONE
        } else {
            planViewHolder.rightArrow.visibility = View.VISIBLE
            planViewHolder.viewDetailsButton.visibility = View.VISIBLE
        }

        planViewHolder.discountedPriceTextView.text = "\u20B9"+ currentPlan.discountAmt
        planViewHolder.priceTextView.text = "\u20B9"+ currentPlan.price

        planViewHolder.priceTextView.paintFlags = planViewHolder.discountTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        planViewHolder.planNameTextView.text = currentPlan.planName
        // Falls back to the description only when caption is null; an empty caption is still used.
        planViewHolder.captionTextView.text = if(currentPlan.caption!=null) currentPlan.caption else currentPlan.description

        planViewHolder.validityTextView.text = currentPlan.validity
        // A credit of 0 reads as "Unlimited"; a null credit passes null, which leaves the text
        // view empty.
        planViewHolder.imageCreditTextView.text = if(currentPlan.credit==0) "Unlimited" else currentPlan.credit?.toString()
        planViewHolder.discountTextView.text = currentPlan.discountText


        // Without discountText both the badge and the full price are hidden, leaving only the
        // discounted amount.
        planViewHolder.discountView.visibility = if (currentPlan.discountText == null) View.GONE else View.VISIBLE
        planViewHolder.priceTextView.visibility = if (currentPlan.discountText == null) View.GONE else View.VISIBLE
        // Only the two listed keys get "Images"; any other key, including null, gets
        // "Images+Videos".
        planViewHolder.imageVideoTextView.text =  when(currentPlan.keyId) {
            "monthly_plan", "custom_plan" -> "Images"
            else -> "Images+Videos"
        }

        if (isSelected) {
            planViewHolder.dividerLine.visibility = View.GONE
            planViewHolder.outerCard.setBackgroundResource(R.drawable.pro_plan_card)
            planViewHolder.discountView.setBackgroundResource(R.drawable.pro_plan_discount_drawable)
        } else {
            // Unselected cards show the divider only when the plan has a discount.
            planViewHolder.dividerLine.visibility = if(currentPlan.discountText==null) View.GONE else View.VISIBLE
            planViewHolder.outerCard.setBackgroundResource(R.drawable.pro_plan_not_selected_card)
            // Resource 0 clears the badge background set while selected, which a recycled view may
            // still carry.
            planViewHolder.discountView.setBackgroundResource(0)
        }

        planViewHolder.itemView.setOnClickListener {
            selectedIndex = position
            notifyDataSetChanged()

            // false tells the caller the card body was tapped, not the arrow.
            planSelectCallback(position, false)
        }

        planViewHolder.rightArrow.setOnClickListener {
            selectedIndex = position
            notifyDataSetChanged()

            // true marks a request for details; the details button also reaches this path.
            planSelectCallback(position, true)
        }

        // The details button acts like the arrow next to it
        planViewHolder.viewDetailsButton.setOnClickListener {
            planViewHolder.rightArrow.performClick()
        }
    }

    class PlanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val priceTextView: TextView = itemView.findViewById(R.id.priceTextView)
        val discountedPriceTextView: TextView = itemView.findViewById(R.id.discountedPriceTextView)
        val validityTextView: TextView = itemView.findViewById(R.id.validityTextView)
        val imageCreditTextView: TextView = itemView.findViewById(R.id.imageCreditTextView)
        val planNameTextView: TextView = itemView.findViewById(R.id.planNameTextView)
        val imageVideoTextView: TextView = itemView.findViewById(R.id.imageVideoTextView)
        val captionTextView: TextView = itemView.findViewById(R.id.captionTextView)
        val discountView: LinearLayout = itemView.findViewById(R.id.discountView)
        val discountTextView: TextView = itemView.findViewById(R.id.discountTextView)
        val outerCard: LinearLayout = itemView.findViewById(R.id.outerCard)
        val dividerLine: View = itemView.findViewById(R.id.dividerLine)
        val viewDetailsButton: TextView = itemView.findViewById(R.id.viewDetailsButton)
        val rightArrow: ImageView = itemView.findViewById(R.id.rightArrow)
    }
}
