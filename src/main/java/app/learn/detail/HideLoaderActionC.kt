/*
 * Hides the loader layout of the held LearnImageFragment when invoked, acting as a no-argument
 * callback that requires the fragment's view to exist.
 */
package app.learn.detail

import android.view.View
import android.widget.RelativeLayout
import com.alvovan.adbanao.R

internal class HideLoaderActionC(private val parent: LearnImageFragment) :
    Function0<Unit> {
    override fun invoke() {
        parent.requireView().findViewById<RelativeLayout>(R.id.loader).visibility =
                View.GONE
    }
}
