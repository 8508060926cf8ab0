/*
 * Shows sub-industries as chips with a name and an image, giving the chip at selectedIndex a
 * filled background and the rest a gray outline. The highlight is applied only in
 * onBindViewHolder, so changing selectedIndex shows no effect until the affected rows are rebound.
 * Images load through the app's ImageLoader, which uses the same drawable as placeholder and error
 * image.
 */
package app.evritia.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.SubIndustry
import com.adbanao.R
import app.glide.ImageLoader

/**
 * EvriTia Industry Adapter
 */

class IndustryAdapter(
    val industries: List<SubIndustry>,
    val subIndustrySelectCallback: (SubIndustry) -> Unit
) : RecyclerView.Adapter<IndustryAdapter.IndustryViewHolder>() {

    class IndustryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.categoryNameTextView)
        val imageView = itemView.findViewById<ImageView>(com.alvovan.adbanao.R.id.imgeIndustry)
        val relativeLayout = itemView.findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.relativeLayout)
    }

    /**
     * Starts at 0, so the first chip is highlighted before any selection is made; an index outside
     * the list highlights no chip.
     */
    var selectedIndex = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        IndustryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_digi_card_industries, parent, false)
        )

    override fun onBindViewHolder(holder: IndustryViewHolder, position: Int) {
        val industry = industries[position]
        holder.nameView.text = industry.industryName
        holder.relativeLayout.setBackgroundResource(if (position == selectedIndex) R.drawable.fill_chip else R.drawable.gray_outline_border)
        ImageLoader.with(holder.imageView.context).load(industry.image)
            .placeholder(R.drawable.placeholder)
            .error(R.drawable.placeholder)
            .into(holder.imageView)
        // The listener captures this adapter and the bound position, so it is replaced on every
        // bind to stay in step with recycled holders.
        holder.itemView.setOnClickListener(AdapterPositionClickListener(this, position))
    }

    override fun getItemCount() = industries.size

}
