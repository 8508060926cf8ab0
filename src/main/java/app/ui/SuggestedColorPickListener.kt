package app.ui

import app.ui.dialog.GradientPickerFragment
import java.io.File

/**
 * A suggested colour or colour pair picked in the frame list: it goes to the host as the frame's
 * new colours.
 */
class SuggestedColorPickListener(private val fragment: FrameSelectFragment) : GradientPickerFragment.ColorPickerListener {
    override fun onColorSelected(w: Int, isAll: Boolean) {
        fragment.listener?.onColorsUpdated(listOf(w))
    }

    override fun onGradientSelected(list: List<Int>, isAll: Boolean) {
        fragment.listener?.onColorsUpdated(list)
    }

    override fun onTextureSelected(texture: File, textureImageUrl: String) {
    }
}
