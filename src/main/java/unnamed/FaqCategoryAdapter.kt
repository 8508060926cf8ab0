/*
 * Shows FAQ categories as chips in a RecyclerView, filling the row at selectedPosition and drawing
 * the others empty. A click passes the category to the callback, moves the selection and redraws
 * every row. The first bind of the starting selection also reports it once, so the caller learns
 * the initial category without a click.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.FaqCategory
import com.adbanao.R

class FaqCategoryAdapter(
    private val categoryList: List<FaqCategory>,
    private var selectedPosition: Int,
    private val selectedFaqCategory: (FaqCategory) -> Unit
) : RecyclerView.Adapter<FaqCategoryAdapter.FaqViewHolder>() {

    /**
     * Set once and never reset, so the initial selection is reported at most once for the
     * adapter's lifetime.
     */
    private var initialSelectionReported = false

    inner class FaqViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView = itemView.findViewById(R.id.categoryTextView)
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): FaqCategoryAdapter.FaqViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.adapter_faq_category, viewGroup, false)
        return FaqViewHolder(view)
    }

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        holder.textView.text = categoryList[position].faq_category_name
        holder.textView.setTextColor(ContextCompat.getColor(holder.textView.context, R.color.dark_grey_white))
        holder.textView.background = ContextCompat.getDrawable(
            holder.textView.context,
            if (position == selectedPosition) R.drawable.fill_chip else R.drawable.chip_empty
        )
        // The listener captures the position from this bind; notifyDataSetChanged below rebinds
        // every visible row, which replaces the captured positions.
        holder.itemView.setOnClickListener {
            selectedFaqCategory.invoke(categoryList[position])
            selectedPosition = position
            // A full refresh repaints both the old and the new selected row; for example, moving
            // from 2 to 5 rebinds row 2 to chip_empty and row 5 to fill_chip.
            notifyDataSetChanged()
        }

        // The first bind of the selected row also reports it, so the starting selection reaches the
        // callback without a click. Later binds of that row, including the rebind after a click,
        // do not report it again.
        if (position == selectedPosition && !initialSelectionReported) {
            initialSelectionReported = true
            selectedFaqCategory.invoke(categoryList[selectedPosition])
        }
    }
}
