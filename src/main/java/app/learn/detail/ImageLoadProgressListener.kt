/*
 * Glide listener for a LearnImageFragment image: a finished or failed load hides the progress bar,
 * and a successful load also resumes the StoriesProgressView. Both callbacks return false, so
 * Glide still passes the result or error on to the target itself.
 */
package app.learn.detail

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import com.alvovan.adbanao.R
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import jp.shts.android.storiesprogressview.StoriesProgressView

class ImageLoadProgressListener(private val parent: LearnImageFragment) :
    RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // The fragment may already be detached when Glide calls back, so the view lookups run only
        // while it still has a context.
        if (parent.context != null) {
            parent.requireView().findViewById<ProgressBar>(R.id.progressBar).visibility =
                    View.GONE
        }
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        if (parent.context != null) {
            parent.requireView().findViewById<ProgressBar>(R.id.progressBar).visibility =
                    View.GONE
            parent.requireView().findViewById<StoriesProgressView>(
                R.id.storiesProgressView
            ).resume()
        }
        return false
    }
}
