package app.birthday

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.alvovan.adbanao.birthday.BirthdaySettingActivity
import com.adbanao.R
import org.json.JSONArray

class CarouselItemFactory(private val activity: BirthdaySettingActivity, private val bgRemovalList: JSONArray) : you.thiago.carouselview.ViewListener {
    /**
     * Builds the carousel page for a position, with the image loaded from bgRemovalList[position].
     */
    override fun setViewForPosition(position: Int): View? {
        // Inflated with no parent, so the carousel attaches the returned view itself.
        val convertView = LayoutInflater.from(activity).inflate(R.layout.gudieline_carousel_image, null)
        val play = convertView.findViewById<ImageView>(R.id.imageViewGuidlinePlay)
        val shadow = convertView.findViewById<ImageView>(R.id.imageViewGuidlineShadow)
        val imageView = convertView.findViewById<ImageView>(R.id.imageViewGuidline)
        imageView.scaleType = ImageView.ScaleType.FIT_XY

        // The placeholder shows while loading and stays if the load fails.
        app.glide.ImageLoader.with(activity).load(bgRemovalList[position]).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(imageView)
        // Only the first item gets the play overlay, and only when the list starts with a video link
        if (bgRemovalList.getString(0).contains("youtube") && position == 0) {
            play.visibility = View.VISIBLE
            shadow.visibility = View.VISIBLE
            // Tapping the image opens the video, and the play button forwards its tap to the image
            // so both act the same.
            imageView.setOnClickListener(YoutubeOpenClick(activity))
            play.setOnClickListener(ImageClickRelay(imageView))
        } else {
            // Views may be reused, so the overlay is hidden explicitly on every other position.
            play.visibility = View.GONE
            shadow.visibility = View.GONE
        }
        return convertView
    }
}
