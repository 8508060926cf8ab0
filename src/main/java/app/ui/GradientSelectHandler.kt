/*
 * Handles a gradient choice for BackgroundColorFragment. A null choice opens
 * GradientColorSelectDialog seeded with the fragment's current and suggested color lists, and
 * GradientDialogListener receives what the user builds. A preset has its color strings parsed and
 * sent straight to returnGradientColors.
 */
package app.ui

import android.graphics.Color
import android.os.Bundle
import app.ui.dialog.GradientColorSelectDialog
import com.alvovan.adbanao.model.SampleGradient

class GradientSelectHandler(private val fragment: BackgroundColorFragment) : (SampleGradient?) -> Unit {
    override fun invoke(sampleGradient: SampleGradient?) {
        if (sampleGradient == null) {
            // No preset picked: let the user build a gradient in the dialog
            val dialog = GradientColorSelectDialog()
            val bundle = Bundle()
            // Either list is null when the fragment's arguments lack it.
            bundle.putIntegerArrayList("gradient_color_list", fragment.arguments?.getIntegerArrayList("gradient_color_list"))
            bundle.putIntegerArrayList("suggested_color_list", fragment.arguments?.getIntegerArrayList("suggested_color_list"))
            dialog.arguments = bundle
            dialog.listener = GradientDialogListener(fragment)
            dialog.show(fragment.childFragmentManager, "GradientColorDialog")
        } else {
            val gradientColorList = ArrayList<Int>()
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse. A null
            // colorsList sends an empty list on.
            sampleGradient.colorsList?.forEach { colorString ->
                gradientColorList.add(Color.parseColor(colorString))
            }
            fragment.returnGradientColors(gradientColorList)
        }
    }
}
