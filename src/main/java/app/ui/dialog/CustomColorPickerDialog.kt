/*
 * Shows a full-screen dialog with a transparent background where the user picks a color from a
 * bitmap, then reports that color to a listener. The caller must set bitmap and listener before
 * the dialog is shown. onViewCreated loads the bitmap as the picker's palette and adds a bubble
 * flag that is always visible. The apply button reads the picker's current color, passes it on
 * with false as the apply-to-all value, and dismisses the dialog.
 */
package app.ui.dialog

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.skydoves.colorpickerview.ColorPickerView
import com.skydoves.colorpickerview.flag.BubbleFlag
import com.skydoves.colorpickerview.flag.FlagMode
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener

class CustomColorPickerDialog : DialogFragment() {
    @JvmField var listener: GradientPickerFragment.ColorPickerListener? = null
    /**
     * Read only once, in onViewCreated, so it has to be assigned before the view is created;
     * assigning it later does not change the palette.
     */
    @JvmField var bitmap: Bitmap? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(com.adbanao.R.layout.dialog_pick_color_from_image, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // Runs in onStart, once the dialog window exists. MATCH_PARENT on both axes makes the
            // dialog fill the screen.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.let {
                AppUtils.setWindowBackground(Color.TRANSPARENT, it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val flag = BubbleFlag(requireContext())
        flag.setFlagMode(FlagMode.ALWAYS)
        requireView().findViewById<ColorPickerView>(R.id.colorPickerView).setFlagView(flag)
        // Live color changes are ignored. The color is read only when apply is tapped.
        requireView().findViewById<ColorPickerView>(R.id.colorPickerView).setColorListener(
            ColorEnvelopeListener { _, _ -> }
        )
        val drawable = BitmapDrawable(this.resources, bitmap)
        requireView().findViewById<ColorPickerView>(R.id.colorPickerView).setPaletteDrawable(drawable)
        requireView().findViewById<AppCompatButton>(R.id.applyButton).setOnClickListener {
            // The flag passed here is always false. GradientPickerFragment's wrapper ignores it
            // and uses its own apply-to-all checkbox instead.
            listener?.onColorSelected(
                requireView().findViewById<ColorPickerView>(R.id.colorPickerView).color,
                false
            )
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    companion object {
        const val INITIAL_VALUE = 0
    }
}
