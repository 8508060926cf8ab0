package app.listeners

import android.view.View
import com.alvovan.adbanao.activities.DashboardActivity

/**
 * a and c show tooltips; b does nothing.
 */
class DashboardNavListener(val activity: DashboardActivity):b0.a.a.a.i.a{
    override fun a(view: View) {
        activity.showCategoryTooltip()
    }

    override fun b() {

    }

    override fun c(view: View) {
        activity.showBrandMallTooltip()
    }

}
