/*
 * Shows a color picker as a full-screen dialog with a transparent window background. The caller
 * fills the arguments and the listener and pickedImage fields before showing it. onViewCreated
 * reads them once to decide whether the pick-from-image row appears and which color the picker
 * starts on. The pick-from-image row and the apply button each hand this dialog to their own click
 * listener.
 */
package app.ui.dialog

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import com.adbanao.R
import com.jaredrummler.android.colorpicker.ColorPickerView

/**
 * Dialog for picking a color from a palette or image.
 */
class ColorPickerDialog : DialogFragment() {

    /**
     * Receives the chosen color; ColorPickerRelay forwards a single color here and then dismisses
     * the dialog.
     */
    @JvmField var listener: GradientPickerFragment.ColorPickerListener? = null
    /**
     * Read only in onViewCreated, so it has to be set before the view is created for the
     * pick-from-image row to show.
     */
    @JvmField var pickedImage: Bitmap? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_custom_color_picker, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Sizes the window to match the screen in both directions; a dialog with no window is
            // left as it is.
            val window = dialog.window
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            if (window != null) {
                // Color 0 is fully transparent, so only the layout's own background is drawn.
                window.setBackgroundDrawable(ColorDrawable(0))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LinearLayout>(com.alvovan.adbanao.R.id.pickColorFromImage).visibility =
            if (arguments?.getBoolean("show_pick_from_image", false) == true && pickedImage != null)
                View.VISIBLE
            else
                View.GONE

        // Pick from Image
        requireView().findViewById<LinearLayout>(com.alvovan.adbanao.R.id.pickColorFromImage)
            .setOnClickListener(ColorPickerOpenListener(this))

        // Initial color (optional)
        arguments?.takeIf { it.containsKey("selected_color") }?.getInt("selected_color")?.let {
            // Bundle.getInt returns 0 for a missing key. So the key is checked first, and the
            // picker keeps its default unless selected_color is passed.
            requireView().findViewById<ColorPickerView>(com.alvovan.adbanao.R.id.colorPickerView).color = it
        }

        // Apply button
        requireView().findViewById<AppCompatButton>(com.alvovan.adbanao.R.id.applyButton)
            .setOnClickListener(ColorPickedClickListener(this))
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
