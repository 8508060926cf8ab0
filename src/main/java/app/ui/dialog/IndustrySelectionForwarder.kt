/*
 * Passes an industry choice to the AddIndustryDialog's listener, if one is set, and then always
 * dismisses the dialog.
 */
package app.ui.dialog

import com.alvovan.adbanao.model.SubIndustry

class IndustrySelectionForwarder(private val dialog: AddIndustryDialog) :
    AddIndustryDialog.IndustrySelectionListener {
    override fun onIndustrySelected(name: String, subIndustry: SubIndustry?) {
        val listener = dialog.listener
        if(listener != null) {
            listener.onIndustrySelected(name, subIndustry)
        }
        dialog.dismiss()
    }
}
