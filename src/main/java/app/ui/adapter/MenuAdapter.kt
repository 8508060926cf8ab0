package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.MenuListModel
import com.adbanao.R

/**
 * Adapter for displaying a list of menu items.
 *
 * Renders a [MenuListModel] list into icon-label pairs; the [itemClick] callback
 * receives the tapped item and its position.
 *
 * @property item The list of [MenuListModel] entries to display.
 * @property itemClick Callback for a tapped menu item, providing the tapped item and its index.
 */
internal class MenuAdapter(
    val item: List<MenuListModel>, val itemClick: (MenuListModel, Int) -> Unit) :
    RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

    override fun getItemCount(): Int {
        return item.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_edit_bottom_menu, parent, false)

        return MenuViewHolder(view)
    }

    /**
     * Binds a menu item to the ViewHolder at [position], setting the icon image and label text,
     * then attaches a click listener.
     *
     * @param holder The [MenuViewHolder] to bind data into.
     * @param position The index of the item in the adapter.
     */
    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {

        val itemView = item[position]

        val imageId = itemView.menuImage
        // A null menuImage clears the ImageView, so a recycled row does not keep the icon
        // from the item it showed before.
        if (imageId != null) holder.menuImage.setImageResource(imageId)
        else holder.menuImage.setImageDrawable(null)

        holder.menuName.text = itemView.menuName

        // The listener gets this adapter and the position from bind time. That index goes stale if
        // rows move without a rebind.
        holder.itemView.setOnClickListener(
            ItemPositionListener(this, position)
        )
    }

    /**
     * The icon and label views are looked up once per inflated row, so rebinding a recycled holder
     * reuses them.
     */
    class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val menuImage: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.imageView)
        val menuName: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.textView)
    }
}
