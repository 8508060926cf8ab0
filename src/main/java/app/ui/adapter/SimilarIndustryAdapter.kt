/*
 * Shows similar sub-industries as chips, where the row at selectedPosition is drawn filled with
 * black text and all others are outlined with gray text. Clicks go to SimilarIndustryClickListener
 * with this adapter and the position. Styling follows whatever selectedPosition holds at the next
 * bind, so after changing it, both the old and the new rows must be rebound before the change
 * shows.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.SimilarSubIndustry
import com.adbanao.R

class SimilarIndustryAdapter(
    val industries:List<SimilarSubIndustry>,
    val onItemSelect: ((SimilarSubIndustry) -> Unit)
):RecyclerView.Adapter<SimilarIndustryAdapter.SimilarIndustryViewHolder>() {
    /**
     * Starts at 0, so the first chip is highlighted before any tap; an empty list or an
     * out-of-range value highlights nothing.
     */
    var selectedPosition  = 0

    class SimilarIndustryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryNameText = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.categoryNameTextView)
        val itemContainer = itemView.findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.relativeLayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimilarIndustryViewHolder {
        val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_calender_home_category,parent,false)
        return SimilarIndustryViewHolder(layoutView)
    }

    override fun onBindViewHolder(holder: SimilarIndustryViewHolder, position: Int) {
        val item = industries[position]
        val isSelected = selectedPosition == position

        holder.categoryNameText.text = item.similarIndustry

        // Both branches set the background and the text color, because a recycled holder still
        // carries the styling of its previous row.
        if (isSelected) {
            holder.itemContainer.setBackgroundResource(R.drawable.fill_chip)
            holder.categoryNameText.setTextColor(ContextCompat.getColor(holder.categoryNameText.context, R.color.actual_black))
        } else {
            holder.itemContainer.setBackgroundResource(R.drawable.gray_outline_border)
            holder.categoryNameText.setTextColor(ContextCompat.getColor(holder.categoryNameText.context, R.color.gray_edittext_background))
        }
        holder.itemView.setOnClickListener ( SimilarIndustryClickListener(this,position) )
    }

    override fun getItemCount(): Int {
        return industries.size
    }

}
