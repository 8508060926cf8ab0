package app.ui

import android.view.View
import com.alvovan.adbanao.R
import com.alvovan.adbanao.fragment.HomeFragment
import com.airbnb.lottie.LottieAnimationView

class HandAnimationListener(private val fragment: HomeFragment) : b0.a.a.a.i.a {

    override fun a(view: View) {
        fragment.showTooltips()
    }

    /**
     * Hides the hand animation view, so the fragment's view must still exist when this runs.
     */
    override fun c(view: View) {
        // Hide the hand animation view.
        fragment.requireView().findViewById<LottieAnimationView>(R.id.handClickLottieAnimation).visibility = View.GONE
    }

    override fun b() {
    }
}
