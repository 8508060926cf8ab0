/*
 * Answers the change-industry dialog opened from search: the positive choice passes the
 * subcategory and template to SearchActivity.onSubIndustrySelected, the negative one opens the
 * template download, and both then dismiss the dialog.
 */
package app.listeners

import app.ui.ChangeIndustryDialog
import app.ui.dialog.CommonDialog
import com.alvovan.adbanao.activities.SearchActivity
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.GetTemplatesModel

class SearchChoiceListener(private val activity: SearchActivity, private val subCategory: GetSubCategoryModel, private val template: GetTemplatesModel, private val dialog: ChangeIndustryDialog) :
    CommonDialog.CommonDialogListener {
    override fun onPositiveClick() {
        SearchActivity.onSubIndustrySelected(activity, subCategory, template)
        dialog.dismiss()
    }

    override fun onNegativeClick() {
        activity.openTemplateDownload(template)
        dialog.dismiss()
    }
}
