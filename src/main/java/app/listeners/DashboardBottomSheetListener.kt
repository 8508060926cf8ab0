/*
 * Chains dashboard showcase tooltips: going back shows the category tooltip, dismissing shows the
 * brand mall tooltip, and skipping does nothing.
 */
package app.listeners

import android.view.View

import com.alvovan.adbanao.activities.DashboardActivity

class DashboardBottomSheetListener(private val activity: DashboardActivity) : smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener {
    override fun onSkip() {
    }

    override fun onPrevious(view: View?) {
        activity.showCategoryTooltip()
    }

    override fun onDismiss(view: View?) {
        activity.showBrandMallTooltip()
    }
}
