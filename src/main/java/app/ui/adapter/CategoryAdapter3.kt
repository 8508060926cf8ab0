/*
 * Adapter that shows GetCategoryModel entries as rows, each with the event name and an image
 * loaded through Glide. RecyclerView asks onCreateViewHolder for rows and then has
 * onBindViewHolder fill one row per index below getItemCount, reading the categories list
 * directly.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.GetCategoryModel
import com.adbanao.R
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.whatsapp_sticker_horizontal_adapter.view.*

class CategoryAdapter3(
    @JvmField val categories: ArrayList<GetCategoryModel>,
    @JvmField val onItemClick: ((GetCategoryModel) -> Unit)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return CategoryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.whatsapp_sticker_horizontal_adapter, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val wModel: GetCategoryModel = categories[position]
        // The cast holds because onCreateViewHolder only builds CategoryViewHolder.
        with(holder as CategoryViewHolder) {
            nameView.text = wModel.event_name
            // Glide shows the progress drawable while loading and the placeholder if the load
            // fails. Loading into imageView replaces any earlier request on a recycled row.
            Glide
                .with(imageView.context)
                .load(wModel.images)
                .error(R.drawable.placeholder)
                .placeholder(R.drawable.progress_amimation)
                .into(imageView)
            // The listener gets the adapter and the position as bound now, and it is replaced on
            // every rebind.
            itemView.setOnClickListener(CategoryItemClickListener(this@CategoryAdapter3, position))
        }
    }

    override fun getItemCount(): Int = categories.size

    private class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val imageView: ImageView = itemView.imageView
        val nameView: TextView = itemView.categoryNameTextview

    }
}
