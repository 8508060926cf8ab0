/*
 * Handles the answer to ChangeIndustryDialog for a sub-category from another sub-industry.
 * Confirming switches through SearchActivity.onSubIndustrySelected, while declining opens the
 * sub-category list as it is. Either way the dialog is dismissed afterwards.
 */
package app.listeners

import app.ui.ChangeIndustryDialog
import app.ui.dialog.CommonDialog
import com.alvovan.adbanao.activities.SearchActivity
import com.alvovan.adbanao.model.GetSubCategoryModel

class SwitchIndustryDialogListener(val activity: SearchActivity, val model: GetSubCategoryModel, val dialog: ChangeIndustryDialog) : CommonDialog.CommonDialogListener {
    override fun onPositiveClick() {
        SearchActivity.onSubIndustrySelected(activity,model,null)
        dialog.dismiss()
    }

    override fun onNegativeClick() {
        activity.openSubcategoryList(model, false)
        dialog.dismiss()
    }
}
