package app.admin.callbacks

import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity

/**
 * Lets the reload be passed wherever a () -> Unit is expected; each call rebuilds the
 * business sub-category spinner.
 */
class SubCategoryRefreshAction(private val activity: SubCategoryAdminActivity) : () -> Unit {
    override fun invoke() {
        activity.updateBusinessSubCategorySpinner()
    }
}
