package app.main.core.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.adbanao.R
import com.alvovan.adbanao.activities.FilterActivity

/**
 * Single-choice chips built from plain strings. The first chip starts selected
 * (FilterActivity.defaultFilter); tapping a chip selects it instead.
 */
class FilterAdapter(val items: List<String>) : RecyclerView.Adapter<FilterAdapter.FilterHolder>() {

    var selectedPosition = FilterActivity.defaultFilter

    /** The label of the selected chip, or null when the list is empty. */
    fun selectedItem(): String? = items.getOrNull(selectedPosition)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterHolder {
        return FilterHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_merchandise_sizes, parent, false))
    }

    override fun onBindViewHolder(holder: FilterHolder, position: Int) {
        holder.label.text = items[position]
        // Both branches set a background, so a recycled chip never keeps another row's look.
        if (selectedPosition == position) holder.label.setBackgroundResource(R.drawable.yellow_full_rounded_corner)
        else holder.label.setBackgroundResource(R.drawable.black_round_border)
        holder.label.setOnClickListener {
            selectedPosition = holder.bindingAdapterPosition
            notifyDataSetChanged()
        }
    }

    class FilterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: TextView = itemView.findViewById(R.id.txtSize)
    }
}
