/*
 * Keeps the selection screen and its adapter in step when the user taps an entry. A sub-industry
 * is saved directly. A subcategory or a category becomes the only highlighted choice, with the
 * other kind cleared. An industry is then looked up in the activity's list and saved if one is
 * found. Lottie video and WhatsApp category taps are ignored.
 */
package app.listeners

import android.view.View
import android.widget.Button
import app.ui.adapter.SearchCategoryAdapter
import app.util.DeepLinkHandler
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.SubIndustrySelectActivity
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories
import com.alvovan.adbanao.model.GetCategoryModel
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.SubIndustry

class SubIndustrySelectListener(private val activity: SubIndustrySelectActivity) :
    SearchCategoryAdapter.SearchCategoryListener {
    override fun onIndustrySelected(item: SubIndustry) {
        activity.saveIndustry(item)
    }

    override fun onSubCategorySelected(item: GetSubCategoryModel) {
        activity.subCategory = item
        activity.category = null

        activity.searchCategoryAdapter?.selectedSubCategory = item
        activity.searchCategoryAdapter?.selectedCategory = null
        activity.searchCategoryAdapter?.notifyDataSetChanged()
        if (item.isStatus == "1") {
            // An active subcategory (isStatus "1") points to its own sub-industry; any other
            // status falls back to the id pending from the deep link. With no match,
            // selectedIndustry becomes null and nothing is saved.
            activity.selectedIndustry = activity.industries?.firstOrNull { it.id == item.subIndustryId }
            activity.selectedIndustry?.let {
                activity.saveIndustry(it)
            }
        } else {
            activity.selectedIndustry = activity.industries?.firstOrNull { it.id == DeepLinkHandler.secondaryId }
            activity.selectedIndustry?.let {
                activity.saveIndustry(it)
            }
        }
    }

    override fun onCategorySelected(item: GetCategoryModel) {
        activity.subCategory = null
        activity.category = item

        activity.searchCategoryAdapter?.selectedSubCategory = null
        activity.searchCategoryAdapter?.selectedCategory = item
        activity.searchCategoryAdapter?.notifyDataSetChanged()
        activity.selectedIndustry = activity.industries?.firstOrNull { it.id == DeepLinkHandler.secondaryId }

        activity.selectedIndustry?.let {
            // Only the category path shows the save-and-continue button, and only when a matching
            // industry was found.
            activity.findViewById<Button>(R.id.saveAndContinueButton).visibility = View.VISIBLE
            activity.saveIndustry(it)
        }
    }

    override fun onLottieVideoSelected(item: LottieVideosLayoutCategories) {

    }

    override fun onWhatsappCategorySelected(item: WhatsappCategoryList) {

    }
}
