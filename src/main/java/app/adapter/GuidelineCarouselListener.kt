/*
 * Builds the page view that GuidelineAdapter's one-page carousel asks for. setViewForPosition
 * ignores the position, inflates the carousel image layout and loads the guideline's thumbnail
 * into it with the placeholder.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.alvovan.adbanao.content_creator.model.Guideline
import com.adbanao.R
import you.thiago.carouselview.ViewListener
import app.glide.ImageLoader

class GuidelineCarouselListener(
    val holder: GuidelineAdapter.GuidelineViewHolder,
    val guideline: Guideline
) : ViewListener {
    override fun setViewForPosition(position: Int): View {
        val view = LayoutInflater.from(holder.itemView.context).inflate(R.layout.gudieline_carousel_image, null)

        val playImage: ImageView = view.findViewById(R.id.imageViewGuidlinePlay)
        val shadowImage: ImageView = view.findViewById(R.id.imageViewGuidlineShadow)
        val guidelineImage: ImageView = view.findViewById(R.id.imageViewGuidline)

        ImageLoader.with(guidelineImage.context)
            .loadString(guideline.thumbnail!!)
            .placeholder(R.drawable.placeholder)
            .into(guidelineImage)

        return view
    }
}
