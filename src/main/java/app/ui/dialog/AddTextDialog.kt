package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.alvovan.adbanao.R

/**
 * Bottom sheet for typing a text layer's text. The "old_text" argument fills the field; the
 * confirm button hands the typed text to listener.
 */
class AddTextDialog : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {

    @JvmField var listener: TextEntryListener? = null

    interface TextEntryListener {
        fun onTextEntered(text: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_add_text, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<EditText>(R.id.editText).setText(arguments?.getString("old_text") ?: "")
        view.findViewById<View>(R.id.doneButton).setOnClickListener(TextInputConfirmListener(this))
        view.findViewById<View>(R.id.closeButton).setOnClickListener(CloseDialogClickListener(this))
    }
}
