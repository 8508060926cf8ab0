/*
 * Binds card templates into redesigned rows that show a struck-through maximum retail price beside
 * the selling price. When scaleWidth is false, each card's width is set from the screen density;
 * when it is true, the layout's own width is kept. Taps go through a listener built from this
 * adapter and the row position.
 */
package app.evritia.adapter

import android.graphics.Paint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.evritia.model.EvriTiaTemplate
import com.adbanao.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class EvriTiaRedesignAdapter(
    val items: List<EvriTiaTemplate>,
    var scaleWidth: Boolean,
    val onItemClick: (EvriTiaTemplate) -> Unit
) : RecyclerView.Adapter<EvriTiaRedesignAdapter.RedesignViewHolder>() {

    class RedesignViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView = itemView.findViewById<ImageView>(com.alvovan.adbanao.R.id.imageView)
        val priceView = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.priceTextView)
        val discountedPriceView = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.txtDiscountedPrice)
        val cardView = itemView.findViewById<CardView>(com.alvovan.adbanao.R.id.relativeEvriTiaItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RedesignViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_digi_card_redesign, parent, false)
        )

    override fun onBindViewHolder(holder: RedesignViewHolder, position: Int) {
        holder.itemView.setOnClickListener(AdapterItemInvokeListener(this, position))
        val item = items[position]
        // The width is written in pixels to the existing layoutParams: density 2.0 gives 2.0 / 0.7
        // * 100 = 285.7, truncated to 285 px, and density 3.0 gives 428 px. When scaleWidth is
        // true nothing is reset, so a card keeps whatever width it already has.
        if (!scaleWidth) {
            // Card width follows the screen density
            val scale = holder.cardView.context.resources.displayMetrics.density
            Log.e("AdapterRedesign", "scale $scale")
            holder.cardView.layoutParams.width = (scale.div(0.7) * 100).toInt()
        }
        Glide.with(holder.imageView.context)
            .load(item.templatePreview)
            .placeholder(R.drawable.progress_amimation)
            .transform(RoundedCorners(14))
            .into(holder.imageView)
        // Visibility is set in both branches so a recycled holder is never left with the previous
        // row's state; only a null maximum retail price hides the view.
        if (item.maximumRetailPrice == null) {
            holder.priceView.visibility = View.GONE
        } else {
            holder.priceView.visibility = View.VISIBLE
        }
        holder.priceView.text = "₹ ${item.maximumRetailPrice}"
        holder.discountedPriceView.text = "₹ ${item.price}"
        // Original price is shown struck through
        holder.priceView.paintFlags =
            holder.priceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    override fun getItemCount() = items.size
}
