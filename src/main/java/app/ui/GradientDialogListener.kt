package app.ui

import app.ui.dialog.GradientPickerFragment
import java.io.File

/** Hands the gradient built in GradientColorSelectDialog back as the background of BackgroundColorFragment. */
class GradientDialogListener(private val fragment: BackgroundColorFragment) : GradientPickerFragment.ColorPickerListener {
    override fun onGradientSelected(list: List<Int>, isAll: Boolean) {
        fragment.returnGradientColors(ArrayList(list))
    }

    override fun onColorSelected(w: Int, isAll: Boolean) {
    }

    override fun onTextureSelected(texture: File, textureImageUrl: String) {
    }
}
