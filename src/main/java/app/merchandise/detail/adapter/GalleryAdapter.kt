/*
 * Lays images out in rows that alternate between one large image (even rows) and a pair of small
 * images (odd rows), so every two rows hold three images. getItemCount turns the image count into
 * a row count, and onBindViewHolder maps each row back to its first image index. Clicks go to
 * listener objects that get this adapter and an image index. The itemSelected callback is stored
 * but not called in this class.
 */
package app.merchandise.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.merchandise.model.MerchandiseProductImage
import com.adbanao.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.text.DecimalFormat

class GalleryAdapter(shopList: MutableList<MerchandiseProductImage>, val itemSelected: (position: Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var images : List<MerchandiseProductImage> = shopList

    /**
     * Odd rows use this type and even rows use 0, which is the parity onCreateViewHolder checks.
     */
    val viewTypeSmall : Int = 1

    override fun getItemCount(): Int {
        // The row count comes from images.size / 1.5. DecimalFormat("#") rounds that quotient to
        // an integer (half-even by default), and one more row is added when the first digit after
        // the point is nonzero. For 3 images, "2.0" gives 2 rows. For 2 images, 1.333… formats to
        // 1 and the digit 3 adds one, giving 2. For 0 images the count is 0.
        val count : String = (images.size / 1.5).toString()
        val fraction: String = count.substring(count.indexOf("."))
        val firstDecimal: String = fraction.substring(1,2)

        val decimal = DecimalFormat("#")
        val size = decimal.format(images.size / 1.5).toInt()

        return if (firstDecimal.toInt() > 0) size + 1
        else size
    }

    override fun getItemViewType(position: Int): Int {
        return if (position % 2 == 0) 0
        else if (position % 2 == 1) viewTypeSmall
        else 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, row: Int) {

        // Even rows hold one image and odd rows two, so a row starts at image row * 1.5
        val position : Int = (row*1.5).toInt()

        if (row % 2 == 0) {
            val vh: GalleryAdapter.GalleryViewHolder = viewHolder as GalleryAdapter.GalleryViewHolder
            // When the index is past the end of the list, the whole large row is hidden.
            if (position < images.size) {
                Glide
                        .with(vh.itemView.context)
                        .load(images[position].image)
                        .error(R.drawable.placeholder)
                        .placeholder(R.drawable.placeholder)
                        .transform(RoundedCorners(8))
                        .into(vh.productImage)

                vh.itemView.setOnClickListener(PositionClickListener(this, position))
            } else vh.itemView.visibility = View.GONE
        } else {
            val vh: GalleryAdapter.GallerySmallViewHolder = viewHolder as GalleryAdapter.GallerySmallViewHolder
            if (position < images.size) {
                // In the pair layout, rightCard and leftImage carry the first image of the pair at
                // index position. leftCard and rightImage carry the second image at position + 1.
                vh.rightCard.visibility = View.VISIBLE
                Glide
                        .with(vh.itemView.context)
                        .load(images[position].image)
                        .error(R.drawable.placeholder)
                        .placeholder(R.drawable.placeholder)
                        .transform(RoundedCorners(8))
                        .into(vh.leftImage)

                vh.rightCard.setOnClickListener(DirectPositionClickListener(this, position))
            } else vh.rightCard.visibility = View.GONE

            // Each card in the pair is shown or hidden separately, so a trailing pair with one
            // remaining image shows only one card.
            if (position + 1 < images.size) {
                vh.leftCard.visibility = View.VISIBLE
                Glide
                        .with(vh.itemView.context)
                        .load(images[position + 1].image)
                        .error(R.drawable.placeholder)
                        .placeholder(R.drawable.placeholder)
                        .transform(RoundedCorners(8))
                        .into(vh.rightImage)

                // This listener is given the pair's first index, position, not position + 1.
                vh.leftCard.setOnClickListener(NextPositionClickListener(this, position))
            } else vh.leftCard.visibility = View.GONE
        }
    }

    /**
     * viewType here is the view type from getItemViewType, not a position. Its parity picks the
     * large or the pair layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType % 2 == 0 -> GalleryViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.adapter_merchandise_gallary, viewGroup, false))
            viewType % 2 == viewTypeSmall -> GallerySmallViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.adapter_merchandise_gallary_small, viewGroup, false))
            else -> GalleryViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.adapter_merchandise_gallary, viewGroup, false))
        }
    }

    inner class GalleryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var productImage : ImageView = itemView.findViewById(R.id.imageProductPreview)
    }

    inner class GallerySmallViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var leftImage : ImageView = itemView.findViewById(R.id.imageProductPreview)
        var rightImage : ImageView = itemView.findViewById(R.id.imageProductPreview1)
        var leftCard : CardView = itemView.findViewById(R.id.cardProductPreview1)
        var rightCard : CardView = itemView.findViewById(R.id.cardProductPreview)
    }
}
