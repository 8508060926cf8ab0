/*
 * Function0 that hides a LearnPlayerFragment's loader layout; requireView throws if the fragment
 * has no view.
 */
package app.learn.detail

import android.view.View
import android.widget.RelativeLayout
import com.alvovan.adbanao.R

class HideLoaderBlock(private val fragment: LearnPlayerFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.requireView().findViewById<RelativeLayout>(R.id.loader).visibility = View.GONE
    }
}
