/*
 * Lists sticker categories as tabs with one highlighted tab, tracked by selectedPosition, and
 * reports the tapped category through onCategorySelected. Binding styles each row from
 * selectedPosition, so a tap only needs to store the new index and trigger a rebind for the
 * highlight to move.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.StickerCategory
import com.adbanao.R

class CategoryAdapter(
    @JvmField val categories: List<StickerCategory>,
    @JvmField val onCategorySelected: (StickerCategory) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /**
     * Because it starts at 0 rather than -1, row 0 is drawn as selected before any tap, and
     * onCategorySelected has not been called for it.
     */
    @JvmField var selectedPosition = 0 // Default to the first category

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val categoryName: TextView = view.findViewById(R.id.categoryNameTextView)
        val container:RelativeLayout = view.findViewById(R.id.relativeLayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_calender_home_category, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.categoryName.text=category.categoryName
        if (selectedPosition == position) {
            holder.container.setBackgroundResource(R.drawable.yellow_light_bg_corner)
            holder.categoryName.setTextColor(ContextCompat.getColor(holder.categoryName.context, R.color.fixDarkGrey))
        } else {
            holder.container.setBackgroundResource(R.drawable.one_side_round_white_border)
            holder.categoryName.setTextColor(ContextCompat.getColor(holder.categoryName.context, R.color.gray_edittext_background))
        }
        holder.itemView.setOnClickListener {
            selectedPosition = position
            // Rebinds every row, not just the two that changed, so the previously highlighted tab
            // falls back to the white border and grey text.
            notifyDataSetChanged()
            onCategorySelected(category)
        }
    }

    override fun getItemCount(): Int {
        return categories.size
    }
}
