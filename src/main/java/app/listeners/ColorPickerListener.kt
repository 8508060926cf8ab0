/*
 * Applies picks from the gradient picker to one sticker. A solid colour or a gradient is set on
 * the view, and then the editor is marked modified and notified. isMarker is ignored, and a
 * texture pick changes nothing.
 */
package app.listeners

import app.sticker.StickerView
import app.ui.dialog.GradientPickerFragment
import com.alvovan.adbanao.activities.EditActivity
import java.io.File

class ColorPickerListener(private val colorView: StickerView, private val activity: EditActivity) :
    GradientPickerFragment.ColorPickerListener {
    override fun onColorSelected(color: Int, isMarker: Boolean) {
        colorView.setColor(color)
        activity.isModified = true
        activity.onChanged()
    }

    override fun onGradientSelected(colors: List<Int>, isMarker: Boolean) {
        colorView.setImageGradient(colors.toIntArray())
        activity.isModified = true
        activity.onChanged()

    }

    override fun onTextureSelected(texture: File, textureImageUrl: String) {
    }
}
