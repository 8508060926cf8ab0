/*
 * Forwards only single-colour picks to the GradientPickerFragment's listener and then dismisses
 * the fragment. The gradient and texture callbacks are empty.
 */
package app.ui.dialog

import android.widget.CheckBox
import com.alvovan.adbanao.R
import java.io.File

class ItemSelectionListener(private val dialog: GradientPickerFragment) : GradientPickerFragment.ColorPickerListener {
    override fun onColorSelected(color: Int, isApplyAll: Boolean) {
        val listener = dialog.listener
        if(listener != null) {
            // The apply-to-all flag comes from the checkbox, not from the isApplyAll argument.
            listener.onColorSelected(color, dialog.requireView().findViewById<CheckBox>(R.id.applyToAllCheckbox).isChecked)
        }
        dialog.dismiss()
    }

    override fun onGradientSelected(colors: List<Int>, isApplyAll: Boolean) {
    }

    override fun onTextureSelected(data: File, textureImageUrl: String) {
    }
}
