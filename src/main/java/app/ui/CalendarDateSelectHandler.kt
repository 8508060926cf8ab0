/*
 * Handles a tap on a calendar date in NewHomeFragment by marking that date as selected, showing
 * the loader and refreshing the categories for it. When the tapped model has an id, it also resets
 * the paged poster state and requests posters for that id and date.
 */
package app.ui

import android.view.View
import app.collage.template.download.FileDownloader
import app.util.getStringValue
import com.alvovan.adbanao.R
import com.alvovan.adbanao.fragment.NewHomeFragment
import com.alvovan.adbanao.model.HomeCalendarModel
import com.airbnb.lottie.LottieAnimationView

class CalendarDateSelectHandler(
    private val newHomeFragment: NewHomeFragment,
    private val calendarList: List<HomeCalendarModel>
) : (Int, HomeCalendarModel) -> Unit {

    override fun invoke(pos: Int, calendarResponse: HomeCalendarModel) {
        // Stores the tapped index on the section adapter so that adapter can tell which date is
        // selected.
        newHomeFragment.sectionAdapter?.selectedPosition = pos
        newHomeFragment.requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility =
            View.VISIBLE
        // Categories come from calendarList[pos] rather than from calendarResponse, so pos must be
        // a valid index into calendarList.
        NewHomeFragment.populateCategories(newHomeFragment, calendarList[pos])
        // With a null id, the loader has already been made visible and nothing in this method
        // hides it or starts a fetch.
        calendarResponse.id?.let {
            newHomeFragment.pendingCategoryId = it
            newHomeFragment.allLottieItems.clear()
            newHomeFragment.visibleLottieItems.clear()
            // Clearing both lists and going back to page 1 makes paging start fresh for the new
            // date, and the notify removes the old posters before new ones arrive.
            newHomeFragment.currentPage = 1
            newHomeFragment.posterAdapter?.notifyDataSetChanged()
            // The date is converted to dash format, and the stored "ProfileType" value goes along
            // with the request.
            NewHomeFragment.fetchTokenWhenOnline(newHomeFragment,
                it.toString(),
                FileDownloader.toDashDateFormat(calendarList[pos].date),
                getStringValue("ProfileType")
            )
        }

    }
}
