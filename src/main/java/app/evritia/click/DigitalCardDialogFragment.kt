/*
 * Dialog shown after a digital card is saved. It reads the "digi_card_url" and "is_created"
 * arguments, shows the URL and a created or updated message, and wires the link's open, copy and
 * share listeners. The close button is wired in every case. In onResume the window is stretched to
 * full width before the dialog appears.
 */
package app.evritia.click

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.util2.AppUtils
import com.adbanao.R

class DigitalCardDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_digital_card_created, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        // The width and height are set on each resume, before super.onResume, so the dialog fills
        // the screen width and wraps its content height.
        val params = dialog!!.window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = params
        dialog!!.window?.run {
            AppUtils.setWindowBackground(0, this)
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a URL only the close button gets a listener, and the text views keep their
        // layout defaults.
        val url = arguments?.getString("digi_card_url")
        if (url != null) {
            requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.urlTextView).text = url
            requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.evriTiaTextView).text =
                if (requireArguments().getBoolean("is_created")) "Digital Card created Successfully !" else "Digital Card updated Successfully"
            // The "viewInBrowser" view gets OpenUrlClickListener with the URL, while the URL text
            // itself gets ViewInBrowserClickListener with only this dialog.
            requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.viewInBrowser)
                .setOnClickListener(OpenUrlClickListener(url, this))
            requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.urlTextView)
                .setOnClickListener(ViewInBrowserClickListener(this))
            requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.iv_contentCopy)
                .setOnClickListener(CopyLinkClickListener(this, url))
            requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.shareLink)
                .setOnClickListener(ShareUrlClickListener(url, this))
        }

        // The close button is wired outside the URL check, so the dialog can always be dismissed.
        requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.iv_close_dialog)
            .setOnClickListener(DismissClickListener(this))
    }
}
