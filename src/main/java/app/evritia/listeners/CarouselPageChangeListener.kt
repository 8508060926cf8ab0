/*
 * Keeps the home page carousel dots in step with its ViewPager. On each page selection, every dot
 * is reset to the default image and the dot at the selected position is marked selected.
 */
package app.evritia.listeners

import androidx.viewpager.widget.ViewPager
import com.alvovan.adbanao.evritia.activity.EvriTiaHomePage
import com.adbanao.R

class CarouselPageChangeListener (private val page: EvriTiaHomePage): ViewPager.OnPageChangeListener{
    override fun onPageScrollStateChanged(state: Int) {

    }
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }
    override fun onPageSelected(position: Int) {
        val size = page.carouselDots!!.size
        for (i in 0 until size) {
            page.carouselDots!![i].setImageResource(R.drawable.default_carousel_dot)
        }
        // The selected position indexes carouselDots directly, so the list needs one dot per page.
        page.carouselDots!![position].setImageResource(R.drawable.selected_carousel_dot)
    }
}
