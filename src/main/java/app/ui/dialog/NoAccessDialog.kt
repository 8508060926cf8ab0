/*
 * Shows a full-screen "no access" dialog with a transparent window background. Its layout is
 * inflated in onCreateView, and the window is sized in onStart once the dialog exists. The close,
 * chat and call controls are bound in onViewCreated.
 */
package app.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.adbanao.R
import kotlinx.android.synthetic.main.dialog_no_access_multi_account.view.*

class NoAccessDialog() : DialogFragment() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_no_access_multi_account, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onStart() {
        super.onStart()
        // The dialog window exists only after the dialog is created, so sizing happens here.
        // MATCH_PARENT on both axes plus a transparent background leaves only the layout's own
        // drawing visible.
        dialog?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().imageViewCloseDialog.setOnClickListener {
            dismiss()
        }

        // Both support controls only dismiss the dialog; nothing here starts a chat or a call.
        requireView().buttonChatWithSupport.setOnClickListener {
            dismiss()
        }
        requireView().imageViewCallSupport.setOnClickListener {
            dismiss()
        }

    }
}
