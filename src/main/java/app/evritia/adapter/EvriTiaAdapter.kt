/*
 * Binds card templates into RecyclerView rows: each row loads the template preview with rounded
 * corners while a progress drawable shows, prints the price after a rupee sign, and shows a Lottie
 * badge for multi-page templates. Row taps go through a listener built from this adapter and the
 * row position, not through a lambda created at each bind.
 */
package app.evritia.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.evritia.model.EvriTiaTemplate
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class EvriTiaAdapter(
    val items: List<EvriTiaTemplate>,
    val onItemClick: (EvriTiaTemplate) -> Unit
) : RecyclerView.Adapter<EvriTiaAdapter.EvriTiaViewHolder>() {

    class EvriTiaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView = itemView.findViewById<ImageView>(com.alvovan.adbanao.R.id.imageView)
        val priceView = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.priceTextView)
        val lottieView = itemView.findViewById<LottieAnimationView>(com.alvovan.adbanao.R.id.multiEvriTiaLottie)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        EvriTiaViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_digi_card, parent, false)
        )

    override fun onBindViewHolder(holder: EvriTiaViewHolder, position: Int) {
        // A new listener is attached on every bind so the position it captures matches the row the
        // holder now shows, since recycled holders would otherwise keep an old index.
        holder.itemView.setOnClickListener(AdapterItemSelectListener(this, position))
        val item = items[position]
        Glide.with(holder.imageView.context)
            .load(item.templatePreview)
            .placeholder(R.drawable.progress_amimation)
            .transform(RoundedCorners(14))
            .into(holder.imageView)
        // Both branches are needed because holders are recycled and a badge left visible by a
        // multi-page row must be hidden again; a null isMultiPage counts as single page.
        if (item.isMultiPage == true) {
            holder.lottieView.visibility = View.VISIBLE
        } else {
            holder.lottieView.visibility = View.GONE
        }
        holder.priceView.text = "₹ ${item.price}"
    }

    override fun getItemCount() = items.size
}
