/*
 * Shows font sample images and marks the row whose file name equals selectedFont. A tap only calls
 * onFontClick; updating selectedFont and refreshing the list are left to the caller.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.FontModel
import com.adbanao.R

class FontAdapter(
    val fonts: List<FontModel>,
    @JvmField var selectedFont: String?,
    @JvmField val onFontClick: (FontModel) -> Unit
) : RecyclerView.Adapter<FontAdapter.FontViewHolder>() {

    class FontViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sampleImage: ImageView = itemView.findViewById(R.id.imageViewSampleFont)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        return FontViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_font, parent, false))
    }

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {

        // Matches on the file name: a fontName of "Roboto" is marked only when selectedFont is
        // "Roboto.ttf", and a null selectedFont marks no row.
        if (selectedFont==fonts[position].fontName + ".ttf") {
            holder.itemView.background = ContextCompat.getDrawable(
                holder.itemView.context,
                R.drawable.follow_item_brand
            )

        } else {
            // Clearing is needed because recycled views may still carry the highlight from an
            // earlier row.
            holder.itemView.background = null
        }
        // Load the sample image with a progress placeholder and a fallback image
        app.glide.ImageLoader.with(holder.sampleImage.context)
            .load(fonts[position].fontImage)
            .placeholder(R.drawable.progress_amimation)
            .error(R.drawable.placeholder)
            .into(holder.sampleImage)
        // The lambda reads fonts[position] using the position captured when this row was bound.
        holder.itemView.setOnClickListener {
            onFontClick(fonts[position])
        }
    }

    override fun getItemCount(): Int = fonts.size
}
