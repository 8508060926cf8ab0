/*
 * Handles a pick in the gradient picker. A null gradient opens GradientColorSelectDialog for
 * custom colours. A sample gradient is turned into colour ints and sent, with the apply-to-all
 * checkbox state, to the picker's listener, and then the picker is dismissed.
 */
package app.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.widget.CheckBox
import com.alvovan.adbanao.model.SampleGradient

class GradientSelectLambda(private val fragment: GradientPickerFragment) :
    Function1<SampleGradient?, Unit> {
    override fun invoke(gradient: SampleGradient?) {
        if (gradient == null) {
            val dialog = GradientColorSelectDialog()
            val args = Bundle()
            // Both colour lists are copied unchanged from the picker's arguments, and a missing
            // key passes null.
            args.putIntegerArrayList(
                "gradient_color_list",
                fragment.arguments?.getIntegerArrayList("gradient_color_list")
            )
            args.putIntegerArrayList(
                "suggested_color_list",
                fragment.arguments?.getIntegerArrayList("suggested_color_list")
            )
            dialog.arguments = args
            // The dialog gets the picker's bitmap and a ColorSelectionListener bound to the same
            // picker fragment.
            dialog.previewBitmap = fragment.bitmap
            val listener = ColorSelectionListener(fragment)
            dialog.listener = listener
            dialog.show(fragment.childFragmentManager, "GradientColorDialog")
        } else {
            val gradientList: java.util.ArrayList<Int> = arrayListOf()
            gradient.colorsList?.forEach {
                // Color.parseColor takes strings such as "#FF0000" and throws
                // IllegalArgumentException on an unparsable entry. A null colorsList yields an
                // empty list.
                gradientList.add(Color.parseColor(it))
            }
            // The checkbox is only read when a listener is set
            fragment.listener?.onGradientSelected(
                gradientList,
                fragment.requireView()
                    .findViewById<CheckBox>(com.alvovan.adbanao.R.id.applyToAllCheckbox).isChecked
            )
            fragment.dismiss()
        }
    }
}
