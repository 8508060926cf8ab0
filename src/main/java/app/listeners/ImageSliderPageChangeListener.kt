/*
 * Keeps ImageSliderViewActivity in step with its ViewPager2. On each selection it records the
 * index, scrolls the sample list, marks the position in both adapters, and then either refreshes
 * the template adapter or loads that page's Lottie video, depending on the from extra. Selecting
 * the last page also requests the next page of items while currentPage is at most totalPage.
 */
package app.listeners

import android.util.Log

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.ImageSliderViewActivity
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel
import app.ui.ImagePreviewFragment

class ImageSliderPageChangeListener(private val activity: ImageSliderViewActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (position < activity.pageFragments.size) {
            val fragment = activity.pageFragments[position]
            activity.currentIndex = position
            activity.findViewById<RecyclerView>(R.id.sampleImageRecyclerView).scrollToPosition(activity.currentIndex)

            activity.templateAdapter?.selectedPosition = position
            activity.lottieAdapter?.selectedIndex = position

            if (activity.intent.getStringExtra("from") == "template") {
                activity.setupTemplateAdapter()
            } else {
                // This path requires pagerAdapter to be set and lottieTemplateList to have an
                // entry at currentIndex; a null adapter throws here.
                val baseFragment: ImagePreviewFragment = activity.pagerAdapter!!.getLottieFragment(activity.currentIndex)
                val lotileVideoModel: LottieVideoModel = activity.lottieTemplateList[activity.currentIndex]
                baseFragment.loadLottieVideo(activity, lotileVideoModel)
                activity.setupLottieAdapter()
            }
        }

        // Last page reached: load the next page of items
        if (position == activity.pageFragments.size - 1) {

            if (activity.currentPage <= activity.totalPage) {
                Log.e("ImageSliderViewActivity", "page No1 ${activity.currentPage} ${activity.totalPage}")
                if (activity.intent.getStringExtra("from") == "template") {
                    // Both sources request currentPage, which already names the next page.
                    ImageSliderViewActivity.loadPosters(activity, activity.currentPage)
                } else {
                    ImageSliderViewActivity.refreshAuthAndLoad(activity, activity.currentPage)
                }
            }
        }
    }
}
