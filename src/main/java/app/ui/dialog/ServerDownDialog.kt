/*
 * Non-cancelable dialog with a single retry button that calls retryListener. It never dismisses
 * itself, so only code outside it can close it.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.adbanao.R

class ServerDownDialog : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.server_down_dialog_fragment, container, false)
        return view
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // window!! throws if no dialog window exists. The dialog spans full width with content
        // height.
        dialog?.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Blocks back presses and outside taps. It is set in onStart, after the base class has
        // configured the dialog.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.button12).setOnClickListener {
            retryListener?.onRetry()
        }
    }

    /**
     * While this is null, the retry button does nothing.
     */
    @JvmField public var retryListener: RetryListener? = null
    interface RetryListener {
        fun onRetry()
    }
    companion object {
        const val INITIAL_VALUE = 0
    }
}
