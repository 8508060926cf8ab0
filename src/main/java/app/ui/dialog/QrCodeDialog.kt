/*
 * Dialog that collects the data for a QR code of one of five kinds: URL, WhatsApp, UPI, Email or
 * Wifi. The kind picked in a chip list is held in an ObjectRef that both the list's callback and
 * the submit button's QrInputValidationClickListener share. That kind drives updateInputForType,
 * which relabels and reconfigures the main field and shows or hides a second field with its
 * character counter. The starting kind, main value and second value come from the arguments, and
 * onStart widens the window and clears its background.
 */
package app.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.adbanao.R
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.ui.adapter.LanguageAdapter3
import kotlin.jvm.internal.Ref.ObjectRef

class QrCodeDialog : androidx.fragment.app.DialogFragment() {

    /**
     * Set by whoever shows the dialog, which then receives results through OnQrSubmitListener.
     */
    var listener: OnQrSubmitListener? = null

    private val emailPattern = Regex(
        "[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,4}"
    )

    interface OnQrSubmitListener {
        fun onQrSubmitted(selectedQrItem: String, value: String, secondInput: String)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.dialog_change_qr, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onStart() {
        val dialog = dialog
        // This runs before super.onStart, which shows the dialog, so the dialog opens at full
        // width and as tall as its content. ColorDrawable(0) is fully transparent. dialog!!
        // requires the fragment to be shown as a dialog.
        dialog!!.window!!.attributes.let {
            val params: WindowManager.LayoutParams = it
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window!!.attributes = params as android.view.WindowManager.LayoutParams
        }
        dialog?.window?.let { it.setBackgroundDrawable(ColorDrawable(0)) }
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(com.alvovan.adbanao.R.id.imageViewCloseGenerateQR).setOnClickListener(
            SheetCloseClickListener(this))
        val qrOptions = arrayListOf("URL", "WhatsApp", "UPI",
            "Email", "Wifi")
        val arguments = arguments
        // Shared with the submit click listener, which reads the latest selection
        val selectedQrItem = ObjectRef<String>()
        // With no arguments or no key the kind starts as "URL". The next line also maps an empty
        // string to "URL", so both null and "" start on URL.
        selectedQrItem.element = arguments?.getString("selected_qr_item") ?: "URL"

        selectedQrItem.element = if(selectedQrItem.element == "") "URL" else selectedQrItem.element

        view.findViewById<TextInputEditText>(com.alvovan.adbanao.R.id.edtQrInput).inputType =
            InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT


        // This must run before the two setText calls below, because every matching branch of
        // updateInputForType clears the main field. Reversing the order would wipe the value
        // passed in "selected_qr_value".
        updateInputForType(selectedQrItem.element)
        view.findViewById<TextInputEditText>(com.alvovan.adbanao.R.id.edtQrInput).setText(arguments?.getString("selected_qr_value"))
        view.findViewById<TextInputLayout>(com.alvovan.adbanao.R.id.enterMessageTextInputLayout).editText?.setText(arguments?.getString("second_value"))
        val secondaryTextBox = view.findViewById<TextInputLayout>(com.alvovan.adbanao.R.id.enterMessageTextInputLayout).editText
        // The counter shows the second field's length as "(n/100)", e.g. 12 characters gives
        // "(12/100)". afterTextChanged below repeats this on every edit.
        view.findViewById<TextView>(com.alvovan.adbanao.R.id.countTextView).text = StringBuilder().append('(').append(secondaryTextBox?.text?.length).append("/100").append(')').toString()
        secondaryTextBox?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                view.findViewById<TextView>(com.alvovan.adbanao.R.id.countTextView).text =  StringBuilder().append('(').append(s?.length).append("/100").append(')').toString()
            }
        })
        val recyclerViewQrOptions = view.findViewById<RecyclerView>(com.alvovan.adbanao.R.id.recyclerQrOptions)

        // The adapter starts on qrOptions.indexOf of the current kind, e.g. "Email" is index 3.
        // Its callback stores the new kind in the shared holder first, so the submit listener
        // reads it, then reconfigures the fields, which also clears the main field.
        val languageAdapter = LanguageAdapter3(
            qrOptions,
            qrOptions.indexOf(selectedQrItem.element)
        ) { selectedItem ->
            selectedQrItem.element = selectedItem
            val requestCode = REQUEST_CODE
            // Update the layout based on the selected option
            updateInputForType(selectedItem)
        }

        recyclerViewQrOptions.adapter = languageAdapter

        // Chips flow horizontally and wrap into rows using the default row strategy, with each
        // child centred.
        val builder = ChipsLayoutManager.newBuilder(this.context)
        builder.setChildGravity(Gravity.CENTER)
        builder.setScrollingEnabled(true)
        builder.setGravityResolver(ZeroValueProvider.INSTANCE)
        builder.setOrientation(ChipsLayoutManager.HORIZONTAL)
        var layoutManager = builder.setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT).build()
        recyclerViewQrOptions.setLayoutManager(layoutManager);

        // The submit click goes to QrInputValidationClickListener with the same holder, so it sees
        // whichever kind was picked last, and with this dialog.
        view.findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.purchasePremiumButton).setOnClickListener(
            QrInputValidationClickListener(
                selectedQrItem, this))
    }

    /**
     * Reconfigures the main field and the second field with its counter for one kind: the hint,
     * cleared text, length filter and input type. It needs the view to exist, because of view!!. A
     * kind that matches no branch leaves everything unchanged. Email, WhatsApp and Wifi show the
     * second field, URL and UPI hide it, and Wifi shows it without the counter.
     */
    fun updateInputForType(selectedType: String) {
        val view = view!!
        when (selectedType) {
            "URL" -> {
                view.findViewById<TextInputLayout>(com.alvovan.adbanao.R.id.til_website_fragment).hint = "Enter ${selectedType}"
                view.findViewById<TextInputLayout>(com.alvovan.adbanao.R.id.enterMessageTextInputLayout).visibility = View.GONE
                view.findViewById<TextView>(com.alvovan.adbanao.R.id.countTextView).visibility = View.GONE
                // Clearing on every switch means a value typed for one kind never carries over
                // into another.
                view.findViewById<TextInputEditText>(com.alvovan.adbanao.R.id.edtQrInput).setText("")
                view.findViewById<TextInputEditText>(com.alvovan.adbanao.R.id.edtQrInput).filters = arrayOf(InputFilter.LengthFilter(1000))

                view.findViewById<TextInputEditText>(com.alvovan.adbanao.R.id.edtQrInput).inputType =
                    InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT
            }
            "Email" -> {
                view.findViewById<TextInputLayout>(com.alvovan.adbanao.R.id.til_website_fragment).hint = "Enter ${selectedType} ID"
                view.findViewById<TextInputLayout>(com.alvovan.adbanao.R.id.enterMessageTextInputLayout).hint = "Mail Title (Optional)"
                view.findViewById<TextInputEditText>(com.alvovan.adbanao.R.id.edtQrInput).setText("")
                view.findViewById<TextInputLayout>(com.alvovan.adbanao.R.id.enterMessageTextInputLayout).visibility = View.VISIBLE
                view.findViewById<TextView>(com.alvovan.adbanao.R.id.countTextView).visibility = View.VISIBLE
                view.findViewById<TextInputEditText>(com.alvovan.adbanao.R.id.edtQrInput).filters = arrayOf(InputFilter.LengthFilter(1000))
                view.findViewById<TextInputEditText>(com.alvovan.adbanao.R.id.edtQrInput).inputType =
                    InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
            "WhatsApp" -> {
                view.findViewById<TextInputLayout>(com.alvovan.adbanao.R.id.til_website_fragment).hint = "Enter ${selectedType} Number"
                view.findViewById<TextInputLayout>(com.alvovan.adbanao.R.id.enterMessageTextInputLayout).hint = "Message (Optional)"
                view.findViewById<TextInputEditText>(com.alvovan.adbanao.R.id.edtQrInput).setText("")
                view.findViewById<TextInputLayout>(com.alvovan.adbanao.R.id.enterMessageTextInputLayout).visibility = View.VISIBLE
                view.findViewById<TextView>(com.alvovan.adbanao.R.id.countTextView).visibility = View.VISIBLE

                view.findViewById<TextInputEditText>(com.alvovan.adbanao.R.id.edtQrInput).inputType =
                    InputType.TYPE_CLASS_NUMBER
                // WhatsApp allows at most ten characters, against 1000 for every other kind.
                view.findViewById<TextInputEditText>(com.alvovan.adbanao.R.id.edtQrInput).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
                // This is set after inputType because setInputType installs its own key listener,
                // which would otherwise replace this digits-only one.
                view.findViewById<TextInputEditText>(com.alvovan.adbanao.R.id.edtQrInput).keyListener =
                    DigitsKeyListener.getInstance("0123456789")
            }

            "UPI" -> {
                view.findViewById<TextInputLayout>(com.alvovan.adbanao.R.id.til_website_fragment).hint = "Enter ${selectedType} ID"
                view.findViewById<TextInputEditText>(com.alvovan.adbanao.R.id.edtQrInput).setText("")
                view.findViewById<TextInputLayout>(com.alvovan.adbanao.R.id.enterMessageTextInputLayout).visibility = View.GONE
                view.findViewById<TextView>(com.alvovan.adbanao.R.id.countTextView).visibility = View.GONE
                view.findViewById<TextInputEditText>(com.alvovan.adbanao.R.id.edtQrInput).filters = arrayOf(InputFilter.LengthFilter(1000))
                view.findViewById<TextInputEditText>(com.alvovan.adbanao.R.id.edtQrInput).inputType = InputType.TYPE_CLASS_TEXT
            }
            "Wifi" -> {
                view.findViewById<TextInputLayout>(com.alvovan.adbanao.R.id.til_website_fragment).hint = "Wifi Name"
                view.findViewById<TextInputLayout>(com.alvovan.adbanao.R.id.enterMessageTextInputLayout).hint = "Wifi Password"
                view.findViewById<TextInputLayout>(com.alvovan.adbanao.R.id.enterMessageTextInputLayout).visibility = View.VISIBLE
                view.findViewById<TextView>(com.alvovan.adbanao.R.id.countTextView).visibility = View.GONE
                view.findViewById<TextInputEditText>(com.alvovan.adbanao.R.id.edtQrInput).setText("")
                view.findViewById<TextInputEditText>(com.alvovan.adbanao.R.id.edtQrInput).filters = arrayOf(InputFilter.LengthFilter(1000))
                view.findViewById<TextInputEditText>(com.alvovan.adbanao.R.id.edtQrInput).inputType = InputType.TYPE_CLASS_TEXT
            }
        }
    }


    companion object {
        const val REQUEST_CODE = 0;
    }
}
