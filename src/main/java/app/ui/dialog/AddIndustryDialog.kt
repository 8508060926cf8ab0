/*
 * A bottom-sheet dialog that inflates the industry request layout and attaches an
 * IndustrySearchClickListener, built around this dialog, to its save button. Callers set the
 * public listener field, which takes the chosen industry name and an optional SubIndustry.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.alvovan.adbanao.model.SubIndustry
import com.adbanao.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AddIndustryDialog : BottomSheetDialogFragment() {

    @JvmField var listener: IndustrySelectionListener? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    interface IndustrySelectionListener {
        fun onIndustrySelected(name: String, subIndustry: SubIndustry?)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_add_industry_request, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button id comes from com.alvovan.adbanao.R, while the layout comes from
        // com.adbanao.R.
        view.findViewById<Button>(com.alvovan.adbanao.R.id.saveButton).setOnClickListener(IndustrySearchClickListener(this))
    }

}
