/*
 * A yes/no dialog asking whether to remove an image's background. Glide loads the preview from the
 * "output_image" argument. Yes, Use Original and close each notify the listener and then dismiss;
 * the edit icon only dismisses and is hidden by the "hide_edit_button" argument. A null listener
 * still lets every button close the dialog, but the choice is lost.
 */
package app.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.adbanao.R
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.dialog_remove_bg_preview.view.*

class RemoveBgPreviewDialog : DialogFragment(){

     @JvmField var listener : RemoveBgPreviewListener?=null
    interface RemoveBgPreviewListener {
        fun onConfirm()
        fun onUseOriginal()
        fun onClose()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.dialog_remove_bg_preview, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        // Widened to full width on each resume, since the window exists only once the dialog is
        // shown.
        dialog!!.window!!.attributes = dialog!!.window!!.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }

        dialog!!.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        super.onResume()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an "output_image" argument no load starts.
        arguments?.getString("output_image")?.let { url ->
            Glide.with(requireContext())
                .load(url)
                .placeholder(R.drawable.progress_amimation)
                .into(requireView().imageView)
        }
        requireView().txt_common_title.text =
            "Do you want to remove the background of the selected image?"
        requireView().creditLeft.visibility = View.GONE

        // Labels from the layout are overwritten: cropAndUse reads "Yes" and buyCredit reads "Use
        // Original", matching the listener calls bound below.
        requireView().cropAndUse.text = "Yes"
        requireView().buyCredit.text = "Use Original"
        requireView().imageViewClose.setOnClickListener {
            listener?.onClose()
            dismiss()
        }

        requireView().buyCredit.setOnClickListener {
            listener?.onUseOriginal()
            dismiss()
        }
        requireView().cropAndUse.setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }

        // Only an explicit true hides the icon; missing arguments leave it visible.
        requireView().editIconClick.visibility = if (arguments?.getBoolean("hide_edit_button", false) == true) View.GONE else View.VISIBLE
        requireView().editIconClick.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
