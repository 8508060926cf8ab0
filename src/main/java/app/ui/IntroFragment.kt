/*
 * One page of the welcome intro pager. It plays a Lottie animation named in its arguments and,
 * when the animation ends, moves WelcomeActivity's ViewPager2 to the next page, wrapping to the
 * first page after the last. newInstance packs the arguments, and onViewCreated reads them back
 * and attaches the end listener. playAnimation may be called before the view exists, in which case
 * it retries after a delay through LottiePlayRunnable.
 */
package app.ui

import android.animation.Animator
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alvovan.adbanao.activities.WelcomeActivity
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView

class IntroFragment : Fragment() {
    companion object {
        /**
         * Page index the pager returns to after the last intro item.
         */
        const val INITIAL_POSITION = 0

        /**
         * animation_speed is stored only when given. Otherwise the Lottie speed falls back to
         * its normal rate of 1f.
         */
        fun newInstance(
            title: String,
            description: String,
            lottie: String,
            animationSpeed: Float?
        ): IntroFragment {
            val fragment = IntroFragment()
            val bundle = Bundle().apply {
                putString("title", title)
                putString("description", description)
                putString("lottie", lottie)
                animationSpeed?.let {
                    putFloat("animation_speed", animationSpeed)
                }
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.fragment_intro,
        container, false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        requireView().findViewById<LottieAnimationView>(com.alvovan.adbanao.R.id.lottieAnimationView).apply {
            // Images that the animation references are loaded from the "assets" folder.
            imageAssetsFolder = "assets"
            enableMergePathsForKitKatAndAbove(true)
            setAnimation(bundle?.getString("lottie"))
            // Arguments are required here, so a fragment built without arguments throws; a missing
            // speed key falls back to 1f.
            speed = bundle!!.getFloat("animation_speed", 1f)
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    try {
                        // The cast accepts null, but a host that is not WelcomeActivity throws
                        // ClassCastException, which the outer catch only prints.
                        val parentActivity = activity as WelcomeActivity?
                        parentActivity?.let {
                            try {
                                val viewPager =
                                    parentActivity.findViewById<ViewPager2>(com.alvovan.adbanao.R.id.viewPager)
                                val currentPosition = viewPager.currentItem + 1

                                // Example: with 3 intro items, ending on page 2 gives 3, which is
                                // >= 3, so the pager goes back to 0; ending on page 0 moves it to
                                // 1.
                                val position =
                                    if (currentPosition >= parentActivity.introItems.size) {
                                        INITIAL_POSITION
                                    } else currentPosition
                                parentActivity.findViewById<ViewPager2>(com.alvovan.adbanao.R.id.viewPager).currentItem =
                                    position
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // If moving the pager fails in any way, the fragment falls back to
                                // opening number verification.
                                parentActivity.openVerifyNumber()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
    }

    fun playAnimation() {
        val animationView = view?.findViewById<LottieAnimationView>(com.alvovan.adbanao.R.id.lottieAnimationView)
        // When the view is not created yet, playback is retried after 700 ms; Handler() binds to
        // the calling thread's looper, so the caller must be on a looper thread.
        if (animationView != null)
            animationView.playAnimation()
        else Handler().postDelayed(LottiePlayRunnable(this), 700)
    }
}
