/*
 * Adapter that lists bottom-dialog menu options, each row showing the menu name and, when one is
 * given, an image resource. It sets no click handling.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.MenuListModel
import com.adbanao.R
import kotlinx.android.synthetic.main.adapter_bottom_dialog_option.view.*

class MenuAdapter2(private val menus: List<MenuListModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = menus.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        MenuViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_bottom_dialog_option, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val menu = menus[position]
        // The cast holds because onCreateViewHolder only creates MenuViewHolder.
        val menuHolder = holder as MenuViewHolder
        menuHolder.title.text = menu.menuName
        // When menuImage is null no call is made, so the row keeps the drawable it already shows,
        // from the layout or from an earlier bind.
        menu.menuImage?.let { menuHolder.imageName.setImageResource(it) }
    }

    private class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val title: TextView = itemView.title
        val imageName: ImageView = itemView.imageName

    }
}
