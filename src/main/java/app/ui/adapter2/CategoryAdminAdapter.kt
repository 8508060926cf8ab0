/*
 * A base adapter that lists event categories by name. Each card opens its category through
 * CategoryOpenClickListener, which receives this adapter and the row's position. The class is
 * abstract, so screens use it through a subclass.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.GetCategoryModel
import com.adbanao.R

abstract class CategoryAdminAdapter(categoryAdminList: ArrayList<GetCategoryModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: TextView = itemView.findViewById(R.id.categoryNameTextView)
        var cardView: View = itemView.findViewById(R.id.cv_main_categoryAdmin)
    }

    /**
     * This is a public mutable field. Assigning a new list does not notify the adapter, so a
     * notify call has to follow the assignment.
     */
    @JvmField
    var categories = categoryAdminList

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryViewHolder).apply {
            nameView.text = categories[position].event_name
            // The click goes on the card rather than the whole itemView, and it carries the
            // position the row had at bind time.
            cardView.setOnClickListener(CategoryOpenClickListener(this@CategoryAdminAdapter, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_category_admin, parent, false))
    }
}
