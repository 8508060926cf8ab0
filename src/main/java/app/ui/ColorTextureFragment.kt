package app.ui

import androidx.fragment.app.Fragment

/**
 * Colour and texture panel; colours and gradients picked in it reach the host through listener.
 */
class ColorTextureFragment : Fragment() {
    var listener: ColorListener? = null

    interface ColorListener {
        fun onColorSelected(color: Int)
        fun onGradientSelected(colors: List<Int>)
    }
}
