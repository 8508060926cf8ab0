/*
 * Decides what happens once a searched template's details arrive. If the category has status "1"
 * and belongs to a different sub-industry than the saved user data, a ChangeIndustryDialog asks
 * about switching first. Otherwise the template download opens directly.
 */
package app.listeners

import android.os.Bundle
import app.ui.ChangeIndustryDialog
import com.alvovan.adbanao.activities.SearchActivity
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.UploadBrandDetailsModel

class TemplateSelectHandler(private val activity: SearchActivity, private val category: GetSubCategoryModel) : (Any?) -> Unit {

    override fun invoke(selected: Any?) {
        val template = selected as GetTemplatesModel
        val userModel: UploadBrandDetailsModel = activity.loadUserData()
        // The status is compared as the string "1"; any other status, or matching sub-industry
        // ids, skips the dialog.
        if (category.isStatus == "1" && category.subIndustryId != userModel.subIndustryId) {
            // switch industry
            val commonDialogFragment = ChangeIndustryDialog()
            val bundle = Bundle()
            bundle.putString("from_industry", activity.loadUserData().subIndustryName)
            bundle.putString("to_industry", category.subIndustryName)
            commonDialogFragment.arguments = bundle
            // The dialog's answer goes to SearchChoiceListener, which keeps the category, the
            // template and the dialog.
            commonDialogFragment.industryListener = SearchChoiceListener(activity,category,template,commonDialogFragment)
            commonDialogFragment.show(activity.supportFragmentManager, "CommonDialogFragment")
        } else {
            activity.openTemplateDownload(template)
        }
    }
}
