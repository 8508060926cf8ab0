/*
 * Renders home call-to-action cards, each with an image, a colored title and a description. Taps
 * go through ItemSelectClickListener3 with the card's position. Every bind sets all three views
 * and the click listener, so a recycled holder carries nothing from its previous card.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.HomeCtaModel
import com.adbanao.R
import app.glide.ImageLoader

class HomeCtaAdapter(
    val items: List<HomeCtaModel>,
    val onItemClick: (HomeCtaModel) -> Unit,

    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // ViewHolder
    class HomeCtaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageExplore)
        val titleTextView: TextView = itemView.findViewById(R.id.txtExploreTitle)
        val descriptionTextView: TextView = itemView.findViewById(R.id.textExploreDescription)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HomeCtaViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_explore_items, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as HomeCtaViewHolder
        val banner = items[position]


        // imageId is handed to the loader as is. Only a placeholder is configured, and no error
        // drawable is set.
        ImageLoader.with(viewHolder.imageView.context).load(banner.imageId).placeholder(R.drawable.placeholder).into(viewHolder.imageView)
        // setTextColor(Int) takes a packed ARGB color value, so textColor is used as one.
        viewHolder.titleTextView.setTextColor(banner.textColor)
        viewHolder.titleTextView.text = banner.title
        viewHolder.descriptionTextView.text = banner.descriotion

        viewHolder.itemView.setOnClickListener(ItemSelectClickListener3(this, position))
    }

    override fun getItemCount(): Int = items.size
}
