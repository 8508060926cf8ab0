/*
 * Acts only on gradient picks, copying the colors into a new ArrayList for the background color
 * panel. The reset flag, single colors and textures are ignored.
 */
package app.ui

import app.ui.dialog.GradientPickerFragment
import java.io.File

class TextureColorListener(private val panel: BackgroundColorFragment) : GradientPickerFragment.ColorPickerListener {

    override fun onGradientSelected(colorList: List<Int>, reset: Boolean) {
        val intList = ArrayList<Int>()
        intList.addAll(colorList)
        panel.returnGradientColors(intList)
    }

    override fun onColorSelected(color: Int, reset: Boolean) {
    }

    override fun onTextureSelected(texture: File, textureImageUrl: String) {
    }
}
