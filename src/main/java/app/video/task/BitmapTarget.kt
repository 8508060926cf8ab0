package app.video.task

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.jvm.internal.Ref

/** Glide target that keeps the loaded bitmap in bitmapRef and hands it to onBitmap. */
open class BitmapTarget(
    private val bitmapRef: Ref.ObjectRef<Bitmap>,
    private val onBitmap: (Bitmap) -> Unit
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        bitmapRef.element = resource
        onBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
