/*
 * Base RecyclerView adapter for a row of category type names in which one item is highlighted.
 * selectedPosition decides the styling in onBindViewHolder, and notifyDataSetChanged(position)
 * changes it and redraws every row. Each row's click is wrapped in a CategoryTypeClickListener
 * that is given this adapter and the row position. Subclasses supply onCategoryClick.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.GetCategoryModel
import com.adbanao.R

abstract class CategoryTypeAdapter(private val context: Context, @JvmField val categoryTypeList : ArrayList<GetCategoryModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at 0, so the first item is highlighted until another selection is made; the value is
     * not checked against the list size.
     */
    @JvmField var selectedPosition = 0
    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val mainLayout = itemView.findViewById<RelativeLayout>(R.id.rl_main_category)!!
        val categoryNameText = itemView.findViewById<TextView>(R.id.tv_categoryTypeName)!!
        val dividerView = itemView.findViewById<View>(R.id.view_categoryDivider)!!
    }

    override fun getItemCount() = categoryTypeList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates CategoryViewHolder.
        val categoryViewHolder = holder as CategoryViewHolder

        categoryViewHolder.categoryNameText.text = categoryTypeList[position].event_name

        // The position is captured at bind time, so the listener stays correct only while items
        // keep their places. Each bind replaces the previous listener.
        categoryViewHolder.mainLayout.setOnClickListener(CategoryTypeClickListener(this, position))

        // Both branches set the text color and the background, so a recycled view that was
        // selected loses its highlight when it is bound to another position.
        if (selectedPosition == position) {
            categoryViewHolder.categoryNameText.setTextColor(ContextCompat.getColor(context, R.color.actual_black))
            categoryViewHolder.mainLayout.background = ContextCompat.getDrawable(categoryViewHolder.itemView.context, R.drawable.rounded_border_yellow_light)
        } else {
            categoryViewHolder.categoryNameText.setTextColor(ContextCompat.getColor(context, R.color.white1))
            categoryViewHolder.mainLayout.background = ContextCompat.getDrawable(categoryViewHolder.itemView.context, R.drawable.yellow_round_border)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutToInflate: Int
        layoutToInflate = R.layout.adapter_category_type
        return CategoryViewHolder(LayoutInflater.from(parent.context).inflate(layoutToInflate, parent, false))
    }

    // Marks the given position as selected and redraws all items
    fun notifyDataSetChanged(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    abstract fun onCategoryClick(position: Int,catName: String)
}
