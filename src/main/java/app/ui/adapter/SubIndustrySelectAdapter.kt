/*
 * Shows sub-industries as a single-choice list. The row at selectedPosition shows a check mark,
 * and a click stores that row's position and passes its SubIndustry to onItemClick. The check mark
 * follows the new position only on rows bound after the click. It inflates the same row layout as
 * the detailed rows of SubIndustryAdapter.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.glide.ImageLoader
import com.alvovan.adbanao.model.SubIndustry
import com.adbanao.R

class SubIndustrySelectAdapter(
    @JvmField val items: List<SubIndustry>,
    @JvmField val onItemClick: (SubIndustry) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 matches no position, so no row is checked until one is clicked.
     */
    var selectedPosition: Int = -1

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SubIndustrySelectViewHolder
        val item = items[position]
        val isSelected = selectedPosition == position

        holder.titleTextView.text = item.industryName
        holder.descriptionTextView.text = item.industryInfo

        // The visibility is set in both cases because a recycled holder may still show the check
        // from another row.
        holder.checkedImageView.visibility = if (isSelected)
            View.VISIBLE
        else
            View.GONE

        val imagePath = item.image
        if (imagePath != null) {
            ImageLoader.with(holder.imageView.context)
                .load(item.image)
                .into(holder.imageView)
            holder.imageView.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the image's space in the layout when an item has no image.
            holder.imageView.visibility = View.INVISIBLE
        }

        // The position stored is the one kept from this bind, and item is the object bound with
        // it.
        holder.mainLayout.setOnClickListener {
            selectedPosition = position
            onItemClick(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SubIndustrySelectViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_sub_industry, parent, false))
    }

    class SubIndustrySelectViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mainLayout: View = view.findViewById(R.id.mainView) as RelativeLayout
        val titleTextView: TextView = view.findViewById(R.id.textView)
        val descriptionTextView: TextView = view.findViewById(R.id.descriptionTextView)
        val imageView: ImageView = view.findViewById(R.id.imageView)
        val checkedImageView: ImageView = view.findViewById(R.id.checkedImageView) as ImageView
    }
}
