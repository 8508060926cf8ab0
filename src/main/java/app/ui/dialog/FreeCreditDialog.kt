/*
 * A plain dialog fragment: its layout is inflated, the credit count from the arguments is written
 * into a text view, and the OK button gets a DialogDismissListener that holds this fragment.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.adbanao.R

/**
 * Tells a newly registered user how many free credits they got (argument
 * "number_of_free_credit"). Its button calls callback, then closes the dialog.
 */
class FreeCreditDialog : DialogFragment() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Set by the caller before showing; the button's DialogDismissListener reaches it through this
     * fragment.
     */
    @JvmField var callback: OnOkListener? = null

    interface OnOkListener {
        fun onOk()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_free_credit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the dialog was shown without arguments; a missing key reads
        // as 0. A count of 5 shows as "5", a space, then the credits string.
        view.findViewById<TextView>(com.alvovan.adbanao.R.id.tv_freeCredit).text =
            requireArguments().getInt("number_of_free_credit").toString() + " " + getString(R.string.credits)
        view.findViewById<View>(com.alvovan.adbanao.R.id.bt_freeCreditOk).setOnClickListener(DialogDismissListener(this))
    }
}
