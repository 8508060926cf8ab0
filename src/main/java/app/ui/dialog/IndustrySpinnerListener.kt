/*
 * Reacts to the industry-type spinner in IndustrySelectDialog by choosing which section of that
 * dialog's view is shown: the personal section, the business section or neither. The party spinner
 * can appear only in the personal case, and only under conditions read from the dialog's personal
 * adapter and its select-all checkbox. Every callback finds the views again through fragment.view,
 * so it works only while the dialog's view exists.
 */
package app.ui.dialog

import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.LinearLayout
import app.util.DeepLinkHandler
import com.alvovan.adbanao.R
import fr.ganfra.materialspinner.MaterialSpinner

class IndustrySpinnerListener(val fragment: IndustrySelectDialog): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
        // Positions other than -1, 0 and 1 change no visibility.
        when(position) {
            -1 -> {
                fragment.view!!.findViewById<LinearLayout>(R.id.businessIndustryView).visibility = View.GONE
                fragment.view!!.findViewById<LinearLayout>(R.id.personalIndustryView).visibility = View.GONE
                fragment.view!!.findViewById<MaterialSpinner>(R.id.spinnerParty).visibility = View.GONE
            }
            0 -> {
                fragment.view!!.findViewById<LinearLayout>(R.id.businessIndustryView).visibility = View.GONE
                fragment.view!!.findViewById<LinearLayout>(R.id.personalIndustryView).visibility = View.VISIBLE
                // The == true check makes a null adapter or null selectedIds count as not
                // containing primaryId. In that case the party spinner keeps whatever visibility
                // it had, which is GONE when coming from -1 or 1.
                if (fragment.personalAdapter?.selectedIds?.contains(
                        DeepLinkHandler.primaryId
                    ) == true
                ) {
                    if(!fragment.view!!.findViewById<CheckBox>(R.id.personalSelectAllCheckBox).isChecked) {
                        fragment.view!!.findViewById<MaterialSpinner>(R.id.spinnerParty).visibility = View.VISIBLE
                    }
                }
            }
            1 -> {
                fragment.view!!.findViewById<LinearLayout>(R.id.businessIndustryView).visibility = View.VISIBLE
                fragment.view!!.findViewById<LinearLayout>(R.id.personalIndustryView).visibility = View.GONE
                fragment.view!!.findViewById<MaterialSpinner>(R.id.spinnerParty).visibility = View.GONE
            }
        }
        // This is logged at error level on every selection, whichever branch ran.
        Log.e("DialogSelectForFrame", "selected frame " + fragment.view!!.findViewById<MaterialSpinner>(R.id.industryTypeSpinner).selectedItemPosition + " " + fragment.view!!.findViewById<MaterialSpinner>(R.id.industryTypeSpinner).selectedItem)
    }

    override fun onNothingSelected(parentView: AdapterView<*>?) {

    }
}
