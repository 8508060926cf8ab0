/*
 * Hides the fragment's loader layout when invoked, acting as a no-argument callback that holds a
 * reference to that LearnImageFragment.
 */
package app.learn.detail

import android.view.View
import android.widget.RelativeLayout
import com.alvovan.adbanao.R

internal class HideLoaderActionA(private val parent: LearnImageFragment) :
    Function0<Unit> {
    override fun invoke() {
        parent.requireView().findViewById<RelativeLayout>(R.id.loader).visibility =
            View.GONE
    }
}
