/*
 * Supplies spinner rows that show each party's name and logo, reusing rows through a holder stored
 * in the row's tag. BaseAdapter's default dropdown view calls getView, so the open list and the
 * closed spinner share this layout.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.alvovan.adbanao.model.Party
import com.adbanao.R
import com.bumptech.glide.Glide

class PartySpinnerAdapter(
    private val context: Context,
    private var dataSource: List<Party>
) : BaseAdapter() {

    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return dataSource.size
    }

    override fun getItem(position: Int): Any {
        return dataSource[position]
    }

    /**
     * Item ids are simply positions, so an item's id changes if the list is reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var rowView: View? = convertView
        var itemHolder: ItemHolder? = null

        if (rowView == null) {
            rowView = inflater.inflate(R.layout.party_spinner_layout, parent, false)
            itemHolder = ItemHolder(rowView)
            rowView.tag = itemHolder
        } else {
            // A recycled row is assumed to carry the ItemHolder that was set when this adapter
            // inflated it.
            itemHolder = rowView.tag as ItemHolder
        }
        itemHolder.nameText.text = dataSource[position].partyName

        // The logo is loaded on every bind, whether the row is new or recycled, and a failed load
        // shows the placeholder.
        Glide.with(context)
            .load(dataSource[position].logo)
            .error(R.drawable.placeholder)
            .into(itemHolder.iconImage)
        return rowView!!
    }

    private class ItemHolder(row: View) {
        val nameText: TextView = row.findViewById(R.id.textViewPartyName)
        val iconImage: ImageView = row.findViewById(R.id.imgPartyIcon)
    }
}
