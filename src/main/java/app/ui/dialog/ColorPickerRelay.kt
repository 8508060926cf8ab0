/*
 * Relays a single color from the picker to the owning dialog's listener, then dismisses that
 * dialog; gradient and texture choices do nothing.
 */
package app.ui.dialog

import java.io.File

// Helper to relay color selection
internal class ColorPickerRelay(private val dialog: ColorPickerDialog) :
    GradientPickerFragment.ColorPickerListener {
    override fun onColorSelected(color: Int, fromImage: Boolean) {
        dialog.listener?.onColorSelected(color, fromImage)
        dialog.dismiss()
    }

    override fun onGradientSelected(colorList: List<Int>, fromImage: Boolean) {
    }

    override fun onTextureSelected(texture: File, textureImageUrl: String) {
    }
}
