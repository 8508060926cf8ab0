/*
 * A bottom-sheet dialog that inflates the instruction layout and wires its buttonSendSticker
 * TextView to a DismissWithCallbackListener that holds this dialog. Callers register through the
 * listener field, whose single callback takes no arguments.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.adbanao.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AddInstructionDialog : BottomSheetDialogFragment() {

    @JvmField var listener: InstructionAddedListener? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    interface InstructionAddedListener {
        fun onInstructionAdded()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.wp_add_instruction_dialog, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        view.findViewById<TextView>(com.alvovan.adbanao.R.id.buttonSendSticker).setOnClickListener(DismissWithCallbackListener(this))
    }

}
