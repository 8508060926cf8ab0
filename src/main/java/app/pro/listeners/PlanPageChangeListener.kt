package app.pro.listeners

import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import app.pro.listeners2.RedesignProFragment
import com.alvovan.adbanao.model.PricingPlan
import com.alvovan.adbanao.pro_upgrade.activity.Redesign1ProActivity

// Updates the shown plan whenever the plan pager changes page
class PlanPageChangeListener(
    private val activity: Redesign1ProActivity
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // No-op
    }

    /**
     * currentPosition is set first because the plan lookup below reads it.
     */
    override fun onPageSelected(position: Int) {
        // Update active page
        activity.currentPosition = position

        // Fetch the current fragment instance
        val fragment = activity.pagerAdapter
            ?.instantiateItem(LinearLayout(activity), position)

        // Highlight the selected plan when the page is a RedesignProFragment
        val redesignFragment = fragment as? RedesignProFragment
        // A failed highlight is only logged, so showPlan still runs for the new page.
        if (redesignFragment != null) {
            try {
                redesignFragment.highlightSelectedPlan()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }



        // Update UI showing details for the new selected plan
        val s: PricingPlan =
            Redesign1ProActivity.planList[activity.currentPosition]
        // planList is indexed by pager position, so it must match the pager's pages in order and
        // count.
        activity.showPlan(s)
    }

    override fun onPageScrollStateChanged(state: Int) {
        // No-op
    }
}
