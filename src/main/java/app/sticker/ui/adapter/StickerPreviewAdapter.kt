/*
 * Recycler adapter that previews up to five sticker sample images from a template list, loaded
 * through app.glide.ImageLoader with the same placeholder for loading and errors. The fifth row
 * may show an overlay counting the rest. Every row installs a RetryClickListener that holds only
 * the adapter.
 */
package app.sticker.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.SortTemplateModel
import com.adbanao.R

class StickerPreviewAdapter(
   private val list: ArrayList<SortTemplateModel>,
   @JvmField val itemClickCallback: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
   // At most five previews are shown; the fifth one carries the count of the rest
   override fun getItemCount(): Int = if (list.size < 5) list.size else 5

   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      val sticker = list[position]
      with(holder as ViewHolder) {
         app.glide.ImageLoader.with(itemView.context)
            .load(sticker.sampleImage)
            .placeholder(R.drawable.placeholder)
            .error(R.drawable.placeholder)
            .into(stickerImage)
         // The listener holds no position, so a click does not tell which preview was tapped.
         itemView.setOnClickListener(RetryClickListener(this@StickerPreviewAdapter))
         if (position == 4) {
            // With 9 templates, position 4 shows "+5\nMore": the fifth shown item plus the four
            // never bound. With exactly 5 it shows "+1\nMore".
            if (list.size > 4) {
               stickerCount.visibility = View.VISIBLE
               moreStickerCount.text = StringBuilder().append('+')
                  .append(list.size - 4)
                  .append("\nMore")
                  .toString()
            } else {
               stickerCount.visibility = View.GONE
            }
         } else {
            // The overlay is hidden explicitly so that a recycled view which held it does not show
            // it at another position.
            stickerCount.visibility = View.GONE
         }
      }
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val layout = LayoutInflater.from(parent.context)
         .inflate(R.layout.whatsapp_sticker, parent, false)
      return ViewHolder(layout)
   }

   class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
      val stickerImage: ImageView = itemView.findViewById(R.id.imgSticker)
      val stickerCount: RelativeLayout = itemView.findViewById(R.id.stickerCount)
      val moreStickerCount: TextView = itemView.findViewById(R.id.txtMoreStickerCount)
   }
}
