/*
 * Supplies the page views for a carousel in BackgroundRemovalActivity: each position inflates a
 * guideline layout and loads the JSON array entry at that index with Glide, using the placeholder
 * for loading and error. Only page 0 can show the play and shadow overlays, and only when the
 * remote config flag show_bg_remove_video is true; then tapping the image goes to
 * BackgroundRemovalYoutubeListener and the play icon gets a GuidelineClickListener built with the
 * image view.
 */
package app.listeners

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.alvovan.adbanao.activities.BackgroundRemovalActivity
import com.adbanao.R
import com.bumptech.glide.Glide

import app.glide.RemoteConfigHelper
import org.json.JSONArray

class BgRemovalCarouselAdapter(
    private val activity: BackgroundRemovalActivity,
    private val carouselList: JSONArray
) : you.thiago.carouselview.ViewListener {

    override fun setViewForPosition(i: Int): View? {
        val view = LayoutInflater.from(activity).inflate(R.layout.gudieline_carousel_image, null)
        val imgPlay = view.findViewById<View>(R.id.imageViewGuidlinePlay) as ImageView
        val imgPlayshodow = view.findViewById<View>(R.id.imageViewGuidlineShadow) as ImageView
        val carousel = view.findViewById<View>(R.id.imageViewGuidline) as ImageView
        carousel.scaleType = ImageView.ScaleType.FIT_XY

        Glide.with(activity).load(carouselList[i]).placeholder(R.drawable.placeholder)
            .error(R.drawable.placeholder).into(carousel)

        // Overlays are hidden explicitly in every other case, so their state never depends on the
        // inflated layout's defaults.
        if (i == 0) {
            if (RemoteConfigHelper.remoteConfig.getBoolean("show_bg_remove_video")) {
                imgPlay.visibility = View.VISIBLE
                imgPlayshodow.visibility = View.VISIBLE
                carousel.setOnClickListener(BackgroundRemovalYoutubeListener(activity))
                imgPlay.setOnClickListener(GuidelineClickListener(carousel))
            } else {
                imgPlay.visibility = View.GONE
                imgPlayshodow.visibility = View.GONE
            }
        } else {
            imgPlay.visibility = View.GONE
            imgPlayshodow.visibility = View.GONE
        }

        return view
    }
}
