/*
 * Shows the search icon only while the first ViewPager page is selected and sets it to GONE on
 * every other page, so it also gives up its layout space; scroll callbacks are ignored.
 */
package app.listeners

import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.ListBrandsActivity

class SearchPageChangeListener(
    private val activity: ListBrandsActivity
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(positionA: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        if (position == 0) {
            activity.findViewById<ImageView>(R.id.img_search).visibility = View.VISIBLE
        } else {
            activity.findViewById<ImageView>(R.id.img_search).visibility = View.GONE
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
