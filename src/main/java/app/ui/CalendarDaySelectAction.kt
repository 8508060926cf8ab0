/*
 * Selection handler for a calendar day. It clears the chosen sub category, marks the position in
 * bannerAdapter and fills categories from the list item at that position. It then redraws the
 * calendar list and, when the model has an id, stores it as the current category and loads that
 * event's templates.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.fragment.HomeFragment
import com.alvovan.adbanao.model.HomeCalendarModel

class CalendarDaySelectAction(private val fragment: HomeFragment, private val list: List<HomeCalendarModel>) :
    Function2<Int, HomeCalendarModel, Unit> {
    override fun invoke(position: Int, model: HomeCalendarModel) {
        fragment.selectedSubCategory = null
        fragment.bannerAdapter?.selectedPosition = position
        HomeFragment.populateCategories(fragment, list[position])
        fragment.requireView().findViewById<RecyclerView>(R.id.rv_home_calendar).adapter?.notifyDataSetChanged()
        fragment.homeCalendarModel = model
        model.id?.let { id ->
            fragment.currentCategoryId = id
            HomeFragment.loadTemplatesForEvent(fragment, id)
        }
    }
}
