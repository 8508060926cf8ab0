/*
 * Handles taps on search results in SearchActivity. Taps on categories, WhatsApp categories and
 * Lottie videos go straight to SearchActivity's companion helpers. A sub-category tap first
 * records the item in a short search history saved as JSON. It then either opens the sub-category
 * list or, when the item belongs to a different sub-industry than the user's, asks through
 * ChangeIndustryDialog, whose answer SearchDialogListener handles.
 */
package app.listeners

import android.os.Bundle
import app.ui.ChangeIndustryDialog
import app.ui.adapter.SearchCategoryAdapter
import app.util.getStringValue
import app.util.saveString
import com.alvovan.adbanao.activities.SearchActivity
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories
import com.alvovan.adbanao.model.GetCategoryModel
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.SubIndustry
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.gson.Gson

class SearchItemClickListener(val activity: SearchActivity) : SearchCategoryAdapter.SearchCategoryListener {
    override fun onCategorySelected(category: GetCategoryModel) {
        SearchActivity.Companion.onCategorySelected(activity, category)
    }

    override fun onSubCategorySelected(category: GetSubCategoryModel) {
        // Only items whose status is "1" are remembered. The new item goes first and the list is
        // capped at four, so a full history of four plus a new item drops the fifth, oldest entry.
        // An item already in the history is neither moved nor saved again.
        if (category.isStatus == "1") {
            val searchHistory = activity.loadSearchHistory()
            if (!searchHistory.contains(category)) {
                val updatedHistory = mutableListOf(category).apply { addAll(searchHistory) }
                if (updatedHistory.size > 4) {
                    updatedHistory.removeAt(4)
                }
                saveString(
                    "business_ad_search_history",
                    Gson().toJson(updatedHistory)
                )
            }
        }
        // The user profile comes from the "user_obj" intent extra when "is_crm_user" is true, and
        // otherwise from the stored "UserData" string.
        val uploadBrandDetailsModel = if(activity.intent.getBooleanExtra("is_crm_user",false)){
            Gson().fromJson(activity.intent.getStringExtra("user_obj"), UploadBrandDetailsModel::class.java) as UploadBrandDetailsModel
        }else {
            Gson().fromJson(
                getStringValue("UserData"),
                UploadBrandDetailsModel::class.java
            ) as UploadBrandDetailsModel
        }
        // Items with status "0" never raise the prompt, even when their sub-industry id differs
        // from the user's.
        val isOtherIndustrySelected =
            category.isStatus == "1" && category.subIndustryId != uploadBrandDetailsModel.subIndustryId

        if (isOtherIndustrySelected) {
            val changeIndustryDialog = ChangeIndustryDialog()
            val args = Bundle()
            args.putString("from_industry", activity.loadUserData().subIndustryName)
            args.putString("to_industry", category.subIndustryName)
            changeIndustryDialog.arguments = args

            val industryListener =
                SearchDialogListener(
                    activity,
                    category, changeIndustryDialog
                )
            changeIndustryDialog.industryListener = industryListener
            changeIndustryDialog.show(activity.supportFragmentManager, "CommonDialogFragment")
        } else {
            activity.openSubcategoryList(category, false)
        }
    }

    override fun onIndustrySelected(item: SubIndustry) {

    }

    override fun onWhatsappCategorySelected(category: WhatsappCategoryList) {
        SearchActivity.Companion.showLoaderAndLoadWhatsappCategories(activity, category)
    }

    override fun onLottieVideoSelected(category: LottieVideosLayoutCategories) {
        SearchActivity.Companion.onLottieCategoryClicked(activity, category)
    }


}
