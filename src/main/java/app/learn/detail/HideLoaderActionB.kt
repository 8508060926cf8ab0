/*
 * Hides the loader layout of the given LearnImageFragment when invoked, so it can be passed
 * wherever a no-argument callback is expected.
 */
package app.learn.detail

import android.view.View
import android.widget.RelativeLayout
import com.alvovan.adbanao.R

internal class HideLoaderActionB(private val parent: LearnImageFragment) :
    Function0<Unit> {
    override fun invoke() {
        parent.requireView().findViewById<RelativeLayout>(R.id.loader).visibility =
                View.GONE
    }
}
