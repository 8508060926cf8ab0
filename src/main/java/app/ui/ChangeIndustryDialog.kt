/*
 * Shows a confirmation dialog for switching from one industry to another. It fills two text views
 * from the "from_industry" and "to_industry" arguments and reports the user's choice through an
 * optional CommonDialog.CommonDialogListener. The layout is inflated in onCreateView, wired in
 * onViewCreated, and sized and made transparent in onResume. Each button dismisses the dialog
 * first and then calls the listener: yes maps to onPositiveClick, while both no and the close icon
 * map to onNegativeClick.
 */
package app.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.ui.dialog.CommonDialog
import com.adbanao.R

class ChangeIndustryDialog : androidx.fragment.app.DialogFragment() {

    /**
     * Set by the caller before any click; if it stays null, every button only dismisses the
     * dialog.
     */
    var industryListener: CommonDialog.CommonDialogListener? = null

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = layoutInflater.inflate(
        R.layout.layout_change_industry_confirmation,
        container, false
    )

    override fun onResume() {
        // The window is widened here to full screen width while keeping its content height; dialog
        // and window must exist by this point or the !! throws.
        val params: WindowManager.LayoutParams = dialog!!.window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = (WindowManager.LayoutParams.WRAP_CONTENT)
        dialog!!.window!!.attributes = params
        dialog!!.window?.let {
            // A transparent window background leaves only the inflated layout's own drawing
            // visible.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // A missing argument leaves the text view with whatever text the layout defines.
            it.getString("from_industry")?.let {
                requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.fromIndustryTextView).text = it
            }
        }

        arguments?.let {
            it.getString("to_industry")?.let {
                requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.toIndustryTextView).text = it
            }
        }

        requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.bt_common_dialog_yes).setOnClickListener {
            dismiss()
            industryListener?.onPositiveClick()
        }
        requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.bt_common_dialog_no).setOnClickListener {
            dismiss()
            industryListener?.onNegativeClick()
        }
        requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.iv_close_dialog).setOnClickListener {
            dismiss()
            industryListener?.onNegativeClick()
        }
    }

}
