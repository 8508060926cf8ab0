/*
 * Reacts to an industry pick in the filter dialog by clearing the current logos and resetting
 * paging. It then loads page 1 for the matching sub industry. subType is not used.
 */
package app.admin.callbacks

import app.slideshow.IndustryTypeDialog
import com.alvovan.adbanao.admin.activities.AdminManageLogoActivity

class LayoutTypeFilterListener(private val activity: AdminManageLogoActivity,
                               private val resetter: AdminManageLogoActivity.LogoPagingListener) :
    IndustryTypeDialog.IndustrySelectListener {
    override fun onIndustrySelected(layoutType: String, subType: String?) {
        activity.templates.clear()
        // Pick the first industry whose name contains the selected type
        val industry = activity.subIndustries?.firstOrNull {
            it.industryName.lowercase().contains(layoutType.lowercase())
        }
        // The scroll listener is reset before the new load, so paging counts restart for the new
        // filter.
        resetter.resetState()
        activity.logoAdapter?.notifyDataSetChanged()
        // If no industry matches, industry?.id is null and toString() gives the string "null",
        // which is then sent as the category id.
        activity.selectedCategoryId = industry?.id.toString()
        activity.loadLogos(1, activity.selectedCategoryId)
    }
}
