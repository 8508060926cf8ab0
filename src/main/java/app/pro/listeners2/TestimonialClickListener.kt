/*
 * Handles taps on testimonial cards by reading the list index stored in the card. It opens
 * YoutubePlayActivity with that testimonial's video URL from RemoteConfigHelper, with
 * picture-in-picture off.
 */
package app.pro.listeners2

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.alvovan.adbanao.activities.YoutubePlayActivity
import com.alvovan.adbanao.pro_upgrade.model.TestimonialModel
import app.glide.RemoteConfigHelper
import app.util.RecyclerItemTouchListener

/** Opens the video of the tapped testimonial. */
class TestimonialClickListener(private val fragment: RedesignProFragment) :
    RecyclerItemTouchListener.ItemClickListener {
    override fun onItemClick(view: View, position: Int) {
        // The testimonial's list index is stored as text in the card's first child
        val childAt = ((view as CardView).getChildAt(0) as RelativeLayout).getChildAt(0)
        // The adapter position is not used. The text must parse as an integer within
        // getTestimonialList's range, or parseInt or the lookup throws.
        val index = Integer.parseInt((childAt as TextView).text.toString())
        val intent = Intent(fragment.activity, YoutubePlayActivity::class.java)
        intent.putExtra("youtube_url",
            (RemoteConfigHelper.getTestimonialList()[index] as TestimonialModel).videoUrl)
        intent.putExtra("is_pip_mode_on", false)
        fragment.startActivity(intent)
    }

    override fun onItemLongClick(view: View, position: Int) {}
}
