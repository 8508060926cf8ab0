/*
 * Guide listener for the home screen tour. Going back reopens the tooltips, dismissing hides the
 * hand-click animation, and skipping does nothing.
 */
package app.ui

import android.view.View
import com.alvovan.adbanao.R
import com.alvovan.adbanao.fragment.HomeFragment
import com.airbnb.lottie.LottieAnimationView

class HandAnimationListener(private val fragment: HomeFragment) : smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener {

    override fun onPrevious(view: View) {
        fragment.showTooltips()
    }

    override fun onDismiss(view: View) {
        // Hide the hand animation view.
        fragment.requireView().findViewById<LottieAnimationView>(R.id.handClickLottieAnimation).visibility = View.GONE
    }

    override fun onSkip() {
    }
}
