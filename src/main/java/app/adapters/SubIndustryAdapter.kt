/*
 * Shows sub-industries as a single-choice set of chips. The private selectedPosition, seeded from
 * selectedIndex, decides which chip gets the highlighted background and black text. A tap moves it
 * and rebinds every chip so only one stays highlighted. It then passes the tapped SubIndustry to
 * itemSelectCallback.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.SubIndustry
import com.adbanao.R

class SubIndustryAdapter(
    @JvmField val list: List<SubIndustry>,
    @JvmField var selectedIndex: Int,
    @JvmField val itemSelectCallback: (SubIndustry) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Position currently highlighted, starts at the initially selected index
    private var selectedPosition: Int = selectedIndex

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_calender_home_category, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val categoryViewHolder = holder as CategoryViewHolder
        val currentItem = list[position]

        val isSelected = selectedPosition == position

        categoryViewHolder.categoryName.text = currentItem.industryName

        // The selected chip gets the button background with black text; every other chip gets the
        // yellow gradient with gray text.
        if (isSelected) {
            categoryViewHolder.categoryContainer.setBackgroundResource(R.drawable.button_background)
            categoryViewHolder.categoryName.setTextColor(
                ContextCompat.getColor(categoryViewHolder.categoryName.context, R.color.actual_black)
            )
        } else {
            categoryViewHolder.categoryContainer.setBackgroundResource(R.drawable.gradient_yellow)
            categoryViewHolder.categoryName.setTextColor(
                ContextCompat.getColor(categoryViewHolder.categoryName.context, R.color.gray_edittext_background)
            )
        }

        categoryViewHolder.itemView.setOnClickListener {
            // The full rebind refreshes every row's captured position, so the entry passed to the
            // callback matches the chip that was tapped.
            selectedPosition = position
            notifyDataSetChanged()

            itemSelectCallback(list[position])
        }
    }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryName : TextView = itemView.findViewById(R.id.categoryNameTextView)
        val categoryContainer : RelativeLayout = itemView.findViewById(R.id.relativeLayout)
    }
}
