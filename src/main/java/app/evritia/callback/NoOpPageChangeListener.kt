/*
 * Implements the three ViewPager page-change callbacks with empty bodies, for code that needs a
 * listener but must not react to paging.
 */
package app.evritia.callback

import androidx.viewpager.widget.ViewPager

/** Page change listener that ignores every event. */
class NoOpPageChangeListener : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {}
    override fun onPageScrollStateChanged(state: Int) {}
}
