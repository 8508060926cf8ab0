/*
 * Function object that hides the fragment's loader layout; requireView throws if the fragment has
 * no view.
 */
package app.listeners

import android.view.View
import android.widget.RelativeLayout
import com.alvovan.adbanao.R

internal class HideLoaderAction(val screen: StatusImageFragment) : () -> Unit {
    override fun invoke() {
        screen.requireView().findViewById<RelativeLayout>(R.id.loader)
            .setVisibility(View.GONE)
    }
}
