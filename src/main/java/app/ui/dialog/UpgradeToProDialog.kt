/*
 * Shows a bottom sheet with a message from its arguments and a purchase button. The sheet uses a
 * transparent bottom-sheet theme. The button's click goes to a ContextActionClickListener bound to
 * this dialog.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.adbanao.R
import com.cooltechworks.views.WhatsAppTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class UpgradeToProDialog : BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run in onCreate, before the dialog is built, or the theme is not applied.
        setStyle(
            STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme
        )
    }

    // Inflate the layout for this fragment
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_update_to_pro, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Show the passed message and wire up the purchase button
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val messageTextView: WhatsAppTextView = view.findViewById<WhatsAppTextView>(com.alvovan.adbanao.R.id.messageTextView)
        // If the message argument is missing, this is null and the text view shows nothing.
        val message: String? = arguments?.getString("message")
        messageTextView.text = message

        // The listener holds this dialog, so it acts on the dialog's own context when tapped.
        view.findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.purchasePremiumButton).setOnClickListener(ContextActionClickListener(this))

    }
}
