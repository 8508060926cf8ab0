/*
 * Recycler adapter that shows each category with its name and an image that Glide loads from
 * categoryImage. Row clicks go through IndexedItemClickListener, which holds the adapter and the
 * bound position.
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

class HighlightCategoryAdapter(
   @JvmField val list: List<WhatsappCategoryList>,
   @JvmField val callback: (WhatsappCategoryList) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
   override fun getItemCount(): Int = list.size

   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      val category = list[position]
      with(holder as ViewHolder) {
         titleView.text = category.categoryName
         // Both visibilities are set on every bind, so a recycled view never keeps another row's
         // state.
         badgeView.visibility = View.GONE
         imageView.visibility = View.VISIBLE
         Glide.with(imageView.context).load(category.categoryImage).into(imageView)
         // The listener is replaced on each bind, so the position it holds matches the row now
         // shown.
         itemView.setOnClickListener(IndexedItemClickListener(this@HighlightCategoryAdapter, position))
      }
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val layout = LayoutInflater.from(parent.context)
         .inflate(R.layout.adapter_highlight_category, parent, false)
      return ViewHolder(layout)
   }

   class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
      val titleView: TextView = itemView.findViewById(R.id.titleTextView)
      /**
       * badgeView is the view with id imageView and imageView is the one with id imageView1; keep
       * this pairing when the layout changes.
       */
      val badgeView: ImageView = itemView.findViewById(R.id.imageView)
      val imageView: ImageView = itemView.findViewById(R.id.imageView1)
   }
}
