/*
 * Shows sub-categories as rounded gray chips, each labelled with its sub_category_name.
 * onCreateViewHolder inflates a row and caches its views in CategoryViewHolder, and
 * onBindViewHolder fills that row from list and attaches a click listener built from this adapter
 * and the row position.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.adbanao.R

class HighlightCategoryAdapter(
    val list: List<GetSubCategoryModel>, @JvmField val itemClick: (GetSubCategoryModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder1: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns a CategoryViewHolder.
        val holder = holder1 as CategoryViewHolder
        val data = list[position]
        holder.titleView.text = data.sub_category_name

        holder.parentView.setBackgroundResource(R.drawable.light_gray_full_round_corner)

        // The position is captured at bind time, so the listener keeps that index until the row is
        // bound again.
        holder.itemView.setOnClickListener(ItemCallbackClick(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_highlight_category, parent, false)
        return CategoryViewHolder(itemView)
    }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.titleTextView)
        val parentView: LinearLayout = itemView.findViewById(com.alvovan.adbanao.R.id.parentView1)

    }

}
