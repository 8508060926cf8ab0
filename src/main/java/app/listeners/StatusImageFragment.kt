/*
 * Shows one status image as a single-segment story lasting five seconds. onViewCreated reads the
 * StatusListModel from the "status_list" argument and sets this fragment as the
 * StoriesProgressView listener. It also attaches the touch, browse-more, WhatsApp share, share and
 * download handlers, each built with this fragment. When the progress completes,
 * StatusAdvanceRunnable is posted to run 100 ms later. A swipe hint animation is shown only the
 * first time, tracked by a boolean preference.
 */
package app.listeners

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.status2.StatusListModel
import app.status.share.ShareFragment
import app.util2.AppUtils
import com.alvovan.adbanao.app.AppController
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import jp.shts.android.storiesprogressview.StoriesProgressView

class StatusImageFragment : ShareFragment(R.layout.fragment_free_status_image), StoriesProgressView.StoriesListener {
    @JvmField var statusList: StatusListModel? = null
    @JvmField var storyDuration: Long = 500L
    @JvmField var progressTime=0L
    companion object {
        const val defaultIndex = 0
    }
    /**
     * A single StoriesTouchListener is created with this fragment and attached to the image in
     * onViewCreated.
     */
    val touchListener=StoriesTouchListener(this)



    override fun onComplete() {
        // Handler() binds to the calling thread's looper, so StatusAdvanceRunnable runs on that
        // thread 100 ms after the story ends.
        Handler().postDelayed(StatusAdvanceRunnable(this), 100)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        statusList=arguments?.getParcelable("status_list")
        requireView().findViewById<StoriesProgressView>(com.alvovan.adbanao.R.id.storiesProgressView).setStoriesCount(1)
        requireView().findViewById<StoriesProgressView>(com.alvovan.adbanao.R.id.storiesProgressView).setStoriesListener(this)
        // The single 5000 ms entry sets both the segment count and the duration the bar plays for.
        requireView().findViewById<StoriesProgressView>(com.alvovan.adbanao.R.id.storiesProgressView).setStoriesCountWithDurations(longArrayOf(5000))
        requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.image).setOnTouchListener(touchListener)
        requireView().findViewById<LinearLayout>(com.alvovan.adbanao.R.id.linear_browse_more).setOnClickListener(PostDelayedClickListener(this))
        requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.img_share_whatsapp).setOnClickListener(WhatsappShareClickListener(this))
        requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.img_share_vid).setOnClickListener(StatusImageShareClickListener(this))
        requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.img_download).setOnClickListener(DownloadClickListener(this))
        // The flag is stored as soon as the hint is shown, so later status images open without it.
        if (!AppUtils.getBooleanPref(R.string.app_name,AppController.getInstance().appContext,0,"status_swipe_tooltips",false)){
            requireView().findViewById<LottieAnimationView>(com.alvovan.adbanao.R.id.swipeLottie).visibility = View.VISIBLE
            AppUtils.putBooleanPref(R.string.app_name,AppController.getInstance().appContext,0,"status_swipe_tooltips",true)
        }else requireView().findViewById<LottieAnimationView>(com.alvovan.adbanao.R.id.swipeLottie).visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * With only one segment, the next and previous events are ignored and advancing goes through
     * onComplete.
     */
    override fun onNext() {}

    override fun onPrev() {}

}
