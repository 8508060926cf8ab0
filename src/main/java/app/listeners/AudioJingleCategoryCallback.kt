/*
 * Handles the reply to the audio jingle category request for CreateAudioJingleActivity. Every
 * outcome first hides the loading animation. On success it builds one BackgroundSelectFragment3
 * per category and wires them into the audio ViewPager and TabLayout, and the error callbacks do
 * nothing else. Each fragment receives its category id and premium flag through its arguments
 * bundle.
 */
package app.listeners

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.CreateAudioJingleActivity
import com.alvovan.adbanao.model.CustomAudioJingleCategory
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout
import app.network.ApiCallback
import app.ui.BackgroundSelectFragment3
import app.util.TabPagerAdapter

class AudioJingleCategoryCallback(private val activity: CreateAudioJingleActivity) : ApiCallback<SuperResponse<List<CustomAudioJingleCategory>>>() {
    override fun onSuccess(response: SuperResponse<List<CustomAudioJingleCategory>>?) {
        val result1 = response as SuperResponse<List<CustomAudioJingleCategory>>?
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        // A null response or null list builds nothing, so the pager keeps no adapter; an empty
        // list yields an adapter with no pages.
        result1?.response?.let { jingleCategoryList ->
            val adapter =
                TabPagerAdapter(activity.supportFragmentManager)

            (jingleCategoryList as List<CustomAudioJingleCategory>).forEach { categoryData ->
                val backgroundFragment = BackgroundSelectFragment3().apply {
                    arguments = Bundle().apply {
                        putString("id", categoryData.id.toString())
                        // True only when isPremium converts to 1; a null isPremium compares as
                        // null and gives false.
                        putBoolean("is_premium", categoryData.isPremium?.toInt() == 1)
                    }
                }
                adapter.addFragment(
                    backgroundFragment,
                    categoryData.customAudioJingleCategoryName
                )
            }

            // The adapter must be set before setupWithViewPager so the TabLayout creates its tabs
            // from the pages added above.
            activity.findViewById<ViewPager>(R.id.viewPagerAudio).adapter = adapter
            activity.findViewById<TabLayout>(R.id.tabLayoutAudio)
                .setupWithViewPager(activity.findViewById<ViewPager>(R.id.viewPagerAudio))

        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {

        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }
}
