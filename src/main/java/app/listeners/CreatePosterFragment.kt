/*
 * Hosts two child fragments in separate frames: a CarouselFragment for posters and a
 * CategoryFragment2 for video layouts. Two tab labels switch between them. onViewCreated commits
 * both children at once, so switching only toggles frame visibility and restyles the tabs. The tab
 * click listeners get this fragment, and showVideoCategories reaches the video child through
 * videoLayoutFragment. That field is set in onViewCreated, so the method depends on that call
 * having run.
 */
package app.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.CarouselFragment
import app.ui.CategoryFragment2
import app.ui.TemplateSlideShowFragment
import com.alvovan.adbanao.R
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories

class CreatePosterFragment : TemplateSlideShowFragment() {
    /**
     * This is the same instance committed into frameVideoLayoutFragment, kept so that category
     * selections reach the fragment that is actually displayed.
     */
    private lateinit var videoLayoutFragment: CategoryFragment2

    companion object {
        val defaultTab: Int = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(com.adbanao.R.layout.fragment_new_create_poster, container, false)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val txtPosterFragment = requireView().findViewById<TextView>(R.id.txtPosterFragment)
        // Both tab listeners receive this fragment so their clicks can call back into it, for
        // example into showVideoCategories.
        txtPosterFragment.setOnClickListener(PosterTabClickListener(this))

        val txtVideoLayoutFragment = requireView().findViewById<TextView>(R.id.txtVideoLayoutFragment)
        txtVideoLayoutFragment.setOnClickListener(ViewClickListener(this))

        // Each child is committed in its own transaction on childFragmentManager, so both are tied
        // to this fragment's lifecycle. Because replace is used, a repeated onViewCreated swaps in
        // new instances instead of stacking them.
        val posterFragment: Fragment = CarouselFragment()
        val trans = childFragmentManager.beginTransaction()
        trans.replace(com.adbanao.R.id.framePosterFragment, posterFragment, null)
        trans.commit()

        // This reassignment happens on every onViewCreated, so after the view is recreated the
        // field points at the newly committed child.
        videoLayoutFragment = CategoryFragment2()
        val transVideo = childFragmentManager.beginTransaction()
        transVideo.replace(com.adbanao.R.id.frameVideoLayoutFragment, videoLayoutFragment, null)
        transVideo.commit()
    }

    /**
     * Shows the video frame, restyles the tabs and selects lottieCat (none when null). Any failure
     * is printed and ignored, including a call made while there is no view, since requireView
     * throws then.
     */
    fun showVideoCategories(lottieCat: LottieVideosLayoutCategories?) {
        try {
            requireView().findViewById<FrameLayout>(R.id.framePosterFragment).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.frameVideoLayoutFragment).visibility = View.VISIBLE
            // The video tab gets the yellow border, and a background resource of 0 clears the
            // poster tab's highlight.
            requireView().findViewById<LinearLayout>(R.id.linearVideo).setBackgroundResource(com.adbanao.R.drawable.yellow_border_rectangel)
            requireView().findViewById<TextView>(R.id.txtPosterFragment).setBackgroundResource(0)
            requireView().findViewById<TextView>(R.id.txtVideoLayoutFragment).setTextColor(resources.getColor(com.adbanao.R.color.actual_black))
            requireView().findViewById<TextView>(R.id.txtPosterFragment).setTextColor(resources.getColor(com.adbanao.R.color.actual_black))
            // Nothing is selected when lottieCat is null; the video frame is still shown with its
            // current selection.
            lottieCat?.let { videoLayoutFragment.selectCategory(it) }
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
