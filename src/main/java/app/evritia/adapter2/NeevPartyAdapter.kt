/*
 * Shows NeevParty entries as a selectable list in which exactly one position is highlighted.
 * onCreateViewHolder inflates one row layout for every item, and onBindViewHolder writes the party
 * name and picks colours by comparing the row's position with selectedPosition. A tap stores the
 * tapped position, rebinds every row, then hands the tapped item to selectCallback.
 */
package app.evritia.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.neev.model.NeevParty
import com.adbanao.R

class NeevPartyAdapter(
    val items: ArrayList<NeevParty>,
    val selectCallback: (NeevParty) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at 0, so the first row is drawn as selected before any tap; with an empty list no row
     * matches.
     */
    var selectedPosition = 0

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.tv_categoryTypeName)
        var layout: RelativeLayout = itemView.findViewById(com.alvovan.adbanao.R.id.rl_main_category)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CategoryViewHolder and there
        // is a single view type.
        val categoryHolder = holder as CategoryViewHolder
        // A single space is put in front of the party name.
        categoryHolder.nameView.text = " " + items[position].partyName
        categoryHolder.itemView.setOnClickListener {
            // The position captured here is the one at bind time, and each rebind replaces the
            // listener.
            selectedPosition = position;
            // Rebinding every row is what clears the old highlight. Tapping row 2 while row 0 is
            // selected sets selectedPosition to 2, and row 0 then falls to the else branch.
            notifyDataSetChanged()
            selectCallback(items[position])
        }
        // The selected row gets black text on the light yellow rounded border, and every other row
        // gets white text on the yellow round border.
        if (selectedPosition == position) {
            categoryHolder.nameView.setTextColor(
                ContextCompat.getColor(categoryHolder.itemView.context, R.color.actual_black)
            )
            categoryHolder.layout.background = ContextCompat.getDrawable(
                categoryHolder.itemView.context,
                R.drawable.rounded_border_yellow_light
            )
        } else {
            categoryHolder.nameView.setTextColor(
                ContextCompat.getColor(categoryHolder.itemView.context, R.color.white1)
            )
            categoryHolder.layout.background = ContextCompat.getDrawable(
                categoryHolder.itemView.context,
                R.drawable.yellow_round_border
            )
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_category_type, parent, false)
        )
    }
}
