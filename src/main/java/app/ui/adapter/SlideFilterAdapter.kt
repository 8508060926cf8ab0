package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import o.a.a.sticker.filter.FilterConfig
import com.adbanao.R
import java.util.ArrayList

/**
 * Adapter for displaying a selectable list of filter options in a slideshow.
 *
 * Each item shows the filter's preview image, its label and a selection indicator.
 *
 * @property items The backing list of [FilterConfig] objects to render.
 * @property selectedPosition The currently selected filter item position.
 * @property onItemClick Callback for a tapped filter item, providing the clicked [FilterConfig].
 */
class SlideFilterAdapter(
    val items: ArrayList<FilterConfig>,
    @JvmField var selectedPosition: Int,
    @JvmField val onItemClick: (FilterConfig) -> Unit
) : RecyclerView.Adapter<SlideFilterAdapter.FilterViewHolder>() {

    /**
     * The three child views are looked up once per inflated row, so rebinding a recycled holder
     * reuses them.
     */
    class FilterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val filterImage: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.filterImage)
        val filterSelect: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.filterSelect)
        val filterName: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.txtfilterName)
    }

    /**
     * Inflates the adapter item layout for each filter entry.
     *
     * @param parent The ViewGroup into which the new view will be added.
     * @param viewType Not used in this implementation.
     * @return A new [FilterViewHolder] instance bound to the inflated view.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FilterViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_slide_show_filter, parent, false)

        return FilterViewHolder(view)
    }

    /**
     * Returns the total number of filter entries contained in this adapter.
     *
     * @return The size of the underlying [items] list.
     */
    override fun getItemCount() = items.size

    /**
     * Binds a filter item to the ViewHolder at [position], setting the label,
     * preview image, and visibility of the selection indicator.
     *
     * @param holder The [FilterViewHolder] to bind data into.
     * @param position The index of the item in the adapter.
     */
    override fun onBindViewHolder(
        holder: FilterViewHolder,
        position: Int
    ) {

        val item = items[position]

        // selectedPosition is read only here, so after it changes the old and new rows must be
        // rebound before the indicator moves.
        val isSelected =
            selectedPosition == position

        // The indicator is set both ways on every bind because a recycled holder may still be
        // VISIBLE from the row it showed before. GONE also removes the indicator's space from the
        // layout.
        holder.filterSelect.visibility =
            if (isSelected)
                View.VISIBLE
            else
                View.GONE

        holder.filterName.text = item.label
        // item.index goes straight to setImageResource, so it must hold a drawable resource id.
        holder.filterImage.setImageResource(item.index)

        // The listener keeps the position from bind time. If rows are inserted or removed without
        // a rebind, that index can point at another item.
        holder.itemView.setOnClickListener(ItemSelectListener(this, position))
    }

}
