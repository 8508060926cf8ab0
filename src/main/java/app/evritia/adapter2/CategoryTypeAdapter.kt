/*
 * Lists categories whose items are either CardItem or NeevParty, showing each name and
 * highlighting the row at selectedPosition. A row click hands the adapter and the row index to
 * SelectPositionClickListener. selectedPosition and onSelectCategory are public properties, so
 * such a handler can reach them through the adapter.
 */
package app.evritia.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import data.industry.model.CardItem
import com.alvovan.adbanao.neev.model.NeevParty
import com.adbanao.R

class CategoryTypeAdapter(
    val items: ArrayList<*>,
    var selectedPosition: Int,
    val onSelectCategory: (item: Any) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_category_type,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val categoryHolder = holder as CategoryViewHolder
        // Anything that is not a CardItem is cast to NeevParty, so the list must hold only these
        // two types or the cast throws ClassCastException.
        if (items[position] is CardItem) {
            categoryHolder.nameText.text = " ${(items[position] as CardItem).name}"
        } else {
            categoryHolder.nameText.text = " ${(items[position] as NeevParty).partyName}"
        }
        categoryHolder.itemView.setOnClickListener(SelectPositionClickListener(this, position))

        // The selected row gets black text on the light yellow rounded border, and every other row
        // gets white1 text on the yellow round border. Both branches set both properties, so a
        // recycled view never keeps the previous row's highlight.
        if (selectedPosition == position) {
            categoryHolder.nameText.setTextColor(
                androidx.core.content.ContextCompat.getColor(categoryHolder.itemView.context, R.color.actual_black)
            )
            categoryHolder.container.background = androidx.core.content.ContextCompat.getDrawable(
                categoryHolder.itemView.context,
                R.drawable.rounded_border_yellow_light
            )
        } else {
            categoryHolder.nameText.setTextColor(
                androidx.core.content.ContextCompat.getColor(categoryHolder.itemView.context, R.color.white1)
            )
            categoryHolder.container.background = androidx.core.content.ContextCompat.getDrawable(
                categoryHolder.itemView.context,
                R.drawable.yellow_round_border
            )
        }
    }

    /**
     * Holds the name label and the RelativeLayout whose background marks the selection.
     */
    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.tv_categoryTypeName)
        var container: RelativeLayout = itemView.findViewById(com.alvovan.adbanao.R.id.rl_main_category)
    }
}
