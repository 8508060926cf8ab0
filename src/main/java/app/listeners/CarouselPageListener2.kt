/*
 * Keeps the activity's carousel dots in step with the ViewPager: on each page selection every dot
 * is reset to the default drawable, then the dot at the selected position is marked selected.
 */
package app.listeners

import androidx.viewpager.widget.ViewPager
import com.alvovan.adbanao.activities.BackgroundRemovalActivity
import com.adbanao.R

class CarouselPageListener2(val activity: BackgroundRemovalActivity): ViewPager.OnPageChangeListener {
    override fun onPageSelected(position: Int) {
        for (i in activity.carouselDots!!.indices) activity.carouselDots!![i].setImageResource(R.drawable.default_carousel_dot)
        activity.carouselDots!![position].setImageResource(R.drawable.selected_carousel_dot)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
