/*
 * Shows a full-width dialog where the user writes or edits a message template, with a counter
 * giving the current length out of 2000. A MessageTemplate passed in the arguments under
 * "message_template" pre-fills the text. Results go back through listener, which the caller must
 * assign before either button is tapped. Save rejects empty text with an inline error and
 * otherwise hands the text on. Cancel reports the cancellation, and both buttons then dismiss the
 * dialog.
 */
package app.slideshow

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.alvovan.adbanao.model.MessageTemplate
import com.adbanao.R
import app.util2.AppUtils
import kotlinx.android.synthetic.main.create_message_template_fragment.*
import androidx.fragment.app.DialogFragment

class CreateMessageTemplateDialog : DialogFragment() {

    interface SaveCancelListener {
        fun onSave(text: String?)
        fun onCancel()
    }

    /**
     * Being lateinit, this throws on the first button tap if the caller never set it.
     */
    lateinit var listener: SaveCancelListener
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.create_message_template_fragment, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        // The window is resized on every resume, before super, so the dialog spans the screen
        // width and fits its content in height.
        val params: WindowManager.LayoutParams = dialog!!.window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = params
        AppUtils.setWindowBackground(
            0,
            dialog!!.window!!
        )
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val messageTemplate: MessageTemplate? = arguments?.getParcelable("message_template")
        messageTemplate?.let { messageTemplateEditText.setText((it.text))}
        // The watcher only fires on later edits, so the counter is filled once here; a
        // 12-character pre-fill shows "(12/2000)".
        textView39.text = "(${messageTemplateEditText.text.length}/2000)"
        messageTemplateEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable) {
                // Any edit clears the error that Save sets on empty input.
                messageTemplateEditText.error = null
                textView39.text = StringBuilder().append('(')
                    .append(text.length)
                    .append("/2000)").toString()
            }

            override fun beforeTextChanged(text: CharSequence, index: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence, index: Int, before: Int, count: Int) {
            }

        })
        cancelButton.setOnClickListener {
            listener.onCancel()
            dismiss()
        }
        saveButton.setOnClickListener {
            // Only a zero-length field is refused; text of only spaces passes and is saved as is.
            if (messageTemplateEditText.text.isNullOrEmpty()) {
                messageTemplateEditText.error = "Please enter any text"
                return@setOnClickListener
            }
            // The raw text goes to the listener before the dialog dismisses.
            listener.onSave(messageTemplateEditText.text.toString())

            dismiss()
        }
    }
}
