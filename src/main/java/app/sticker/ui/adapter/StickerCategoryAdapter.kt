/*
 * Recycler adapter that lists categories, each with an image and a name, using the
 * whatsapp_sticker_horizontal_adapter layout. Row clicks go through ItemCallbackClickListener,
 * which holds the adapter and the bound position.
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

class StickerCategoryAdapter(
   @JvmField val list: List<WhatsappCategoryList>,
   @JvmField val selectCallback: (WhatsappCategoryList) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

   override fun getItemCount(): Int = list.size

   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      val category = list[position]
      with(holder as ViewHolder) {
         // The progress drawable shows while loading and the placeholder shows on failure; with no
         // fallback set, Glide also uses the error drawable for a null categoryImage.
         Glide.with(imageView.context).load(category.categoryImage)
            .error(R.drawable.placeholder)
            .placeholder(R.drawable.progress_amimation)
            .into(imageView)
         nameView.text = category.categoryName
         // The listener is replaced on every bind, so a recycled view always carries its current
         // position.
         itemView.setOnClickListener(ItemCallbackClickListener(this@StickerCategoryAdapter, position))
      }
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val layout = LayoutInflater.from(parent.context)
         .inflate(R.layout.whatsapp_sticker_horizontal_adapter, parent, false)
      return ViewHolder(layout)
   }

   class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
      val imageView: ImageView = itemView.findViewById(R.id.imageView)
      val nameView: TextView = itemView.findViewById(R.id.categoryNameTextview)
   }
}
