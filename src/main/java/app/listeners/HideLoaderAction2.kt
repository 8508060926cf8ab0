/*
 * Hides the loader layout inside a StatusImageFragment's view; requireView throws if that view
 * does not exist when this is called.
 */
package app.listeners

import android.view.View
import android.widget.RelativeLayout
import com.alvovan.adbanao.R

class HideLoaderAction2(private val host: StatusImageFragment) : () -> Unit {
    override fun invoke() {
        host.requireView().findViewById<RelativeLayout>(R.id.loader).visibility = View.GONE
    }
}
