/*
 * Shows a row of preview images from a JSONArray, loading each entry with Glide and rounding its
 * corners. The same placeholder drawable is shown while loading and if loading fails.
 */
package app.merchandise.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.adbanao.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import org.json.JSONArray

class WhatsMoreAdapter(list: JSONArray) : RecyclerView.Adapter<WhatsMoreAdapter.ImageViewHolder>() {

  /**
   * Each element is handed to Glide as-is, so every entry must be a model Glide can load, such as
   * a URL string.
   */
  var imageUrls: JSONArray = list

  override fun getItemCount(): Int = imageUrls.length()

  override fun onCreateViewHolder(viewGroup: ViewGroup, pos: Int): ImageViewHolder {
    return ImageViewHolder(
        LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.adapter_whats_more, viewGroup, false))
  }

  override fun onBindViewHolder(viewHolder: ImageViewHolder, position: Int) {
    Glide.with(viewHolder.itemView.context)
      .load(imageUrls.get(position))
      .error(R.drawable.placeholder)
      .placeholder(R.drawable.placeholder)
      .transform(RoundedCorners(16))
      .into(viewHolder.productPreview)
  }

  inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val productPreview: ImageView = itemView.findViewById(R.id.imageProductPreview)
  }
}
