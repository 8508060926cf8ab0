/*
 * Lays out sub-categories as grid cells, each with a centre-cropped, rounded image and a name. The
 * isHighlighted flag is fixed for the whole adapter and picks one text colour for every cell. Taps
 * go to a SubCategoryGridClickListener made from this adapter and the cell position. The public,
 * nullable clickListener and the ItemClickListener interface give a hook for those taps that works
 * by position.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.adbanao.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class SubCategoryGridAdapter(
    private val subCategories: List<GetSubCategoryModel>,
    private val isHighlighted: Boolean,
    @JvmField val clickListener: ItemClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /* ---------------- VIEW HOLDER ---------------- */

    class GridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.categoryNameTextView)
        val imageView: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.imageView)
    }

    /* ---------------- ADAPTER OVERRIDES ---------------- */

    override fun getItemCount(): Int = subCategories.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val subCategory = subCategories[position]
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the already cropped
        // image. The radius of 16 is in pixels, not dp. A new options object is built on every
        // bind.
        val requestOptions = RequestOptions()
            .transforms(CenterCrop(), RoundedCorners(16))

        with(holder as GridViewHolder) {
            nameView.text = subCategory.sub_category_name
            // The colour depends only on isHighlighted and never on the position.
            nameView.setTextColor(
                ContextCompat.getColor(
                    nameView.context,
                    if (isHighlighted) R.color.actual_white else R.color.white1
                )
            )

            Glide.with(imageView.context)
                .load(subCategory.iconCategory)
                .apply(requestOptions)
                .into(imageView)

            itemView.setOnClickListener(SubCategoryGridClickListener(this@SubCategoryGridAdapter, position))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return GridViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_industry_subcategory_grid, parent, false
            )
        )
    }

    /* ---------------- CALLBACK ---------------- */

    interface ItemClickListener {
        /**
         * Only the position is passed, so the item has to be read from the list by that index.
         */
        fun onItemClick(position: Int)
    }
}
