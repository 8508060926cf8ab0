/*
 * Shows a dialog for writing a message template, with a counter label shown as (n/500). The text
 * can be prefilled from a MessageTemplate passed in the arguments under "message_template". A text
 * watcher keeps the counter in step with the text and clears any error on the field. The cancel
 * and save buttons get DismissClickListener and SendMessageClickListener, each given this
 * fragment. onResume stretches the window to full width with a transparent background, and views
 * come from a cache that onDestroyView clears.
 */
package app.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import com.alvovan.adbanao.model.MessageTemplate
import com.adbanao.R

class EditTemplateDialogFragment : DialogFragment() {
    /**
     * Callback for a finished save; set from outside this class.
     */
    var listener: OnSaveListener? = null

    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    interface OnSaveListener {
        fun onSave()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.create_message_template_fragment, container, false)
    }

    override fun onResume() {
        // The !! calls throw if the fragment has no dialog or the dialog has no window, so this
        // fragment must be shown as a dialog.
        val attributes = dialog!!.window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = attributes
        // ColorDrawable(0) is fully transparent, so only the layout's own background is drawn.
        dialog!!.window!!
            .setBackgroundDrawable(ColorDrawable(0))
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, or no template under the key, the field stays empty and the counter
        // keeps its layout text.
        val messageTemplate = if (arguments == null) null else requireArguments()
            .getParcelable<MessageTemplate>("message_template")

        // The text is set before the watcher is added, so the counter is set here for the
        // prefilled text.
        if (messageTemplate != null) {
            (findCachedViewById(com.alvovan.adbanao.R.id.messageTemplateEditText) as EditText).setText(
                messageTemplate.text
            )
            (findCachedViewById(com.alvovan.adbanao.R.id.textView39) as TextView).text =
                "(${(findCachedViewById(com.alvovan.adbanao.R.id.messageTemplateEditText) as EditText).text.length}/500)"
        }
        (findCachedViewById(com.alvovan.adbanao.R.id.messageTemplateEditText) as EditText).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Runs after every edit, so a typed or pasted change sets the counter; for example
                // 12 characters give (12/500).
                override fun afterTextChanged(editable: Editable) {
                    (findCachedViewById(com.alvovan.adbanao.R.id.messageTemplateEditText) as EditText).error = null
                    (findCachedViewById(com.alvovan.adbanao.R.id.textView39) as TextView).text =
                        "(${editable.length}/500)"
                }
            })
        (findCachedViewById(com.alvovan.adbanao.R.id.cancelButton) as AppCompatButton).setOnClickListener(
            DismissClickListener(this)
        )
        (findCachedViewById(com.alvovan.adbanao.R.id.saveButton) as AppCompatButton).setOnClickListener(
            SendMessageClickListener(
                this
            )
        )
    }

    // Looks a view up once and keeps it until the view is destroyed.
    fun findCachedViewById(id: Int): View? {
        var cachedView = viewCache[id]
        // On a miss the view is searched; with no view or no match, null is returned and nothing
        // is stored, so a later call searches again.
        if (cachedView == null) {
            cachedView = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cachedView
        }
        return cachedView
    }

    companion object {
        val DEFAULT_VALUE = 0
    }
}
