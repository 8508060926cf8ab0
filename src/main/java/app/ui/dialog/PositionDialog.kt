/*
 * Bottom sheet that lets the user pick left, center or right text alignment. onViewCreated
 * highlights the option named by the "alignment" argument. It then hands this fragment to one
 * click listener class per option, and what a click does is decided in those classes.
 */
package app.ui.dialog

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.adbanao.R

class PositionDialog: com.google.android.material.bottomsheet.BottomSheetDialogFragment() {

    @JvmField var listener: OnAlignmentSelectedListener? = null

    companion object {
        const val REQUEST_CODE = 0
    }

    interface OnAlignmentSelectedListener {
        fun onAlignmentSelected(selectedAlignment: String)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_dialog_text_alignment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = arguments
        // A missing bundle or key gives null, which falls to the else branch, so showing the sheet
        // with no arguments highlights center. Only the exact strings "right" and "left" pick the
        // other two options.
        val alignment = bundle?.getString("alignment")

        when (alignment) {
            "right" -> {
                // Highlighting tints the icon with background_color through SRC_IN and puts it on
                // the rounded background. context!! requires the fragment to be attached at this
                // point.
                view.findViewById<ImageView>(com.alvovan.adbanao.R.id.rightImageView).setColorFilter(androidx.core.content.ContextCompat.getColor(context!!, R.color.background_color), PorterDuff.Mode.SRC_IN)
                view.findViewById<ImageView>(com.alvovan.adbanao.R.id.rightImageView).setBackgroundResource(R.drawable.yellow_full_rounded_corner)
            }
            "left" -> {
                view.findViewById<ImageView>(com.alvovan.adbanao.R.id.leftImageView).setColorFilter(androidx.core.content.ContextCompat.getColor(context!!, R.color.background_color), PorterDuff.Mode.SRC_IN)
                view.findViewById<ImageView>(com.alvovan.adbanao.R.id.leftImageView).setBackgroundResource(R.drawable.yellow_full_rounded_corner)
            }
            else -> {
                view.findViewById<ImageView>(com.alvovan.adbanao.R.id.centerImageView).setColorFilter(androidx.core.content.ContextCompat.getColor(context!!, R.color.background_color), PorterDuff.Mode.SRC_IN)
                view.findViewById<ImageView>(com.alvovan.adbanao.R.id.centerImageView).setBackgroundResource(R.drawable.yellow_full_rounded_corner)
            }
        }

        // Each row gets its own listener instance holding this fragment, so the listener can reach
        // the fragment's public listener field and dismiss it.
        view.findViewById<LinearLayout>(com.alvovan.adbanao.R.id.leftAlignView).setOnClickListener(LeftClickListener(this))

        view.findViewById<LinearLayout>(com.alvovan.adbanao.R.id.centerAlignView).setOnClickListener(CenterChoiceClickListener(this))

        view.findViewById<LinearLayout>(com.alvovan.adbanao.R.id.rightAlignView).setOnClickListener(RightChoiceClickListener(this))
    }
}
