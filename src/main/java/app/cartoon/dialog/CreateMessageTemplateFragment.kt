/*
 * Shows a dialog for editing one message template, prefilled from a parcelable argument, with a
 * live character counter out of 2000. Each time the dialog resumes, onResume sizes its window and
 * makes the background transparent. Taps on the two buttons go to CancelClickListener and
 * SubmitScriptClickListener, which both receive this fragment. TemplateActionListener declares the
 * onSave and onSkip callbacks a host can implement.
 */
package app.cartoon.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.alvovan.adbanao.model.MessageTemplate
import com.adbanao.R
import kotlinx.android.synthetic.main.create_message_template_fragment.*

class CreateMessageTemplateFragment: DialogFragment() {

    // @JvmField exposes this as a plain Java field with no getter or setter. Nothing in this class
    // assigns it, so a caller has to set it.
    @JvmField
    var listener: TemplateActionListener? = null

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.create_message_template_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        // full width, height wraps the content
        val width = -1
        val height: Int = -2

        // -1 and -2 are the values of ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT.
        dialog!!.window!!.attributes.width = width
        dialog!!.window!!.attributes.height = height
        // Writing the attributes back through the setter makes the window apply the new width and
        // height. Changing the returned object alone does not push them to the window.
        dialog!!.window!!.attributes = dialog!!.window!!.attributes

        // Removes the default dialog window background, so only the inflated layout is visible.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the "message_template" argument. Without it the field stays empty and the counter
        // starts at (0/2000).
        arguments?.getParcelable<MessageTemplate>("message_template")?.let {
            messageTemplateEditText.setText(it.text)
        }
        // The counter is set once here because the TextWatcher only fires on later edits. A
        // 12-character template reads "(12/2000)".
        textView39.setText("(${messageTemplateEditText.text.length}/2000)")
        messageTemplateEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                // Every edit clears any error currently set on the field.
                messageTemplateEditText.error= null
                textView39.setText("(${editable.length}/2000)")
            }
        })

        // Replaces whatever label the layout gives this button.
        cancelButton.setText("Skip")
        cancelButton.setOnClickListener(CancelClickListener(this@CreateMessageTemplateFragment))

        saveButton.setOnClickListener(SubmitScriptClickListener(this@CreateMessageTemplateFragment))
    }

    interface TemplateActionListener {
        fun onSave(text: String)
        fun onSkip()
    }
}
