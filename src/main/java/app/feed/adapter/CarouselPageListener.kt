/*
 * Keeps the carousel's dot indicators and its "n/total" page label in step with the ViewPager's
 * selected page. Only page selection is handled, and scroll callbacks are ignored.
 */
package app.feed.adapter

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.adbanao.R

class CarouselPageListener(
    private val holder: FeedAdapter.FeedViewHolder,
    private val images: ArrayList<Map<String, String>>
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // do nothing..
    }

    override fun onPageSelected(position: Int) {

        // A single image needs no page label, so it is hidden and the dots are left as they are.
        if (images.size == 1) {
            holder.pageNumberView.visibility = View.GONE
        } else {
            // indicatorViews must be non-null and hold at least position+1 views, or the access
            // throws.
            val size = holder.indicatorViews!!.size
            for (i in 0 until size) {
                // Setting default unselected dots for the carousel view
                holder.indicatorViews!![i].setImageResource(R.drawable.default_carousel_dot)
            }
            // Setting {selected} dot
            holder.indicatorViews!![position].setImageResource(R.drawable.selected_carousel_dot)
            // Position is zero-based, so selecting the third of five images shows "3/5".
            holder.pageNumberView.text = (position + 1).toString() + "/" + images.size
            holder.pageNumberView.visibility = View.VISIBLE
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // do nothing..
    }
}
