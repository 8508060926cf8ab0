/*
 * Handles the home calendar response for NewHomeFragment. It hides the loaders, shows the home
 * layout, builds a horizontal CalendarAdapter over the dates and auto-selects the first date.
 * Users who are neither content creators nor CRM users see at most five dates. The error and
 * validation callbacks only hide the two loaders, and every path does nothing once the fragment is
 * detached.
 */
package app.ui

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.collage.template.download.FileDownloader
import app.network.ApiCallback
import app.ui.adapter.CalendarAdapter
import app.util.getBooleanValue
import app.util.getStringValue
import app.util.isContentCreator
import app.util.isCrmUser
import app.util.saveBoolean
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.fragment.NewHomeFragment
import com.alvovan.adbanao.model.HomeCalendarModel
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class HomeCalendarCallback(
    private val fragment: NewHomeFragment
) : ApiCallback<SuperResponse<ArrayList<HomeCalendarModel>>>() {

    override fun onSuccess(superResponse: SuperResponse<ArrayList<HomeCalendarModel>>?) {

        if (fragment.isAdded) {

            // Blank or whitespace-only saved user data ends the session. This path returns before
            // the loaders are hidden, so the loading view stays up.
            if (getStringValue("UserData").trim().isEmpty() &&
                fragment.activity is DashboardActivity
            ) {
                (fragment.activity as DashboardActivity).logout()
                return
            }

            // The list is taken before the status check. The possibly trimmed list is what the
            // adapter and auto-selection use below.
            var list: List<HomeCalendarModel>? = superResponse?.response

            // Regular users only get the first five calendar dates
            if ((list?.size ?: 0) > 5 && !isContentCreator() && !isCrmUser()) {
                // The check needs more than 5 dates, and subList's end is exclusive. So 6 or more
                // dates are cut to indices 0–4, while exactly 5 dates are kept whole.
                list = list?.subList(0, 5)
            }

            // These views change whatever the status is, so a false status leaves the home layout
            // visible with no calendar built.
            fragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_home).visibility = View.GONE
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.GONE
            fragment.requireView().findViewById<ConstraintLayout>(R.id.loadHomePageLayout).visibility = View.VISIBLE

            if (superResponse!!.isStatus) {

                // The tooltip shows on the first successful load. On later loads it shows once
                // more only while the saved flag is unset; that branch sets the flag and marks
                // location as checked, so it does not repeat.
                if (fragment.isFirstLoad) {
                    fragment.showLanguageTooltip()
                    fragment.isFirstLoad = false
                } else if (!getBooleanValue("is_tooltips_shown")) {
                    saveBoolean("is_tooltips_shown", true)
                    (fragment.activity as DashboardActivity).isLocationChecked = true
                    fragment.showLanguageTooltip()
                }

                // The adapter and the CalendarDateSelectHandler both get this same list instance.
                val calendarDates = list!!

                fragment.requireView().findViewById<RecyclerView>(R.id.rv_home_calendar).apply {
                    setHasFixedSize(true)

                    // The layout manager is stored on the fragment first, so the fragment keeps a
                    // reference to the one the RecyclerView uses.
                    fragment.horizontalLayoutManager =
                        LinearLayoutManager(
                            fragment.context,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )

                    fragment.requireView()
                        .findViewById<RecyclerView>(R.id.rv_home_calendar).layoutManager =
                        fragment.horizontalLayoutManager

                    visibility = View.VISIBLE

                    fragment.requireView().findViewById<TextView>(R.id.viewCalender).visibility = View.VISIBLE

                    fragment.sectionAdapter = CalendarAdapter(
                        fragment.requireContext(),
                        calendarDates,
                        CalendarDateSelectHandler(fragment, calendarDates)
                    )

                    adapter = fragment.sectionAdapter
                }

                // An empty list selects nothing. Otherwise the first date is auto-selected. Its
                // templates are loaded only when it has an id, but populateCategories runs
                // either way.
                calendarDates.firstOrNull()?.let { firstDate ->

                    firstDate.id?.let { eventId ->
                        fragment.pendingCategoryId = eventId

                        // The date is converted to a dash format for the token fetch, which also
                        // gets the stored profile type.
                        val dateId = FileDownloader.toDashDateFormat(firstDate.date)

                        NewHomeFragment.fetchTokenWhenOnline(fragment,
                            eventId,
                            dateId,
                            getStringValue("ProfileType")
                        )
                    }

                    NewHomeFragment.populateCategories(fragment, firstDate)
                }
            }
        }
    }

    /**
     * Only the two loaders are hidden. The home layout stays as it was, and the message is not
     * shown.
     */
    override fun showErrorMessage(errorMessage: String) {
        if (fragment.isAdded) {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.GONE
            fragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_home).visibility = View.GONE
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.isAdded) {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.GONE
            fragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_home).visibility = View.GONE
        }
    }
}
