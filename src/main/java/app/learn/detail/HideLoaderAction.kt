/*
 * Function0 that hides the loader layout of a LearnPlayerFragment, doing nothing when the fragment
 * has no context.
 */
package app.learn.detail

import android.view.View
import android.widget.RelativeLayout
import com.alvovan.adbanao.R

class HideLoaderAction(private val fragment: LearnPlayerFragment) : Function0<Unit> {
    override fun invoke() {
        if (fragment.context!=null) {
            fragment.requireView().findViewById<RelativeLayout>(R.id.loader).visibility = View.GONE
        }
    }
}
