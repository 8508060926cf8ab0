/*
 * Shows status categories as tappable rows, with one row highlighted at a time, and reports each
 * tap through a callback. The selected index lives in selectedPosition. A tap redraws the old row
 * and the new row, then passes the tapped category to onItemSelected.
 */
package app.status.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.status2.StatusCategoryModel
import com.adbanao.R

class CategoryAdapter(
    context: Context,
    @JvmField val categories: List<StatusCategoryModel>,
    @JvmField val onItemSelected: (StatusCategoryModel) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /**
     * Index into categories of the highlighted row; it starts at 0, so the first row is
     * highlighted before any tap.
     */
    @JvmField var selectedPosition = 0

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryName: TextView = itemView.findViewById(R.id.categoryNameTextView)
        val container: RelativeLayout = itemView.findViewById(R.id.relativeLayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_calender_home_category, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        // Each bind sets both the background and the text colour, so a recycled row never keeps
        // the highlight of an earlier position.
        val isSelected = selectedPosition == position

        holder.categoryName.text = category.name
        if (isSelected) {
            holder.container.setBackgroundResource(R.drawable.yellow_light_bg_corner)
            holder.categoryName.setTextColor(
                ContextCompat.getColor(holder.categoryName.context, R.color.fixDarkGrey)
            )
        } else {
            holder.container.setBackgroundResource(R.drawable.one_side_round_white_border)
            holder.categoryName.setTextColor(
                ContextCompat.getColor(holder.categoryName.context, R.color.gray_edittext_background)
            )
        }

        // Set the OnClickListener for each category item
        holder.itemView.setOnClickListener {
            // The previous row is refreshed before selectedPosition moves, so it rebinds with the
            // plain style; the second call rebinds the tapped row highlighted.
            notifyItemChanged(selectedPosition)
            selectedPosition = position
            notifyItemChanged(selectedPosition)
            onItemSelected(category)
        }
    }

    override fun getItemCount(): Int {
        return categories.size
    }
}
