/*
 * Shows one learn item as a single 5000 ms story with share, download and browse-more controls and
 * a first-run swipe hint. onViewCreated reads the LearnModel from the "status_list" argument, sets
 * this fragment as the StoriesProgressView's listener and attaches the click and touch listeners.
 * A short tap on the image calls reverse() on the progress view. When the story ends, onComplete
 * posts StoryCompleteRunnable, which marks the item watched and pages the activity on.
 * showLoadingAndAdvance shows the spinner and schedules ImageBindRunnable and the browse-more
 * animation.
 */
package app.learn.detail

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import app.status.share.ShareFragment
import app.util2.AppUtils
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.learn.model.LearnModel
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import jp.shts.android.storiesprogressview.StoriesProgressView

class LearnImageFragment :
    ShareFragment(R.layout.fragment_learn_image),
    StoriesProgressView.StoriesListener {
    @JvmField var learnModel: LearnModel? = null

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }

    /**
     * Holds the press start time while a finger is down, then the press length after ACTION_UP.
     */
    @JvmField var elapsedTime: Long = 0
    /**
     * Press length in milliseconds below which a release counts as a tap.
     */
    @JvmField var holdDelay = 500L
    val touchListener = object : View.OnTouchListener {
        private var startTime = 0L

        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    elapsedTime = System.currentTimeMillis()
                    startTime = System.currentTimeMillis()
                }

                MotionEvent.ACTION_UP -> {
                    elapsedTime = System.currentTimeMillis() - startTime

                    // For example, a 300 ms press is a tap and reverses the progress, and a 700 ms
                    // press is consumed with no action. A press of exactly 500 ms falls through
                    // and returns false.
                    if(elapsedTime < holdDelay ){
                        requireView().findViewById<StoriesProgressView>(com.alvovan.adbanao.R.id.storiesProgressView).reverse()

                        return true

                    }else if(elapsedTime>holdDelay){
                        return true
                    }
                    return false
                }

                MotionEvent.ACTION_CANCEL -> {
                    // Finger left the screen, stop any further interactions
                    return true // Consume the event
                }
            }
            return false // Continue processing other events
        }
    }

    /**
     * Only one story exists, so the stepping callbacks do nothing; paging is driven by onComplete.
     */
    override fun onNext() {
    }

    override fun onPrev() {
    }

    override fun onComplete() {
        // StoryCompleteRunnable runs 100 ms later and checks that the fragment is still attached
        // before touching views.
        Handler().postDelayed(
            StoryCompleteRunnable(this),
            100,
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Stays null if the argument is missing; StoryCompleteRunnable later dereferences it with
        // !!.
        learnModel = arguments?.getParcelable("status_list")
        // The progress view reports to this fragment, so the end of its story triggers onComplete.
        requireView().findViewById<StoriesProgressView>(com.alvovan.adbanao.R.id.storiesProgressView).setStoriesCount(1)
        requireView().findViewById<StoriesProgressView>(com.alvovan.adbanao.R.id.storiesProgressView).setStoriesListener(this)

        val duration = 5000L

        // One entry, so the single story lasts 5000 ms.
        requireView().findViewById<StoriesProgressView>(com.alvovan.adbanao.R.id.storiesProgressView).setStoriesCountWithDurations(
            listOf(duration).toLongArray(),
        )
        requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.image).setOnTouchListener(touchListener)
        requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.img_share_whatsapp)
            .setOnClickListener(ImageWhatsAppClickListener(this))
        requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.img_share_vid)
            .setOnClickListener(ImageShareClickListener(this))

        requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.img_download)
            .setOnClickListener(ImageDownloadClickListener(this))

        requireView().findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.linear_browse_more)
            .setOnClickListener(ImageCtaClickListener(this))

        // First Time Learn Swipe Animations Tooltip: if not already shown, show the animation and mark as shown
        if (!AppUtils.getBooleanPref(
                R.string.app_name,
                AppController.getInstance().appContext,
                Context.MODE_PRIVATE,
                "learn_swipe_tooltips",
                false,
            )
        ) {
            requireView().findViewById<LottieAnimationView>(com.alvovan.adbanao.R.id.swipeLottie).visibility = View.VISIBLE
            // Marking it shown now means later fragments hide the hint even if this one is never
            // completed.
            AppUtils.putBooleanPref(
                R.string.app_name,
                AppController.getInstance().appContext,
                Context.MODE_PRIVATE,
                "learn_swipe_tooltips",
                true,
            )
        } else {
            requireView().findViewById<LottieAnimationView>(com.alvovan.adbanao.R.id.swipeLottie).visibility = View.GONE
        }
    }

    /**
     * Every step calls requireView, so this must only be called while the view exists; otherwise
     * it throws.
     */
    fun showLoadingAndAdvance() {
        // The browse-more animation starts after 1000 ms, later than the binding below.
        requireView().findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.linear_browse_more).postDelayed(ImageButtonAnimator(this, requireView().findViewById(com.alvovan.adbanao.R.id.linear_browse_more)), 1000)

        // Show loading indicator
        requireView().findViewById<ProgressBar>(com.alvovan.adbanao.R.id.progressBar).visibility = View.VISIBLE

        // The page is bound 200 ms later; its progress resumes once the picture loads, and its end
        // calls onComplete, which pages on.
        Handler().postDelayed(
            ImageBindRunnable(this),
            200,
        )
    }
}
