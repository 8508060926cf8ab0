/*
 * Turns the background-category API response into BackgroundActivity's tab pager. Every outcome
 * hides the loading animation. On success with a non-null list, the first tab is the activity's
 * own backgroundModel fragment. Then comes one BackgroundPickerFragment2 per category, in response
 * order, each given its id, name and premium flag as arguments. The ViewPager then gets the
 * adapter and the TabLayout is bound to it. Validation errors and error messages only hide the
 * loader and build no tabs.
 */
package app.listeners

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.network.ApiCallback
import app.ui.BackgroundPickerFragment2
import app.util.TabPagerAdapter
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.BackgroundActivity
import com.alvovan.adbanao.model.GetBackgroundCategoryModel
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout

class BackgroundCategoriesCallback(val activity: BackgroundActivity) : ApiCallback<SuperResponse<ArrayList<GetBackgroundCategoryModel>>>() {
    override fun onSuccess(result: SuperResponse<ArrayList<GetBackgroundCategoryModel>>?) {
        val superResponse = result as SuperResponse<ArrayList<GetBackgroundCategoryModel>>?
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        if (superResponse != null) {
            val categories = superResponse.response as ArrayList<GetBackgroundCategoryModel>?
            if (categories != null) {
                val bundle = Bundle()
                // Passes the activity's own "show_video" extra on to the pick-your-own fragment,
                // defaulting to true when the extra is absent.
                bundle.putBoolean("show_video",activity.intent.getBooleanExtra("show_video",true))
                activity.backgroundModel.arguments = bundle
                val adapter = TabPagerAdapter(activity.supportFragmentManager)
                adapter.addFragment(
                    activity.backgroundModel,
                    activity.getString(com.adbanao.R.string.pick_your_own)
                )
                for (category in categories) {
                    val fragment: Fragment = BackgroundPickerFragment2()
                    val bundle = Bundle()
                    bundle.putString("id", category.background_category_id)
                    bundle.putString("category_name", category.background_category_name)
                    // isPremium is an integer flag. Only the value 1 maps to true, so 0 or any
                    // other value gives a non-premium tab.
                    bundle.putBoolean("is_premium",category.isPremium==1)
                    fragment.arguments = bundle
                    // A null category name gives an empty tab title instead of failing.
                    adapter.addFragment(fragment, category.background_category_name ?: "")
                }
                activity.findViewById<ViewPager>(R.id.viewPager).adapter = adapter
                // Binding after the adapter is set lets the tabs take their titles from the ones
                // passed to addFragment.
                activity.findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(activity.findViewById(R.id.viewPager))
                // The TabLayout's first child is the strip that holds the tab views. Only the
                // first tab gets a 20 px left margin; the other tabs keep their default layout.
                if (activity.findViewById<TabLayout>(R.id.tabLayout).childCount > 0) {
                    val vg = activity.findViewById<TabLayout>(R.id.tabLayout).getChildAt(0) as ViewGroup
                    val vgTab = vg.getChildAt(0)
                    val p = vgTab.layoutParams as ViewGroup.MarginLayoutParams
                    p.setMargins(20, 0, 0, 0)
                    vgTab.requestLayout()
                }
            }
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }
}
