/*
 * Keeps the chosen colours in gradientColors, seeded from the "gradient_color_list" argument, and
 * rebuilds the swatch row and the preview from that list after every change. Each swatch opens a
 * ColorPickerDialog as a child fragment, whose colour callback edits the list in place and
 * redraws. Reset and done are handled by ResetClickListener and GradientConfirmClickListener,
 * which both receive this fragment.
 */
package app.ui.dialog

import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import com.alvovan.adbanao.R
import java.io.File

/**
 * Builds a gradient from colours the user picks one by one. The colours are shown as a preview;
 * tapping one picks a new colour for it. Confirm hands the list to `listener`.
 */
class GradientColorSelectDialog : DialogFragment() {
    @JvmField var listener: GradientPickerFragment.ColorPickerListener? = null
    /**
     * Handed to every picker as its picked image, alongside the show_pick_from_image flag.
     */
    var previewBitmap: Bitmap? = null
    /**
     * Mutable list shared with the click listeners; its order is the gradient's left-to-right
     * order.
     */
    @JvmField val gradientColors = ArrayList<Int>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(com.adbanao.R.layout.dialog_gradient_color_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument leaves the list empty, so the preview stays blank until two colours
        // are picked.
        arguments?.getIntegerArrayList("gradient_color_list")?.let { gradientColors.addAll(it) }
        view.findViewById<AppCompatButton>(R.id.resetButton).setOnClickListener(ResetClickListener(this))
        view.findViewById<AppCompatButton>(R.id.doneButton).setOnClickListener(GradientConfirmClickListener(this))
        showColors()
    }

    /** Opens the colour picker at colour; the pick replaces the colour at position, or is added when position is -1. */
    fun openColorPicker(color: Int, position: Int) {
        val picker = ColorPickerDialog()
        picker.arguments = Bundle().apply {
            putInt("selected_color", color)
            putBoolean("show_pick_from_image", true)
        }
        picker.pickedImage = previewBitmap
        picker.listener = object : GradientPickerFragment.ColorPickerListener {
            override fun onColorSelected(w: Int, isAll: Boolean) {
                // Any position outside the list, such as -1, appends instead; with three colours,
                // position 1 is overwritten while position -1 adds a fourth.
                if (position in gradientColors.indices) gradientColors[position] = w else gradientColors.add(w)
                showColors()
            }

            override fun onGradientSelected(list: List<Int>, isAll: Boolean) {
            }

            override fun onTextureSelected(texture: File, textureImageUrl: String) {
            }
        }
        // Shown on childFragmentManager, so the picker belongs to this dialog rather than to the
        // activity.
        picker.show(childFragmentManager, "ColorPickerDialog")
    }

    private fun showColors() {
        // Returns early before the view exists or after it is destroyed.
        val view = view ?: return
        val container = view.findViewById<LinearLayout>(R.id.colorsContainer)
        // The whole row is rebuilt each time, and each swatch's click captures the colour and
        // index it was drawn with.
        container.removeAllViews()
        gradientColors.forEachIndexed { position, color ->
            val item = layoutInflater.inflate(com.adbanao.R.layout.adapter_custom_gradient, container, false)
            item.findViewById<ImageView>(R.id.backgroundColor).setBackgroundColor(color)
            item.findViewById<ImageView>(R.id.removeImageView).visibility = View.GONE
            item.setOnClickListener { openColorPicker(color, position) }
            container.addView(item)
        }
        val preview = view.findViewById<ImageView>(R.id.gradientPreview)
        // Fewer than two colours clear the preview; [red, blue] shows red at the left fading into
        // blue at the right.
        preview.background = if (gradientColors.size >= 2)
            GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors.toIntArray())
        else null
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
