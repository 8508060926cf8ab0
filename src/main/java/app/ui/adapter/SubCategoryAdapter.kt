/*
 * Shows subcategories as icon-and-name tiles and routes each tap to GetSubCategoryClickListener
 * with the tapped model. context and subCategories are vars, so replacing them affects rows only
 * when those rows are bound again.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.adbanao.R
import app.glide.ImageLoader

class SubCategoryAdapter(
    var context: Context,
    var subCategories: List<GetSubCategoryModel>,
    val onCategoryClick: (subcategory: GetSubCategoryModel) -> Unit,

    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // ViewHolder
    class SubCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameTextView: TextView = itemView.findViewById(R.id.sampleTextView)
        var iconImageView: ImageView = itemView.findViewById(R.id.roundedImageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SubCategoryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_new_celebrity_category, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The list is typed as non-null GetSubCategoryModel, so this is-branch matches every item
        // and the when needs no else.
        when (subCategories[position]) {
            is GetSubCategoryModel -> {
                val subcategoryItem = subCategories[position]
                val viewHolder = holder as SubCategoryViewHolder
                // Icons load through the adapter's stored context, not the view's. The same
                // placeholder covers both loading and failure.
                ImageLoader.with(context).load(subcategoryItem.iconCategory)
                    .placeholder(R.drawable.placeholder).error(
                        R.drawable.placeholder
                    ).into(viewHolder.iconImageView)
                viewHolder.nameTextView.text = subcategoryItem.sub_category_name

                // The listener holds the model rather than a position, so it stays tied to that
                // item.
                viewHolder.itemView.setOnClickListener(
                    GetSubCategoryClickListener(
                        this,
                        subcategoryItem
                    )
                )
            }


        }


    }


    override fun getItemCount(): Int = subCategories.size
}
