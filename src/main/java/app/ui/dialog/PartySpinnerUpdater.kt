/*
 * Function object that shows an IndustrySelectDialog's party spinner only when the personal
 * adapter's selected ids include DeepLinkHandler.primaryId and the personal select-all box is
 * unchecked. In every other case it hides the spinner. A null adapter or null id set counts as not
 * selected, so the spinner is hidden.
 */
package app.ui.dialog

import android.view.View
import android.widget.CheckBox
import app.util.DeepLinkHandler
import fr.ganfra.materialspinner.MaterialSpinner
import com.alvovan.adbanao.R

class PartySpinnerUpdater(private val fragment: IndustrySelectDialog) : () -> Unit {
    override fun invoke() {
        if (fragment.personalAdapter?.selectedIds?.contains(
                DeepLinkHandler.primaryId
            ) == true && !fragment.requireView().findViewById<CheckBox>(R.id.personalSelectAllCheckBox).isChecked
        ) {
            fragment.requireView().findViewById<MaterialSpinner>(R.id.spinnerParty).visibility =
                View.VISIBLE
        } else {
            fragment.requireView().findViewById<MaterialSpinner>(R.id.spinnerParty).visibility =
                View.GONE
        }
    }
}
