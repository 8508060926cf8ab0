/*
 * When a layout is picked in the industry dialog, clears the loaded Lottie videos, resets the
 * scroll listener's paging and refreshes the list. It then fetches page 1 for the category whose
 * layout_name matches the picked layout.
 */
package app.admin.callbacks

import android.widget.TextView
import app.slideshow.IndustryTypeDialog
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.AdminLottieVideoAnimationActivity

class LottieLayoutListener(
    val activity: AdminLottieVideoAnimationActivity
) : IndustryTypeDialog.IndustrySelectListener{
    override fun onIndustrySelected(layoutType: String, subIndustry: String?) {

        activity.videoModels.clear()
        activity.scrollListener?.resetState();
        activity.repository?.notifyDataSetChanged()

        activity.categories.forEach {
            // Every matching category starts a fetch; with no match the list stays empty.
            if (it.layout_name.toString() == layoutType) {
                activity.currentPage = it.id
                activity.findViewById<TextView>(R.id.label_layout).text = it.layout_name
                activity.fetchVideos(1, activity.currentPage)
            }
        }

    }
}
