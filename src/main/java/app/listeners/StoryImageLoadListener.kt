/*
 * Glide listener for a story image in StatusImageFragment. Whether the load fails or succeeds, it
 * hides the fragment's progress bar, and on success it also resumes the StoriesProgressView, so
 * the story's progress only runs once the image is ready.
 */
package app.listeners

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.alvovan.adbanao.R
import app.listeners.StatusImageFragment
import jp.shts.android.storiesprogressview.StoriesProgressView

class StoryImageLoadListener(private val fragment : StatusImageFragment) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // Skips the view work when the fragment has no context, because requireView would throw
        // once the fragment is detached.
        if (fragment.context != null) {
            fragment.requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        }
        // Returning false lets Glide continue its normal handling of the target, in both
        // callbacks.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        if (fragment.context != null) {
            fragment.requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            fragment.requireView().findViewById<StoriesProgressView>(R.id.storiesProgressView).resume()
        }
        return false
    }

}
