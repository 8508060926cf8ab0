/*
 * Builds the sheet's layout in code rather than from XML: a vertical, horizontally centred column
 * with 16dp padding, filled from the description set before the view is created.
 */
package app.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet built from bottomSheetDescriptionUtil: image, title, description and one action
 * button. Without a description the sheet is empty.
 */
class BottomSheetInfoFragment : BottomSheetDialogFragment() {
    /**
     * Must be assigned before onCreateView runs; it is not kept in the arguments, so a sheet
     * recreated by the system comes back with null here and shows nothing.
     */
    var bottomSheetDescriptionUtil: BottomSheetDescription? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Converts 16dp to pixels: at density 2.0 this gives 32px, and toInt truncates, so 1.5
        // gives 24.
        val pad = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(pad, pad, pad, pad)
        }
        bottomSheetDescriptionUtil?.let { d ->
            root.addView(ImageView(context).apply { setImageResource(d.imageRes) })
            root.addView(TextView(context).apply { text = d.title; textSize = 18f })
            root.addView(TextView(context).apply { text = d.description })
            root.addView(Button(context).apply {
                text = d.actionOneText
                // The sheet stays open after the tap unless actionOne closes it.
                setOnClickListener { d.actionOne() }
            })
        }
        return root
    }
}
