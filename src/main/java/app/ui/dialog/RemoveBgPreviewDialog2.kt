/*
 * Image loading, credit text and button wiring all happen in onViewCreated, while onResume
 * stretches the window to full width each time the dialog resumes. Crop-and-use and buy-credit
 * call the listener and then dismiss; the close and edit icons go to SaveOptionClickListener and
 * DismissProgressClickListener.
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
import app.util.DeepLinkHandler
import com.google.firebase.auth.FirebaseAuth
import com.adbanao.R
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.dialog_remove_bg_preview.view.*

/**
 * Preview of a background-removed image ("output_image") with the background-removal credits
 * left: crop-and-use spends a credit through the listener, buy-credit opens the purchase, close
 * dismisses.
 */
class RemoveBgPreviewDialog2 : DialogFragment() {

    @JvmField var listener: RemoveBgPreviewListener? = null

    interface RemoveBgPreviewListener {
        fun onDismiss()
        fun onBuyCredit()
        fun onCropAndUse()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.dialog_remove_bg_preview, container, false)
    }

    override fun onResume() {
        // The attributes are reassigned, not only edited, so the new size is applied; dialog!!
        // throws if the fragment is not showing as a dialog.
        dialog!!.window!!.attributes = dialog!!.window!!.attributes.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without "output_image" no picture is loaded; the placeholder shows while Glide loads.
        arguments?.getString("output_image")?.let { url ->
            Glide.with(requireContext()).load(url).placeholder(R.drawable.progress_amimation).into(view.imageView)
        }
        // The value is appended directly with no space, so a pendingIndex of 3 shows the
        // credit-left string followed by "3".
        view.creditLeft.text = getString(R.string.credit_left) + DeepLinkHandler.pendingIndex
        // The count shown is refreshed from the user's plan info (TokenLogListener).
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(TokenLogListener(this))
        view.cropAndUse.setOnClickListener {
            listener?.onCropAndUse()
            dismiss()
        }
        view.buyCredit.setOnClickListener {
            listener?.onBuyCredit()
            dismiss()
        }
        view.imageViewClose.setOnClickListener(SaveOptionClickListener(this))
        // The edit icon shows unless "hide_edit_button" is true; a missing key or missing
        // arguments keeps it visible.
        view.editIconClick.visibility = if (arguments?.getBoolean("hide_edit_button", false) == true) View.GONE else View.VISIBLE
        view.editIconClick.setOnClickListener(DismissProgressClickListener(this))
    }
}
