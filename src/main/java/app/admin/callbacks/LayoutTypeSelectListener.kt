/*
 * Opens the layout editor with no existing template, passing the chosen industry type and the
 * optional subtype.
 */
package app.admin.callbacks

import app.slideshow.IndustryTypeDialog
import com.alvovan.adbanao.admin.activities.LayoutAdminActivity

class LayoutTypeSelectListener(private val activity: LayoutAdminActivity) : IndustryTypeDialog.IndustrySelectListener {

    override fun onIndustrySelected(industyType: String, subtype: String?) {

        LayoutAdminActivity.prepareAndOpenEditor(activity, null, industyType, subtype)
    }
}
