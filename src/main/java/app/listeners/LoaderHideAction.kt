/*
 * A no-argument function object that hides the fragment's loader layout; requireView throws if the
 * fragment has no view.
 */
package app.listeners

import android.view.View
import android.widget.RelativeLayout
import com.alvovan.adbanao.R

class LoaderHideAction(private val fragment: StatusImageFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireView().findViewById<RelativeLayout>(R.id.loader).visibility = View.GONE
    }
}
