/*
 * Lists admin home-menu entries, each with a title and an icon drawn from a drawable resource id
 * in its model. The class is abstract: a subclass supplies onMenuClick, which receives the
 * position of the tapped row and decides what that entry does.
 */
package app.ui.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.admin.model.HomeMenuAdminModel
import com.adbanao.R

abstract class HomeMenuAdminAdapter(var context: Context,var homeMenuAdminList : ArrayList<HomeMenuAdminModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class HomeMenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tv_homeMenuAdmin)
        val icon: ImageView = itemView.findViewById(R.id.iv_homeMenuAdmin)
        val container: RelativeLayout = itemView.findViewById(R.id.rl_homeMenuAdmin)
    }


    override fun getItemCount() = homeMenuAdminList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HomeMenuViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_home_menu_admin, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as HomeMenuViewHolder
        holder.title.text = homeMenuAdminList[position].homeMenuName
        // homeMenuImage is used as a drawable resource id and must be non-null, since !! throws
        // NullPointerException on null. Icons are resolved through the context passed to the
        // constructor, not the parent's.
        holder.icon.setImageDrawable(ContextCompat.getDrawable(context, homeMenuAdminList[position].homeMenuImage!!))
        // The position is captured at bind time, and the subclass maps it back to
        // homeMenuAdminList itself.
        holder.container.setOnClickListener { onMenuClick(position) }
    }


    abstract fun onMenuClick(position: Int);
}
