/*
 * Answers the change-industry prompt raised for a searched sub-category. Confirming selects the
 * sub-industry through SearchActivity with null as the third argument, and declining opens that
 * sub-category's list with false. Either choice then dismisses the dialog.
 */
package app.listeners

import app.ui.ChangeIndustryDialog
import app.ui.dialog.CommonDialog
import com.alvovan.adbanao.activities.SearchActivity
import com.alvovan.adbanao.model.GetSubCategoryModel

class SearchDialogListener(
    private val activity: SearchActivity,
    private val category: GetSubCategoryModel,
    private val changeIndustryDialog: ChangeIndustryDialog
) : CommonDialog.CommonDialogListener {
    override fun onPositiveClick() {
        SearchActivity.onSubIndustrySelected(activity, category, null)
        changeIndustryDialog.dismiss()
    }

    override fun onNegativeClick() {
        activity.openSubcategoryList(category, false)
        changeIndustryDialog.dismiss()
    }
}
