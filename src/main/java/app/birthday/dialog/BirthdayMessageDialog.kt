/*
 * Shows a full-width message editor with a transparent background. It prefills the text from the
 * "old_text" argument and keeps a "length/500" counter in step with every edit. The
 * choose-template button is handled by ChooseTemplateClickListener, and an OK result with request
 * code 321 replaces the text with its "caption" extra. Save hands the current text to the listener
 * and then closes the dialog.
 */
package app.birthday.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.graphics.drawable.toDrawable
import androidx.fragment.app.DialogFragment
import com.alvovan.adbanao.R

class BirthdayMessageDialog : DialogFragment(com.adbanao.R.layout.birthday_message_dialog) {

    /**
     * Set by the caller before the dialog is shown. If it is null, Save still closes the dialog,
     * so the text is simply dropped.
     */
    @JvmField var listener: MessageSelectionListener? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing "caption" extra leaves the text as it was. Setting the text fires the watcher
        // added in onViewCreated, so the counter follows.
        if (requestCode == 321) {
            if (resultCode == Activity.RESULT_OK) {
                val message = data?.getStringExtra("caption")
                message?.let {
                    requireView().findViewById<EditText>(R.id.messageTemplateEditText)
                        .setText(message)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copying the window's current attributes and then overriding only the width and height
        // keeps every other window setting.
        val lp = WindowManager.LayoutParams()
        val window = dialog!!.window
        dialog!!.window!!.setBackgroundDrawable(0.toDrawable())
        lp.copyFrom(window?.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
        // The counter is set here by hand because the TextWatcher is attached only further down,
        // so this setText does not reach it.
        arguments?.let {
            requireView().findViewById<EditText>(R.id.messageTemplateEditText)
                .setText(it.getString("old_text"))
            requireView().findViewById<TextView>(R.id.textViewCounter)
                .setText("${requireView().findViewById<EditText>(R.id.messageTemplateEditText).text.length}/500")
        }

        requireView().findViewById<AppCompatButton>(R.id.chooseTemplate).setOnClickListener(ChooseTemplateClickListener(this))
        requireView().findViewById<ImageView>(R.id.imgClosePopup).setOnClickListener { v ->
            dismiss()
        }

        // Whatever is in the field is passed on, even an empty string, and the dialog is dismissed
        // whether or not a listener is set.
        requireView().findViewById<AppCompatButton>(R.id.saveButton).setOnClickListener { v ->
            if (listener != null) {
                listener?.onMessageSelected(
                    requireView().findViewById<EditText>(R.id.messageTemplateEditText).text.toString()
                )
            }
            dismiss()
        }
        requireView().findViewById<EditText>(R.id.messageTemplateEditText)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                }

                // For example, 12 characters show "12/500".
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    requireView().findViewById<TextView>(R.id.textViewCounter).text =
                        "${s?.length}/500"
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Called once per Save tap with the edited text.
     */
    interface MessageSelectionListener {
        fun onMessageSelected(message: String)
    }
}
