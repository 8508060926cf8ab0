/*
 * Keeps the carousel dots in step with the ViewPager. On each page selection every dot is reset to
 * the default image, then the dot at the selected index gets the selected image.
 */
package app.listeners

import androidx.viewpager.widget.ViewPager
import com.alvovan.adbanao.activities.MessageTemplateActivity
import com.adbanao.R

class CarouselPageListener(private val activity: MessageTemplateActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageSelected(position: Int) {
        for (i in 0 until activity.carouselDots!!.size) {
            activity.carouselDots!![i].setImageResource(R.drawable.default_carousel_dot)
        }
        // Index comes straight from the pager, so carouselDots needs an entry for every page or
        // this throws IndexOutOfBoundsException.
        activity.carouselDots!![position].setImageResource(R.drawable.selected_carousel_dot)
    }
}
