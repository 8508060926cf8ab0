/*
 * A dialog that offers ways to set a template: create your own, pick from existing layouts, or
 * change the character of a given template. Its arguments "first_button", "template" and
 * "show_change_character" configure the labels and visibility. Each click goes to a small listener
 * class that receives this dialog, and results reach the caller through `listener`, which must be
 * set before the user clicks. onResume makes the window full width with a transparent background.
 */
package app.cartoon.script.dialogs

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.util2.AppUtils
import com.alvovan.adbanao.model.GetTemplatesModel
import com.adbanao.R

/**
 * LayoutSelectForwarder passes layouts picked in AdminSelectLayoutActivity on to this dialog's
 * listener.
 */
class TemplateConfirmDialog : DialogFragment() {

    // Listener for dialog button clicks
    @JvmField
    var listener: TemplateSelectionListener? = null

    // Listener interface for template selection
    interface TemplateSelectionListener {
        /**
         * Implemented by SceneTemplateCallback and ScriptTemplateCallback.
         */
        fun onTemplateConfirmed(template: GetTemplatesModel)
        fun onLayoutSelected(layout: GetTemplatesModel)
        fun onCreateOwnRequested()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_cartoon_layout_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set custom button text if provided
        arguments?.getString("first_button")?.let {
            // The layout's default label is kept unless "first_button" is given.
            requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.txtOwnCreate).text = it
        }
        requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.txtOwnCreate)
            .setOnClickListener(ConfirmDialogClickListener(this))

        // Setup template confirm listener if template is provided
        arguments?.getParcelable<GetTemplatesModel>("template")?.let { template ->
            val changeCharacter = requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.changeCharacter)
            // Without a "template" argument this block is skipped, so changeCharacter keeps its
            // layout visibility and has no click handler.
            changeCharacter.visibility =
                if (arguments?.getBoolean("show_change_character") == true) View.VISIBLE
                else View.GONE
            requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.changeCharacter)
                .setOnClickListener(TemplateAddListener(template, this))

        }

        // Setup template selection from existing layouts
        requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.txtSelectFromLayout)
            .setOnClickListener(OpenLayoutSelectListener(this))

        // Close dialog button
        requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.imagCloseDialog)
            .setOnClickListener(DismissDialogListener(this))
    }

    override fun onResume() {
        // Each !! assumes the fragment is shown as a dialog with a window; otherwise it throws
        // here.
        dialog!!.window!!.attributes = dialog!!.window!!.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Makes the window background transparent, so only the inflated layout's own background is
        // visible.
        dialog!!.window?.let { AppUtils.setWindowBackground(Color.TRANSPARENT, it) }
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val defaultRequestCode = 0
    }
}
