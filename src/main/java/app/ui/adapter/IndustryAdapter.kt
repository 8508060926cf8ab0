/*
 * Shows each sub-industry as a row with a name and an image, and passes the tapped SubIndustry to
 * subIndustrySelectCallback. Glide loads the images and shows an animated progress drawable until
 * each load finishes or fails.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.SubIndustry
import com.adbanao.R
import com.bumptech.glide.Glide

class IndustryAdapter (
    val list: List<SubIndustry>, val subIndustrySelectCallback : (SubIndustry)->Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as IndustryViewHolder
        val industry = list[position]

        holder.industryName.text = industry.industryName
        // The request is keyed to the image view, so a recycled row's earlier load is replaced
        // rather than landing on the wrong item.
        Glide.with(holder.industryImage.context).load(industry.image).placeholder(R.drawable.progress_amimation).into(holder.industryImage)
        // The listener is set again on every bind, so a recycled row reports the item now at its
        // position rather than its earlier one.
        holder.itemView.setOnClickListener {
            subIndustrySelectCallback(list[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return IndustryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_industry_suggestion, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class IndustryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val industryImage = itemView.findViewById<ImageView>(com.alvovan.adbanao.R.id.industryImageView)
        val industryName = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.industryNameTextView)
    }
}
