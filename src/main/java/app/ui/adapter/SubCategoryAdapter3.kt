/*
 * Lists sub-categories, each with its name and an icon that Glide loads from iconCategory. Each
 * bind fills the views from the item at that position and attaches an ItemOpenClick built from
 * this adapter and that position, so tap handling lives in that class. The list is only read, so
 * the item count always follows subCategories as given.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.adbanao.R
import com.bumptech.glide.Glide

class SubCategoryAdapter3(
    @JvmField val subCategories: List<GetSubCategoryModel>,
    @JvmField val onCategorySelect: (GetSubCategoryModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /* ---------------- VIEW HOLDER ---------------- */

    class SubCategoryViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val nameView: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.sampleTextView)
        val iconView: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.roundedImageView)
    }

    /* ---------------- ADAPTER OVERRIDES ---------------- */

    override fun getItemCount(): Int = subCategories.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        with(holder as SubCategoryViewHolder) {
            val category = subCategories[position]

            nameView.text = category.sub_category_name

            // Glide ties the request to iconView, so when a recycled row is rebound the earlier
            // request for that view is replaced.
            Glide.with(iconView.context)
                .load(category.iconCategory)
                .into(iconView)

            itemView.setOnClickListener(ItemOpenClick(this@SubCategoryAdapter3, position))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return SubCategoryViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_new_calender_home_category, parent, false
            )
        )
    }
}
