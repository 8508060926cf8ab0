package app.listeners

import android.view.View

import com.alvovan.adbanao.activities.DashboardActivity

/**
 * a shows the category tooltip, c shows the brand mall tooltip, and b does nothing.
 */
class DashboardBottomSheetListener(private val activity: DashboardActivity) : b0.a.a.a.i.a {
    override fun b() {
    }

    override fun a(view: View?) {
        activity.showCategoryTooltip()
    }

    override fun c(view: View?) {
        activity.showBrandMallTooltip()
    }
}
