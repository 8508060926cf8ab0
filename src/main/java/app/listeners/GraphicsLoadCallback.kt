/*
 * Turns a graphics-category response into the tabs of GraphicsActivity. A fixed first tab comes
 * from GraphicsSelectFragment, followed by one BackgroundSelectFragment2 per category, all held in
 * one TabPagerAdapter. That adapter is attached to the ViewPager and mirrored by the TabLayout.
 * Error and validation replies only hide the loading animation and leave the tabs untouched.
 */
package app.listeners

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.network.ApiCallback
import app.ui.BackgroundSelectFragment2
import app.ui.GraphicsSelectFragment
import app.util.TabPagerAdapter
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.GraphicsActivity
import com.alvovan.adbanao.model.GetGraphicsModel
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout

class GraphicsLoadCallback(val activity: GraphicsActivity) : ApiCallback<SuperResponse<ArrayList<GetGraphicsModel>?>>() {
    override fun onSuccess(data: SuperResponse<ArrayList<GetGraphicsModel>?>?) {
        val superResponse = data as SuperResponse<ArrayList<GetGraphicsModel>?>
        // Tabs are built only when setLottieVisibility accepts the response; a null category list
        // builds nothing.
        if (AppUtils.setLottieVisibility(
                activity.findViewById<LottieAnimationView>(
                    R.id.loadingAnimation
                ), View.GONE, superResponse
            )
        ) {
            val graphicsCategories =
                superResponse.response as ArrayList<GetGraphicsModel?>?
            if (graphicsCategories != null) {
                val bundle = Bundle()
                val selectGraphicsFragment: Fragment = GraphicsSelectFragment()
                // show_video is copied from the launching intent and defaults to true when the
                // extra is absent.
                bundle.putBoolean(
                    "show_video", activity.intent.getBooleanExtra("show_video", true)
                )
                selectGraphicsFragment.arguments = bundle
                val adapter = TabPagerAdapter(activity.supportFragmentManager)
                adapter.addFragment(selectGraphicsFragment, activity.getString(com.adbanao.R.string.pick_your_own))
                // List order becomes tab order, and an empty list leaves only the first tab.
                for (model in graphicsCategories) {
                    val backgroundSelectFragment: Fragment =
                        BackgroundSelectFragment2()
                    val bundle2 = Bundle()
                    bundle2.putString("category_name", model!!.graphicsName)
                    bundle2.putString("category_id", model.graphics_id)
                    // is_premium is true only when isPremium is exactly 1; null or any other
                    // number gives false.
                    bundle2.putBoolean(
                        "is_premium",
                        (model.isPremium != null && model.isPremium == 1)
                    )
                    backgroundSelectFragment.arguments = bundle2
                    // A null name still goes into category_name as null, but the tab title falls
                    // back to an empty string.
                    val graphicsName =
                        if (model.graphicsName != null) model.graphicsName else ""
                    adapter.addFragment(backgroundSelectFragment, graphicsName!!)
                }
                // The adapter is set before setupWithViewPager because the TabLayout builds its
                // tabs from the pager's adapter.
                activity.findViewById<ViewPager>(R.id.viewPager).setAdapter(adapter)
                activity.findViewById<TabLayout>(R.id.tabLayout)
                    .setupWithViewPager(activity.findViewById<ViewPager>(R.id.viewPager))
                // The TabLayout's first child holds the tab views. Its first child, the first tab,
                // gets a 20 px left margin, and requestLayout makes the new margin take effect.
                if (activity.findViewById<TabLayout>(R.id.tabLayout).getChildCount() > 0) {
                    val viewGroup =
                        activity.findViewById<TabLayout>(R.id.tabLayout).getChildAt(0) as ViewGroup
                    val layoutParams =
                        (viewGroup.getChildAt(0).getLayoutParams() as ViewGroup.MarginLayoutParams)
                    layoutParams.setMargins(20, 0, 0, 0)
                    viewGroup.getChildAt(0).requestLayout()
                }
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).setVisibility(View.GONE)
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).setVisibility(View.GONE)
    }
}
