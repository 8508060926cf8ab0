/*
 * Handles the save click of IndustrySelectDialog when an industry type is chosen. It works out the
 * selected party and gathers the non-empty names from the adapter that matches the industry type.
 * It then reports them through the dialog's listener, as "Politician" for spinner position 1 and
 * "Business" for any other position, and calls clearSelections. The poster size goes out as a
 * ratio string only when a size other than the first is picked and the arguments allow aspect
 * ratios.
 */
package app.ui.dialog

import android.view.View
import android.widget.CheckBox
import com.alvovan.adbanao.R
import fr.ganfra.materialspinner.MaterialSpinner

class SaveClickListener(private val fragment: IndustrySelectDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Nothing happens if the industry spinner has no selected item.
        if(fragment.requireView().findViewById<MaterialSpinner>(R.id.industryTypeSpinner).selectedItem != null) {
            // If "select all" is checked, the party spinner is hidden and reset, and the party is
            // empty. Otherwise the party is the pendingNames entry at the spinner position when
            // the spinner is visible and not at position 0, else it is empty.
            val selectedParty = if (fragment.requireView().findViewById<CheckBox>(R.id.personalSelectAllCheckBox).isChecked) {
                    fragment.requireView().findViewById<MaterialSpinner>(R.id.spinnerParty).visibility = View.GONE
                    fragment.requireView().findViewById<MaterialSpinner>(R.id.spinnerParty).setSelection(0)
                    ""
                } else if (fragment.requireView().findViewById<MaterialSpinner>(R.id.spinnerParty).visibility != View.GONE && fragment.requireView().findViewById<MaterialSpinner>(R.id.spinnerParty).selectedItemPosition != 0) {
                    fragment.pendingNames[fragment.requireView().findViewById<MaterialSpinner>(R.id.spinnerParty).selectedItemPosition]
                } else {
                    ""
                }
            fragment.arguments?.let {
                // Without "spinner_data" the click returns here, after the party spinner may
                // already have been hidden and reset. Null arguments also skip reporting.
                if (!it.containsKey("spinner_data")) {
                    return
                }

                // Emptied first so that each save reports only this click's selection. Null or
                // empty ids are skipped and the rest are trimmed.
                fragment.selectedNames.clear()
                if(fragment.requireView().findViewById<MaterialSpinner>(R.id.industryTypeSpinner).selectedItemPosition == 1){
                    fragment.personalAdapter?.selectedIds?.let {
                        for (name in it) {
                            if (!name.isNullOrEmpty()) {
                                fragment.selectedNames.add(name.trim())
                            }
                        }
                    }
                    // listener is force-unwrapped, so it must be set before a save. The last
                    // argument turns a size such as "4*5" into "4:5".
                    fragment.listener!!.onIndustrySelected(
                        "Politician",
                        fragment.requireView().findViewById<CheckBox>(R.id.personalSelectAllCheckBox).isChecked,
                        fragment.selectedNames,
                        selectedParty, if(fragment.requireView().findViewById<MaterialSpinner>(R.id.posterSizeSpinner).selectedItemPosition!=0) fragment.arguments?.let { it1 ->
                                if (!it1.getBoolean("show_aspect_ratio")) {
                                    ""
                                } else {
                                    (fragment.requireView().findViewById<MaterialSpinner>(R.id.posterSizeSpinner).selectedItem as String).replace("*", ":")
                                }
                        } ?: "" else "")
                    fragment.clearSelections()

                }else {
                    fragment.businessAdapter?.selectedIds?.let {
                        for (name in it) {
                            if (!name.isNullOrEmpty()) {
                                fragment.selectedNames.add(name.trim())
                            }
                        }
                    }
                    // Mirrors the Politician path but reads businessAdapter and
                    // businesSelectAllCheckBox. The party computed above is still passed.
                    fragment.listener!!.onIndustrySelected(
                        "Business",
                        fragment.requireView().findViewById<CheckBox>(R.id.businesSelectAllCheckBox).isChecked,
                        fragment.selectedNames,selectedParty, if(fragment.requireView().findViewById<MaterialSpinner>(R.id.posterSizeSpinner).selectedItemPosition!=0) fragment.arguments?.let { it1 ->
                            if (!it1.getBoolean("show_aspect_ratio")) {
                                ""
                            } else {
                                (fragment.requireView().findViewById<MaterialSpinner>(R.id.posterSizeSpinner).selectedItem as String).replace("*", ":")
                            }
                        } ?: "" else "")
                    fragment.clearSelections()
                }
            }
        }
    }
}
