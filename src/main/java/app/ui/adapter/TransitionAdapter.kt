package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.TransitionItem
import com.adbanao.R

/**
 * Adapter for displaying a selectable list of transition effects in a slideshow.
 *
 * Each item shows the transition preview image, its label, and a selection indicator.
 *
 * @property transitionItems The list of [TransitionItem] entries to display.
 * @property selectedPosition The currently selected transition index.
 * @property onItemClick Callback for a tapped transition item, providing the tapped [TransitionItem].
 */
class TransitionAdapter(
    val transitionItems: List<TransitionItem>,
    var selectedPosition: Int,
    val onItemClick: (TransitionItem) -> Unit
) : RecyclerView.Adapter<TransitionAdapter.TransitionViewHolder>() {

    /**
     * The three child views are looked up once per inflated row, so rebinding a recycled holder
     * reuses them.
     */
    class TransitionViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val transitionImage: ImageView =
            itemView.findViewById(com.alvovan.adbanao.R.id.transitionImage)

        val transitionSelect: ImageView =
            itemView.findViewById(com.alvovan.adbanao.R.id.transitionSelect)

        val transitionName: TextView =
            itemView.findViewById(com.alvovan.adbanao.R.id.txtTransitionName)
    }

    /**
     * Inflates the adapter item layout for each transition entry.
     *
     * @param parent The ViewGroup into which the new view will be added.
     * @param viewType Not used in this implementation.
     * @return A new [TransitionViewHolder] instance bound to the inflated view.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TransitionViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_slide_show_transition, parent, false)

        return TransitionViewHolder(view)
    }

    /**
     * Returns the total number of transition options.
     *
     * @return The size of the backing [transitionItems] list.
     */
    override fun getItemCount(): Int = transitionItems.size

    /**
     * Binds a [TransitionItem] to the ViewHolder at [position], setting the preview image,
     * label, and selection indicator visibility based on whether this item matches [selectedPosition].
     *
     * @param holder The [TransitionViewHolder] to bind data into.
     * @param position The index of the item in the adapter.
     */
    override fun onBindViewHolder(
        holder: TransitionViewHolder,
        position: Int
    ) {

        val item = transitionItems[position]

        val isSelected =
            selectedPosition == position

        // The indicator is set both ways because a recycled holder may still show it from the row
        // it held before. selectedPosition is read only here, so after it changes the old and new
        // rows must be rebound.
        holder.transitionSelect.visibility =
            if (isSelected)
                View.VISIBLE
            else
                View.GONE

        holder.transitionName.text = item.transitionName
        // transitionImage goes straight to setImageResource, so it must hold a drawable resource
        // id.
        holder.transitionImage.setImageResource(item.transitionImage)

        // The listener gets this adapter and the position from bind time. That index goes stale if
        // rows are inserted or removed without a rebind.
        holder.itemView.setOnClickListener(
            SelectItemListener(this, position)
        )
    }

}
