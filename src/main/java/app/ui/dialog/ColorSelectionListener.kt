/*
 * Forwards only gradient picks from a GradientPickerFragment to that fragment's own listener and
 * then dismisses the fragment. The colour and texture callbacks are left empty, so those picks are
 * ignored here.
 */
package app.ui.dialog

import android.widget.CheckBox
import com.alvovan.adbanao.R
import java.io.File

class ColorSelectionListener(private val dialog: GradientPickerFragment) : GradientPickerFragment.ColorPickerListener {

    override fun onGradientSelected(colors: List<Int>, isApplyAll: Boolean) {
        val listener = dialog.listener
        if(listener != null) {
            // The isApplyAll argument is ignored. The flag is read from applyToAllCheckbox
            // instead, so requireView needs the fragment's view to still exist.
            listener.onGradientSelected(colors, dialog.requireView().findViewById<CheckBox>(R.id.applyToAllCheckbox).isChecked)
        }
        // Dismisses even when no listener is set.
        dialog.dismiss()
    }

    override fun onColorSelected(color: Int, isApplyAll: Boolean) {
    }

    override fun onTextureSelected(data: File, textureImageUrl: String) {
    }
}
