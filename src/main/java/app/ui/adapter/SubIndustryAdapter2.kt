/*
 * Lists sub-industries by name and highlights the one at selectedPosition with its own background
 * and text colour. A tap on another row reports that sub-industry through
 * subIndustrySelectCallback and moves the highlight there.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.SubIndustry
import com.adbanao.R

class SubIndustryAdapter2(
    val list: List<SubIndustry>,
    val subIndustrySelectCallback: (SubIndustry) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    @JvmField var selectedPosition = 0
    class SubIndustryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.categoryNameTextView)
        val container: RelativeLayout = itemView.findViewById(com.alvovan.adbanao.R.id.relativeLayout)
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = SubIndustryViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.adapter_calender_home_category, parent, false)
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SubIndustryViewHolder
        val category = list[position]
        val isSelected = selectedPosition == position
        holder.nameText.text = category.industryName
        if (isSelected) {
            holder.container.setBackgroundResource(R.drawable.yellow_light_bg_corner)
            holder.nameText.setTextColor(ContextCompat.getColor(holder.nameText.context, R.color.fixDarkGrey))
        } else {
            holder.container.setBackgroundResource(R.drawable.one_side_round_white_border)
            holder.nameText.setTextColor(ContextCompat.getColor(holder.nameText.context, R.color.gray_edittext_background))
        }
        // Tapping the highlighted row does nothing. The callback runs before selectedPosition
        // changes, so it still sees the old value; then the old row is rebound, the index updated
        // and the new row rebound. With row 2 selected, tapping row 5 reports list[5], repaints
        // row 2 plain and repaints row 5 highlighted.
        holder.itemView.setOnClickListener {
            if (position != selectedPosition) {
                subIndustrySelectCallback.invoke(list[position])
                notifyItemChanged(selectedPosition)
                selectedPosition = position
                notifyItemChanged(selectedPosition)
            }
        }
    }
}
