/*
 * Shows the purchase-cancelled bottom sheet with call, WhatsApp and close buttons, each handled by
 * a listener that is given this dialog.
 */
package app.ui.gst

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.adbanao.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PurchaseCancelledDialog : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run in onCreate, before the dialog is built, for the transparent theme to
        // apply to the sheet.
        setStyle(
            STYLE_NORMAL,
            R.style.TransparentBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_pro_purchase_cancelled, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The three views are looked up through requireView, which is the view just passed in;
        // their ids come from the com.alvovan.adbanao R class, while the layout comes from
        // com.adbanao.R.
        requireView().findViewById<LinearLayout>(com.alvovan.adbanao.R.id.callButton).setOnClickListener(
            DialClickListener(this)
        )

        requireView().findViewById<LinearLayout>(com.alvovan.adbanao.R.id.whatsAppButton).setOnClickListener(
            WhatsAppClickListener(this)
        )

        requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.closeButton).setOnClickListener(
            DismissClickListener(this)
        )
    }
}
