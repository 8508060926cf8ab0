/*
 * Chains dashboard guide tooltips. Going back from this step shows the category tooltip,
 * dismissing it shows the brand mall tooltip, and skipping shows nothing further.
 */
package app.listeners

import android.view.View
import com.alvovan.adbanao.activities.DashboardActivity

class DashboardNavListener(val activity: DashboardActivity):smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener{
    override fun onPrevious(view: View) {
        activity.showCategoryTooltip()
    }

    override fun onSkip() {

    }

    override fun onDismiss(view: View) {
        activity.showBrandMallTooltip()
    }

}
