/*
 * When an industry type is picked, this stores it as the activity's search text and clears the
 * loaded templates and the scroll listener's paging state. It then refreshes the adapter so no
 * stale rows remain and fetches page 1 again.
 */
package app.admin.callbacks

import android.util.Log
import app.util.ResettableEndlessScrollListener
import app.slideshow.IndustryTypeDialog
import com.alvovan.adbanao.admin.activities.LayoutAdminActivity

class LayoutTypeChangeListener(
        private val activity: LayoutAdminActivity,
        private val pagingState: ResettableEndlessScrollListener
) : IndustryTypeDialog.IndustrySelectListener {

    override fun onIndustrySelected(layoutType: String, subtype: String?) {
        activity.searchText = layoutType
        Log.e("LayoutAdminAcitvity", "selected type " + activity.searchText)
        activity.templates.clear()
        pagingState.resetState()
        activity.adapter?.notifyDataSetChanged()
        activity.fetchAdminLayoutList(1)
    }
}
