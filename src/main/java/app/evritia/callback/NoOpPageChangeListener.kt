package app.evritia.callback

import androidx.viewpager.widget.ViewPager

/** Page change listener that ignores every event. */
class NoOpPageChangeListener : ViewPager.OnPageChangeListener {
    /**
     * Every callback is empty, so scrolling and page changes trigger nothing.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun b(position: Int) {}
    override fun c(state: Int) {}
}
