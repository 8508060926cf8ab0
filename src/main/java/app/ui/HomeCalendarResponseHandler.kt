/*
 * Handles the home calendar API reply for HomeFragment. On success it trims the list for ordinary
 * users, hides the loaders, shows onboarding tooltips when due, binds the list to a horizontal
 * RecyclerView and selects the first entry to load its templates and categories. Each callback
 * leaves the views alone once the fragment is no longer added, and the error callbacks only hide
 * the loaders.
 */
package app.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.CalendarAdapter
import app.network.ApiCallback
import app.util.getStringValue
import app.util.isContentCreator
import app.util.isCrmUser
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.fragment.HomeFragment
import com.alvovan.adbanao.model.HomeCalendarModel
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class HomeCalendarResponseHandler(private val fragment: HomeFragment) :
    ApiCallback<SuperResponse<ArrayList<HomeCalendarModel>>>() {

    override fun onSuccess(response: SuperResponse<ArrayList<HomeCalendarModel>>?) {
        // Returning here avoids requireView and requireContext, which throw for a detached
        // fragment.
        if (!fragment.isAdded) return

        val userData = getStringValue("UserData")
        // A blank stored UserData value is treated as a lost session: the dashboard logs out and
        // nothing is drawn.
        if (userData.trim().isEmpty() && fragment.activity is DashboardActivity) {
            (fragment.activity as DashboardActivity).logout()
            return
        }

        var homeCalendarModel: List<HomeCalendarModel>? = response?.response
        // Only lists longer than five are cut, and subList(0, 4) keeps four items for users who
        // are neither content creators nor CRM users: 6 items become 4, while exactly 5 stay 5.
        if ((homeCalendarModel?.size ?: 0) > 5) {
            homeCalendarModel = if (isContentCreator() || isCrmUser()) {
                response?.response
            } else {
                response?.response?.subList(0, 4)
            }
        } else {
            homeCalendarModel = response?.response
        }

        fragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_home).visibility = View.GONE
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility = View.GONE
        // The loaders were hidden first, so they disappear even when the response is null and the
        // method returns.
        if (response != null) {
            if (fragment.isRefreshPending) {
                fragment.showTooltips()
                fragment.isRefreshPending = false
            } else {
                val context = fragment.requireContext()
                val preferences = context.getSharedPreferences(
                    context.getString(com.adbanao.R.string.app_name),
                    Context.MODE_PRIVATE
                )
                // The flag is written before the tooltips show, so they appear only on the first
                // successful load, apart from when isRefreshPending requests them again.
                if (!preferences.getBoolean("is_tooltips_shown", false)) {
                    preferences.edit().putBoolean("is_tooltips_shown", true).apply()
                    (fragment.activity as? DashboardActivity)?.isLocationChecked = true
                    fragment.showTooltips()
                }
            }
        } else {
            return
        }

        homeCalendarModel?.let {
            fragment.requireView().findViewById<RecyclerView>(R.id.rv_home_calendar)
                .setHasFixedSize(true)
            fragment.linearLayoutManager =
                LinearLayoutManager(fragment.context, RecyclerView.HORIZONTAL, false)
            fragment.requireView().findViewById<RecyclerView>(R.id.rv_home_calendar)
                .layoutManager = fragment.linearLayoutManager

            // CalendarDaySelectAction gets the same trimmed list the adapter shows.
            fragment.bannerAdapter = CalendarAdapter(
                fragment.requireContext(),
                it,
                CalendarDaySelectAction(fragment, it)
            )
            fragment.requireView().findViewById<RecyclerView>(R.id.rv_home_calendar)
                .adapter = fragment.bannerAdapter
        }

        if (!homeCalendarModel.isNullOrEmpty()) {
            // The first entry becomes the selected event; templates load only when its id is
            // non-null, while categories are populated from it either way.
            homeCalendarModel.first().id?.let {
                fragment.homeCalendarModel = homeCalendarModel.first()
                fragment.currentCategoryId = it
                HomeFragment.loadTemplatesForEvent(fragment, it)
            }
            HomeFragment.populateCategories(fragment, homeCalendarModel.first())
        } else {
            // Also reached when the response list itself is null.
            fragment.requireView().findViewById<LinearLayout>(R.id.tv_noDataFound)
                .visibility = View.VISIBLE
        }

    }

    /**
     * The error text is not shown here; only the loaders are hidden.
     */
    override fun showErrorMessage(errorMessage: String) {
        if (fragment.isAdded) {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility =
                View.GONE
            fragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_home).visibility =
                View.GONE
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.isAdded) {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loaderView).visibility =
                View.GONE
            fragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_home).visibility =
                View.GONE
        }
    }
}
