/*
 * Shows menu entries as an icon and a label, using each entry's menuImage as a drawable resource
 * id. A tap on a row goes to a MenuItemPositionClickListener built from this adapter and that
 * row's position.
 */
package app.ui.adapter

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.MenuListModel
import com.adbanao.R

class MenuAdapter3(
    @JvmField val menuItems: List<MenuListModel>,
    @JvmField val onItemClick: (MenuListModel, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.shape_control_items, parent, false)
        return MenuViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as MenuViewHolder
        val item = menuItems[position]
        // menuImage is converted with toInt and used as a resource id; when it is null, no image
        // is set on this bind.
        item.menuImage?.toInt()?.let { vh.iconView.setImageResource(it) }
        // Only the exact name "Flip" gets the white SRC_IN tint; every other row clears the filter
        // so a recycled view does not keep it.
        if(item.menuName == "Flip"){
            // apply tint color
            vh.iconView.setColorFilter(
                ContextCompat.getColor(vh.iconView.context, R.color.white1),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            vh.iconView.clearColorFilter()
        }
        vh.labelView.text = item.menuName

        vh.itemView.setOnClickListener(MenuItemPositionClickListener(this, position))
    }

    override fun getItemCount(): Int = menuItems.size

    class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.imgShapeControl)
        val labelView: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.txtShapeControl)
    }
}
