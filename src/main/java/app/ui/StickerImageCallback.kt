/*
 * Once an image path is ready, adds an image sticker to StoryFragment. It passes the current
 * values of the two float refs with the fixed x and y, plus the template's opacity, rotation,
 * color, shape flag, lock, visibility and other layer settings.
 */
package app.ui

import android.widget.FrameLayout
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.TemplatesImageModel
import kotlin.jvm.internal.Ref

class StickerImageCallback(
    private val fragment: StoryFragment,
    private val xRef: Ref.FloatRef,
    private val x: Float,
    private val yRef: Ref.FloatRef,
    private val y: Float,
    private val imageModel: TemplatesImageModel
) : (String) -> Unit {

    override fun invoke(path: String) {

        // The refs are read when the callback runs, not when it is built, so any later change to
        // them is used.
        fragment.addImageSticker(
            null,
            path,
            xRef.element,
            x,
            yRef.element,
            y,
            imageModel.opacity,
            imageModel.roation,
            imageModel.strColor!!,
            imageModel.imageType == "SHAPE",
            imageModel.islayerLock,
            imageModel.islayervisible,
            imageModel.brand_element,
            imageModel.extra_info,
            imageModel.gradientImageColor,
            fragment.requireView().findViewById<FrameLayout>(R.id.txt_stkr_rel)
        )
    }
}
