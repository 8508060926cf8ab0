/*
 * Shows pricing plans as cards, each optionally topped by a remote image loaded with Glide.
 * ImageLoadListener gets the row's view holder and hides the static data view when the image
 * arrives, or hides the image when the load fails. Text fields come from the PricingPlan, along
 * with a discount percentage computed from price and discountAmt. Taps go through
 * PositionCallbackListener with this adapter and the bound position.
 */
package app.adapters

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.PricingPlan
import com.adbanao.R
import com.bumptech.glide.Glide

class PricingAdapter(
    private val list: List<PricingPlan>, @JvmField val callback: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_pricing_plan, parent, false)
        return PricingViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val planViewHolder = holder as PricingViewHolder
        val currentPlan = list[position]

        // A null or empty pricingCardImage skips the load and hides the image view.
        if (currentPlan.pricingCardImage != null && currentPlan.pricingCardImage!!.isNotEmpty()) {
            planViewHolder.cardImage.visibility = View.VISIBLE
            // Clears any image a previous plan left in this recycled view before the new load
            // starts.
            planViewHolder.cardImage.setImageResource(0)
            Glide.with(planViewHolder.cardImage.context).load(currentPlan.pricingCardImage)
                .listener(ImageLoadListener(planViewHolder)).into(planViewHolder.cardImage)

        } else {
            planViewHolder.cardImage.visibility = View.GONE
        }

        planViewHolder.priceText.text = "\u20B9" + currentPlan.price
        planViewHolder.discountedPriceText.text = "\u20B9" + currentPlan.discountAmt

        // ORing in the flag has no further effect once it is set, so repeated binds leave the
        // price struck through just once.
        planViewHolder.priceText.paintFlags =
            planViewHolder.priceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        planViewHolder.planNameText.text = currentPlan.planName

        planViewHolder.validityText.text = currentPlan.validity
        planViewHolder.imageCreditText.text =
            if (currentPlan.credit == 0) "Unlimited" else currentPlan.credit?.toString()

        planViewHolder.priceText.visibility =
            if (currentPlan.discountText == null) View.GONE else View.VISIBLE
        // INVISIBLE, unlike GONE for the price, keeps the badge's space in the layout. The
        // percentage set next is computed whether or not the badge shows. For example, price 999
        // and discountAmt 499 give (500 × 100) / 999 ≈ 50.05, truncated to "50%".
        planViewHolder.discountView.visibility =
            if (currentPlan.discountText == null) View.INVISIBLE else View.VISIBLE

        // Discount relative to the full price, in whole percent
        planViewHolder.discountPercentageText.text = "${
            (((currentPlan.price!!.toDouble() - currentPlan.discountAmt!!) * 100) / currentPlan.price!!).toInt()
        }%"

        // Only the two listed keys get "Images"; every other key gets "Images+Videos".
        planViewHolder.imageVideoText.text = when (currentPlan.keyId) {
            "monthly_plan", "custom_plan" -> "Images"
            else -> "Images+Videos"
        }

        // Click handling goes to a PositionCallbackListener built fresh on each bind from this
        // adapter and the bound position.
        planViewHolder.itemView.setOnClickListener(PositionCallbackListener(this, position))

    }

    inner class PricingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val planNameText: TextView = itemView.findViewById(R.id.planNameTextView)
        val discountPercentageText: TextView = itemView.findViewById(R.id.discountPercentage)
        val discountView: LinearLayout = itemView.findViewById(R.id.discountView)
        val imageVideoText: TextView = itemView.findViewById(R.id.imageVideoTextView)
        val imageCreditText: TextView = itemView.findViewById(R.id.imageCreditTextView)
        val validityText: TextView = itemView.findViewById(R.id.validityTextView)
        val discountedPriceText: TextView = itemView.findViewById(R.id.discountedPriceTextView)
        val priceText: TextView = itemView.findViewById(R.id.priceTextView)
        val cardImage: ImageView = itemView.findViewById(R.id.cardImageView)
        val staticDataView: RelativeLayout = itemView.findViewById(R.id.staticDataView)
    }
}
