package app.listeners

import app.ui.dialog.GradientPickerFragment
import com.alvovan.adbanao.activities.EditActivity
import java.io.File

/**
 * The colour chosen in the colour picker (ColorSelectClickListener): for the selected text layer
 * its border colour when forBorder is set, else its text colour; for an image layer its border
 * colour.
 */
class ColorSelectedCallback(private val activity: EditActivity, private val forBorder: Boolean) :
    GradientPickerFragment.ColorPickerListener {

    override fun onColorSelected(w: Int, isAll: Boolean) {
        val textView = activity.selectedTextView
        if (textView != null) {
            if (forBorder) textView.setBorderColor(w) else textView.setTextColor(w)
        } else {
            activity.selectedStickerView?.setBorderColor(w)
        }
        activity.onChanged()
    }

    override fun onGradientSelected(list: List<Int>, isAll: Boolean) {}

    override fun onTextureSelected(texture: File, textureImageUrl: String) {}
}
