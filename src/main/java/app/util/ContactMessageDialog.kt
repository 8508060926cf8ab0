/*
 * Bottom sheet that collects a name, number and message, filling the first two from the stored
 * user profile. newInstance packs the title and the message hint into arguments, and onViewCreated
 * reads them back, so the dialog must be built through newInstance. Cancel and send taps go to
 * separate listener objects that receive the fragment.
 */
package app.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.collage.template.common.extensions.isEmptyOrNull
import app.collage.template.common.extensions.toEditable
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.adbanao.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import kotlinx.android.synthetic.main.dialog_contact.*

class ContactMessageDialog : BottomSheetDialogFragment() {
    private var from: String = ""

    // Must be assigned before anything reads it; reading an unset lateinit throws
    // UninitializedPropertyAccessException.
    lateinit var contactCallback: ContactListener

    interface ContactListener {
        fun onSubmit(name: String, number: String, message: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
         return inflater.inflate(R.layout.dialog_contact, container, false)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog

        val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Together these let the message field wrap onto as many lines as needed instead of
        // scrolling sideways.
        tie_contactMessageDialog.setHorizontallyScrolling(false)
        tie_contactMessageDialog.maxLines = Integer.MAX_VALUE

        arguments?.run {
            // The !! makes arguments that lack FROM throw here.
            from = getString("FROM")!!
        }

        tv_contactTitle.text = from.toEditable()

        til_contactMessageDialog.hint = arguments?.getString("message_hint")

        val isUserDataEmpty = context?.let { isEmptyOrNull(it, getStringValue("UserData")) }
        // Prefill happens only when stored UserData is non-empty; a null name or number leaves
        // that field blank.
        if (!isUserDataEmpty!!) {
            val model = Gson().fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java)

            tie_contactNameDialog.setText(model?.name?.toEditable())
            tie_contactNumberDialog.setText(model?.mobile_number?.toEditable())
        }

        ic_cancel_contact.setOnClickListener(DismissClickListener(this))
        bt_contactSend.setOnClickListener(ContactSubmitClickListener(this))
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic fun newInstance(from: String, messageHint: String): ContactMessageDialog {
            val args = Bundle().apply {
                putString("FROM", from)
                putString("message_hint", messageHint)
            }
            return ContactMessageDialog().apply {
                arguments = args
            }
        }
    }
}
