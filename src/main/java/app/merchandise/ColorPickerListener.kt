/*
 * Takes the colour picked in the picker dialog, records it on the preview activity and returns it
 * as the result; texture and gradient picks are ignored.
 */
package app.merchandise

import com.alvovan.adbanao.shop.MerchandisePreviewActivity
import java.io.File
import app.ui.dialog.GradientPickerFragment

class ColorPickerListener(
    private val activity: MerchandisePreviewActivity
) : GradientPickerFragment.ColorPickerListener {

    override fun onColorSelected(color: Int, isSelected: Boolean) {
        activity.selectedIndex = color
        MerchandisePreviewActivity.returnColorResult(activity, color)
    }

    override fun onTextureSelected(texture: File, textureImageUrl: String) {}

    override fun onGradientSelected(colorList: List<Int>, isSelected: Boolean) {}
}
