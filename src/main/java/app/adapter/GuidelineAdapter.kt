/*
 * Lists guidelines with title, description, creation text and an image area that switches on the
 * thumbnail. For a thumbnail longer than two characters, onBindViewHolder shows a one-page
 * CarouselView, and GuidelineCarouselListener builds that page from the same holder and guideline.
 * For a null or shorter thumbnail it shows the plain image container, loaded through ImageLoader
 * or set to the placeholder. Each branch sets carousel and container visibility itself, because a
 * recycled row keeps the state of the guideline it showed before.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.content_creator.model.Guideline
import com.adbanao.R
import com.bumptech.glide.Glide
import app.glide.ImageLoader
import you.thiago.carouselview.CarouselView

class GuidelineAdapter(
    val guidelines: List<Guideline>,
    val onGuidelineClick: (Guideline) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return guidelines.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as GuidelineViewHolder
        val guideline = guidelines[position]

        viewHolder.titleText.text = guideline.title
        // Only a null thumbnail hides this view; any non-null string, however short, leaves it
        // visible.
        viewHolder.image.visibility = if (guideline.thumbnail != null) View.VISIBLE else View.GONE

        // This load runs whether or not the thumbnail is null; when it is null, the view was
        // already hidden on the line above.
        Glide.with(viewHolder.image.context)
            .load(guideline.thumbnail)
            .into(viewHolder.image)

        viewHolder.detailsText.text = guideline.description
        viewHolder.dateText.text = guideline.createdAt

        // The carousel is used when the thumbnail string is longer than two characters. A null
        // thumbnail takes the fallback branch.
        if ((guideline.thumbnail?.length ?: 0) > 2) {
            viewHolder.carousel.visibility = View.VISIBLE
            viewHolder.imageContainer.visibility = View.GONE
            viewHolder.carouselDots.visibility = View.GONE

            // The thumbnail is one image address, so the carousel has one page.
            viewHolder.carousel.setPageCount(1)
            // The carousel asks this listener for its single page view, and the listener reads the
            // thumbnail again at that point.
            viewHolder.carousel.setViewListener(GuidelineCarouselListener(viewHolder, guideline))
        } else {
            viewHolder.carousel.visibility = View.GONE
            viewHolder.imageContainer.visibility = View.VISIBLE

            // A thumbnail of one or two characters lands here and still goes to ImageLoader with
            // the placeholder; only null gets the placeholder resource directly.
            guideline.thumbnail?.let {
                ImageLoader.with(viewHolder.thumbnailView.context)
                    .load(it)
                    .placeholder(R.drawable.placeholder)
                    .into(viewHolder.thumbnailView)
            } ?: viewHolder.thumbnailView.setImageResource(R.drawable.placeholder)
        }

        // The listener gets the adapter and the position as it stood when this row was bound.
        viewHolder.itemView.setOnClickListener(ItemInvokeClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GuidelineViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_guideline_item, parent, false)
        )
    }

    /**
     * Looks up every child view once when the row is inflated, so binding only assigns content to
     * these references.
     */
    class GuidelineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.guideLineTitleTextView)
        val detailsText = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.txtGuidelineDetails)
        val dateText = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.txtGuidelineDate)
        val image = itemView.findViewById<ImageView>(com.alvovan.adbanao.R.id.imageView)
        val carousel = itemView.findViewById<CarouselView>(com.alvovan.adbanao.R.id.carouselGuideline)
        val imageContainer = itemView.findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.relativeGuidelineImage)
        val carouselDots = itemView.findViewById<LinearLayout>(com.alvovan.adbanao.R.id.linearGuidelineCarouselDots)
        val thumbnailView = itemView.findViewById<ImageView>(com.alvovan.adbanao.R.id.imageViewGuidlineThumbmail)

        init {
            val shadowThumbnail = itemView.findViewById<ImageView>(com.alvovan.adbanao.R.id.imgGuidlineShadowThumbnail)
            val playThumbnail = itemView.findViewById<ImageView>(com.alvovan.adbanao.R.id.imgGuidlinePlayThumbnail)
        }
    }
}
