/*
 * Reacts to PreferLanguageDialog's choice by resetting ImageSliderViewActivity's index, paging,
 * templates and fragments, then reloading from page 1. An unchanged selection does nothing.
 */
package app.listeners

import androidx.viewpager2.widget.ViewPager2
import app.ui.dialog.PreferLanguageDialog
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.ImageSliderViewActivity

internal class LanguageSelectionListener(
    private val activity: ImageSliderViewActivity
) : PreferLanguageDialog.OnLanguageSelectedListener {

    override fun onLanguagesSelected(langList: List<String>) {
        // List equality compares contents in order, so the same languages in a different order
        // still count as a change and trigger a reload.
        if (langList != activity.selectedItems) {
            activity.selectedItems.clear()
            activity.selectedItems.addAll(langList)
            activity.currentIndex = -1 //reset index
            activity.currentPage = 1 // reset pagination
            activity.templateList.clear() //clear current templates
            activity.pageFragments.clear()
            activity.pagerAdapter?.fragmentList?.clear()
            activity.templateAdapter?.notifyDataSetChanged() //update view

            // Setting the adapter again makes ViewPager2 rebuild its pages from the lists just
            // emptied.
            activity.findViewById<ViewPager2>(R.id.viewPager).adapter = activity.pagerAdapter //update view

            ImageSliderViewActivity.loadPosters(
                activity,
                1
            ) // reload posters from the first page after the language update
        }
    }
}
