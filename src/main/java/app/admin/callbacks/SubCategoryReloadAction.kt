/*
 * Wraps SubCategoryAdminActivity as a () -> Unit, so that each call rebuilds the personal
 * sub-category spinner.
 */
package app.admin.callbacks

import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity

class SubCategoryReloadAction(private val activity: SubCategoryAdminActivity) : () -> Unit {
    override fun invoke() {
        activity.updatePersonalSubCategorySpinner()
    }
}
