package app.listeners

import android.util.Log
import android.widget.ImageView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import kotlin.jvm.internal.Ref

class LottieDrawableUpdater(
    private val drawableHolder: Ref.ObjectRef<o.b.a.i>,
    private val activity: EditActivity
) : (o.b.a.i) -> Unit {
    override fun invoke(newLottieDrawable: o.b.a.i) {
        Log.e("EditActivity", "I am getting NEW lottie drwawable")
        // The holder is updated first so code sharing it uses the same drawable now shown in the
        // preview.
        drawableHolder.element = newLottieDrawable
        activity.findViewById<ImageView>(R.id.imageViewSample).setImageDrawable(drawableHolder.element)
    }
}
