/*
 * Forwards gradient and solid colour picks from the gradient picker to the owner fragment's
 * listener and drops the texture-preview flag. Nothing is sent while that listener is null.
 */
package app.ui

import app.ui.dialog.GradientPickerFragment
import java.io.File

class ColorPickListenerImpl(val owner: ColorTextureFragment) :
    GradientPickerFragment.ColorPickerListener {
    override fun onGradientSelected(colorList: List<Int>, texturePreview: Boolean) {
        if (owner.listener != null) {
            owner.listener!!.onGradientSelected(colorList)
        }
    }

    override fun onColorSelected(colorCode: Int, texturePreview: Boolean) {
        if (owner.listener != null) {
            owner.listener!!.onColorSelected(colorCode)
        }
    }

    /**
     * Texture picks are ignored.
     */
    override fun onTextureSelected(texture: File, textureImageUrl: String) {
    }
}
