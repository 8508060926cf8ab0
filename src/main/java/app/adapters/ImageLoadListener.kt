/*
 * Glide request listener for one PricingAdapter row that switches between the remote card image
 * and the row's static data view, depending on how the load ends.
 */
package app.adapters

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener(private val viewHolder: PricingAdapter.PricingViewHolder) :
    RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // A failed load hides the image, so the static view stays the only content.
        viewHolder.cardImage.visibility = View.GONE
        // Returning false lets Glide carry on with its default handling of the result.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Once the image arrives, it takes the place of the static data view.
        viewHolder.staticDataView.visibility = View.GONE
        return false
    }
}
