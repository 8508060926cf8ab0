/*
 * Recycler adapter for category search results. Each row shows the category name and either the
 * category icon loaded with Glide or, when the image is null or empty, a search icon. A row click
 * calls callback directly with the list item at the bound position.
 */
package app.sticker.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.adbanao.R
import com.bumptech.glide.Glide

class SearchCategoryAdapter(
   @JvmField val list: List<WhatsappCategoryList>,
   @JvmField val callback: (WhatsappCategoryList) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

   override fun getItemCount(): Int = list.size

   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      with(holder as ViewHolder) {
         nameView.text = list[position].categoryName
         // Show the category icon when there is one, else the search icon
         if (list[position].categoryImage != null &&
            list[position].categoryImage!!.isNotEmpty()
         ) {
            iconImageView.visibility = View.VISIBLE
            // INVISIBLE keeps the search icon's space in the layout, while in the other branch the
            // icon view is GONE and takes none.
            searchImageView.visibility = View.INVISIBLE
            Glide.with(itemView.context).load(list[position].categoryImage).into(iconImageView)
         } else {
            iconImageView.visibility = View.GONE
            searchImageView.visibility = View.VISIBLE
         }
         // The lambda captures the bind-time position and reads the list at click time.
         itemView.setOnClickListener { callback(list[position]) }
      }
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val layout = LayoutInflater.from(parent.context)
         .inflate(R.layout.adapter_search_category, parent, false)
      return ViewHolder(layout)
   }

   class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
      val nameView: TextView = itemView.findViewById(R.id.categoryNameTextView)
      val iconImageView: ImageView = itemView.findViewById(R.id.iconImageView)
      val searchImageView: ImageView = itemView.findViewById(R.id.searchImageView)
   }
}
