/*
 * When an industry is picked in IndustryTypeDialog, this opens the frame editor for the selected
 * industry, with null passed as the second argument.
 */
package app.listeners

import app.slideshow.IndustryTypeDialog
import com.alvovan.adbanao.activities.MyFrameActivity

class IndustrySelectionCallback(private val activity: MyFrameActivity) : IndustryTypeDialog.IndustrySelectListener {
    override fun onIndustrySelected(industyType: String, selectedIndustry: String?) {
        MyFrameActivity.openEditor(activity, null, selectedIndustry)
    }
}
