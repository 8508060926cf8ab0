/*
 * Shows a purchase confirmation with a single OK button whose click is handled by a
 * DialogCloseClickListener bound to this dialog. PurchaseSuccessListener declares one callback,
 * onOkClick, for a caller that assigns listener.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import com.adbanao.R

/**
 * Dialog for confirming purchase success.
 */
class PurchaseSuccessDialog : DialogFragment() {

    /**
     * Stays null unless the caller assigns it.
     */
    var listener: PurchaseSuccessListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater property; the inflater parameter goes
        // unused.
        return layoutInflater.inflate(R.layout.dialog_product_purchase_success, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatButton>(com.alvovan.adbanao.R.id.OkButton)
            .setOnClickListener(DialogCloseClickListener(this))
    }

    interface PurchaseSuccessListener {
        fun onOkClick()
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
