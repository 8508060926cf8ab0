/*
 * Fills the audio clip screen once the category list arrives. The loading animation is hidden,
 * each AudioCategory becomes one BackgroundSelectFragment page, and the pages go to the ViewPager
 * and are mirrored as tabs in the TabLayout. The error and validation callbacks only hide the
 * loading animation, so after a failure the screen has no pages.
 */
package app.listeners

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.AudioClipActivity
import com.alvovan.adbanao.model.AudioCategory
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout
import app.network.ApiCallback
import app.ui.BackgroundSelectFragment
import app.util.TabPagerAdapter

class AudioClipCallback(private val activity: AudioClipActivity) : ApiCallback<SuperResponse<List<AudioCategory>>>() {
    override fun onSuccess(result: SuperResponse<List<AudioCategory>>?) {

        val response = result as SuperResponse<List<AudioCategory>>?
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility =
            View.GONE

        if (response != null) {
            val info = response.response as List<AudioCategory>?
            if (info != null) {
                val pagerAdapter =
                    TabPagerAdapter(activity.supportFragmentManager)

                for (category in info) {
                    val fragment =
                        BackgroundSelectFragment()
                    val bundle = Bundle()
                    bundle.putString("id", category.id)
                    // Only an isPremium value of exactly 1 counts as premium; 0, 2 or any other
                    // value passes false.
                    bundle.putBoolean("is_premium", category.isPremium == 1)
                    fragment.arguments = bundle
                    // Each page gets its own AudioUrlSelectListener, all bound to the same
                    // activity.
                    fragment.listener = AudioUrlSelectListener(activity)
                    pagerAdapter.addFragment(fragment, category.categoryName)
                }

                activity.findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter
                // Runs after the adapter is set, so the tabs are built from the pages just added,
                // one per category.
                activity.findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(
                    activity.findViewById<ViewPager>(R.id.viewPager)
                )
            }
        }

    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility =
            View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility =
            View.GONE
    }

}
