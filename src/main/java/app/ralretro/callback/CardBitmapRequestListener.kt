/*
 * Once a bitmap has loaded, this waits for the activity's image view to be laid out and then hands
 * the bitmap to CardImageLayoutListener to size the view. Both callbacks return false, so Glide
 * still sets the result on its target.
 */
package app.ralretro.callback

import android.graphics.Bitmap
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.neev.activity.NeevEvriTiaActivity
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class CardBitmapRequestListener(private val activity: NeevEvriTiaActivity) : RequestListener<Bitmap> {
    override fun onResourceReady(
        bitmap: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        try {
            // A layout listener is used because the view's width and height can be zero until
            // layout has run; any exception here is only printed.
            val viewTreeObserver: ViewTreeObserver = activity.findViewById<ImageView>(R.id.imageView).getViewTreeObserver()
            viewTreeObserver.addOnGlobalLayoutListener(CardImageLayoutListener(activity, bitmap))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }
}
