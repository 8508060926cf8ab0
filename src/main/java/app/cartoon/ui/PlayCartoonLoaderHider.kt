/*
 * Wraps the loader-hiding step as a () -> Unit, so it can be handed to anything that takes a plain
 * callback, such as the callback parameter of VideoDownloadCallback.
 */
package app.cartoon.ui

import android.view.View
import android.widget.RelativeLayout
import com.alvovan.adbanao.R
import com.alvovan.adbanao.cartoon.activity.PlayCartoonVideoActivity

// Hides the loader of the video screen
class PlayCartoonLoaderHider(private val activity: PlayCartoonVideoActivity) : () -> Unit {
    override fun invoke() {
        activity.findViewById<RelativeLayout>(R.id.loader).visibility = View.GONE
    }
}
