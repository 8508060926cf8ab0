/*
 * Handles a sub-category picked in search results. It reads the user's brand details from the
 * "user_obj" extra for a CRM user, or from the stored "UserData" otherwise, and compares
 * sub-industries. An active sub-category from another sub-industry opens ChangeIndustryDialog, and
 * SwitchIndustryDialogListener handles the user's answer. Otherwise the sub-category list opens
 * directly. The other selection callbacks do nothing.
 */
package app.listeners

import android.os.Bundle
import app.ui.ChangeIndustryDialog
import app.ui.adapter.SearchCategoryAdapter
import app.util.getStringValue
import app.util2.AppUtils
import com.alvovan.adbanao.activities.SearchActivity
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories
import com.alvovan.adbanao.model.GetCategoryModel
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.SubIndustry
import com.alvovan.adbanao.model.UploadBrandDetailsModel

class SearchSelectionListener(val activity: SearchActivity) : SearchCategoryAdapter.SearchCategoryListener{
    override fun onSubCategorySelected(model: GetSubCategoryModel) {
        val isCrmUser=activity.intent.getBooleanExtra("is_crm_user", false)
        val data=if (isCrmUser)
            activity.intent.getStringExtra("user_obj")
        else getStringValue("UserData")

        val industryModel=AppUtils.parseJsonAs(data,UploadBrandDetailsModel::class.java)
       // Only an isStatus of exactly the string "1" brings up the prompt. Any other status opens
       // the list without asking, even when the sub-industry differs.
       if (model.isStatus == "1" && model.subIndustryId!=industryModel.subIndustryId) {
           val dialog =ChangeIndustryDialog()
           val bundle=Bundle()
           // The "from" name is read through activity.loadUserData(), not from industryModel
           // parsed above.
           bundle.putString("from_industry",activity.loadUserData().subIndustryName)
           bundle.putString("to_industry",model.subIndustryName)
           dialog.arguments=bundle
           val switchListener= SwitchIndustryDialogListener(activity,model,dialog)
           dialog.industryListener=switchListener
           dialog.show(
               activity.supportFragmentManager,
               "CommonDialogFragment"
           )
       } else {
           activity.openSubcategoryList(model, false)
        }
    }

    override fun onIndustrySelected(model: SubIndustry) {

    }

    override fun onCategorySelected(model: GetCategoryModel) {

    }
    override fun onLottieVideoSelected(model: LottieVideosLayoutCategories) {

    }

    override fun onWhatsappCategorySelected(model: WhatsappCategoryList) {

    }

}
